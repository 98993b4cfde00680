package com.zs.driver.account.contract;

import com.zs.driver.dataprovider.request.account.Upload_document_request;

import java.io.File;

public interface UploadFileContract {

    interface View extends IBaseAlbumContract.IBaseAlbumView {

        void on_upload_document_callback(Object result);
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService {

        void upload_document(Upload_document_request request);

        /**
         * Any file (not only images); uri is handed back to onUploadFile.
         */
        void uploadFile(File file, String uri);
    }
}
