/*
 * Base presenter that holds a view, an optional context and a set of RxJava subscriptions tied to
 * the view's lifetime. Subclasses register subscriptions through addDisposable. detachView drops
 * the view and disposes them, and attachView or the context fallback in getBaseView supplies a
 * view again.
 */
package com.zs.network.mvp;

import android.content.Context;

import com.zs.network.APIManager;
import com.zs.network.NetworkApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    // 获取API Manager中的Java网络服务实例
    protected NetworkApi mJavaNetworkApi = APIManager.getInstance().getJavaNetworkApi();

    public V mBaseView;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Null until setContext is called, and getBaseView uses it as a fallback view.
     */
    private Context mContext;

    public BasePresenter(V view) {
        this.mBaseView = view;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * 获取上级上下文对象
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 断开View，防内存泄漏
     */
    public void detachView() {
        mBaseView = null;
        removeDisposable();
    }

    /**
     * A null argument is ignored, so this cannot clear the view; detachView does that.
     */
    public void attachView(V view) {
        if (view != null) {
            this.mBaseView = view;
        }
    }

    public V getBaseView() {
        if (mBaseView == null) {
            // After detachView, a context that implements IBaseView is cast and stored as the
            // view. The cast is unchecked, so nothing fails here even if the context is not a V.
            if (mContext != null && mContext instanceof IBaseView) {
                mBaseView = (V) mContext;
            }
        }
        return mBaseView;
    }

    /**
     * The composite is created on first use, and again after removeDisposable has disposed it, so
     * a presenter attached again still disposes its later disposables at the next detach.
     */
    public void addDisposable(Disposable disposable) {
        if (getCompositeDisposable() == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * The disposed composite stays in the field, and a later addDisposable replaces it instead of
     * reusing it.
     */
    public void removeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }
}
