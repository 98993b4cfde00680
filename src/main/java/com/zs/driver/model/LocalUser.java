package com.zs.driver.model;

import com.zs.bean.JsonUtil;
import com.zs.bean.home.TripInfo;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.other.MobileArea;

import io.paperdb.Paper;
import io.paperdb.PaperDbException;

/**
 * 当前登录的司机：用户信息（含登录 token）、账号（手机号）、手机区号、进行中的行程。
 * Kept in memory and written through to Paper (as JSON), so it survives a restart. Before
 * Paper.init (no Context, e.g. plain JVM tests) it lives in memory only.
 */
public class LocalUser {

    private static final String KEY_USER = "user";
    private static final String KEY_ACCOUNT_NUM = "accountNum";
    private static final String KEY_MOBILE_AREA = "mobileArea";
    private static final String KEY_TRIP_INFO = "tripInfo";

    private static LocalUser sLocalUser;

    private UserInfo mUser;
    private String mAccountNum;
    private MobileArea mMobileArea;
    private TripInfo mTripInfo;

    public static synchronized LocalUser getLocalUser() {
        if (sLocalUser == null) {
            sLocalUser = new LocalUser();
        }
        return sLocalUser;
    }

    private LocalUser() {
        mUser = read(KEY_USER, UserInfo.class);
        mAccountNum = read(KEY_ACCOUNT_NUM, String.class);
        mMobileArea = read(KEY_MOBILE_AREA, MobileArea.class);
        mTripInfo = read(KEY_TRIP_INFO, TripInfo.class);
    }

    /**
     * Logged in = a user with a login token.
     */
    public boolean isLogin() {
        return mUser != null && mUser.getTokenId() != null && !mUser.getTokenId().isEmpty();
    }

    public UserInfo getUser() {
        return mUser;
    }

    public void setUser(UserInfo user) {
        mUser = user;
        write(KEY_USER, user);
    }

    /**
     * At login: the user (with its token) and the phone number the driver logged in with.
     */
    public void setUser(UserInfo user, String phoneNo) {
        setUser(user);
        mAccountNum = phoneNo;
        write(KEY_ACCOUNT_NUM, phoneNo);
    }

    /**
     * Stores a fresh query_user_info reply, keeping the login token of the stored user.
     */
    public void updateUserInfo(UserInfo user) {
        if (mUser != null) {
            user.setTokenId(mUser.getTokenId());
        }
        setUser(user);
    }

    public String getAccountNum() {
        return mAccountNum;
    }

    public MobileArea getMobileArea() {
        return mMobileArea;
    }

    public void setMobileArea(MobileArea mobileArea) {
        mMobileArea = mobileArea;
        write(KEY_MOBILE_AREA, mobileArea);
    }

    public void setTripInfo(TripInfo tripInfo) {
        mTripInfo = tripInfo;
        write(KEY_TRIP_INFO, tripInfo);
    }

    public String getMemberId() {
        return mUser != null ? mUser.getMemberId() : null;
    }

    /**
     * The login reply's tokenId, sent as loginAuthInfo.loginToken.
     */
    public String getLoginToken() {
        return mUser != null ? mUser.getTokenId() : null;
    }

    /**
     * No reply carries a token type, so none is sent.
     */
    public String getLoginTokenType() {
        return null;
    }

    /**
     * Forgets the user and the trip. The account number and area stay, to prefill the login form.
     */
    public void loginOut() {
        setUser(null);
        setTripInfo(null);
    }

    private static <T> T read(String key, Class<T> clazz) {
        try {
            return JsonUtil.fromJson(Paper.book().<String>read(key), clazz);
        } catch (PaperDbException e) {
            return null;
        }
    }

    private static void write(String key, Object value) {
        try {
            if (value == null) {
                Paper.book().delete(key);
            } else {
                Paper.book().write(key, JsonUtil.toJson(value));
            }
        } catch (PaperDbException e) {
            // Paper.init has not run: memory only
        }
    }
}
