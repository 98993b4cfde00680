/*
 * Drives a navigation drawer's user panel. It binds the panel's views, wires each menu row to open
 * an activity or a web page, and fills in the logged-in user's name, member ID, head image and
 * wallet balance. The constructor binds views first, then attaches click listeners, then stores
 * the host activity and runs updateInfo(). Head images come either from a locally cached file
 * through ImageCacheManager or from a download through AlbumDownManager, and both paths end with
 * Glide drawing a circle-cropped image into mUserHead. setWalletBalance() only updates the balance
 * text and does not depend on the other updates.
 */
package com.zs.driver.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.FinanceUtil;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.mine.WalletBalance;
import com.zs.driver.GlideApp;
import com.zs.driver.R;
import com.zs.driver.account.EditUserActivity;
import com.zs.driver.account.ManagerCarActivity;
import com.zs.driver.account.ManagerFileActivity;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.model.LocalUser;
import com.zs.driver.setting.AddContactPersonActivity;
import com.zs.driver.setting.SettingActivity;
import com.zs.driver.utils.ImageUtils;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.utils.image.AlbumDownManager;
import com.zs.driver.utils.image.ImageCacheManager;
import com.zs.driver.view.IconTextRow;
import com.zs.driver.wallet.OrderListActivity;
import com.zs.driver.wallet.WalletActivity;
import com.zs.driver.web.WebActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

