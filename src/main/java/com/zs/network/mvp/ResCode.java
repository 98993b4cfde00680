/*
 * Result codes as string constants, implicitly public static final, covering server codes, locally
 * assigned network error codes and message keys.
 */
package com.zs.network.mvp;

/**
 * 返回码
 */
public interface ResCode {

    String RESULT_SUCCESS = "S0001";    //请求成功

    String TOKEN_FAILURE = "USER_NEED_LOGIN";   //token 失效

    String ERROR_CODE_U11 = "U11";

    String ERROR_CODE_F11 = "F11";

    String ERROR_CODE_F31 = "F31";

    String ERROR_CODE_F41 = "F41";

    /**
     * Begins with the same characters as ERROR_CODE_F41, as PAY_RESULT_UNKNOWN does with
     * ERROR_CODE_P11. These full codes are distinct strings, so equals against ERROR_CODE_F41 does
     * not match them.
     */
    String LANDING_ELSEWHERE = "F41056";    //异地登录

    String ERROR_CODE_P11 = "P11";    //支付

    String DO_RESTART = "DO_RESTART";    //重启应用

    /*--------------------------本地code start------------------------*/
    String NETWORK_ERROR = "10001";   //网络错误

    /**
     * Local codes run from "10001" to "10005"; being strings, they are compared with equals, not
     * as numbers.
     */
    String PARSE_ERROR = "10002";     //数据解析错误

    String BAD_NETWORK = "10003";     //网络连接失败

    String CONNECT_ERROR = "10004";   //连接错误

    String CONNECT_TIMEOUT = "10005";     //连接超时
    /*--------------------------本地code end------------------------*/

    /*--------------------------后台返回code start------------------------*/

    //支付结果未知
    String PAY_RESULT_UNKNOWN = "P11001";

    /**
     * Each of these values equals its own constant name.
     */
    String LBL_TRY_AGAIN_LATER_TXT = "LBL_TRY_AGAIN_LATER_TXT";

    String LBL_MANAUL_BOOKING_CANCELLED_MSG = "LBL_MANAUL_BOOKING_CANCELLED_MSG";

    String LBL_RESTRICT_VEHICLE_UPDATE = "LBL_RESTRICT_VEHICLE_UPDATE";

    String LBL_FAIL_ASSIGN_TO_PASSENGER_TXT = "LBL_FAIL_ASSIGN_TO_PASSENGER_TXT";

    String LBL_PAY_PAY_SUCCESS_NOT_PAY_AGAIN = "LBL_PAY_PAY_SUCCESS_NOT_PAY_AGAIN";

    String LBL_DRIVER_FORCE_OFF_LINE = "LBL_DRIVER_FORCE_OFF_LINE";

    String LBL_COMPANY_STATUS_INACTIVE_CANT_EDIT = "LBL_COMPANY_STATUS_INACTIVE_CANT_EDIT";

    String LBL_ADD_EME_CONTACTS = "LBL_ADD_EME_CONTACTS";

    /*--------------------------后台返回code end------------------------*/
}
