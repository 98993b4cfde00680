/*
 * Presenter contract exposing the CompositeDisposable that collects running subscriptions.
 */
package com.zs.network.mvp;

import io.reactivex.disposables.CompositeDisposable;

public interface IBasePresenter<V extends IBaseView> {

    CompositeDisposable getCompositeDisposable();
}
