/*
 * Declares only the show and close calls for the loading dialog.
 */
package com.zs.network.mvp;

/**
 * 所有界面（契约 View）的基础接口；BaseSubscriber 用它显示和关闭加载框。
 */
public interface IBaseView {

    void showLoadingDialog();

    void closeLoadingDialog();
}
