package com.zs.bean;

/**
 * Envelope of the uploadFile reply: the same code/message/data shape as BaseBean.
 */
public class BaseObjectBean<T> extends BaseBean<T> {
}
