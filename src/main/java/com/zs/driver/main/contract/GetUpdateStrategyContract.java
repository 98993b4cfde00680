/*
 * Contract for fetching an update strategy: one request on the service, answered by one view
 * callback that delivers an AppVersion.
 */
package com.zs.driver.main.contract;

import com.zs.bean.home.AppVersion;
import com.zs.driver.dataprovider.request.setting.Get_update_strategy_request;
import com.zs.network.mvp.IBaseView;

public interface GetUpdateStrategyContract {


    interface GetUpdateStrategyView extends IBaseView {

        void on_get_update_strategy_callback(AppVersion appVersion);

    }

    interface GetUpdateStrategyService {

        void get_update_strategy(Get_update_strategy_request request);

    }

}
