/*
 * The status passed in the arguments sets both the query type and how every row is drawn. One
 * query request object holds the paging state: refresh sets it to page 1, and each result moves it
 * on only while the server reports more pages. Starting or cancelling a trip goes through a dialog
 * and then the presenter. A successful cancel reloads the list, and an active new trip clears the
 * activity stack and opens the arrival screen.
 */
package com.zs.driver.wallet.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zs.baseutils.ActivityManager;
import com.zs.baseutils.DateUtil;
import com.zs.baseutils.Display;
import com.zs.bean.BaseOrderListBean;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.order.OrderDetail;
import com.zs.driver.base.BaseNetWorkFragment;
import com.zs.driver.dataprovider.request.order.Query_driver_order_list_request;
import com.zs.driver.dataprovider.request.trip.Cancel_trip_request;
import com.zs.driver.dataprovider.request.trip.Driver_generate_trip_request;
import com.zs.driver.dialog.ChooseCancelReasonController;
import com.zs.driver.dialog.CustomDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.OrdersDetailActivity;
import com.zs.driver.main.trip.TripArrivedActivity;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.OnDialogClickListener;
import com.zs.driver.wallet.contract.OrderListContract;
import com.zs.driver.wallet.presenter.OrderListPresenter;

import java.util.List;

import production.tleva.driver.R;

/**
 * Lists the driver's orders for one status, pages through them using the server's hasNext flag,
 * and lets the driver start or cancel a pending trip.
 */
public class OrderFragment extends BaseNetWorkFragment<OrderListPresenter> implements OrderListContract.View {
    /**
     * These values are passed to newInstance, and the adapter compares them ignoring case.
     */
    public static final String ORDER_STATUS_Complete = "Complete";
    public static final String ORDER_STATUS_Pending = "Pending";
    public static final String ORDER_STATUS_Canceled = "Canceled";

    private static final String KEY_order_status = "order_status";
    private static final int DEFAULT_CURRENT_PAGE = 1;

    /**
     * Replaced by the argument whenever arguments exist; that value is null if the key is absent.
     */
    private String mOrderStatus = ORDER_STATUS_Complete;

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private OrderAdapter mOrderAdapter;
    /**
     * One request is shared by refresh and load-more, and its current page is the fragment's only
     * paging state.
     */
    private Query_driver_order_list_request mQuery_driver_order_list_request;

