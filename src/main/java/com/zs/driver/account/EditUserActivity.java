/*
 * Lets a logged-in user view and edit their profile: first and last name, email, phone with
 * country code, gender and head image. On start it shows the locally stored user, applies length
 * limits and the edit switch from the cached app config, and asks the presenter for fresh user
 * info. Head images come from a local cache path first, and otherwise are fetched by name through
 * the presenter. Submitting validates the form into one shared update request. If the phone
 * differs from the account number, an SMS code is requested and a dialog with a countdown collects
 * it before the update is sent. A successful update is written back into the local user and the
 * screen closes, while camera or gallery picks are uploaded first so their file name rides on the
 * next update.
 */
package com.zs.driver.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.TimerHandler;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.other.AppConfig;
import com.zs.bean.other.MobileArea;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.GlideApp;
import com.zs.driver.R;
import com.zs.driver.account.contract.EditUserContract;
import com.zs.driver.account.presenter.EditUserPresenter;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.account.Update_user_info_request;
import com.zs.driver.dataprovider.request.account.Update_user_info_send_sms_request;
import com.zs.driver.dialog.CheckPhoneCodeController;
import com.zs.driver.dialog.MultimediaController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.login.CountryCodeListActivity;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.Constant;
import com.zs.driver.utils.DownService;
import com.zs.driver.utils.ImageUtils;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.MultimediaIntent;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.utils.Preference;
import com.zs.driver.utils.RegularExpUtils;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.utils.image.ImageCacheManager;
import com.zs.driver.view.TitleBar;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view for user-info, SMS and file callbacks, and as the timer callback
 * that drives the resend countdown.
 */
