/*
 * Builds the identity and configuration that HippoConfig needs for the signed-in driver, and
 * clears them on logout. init reads the stored LocalUser and caches a CaptureUserData in
 * mCaptureUserData. The hippoConfigAttributes getter calls init lazily while that cache is empty,
 * then combines it with the stored Firebase token and additionalInfo. logout clears the SDK data
 * and, once the SDK reports it is done, drops the cache so the next getter call rebuilds it from
 * whichever user is stored then.
 */
package com.zs.driver.main.utils

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import com.hippo.AdditionalInfo
import com.hippo.CaptureUserData
import com.hippo.HippoConfig
import com.hippo.HippoConfigAttributes
import com.hippo.HippoLoggedOut
import com.hippo.UnreadCount
import com.zs.driver.model.LocalUser
import com.zs.driver.utils.Preference

object HippoUtils {
    var TAG = "HippoUtils"

    private val YOUR_APP_SECRET_KEY = "YOUR_APP_SECRET_KEY"
    private val YOUR_APP_type = "3"


    /**
     * Shared cache of the current driver's identity: null until init finds a user, and reset to
     * null by logout.
     */
    private var mCaptureUserData:CaptureUserData? = null

    /**
     * If LocalUser has no user, nothing is built and any earlier cache stays. For example,
     * memberId 42 gives the key "d_42", and lastName "A" with name "B" gives "Driver A B".
     */
    fun init(){
        val localUser: LocalUser = LocalUser.getLocalUser()
        val user = localUser.user
        user?.run {
            val fullName = "Driver $lastName $name"
            val identifier = "d_$memberId"
            mCaptureUserData = CaptureUserData.Builder()
                .userUniqueKey(identifier)
                .fullName(fullName)
                .email(email)
                .phoneNumber(phone)
                .build()
        }
    }

    /**
     * Returns null when no user can be loaded even after init, so callers must handle a missing
     * configuration.
     */
    val hippoConfigAttributes: HippoConfigAttributes?
        get() {
            if (mCaptureUserData==null) {
                init()
            }
            mCaptureUserData?.let {
                val preference: Preference = Preference.get()
                val firebaseToken: String? =
                    preference.firebaseToken
                var deviceToken: String? = ""
                // A null or empty token becomes "Default", so the builder always receives a
                // non-empty device token.
                if (TextUtils.isEmpty(firebaseToken)) {
                    deviceToken = "Default"
                } else {
                    deviceToken = firebaseToken
                }
                return HippoConfigAttributes.Builder()
                    .setAppKey(YOUR_APP_SECRET_KEY)
                    .setAppType(YOUR_APP_type)
                    .setCaptureUserData(mCaptureUserData)
                    .isShareAllFileTypes(true)
                    .setProvider("production.tleva.driver.provider")
                    .setDeviceToken(deviceToken)
                    .setEnvironment("live")
                    .setAdditionalInfo(additionalInfo)
                    .setUserIdentificationSecret("")
                    .build()
            }
            return null
        }

    val additionalInfo: AdditionalInfo
        get() = AdditionalInfo.Builder()
            .prePaymentMethodFetched(false)
            .hasChannelPager(true)
            .hasCreateNewChat(true)
            .replyOnFeedback(true)
            .showAgentImage(true)
            .isAnnouncementCount(true)
            .build()



    /**
     * Only registers a listener that logs unread counts; no count is returned or stored here.
     */
    fun getUnReadCount() {
            val instance =
                HippoConfig.getInstance()
            instance.setCallbackListener(object :
                UnreadCount {
                override fun count(count: Int) {
                    Log.d(TAG, "count:  $count")
                }

                override fun unreadCountFor(channelId: Int) {
                    Log.d(
                        TAG,
                        "unreadCountFor:  $channelId"
                    )
                }

                override fun unreadAnnouncementsCount(count: Int) {
                    Log.d(
                        TAG,
                        "unreadAnnouncementsCount:  $count"
                    )
                }
            })
        }

    fun logout(activity: Activity){
        HippoConfig.clearHippoData(activity, object : HippoLoggedOut {
            // The cache is cleared only in this callback, after the SDK has finished clearing its
            // own data.
            override fun loggedOut() {
                mCaptureUserData = null
            }

        })
    }
}
