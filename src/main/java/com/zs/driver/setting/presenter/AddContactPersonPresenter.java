/*
 * Runs the four emergency-contact gateway calls. Each builds a request body, subscribes a
 * BaseSubscriber on the IO scheduler, observes on the main thread and registers with
 * addDisposable. BaseSubscriber checks the reply code before responseSuccess runs, so the
 * callbacks here see only successful replies. The list, insert and delete calls use the default
 * subscriber, which shows a loading dialog and toasts errors. The SMS call keeps the dialog but
 * reports failure through its callback instead.
 */
package com.zs.driver.setting.presenter;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.mine.ContactPerson;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.setting.Del_contacts_request;
import com.zs.driver.dataprovider.request.setting.Insert_or_update_contacts_request;
import com.zs.driver.dataprovider.request.setting.Send_sms_to_contacts_request;
import com.zs.driver.net.BaseSubscriber;
import com.zs.driver.setting.contract.AddContactPersonContract;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Emergency contacts, for AddContactPersonActivity and EmergencyContactActivity.
 */
public class AddContactPersonPresenter extends BasePresenter<AddContactPersonContract.AddContactPersonView> implements AddContactPersonContract.AddContactPersonService {

    public AddContactPersonPresenter(AddContactPersonContract.AddContactPersonView baseView) {
        super(baseView);
    }

    @Override
    public void query_contacts_list() {
        // The list query has no parameters, so the body is built from the service name alone.
        RequestBody requestBody = BaseBody.getRequestBody("query_contacts_list");
        BaseSubscriber<BaseBean<List<ContactPerson>>> subscriber = new BaseSubscriber<BaseBean<List<ContactPerson>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<ContactPerson>> response) {
                // TypeToken keeps the generic element type so the model parses into a
                // List<ContactPerson>.
                List<ContactPerson> list = response.getModel(new TypeToken<List<ContactPerson>>() {
                }.getType());
                // The parsed list goes to the view unchanged, with no null or empty check.
                getBaseView().on_query_contacts_list_callback(list);
            }
        };
        mJavaNetworkApi.query_contacts_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void insert_or_update_contacts(final Insert_or_update_contacts_request request) {
        // request is final so the anonymous subscriber can capture it and hand it back in the
        // callback.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The default constructor shows the loading dialog and toasts any error.
        BaseSubscriber<BaseBean<String>> subscriber = new BaseSubscriber<BaseBean<String>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<String> response) {
                // The new contact's iEmergencyId.
                getBaseView().on_insert_or_update_contacts_callback(response.getModel(String.class), request);
            }
        };
        mJavaNetworkApi.insert_or_update_contacts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void del_contacts(final Del_contacts_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The Boolean in the reply is not read: any success code counts as deleted. A failed
        // delete only shows the toast and does not invoke the callback.
        BaseSubscriber<BaseBean<Boolean>> subscriber = new BaseSubscriber<BaseBean<Boolean>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Boolean> response) {
                // The same instance goes back, as the adapter removes it by identity.
                getBaseView().on_del_contacts_callback(true, request.getContactPerson());
            }
        };
        mJavaNetworkApi.del_contacts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void send_sms_to_contacts(Send_sms_to_contacts_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // With true and false the loading dialog is shown but no error toast appears.
        BaseSubscriber<BaseBean<Object>> subscriber = new BaseSubscriber<BaseBean<Object>>(getBaseView(), true, false) {
            @Override
            protected void responseSuccess(BaseBean<Object> response) {
                getBaseView().on_send_sms_to_contacts_callback(true, null);
            }

            // The screen shows the server message in a dialog, so no toast here.
            @Override
            public void onError(String code, String message) {
                // super.onError runs first, which closes the loading dialog and handles token
                // logout or restart before the screen is told.
                super.onError(code, message);
                // The view may be null, for example for background calls, so the failure callback
                // is guarded.
                if (getBaseView() != null) {
                    getBaseView().on_send_sms_to_contacts_callback(false, message);
                }
            }
        };
        mJavaNetworkApi.send_sms_to_contacts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // The presenter holds the subscriber so the SMS request can be disposed along with it.
        addDisposable(subscriber);
    }
}
