/*
 * Requests the get_update_strategy service with a single fixed appId. The class has no setters and
 * no constructor arguments, so every instance carries the same content, which createBody wraps in
 * a BaseBody.
 */
package com.zs.driver.dataprovider.request.setting;

import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;

/***
 * get_update_strategy
 */
public class Get_update_strategy_request implements RequestService<Get_update_strategy_request>{
    private String appId = "tleva-driver";

    @Override
    public BaseBody<Get_update_strategy_request> createBody() {
        BaseBody<Get_update_strategy_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "get_update_strategy";
    }
}
