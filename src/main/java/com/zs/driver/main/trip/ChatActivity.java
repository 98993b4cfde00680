/*
 * Shows the chat for one trip: messages from the list query and from live events fill a reversed
 * RecyclerView whose newest item is index 0 at the bottom. The "TripInfo" extra read in initData
 * supplies the trip id for both the paged query request and the send request, and initListener
 * later uses both. Sent text is echoed into the list at once as a self-sent row. Two avatar byte
 * arrays arrive through getFileCallback, told apart by the request type tag, and are handed to the
 * adapter, which draws self-sent rows as MINE_TYPE and all others as DRIVER_TYPE.
 */
package com.zs.driver.main.trip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.bean.home.ChatResult;
import com.zs.bean.home.TripInfo;
import com.zs.bean.mine.UserInfo;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.GlideApp;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.trip.Query_chat_message_list_request;
import com.zs.driver.dataprovider.request.trip.Send_chat_message_request;
import com.zs.driver.main.contract.ChatContract;
import com.zs.driver.main.presenter.ChatPresenter;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.KeyBoardUtils;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.view.TitleBar;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatActivity extends BaseNetWorkActivity<ChatPresenter> implements ChatContract.ChatView {
    /**
     * Page number that means "first page": a reply for this page replaces the whole list instead
     * of appending to it.
     */
    private static final int DEFAULT_PAGE = 1;
    /**
     * Type tags set on GetFileRequest so that getFileCallback knows which avatar the returned
     * bytes belong to; the passenger picture is requested under image_type_driver_head and shown
     * on DRIVER_TYPE rows.
     */
    private static final String image_type_driver_head = "driver_head";
    private static final String image_type_mine_head = "mine_head";

    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(production.tleva.driver.R.id.recycleView)
    RecyclerView mRecycleView;

    @BindView(production.tleva.driver.R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private ChatAdapter mChatAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @BindView(R.id.messageInput)
    EditText mMessageInput;

    @BindView(R.id.sendMsg)
    ImageView mSendMsg;

    /**
     * Reused for every send; only its message text changes between sends. It is created in
     * initData only when a TripInfo extra is present.
     */
    private Send_chat_message_request mSend_chat_message_request;

    /**
     * Also carries the paging state: on_query_chat_message_list_callback advances its current page
     * after each reply, so the next pull-to-refresh asks for the following page.
     */
    private Query_chat_message_list_request mQuery_chat_message_list_request;

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mChatAdapter = new ChatAdapter(this);
        // Reverse layout puts adapter position 0 at the bottom, so inserting at index 0 shows a
        // new message at the bottom and scrollToPosition(0) brings the newest into view.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mChatAdapter);
        // Only pull-to-refresh fetches further pages; with the reversed list, rows appended at the
        // end show up above the ones already there.
        mSmartRefreshLayout.setEnableLoadMore(false);
        if(LocalUser.getLocalUser().getUser() != null) {
            loadWebHead();
        }
    }

    /**
     * Asks the presenter for the logged-in user's own picture, tagged image_type_mine_head;
     * nothing is requested when no user is logged in or the user has no image.
     */
    private void loadWebHead() {
        if(LocalUser.getLocalUser().isLogin()) {
            UserInfo user = LocalUser.getLocalUser().getUser();
            if(user != null) {
                String image = user.getImage();
                if(!TextUtils.isEmpty(image)) {
                    GetFileRequest request = new GetFileRequest(image);
                    request.setType(image_type_mine_head);
                    getPresenter().getFile(request);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mTripInfo = getIntent().getParcelableExtra("TripInfo");
        if(mTripInfo != null) {
            mQuery_chat_message_list_request = new Query_chat_message_list_request(mTripInfo.getTripId());
            // 20 messages per page; the same request object is sent again on each refresh.
            mQuery_chat_message_list_request.setPageSize(20);
            getPresenter().query_chat_message_list(mQuery_chat_message_list_request);
            mSend_chat_message_request = new Send_chat_message_request(mTripInfo.getTripId());
        }
        if(mTripInfo != null) {
            String passengerPic = mTripInfo.getPassengerPic();
            if(!TextUtils.isEmpty(passengerPic)) {
                GetFileRequest request = new GetFileRequest(passengerPic);
                request.setType(image_type_driver_head);
                getPresenter().getFile(request);
            }
        }
    }

    private TripInfo mTripInfo;


    @Override
    protected void initListener() {
        super.initListener();
        mSmartRefreshLayout.setOnRefreshListener((refreshLayout)
                -> {
            if(mQuery_chat_message_list_request != null) {
                getPresenter().query_chat_message_list(mQuery_chat_message_list_request);
            }
        });

        // throttleFirst drops any further taps within one second of a handled tap, so a double tap
        // cannot send the same text twice.
        RxView.clicks(mSendMsg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((unit)
                        -> {
                    String message = mMessageInput.getText().toString();
                    // Empty input is ignored. The message goes to the presenter and is shown
                    // locally straight away; on_send_chat_message_callback does nothing, so the
                    // local row stays whatever the send result is.
                    if(!TextUtils.isEmpty(message)){
                        mSend_chat_message_request.setMessage(message);
                        getPresenter().send_chat_message(mSend_chat_message_request);
                        sendChatMessage();
                    }
                });

        mChatAdapter.addChildLongClickViewIds(R.id.mineContent, R.id.driverContent);
        mChatAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long-pressed bubble's row is looked up by adapter position; returning true
                // consumes the long press.
                ChatResult chatResult = (ChatResult) adapter.getData().get(position);
                if(chatResult != null) {
                    copyData(chatResult);
                }
                return true;
            }
        });
    }

    private void copyData(ChatResult chatResult) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Only the message text goes on the clipboard, as plain text.
        ClipData clip = ClipData.newPlainText("Label", chatResult.getMessage());
        clipboard.setPrimaryClip(clip);

        ToastUtils.show(R.string.copy_success);
    }

    /**
     * Clears the input and adds a self-sent row at index 0 using the text just stored on the send
     * request and the current time. The scroll is posted so it runs after the insertion has been
     * laid out.
     */
    private void sendChatMessage() {
        mMessageInput.setText("");
        ChatResult chatResult = new ChatResult();
        chatResult.setMessage(mSend_chat_message_request.getMessage());
        chatResult.setSelfSend(true);
        chatResult.setAddedDate(System.currentTimeMillis());
        mChatAdapter.addData(0,chatResult);
        mRecycleView.post(new Runnable() {
            @Override
            public void run() {
                mRecycleView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        KeyBoardUtils.closeKeyboard(mMessageInput);
        super.onBackPressed();

    }

    @Override
    public void onUploadFile(UploadFileResult uploadFileResult, File file, String tag) {
    }

    @Override
    public void on_query_chat_message_list_callback(List<ChatResult> data, Query_chat_message_list_request request) {
        // Stops the refresh spinner whether the reply is the first page or a later one.
        mSmartRefreshLayout.finishRefresh();
        if(request.getCurrentPage() == DEFAULT_PAGE) {
            // First page: the old rows are dropped and replaced by the reply, then after a 200 ms
            // delay the list jumps to position 0, the newest message at the bottom.
            mChatAdapter.getData().clear();
            mChatAdapter.setList(data);
            mRecycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecycleView.scrollToPosition(0);
                }
            }, 200);
        }else{
            // Later pages are appended at the end of the data, which the reversed layout shows
            // above the existing rows.
            mChatAdapter.addData(data);
        }
        // The next page is taken from the page that was just answered; for example, a reply for
        // page 1 sets page 2, so the next refresh loads page 2.
        int nextPageValue = request.getCurrentPage() + 1;
        mQuery_chat_message_list_request.setCurrentPage(nextPageValue);
    }

    @Override
    public void on_send_chat_message_callback(boolean result, Send_chat_message_request request) {

    }

    @Override
    public void onChatResultEvent(ChatResult chatResult) {
        // A pushed message is shown only when it belongs to the trip on this screen and the
        // adapter exists; it goes in at index 0, the bottom.
        if(chatResult != null) {
            if(mTripInfo != null && mChatAdapter != null) {
                if(mTripInfo.getTripId() == chatResult.getTripId()) {
                    mChatAdapter.addData(0,chatResult);
                    mRecycleView.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat;
    }

    @Override
    public void getFileCallback(byte[] data, GetFileRequest request) {
        if(request != null) {
            // The adapter is updated on the main thread whichever thread delivers the callback.
            // The type tag set when the request was made decides which avatar the bytes replace.
            runOnUiThread(()->{
                if(image_type_mine_head.equalsIgnoreCase(request.getType())) {
                    mChatAdapter.setMineHead(data);
                }
                if(image_type_driver_head.equalsIgnoreCase(request.getType())){
                    mChatAdapter.setDriverHead(data);
                }
            });
        }
    }


    /**
     * Holds one avatar byte array for each side, shared by every row of that side; setting either
     * one rebinds every row so all bubbles pick up the new picture.
     */
    private static class ChatAdapter extends BaseDelegateMultiAdapter<ChatResult, BaseViewHolder> {
        private byte[] mDriverHead, mMineHead;
        private Bitmap mDriverHeadBitmap;
        private Context mContext;

        public ChatAdapter(Context context) {
            setMultiTypeDelegate(new MyMultiTypeDelegate());
            mContext = context;
        }

        public void setMineHead(byte[] minHead) {
            this.mMineHead = minHead;
            notifyDataSetChanged();
        }

        public void setDriverHead(byte[] head) {
            this.mDriverHead = head;
            notifyDataSetChanged();
        }

        public void setDriverHead(Bitmap driverHeadBitmap) {
            mDriverHeadBitmap = driverHeadBitmap;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, ChatResult chatResult) {
            switch (holder.getItemViewType()) {
                case MyMultiTypeDelegate.MINE_TYPE:
                    // Own rows first show the default head and then start a Glide load from
                    // mMineHead.
                    final TextView mineContent = holder.getView(R.id.mineContent);
                    ImageView imageView = holder.getView(R.id.mineImage);
                    imageView.setImageResource(R.drawable.ic_default_user_head);
                    updateHeadImage(mMineHead, imageView);
                    mineContent.setText(chatResult.getMessage());
                    break;
                case MyMultiTypeDelegate.DRIVER_TYPE:
                    final TextView driverContent = holder.getView(R.id.driverContent);
                    ImageView driverHead = holder.getView(R.id.driverHeadImage);
                    driverContent.setText(chatResult.getMessage());
                    updateHeadImage(mDriverHead, driverHead);
                    break;
            }
        }

        /**
         * Loads the avatar bytes through Glide cropped to a circle, with the default head as
         * placeholder while loading.
         */
        private void updateHeadImage(byte[] head, ImageView headImageView) {
            GlideApp.with(mContext)
                    .load(head)
                    .circleCrop()
                    .placeholder(R.drawable.ic_default_user_head)
                    .into(headImageView);
        }


        static class MyMultiTypeDelegate extends BaseMultiTypeDelegate<ChatResult> {
            private static final int MINE_TYPE = 0;
            private static final int DRIVER_TYPE = 1;

            public MyMultiTypeDelegate() {
                addItemType(MINE_TYPE, R.layout.row_chat_mine);
                addItemType(DRIVER_TYPE,R.layout.row_chat_driver);
            }

            /**
             * A self-sent message is MINE_TYPE and any other message is DRIVER_TYPE. A position
             * outside the list or a null entry falls back to MINE_TYPE.
             */
            @Override
            public int getItemType(List<? extends ChatResult> data, int position) {
                if(position < data.size()) {
                    ChatResult chatResult = data.get(position);
                    if(chatResult != null) {
                        if(chatResult.isSelfSend())
                            return MINE_TYPE;
                        else {
                            return DRIVER_TYPE;
                        }
                    }
                }
                return MINE_TYPE;
            }
        }

    }

}
