/*
 * Connects the message centre screen with its presenter, which loads one page of messages per
 * request.
 */
package com.zs.driver.account.contract;

import com.zs.bean.BaseListBean;
import com.zs.bean.mine.MessageData;
import com.zs.driver.dataprovider.request.order.Query_message_list_request;
import com.zs.network.mvp.IBaseView;

import java.util.List;

public interface MessageCenterContract {

    interface MessageCenterView extends IBaseView {

        /**
         * request is the one that was answered, so the view can place the page; bean is null on
         * failure.
         */
        void on_query_message_list_callback(Query_message_list_request request, BaseListBean<List<MessageData>> bean);

        void on_query_message_detail_callback(MessageData messageData);
    }

    interface MessageCenterService {

        void query_message_list(Query_message_list_request request);
    }
}
