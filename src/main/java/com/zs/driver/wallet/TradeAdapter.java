package com.zs.driver.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zs.bean.NumberUtils;
import com.zs.bean.mine.TradeData;
import com.zs.driver.R;

/**
 * Rows of wallet records: description, date and the signed amount. The whole-row click is set by
 * the screen.
 */
public class TradeAdapter extends BaseQuickAdapter<TradeData, BaseViewHolder> {

    private boolean mShowLookTripView = true;

    public TradeAdapter() {
        super(R.layout.row_trade);
    }

    /**
     * false hides the "view trip" hint, e.g. on the records of one trip.
     */
    public void setShowLookTripView(boolean show) {
        mShowLookTripView = show;
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeData item) {
        TextView des = holder.getView(R.id.tradeDes);
        TextView date = holder.getView(R.id.tradeDate);
        TextView amount = holder.getView(R.id.tradeAmount);
        TextView lookTrip = holder.getView(R.id.lookTrip);
        des.setText(TextUtils.isEmpty(item.gettDescription()) ? item.geteFor() : item.gettDescription());
        date.setText(item.getdDate());
        String symbol = TextUtils.isEmpty(item.getCurrencySymbol()) ? "" : item.getCurrencySymbol() + " ";
        String sign = TradeData.Trade_type_Debit.equalsIgnoreCase(item.geteType()) ? "-" : "+";
        amount.setText(sign + symbol + item.getiBalance());
        lookTrip.setVisibility(mShowLookTripView && NumberUtils.parseLong(item.getiTripId()) != 0 ? View.VISIBLE : View.GONE);
    }
}
