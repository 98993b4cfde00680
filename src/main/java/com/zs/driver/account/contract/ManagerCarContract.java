/*
 * Connects the vehicle list screen with its presenter, which loads the driver's vehicles and
 * deletes them one at a time.
 */
package com.zs.driver.account.contract;

import com.zs.bean.mine.car.Car;
import com.zs.network.mvp.IBaseView;

import java.util.List;

public interface ManagerCarContract {

    interface View extends IBaseView {

        /**
         * carList is null when the query failed.
         */
        void on_query_driver_vehicle_list_callback(List<Car> carList);

        /**
         * The view gets back the same car it asked to delete, with false on any failure.
         */
        void del_driver_vehicle(Car car, boolean success);
    }

    interface Service {

        void query_driver_vehicle_list();

        void del_driver_vehicle(Car car);
    }
}
