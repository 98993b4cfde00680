/*
 * Pairs a rating submission with a view callback that reports only success, both built on the
 * album base contracts, so the rating screen also gets their members.
 */
package com.zs.driver.main.contract;

import com.zs.driver.account.contract.IBaseAlbumContract;
import com.zs.driver.dataprovider.request.main.AppraiseTripRequest;

public interface AppraiseTripContract {

    interface AppraiseTripView extends IBaseAlbumContract.IBaseAlbumView {

        void on_submit_rating_callback(boolean isSuccess);

    }

    interface AppraiseTripService extends IBaseAlbumContract.IBaseAlbumService {

        void submit_rating(AppraiseTripRequest appraiseTripRequest);
    }

}
