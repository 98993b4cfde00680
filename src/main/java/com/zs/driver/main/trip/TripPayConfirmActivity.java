/*
 * Shows the fare for a finished trip and takes the driver through confirming payment, through four
 * presenter requests whose results return via the contract callbacks. initData reads the trip id.
 * If ending the trip failed earlier, it re-sends the end-trip request and schedules 3-second
 * retries before loading details; otherwise it loads the trip detail at once. Once detail arrives,
 * updateOrderDetail fills the views and, for a payable amount above zero, starts a 5-second timer
 * that quietly polls pay status. A success found by polling, by a push event or by a button tap
 * shows a dialog whose OK leads to appraisal or, for hail orders, to the main page.
 * finish_trip_fail, mOrderDetail and is_paypay_ao_pay_success decide what each button click does.
 */
package com.zs.driver.main.trip;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.DateUtil;
import com.zs.baseutils.StrUtil;
import com.zs.bean.order.FareDetail;
import com.zs.bean.order.OrderDetail;
import com.zs.bean.order.Query_trip_pay_status_result;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.order.Query_trip_detail_request;
import com.zs.driver.dataprovider.request.order.Query_trip_pay_status_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_pay_confirm_request;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.dialog.TopImageDialog;
import com.zs.driver.main.AppraiseActivity;
import com.zs.driver.main.MainActivity;
import com.zs.driver.main.contract.TripPayConfirmContract;
import com.zs.driver.main.presenter.TripPayConfirmPresenter;
import com.zs.driver.push.PushMessage;
import com.zs.driver.utils.LanguageUtils;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripPayConfirmActivity extends BaseNetWorkActivity<TripPayConfirmPresenter> implements TripPayConfirmContract.View {
    private boolean request_order_detail_enable = true;
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.fare)
    TextView mFare;
    @BindView(R.id.successStatus)
    ImageView mSuccessStatus;
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.ordersId)
    TextView mOrdersId;
    @BindView(R.id.startLocation)
    TextView mStartLocation;
    @BindView(R.id.endLocation)
    TextView mEndLocation;
    @BindView(R.id.chargeTitle)
    TextView mChargeTitle;
    @BindView(R.id.locationContainer)
    LinearLayout mLocationContainer;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.carType)
    TextView mCarType;
    @BindView(R.id.fareContainer)
    LinearLayout mFareContainer;
    /**
     * Trip id from the "TripId" extra, or from the end-trip request when retrying; 0 means none,
     * and no detail or pay-status request is built while it is 0.
     */
    private long mTripId;
    @BindView(R.id.totalFare)
    IconTextRow mTotalFare;
    @BindView(R.id.orderFareContainer)
    LinearLayout mOrderFareContainer;
    @BindView(R.id.result)
    TextView mResult;
    @BindView(R.id.checkPayPayAp)
    TextView mCheckPayPayAp;
    @BindView(R.id.resultContainer)
    LinearLayout mResultContainer;

    /**
     * Built in initData only when a trip id is known; while it stays null, every detail query is
     * skipped.
     */
    private Query_trip_detail_request mQuery_trip_detail_request;
    /**
     * Null until the first non-null detail arrives; while null, both buttons re-request detail
     * instead of acting on the payment.
     */
    private OrderDetail mOrderDetail;
    private Driver_end_trip_request mDriver_end_trip_request;
    /**
     * True while ending the trip still has to be sent to the server; only a successful end-trip
     * callback clears it.
     */
    private boolean finish_trip_fail;
    /**
     * Set by the last pay-status dialog; once true, the status button skips the server query and
     * goes straight to confirmation.
     */
    private boolean is_paypay_ao_pay_success;
    /**
     * Polls pay status every 5 seconds; resetTimer cancels any running one before a new one
     * starts, so at most one is active.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected TripPayConfirmPresenter createPresenter() {
        return new TripPayConfirmPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mTripId = getIntent().getLongExtra("TripId", 0);
        finish_trip_fail = getIntent().getBooleanExtra("finish_trip_fail", false);
        mDriver_end_trip_request = getIntent().getParcelableExtra("driver_end_trip_request");
        // Stamps the end time as now and sends it, then takes the trip id from the request,
        // overriding the extra, and starts the 3000 ms job whose onTimeUp re-sends the request
        // until it succeeds.
        if (finish_trip_fail && mDriver_end_trip_request != null) {
            mDriver_end_trip_request.setEndDate(System.currentTimeMillis());
            getPresenter().driver_end_trip(mDriver_end_trip_request, true);
            mTripId = mDriver_end_trip_request.getTripId();
            startScheduleJob(3000);
        }
        if (mTripId != 0) {
            mQuery_trip_detail_request = new Query_trip_detail_request(mTripId);
            // Until detail arrives, the result button shows the next label; setConfirmPay(true) is
            // set on the request before any query is sent.
            mResult.setVisibility(View.VISIBLE);
            mResult.setText(R.string.next);
            mQuery_trip_detail_request.setConfirmPay(true);
        }
        // While ending the trip is still pending, detail is loaded only after it succeeds, from
        // on_driver_end_trip_callback.
        if (!finish_trip_fail && mQuery_trip_detail_request != null) {
            getPresenter().query_trip_detail(mQuery_trip_detail_request);
        }
        Locale currentUseLocale = LanguageUtils.getCurrentUseLocale(this);
        if (currentUseLocale != null) {
            // Compares the language code with "PT" ignoring case, so a Portuguese locale gets a
            // smaller 13sp status button label.
            if ("pt".toUpperCase().equalsIgnoreCase(currentUseLocale.getLanguage())) {
                mCheckPayPayAp.setTextSize(13f);
            }
        }
        mCheckPayPayAp.setText(R.string.查询PAYPAY支付结果);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Result button order: finish the trip first, then load detail, and only with detail
        // loaded send the payment confirmation; throttleFirst drops extra taps within one second.
        RxView.clicks(mResult)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (finish_trip_fail && mDriver_end_trip_request != null) {
                        mDriver_end_trip_request.setEndDate(System.currentTimeMillis());
                        getPresenter().driver_end_trip(mDriver_end_trip_request, true);
                    } else if (mOrderDetail == null && mQuery_trip_detail_request != null) {
                        getPresenter().query_trip_detail(mQuery_trip_detail_request);
                    } else {
                        // 司机通知已收费
                        Driver_pay_confirm_request driver_pay_confirm_request = new Driver_pay_confirm_request(mTripId);
                        getPresenter().driver_pay_confirm(driver_pay_confirm_request);
                    }
                });
        // Status button takes the same first two steps; with detail loaded it confirms at once if
        // a success dialog was already shown, otherwise it queries pay status and shows the dialog
        // even on failure.
        RxView.clicks(mCheckPayPayAp)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (finish_trip_fail && mDriver_end_trip_request != null) {
                        mDriver_end_trip_request.setEndDate(System.currentTimeMillis());
                        getPresenter().driver_end_trip(mDriver_end_trip_request, true);
                    } else if (mOrderDetail == null && mQuery_trip_detail_request != null) {
                        getPresenter().query_trip_detail(mQuery_trip_detail_request);
                    } else if (is_paypay_ao_pay_success) {
                        on_driver_pay_confirm_callback(true);
                    } else {
                        query_trip_pay_status();
                    }
                });

    }

    private void query_trip_pay_status() {
        query_trip_pay_status(true);
    }

    /**
     * show_result false, used by the poll timer, hides results that are not successful; nothing is
     * sent without a trip id.
     */
    private void query_trip_pay_status(boolean show_result) {
        if (mTripId != 0) {
            Query_trip_pay_status_request request = new Query_trip_pay_status_request(mTripId);
            getPresenter().query_trip_pay_status(request, show_result);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trip_pay_confirm;
    }

    @Override
    protected void onDestroy() {
        // Cancels the poll timer so it stops querying once the screen is gone.
        resetTimer();
        super.onDestroy();
    }

    @Override
    public void onTimeUp(int times) {
        super.onTimeUp(times);
        if (finish_trip_fail && mDriver_end_trip_request != null) {
            mDriver_end_trip_request.setEndDate(System.currentTimeMillis());
            getPresenter().driver_end_trip(mDriver_end_trip_request, true);
        }
        if (!finish_trip_fail && mQuery_trip_detail_request != null && mOrderDetail == null) {
            getPresenter().query_trip_detail(mQuery_trip_detail_request);
        }
        if (times > 3) {
            stopScheduleJob();
            if (mOrderDetail == null) {
                mResult.setText(R.string.响应失败点击重试);
            }
        }
    }

    /**
     * Overload with an empty error code, used for local success paths such as dialog
     * confirmations.
     */
    public void on_driver_pay_confirm_callback(boolean success) {
        on_driver_pay_confirm_callback(success, "");
    }

    @Override
    public void on_driver_pay_confirm_callback(boolean success, String errorCode) {
        // Success with detail leaves the screen: hail orders return to the main page, others go to
        // appraisal; success without detail does nothing.
        if (success && mOrderDetail != null) {
            if (mOrderDetail.isHail()) {
                openMainPage();
            } else {
                appraise();
            }
        }
        if (!success) {
            // On failure, only this error code is handled: a dialog whose OK button treats the
            // payment as confirmed.
            if ("LBL_PAY_PAY_SUCCESS_NOT_PAY_AGAIN".equalsIgnoreCase(errorCode)) {
                showPayPayPayAlreadySuccessDialog();
            }
        }
    }

    /**
     * Hands the detail to AppraiseActivity and closes this screen so it does not stay on the back
     * stack.
     */
    private void appraise() {
        if (mOrderDetail != null) {
            Launcher.with(this, AppraiseActivity.class).putExtra("orderDetail", mOrderDetail).execute();
            finish();
        }
    }

    private void showPayPayPayAlreadySuccessDialog() {
        String msg = getString(R.string.paypay支付成功无需支付);
        SmartDialog.solo(this)
                .setMessage(msg)
                .setTitle(R.string.支付结果)
                .setPositive(R.string.sure, dialog -> {
                    on_driver_pay_confirm_callback(true);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void on_driver_end_trip_callback(Driver_end_trip_request driver_end_trip_request, String errorCode, boolean success) {
        if (success) {
            finish_trip_fail = false;
            stopScheduleJob();
            mDriver_end_trip_request = null;

            if (mQuery_trip_detail_request != null) {
                getPresenter().query_trip_detail(mQuery_trip_detail_request);
            }
        }
    }

    @Override
    public void on_query_trip_detail_callback(OrderDetail orderDetail) {
        // A null detail starts the 3-second job again so that onTimeUp retries the query.
        if (orderDetail != null) {
            updateOrderDetail(orderDetail);
        } else {
            startScheduleJob(3000);
        }
    }

    @Override
    public void on_query_trip_pay_status_callback(Query_trip_pay_status_result query_trip_pay_status_result, boolean show_result) {
        if (query_trip_pay_status_result != null) {
            // Pay status "S" in any case counts as success. A failure from a silent poll is
            // dropped; a failure the driver asked for, or any success, shows the dialog.
            boolean is_success = "S".equalsIgnoreCase(query_trip_pay_status_result.getPayStatus());
            if (!is_success && !show_result) {
                return;
            }
            showPayPayPayResultDialog(is_success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePaySuccessEvent(PushMessage pushMessage) {
        // Only a "PayStatusNotify" push with status "S" acts, and it re-checks with the server
        // rather than trusting the push, showing the dialog even if the result is not successful.
        if (pushMessage != null && "PayStatusNotify".equalsIgnoreCase(pushMessage.getMessage()) && "S".equalsIgnoreCase(pushMessage.getPayStatus())) {
            query_trip_pay_status();
        }
    }

    private void showPayPayPayResultDialog(boolean is_success) {
        // Records the outcome for the status button; a success also stops polling.
        is_paypay_ao_pay_success = is_success;
        if (is_success) {
            resetTimer();
        }

        // Failure text and icon by default, replaced on success, where the payable amount is added
        // on a new line when detail is known.
        String message_text = getString(R.string.PAYPAYAO支付未成功);
        int imageResId = R.drawable.ic_red_warn;

        if (is_success) {
            message_text = getString(R.string.乘客使用PAYPAYAO完成支付);
            if (mOrderDetail != null) {
                message_text += "\n" + mOrderDetail.getPayable();
            }
            imageResId = R.drawable.ic_success_green;
        }

        TopImageDialog topImageDialog = new TopImageDialog(TripPayConfirmActivity.this);
        topImageDialog.setContent(message_text);
        topImageDialog.setImageResId(imageResId);
        topImageDialog.setDialogClickListener(new OnDialogClickListener<Object, SmartDialog>() {
            @Override
            public void onPositive(Object o, SmartDialog smartDialog) {
                smartDialog.dismiss();
                // Only the OK of a success dialog moves on; for a failure it just closes the
                // dialog.
                if (is_success) {
                    on_driver_pay_confirm_callback(true);
                }
            }

            @Override
            public void onNegative(SmartDialog dialog, SmartDialog smartDialog) {

            }
        });

        SmartDialog.solo(this)
                .setCustomViewController(topImageDialog)
                .setMessage(message_text)
                .show();

    }

    private void openMainPage() {
        // CLEAR_TASK together with NEW_TASK removes this and every other activity in the task, so
        // MainActivity starts fresh with restart_on_line set.
        Launcher.with(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("restart_on_line", true)
                .execute();
        TripPayConfirmActivity.this.finish();
    }

    private void updateOrderDetail(OrderDetail orderDetail) {
        // Stored first so that the button handlers switch to their confirm actions.
        mOrderDetail = orderDetail;

        String ordersId = getString(R.string.出行订单号, orderDetail.getRideNo());
        mOrdersId.setText(ordersId);

        String time = DateUtil.format(orderDetail.getTripRequestDate());
        mTime.setText(time);

        mStartLocation.setText(orderDetail.getsAddress());
        mEndLocation.setText(orderDetail.getdAddress());

        mTotalFare.setSubText(orderDetail.getSubTotal());
        // The subtotal row is hidden when the server sends no subtotal.
        if (TextUtils.isEmpty(orderDetail.getSubTotal())) {
            mTotalFare.setVisibility(View.GONE);
        }

        String carType = getString(R.string.应收费用);
        String vehicleType = orderDetail.getVehicleType();
        if (!TextUtils.isEmpty(vehicleType)) {
            carType = getString(R.string.应收费用) + "( " + vehicleType + " )";
        }
        mCarType.setText(carType);

        // A payable amount above zero shows the status button and starts polling. With
        // Long.MAX_VALUE as the duration, the timer ticks every 5000 ms until resetTimer cancels
        // it, and each tick polls without showing failures.
        if (orderDetail.getPayableFormat() > 0) {
            mCheckPayPayAp.setVisibility(View.VISIBLE);
            resetTimer();
            mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    query_trip_pay_status(false);
                }

                @Override
                public void onFinish() {
                }
            };
            mCountDownTimer.start();
        } else {
            mCheckPayPayAp.setVisibility(View.GONE);
        }

        List<FareDetail> fareDetails = orderDetail.getFareDetailList();
        // Each non-null fare line becomes a row added to mFareContainer in list order; null
        // entries are skipped, and an empty or null list hides both fare containers.
        if (fareDetails != null && !fareDetails.isEmpty()) {
            int count = fareDetails.size();
            for (int index = 0; index < count; index++) {
                FareDetail fareDetail = fareDetails.get(index);
                if (fareDetail != null) {
                    IconTextRow iconTextRow = new IconTextRow(this);

                    String color = fareDetail.getColor();
                    if (!TextUtils.isEmpty(color)) {
                        // Colors may arrive without the leading '#', so "FF0000" becomes
                        // "#FF0000"; when strToColor returns 0, the row keeps its default colors.
                        if (!color.startsWith("#")) {
                            color = "#" + color;
                        }
                        int textColor = StrUtil.strToColor(color);
                        if (textColor != 0) {
                            iconTextRow.setTextColor(textColor);
                            iconTextRow.setSubTextColor(textColor);
                        }
                    }

                    iconTextRow.setText(fareDetail.getName());
                    iconTextRow.setSubText(fareDetail.getValue());
                    if (fareDetail.isBold()) {
                        iconTextRow.setTextTypeface(Typeface.DEFAULT_BOLD);
                        iconTextRow.setSubTextTypeface(Typeface.DEFAULT_BOLD);
                    }
                    mFareContainer.addView(iconTextRow);

                    // Optional divider after the row, full width and 1 px high.
                    if (fareDetail.isDisplaySeperator()) {
                        View view = new View(this);
                        view.setBackgroundColor(ContextCompat.getColor(this, R.color.common_diver));
                        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        mFareContainer.addView(view, linearLayoutParam);
                    }
                }
            }
            mOrderFareContainer.setVisibility(View.VISIBLE);
        } else {
            mFareContainer.setVisibility(View.GONE);
            mOrderFareContainer.setVisibility(View.GONE);
        }

        // For isPayByOrag the status button is hidden and the payable amount shows with a green
        // hint at 0.5 ratio. Otherwise the result button shows the collect text, with every
        // underscore replaced by " & ", so "A_B" becomes "A & B".
        if (orderDetail.isPayByOrag()) {
            mCheckPayPayAp.setVisibility(View.GONE);
            mResult.setText(R.string.next);
            String hint = "\n" + getString(R.string.zuZhiZHifuHint);
            int color = ContextCompat.getColor(this, R.color.green);
            SpannableString spannableString = StrUtil.mergeTextWithRatioColor(orderDetail.getPayable(), hint, 0.5f, color);
            mFare.setText(spannableString);
        } else {
            String fare = getString(R.string.收取付款, orderDetail.getPayable()).replaceAll("_", " & ");
            mResult.setText(fare);
            mFare.setText(orderDetail.getPayable());

            // When the wallet is short, the fare label shows the collect text followed by a red
            // hint at 0.6 ratio instead of the bare amount.
            if (orderDetail.isWalletNotEnough()) {
                String hint = getString(R.string.乘客钱包不足以支付该费用请收取以上费用);
                int color = ContextCompat.getColor(this, R.color.red);
                SpannableString spannableString = StrUtil.mergeTextWithRatioColor(fare, "\n" + hint, 0.6f, color);
                mFare.setText(spannableString);
            }
        }
    }

    private void resetTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Empty on purpose: the back key does nothing, so the screen is left only through the
     * confirmation paths.
     */
    @Override
    public void onBackPressed() {
    }
}
