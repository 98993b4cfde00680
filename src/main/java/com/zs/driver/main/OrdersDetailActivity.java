/*
 * Shows one trip's details. It reads a trip id, an action type and an optional parcelled
 * OrderDetail from the starting Intent. The detail is drawn either straight from the parcel or
 * after the presenter's query_trip_detail call returns through on_query_trip_detail_callback.
 * updateOrderDetail does all drawing and stores the detail in mOrderDetail, which the wallet,
 * route and appraise launches later read. In "collect_fees" mode back navigation is blocked and
 * the result button confirms payment; on success the appraise screen opens and this one finishes.
 */
package com.zs.driver.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.DateUtil;
import com.zs.baseutils.StrUtil;
import com.zs.bean.JsonUtil;
import com.zs.bean.NumberUtils;
import com.zs.bean.order.FareDetail;
import com.zs.bean.order.OrderDetail;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.GlideApp;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.order.Query_trip_detail_request;
import com.zs.driver.dataprovider.request.trip.Driver_end_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_pay_confirm_request;
import com.zs.driver.main.contract.OrderDetailContract;
import com.zs.driver.main.presenter.OrderDetailPresenter;
import com.zs.driver.map.TripRouteActivity;
import com.zs.driver.utils.Launcher;
import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;
import com.zs.driver.wallet.TripWalletActivity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class OrdersDetailActivity extends BaseNetWorkActivity<OrderDetailPresenter> implements OrderDetailContract.OrderView {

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
    @BindView(R.id.ratingBar)
    AppCompatRatingBar mRatingBar;

    @BindView(R.id.carType)
    TextView mCarType;
    @BindView(R.id.fareContainer)
    LinearLayout mFareContainer;

    @BindView(R.id.totalFare)
    IconTextRow mTotalFare;

    @BindView(R.id.orderFareContainer)
    LinearLayout mOrderFareContainer;
    /**
     * Trip id from the "TripId" extra, replaced by the parcelled detail's id when a parcel is
     * present; 0 means no trip, so no query is built and the wallet button does nothing.
     */
    private long mTripId;
    /**
     * Action type from the "Order_action_type" extra; only "collect_fees", in any case, changes
     * behaviour.
     */
    private String mOrderType;

    @BindView(R.id.result)
    TextView mResult;

    @BindView(R.id.lookTripWalletRecord)
    TextView mLookTripWalletRecord;
    /**
     * Last detail drawn, null until updateOrderDetail first runs; the wallet and route actions
     * check for null, while the appraise launch passes it as it is.
     */
    private OrderDetail mOrderDetail;
    /**
     * Kept so the same query, with its confirm-pay flag, can be sent again after a successful
     * end-trip callback; it stays null when mTripId is 0.
     */
    private Query_trip_detail_request mQuery_trip_detail_request;

    /**
     * False only in collect_fees mode, where onBackPressed then ignores the back key.
     */
    private boolean canBack = true;
    /**
     * Cleared when the Intent carries a detail whose status is not "past", so initData then skips
     * the network query.
     */
    private boolean request_order_detail_enable = true;
    @BindView(R.id.tripTotalFare)
    IconTextRow mTripTotalFare;
    @BindView(R.id.fareProportion)
    IconTextRow mFareProportion;
    @BindView(R.id.totalFare222)
    IconTextRow mTotalFare222;
    @BindView(R.id.totalFareContainer)
    RelativeLayout mTotalFareContainer;

    /**
     * The presenter gets this activity as its view, so its results come back through the
     * on_..._callback methods below.
     */
    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * The parcel is read after the plain extras, so its trip id overrides "TripId". The
     * collect_fees setup runs before the query, so the request already carries
     * setConfirmPay(true). Example: a parcel whose status is not "past", with action
     * "collect_fees", is drawn at once and the back key is blocked, but no query is sent.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and 0 is treated as no trip below.
        mTripId = intent.getLongExtra("TripId", 0);
        mOrderType = intent.getStringExtra("Order_action_type");

        OrderDetail orderDetail = intent.getParcelableExtra("orderDetail");
        if (orderDetail != null) {
            mTripId = orderDetail.getTripId();
            mTitleBar.setTitle(R.string.订单详情);

            // A "past" trip is not drawn from the parcel. It waits for the query result. Any other
            // trip is drawn from the parcel and not queried again.
            if (!"past".equals(orderDetail.getStatus())) {
                request_order_detail_enable = false;
                updateOrderDetail(orderDetail);
            }
        }

        // Without a trip id no request object exists, so on_driver_end_trip_callback cannot
        // re-query either.
        if (mTripId != 0){
            mQuery_trip_detail_request = new Query_trip_detail_request(mTripId);

            // equalsIgnoreCase returns false for a null argument, so a missing action extra leaves
            // the normal mode.
            if ("collect_fees".equalsIgnoreCase(mOrderType)) {
                mResult.setText(R.string.next);
                mQuery_trip_detail_request.setConfirmPay(true);
                mTitleBar.setBackFeature(false);
                canBack = false;
            }

            if (request_order_detail_enable) {
                getPresenter().query_trip_detail(mQuery_trip_detail_request);
            }
        }
    }


    /**
     * Both buttons use RxView click streams with throttleFirst, so taps repeated within one second
     * produce a single action.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        super.initListener();
        RxView.clicks(mResult)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {

                        // Pay confirmation needs only mTripId; its result arrives in
                        // on_driver_pay_confirm_callback.
                        Driver_pay_confirm_request pay_confirm_request = new Driver_pay_confirm_request(mTripId);
                        getPresenter().driver_pay_confirm(pay_confirm_request);
                    }
                });


        RxView.clicks(mLookTripWalletRecord)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The wallet screen gets the trip id, plus the ride number or null when no
                        // detail has been drawn yet.
                        if (mTripId != 0){
                            Launcher.with(OrdersDetailActivity.this, TripWalletActivity.class)
                                    .putExtra("TripId",mTripId)
                                    .putExtra("data",mOrderDetail != null ? mOrderDetail.getRideNo() : null)
                                    .execute();
                        }
                    }
                });


        // Long-press opens the route view only when the drawn detail has fee points; returning
        // false otherwise leaves the long-press unconsumed.
        mSuccessStatus.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOrderDetail != null && !TextUtils.isEmpty(mOrderDetail.getCalFeePoints())){
                    Launcher.with(OrdersDetailActivity.this, TripRouteActivity.class)
                            .putExtra("orderDetail",mOrderDetail)
                            .execute();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * While canBack is false the back key is swallowed, so in collect_fees mode the driver can
     * only leave through a successful pay confirmation.
     */
    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }


    /**
     * A null result is ignored, and whatever was drawn before stays on screen.
     */
    @Override
    public void on_query_trip_detail_callback(OrderDetail orderDetail) {
        if (orderDetail != null) {
            updateOrderDetail(orderDetail);
        }
    }

    /**
     * Finishing after the launch keeps back navigation from the appraise screen from returning
     * here; on failure nothing changes and the button can be pressed again.
     */
    @Override
    public void on_driver_pay_confirm_callback(boolean sucess) {
        if (sucess) {
            // 跳转到评价页
            Launcher.with(this, AppraiseActivity.class)
                    .putExtra("orderDetail", mOrderDetail)
                    .execute();
            finish();
        }
    }

    /**
     * Resending the stored request redraws the screen with fresh data through
     * on_query_trip_detail_callback.
     */
    @Override
    public void on_driver_end_trip_callback(Driver_end_trip_request driver_end_trip_request, String errorCode, boolean success) {
        if (success && mQuery_trip_detail_request != null) {
            // 获取一遍详情
            getPresenter().query_trip_detail(mQuery_trip_detail_request);
        }
    }

    /**
     * May run several times (parcel, query, re-query), each run overwriting the texts; the fare
     * rows are removed before being rebuilt.
     */
    private void updateOrderDetail(OrderDetail orderDetail) {
        mOrderDetail = orderDetail;

        // 行程id

        String format = getString(R.string.出行订单号, orderDetail.getRideNo());
        mOrdersId.setText(format);

        // 接客时间
        String requestDate = DateUtil.format(orderDetail.getTripRequestDate());
        mTime.setText(requestDate);

        // 开始位置
        mStartLocation.setText(orderDetail.getsAddress());

        // 结束位置
        mEndLocation.setText(orderDetail.getdAddress());

        // 总费用
        mTotalFare.setSubText(orderDetail.getSubTotal());
        // An empty or null subtotal hides the whole row.
        if (TextUtils.isEmpty(orderDetail.getSubTotal())) {
            mTotalFare.setVisibility(View.GONE);
        }

        // 应收费用(车型)
        String textlabel = getString(R.string.应收费用);
        // Example: vehicle type "Sedan" gives the label string followed by "( Sedan )"; an empty
        // type leaves the bare label.
        if (!TextUtils.isEmpty(orderDetail.getVehicleType())) {
            textlabel = getString(R.string.应收费用) + "( " + orderDetail.getVehicleType() + " )";
        }
        mCarType.setText(textlabel);


        // An empty rating hides the bar; otherwise the string is parsed by NumberUtils.parseDouble
        // and narrowed to float, so "4.5" shows 4.5 stars.
        if (TextUtils.isEmpty(orderDetail.getAvgRating())) {
            mRatingBar.setVisibility(View.GONE);
        } else {
            mRatingBar.setVisibility(View.VISIBLE);
            double avgRating = NumberUtils.parseDouble(orderDetail.getAvgRating());
            mRatingBar.setRating((float) avgRating);
        }

        // Only past trips show the customer name, last name first, and request the customer image,
        // which arrives later in getFileCallback.
        if ("past".equals(orderDetail.getStatus())) {

            String customerName = orderDetail.getLastName() + " " + orderDetail.getName();
            mHint.setText(customerName);


            if (!TextUtils.isEmpty(orderDetail.getImage())) {
                GetFileRequest getFileRequest = new GetFileRequest(orderDetail.getImage());
                getPresenter().getFile(getFileRequest);
            }
        }

        // These three rows are filled on every draw, whatever the status.
        mTripTotalFare.setSubText(orderDetail.getTripGenerateFare());

        mFareProportion.setSubText(orderDetail.getEarnedProportion());

        mTotalFare222.setSubText(orderDetail.getEnableAmt());





        // 费用明细
        // Rows of an earlier draw are removed first, so a second draw does not repeat them.
        mFareContainer.removeAllViews();
        // Fare rows come from the FareDetail list when it has entries; otherwise they come from
        // the getDetails JSON string parsed into a map.
        List<FareDetail> fareDetailList = orderDetail.getFareDetailList();
        if (fareDetailList != null && !fareDetailList.isEmpty()) {

            final int fareSize = fareDetailList.size();
            for (int i = 0; i < fareSize; i++) {
                FareDetail fareDetail = fareDetailList.get(i);
                // Null entries are skipped, so fewer rows than fareSize may be added.
                if (fareDetail == null) {
                    continue;
                }

                IconTextRow iconTextRow = new IconTextRow(this);

                // 设置颜色
                String color = fareDetail.getColor();
                // A colour without a leading "#" gets one, so "FF0000" becomes "#FF0000" before
                // StrUtil.strToColor; a result of 0 keeps the row's default colours.
                if (!TextUtils.isEmpty(color)) {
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

                // The divider is a full-width view one pixel high, added right after its row.
                if (fareDetail.isDisplaySeperator()) {
                    // 添加分割线
                    View view = new View(this);
                    view.setBackgroundColor(ContextCompat.getColor(this, R.color.common_diver));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    mFareContainer.addView(view, params);
                }

            }

            // With a structured list both the total and the order fare containers show, and the
            // charge title hides.
            mTotalFareContainer.setVisibility(View.VISIBLE);
            mOrderFareContainer.setVisibility(View.VISIBLE);
            mChargeTitle.setVisibility(View.GONE);
        } else {

            // A LinkedHashMap iterates in insertion order, so rows follow the order in which the
            // entries were put into it.
            LinkedHashMap<String, String> linkedHashMap = JsonUtil.fromJson(orderDetail.getDetails(), LinkedHashMap.class);
            if (linkedHashMap != null && !linkedHashMap.isEmpty()) {

                for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {

                    final String key = entry.getKey();
                    final String value = entry.getValue();

                    // A key "eDisplaySeperator" with value "Yes", in any case, adds a divider
                    // instead of a row; every other entry becomes a name/value row.
                    if ("eDisplaySeperator".equalsIgnoreCase(key) && "Yes".equalsIgnoreCase(value)) {
                        View view = new View(this);
                        view.setBackgroundColor(ContextCompat.getColor(this, R.color.common_diver));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        mFareContainer.addView(view, params);
                        continue;
                    }

                    IconTextRow iconTextRow = new IconTextRow(this);
                    iconTextRow.setText(key);
                    iconTextRow.setSubText(value);

                    mFareContainer.addView(iconTextRow);

                }

                mOrderFareContainer.setVisibility(View.VISIBLE);
                mChargeTitle.setVisibility(View.GONE);
            } else {
                // With no fare data at all, both fare containers are hidden.
                mFareContainer.setVisibility(View.GONE);
                mOrderFareContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Drops the bytes when they are null or the activity is destroyed, since Glide rejects a
     * destroyed activity. Otherwise it shows them circle-cropped in the status icon, with the
     * success icon as placeholder.
     */
    @Override
    public void getFileCallback(byte[] data, GetFileRequest getFileRequest) {
        if (data != null && !isDestroyed()) {
            GlideApp.with(this)
                    .load(data)
                    .circleCrop()
                    .placeholder(R.drawable.ic_success_green)
                    .into(mSuccessStatus);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_orders_detail;
    }

    @Override
    public void onUploadFile(UploadFileResult uploadFileResult,File file, String errMsg) {
    }


}
