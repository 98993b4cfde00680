/*
 * ClassicsHeader subclass whose only addition is a one-argument Context constructor that passes
 * straight to the parent.
 */
package com.zs.driver.view.smart;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 应用默认的下拉刷新头（App 中设置为 SmartRefreshLayout 的默认 Header）
 */
public class MyClassicsHeader extends ClassicsHeader {

    public MyClassicsHeader(Context context) {
        super(context);
    }
}
