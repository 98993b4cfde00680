/*
 * Connects the document list screen with its presenter. A single request object selects which
 * documents are listed.
 */
package com.zs.driver.account.contract;

import com.zs.bean.mine.car.CarFile;
import com.zs.driver.dataprovider.request.account.Query_document_list_request;
import com.zs.network.mvp.IBaseView;

import java.util.List;

public interface ManagerFileContract {

    interface View extends IBaseView {

        /**
         * files is null when the query failed.
         */
        void on_query_document_list_callback(List<CarFile> files);
    }

    interface Service {

        void query_document_list(Query_document_list_request request);
    }
}
