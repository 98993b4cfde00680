/*
 * Sends place-search and directions requests to the gateway on an IO thread and hands the parsed
 * replies to the map view on the main thread. Each call builds a request body and wraps the view
 * in a BaseSubscriber with both the loading dialog and the error toast turned off. It then
 * subscribes and registers the subscriber with addDisposable. The static directionsBody builds the
 * four-coordinate payload that directions sends.
 */
package com.zs.driver.map.presenter;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.zs.bean.BaseBean;
import com.zs.bean.map.DirectionsResult;
import com.zs.bean.map.SearchLocationResult;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.dataprovider.RequestService;
import com.zs.driver.dataprovider.request.map.SearchAddressReq;
import com.zs.driver.map.contract.MapContract;
import com.zs.driver.net.BaseSubscriber;
import com.zs.network.RxRequestBody;
import com.zs.network.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter for the map services: place search and directions. Search runs
 * silently because it follows the typing.
 */
public class SearchLocationPresenter<V extends MapContract.MapView> extends BasePresenter<V> implements MapContract.MapService {

    public SearchLocationPresenter(V baseView) {
        super(baseView);
    }

    @Override
    public void search(SearchAddressReq request) {
        // The search body comes from the request's own createBody. Directions instead goes through
        // BaseBody with a gateway service name.
        RequestBody requestBody = RxRequestBody.createBody(request.createBody());
        // The two false flags mean no loading dialog and no toast, so a failed search stays
        // silent. BaseSubscriber.onError still logs the driver out on TOKEN_FAILURE or
        // LANDING_ELSEWHERE and still restarts the app on DO_RESTART.
        final BaseSubscriber<BaseBean<List<SearchLocationResult>>> subscriber = new BaseSubscriber<BaseBean<List<SearchLocationResult>>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<List<SearchLocationResult>> response) {
                // The anonymous TypeToken subclass keeps the element type
                // List<SearchLocationResult> at runtime, so getModel can parse the model into a
                // typed list; a plain Class object could not carry it.
                getBaseView().onSearch(response.getModel(new TypeToken<List<SearchLocationResult>>() {
                }.getType()));
            }
        };
        // The call runs on the IO scheduler and is observed on the main thread, so responseSuccess
        // touches the view on the UI thread.
        mJavaNetworkApi.search(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // The presenter keeps the subscriber among its disposables so the request can be cancelled
        // along with the presenter.
        addDisposable(subscriber);
    }

    @Override
    public void directions(Location origin, Location dest) {
        // RequestService.MapService.directions names the gateway service, and directionsBody
        // supplies the coordinates.
        RequestBody requestBody = BaseBody.getRequestBody(RequestService.MapService.directions, directionsBody(origin, dest));
        final BaseSubscriber<BaseBean<List<DirectionsResult>>> subscriber = new BaseSubscriber<BaseBean<List<DirectionsResult>>>(getBaseView(), false, false) {
            @Override
            protected void responseSuccess(BaseBean<List<DirectionsResult>> response) {
                List<DirectionsResult> list = response.getModel(new TypeToken<List<DirectionsResult>>() {
                }.getType());
                // Only the first route is passed on. A null or empty list, for example zero
                // routes, yields onDirectionsCallback(null, origin, dest). The captured origin and
                // dest go back so the view knows which points the reply answers.
                getBaseView().onDirectionsCallback(list == null || list.isEmpty() ? null : list.get(0), origin, dest);
            }
        };
        mJavaNetworkApi.directions(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        addDisposable(subscriber);
    }

    /**
     * map_directions has no request class: the payload carries the two points under the names of
     * Estimate_fare_request.
     */
    public static Map<String, Double> directionsBody(Location origin, Location dest) {
        // LinkedHashMap iterates in insertion order, so the payload lists start latitude, start
        // longitude, end latitude and end longitude in that order.
        Map<String, Double> body = new LinkedHashMap<>();
        body.put("startLatitude", origin.getLatitude());
        body.put("startLongitude", origin.getLongitude());
        body.put("endLatitude", dest.getLatitude());
        body.put("endLongitude", dest.getLongitude());
        return body;
    }
}
