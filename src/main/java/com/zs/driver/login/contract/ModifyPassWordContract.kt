/*
 * Declares the contract for password changes, where a View gets a Boolean result for each of the
 * two change flows and a Service accepts the login and both change requests.
 */
package com.zs.driver.login.contract

import com.zs.driver.dataprovider.request.login.Change_password_by_old_password_request
import com.zs.driver.dataprovider.request.login.Change_password_non_request
import com.zs.driver.dataprovider.request.login.Password_login_request
import com.zs.network.mvp.IBaseView

interface ModifyPassWordContract {


    interface View : IBaseView {

        fun on_change_password_non_callback(result: Boolean)
        fun on_change_password_by_old_password_callback(result: Boolean)
    }

    interface Service {

        /**
         * Password login has no matching callback in View; only the two change methods report
         * back.
         */
        fun password_login(passwordLoginRequest: Password_login_request)
        fun change_password_non(changePasswordNonRequest: Change_password_non_request)
        fun change_password_by_old_password(change_password_by_old_password_request: Change_password_by_old_password_request)
    }
}
