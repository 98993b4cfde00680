/*
 * A request for the getFile service that names a file by fileName and has a type that can be set
 * after construction. createBody wraps the request itself as the body's business content.
 */
package com.zs.driver.dataprovider.request.account;

import com.zs.bean.JsonUtil;
import com.zs.driver.App;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;
import com.zs.driver.utils.LanguageUtils;

public class GetFileRequest implements RequestService<GetFileRequest> {

    /**
     * Stays "N" for every instance, because no method changes it.
     */
    private String isDownload ="N";
    /**
     * Read once when the object is built, so a later change of the app's language does not alter a
     * request that already exists.
     */
    private String language = LanguageUtils.getCurrentUseLanguage(App.getAppContext());
    private String requestBaseStr = JsonUtil.toJson(new BaseBody()).toString();
    private String type;
    private String fileName;

    public GetFileRequest(String fileName) {
        this.fileName = fileName;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public BaseBody<GetFileRequest> createBody() {
        BaseBody<GetFileRequest> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "getFile";
    }
}
