/*
 * Holds one page of trips as type T, together with whether another page follows.
 */
package com.zs.bean;

/**
 * 订单分页：{"hasNext":true,"tripInfoList":[...]}。
 */
public class BaseOrderListBean<T> {

    private boolean hasNext;
    private T tripInfoList;

    public boolean isHasNext() {
        return hasNext;
    }

    public T getTripInfoList() {
        return tripInfoList;
    }
}
