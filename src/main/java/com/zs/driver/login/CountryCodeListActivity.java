/*
 * Shows a list of mobile areas, each with a native country name and phone code, and returns the
 * one the user taps to the screen that opened it. initView attaches the adapter and asks the
 * presenter for the list. The presenter answers through onQuery_mobile_area_listCallback, which
 * fills the adapter. A tap stores the chosen MobileArea under the "mobileArea" extra, sets
 * RESULT_OK and finishes, so callers must start this screen for a result and read that key.
 */
package com.zs.driver.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zs.bean.login.Send_login_smsResult;
import com.zs.bean.other.MobileArea;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.login.contract.LoginContract;
import com.zs.driver.login.presenter.LoginPresenter;
import com.zs.driver.view.TitleBar;

import java.util.List;

import production.tleva.driver.R;

/**
 * 选择国家码列表界面
 */
public class CountryCodeListActivity extends BaseNetWorkActivity<LoginPresenter> implements LoginContract.View{
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * Created in initView and used by both initListener and the list callback; it must exist
     * before initListener registers the click handler.
     */
    private CountryCodeListAdapter mCountryCodeListAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mCountryCodeListAdapter = new CountryCodeListAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mCountryCodeListAdapter);


        // The list arrives asynchronously in onQuery_mobile_area_listCallback, after the adapter
        // is already attached.
        getPresenter().query_mobile_area_list(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mCountryCodeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is sent back as a parcelable extra; LoginActivity reads it with
            // getParcelableExtra under the same key.
            MobileArea mobileArea = (MobileArea) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("mobileArea",mobileArea);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onQuery_mobile_area_listCallback(List<MobileArea> mobileAreaList) {
        // The null check covers a callback arriving before initView has built the adapter; setList
        // replaces any rows already shown.
        if (mCountryCodeListAdapter != null){
            mCountryCodeListAdapter.setList(mobileAreaList);
        }
    }

    /**
     * Left empty: this screen uses only the area-list query from the shared login contract.
     */
    @Override
    public void onSendSmsVerifyCodeNewCallback(Send_login_smsResult smsResult) {

    }

    @Override
    public void on_check_empty_password_callback(Boolean passwordIsEmpty) {

    }

    @Override
    protected int getLayoutResID() {
        return com.zs.driver.R.layout.activity_country_code_list;
    }

    private static class CountryCodeListAdapter extends BaseQuickAdapter<MobileArea, BaseViewHolder> {
        public CountryCodeListAdapter() {
            super(com.zs.driver.R.layout.row_country_code);
        }

        @Override
        protected void convert(BaseViewHolder helper, MobileArea mobileArea) {

            TextView country = helper.getView(com.zs.driver.R.id.country);
            TextView phoneCode = helper.getView(com.zs.driver.R.id.phoneCode);

            // The phone code is shown without a plus sign; LoginActivity adds "+" when it displays
            // the chosen code.
            country.setText(mobileArea.getCountryNative());
            phoneCode.setText(mobileArea.getvPhoneCode());
        }
    }
}
