/*
 * Connects the profile edit screen with its presenter, on top of the shared file download and
 * upload calls. The screen loads user info, saves changes and asks for an SMS code, and each
 * answer comes back on its own callback.
 */
package com.zs.driver.account.contract;

import com.zs.bean.mine.UserInfo;
import com.zs.driver.dataprovider.request.account.Update_user_info_request;
import com.zs.driver.dataprovider.request.account.Update_user_info_send_sms_request;

public interface EditUserContract {

    interface View extends IBaseAlbumContract.IBaseAlbumView {

        void on_query_user_info_callback(UserInfo userInfo);

        void on_update_user_info_callback(Update_user_info_request request);

        void on_update_user_info_send_sms_callback(String smsId);
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService {

        void query_user_info();

        void update_user_info(Update_user_info_request request);

        void update_user_info_send_sms(Update_user_info_send_sms_request request);
    }
}
