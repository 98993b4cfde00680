/*
 * Shows a screen where the driver rates a passenger after a trip. It reads an OrderDetail from the
 * launching intent, asks the presenter for the passenger's photo and shows the name. On submit it
 * copies the rating and text into one AppraiseTripRequest and hands it to the presenter. The
 * presenter answers through two callbacks: getFileCallback draws the returned image bytes as a
 * round avatar, and on_submit_rating_callback opens a success dialog. The dialog's confirm button
 * and the back key both leave through openMainPage, which restarts the main screen in a fresh
 * task.
 */
package com.zs.driver.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.bean.order.OrderDetail;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.GlideApp;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.main.AppraiseTripRequest;
import com.zs.driver.dialog.AppriseSuccessController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.contract.AppraiseTripContract;
import com.zs.driver.main.presenter.AppraiseTripPresenter;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnDialogClickListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import kotlin.Unit;

public class AppraiseActivity extends BaseNetWorkActivity<AppraiseTripPresenter> implements AppraiseTripContract.AppraiseTripView {

    @BindView(R.id.passengerHeadImage)
    ImageView mPassengerHeadImage;
    @BindView(R.id.passengerName)
    TextView mPassengerName;
    @BindView(R.id.ratingBar)
    AppCompatRatingBar mRatingBar;
    @BindView(R.id.appriseInput)
    EditText mAppriseInput;
    @BindView(production.tleva.driver.R.id.submit)
    Button mSubmit;

    private AppraiseTripRequest mAppraiseTripRequest;

    @Override
    protected AppraiseTripPresenter createPresenter() {
        return new AppraiseTripPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The extra may be absent; in that case neither the avatar request nor
        // mAppraiseTripRequest is created.
        OrderDetail orderDetail = getIntent().getParcelableExtra("orderDetail");
        if (null != orderDetail) {
            String image = orderDetail.getImage();
            // TextUtils.isEmpty is true for both null and an empty string, so no file request is
            // sent without an image id.
            if (!TextUtils.isEmpty(image)) {
                GetFileRequest getFileRequest = new GetFileRequest(image);
                getPresenter().getFile(getFileRequest);
            }
            //名字 + 姓氏
            String fullName = orderDetail.getName() + ("  ") + orderDetail.getLastName();
            // Two spaces separate first and last name; a null part is joined in as the text "null"
            // by string concatenation.
            mPassengerName.setText(fullName);

            // Only the trip id is set here; rating and message are filled in again at every
            // submit, so one request object is reused across taps.
            mAppraiseTripRequest = new AppraiseTripRequest();
            mAppraiseTripRequest.setTripID(orderDetail.getTripId());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        Observable<Unit> clicks = RxView.clicks(mSubmit);
        // throttleFirst passes the first tap and drops any further taps for one second, so a quick
        // double tap sends one request instead of two.
        clicks.throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Both values are read at tap time, so the latest rating and text are sent;
                    // the message may be an empty string.
                    float rating = mRatingBar.getRating();
                    String message = mAppriseInput.getText().toString();

                    // Null when the intent carried no OrderDetail, so the tap does nothing on that
                    // screen.
                    if (null != mAppraiseTripRequest) {
                        //评分
                        mAppraiseTripRequest.setRating(rating);
                        //评价内容
                        mAppraiseTripRequest.setMessage(message);
                        //提交评价
                        getPresenter().submit_rating(mAppraiseTripRequest);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it takes the same main-page restart as the
        // dialog button.
        openMainPage();
    }

    //==============================================================================================
    // 评价提交回调
    //==============================================================================================
    @Override
    public void on_submit_rating_callback(boolean isSuccess) {
        // Only the positive button has an action, which closes the dialog and then leaves for the
        // main page.
        AppriseSuccessController successController = new AppriseSuccessController(this);
        successController.setDialogClickListener(new OnDialogClickListener<Object, SmartDialog>() {
            @Override
            public void onPositive(Object entity, SmartDialog dialogInstance) {
                dialogInstance.dismiss();
                openMainPage();
            }

            @Override
            public void onNegative(SmartDialog entity, SmartDialog dialogInstance) {
            }
        });

        // Touching outside does not close the dialog, so the user has to leave through its button.
        SmartDialog.solo(this)
                .setCancelableOnTouchOutside(false)
                .setCustomViewController(successController)
                .show();
    }

    //======================================================
    // 开启主页
    //======================================================
    private void openMainPage() {
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK; the
        // pair discards the existing back stack and starts MainActivity as its root, with
        // restart_on_line set to true.
        Launcher.with(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) //清空已有的任务栈
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("restart_on_line", true)
                .execute();

        finish();
    }

    //=========================================
    // get file callback
    //=========================================
    @Override
    public void getFileCallback(byte[] imgFileData, GetFileRequest getFileRequest) {
        // The isDestroyed check stops Glide from loading into a view of an activity that is
        // already gone when a callback arrives late; null bytes leave the view unchanged.
        if ((null != imgFileData) && (!isDestroyed())) {
            // Glide decodes the byte array and crops it to a circle, showing the default head
            // drawable until the image is ready.
            GlideApp.with(this)
                    .load(imgFileData)
                    .circleCrop()
                    .placeholder(R.drawable.ic_default_user_head)
                    .into(mPassengerHeadImage);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_appraise;
    }

    @Override
    public void onUploadFile(UploadFileResult body, File imageFile, String loadType) {


    }
}