public class NavigationHelper {
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.memberId)
    TextView mMemberId;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.orders)
    IconTextRow mOrders;
    @BindView(production.tleva.driver.R.id.wallet)
    IconTextRow mWallet;
    @BindView(production.tleva.driver.R.id.bank)
    IconTextRow mBank;
    @BindView(R.id.setting)
    IconTextRow mSetting;
    @BindView(R.id.managerCar)
    IconTextRow mManagerCar;
    @BindView(R.id.tongJiFeiXi)
    IconTextRow mTongJiFeiXi;
    @BindView(R.id.managerFile)
    IconTextRow mManagerFile;
    @BindView(R.id.lianXiRen)
    IconTextRow mLianXiRen;
    @BindView(R.id.linkUs)
    IconTextRow mLinkUs;

    /**
     * Host activity used to launch screens, load images and reach the UI thread. The image paths
     * check it for null or destroyed before touching views.
     */
    private FragmentActivity mFragmentActivity;

    public NavigationHelper(View root, FragmentActivity fragmentActivity) {
        // Binding must come before setListener(), which subscribes to click streams on the bound
        // views. The listeners read mFragmentActivity only when a click happens, so assigning it
        // afterwards still works.
        ButterKnife.bind(this, root);
        setListener();
        mFragmentActivity = fragmentActivity;
        // Runs after mFragmentActivity is set, because both image paths need it.
        updateInfo();
    }

    public void updateInfo() {
        updateImage();
        updateUserName();
    }

    /**
     * Does nothing when logged out or when the user record is null. The name and last name are
     * joined by one space, and the member ID is wrapped in parentheses, so 42 is shown as (42).
     */
    public void updateUserName() {
        boolean isLogin = LocalUser.getLocalUser().isLogin();
        if (isLogin) {
            UserInfo userInfo = LocalUser.getLocalUser().getUser();
            if (userInfo == null) return;
            // mName is null once NavigationHelper_ViewBinding.unbind() has run, and this check
            // skips the text update in that case.
            if (mName != null) {
                String fullName = userInfo.getName() + " " + userInfo.getLastName();
                mName.setText(fullName);
                String memberId = "(" + userInfo.getMemberId() + ")";
                mMemberId.setText(memberId);
            }
        }
    }

    /**
     * Chooses the head image source. A non-empty local cached path is tried first, then the remote
     * image path, and otherwise the default drawable is used; logged-out users also get the
     * default.
     */
    private void updateImage() {
        boolean isLogin = LocalUser.getLocalUser().isLogin();
        if (isLogin) {
            UserInfo userInfo = LocalUser.getLocalUser().getUser();
            String image = userInfo.getImage();
            String localHeadImage = userInfo.getLocalHeadImage();
            if (!TextUtils.isEmpty(localHeadImage)) {
                ImageCacheManager imageCacheManager = new ImageCacheManager();
                // The callback reports success, the bitmap and the file. On success, the bitmap is
                // passed through ImageUtils.reviewPicRotate with the local path before it is
                // shown.
                imageCacheManager.getBitmap(localHeadImage, mFragmentActivity, (isLoadSuccess, bitmap, saveFile) -> {
                    if (isLoadSuccess) {
                        bitmap = ImageUtils.reviewPicRotate(bitmap, localHeadImage);
                        setHeadImage(bitmap);
                    } else {
                        // fall back to the remote head image when the cached one cannot be read
                        loadWebImage(image);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(image)) {
                    loadWebImage(image);
                } else setHeadImage(null);
            }
        } else setHeadImage(null);
    }

    /**
     * Empty paths are ignored here, so a caller that wants the default image has to set it itself.
     */
    private void loadWebImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            GetFileRequest getFileRequest = new GetFileRequest(path);
            // Creates an AlbumDownManager for a GetFileRequest of the path; its onResponse
            // override handles the downloaded body.
            new AlbumDownManager(getFileRequest) {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Reads the full response body as bytes, which Glide then decodes
                        // directly.
                        byte[] headerBytes = response.body().bytes();
                        // Network callbacks can arrive after the activity is gone, so a null or
                        // destroyed activity stops the update before any UI work.
                        if (mFragmentActivity == null || mFragmentActivity.isDestroyed()) return;
                        // Glide and the ImageView have to be used on the main thread, so the
                        // display step is posted there.
                        mFragmentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideApp.with(mFragmentActivity)
                                        .load(headerBytes)
                                        .circleCrop()
                                        .error(R.drawable.ic_default_user_head)
                                        .placeholder(R.drawable.ic_default_user_head)
                                        .into(mUserHead);
                            }
                        });
                    } catch (Exception e) {
                        // Any failure while reading or posting is only logged, which leaves the
                        // current head image in place.
                        Log.d("wj", "getFile: " + e.toString());
                    }
                }
            };
        }
    }

    /**
     * A null bitmap is replaced by the decoded default head drawable, so Glide always receives a
     * bitmap. The same drawable also serves as the placeholder and the error image.
     */
    private void setHeadImage(Bitmap bitmap) {
        if (mFragmentActivity == null || mFragmentActivity.isDestroyed()) return;
        Bitmap resource = bitmap == null ? BitmapFactory.decodeResource(
                mFragmentActivity.getResources(), R.drawable.ic_default_user_head
        ) : bitmap;
        GlideApp.with(mFragmentActivity)
                .load(resource)
                .circleCrop()
                .error(R.drawable.ic_default_user_head)
                .placeholder(R.drawable.ic_default_user_head)
                .into(mUserHead);
    }

    private void setListener() {
        // Each row uses throttleFirst(1, SECONDS), so only the first click in any one-second
        // window fires, and a quick double tap does not open the same screen twice.
        RxView.clicks(mUserHead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, EditUserActivity.class).execute();
                });
        // Tapping the name opens the same EditUserActivity screen as tapping the head image.
        RxView.clicks(mName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, EditUserActivity.class).execute();
                });
        RxView.clicks(mOrders)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, OrderListActivity.class).execute();
                });
        RxView.clicks(mWallet)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, WalletActivity.class).execute();
                });
        RxView.clicks(mBank)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, BankActivity.class).execute();
                });
        RxView.clicks(mManagerCar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, ManagerCarActivity.class).execute();
                });
        // This row opens a web page whose URL comes from WebUrlManager.incomestatistic(), instead
        // of a native screen.
        RxView.clicks(mTongJiFeiXi)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    openWebPage(WebUrlManager.incomestatistic());
                });
        RxView.clicks(mManagerFile)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, ManagerFileActivity.class).execute();
                });
        RxView.clicks(mLianXiRen)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, AddContactPersonActivity.class).execute();
                });
        RxView.clicks(mLinkUs)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    String feedback = WebUrlManager.feedback();
                    // Unlike openWebPage(), this also passes a linkUs flag set to true along with
                    // the feedback URL.
                    Launcher.with(mFragmentActivity, WebActivity.class)
                            .putExtra("linkUs", true)
                            .putExtra("url", feedback)
                            .execute();
                });
        RxView.clicks(mSetting)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Launcher.with(mFragmentActivity, SettingActivity.class).execute();
                });
    }

    private void openWebPage(String url) {
        Launcher.with(mFragmentActivity, WebActivity.class)
                .putExtra("url", url)
                .execute();
    }

    /**
     * Returns early for a null balance or an unbound view. The currency symbol, if present, comes
     * before the amount formatted by FinanceUtil.formatWithScale. A symbol S gives "S <amount>",
     * and no symbol gives " <amount>" with a leading space.
     */
    public void setWalletBalance(WalletBalance walletBalance) {
        if (walletBalance == null || mBalance == null) return;
        String balanceText = "";
        if (!TextUtils.isEmpty(walletBalance.getCurrencySymbol())) {
            balanceText = walletBalance.getCurrencySymbol();
        }
        balanceText += " " + FinanceUtil.formatWithScale(walletBalance.getBalanceTotal());
        mBalance.setText(balanceText);
    }
}
