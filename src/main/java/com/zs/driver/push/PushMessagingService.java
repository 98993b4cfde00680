package com.zs.driver.push;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zs.bean.JsonUtil;
import com.zs.bean.home.ChatResult;
import com.zs.bean.home.TripInfo;
import com.zs.driver.model.LocalUser;
import com.zs.driver.model.UpdateTripEvent;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.Preference;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The app's push receiver (declared in the manifest for com.google.firebase.MESSAGING_EVENT).
 * A push's data fields are those of PushMessage; its "Message" field tells what it is:
 * "CabRequested" (a trip request, posted as TripInfo read from the same fields), "PayStatusNotify"
 * (posted as the PushMessage itself), "CHAT" (posted as ChatResult: tripId, message, addedDate,
 * selfSend), "Ride" (the trip changed: UpdateTripEvent). A push with a "hippo" field belongs to the
 * support chat (HippoPushData).
 */
public class PushMessagingService extends FirebaseMessagingService {
    private static final String TAG = "PushMessagingService";
    private static final String MESSAGE_CAB_REQUESTED = "CabRequested";
    private static final String KEY_HIPPO = "hippo";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "onMessageReceived: " + data);
        if (data == null || data.isEmpty()) return;

        if (data.containsKey(KEY_HIPPO)) {
            EventBus.getDefault().post(new HippoPushData());
            return;
        }
        // The data values are strings; Gson reads quoted numbers and booleans into the number and
        // boolean fields of the beans.
        String json = JsonUtil.toJson(data);
        PushMessage pushMessage = JsonUtil.fromJson(json, PushMessage.class);
        if (pushMessage == null || TextUtils.isEmpty(pushMessage.getMessage())) return;

        switch (pushMessage.getMessage()) {
            case MESSAGE_CAB_REQUESTED:
                EventBus.getDefault().post(JsonUtil.fromJson(json, TripInfo.class));
                break;
            case PushMessage.PUSH_MESSAGE_TYPE_PAY_PAY_AO_PAY:
                EventBus.getDefault().post(pushMessage);
                break;
            case PushMessage.PUSH_MESSAGE_TYPE_CHAT:
                EventBus.getDefault().post(JsonUtil.fromJson(json, ChatResult.class));
                break;
            case PushMessage.PUSH_MESSAGE_TYPE_RIDE:
                EventBus.getDefault().post(new UpdateTripEvent());
                break;
        }
    }

    /**
     * The token is kept for the support chat and sent to the server at once when a driver is
     * logged in; otherwise the home screen sends it after the login.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "onNewToken");
        Preference.get().setFirebaseToken(token);
        if (LocalUser.getLocalUser().isLogin()) {
            DownService.startDownService(getApplicationContext(), DownService.ACTION_update_Firebase_token);
        }
    }
}
