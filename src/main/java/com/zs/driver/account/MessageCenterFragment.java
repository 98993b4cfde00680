/*
 * Shows a paged list of messages of one type in a pull-to-refresh list, and opens a tapped message
 * in a web page. newInstance stores the type in the arguments, and initView reads it back, builds
 * one shared request at page 1 and asks the presenter for it. Refresh resets that request to page
 * 1, while load-more sends it unchanged. The presenter answers through
 * on_query_message_list_callback, which either replaces or appends rows and moves the shared
 * request's page forward. Load-more is turned off during a refresh, and again once the list holds
 * as many rows as the server's total.
 */
package com.zs.driver.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.bean.BaseListBean;
import com.zs.bean.mine.MessageData;
import com.zs.driver.account.contract.MessageCenterContract;
import com.zs.driver.account.presenter.MessageCenterPresenter;
import com.zs.driver.base.BaseNetWorkFragment;
import com.zs.driver.dataprovider.request.order.Query_message_list_request;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.WebUrlManager;
import com.zs.driver.web.WebActivity;

import java.util.List;

import production.tleva.driver.R;

public class MessageCenterFragment extends BaseNetWorkFragment<MessageCenterPresenter> implements MessageCenterContract.MessageCenterView {


    /**
     * Argument key under which newInstance stores the message type and initView reads it back.
     */
    private static final String KEY_TYPE = "TYPE";
    public static final String MESSAGE_TYPE_NOTICE = "notification";       //公告
    public static final String MESSAGE_TYPE_news = "news";  //消息
    public static final String MESSAGE_TYPE_ALL = "all";    //全部


    /**
     * Single request reused for every page fetch; its page field holds the next page to load and
     * is advanced only in the list callback.
     */
    private Query_message_list_request mQuery_message_list_request;
    private MessageCenterAdapter mMessageCenterAdapter;
    /**
     * First page number; the callback compares against it to decide between replacing and
     * appending rows.
     */
    private static final int DEFAULT_PAGE=1;
    /**
     * Puts the type in the fragment's arguments rather than a field, so it survives the system
     * recreating the fragment; pass one of the MESSAGE_TYPE constants.
     */
    public static MessageCenterFragment newInstance(String type){
        Bundle bundle=new Bundle();
        bundle.putString(KEY_TYPE,type);
        MessageCenterFragment me=new MessageCenterFragment();
        me.setArguments(bundle);

        return me;
    }

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Override
    protected int getLayoutResID() {
        return com.zs.driver.R.layout.layout_smart_recycle;
    }

    @Override
    protected void initView() {
        super.initView();

        // A fragment created without arguments shows all messages.
        String type=getArguments()!=null?getArguments().getString(KEY_TYPE):MESSAGE_TYPE_ALL;

        mMessageCenterAdapter=new MessageCenterAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mMessageCenterAdapter);

        mQuery_message_list_request =new Query_message_list_request();
        mQuery_message_list_request.setPage(DEFAULT_PAGE);
        mQuery_message_list_request.setMsgType(type);
        // Loads the first page at once; the adapter is attached above, so the callback has a list
        // to fill.
        getPresenter().query_message_list(mQuery_message_list_request);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is disabled while a refresh runs, so a later-page request cannot overlap
            // the reset to page 1; the callback re-enables it after page 1 arrives.
            mSmartRefreshLayout.setEnableLoadMore(false);
            //刷新，重新加载
            mQuery_message_list_request.setPage(DEFAULT_PAGE);
            getPresenter().query_message_list(mQuery_message_list_request);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Sends the shared request unchanged, because the previous callback already set its
            // page to the next one, e.g. 3 after page 2 came back.
            getPresenter().query_message_list(mQuery_message_list_request);
        });

        mMessageCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Builds the detail web address from the tapped message and opens it in
                // WebActivity under the extra "url"; a null item is ignored.
                MessageData messageData=(MessageData)adapter.getItem(position);
                if (messageData!=null){
                    String url= WebUrlManager.mesdetail(messageData);
                    Launcher.with(getActivity(), WebActivity.class)
                            .putExtra("url",url)
                            .execute();
                }
            }
        });

    }


    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter(this);
    }


    /**
     * Binds each MessageData to a row_message_center row, filling the title, time and content
     * text.
     */
    private static class MessageCenterAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder>{

        public MessageCenterAdapter() {
            super(com.zs.driver.R.layout.row_message_center);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageData item) {
            TextView title=holder.getView(com.zs.driver.R.id.title);
            TextView des=holder.getView(com.zs.driver.R.id.des);
            TextView time=holder.getView(com.zs.driver.R.id.time);
            TextView redContent=holder.getView(com.zs.driver.R.id.redContent);

            title.setText(item.getMsgTitle());
            time.setText(item.getMsgTime());
            des.setText(item.getMsgContent());
        }
    }

    @Override
    public void on_query_message_list_callback(Query_message_list_request request, BaseListBean<List<MessageData>> bean) {
        // When bean is null, the list is left untouched and only the spinners below are stopped.
        if (bean != null ) {
            List<MessageData> messageList=bean.getData();
            if (request != null) {
                // Page 1 replaces the list and sets the next page to 2; any other page appends its
                // rows and sets the next page to one past the page just answered, so page 3 leads
                // to page 4.
                if (DEFAULT_PAGE == request.getPage()) {
                    mMessageCenterAdapter.getData().clear();
                    mMessageCenterAdapter.setList(messageList);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mQuery_message_list_request.setPage(DEFAULT_PAGE + 1);
                } else {
                    mMessageCenterAdapter.addData(messageList);
                    int nextPage=request.getPage()+1;
                    mQuery_message_list_request.setPage(nextPage);
                }


            }
            // Stops further loading once the shown rows reach the server total, e.g. 20 rows with
            // recordsTotal 20; this also undoes the re-enable done for page 1.
            if (mMessageCenterAdapter.getData().size()>=bean.getRecordsTotal()){
                mSmartRefreshLayout.setEnableLoadMore(false);
            }

        }
        // Both spinners are finished on every callback, whichever one started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

    }

    @Override
    public void on_query_message_detail_callback(MessageData messageData) {

    }
}
