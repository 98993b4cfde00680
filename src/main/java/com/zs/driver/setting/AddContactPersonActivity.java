/*
 * Shows and edits the user's emergency contact list. On start it asks the presenter for the saved
 * contacts and shows them in a list, or an empty view when there are none. The add button first
 * requests the READ_CONTACTS permission, then opens the system phone picker. The picked name and
 * number go to the presenter as an insert-or-update request. A row's delete button opens a confirm
 * dialog before asking the presenter to delete that contact. Presenter callbacks keep the adapter
 * in step with the server: the query replaces the list, an insert prepends the new contact, and a
 * successful delete removes the row.
 */
package com.zs.driver.setting;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.bean.mine.ContactPerson;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.setting.Del_contacts_request;
import com.zs.driver.dataprovider.request.setting.Insert_or_update_contacts_request;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.setting.contract.AddContactPersonContract;
import com.zs.driver.setting.presenter.AddContactPersonPresenter;
import com.zs.driver.utils.rxpermissions.RxPermissions;
import com.zs.driver.view.TitleBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddContactPersonActivity extends BaseNetWorkActivity<AddContactPersonPresenter> implements AddContactPersonContract.AddContactPersonView {
    /**
     * Tags the picker launch so onActivityResult can tell its result apart from other results
     * delivered to this activity.
     */
    private static final int REQ_CODE_READ_CONTACTS = 2223;
    private ContractListApter mContractListApter;
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(production.tleva.driver.R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.addContractPerson)
    TextView mAddContractPerson;

    @Override
    protected AddContactPersonPresenter createPresenter() {
        return new AddContactPersonPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter must exist before initListener runs, because initListener registers click
        // handlers on it.
        mContractListApter = new ContractListApter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mContractListApter);
        mContractListApter.setEmptyView(R.layout.view_add_contract_empty);
        // Results arrive asynchronously through on_query_contacts_list_callback.
        getPresenter().query_contacts_list();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap asks for permission once. A denied permission does nothing.
        RxView.clicks(mAddContractPerson).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid ->
                new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(aBoolean -> {
                    if (aBoolean) {
                        openSystemContractPage();
                    }
                })
        );
        // Registering the delete view's id is what makes its clicks reach the child-click listener
        // below; an unregistered id gets no callback.
        mContractListApter.addChildClickViewIds(R.id.delete);
        mContractListApter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContactPerson item = (ContactPerson) adapter.getItem(position);
                // getItem can return null for a position outside the data, so the dialog opens
                // only for a real item.
                if (item != null) {
                    showDeleteDialog(item);
                }
            }
        });
    }

    private void showDeleteDialog(ContactPerson item) {
        if (item != null) {
            // The phone number is formatted into the confirm message, so the user sees which
            // contact will go.
            String message = getString(R.string.is_delete, item.getvPhone());
            String sure = getString(R.string.sure);
            SmartDialog.solo(this)
                    .setTitle(R.string.delete_contact_person)
                    .setMessage(message)
                    .setPositive(sure,
                            smartDialog -> {
                                smartDialog.dismiss();
                                // The request wraps the whole item, and the delete callback
                                // receives a ContactPerson that is then removed from the adapter.
                                Del_contacts_request del_contacts_request = new Del_contacts_request(item);
                                getPresenter().del_contacts(del_contacts_request);
                            }
                    )
                    .setNegative(R.string.cancel,
                            smartDialog -> smartDialog.dismiss())
                    .show();
        }
    }

    @Override
    public void on_send_sms_to_contacts_callback(boolean isSuccess, String toast) {

    }

    private void openSystemContractPage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The phone content type makes the picker return one phone-number row rather than a whole
        // contact, so the query below reads that number's columns.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, REQ_CODE_READ_CONTACTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code, or a missing intent skips all work.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_READ_CONTACTS && data != null) {
            String name = null;
            String phone = null;
            Uri uri = data.getData();
            ContentResolver resolver = getContentResolver();
            Cursor cursor = null;
            if (uri != null) {
                cursor = resolver.query(uri, new String[]{
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.TYPE
                        }
                        , null, null, null);

            }
            if (cursor != null) {
                // Each row overwrites name and phone, so if the URI yields several rows the last
                // one wins.
                while (cursor.moveToNext()) {
                    // "display_name" and "data1" are the column names behind DISPLAY_NAME and
                    // NUMBER in the projection above.
                    name = cursor.getString(cursor.getColumnIndex("display_name"));
                    phone = cursor.getString(cursor.getColumnIndex("data1"));

                }
                cursor.close();
            }
            Log.d(TAG, name + " " + phone);
            // Nothing is saved without a number. The name may still be null if the row had none.
            if (!TextUtils.isEmpty(phone)) {
                Insert_or_update_contacts_request insert_or_update_contacts_request = new Insert_or_update_contacts_request(name, phone);
                getPresenter().insert_or_update_contacts(insert_or_update_contacts_request);
            }

        }
    }

    @Override
    public void on_query_contacts_list_callback(List<ContactPerson> dataList) {
        // Clearing first and then setList replaces the list with the server's full result, so no
        // stale rows remain.
        mContractListApter.getData().clear();
        mContractListApter.setList(dataList);


    }

    @Override
    public void on_insert_or_update_contacts_callback(String iEmergencyId, Insert_or_update_contacts_request request) {
        // Builds the row locally from the server-issued id and the request's own name and phone
        // instead of querying again. Placing it at index 0 puts the new contact at the top until
        // the next full query.
        ContactPerson contactPerson = new ContactPerson();
        contactPerson.setiEmergencyId(iEmergencyId);
        contactPerson.setvName(request.getvName());
        contactPerson.setvPhone(request.getvPhone());
        mContractListApter.addData(0, contactPerson);
    }

    @Override
    public void on_del_contacts_callback(boolean isSuccess, ContactPerson data) {
        // On failure the row stays, so the list still matches the server.
        if (isSuccess) {
            mContractListApter.remove(data);
        }

    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_contact_person;
    }

    /**
     * Static, so the adapter holds no reference to the activity. Each row uses row_contract_list.
     */
    private static class ContractListApter extends BaseQuickAdapter<ContactPerson, BaseViewHolder> {
        public ContractListApter() {
            super(R.layout.row_contract_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContactPerson item) {
            TextView name = helper.getView(R.id.name);
            TextView phone = helper.getView(R.id.phone);
            TextView delete = helper.getView(R.id.delete);
            name.setText(item.getvName());
            phone.setText(item.getvPhone());

        }

    }
}
