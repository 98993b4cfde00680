/*
 * Declares the download and upload calls that the profile and document presenters share, together
 * with the two view callbacks that receive their results.
 */
package com.zs.driver.account.contract;

import com.zs.bean.other.UploadFileResult;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.network.mvp.IBaseView;

import java.io.File;

/**
 * File download/upload contract shared by the screens that show or send pictures.
 */
public interface IBaseAlbumContract {

    interface IBaseAlbumView extends IBaseView {

        /**
         * data is null when the download failed or its body could not be read.
         */
        void getFileCallback(byte[] data, GetFileRequest request);

        /**
         * tag is whatever the presenter passed along: the file path for image uploads, or the
         * caller's uri, possibly null, for other files.
         */
        void onUploadFile(UploadFileResult result, File file, String tag);
    }

    interface IBaseAlbumService {

        void getFile(GetFileRequest request);

        void uploadFile(File file);

        void uploadImageFile(File file);
    }
}
