package com.zs.bean;

import com.zs.network.mvp.ResCode;

import java.lang.reflect.Type;

/**
 * 网关响应信封：{"code":"S0001","message":"...","data":{...}}。
 */
public class BaseBean<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return ResCode.RESULT_SUCCESS.equals(code);
    }

    /**
     * The payload as the given class: itself when it already is one, otherwise converted through
     * JSON. Null when there is no payload.
     */
    public <M> M getModel(Class<M> clazz) {
        if (data == null) {
            return null;
        }
        if (clazz.isInstance(data)) {
            return clazz.cast(data);
        }
        return JsonUtil.fromJson(JsonUtil.toJson(data), clazz);
    }

    /**
     * The payload converted through JSON to a generic type, e.g. a new (mutable) List<Car>.
     */
    public <M> M getModel(Type type) {
        if (data == null) {
            return null;
        }
        return JsonUtil.fromJson(JsonUtil.toJson(data), type);
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
