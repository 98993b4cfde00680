/*
 * Builds the common request envelope for a service call and hands it to RxRequestBody.
 * Construction captures the current language, the LocalUser login token, terminal info, a random
 * request number and a timestamp, so a body reflects app state at the moment it is created. The
 * payload goes in through setBizContent, which serializes it to JSON and encrypts it unless
 * setNeedEncrypt(false) was called first; the static getRequestBody helpers call these in the
 * needed order.
 */
package com.zs.driver.dataprovider;

import android.util.Log;

import com.zs.bean.JsonUtil;
import com.zs.driver.App;
import com.zs.driver.utils.LanguageUtils;
import com.zs.network.RxRequestBody;
import com.ralrilio.EncryptAndDecodeHelper;

import okhttp3.RequestBody;

public class BaseBody<T> {
    private static final String TAG = "BaseBody";
    private static final long serialVersionUID = 4291103621107557475L;
    private String userType = "Driver";//用户类型
    protected String bizContent;
    protected String service;
    /**
     * Read once when the body is created; a language switch afterwards does not change an existing
     * body.
     */
    protected String language = LanguageUtils.getCurrentUseLanguage(App.getAppContext());//请求语言
    protected LoginAuthInfo loginAuthInfo = new LoginAuthInfo();
    /**
     * Each factor lies in [1, 10), so the product times 100000 lies in [100000, 10000000) before
     * truncation to int; for example factors 2.0 and 3.5 give 700000.
     */
    protected String requestNo = String.valueOf((int) ((Math.random() * 9 + 1) * (Math.random() * 9 + 1) * 100000));// 唯一流水号 随机数
    protected String sign = " ";//签名
    protected String signType = "RSA";//签名类型
    protected TerminalInfo terminalInfo = new TerminalInfo();//终端信息
    /**
     * Fixed at construction and has no setter, so it records when the body was built, not when it
     * is sent.
     */
    protected long timestamp = System.currentTimeMillis();//通信时间戳   long
    protected String version = "1.0";//通信协议版本
    protected boolean needEncrypt = true;

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    /**
     * A payload implementing RequestService names its own service, overwriting any service set
     * earlier; the payload is then stored as JSON, encrypted or not.
     */
    public void setBizContent(T other) {
        if (other instanceof RequestService) {
            setService(((RequestService) other).getService());
        }
        String json = JsonUtil.toJson(other);
        // the plaintext payload may carry credentials, so only the service is logged
        Log.d(TAG, "bizContent prepared for service " + service);
        // The encryption choice is made here, so setNeedEncrypt must be called before this method
        // to have any effect on the stored payload.
        this.bizContent = needEncrypt ? EncryptAndDecodeHelper.encryptRequest(json) : json;
    }

    public static RequestBody getRequestBody(String service) {
        return getRequestBody(service, null);
    }

    /**
     * Sets the service before the payload, so a RequestService payload still wins; a null payload
     * leaves bizContent null and the envelope goes out without business content.
     */
    public static RequestBody getRequestBody(String service, Object other) {
        BaseBody<Object> body = new BaseBody<>();
        body.setService(service);
        if (other != null) {
            body.setBizContent(other);
        }
        return RxRequestBody.createBody(body);
    }

    public boolean isNeedEncrypt() {
        return this.needEncrypt;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public LoginAuthInfo getLoginAuthInfo() {
        return loginAuthInfo;
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }


    @Override
    public String toString() {
        return "BaseBody{" +
                "userType='" + userType + '\'' +
                ", bizContent='" + bizContent + '\'' +
                ", service='" + service + '\'' +
                ", language='" + language + '\'' +
                ", loginAuthInfo=" + loginAuthInfo +
                ", requestNo='" + requestNo + '\'' +
                ", sign='" + sign + '\'' +
                ", signType='" + signType + '\'' +
                ", terminalInfo=" + terminalInfo +
                ", timestamp=" + timestamp +
                ", version='" + version + '\'' +
                '}';
    }
}
