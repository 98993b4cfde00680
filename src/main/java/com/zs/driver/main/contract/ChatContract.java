/*
 * Contract for trip chat: ChatService loads message history and sends messages, and ChatView gets
 * each result, all on top of the album base contracts.
 */
package com.zs.driver.main.contract;

import com.zs.bean.home.ChatResult;
import com.zs.driver.account.contract.IBaseAlbumContract;
import com.zs.driver.dataprovider.request.trip.Query_chat_message_list_request;
import com.zs.driver.dataprovider.request.trip.Send_chat_message_request;

import java.util.List;

public interface ChatContract {

    interface ChatView extends IBaseAlbumContract.IBaseAlbumView {

        //获取历史消息
        void on_query_chat_message_list_callback(List<ChatResult> chatMessageList, Query_chat_message_list_request request);

        //发送消息
        void on_send_chat_message_callback(boolean success, Send_chat_message_request request);

    }

    interface ChatService extends IBaseAlbumContract.IBaseAlbumService {

        //获取历史消息
        void query_chat_message_list(Query_chat_message_list_request request);

        //发送消息
        void send_chat_message(Send_chat_message_request request);

    }

}
