/*
 * Connects the vehicle edit screen with its presenter. The screen asks for the type, make and
 * model lists and sends the save. Each answer comes back on the matching view callback. Only the
 * model list takes a request object.
 */
package com.zs.driver.account.contract;

import com.zs.bean.mine.car.CarMake;
import com.zs.bean.mine.car.CarModel;
import com.zs.bean.mine.car.CarType;
import com.zs.driver.dataprovider.request.account.Insert_or_update_driver_vehicle_request;
import com.zs.driver.dataprovider.request.account.Query_car_model_list_request;
import com.zs.network.mvp.IBaseView;

import java.util.List;

public interface EditCarContract {

    interface View extends IBaseView {

        /**
         * vehicleId is the saved vehicle's id, or 0 when it is missing or the save failed; success
         * tells those two cases apart.
         */
        void on_insert_or_update_driver_vehicle_callback(double vehicleId, boolean success);

        void on_query_car_type_list_callback(List<CarType> data);

        void on_query_car_make_list_callback(List<CarMake> data);

        void on_query_car_model_list_callback(List<CarModel> data);
    }

    interface Service {

        void query_car_type_list();

        void query_car_make_list();

        void query_car_model_list(Query_car_model_list_request request);

        void insert_or_update_driver_vehicle(Insert_or_update_driver_vehicle_request request);
    }
}
