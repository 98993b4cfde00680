/*
 * Shows one driver trip's details. initView reads a trip id from the launching intent and asks the
 * presenter for that order, and the reply arrives through on_query_driver_order_detail_callback,
 * which writes the result into nine bound text views. No request is sent when the id is missing or
 * zero.
 */
package com.zs.driver.main.trip;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zs.bean.other.TripDetail;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.trip.Query_driver_order_detail_request;
import com.zs.driver.main.contract.TripDetailContract;
import com.zs.driver.main.presenter.TripDetailPresenter;

public class TripDetailActivity extends BaseNetWorkActivity<TripDetailPresenter> implements TripDetailContract.View {
    /**
     * Package-private rather than private so that TripDetailActivity_ViewBinding, in the same
     * package, can assign it.
     */
    @BindView(R.id.rideNo)
    TextView mRideNo;
    @BindView(R.id.fare)
    TextView mFare;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.passengerName)
    TextView mPassengerName;
    @BindView(R.id.startAddress)
    TextView mStartAddress;
    @BindView(R.id.endAddress)
    TextView mEndAddress;
    @BindView(R.id.driverName)
    TextView mDriverName;
    @BindView(R.id.lpe)
    TextView mLpe;
    @BindView(R.id.seatNum)
    TextView mSeatNum;

    private Query_driver_order_detail_request mQuery_driver_order_detail_request;

    @Override
    protected TripDetailPresenter createPresenter() {
        // The presenter gets this activity as its view, which is how the detail result reaches the
        // callback below.
        return new TripDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing "TripId" extra gives the default 0, which the next check treats as no trip.
        long tripId = getIntent().getLongExtra("TripId", 0);
        if (tripId != 0) {
            mQuery_driver_order_detail_request = new Query_driver_order_detail_request(tripId);
            getPresenter().query_driver_order_detail(mQuery_driver_order_detail_request);
        }
    }

    @Override
    public void on_query_driver_order_detail_callback(TripDetail tripDetail) {
        // On a null result nothing changes, and the views keep the text set by the layout.
        if (tripDetail != null) {
            mRideNo.setText(tripDetail.getRideNo());
            mFare.setText(tripDetail.getPriceDetailStr());
            mTime.setText(tripDetail.getDriverArriveDateTime());
            // The name is built as last name, one space, then first name; the driver name below
            // uses the same order.
            String name = tripDetail.getPassengerLastName() + " " + tripDetail.getPassengerFirstName();
            mPassengerName.setText(name);
            mStartAddress.setText(tripDetail.getFromAddress());
            mEndAddress.setText(tripDetail.getEndAddress());
            String driverName = tripDetail.getDriverLastName() + " " + tripDetail.getDriverFirstName();
            mDriverName.setText(driverName);
            mLpe.setText(tripDetail.getVehicleLicensePlate());
            // String.valueOf hands setText text, so a numeric count such as 4 shows as "4" instead
            // of being taken as a string resource id.
            mSeatNum.setText(String.valueOf(tripDetail.getSeatsNum()));
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trip_detail;
    }
}