    public static OrderFragment newInstance(final String orderStatus) {

        Bundle args = new Bundle();
        args.putString(KEY_order_status, orderStatus);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResID() {
        return com.zs.driver.R.layout.layout_smart_recycle;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mOrderAdapter = new OrderAdapter(getActivity());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mOrderAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            mOrderStatus = arguments.getString(KEY_order_status);
            // The adapter needs the status before any rows are bound, because the status decides
            // whether rows show their bottom container.
            mOrderAdapter.setOrderStatus(mOrderStatus);
        }

        mQuery_driver_order_list_request = new Query_driver_order_list_request();
        mQuery_driver_order_list_request.setCurrentPage(DEFAULT_CURRENT_PAGE);
        mQuery_driver_order_list_request.setType(mOrderStatus);

        mQuery_driver_order_list_request.setDistinguishCanceled(true);
        // The first page is loaded here; later pages come from load-more using the same request.
        getPresenter().query_driver_order_list(mQuery_driver_order_list_request);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is not reset here: the counter already points at the next page, and
                // load-more is switched off once hasNext is false.
                getPresenter().query_driver_order_list(mQuery_driver_order_list_request);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on because an earlier last page may have switched it
                // off.
                mSmartRefreshLayout.setEnableLoadMore(true);
                mQuery_driver_order_list_request.setCurrentPage(DEFAULT_CURRENT_PAGE);
                getPresenter().query_driver_order_list(mQuery_driver_order_list_request);
            }
        });

        mOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OrderDetail orderDetail = (OrderDetail) adapter.getItem(position);
                // Only orders whose own status is "past" open the detail screen; taps on other
                // rows do nothing.
                if (orderDetail != null && "past".equals(orderDetail.getStatus())) {
                    Launcher.with(getActivity(), OrdersDetailActivity.class)
                            .putExtra("orderDetail", orderDetail)
                            .execute();
                }
            }
        });

        // Only these two child views send clicks to the listener below.
        mOrderAdapter.addChildClickViewIds(com.zs.driver.R.id.cancelTrip, com.zs.driver.R.id.startTrip);
        mOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int id = view.getId();
                // May be null. startTrip and cancelTrip check for it.
                OrderDetail orderDetail = (OrderDetail) adapter.getItem(position);
                if (com.zs.driver.R.id.cancelTrip == id) {
                    cancelTrip(orderDetail);
                } else if (com.zs.driver.R.id.startTrip == id) {
                    startTrip(orderDetail);
                }
            }
        });
    }

    @Override
    public void on_query_driver_order_list_callback(BaseOrderListBean<List<OrderDetail>> orderListBean) {

        if (orderListBean != null) {
            boolean hasNext = orderListBean.isHasNext();
            List<OrderDetail> orderDetailList = orderListBean.getTripInfoList();
            int currentPage = mQuery_driver_order_list_request.getCurrentPage();
            // Page 1 replaces the rows, so a refresh, or the reload after a cancel, does not
            // duplicate them; any other page is appended.
            if (currentPage == DEFAULT_CURRENT_PAGE) {
                mOrderAdapter.getData().clear();
                mOrderAdapter.setList(orderDetailList);
            } else {
                mOrderAdapter.addData(orderDetailList);
            }
            // The counter moves on only while hasNext is true. For example, page 1 with hasNext
            // true sets it to 2. Page 2 with hasNext false keeps it at 2 and turns load-more off
            // until the next refresh.
            if (!hasNext) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mQuery_driver_order_list_request.setCurrentPage(currentPage + 1);
            }
        }
        // Spinners stop even on a null result, and the page counter then stays as it was.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Opens a bottom sheet of cancel reasons. The request is built only when a reason is picked,
     * and it carries this order's trip id and the chosen reason.
     */
    private void cancelTrip(OrderDetail orderDetail) {
        if (orderDetail != null) {
            ChooseCancelReasonController chooseCancelReasonController = new ChooseCancelReasonController(getActivity());
            chooseCancelReasonController.setCancelReasonOnItemClickListener((position, cancelReason) -> {
                Cancel_trip_request cancel_trip_request = new Cancel_trip_request();
                cancel_trip_request.setTripId(orderDetail.getTripId());
                cancel_trip_request.setCancelReason(cancelReason);
                getPresenter().cancel_trip(cancel_trip_request);
            });
            SmartDialog.solo(getActivity())
                    .setCancelableOnTouchOutside(true)
                    .setWindowGravity(Gravity.BOTTOM)
                    .setWidthScale(1)
                    .setCustomViewController(chooseCancelReasonController)
                    .show();
        }
    }

    @Override
    public void on_cancel_trip_callback(Cancel_trip_request request) {
        // The cancelled order leaves this list, which is reloaded from page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Only an Active trip moves on. Every activity tracked by ActivityManager is finished, the
     * arrival screen opens with the new trip id, and the host activity is finished if it is still
     * attached. Any other status does nothing.
     */
    @Override
    public void on_driver_generate_trip_callback(UserInfo.TripBean tripBean) {
        if (tripBean != null) {
            final String iActive = tripBean.getiActive();
            if ("Active".equals(iActive)) {
                //行程成功
                ActivityManager.finishAllActivity();
                Launcher.with(this, TripArrivedActivity.class)
                        .putExtra("TripId", tripBean.getTripId())
                        .execute();

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Asks for confirmation in a dialog that a touch outside cannot dismiss. Only the positive
     * button sends the start request.
     */
    private void startTrip(final OrderDetail orderDetail) {
        if (orderDetail != null) {
            CustomDialogController customDialogController = new CustomDialogController(getActivity());
            customDialogController.setTitleText(com.zs.driver.R.string.开始行程);
            SmartDialog.solo(getActivity())
                    .setCancelableOnTouchOutside(false)
                    .setCustomViewController(customDialogController)
                    .show();
            customDialogController.setOnDialogClickListener(new OnDialogClickListener<Object, Object>() {
                @Override
                public void onPositive(Object dataReserved, SmartDialog dialog) {

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    Driver_generate_trip_request request = new Driver_generate_trip_request();
                    // The order's trip id is sent as the booking id of the new trip.
                    request.setCabBookingId(orderDetail.getTripId());
                    getPresenter().driver_generate_trip(request);
                }

                @Override
                public void onNegative(Object dataReserved, SmartDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Binds one order per row. The status is set once for the whole list, so convert takes the
     * same branch for every row.
     */
    private static class OrderAdapter extends BaseQuickAdapter<OrderDetail, BaseViewHolder> {

        private Context mContext;
        /**
         * The green start marker and red end marker are built once and shared by every row, not
         * rebuilt on each bind.
         */
        private Drawable mStartDrawable;
        private Drawable mEndDrawable;
        private String mOrderStatus;

        public OrderAdapter(Context context) {
            super(com.zs.driver.R.layout.row_order_list);
            this.mContext = context;

            int start_color = ContextCompat.getColor(this.mContext, com.zs.driver.R.color.green);
            int end_color = ContextCompat.getColor(this.mContext, com.zs.driver.R.color.red);
            // The marker size is 7 dp converted to pixels and cut down to an int.
            int dp = (int) Display.dp2Px(7, mContext.getResources());

            mStartDrawable = DrawableHelper.getOvalDrawable(start_color, dp);
            mEndDrawable = DrawableHelper.getOvalDrawable(end_color, dp);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderDetail orderDetail) {

            TextView orderRideNo = holder.getView(com.zs.driver.R.id.orderRideNo);
            TextView orderStatus = holder.getView(com.zs.driver.R.id.orderStatus);
            TextView time = holder.getView(com.zs.driver.R.id.time);
            TextView startAddress = holder.getView(com.zs.driver.R.id.startAddress);
            TextView endAddress = holder.getView(com.zs.driver.R.id.endAddress);
            ViewGroup bottomContainer = holder.getView(com.zs.driver.R.id.bottomContainer);

            // Completed and canceled lists hide each row's bottom container. Pending, and any
            // other status, keep it and set the waiting label.
            if (ORDER_STATUS_Complete.equalsIgnoreCase(mOrderStatus) || ORDER_STATUS_Canceled.equalsIgnoreCase(mOrderStatus)) {
                bottomContainer.setVisibility(View.GONE);
            } else {
                orderStatus.setText(com.zs.driver.R.string.等待);
            }

            // For example, vehicle type "Sedan" and ride number "1024" show as "Sedan #1024".
            orderRideNo.setText(orderDetail.getVehicleType() + " #" + orderDetail.getRideNo());
            time.setText(DateUtil.format(orderDetail.getTripRequestDate(), "yyyy-MM-dd HH:mm:ss"));
            startAddress.setCompoundDrawablesWithIntrinsicBounds(mStartDrawable, null, null, null);
            startAddress.setText(orderDetail.getsAddress());
            endAddress.setCompoundDrawablesWithIntrinsicBounds(mEndDrawable, null, null, null);
            endAddress.setText(orderDetail.getdAddress());
        }

        /**
         * Does not redraw rows already shown; they change only when bound again.
         */
        public void setOrderStatus(String orderStatus) {
            this.mOrderStatus = orderStatus;
        }
    }
}
