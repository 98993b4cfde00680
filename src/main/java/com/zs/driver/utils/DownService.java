/*
 * Runs background jobs for the driver app, each selected by the action of an Intent queued through
 * the static startDownService helpers: saving the shared driver config, uploading the Firebase
 * push token, declining a trip, passing an APK download to UpdateAppDialogHelper, and
 * acknowledging a dispatched trip. onHandleIntent picks the job from the action string. Each
 * network job builds a request body, subscribes on the io scheduler and handles the reply on the
 * main thread, so the handler returns before any reply arrives. A successful dispatch
 * acknowledgement plays a sound and opens CabRequestedActivity with the trip, and onDestroy
 * removes that sound.
 */
package com.zs.driver.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zs.bean.BaseBean;
import com.zs.bean.JsonUtil;
import com.zs.bean.home.TripInfo;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.other.AppConfig;
import com.zs.driver.App;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.request.account.Update_user_push_token_request;
import com.zs.driver.dataprovider.request.main.Driver_ack_dispatch_trip_request;
import com.zs.driver.dataprovider.request.trip.Decline_trip_request;
import com.zs.driver.main.CabRequestedActivity;
import com.zs.driver.main.TripManager;
import com.zs.driver.model.LocalUser;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.APIManager;
import com.zs.network.RxRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class DownService extends IntentService {
    /**
     * Action values are matched exactly by the switch in onHandleIntent, where ACTION_INIT and
     * ACTION_query_common_config run the same config job.
     */
    public static final String ACTION_driver_ack_dispatch_trip = "driver_ack_dispatch_trip";//接单ACK
    public static final String ACTION_query_common_config = "query_common_config";//下载公共配置文件
    public static final String ACTION_DECLINE_TRIP = "decline_trip";//拒单
    public static final String ACTION_update_Firebase_token = "update_Firebase_token";//提交Firebase token
    public static final String ACTION_INIT = "init";//公共初始化
    private static final String TAG = "DownService";

    public DownService() {
        // IntentService uses this string as the name of its worker thread.
        super("IntentService");
    }


    /**
     * Any exception from building or starting the Intent is swallowed, so the caller gets no sign
     * that the action was not queued.
     */
    public static void startDownService(Context context, String actionName) {
        try {
            Intent intent = new Intent(context, DownService.class);
            intent.setAction(actionName);
            context.startService(intent);
        } catch (Exception ignore) {

        }
    }

    /**
     * Stopping the service runs onDestroy, which also removes the sound started after a dispatch
     * acknowledgement.
     */
    public static void stopDownService(Context context) {
        Intent intent = new Intent(context, DownService.class);
        context.stopService(intent);
    }

    /**
     * Same as the two-argument form, but it attaches the trip under ExtraKeys.TripInfo, the key
     * the dispatch acknowledgement case reads back with getParcelableExtra.
     */
    public static void startDownService(Context context, String actionName, TripInfo tripInfo) {
        try {
            Intent intent = new Intent(context, DownService.class);
            intent.setAction(actionName);
            intent.putExtra(ExtraKeys.TripInfo, tripInfo);
            context.startService(intent);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the sound started in driver_ack_dispatch_trip is removed
        // along with the service.
        MediaPlayerManager.removeSound();
        super.onDestroy();
    }

    private void query_common_config() {
        // The operation name "query_driver_config" is sent with an empty Object as its payload.
        RequestBody requestBody = BaseBody.getRequestBody("query_driver_config", new Object());

        APIManager.getInstance().getJavaNetworkApi().query_common_config(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseSubscriber<BaseBean<AppConfig>>(null, false, false) {
                            @Override
                            protected void responseSuccess(BaseBean<AppConfig> baseBean) {
                                if (null != baseBean) {
                                    // Only a non-null parsed AppConfig is stored, as JSON through
                                    // Preference, so an empty reply leaves the previously saved
                                    // config in place.
                                    AppConfig appConfig = baseBean.getModel(AppConfig.class);
                                    if (appConfig != null) {
                                        String json = JsonUtil.toJson(appConfig);
                                        Preference.get().setAppConfig(json);
                                    }
                                }
                            }
                        });
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent runs on the service's worker thread, one intent at a time; a null intent
        // or an empty action does nothing.
        if (intent != null) {
            final String action = intent.getAction();

            if (TextUtils.isEmpty(action)) return;

            switch (action) {
                case ACTION_update_Firebase_token:
                    update_Firebase_token();
                    break;
                case ACTION_INIT:
                case ACTION_query_common_config:
                    query_common_config();
                    break;
                case ACTION_DECLINE_TRIP:
                    // With no decline request under ExtraKeys.Decline_trip_request, nothing is
                    // sent.
                    Decline_trip_request request = intent.getParcelableExtra(ExtraKeys.Decline_trip_request);
                    if (null != request) {
                        decline_trip(request);
                    }
                    break;
                case UpdateAppDialogHelper.ACTION_DOWNLOAD_APK:
                    // The DATA extra is passed as a string and downloadApk runs on this worker
                    // thread.
                    UpdateAppDialogHelper.downloadApk(this, intent.getStringExtra(ExtraKeys.DATA));
                    break;
                case ACTION_driver_ack_dispatch_trip: {
                    // This case is last in the switch, so it needs no break; a missing trip sends
                    // no acknowledgement.
                    TripInfo tripInfo = intent.getParcelableExtra(ExtraKeys.TripInfo);
                    if (tripInfo != null)
                        driver_ack_dispatch_trip(tripInfo);
                }

            }
        }
    }

    private void decline_trip(Decline_trip_request decline_trip_request) {

        //拒单
        RequestBody requestBody = RxRequestBody.createBody(decline_trip_request.createBody());
        // The request object builds its own body; a successful reply only logs the cab request id
        // and changes no local state.
        APIManager.getInstance().getJavaNetworkApi().decline_trip(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseSubscriber<BaseBean<Object>>(null, false, false) {
                            @Override
                            protected void responseSuccess(BaseBean<Object> baseBean) {
                                Log.d("TripManager", "取消： " + decline_trip_request.getCabRequestId());
                            }
                        });

    }


    private void update_Firebase_token() {
        // The token is fetched asynchronously, so this listener runs after onHandleIntent has
        // returned; a failed task is logged and nothing is uploaded.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d(TAG, "getInstanceId failed", task.getException());
                return;
            }
            InstanceIdResult result = task.getResult();
            if (result != null) {
                final String token = result.getToken();
                Log.d(TAG, "token received, id: " + result.getId());

                // An empty token is never uploaded.
                if (TextUtils.isEmpty(token)) return;


                Update_user_push_token_request request = new Update_user_push_token_request(token);
                RequestBody requestBody = RxRequestBody.createBody(request.createBody());
                APIManager.getInstance().getJavaNetworkApi().update_user_push_token(requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseSubscriber<BaseBean<Object>>(null, false, false) {
                                    @Override
                                    protected void responseSuccess(BaseBean<Object> baseBean) {
                                        Log.d(TAG, "update_user_push_token: success");
                                        // Only a logged-in user gets the "success" marker stored
                                        // in the saved user and is subscribed to push topics;
                                        // otherwise the upload result is just logged.
                                        if (LocalUser.getLocalUser().isLogin()) {
                                            UserInfo user = LocalUser.getLocalUser().getUser();
                                            user.setFirebase_token("success");
                                            LocalUser.getLocalUser().setUser(user);
                                            PushTopicsHelper.subscribeTopics();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(BaseBean<Object> baseBean) {
                                        // Logs the whole reply after the base class has handled
                                        // it.
                                        super.onSuccess(baseBean);
                                        Log.d(TAG, "update_user_push_token: " + baseBean.toString());
                                    }
                                });
            }

        });

    }

    private void driver_ack_dispatch_trip(TripInfo tripInfo) {
        if (tripInfo == null) return;

        // The dispatch record for this cab request id is cleared before the acknowledgement is
        // sent.
        TripManager.clearDispatch(tripInfo.getiCabRequestId());
        Log.d(TAG, "driver_ack_dispatch_trip: " + tripInfo.getiCabRequestId());
        final Driver_ack_dispatch_trip_request data = new Driver_ack_dispatch_trip_request();
        data.setMsgCode(tripInfo.getMsgCode());
        data.setCabRequestId(tripInfo.getiCabRequestId());
        // The acknowledgement always reports a successful receipt, together with the message code
        // and cab request id taken from the trip.
        data.setReceiveSuccess(true);

        RequestBody requestBody = RxRequestBody.createBody(data.createBody());

        APIManager.getInstance().getJavaNetworkApi().driver_ack_dispatch_trip(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseSubscriber<BaseBean<Object>>(null, false, false) {
                            @Override
                            protected void responseSuccess(BaseBean<Object> baseBean) {
                                Log.d(TAG, "driver_ack_dispatch_trip: success");
                                try {
                                    // When TripManager.hasDispatchTrip is set at reply time,
                                    // neither the sound nor the screen is started.
                                    if (TripManager.hasDispatchTrip) return;
                                    // Prefers the foreground activity as context and falls back to
                                    // the service, which needs a new task to start a screen. The
                                    // catch below logs any failure to start the screen.
                                    Context context = DownService.this;
                                    if (App.getActivity() != null)
                                        context = App.getActivity();

                                    // The sound starts before the screen opens and keeps playing
                                    // until removed elsewhere or by onDestroy.
                                    MediaPlayerManager.startSound();
                                    Intent intent = new Intent(context, CabRequestedActivity.class);
                                    intent.putExtra(ExtraKeys.TripInfo, tripInfo);
                                    if (context == DownService.this)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d(TAG, "" + e.toString());
                                }

                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                super.onError(errorCode, errorMsg);
                                Log.d(TAG, "driver_ack_dispatch_trip: success");
                            }
                        });
    }

}