public class EditUserActivity extends BaseNetWorkActivity<EditUserPresenter> implements EditUserContract.View, TimerHandler.TimerCallback {


    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.userHead)
    ImageView mUserHead;

    @BindView(R.id.mingZiEdit)
    EditText mMingZiEdit;

    @BindView(R.id.xingEdit)
    EditText mXingEdit;

    @BindView(R.id.man)
    TextView mMan;

    @BindView(R.id.woman)
    TextView mWoman;

    @BindView(R.id.emiEdit)
    EditText mEmiEdit;

    @BindView(R.id.countryCode)
    TextView mCountryCode;

    @BindView(R.id.phoneInout)
    EditText mPhoneInout;

    @BindView(R.id.phoneHint)
    ImageView mPhoneHint;

    @BindView(R.id.editUserInfo)
    TextView mEditUserInfo;

    /**
     * Built once in initView and reused across submits; each submit overwrites its fields, and the
     * SMS id and code are added to this same object, so values from an earlier attempt stay on it
     * until replaced.
     */
    private Update_user_info_request mUpdate_user_info_request;

    /**
     * Country area currently shown, set from the local user or the country picker; stays null if
     * neither supplies one.
     */
    private MobileArea mMobileArea;
    /**
     * Created fresh each time a phone check starts, and the SMS callback and countdown work on the
     * latest one.
     */
    private CheckPhoneCodeController mCheckPhoneCodeController;

    private UserInfo mUserInfo;

    private static final int REQ_COUNTRY_CODE = 223;// 打开选择国家列表

    /**
     * Holds "Male" or "Female" once chosen; while null, no gender is put on the update request.
     */
    private String mSex;

    /**
     * Seconds left before a new SMS code may be requested, reset on each successful send and
     * lowered once per timer tick.
     */
    private int mCounter = Constant.stay_code_time;// 设置初始时间

    @Override
    protected EditUserPresenter createPresenter() {
        return new EditUserPresenter(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the form from cached data at once so it is not empty while the query below runs;
        // the query's callback refills it.
        if (LocalUser.getLocalUser().isLogin()) {
            updateUserInfoView(LocalUser.getLocalUser().getUser(), true);
        }

        mUpdate_user_info_request = new Update_user_info_request();
        getPresenter().query_user_info();

        // Without a cached config, no length limits are set and every field stays editable; a
        // config download is started, and this screen does not reapply the config afterwards.
        AppConfig commonConfig = Preference.get().getAppConfig();
        if (commonConfig != null) {
            InputFilter nameLengthFilter = new InputFilter.LengthFilter(commonConfig.getNameLength()) {

            };
            // setFilters replaces any filters set in the layout, so the first-name field keeps
            // only this length limit.
            mMingZiEdit.setFilters(new InputFilter[]{nameLengthFilter});

            mXingEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(commonConfig.getLastNameLength())});

            if (commonConfig.isEditInfoEnable()) {
                mEditUserInfo.setVisibility(View.VISIBLE);
            } else {
                // With editing turned off, the submit button is hidden and every input, including
                // the head image and country picker, is disabled, which leaves the screen
                // read-only.
                mEditUserInfo.setVisibility(View.GONE);
                mMan.setEnabled(false);
                mWoman.setEnabled(false);
                mUserHead.setEnabled(false);
                mCountryCode.setEnabled(false);
                mEmiEdit.setEnabled(false);
                mMingZiEdit.setEnabled(false);
                mXingEdit.setEnabled(false);
                mPhoneInout.setEnabled(false);
            }

        } else {
            DownService.startDownService(this, "query_common_config");
        }
    }

    /**
     * Fills the form from a UserInfo, and null leaves the form untouched. The country code comes
     * from the local user, not from the argument. A gender other than Male or Female, ignoring
     * case, leaves the marks and mSex as they were. The head image is loaded from the cached local
     * path and rotated per that file; if the path is empty or loading fails, it is requested by
     * name from the server.
     */
    private void updateUserInfoView(UserInfo userInfo, boolean isLocal) {
        if (userInfo != null) {
            mXingEdit.setText(userInfo.getLastName());
            mMingZiEdit.setText(userInfo.getName());
            mEmiEdit.setText(userInfo.getEmail());
            mPhoneInout.setText(userInfo.getPhone());
            MobileArea mobileArea = LocalUser.getLocalUser().getMobileArea();
            updateMobileArea(mobileArea);
            String gender = userInfo.getGender();
            if ("Male".equalsIgnoreCase(gender)) {
                updateSex(true);
            } else if ("Female".equalsIgnoreCase(gender)) {
                updateSex(false);
            }

            final String headImageLocalPath = userInfo.getLocalHeadImage();
            if (!TextUtils.isEmpty(headImageLocalPath)) {
                ImageCacheManager imageCacheManager = new ImageCacheManager();
                imageCacheManager.getBitmap(headImageLocalPath, this, (success, bitmap, bitmapFile) -> {
                    if (success) {
                        bitmap = ImageUtils.reviewPicRotate(bitmap, headImageLocalPath);
                        GlideApp.with(EditUserActivity.this).load(bitmap).circleCrop().placeholder(R.drawable.ic_default_user_head).into(mUserHead);
                    } else {
                        loadWebHead(userInfo);
                    }
                });
            } else {
                loadWebHead(userInfo);
            }
        }
    }

    /**
     * Does nothing when the user has no image name; otherwise the bytes return through
     * getFileCallback.
     */
    private void loadWebHead(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getImage())) {
            GetFileRequest getFileRequest = new GetFileRequest(userInfo.getImage());
            getPresenter().getFile(getFileRequest);
        }
    }

    /**
     * Null keeps the previous area and label; a phone code of 86, for example, is shown as "+86".
     */
    private void updateMobileArea(MobileArea mobileArea) {
        if (mobileArea != null) {
            mMobileArea = mobileArea;
            mCountryCode.setText("+" + mMobileArea.getvPhoneCode());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each click stream keeps only the first click in any one-second window, so a double tap
        // cannot open two pickers or submit twice.
        RxView.clicks(mMan).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> updateSex(true));

        // The chosen area comes back through onActivityResult under REQ_COUNTRY_CODE.
        RxView.clicks(mCountryCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> Launcher.with(this, CountryCodeListActivity.class).executeForResult(REQ_COUNTRY_CODE));

        RxView.clicks(mPhoneHint).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            ToastUtils.show(R.string.phone_hint, Gravity.CENTER, this);
        });

        RxView.clicks(mWoman).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> updateSex(false));

        RxView.clicks(mEditUserInfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> editUserInfo());

        // Opens the image source dialog at a 0.6 width scale; camera and gallery results handled
        // in onActivityResult start the upload.
        RxView.clicks(mUserHead).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            MultimediaController multimediaController = new MultimediaController(this, false);
            SmartDialog.solo(EditUserActivity.this)
                    .setWidthScale(0.6F)
                    .setCustomViewController(multimediaController)
                    .show();
        });
    }

    /**
     * Sets mSex and puts the check drawable on the right side of the chosen option, clearing it
     * from the other.
     */
    private void updateSex(boolean isMan) {
        if (isMan) {
            mSex = "Male";
            mMan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select, 0);
            mWoman.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mMan.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mWoman.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select, 0);
            mSex = "Female";
        }
    }

    /**
     * Fields are read as typed. First name, last name, email (presence and format) and phone must
     * pass before the shared request is filled.
     */
    private void editUserInfo() {
        String xing = mXingEdit.getText().toString();
        String mingzi = mMingZiEdit.getText().toString();
        String emi = mEmiEdit.getText().toString();
        String phone = mPhoneInout.getText().toString();

        // Checks stop at the first failure, so only one field shows an error at a time, in the
        // order first name, last name, email presence, email format, phone.
        if (TextUtils.isEmpty(mingzi)) {//为空
            mMingZiEdit.setError(getString(R.string.这是必填项));
            return;
        }
        if (TextUtils.isEmpty(xing)) {
            mXingEdit.setError(getString(R.string.这是必填项));
            return;
        }

        if (TextUtils.isEmpty(emi)) {
            mEmiEdit.setError(getString(R.string.这是必填项));
            return;
        }

        if (!RegularExpUtils.isValidEmail(emi)) {
            mEmiEdit.setError(getString(R.string.格式错误));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            mPhoneInout.setError(getString(R.string.这是必填项));
            return;
        }

        // The shared request is changed only after every check passes, so a failed check leaves it
        // as the previous submit left it.
        mUpdate_user_info_request.setName(mingzi);
        mUpdate_user_info_request.setLastName(xing);
        mUpdate_user_info_request.setEmail(emi);
        mUpdate_user_info_request.setPhone(phone);
        // Area, image and gender are set only when present, so a missing one keeps whatever the
        // request already held from an earlier submit.
        if (mMobileArea != null) {
            mUpdate_user_info_request.setMobileArea(mMobileArea);
        }
        if (mUploadFileResult != null)
            mUpdate_user_info_request.setvImage(mUploadFileResult.getFileName());

        if (!TextUtils.isEmpty(mSex)) {
            mUpdate_user_info_request.setGender(mSex);
        }

        // A phone that differs from the account number, ignoring case, needs SMS verification; for
        // example, account 5551234 with typed 5551235 opens the code flow, while an equal number
        // submits at once.
        String accountNum = LocalUser.getLocalUser().getAccountNum();
        if (!accountNum.equalsIgnoreCase(phone)) {// 电话号码不一样时弹出验证窗口
            showCheckPhoneDialog(phone);
        } else {
            getPresenter().update_user_info(mUpdate_user_info_request);
        }

    }

    /**
     * Requests a code right away and prepares the dialog controller; the dialog itself opens only
     * when on_update_user_info_send_sms_callback gets a non-empty SMS id. With no country area it
     * returns before sending anything, so the update is not submitted.
     */
    private void showCheckPhoneDialog(String phone) {
        if (mMobileArea == null) return;
        Update_user_info_send_sms_request update_user_info_send_sms_request = new Update_user_info_send_sms_request();
        update_user_info_send_sms_request.setPhone(phone);
        update_user_info_send_sms_request.setPhoneCode(mMobileArea.getvPhoneCode());
        getPresenter().update_user_info_send_sms(update_user_info_send_sms_request);

        // Positive resends the code using the request the controller holds, while negative carries
        // the typed code, submits the update with it and closes the dialog.
        OnDialogClickListener<Update_user_info_send_sms_request, String> onPhoneSMSClickListener = new OnDialogClickListener<Update_user_info_send_sms_request, String>() {
            @Override
            public void onPositive(Update_user_info_send_sms_request update_user_info_send_sms_request, SmartDialog dialog) {
                getPresenter().update_user_info_send_sms(update_user_info_send_sms_request);
            }

            @Override
            public void onNegative(String smsCode, SmartDialog dialog) {
                mUpdate_user_info_request.setSmsCode(smsCode);
                getPresenter().update_user_info(mUpdate_user_info_request);
                SmartDialog.dismiss(EditUserActivity.this);
            }
        };

        // Only stored here, because showing waits for the send callback.
        mCheckPhoneCodeController = new CheckPhoneCodeController(this, update_user_info_send_sms_request, onPhoneSMSClickListener);
    }

    /**
     * A null answer keeps the cached form. Otherwise the local user is updated first and the form
     * is redrawn from it, which overwrites anything typed so far.
     */
    @Override
    public void on_query_user_info_callback(UserInfo userInfo) {
        if (userInfo != null) {
            LocalUser.getLocalUser().updateUserInfo(userInfo);
            updateUserInfoView(LocalUser.getLocalUser().getUser(), true);
        }
    }

    /**
     * Runs after the server accepts the update: copies the sent values into the stored user,
     * caches the uploaded head image, saves the user with the new phone, then closes the screen.
     */
    @Override
    public void on_update_user_info_callback(Update_user_info_request update_user_info_request) {
        if (mMobileArea != null)
            LocalUser.getLocalUser().setMobileArea(mMobileArea);

        UserInfo userInfo = LocalUser.getLocalUser().getUser();

        userInfo.setExists(false);
        userInfo.setEmail(update_user_info_request.getEmail());
        userInfo.setName(update_user_info_request.getName());
        userInfo.setLastName(update_user_info_request.getLastName());
        userInfo.setPhone(update_user_info_request.getPhone());
        userInfo.setGender(update_user_info_request.getGender());

        // The uploaded file is decoded and saved as the cached head image; a file that fails to
        // decode is skipped and only the image name is updated.
        if (mUploadFileResult != null) {
            userInfo.setvImage(mUploadFileResult.getFileName());

            if (null != mUploadFile) {
                Bitmap bitmap = BitmapFactory.decodeFile(mUploadFile.getPath());
                if (bitmap != null) {
                    ImageCacheManager.saveUserHeadImage(bitmap, this);
                }
            }
         }
        LocalUser.getLocalUser().setUser(userInfo, update_user_info_request.getPhone());

        ToastUtils.show(R.string.update_success);
        finish();
    }

    /**
     * An empty SMS id changes nothing. The dialog is shown only if not already open, so a resend
     * from inside it reuses the open dialog. Each success disables the resend button, restarts the
     * countdown from Constant.stay_code_time and records the id for the update.
     */
    @Override
    public void on_update_user_info_send_sms_callback(String smsId) {
        if (!TextUtils.isEmpty(smsId)) {
            if (!SmartDialog.solo(this).isShowing()) {
                SmartDialog.solo(this)
                        .setCustomViewController(mCheckPhoneCodeController)
                        .show();
            }

            if (mCheckPhoneCodeController != null) {
                mCheckPhoneCodeController.setGetCodeTextEnabled(false);
                mCounter = Constant.stay_code_time;// 设置初始时间
                // Ticks every 1000 ms, each tick calling onTimeUp.
                startScheduleJob(1000);
                mUpdate_user_info_request.setSmsId(smsId);
            }
        }
    }

    /**
     * Lowers the counter by one per tick and shows it on the resend button; starting from 3, the
     * button reads 2, then 1, then the timer stops and the button is re-enabled with the retry
     * text.
     */
    @Override
    public void onTimeUp(int count) {
        super.onTimeUp(count);
        --mCounter;
        if (mCounter <= 0) {
            stopScheduleJob();
            mCheckPhoneCodeController.setGetCodeText(getString(R.string.重新获取));
            mCheckPhoneCodeController.setGetCodeTextEnabled(true);
        } else {
            mCheckPhoneCodeController.setGetCodeText(String.valueOf(mCounter));
        }
    }

    /**
     * Set by the last successful upload, and its file name goes into later update requests as the
     * image.
     */
    private UploadFileResult mUploadFileResult;

    /**
     * Local file of that upload, decoded after a successful update to cache the head image.
     */
    private File mUploadFile;

    /**
     * The result is stored first; the preview is loaded only while the activity is alive, since
     * Glide rejects loads into a destroyed activity.
     */
    @Override
    public void onUploadFile(UploadFileResult uploadFileResult, File file, String filePath) {
        mUploadFileResult = uploadFileResult;
        mUploadFile = file;
        if (isDestroyed()) return;
        GlideApp.with(this).load(file).circleCrop().into(mUserHead);
    }

    @Override
    public void getFileCallback(byte[] file, GetFileRequest getFileRequest) {
        // Null bytes or a finishing activity are ignored; decoded bytes are saved as the cached
        // head image, then shown cropped to a circle.
        if (file == null || isFinishing()) return;

        ImageCacheManager imageCacheManager = new ImageCacheManager();
        imageCacheManager.getBitmap(file, this, new ImageCacheManager.OnGlideRequestListener() {
            @Override
            public void onResourceReady(boolean success, Bitmap bitmap, File bitmapFile) {
                if (success) {
                    if (bitmap != null) {
                        ImageCacheManager.saveUserHeadImage(bitmap, EditUserActivity.this);
                    }
                    GlideApp.with(EditUserActivity.this).load(bitmap).circleCrop().placeholder(R.drawable.ic_default_user_head).into(mUserHead);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_COUNTRY_CODE: {
                    if (data != null) {
                        MobileArea mobileArea = data.getParcelableExtra("mobileArea");
                        if (mobileArea != null) {
                            updateMobileArea(mobileArea);
                        }
                    }
                    break;
                }
                case MultimediaIntent.REQ_CODE_CAPTURE: {
                    // A camera result is read from the static capture file, and the returned
                    // Intent is not used.
                    if (MultimediaIntent.sCaptureFile != null) {
                        getPresenter().uploadImageFile(MultimediaIntent.sCaptureFile);
                    }
                    break;
                }
                case MultimediaIntent.REQ_CODE_GALLERY: {
                    if (data != null) {
                        Uri imageUri = data.getData();
                        if (imageUri == null)
                            return;
                        // The gallery Uri is resolved to a file through the image cache before
                        // upload; a failed resolve uploads nothing.
                        final String surl = imageUri.toString();
                        if (TextUtils.isEmpty(surl)) return;
                        ImageCacheManager imageCacheManager = new ImageCacheManager();
                        imageCacheManager.getFile(surl, this, (success, bitmap, bitmapFile) -> {
                            if (success) {
                                getPresenter().uploadImageFile(bitmapFile);
                            }
                        });
                    }
                    break;
                }
            }
        }
    }


}
