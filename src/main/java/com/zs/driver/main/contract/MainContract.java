/*
 * Main screen contract that merges five smaller contracts (driver info, wallet, passenger location
 * upload, trip status and update strategy) into one View and one ApiService. It then adds hail
 * eligibility, the vehicle list and switching, carousel notices and driver status updates.
 * Whatever implements ApiService must serve every inherited request as well, and the View must
 * handle every inherited callback.
 */
package com.zs.driver.main.contract;

import com.zs.bean.home.DriverInfo;
import com.zs.bean.home.DriverStatus;
import com.zs.bean.home.Notice;
import com.zs.bean.mine.car.Car;
import com.zs.driver.account.contract.WalletContract;
import com.zs.driver.dataprovider.request.main.Switch_vehicle_request;
import com.zs.driver.dataprovider.request.main.Update_driver_status_request;
import com.zs.driver.login.contract.Qry_driver_info_contract;

import java.util.List;

public interface MainContract {

    interface View extends Qry_driver_info_contract.View, WalletContract.WalletView, Upload_passenger_location_contract.View, Query_trip_status_Contract.View, GetUpdateStrategyContract.GetUpdateStrategyView {

        void on_check_hail_eligible_callback(DriverStatus driverStatus);

        void on_query_driver_vehicle_list_callback(List<Car> carList);

        /**
         * Returns the switch request and a carId string along with the success flag.
         */
        void on_switch_vehicle_callback(Switch_vehicle_request request, String carId, boolean isSuccess);

        void on_query_carousel_message_callback(Notice notice);

        /**
         * Passes back the status update request together with the resulting DriverStatus and a
         * success flag.
         */
        void on_update_driver_status_callback(Update_driver_status_request request, DriverStatus driverStatus, boolean isSuccess);
    }

    interface ApiService extends Qry_driver_info_contract.ApiService, WalletContract.WalletService, Upload_passenger_location_contract.ApiService, Query_trip_status_Contract.ApiService, GetUpdateStrategyContract.GetUpdateStrategyService {

        void check_hail_eligible();

        /**
         * Takes a DriverInfo rather than a request type, unlike the other parameterised calls
         * here.
         */
        void query_driver_vehicle_list(DriverInfo driverInfo);

        void switch_vehicle(Switch_vehicle_request request);

        void query_carousel_message();

        void update_driver_status(Update_driver_status_request request);
    }
}
