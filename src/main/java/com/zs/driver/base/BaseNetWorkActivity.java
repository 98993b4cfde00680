/*
 * Binds one presenter to an activity for its lifetime: beforeInitView asks the subclass for it
 * through createPresenter and, if one is returned, hands it this activity as context. onDestroy
 * detaches it before the superclass teardown runs.
 */
package com.zs.driver.base;

import com.zs.network.mvp.BasePresenter;

/**
 * 带 Presenter 的界面：Presenter 在 initView 之前创建（可以为 null），onDestroy 时断开。
 */
public abstract class BaseNetWorkActivity<P extends BasePresenter> extends BaseActivity {

    private P mPresenter;

    @Override
    void beforeInitView() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.setContext(this);
        }
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
