/*
 * Lets the user pick one cancel reason from a list, with a free-text input for the reason whose id
 * is -1, and reports the choice on submit. The list comes from the constructor or, if none was
 * given, from Preference.get().getCancelReason() when the view is set up. Tapping a row moves the
 * check mark to it and stores it in mCancelReason. Submit fills in the comment, marks the reason
 * checked, passes it to the listener with position 0, and dismisses. Submit does nothing until a
 * row has been chosen.
 */
package com.zs.driver.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.bean.other.CancelReason;
import com.zs.driver.R;
import com.zs.driver.utils.OnItemClickListener;
import com.zs.driver.utils.Preference;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseCancelReasonController extends SmartDialog.CustomViewController {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(production.tleva.driver.R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.cancelReasonInput)
    EditText mCancelReasonInput;
    @BindView(production.tleva.driver.R.id.submit)
    Button mSubmit;

    private Context mContext;
    /**
     * The currently chosen reason. It is the same object taken from the adapter's list, so its
     * check flag drives that row's check icon.
     */
    private CancelReason mCancelReason;
    private List<CancelReason> mCancelReasonList;
    /**
     * Public, and also settable through setCancelReasonOnItemClickListener. If it is null, submit
     * dismisses without reporting.
     */
    public OnItemClickListener<CancelReason> mCancelReasonOnItemClickListener;

    public ChooseCancelReasonController(Context context) {
        mContext = context;
    }

    public ChooseCancelReasonController(Context context, List<CancelReason> cancelReasonList) {
        mContext = context;
        mCancelReasonList = cancelReasonList;
    }

    public void setCancelReasonOnItemClickListener(OnItemClickListener<CancelReason> cancelReasonOnItemClickListener) {
        mCancelReasonOnItemClickListener = cancelReasonOnItemClickListener;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_reason, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog smartDialog) {
        ButterKnife.bind(this, view);
        CancelReasonListAdapter cancelReasonListAdapter = new CancelReasonListAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(cancelReasonListAdapter);
        // Falls back to the stored reasons only when no list was passed in, for example when the
        // one-argument constructor was used.
        if (mCancelReasonList == null) {
            mCancelReasonList = Preference.get().getCancelReason();
        }
        RxView.clicks(mSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (mCancelReason != null) {
                        // id -1 is the free-text reason typed by the user
                        if (mCancelReason.getCancelReasonId() == -1) {
                            // For the free-text reason, the typed text becomes the comment and
                            // replaces any earlier one.
                            mCancelReason.setCancelComment(mCancelReasonInput.getText().toString());
                        }
                        // An empty comment, such as a blank free-text entry, is replaced by the
                        // "other" string resource, so the listener never receives an empty
                        // comment.
                        if (TextUtils.isEmpty(mCancelReason.getCancelComment())) {
                            mCancelReason.setCancelComment(mContext.getString(R.string.other));
                        }
                        mCancelReason.setCheck(true);
                        if (mCancelReasonOnItemClickListener != null) {
                            // Position is always 0 here, not the chosen row's index.
                            mCancelReasonOnItemClickListener.onItemClick(0, mCancelReason);
                        }
                        smartDialog.dismiss();
                    }
                });
        cancelReasonListAdapter.setList(mCancelReasonList);
        cancelReasonListAdapter.setOnItemClickListener((adapter, v, position) -> {
            CancelReason cancelReason = (CancelReason) adapter.getItem(position);
            if (cancelReason != null) {
                // Unchecks the previous choice so that only one row shows the check icon; tapping
                // the same row again unchecks and then rechecks it.
                if (mCancelReason != null) {
                    mCancelReason.setCheck(false);
                }
                cancelReason.setCheck(true);
                mCancelReason = cancelReason;
            }
            // Shows the input only while the free-text reason (id -1) is chosen; picking any other
            // row hides it.
            if (mCancelReason != null && mCancelReason.getCancelReasonId() == -1) {
                mCancelReasonInput.setVisibility(View.VISIBLE);
            } else {
                mCancelReasonInput.setVisibility(View.GONE);
            }
            // Redraws all rows so that both the old and the new check icon update.
            cancelReasonListAdapter.notifyDataSetChanged();
        });
    }

    private static class CancelReasonListAdapter extends BaseQuickAdapter<CancelReason, BaseViewHolder> {

        private Context mContext;
        private int mColorPrimary;

        public CancelReasonListAdapter(Context context) {
            super(R.layout.row_cancel_reason);
            mContext = context;
            mColorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CancelReason cancelReason) {
            TextView reason = baseViewHolder.getView(R.id.reason);
            ImageView chooseStatus = baseViewHolder.getView(R.id.chooseStatus);
            reason.setText(cancelReason.getReason());
            // The check icon is visible only for the reason whose check flag is set.
            if (cancelReason.isCheck()) {
                chooseStatus.setVisibility(View.VISIBLE);
            } else {
                chooseStatus.setVisibility(View.GONE);
            }
        }
    }
}
