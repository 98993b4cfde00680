/*
 * Emergency screen for a trip. One row asks the presenter to text the user's emergency contacts
 * about the trip, and the other opens the dialer with the emergency number of the stored country
 * area. The trip arrives through startActivity as a "TripInfo" extra; without it the message row
 * is shown but does nothing. If the message send fails, a dialog shows the error and offers to
 * open the add-contact screen, and only the send-SMS callback of the contact presenter view does
 * any work here.
 */
package com.zs.driver.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.bean.home.TripInfo;
import com.zs.bean.mine.ContactPerson;
import com.zs.bean.other.MobileArea;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.setting.Insert_or_update_contacts_request;
import com.zs.driver.dataprovider.request.setting.Send_sms_to_contacts_request;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.setting.AddContactPersonActivity;
import com.zs.driver.setting.contract.AddContactPersonContract;
import com.zs.driver.setting.presenter.AddContactPersonPresenter;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.Preference;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.utils.rxpermissions.RxPermissions;
import com.zs.driver.view.IconTextRow;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EmergencyContactActivity extends BaseNetWorkActivity<AddContactPersonPresenter> implements AddContactPersonContract.AddContactPersonView {

    private static final String KEY_tripId = "tripId";

    @BindView(R.id.sendMsg)
    IconTextRow mSendMsg;

    @BindView(R.id.callPolice)
    IconTextRow mCallPolice;

    private TripInfo mTripInfo;

    /**
     * Passes the trip under "TripInfo", the key initListener reads.
     */
    public static void startActivity(Context context, TripInfo tripInfo) {
        Intent intent = new Intent(context, EmergencyContactActivity.class);
        intent.putExtra("TripInfo", tripInfo);
        context.startActivity(intent);
    }

    @Override
    protected AddContactPersonPresenter createPresenter() {
        return new AddContactPersonPresenter(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_emergency_contact;
    }


    @Override
    protected void initListener() {
        super.initListener();

        // The trip is read here because the send listener is attached only when a trip is present.
        mTripInfo = getIntent().getParcelableExtra("TripInfo");
        getIntent().getIntExtra("action", 1);

        mSendMsg.setVisibility(View.VISIBLE);
        if (mTripInfo != null) {
            // Built once with the trip id, so every click sends the same request.
            Send_sms_to_contacts_request send_sms_to_contacts_request = new Send_sms_to_contacts_request(mTripInfo.getTripId());
            RxView.clicks(mSendMsg).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                if (mTripInfo != null) {
                    getPresenter().send_sms_to_contacts(send_sms_to_contacts_request);
                }
            });
        }

        RxView.clicks(mCallPolice).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> callPolice());
    }

    /**
     * Does nothing when no country area is stored. CALL_PHONE is requested first, and a refusal
     * shows nothing. ACTION_DIAL only opens the dialer with the number filled in, so the user
     * still places the call.
     */
    private void callPolice() {
        MobileArea mobileArea = Preference.get().getMobileArea();
        if (mobileArea != null) {
            String emergencycode = mobileArea.getvEmergencycode();

            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> {
                        if (granted) {
                            // A code of 112, for example, gives the Uri tel:112.
                            Uri data = Uri.parse("tel:" + emergencycode);
                            Intent intent = new Intent(Intent.ACTION_DIAL, data);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * The contact list callbacks have no work on this screen.
     */
    @Override
    public void on_del_contacts_callback(boolean b, ContactPerson contactPerson) {

    }

    @Override
    public void on_insert_or_update_contacts_callback(String s, Insert_or_update_contacts_request insert_or_update_contacts_request) {

    }

    @Override
    public void on_query_contacts_list_callback(List<ContactPerson> list) {

    }

    @Override
    public void on_send_sms_to_contacts_callback(boolean success, String errorMsg) {
        // On failure, the positive button closes the dialog and opens AddContactPersonActivity,
        // while the negative button only closes it.
        if (success) {
            ToastUtils.show(R.string.send_success);
        } else {
            SmartDialog.solo(this)
                    .setMessage(errorMsg)
                    .setNegative(R.string.cancel, dialogFragment -> dialogFragment.dismiss())
                    .setPositive(R.string.sure, (dialogFragment) -> {
                        dialogFragment.dismiss();
                        Launcher.with(EmergencyContactActivity.this, AddContactPersonActivity.class)
                                .execute();
                    })
                    .show();
        }
    }

}
