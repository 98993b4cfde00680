/*
 * Holds one page of a list reply: the items as type T and the total number of records.
 */
package com.zs.bean;

/**
 * 分页列表：{"data":[...],"recordsTotal":N}。
 */
public class BaseListBean<T> {

    private T data;
    private int recordsTotal;

    public T getData() {
        return data;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }
}
