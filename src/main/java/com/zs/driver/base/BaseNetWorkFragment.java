/*
 * Drives a fragment's view through a fixed setup. onCreateView inflates the layout, binds the
 * views and creates the presenter, and onViewCreated then calls the three init hooks in order, so
 * the views are bound before any hook runs. onDestroyView detaches the presenter and releases the
 * bindings, and the loading-dialog methods forward to the host activity.
 */
package com.zs.driver.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zs.network.mvp.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带 Presenter 的 Fragment：onCreateView 加载 getLayoutResID() 并 ButterKnife.bind，创建 Presenter；
 * onViewCreated 中依次 initView → initData(savedInstanceState) → initListener。
 */
public abstract class BaseNetWorkFragment<P extends BasePresenter> extends Fragment {

    private P mPresenter;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment returns the view and the framework places
        // it in the container.
        View view = inflater.inflate(getLayoutResID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A new presenter is made for each view, so after onDestroyView detaches one, the next
        // onCreateView replaces it.
        mPresenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData(savedInstanceState);
        initListener();
    }

    protected abstract int getLayoutResID();

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void showLoadingDialog() {
        // When the fragment is detached, getActivity() is null and instanceof fails, so the call
        // does nothing; a host that is not a BaseActivity is skipped the same way.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog();
        }
    }

    public void closeLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeLoadingDialog();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind again.
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
