/*
 * The settings screen contract: the update-strategy view and service, plus logout and its
 * callback.
 */
package com.zs.driver.setting.contract;

import com.zs.driver.main.contract.GetUpdateStrategyContract;

public interface SettingContract {

    interface View extends GetUpdateStrategyContract.GetUpdateStrategyView {

        void on_login_out_callback();
    }

    interface ApiService extends GetUpdateStrategyContract.GetUpdateStrategyService {

        void login_out();
    }
}
