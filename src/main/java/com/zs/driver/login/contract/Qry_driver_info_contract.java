package com.zs.driver.login.contract;

import com.zs.bean.home.DriverInfo;
import com.zs.network.mvp.IBaseView;

/**
 * Driver info query, shared by the launcher and the home screen (MainContract extends it).
 */
public interface Qry_driver_info_contract {

    interface View extends IBaseView {

        /**
         * Null when the query failed.
         */
        void on_qry_driver_info_callback(DriverInfo driverInfo);
    }

    interface ApiService {

        void qry_driver_info();
    }
}
