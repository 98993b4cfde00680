/*
 * Bottom panel for a trip in progress: setTripInfo fills in passenger or vehicle, distance, time
 * and rating, and sets the slide button's text and colour from the trip status. A completed slide
 * is forwarded to the host activity through OnTripListener. The phone, chat and navigation buttons
 * dial the passenger after the CALL_PHONE permission is granted, open ChatActivity with the trip,
 * or open a navigation dialog. Route figures from setDirectionsResult replace the trip's own
 * distance and duration only if they are set before the next setTripInfo call.
 */
package com.zs.driver.main.trip;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.FinanceUtil;
import com.zs.bean.home.TripInfo;
import com.zs.bean.map.DirectionsResult;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.GlideApp;
import com.zs.driver.R;
import com.zs.driver.account.contract.IBaseAlbumContract;
import com.zs.driver.base.BaseNetWorkFragment;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dialog.NavigateDialogController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.main.presenter.TripBottomPresenter;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.rxpermissions.RxPermissions;
import com.zs.driver.view.SlideButton;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class PassengerDetailFragment extends BaseNetWorkFragment<TripBottomPresenter> implements IBaseAlbumContract.IBaseAlbumView, SlideButton.OnSlideListener {
    @BindView(R.id.passengerHeadImage)
    public ImageView mPassengerHeadImage;

    @BindView(R.id.passengerName)
    public TextView mPassengerName;

    @BindView(R.id.time)
    public TextView mTime;

    @BindView(R.id.distance)
    public TextView mDistance;


    @BindView(R.id.slideButton)
    SlideButton mSlideButton;

    @BindView(R.id.ratingBar)
    public AppCompatRatingBar mRatingBar;

    @BindView(R.id.telephoneController)
    ImageView mTelephoneController;

    @BindView(R.id.chatController)
    ImageView mChatController;

    @BindView(R.id.navigationController)
    ImageView mNavigationController;

    @BindView(R.id.cancelController)
    ImageView mCancelController;

    @BindView(R.id.rating)
    TextView mRating;

    @BindView(R.id.topActionContainer)
    public ViewGroup mTopActionContainer;

    private DirectionsResult mDirectionsResult;

    /**
     * Set only when the host activity implements OnTripListener; otherwise slides are not passed
     * on.
     */
    protected OnTripListener mOnTripListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnTripListener) {
            mOnTripListener = (OnTripListener) context;
        }
    }

    @Override
    protected TripBottomPresenter createPresenter() {
        return new TripBottomPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        int color = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        mSlideButton.setBackgroundColor(color);
        String text = getString(R.string.滑动表示到达);
        mSlideButton.setButtonText(text);
        mSlideButton.setOnSlideListener(this);
        GlideApp.with(this)
                .load(R.drawable.ic_default_user_head)
                .circleCrop()
                .into(mPassengerHeadImage);

    }

    @Override
    protected void initListener() {
        super.initListener();
        RxView.clicks(mTelephoneController)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe((unit) -> {
                    if(mTripInfo != null) {
                        String phone = mTripInfo.getPPhone();
                        callPhone(phone);
                    }
                });

        RxView.clicks(mChatController)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe((unit)
                        ->{
                    if(mTripInfo != null) {
                        // Sends the whole TripInfo under the "TripInfo" key, which ChatActivity
                        // reads in initData.
                        Launcher.with(this, ChatActivity.class)
                                .putExtra("TripInfo", mTripInfo)
                                .execute();
                    }
                });

        RxView.clicks(mNavigationController)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe((unit)
                        -> startNavigation());

        RxView.clicks(mPassengerHeadImage)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe((unit)
                        ->{
                        });
    }

    private TripInfo mTripInfo;
    /**
     * Ignores a null trip and calls made before the views are bound (mRating still null). Distance
     * and duration come from the route result when one has been set, otherwise from the trip.
     */
    public void setTripInfo(TripInfo tripInfo) {
        if(tripInfo == null || mRating == null) {
            return;
        }
        mTripInfo = tripInfo;
        double distance = tripInfo.getDistance();
        if(mDirectionsResult != null) {
            distance = mDirectionsResult.getDistance();
        }
        // Metres become kilometres with one decimal place, e.g. 1500 becomes "1.5KM".
        String distanceText = FinanceUtil.divide(distance,1000.0,1).doubleValue() + "KM";
        int duration = (int) tripInfo.getDuration();
        if(mDirectionsResult != null){
            duration = (int) mDirectionsResult.getEta();
        }
        String time = getString(R.string.分钟,duration);
        mDistance.setText(distanceText);
        mTime.setText(time);
        // For a trip marked "Yes" as e-hail, the panel shows the vehicle type and estimated fare
        // with a car marker, and hides the rating bar, chat and phone buttons.
        if ("Yes".equalsIgnoreCase(mTripInfo.geteHailTrip())){
            mRatingBar.setVisibility(View.GONE);
            mPassengerName.setText(tripInfo.getVehicleTypeName());
            String estimatedFare = getString(R.string.预估,tripInfo.getEstimatedFare());
            mRating.setText(estimatedFare);
            mPassengerHeadImage.setImageResource(R.drawable.mark_car_driver);
            mChatController.setVisibility(View.GONE);
            mTelephoneController.setVisibility(View.GONE);
        }else {
            mPassengerName.setText(tripInfo.getPName());
            mRatingBar.setRating((float) tripInfo.getPRating());
            mRating.setText(String.valueOf(tripInfo.getPRating()));
            String passengerPic = tripInfo.getPassengerPic();
            // The passenger picture is requested only until one has been shown; hasPassengerImage
            // becomes true only when a fetched image is handed to Glide, so calls made before that
            // may request it again.
            if (!TextUtils.isEmpty(passengerPic) && !hasPassengerImage) {
                GetFileRequest request = new GetFileRequest(passengerPic);
                getPresenter().getFile(request);
            }
        }

        String tripStatus = tripInfo.getTripStatus();
        updateTripStatus(tripStatus);

    }

    /**
     * Each known status gets its own slide text and colour: Active uses the primary colour,
     * Arrived green, On Going Trip red. Any other status leaves the button unchanged.
     */
    protected void updateTripStatus(String tripStatus) {
        Log.d("nishuideyu","fragment: " + tripStatus);
        if("Active".equalsIgnoreCase(tripStatus)){
            String text = getString(R.string.滑动表示到达);
            int color = ContextCompat.getColor(getActivity(),R.color.colorPrimary);
            setBackgroundColor(color);
            setSlideButtonText(text);
        }else if("Arrived".equalsIgnoreCase(tripStatus)){
            String text = getString(R.string.滑动开始行程);
            setSlideButtonText(text);
            int color = ContextCompat.getColor(getActivity(),R.color.green);
            setBackgroundColor(color);
        }else if("On Going Trip".equalsIgnoreCase(tripStatus)) {
            String text = getString(R.string.滑动结束行程);
            setSlideButtonText(text);

            int color = ContextCompat.getColor(getActivity(),R.color.red);
            setBackgroundColor(color);
        }
    }

    private void callPhone(String phoneNumber) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe((granted)
                        -> {
                    if(granted) {
                        // ACTION_DIAL opens the dialer with the number filled in; nothing happens
                        // if the permission is refused.
                        Uri data = Uri.parse("tel:" + phoneNumber);
                        Intent intent = new Intent(Intent.ACTION_DIAL, data);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_passenger_detail;
    }

    /**
     * Only stored here; it takes effect on the next setTripInfo call.
     */
    public void setDirectionsResult(DirectionsResult directionsResult) {
        this.mDirectionsResult = directionsResult;
    }

    public void setSlideButtonText(String text) {
        if(mSlideButton != null) {
            mSlideButton.resetButtonView(text);
        }
    }

    public void setBackgroundColor(int color) {
        if(mSlideButton != null){
            mSlideButton.setBackgroundColor(color);
        }
    }

    /**
     * Set once a fetched passenger picture has been loaded, after which setTripInfo stops
     * requesting it.
     */
    private boolean hasPassengerImage;

    @Override
    public void getFileCallback(byte[] data, GetFileRequest request) {
        // Posting to a bound view runs the Glide load on the main thread. When the views are not
        // bound, mTime is null and the picture is dropped.
        if(mTime != null) {
            mTime.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception thrown while starting the load is dropped, leaving the current
                    // image in place.
                    try {
                        hasPassengerImage = true;
                        GlideApp.with(PassengerDetailFragment.this)
                                .load(data)
                                .circleCrop()
                                .placeholder(R.drawable.ic_default_user_head)
                                .into(mPassengerHeadImage);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @Override
    public void onSlide(boolean flag) {
        // Only a completed slide, flag true, reaches the host.
        if(flag && mOnTripListener != null)
            mOnTripListener.onSlide(flag);
    }

    @Override
    public void onUploadFile(UploadFileResult uploadFileResult, File file, String tag) {

    }

    /**
     * Implemented by the host activity: onSlide receives completed slides; onGoCurrentLocation is
     * not called from this fragment.
     */
    public interface OnTripListener {
        void onSlide(boolean flag);

        void onGoCurrentLocation();
    }

    private void startNavigation() {
        // Does nothing without a trip or while the activity is gone or finishing. The target
        // defaults to the destination.
        if(mTripInfo == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        double lat = mTripInfo.getDestLatitude();
        double lng = mTripInfo.getDestLongitude();
        NavigateDialogController controller = new NavigateDialogController(getActivity(),lat,lng);
        // While the trip is still Active the driver has not reached the passenger yet, so the
        // target becomes the pickup point.
        if("Active".equalsIgnoreCase(mTripInfo.getTripStatus())) {
            lat = mTripInfo.getSourceLatitude();
            lng = mTripInfo.getSourceLongitude();
            controller = new NavigateDialogController(getActivity(),lat,lng);
        }

        // Touching outside the dialog does not close it.
        SmartDialog.solo(getActivity())
                .setCancelableOnTouchOutside(false)
                .setCustomViewController(controller)
                .show();
    }

}
