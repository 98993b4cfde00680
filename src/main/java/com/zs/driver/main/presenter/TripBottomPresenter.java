/*
 * Presenter for the trip bottom panel. It downloads a file through AlbumDownManager and passes the
 * raw bytes to the view, together with the request that asked for them.
 */
package com.zs.driver.main.presenter;

import android.util.Log;

import com.zs.driver.account.contract.IBaseAlbumContract;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.utils.image.AlbumDownManager;
import com.zs.network.mvp.BasePresenter;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class TripBottomPresenter extends BasePresenter<IBaseAlbumContract.IBaseAlbumView> implements IBaseAlbumContract.IBaseAlbumService {

    public TripBottomPresenter(IBaseAlbumContract.IBaseAlbumView baseView) {
        super(baseView);
    }

    @Override
    public void uploadFile(File file) {

    }

    @Override
    public void uploadImageFile(File image) {

    }

    @Override
    public void getFile(GetFileRequest getFileRequest) {
        new AlbumDownManager(getFileRequest) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] data;
                    data = response.body().bytes();
                    // The view is called directly on whatever thread invokes onResponse; unlike
                    // OrderDetailPresenter, this code does not switch to the UI thread first.
                    getBaseView().getFileCallback(data, getFileRequest);

                } catch (Exception e) {
                    // A failure to read the body or deliver the bytes is only logged, and the view
                    // gets no callback.
                    Log.d("wj", "getFile: " + e.toString());
                }
            }
        };
    }

}
