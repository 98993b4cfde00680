/*
 * Declares the bank screen's contract: Service fetches the bank list and the driver's current bank
 * and submits an update, and View has a same-named callback for each.
 */
package com.zs.driver.main.contract;

import com.zs.bean.home.Bank;
import com.zs.bean.home.DriverBank;
import com.zs.driver.dataprovider.request.main.Update_driver_bank_request;
import com.zs.network.mvp.IBaseView;

import java.util.LinkedHashMap;

public interface BankContract {

    interface View extends IBaseView {
        /**
         * Banks arrive keyed by String in a LinkedHashMap, which keeps insertion order.
         */
        void on_query_bank_list_callback(LinkedHashMap<String, Bank> bankMap);

        void on_fetch_driver_bank_callback(DriverBank driverBank);

        void on_update_driver_bank_callback(boolean isSuccess);
    }

    interface Service {
        void query_bank_list();

        void fetch_driver_bank();

        void update_driver_bank(Update_driver_bank_request request);
    }
}
