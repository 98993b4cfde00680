/*
 * Contract for uploading a passenger location: one request and a success-only callback, extended
 * by the main and trip processing contracts.
 */
package com.zs.driver.main.contract;

import com.zs.driver.dataprovider.request.main.Upload_passenger_location_request;
import com.zs.network.mvp.IBaseView;

public interface Upload_passenger_location_contract {

    interface View extends IBaseView {

        void on_upload_passenger_location_callback(boolean isSuccess);
    }

    interface ApiService {

        void upload_passenger_location(Upload_passenger_location_request request);

    }

}
