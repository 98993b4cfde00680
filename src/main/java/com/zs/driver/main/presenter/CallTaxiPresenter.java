/*
 * Adds the street-hail calls on top of SearchLocationPresenter and uses its static directionsBody
 * helper for the route request. estimate_fare and start_hail_trip serialise their request objects.
 * directions builds its body through BaseBody from the map service name and the two locations. All
 * three run on io, report on the main thread and are registered with addDisposable.
 */
package com.zs.driver.main.presenter;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.home.TripInfo;
import com.zs.bean.map.DirectionsResult;
import com.zs.bean.map.EstimateFareResultBean;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;
import com.zs.driver.dataprovider.request.trip.Estimate_fare_request;
import com.zs.driver.dataprovider.request.trip.Start_hail_trip_request;
import com.zs.driver.main.contract.CallTaxiContract;
import com.zs.driver.map.presenter.SearchLocationPresenter;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Presenter for the street-hail screens: the map services (search and reverse geocoding as on the
 * search screen, directions with the loading dialog), the fare estimate and the start of the hail trip.
 */
public class CallTaxiPresenter extends SearchLocationPresenter<CallTaxiContract.View> implements CallTaxiContract.ApiService {

    public CallTaxiPresenter(CallTaxiContract.View baseView) {
        super(baseView);
    }

    @Override
    public void estimate_fare(Estimate_fare_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // There is no onError override, so a failed estimate reaches BaseSubscriber only and the
        // view keeps its previous fare.
        final BaseSubscriber<BaseBean<EstimateFareResultBean>> subscriber = new BaseSubscriber<BaseBean<EstimateFareResultBean>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<EstimateFareResultBean> response) {
                getBaseView().on_estimate_fare_callback(response.getModel(EstimateFareResultBean.class));
            }
        };
        mJavaNetworkApi.estimate_fare(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void start_hail_trip(Start_hail_trip_request request) {
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        final BaseSubscriber<BaseBean<TripInfo>> subscriber = new BaseSubscriber<BaseBean<TripInfo>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<TripInfo> response) {
                // The TripInfo model is passed unchecked. A null model would look to the view just
                // like the failure signal below.
                getBaseView().on_start_hail_trip_callback(response.getModel(TripInfo.class));
            }

            // The confirm screen resets its slider only on null.
            @Override
            public void onError(String code, String message) {
                // The base error handling runs before the null callback reaches the view.
                super.onError(code, message);
                getBaseView().on_start_hail_trip_callback(null);
            }
        };
        mJavaNetworkApi.start_hail_trip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    @Override
    public void directions(Location origin, Location dest) {
        // The same origin and dest objects are both encoded into the body and handed back in the
        // callback. This lets the view pair the route with the points it asked for.
        RequestBody requestBody = BaseBody.getRequestBody(RequestService.MapService.directions, SearchLocationPresenter.directionsBody(origin, dest));
        final BaseSubscriber<BaseBean<List<DirectionsResult>>> subscriber = new BaseSubscriber<BaseBean<List<DirectionsResult>>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<List<DirectionsResult>> response) {
                List<DirectionsResult> list = response.getModel(new TypeToken<List<DirectionsResult>>() {
                }.getType());
                // Only the first route is kept. For example, three results pass the first one on,
                // while an empty or null list passes null.
                getBaseView().onDirectionsCallback(list == null || list.isEmpty() ? null : list.get(0), origin, dest);
            }
        };
        mJavaNetworkApi.directions(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }
}
