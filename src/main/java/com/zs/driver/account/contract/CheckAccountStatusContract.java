package com.zs.driver.account.contract;

import com.zs.bean.mine.AccountStatus;
import com.zs.driver.main.contract.GetUpdateStrategyContract;

public interface CheckAccountStatusContract {

    interface View extends GetUpdateStrategyContract.GetUpdateStrategyView {

        /**
         * tips: true when the user asked, so the screen explains what is still missing.
         */
        void onCheckDriverAccountStatusCallback(AccountStatus status, boolean tips);
    }

    interface Service extends GetUpdateStrategyContract.GetUpdateStrategyService {

        void checkDriverAccountStatus(boolean tips);
    }
}
