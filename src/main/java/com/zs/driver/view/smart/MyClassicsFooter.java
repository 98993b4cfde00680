/*
 * ClassicsFooter subclass whose only addition is a one-argument Context constructor that passes
 * straight to the parent.
 */
package com.zs.driver.view.smart;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 应用默认的上拉加载尾（App 中设置为 SmartRefreshLayout 的默认 Footer）
 */
public class MyClassicsFooter extends ClassicsFooter {

    public MyClassicsFooter(Context context) {
        super(context);
    }
}
