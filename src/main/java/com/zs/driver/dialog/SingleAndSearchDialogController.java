/*
 * Shows a dialog with a search box above a non-cyclic wheel of car entries, and hands the chosen
 * entry to a listener when OK is tapped. The full list is kept as given. Typing filters it by
 * title substring and rebuilds the wheel from the matches, and clearing the box restores the full
 * list. mCurrentList always holds what the wheel shows, so wheel indices map into it, and
 * mSelectCarInfo tracks the entry under the wheel. Cancel and OK are throttled to one click per
 * second, and both close the dialog.
 */
package com.zs.driver.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.TextChangedWatcher;
import com.zs.bean.mine.car.CarInfo;
import com.zs.driver.R;
import com.zs.driver.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择车辆可搜索
 */
public class SingleAndSearchDialogController extends SmartDialog.CustomViewController {
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.ok)
    TextView mOk;
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.content)
    WheelView mWheelView;
    private FragmentActivity mFragmentActivity;
    private List<CarInfo> mCarInfoList;
    private CarInfo mSelectCarInfo;
    private List<CarInfo> mCurrentList;
    private OnItemClickListener<CarInfo> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<CarInfo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SingleAndSearchDialogController(FragmentActivity fragmentActivity, List<? extends CarInfo> list) {
        mFragmentActivity = fragmentActivity;
        // The list is kept by reference and treated as List<CarInfo>; this class only reads it,
        // for searching and for filling the wheel.
        mCarInfoList = (List<CarInfo>) list;

    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mFragmentActivity).inflate(R.layout.dialog_single_choice_and_search,null);
    }

    @Override
    protected void onInitView(View view, SmartDialog dialog) {
        ButterKnife.bind(this,view);

        mWheelView.setCyclic(false);

        RxView.clicks(mCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            dialog.dismiss();
        });

        RxView.clicks(mOk).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // With no listener, or when the list was null or empty so nothing was ever selected,
            // OK only closes the dialog. The position passed is always 0, not the wheel index.
            if (mOnItemClickListener != null && mSelectCarInfo != null) {
                mOnItemClickListener.onItemClick(0,mSelectCarInfo);
            }
            dialog.dismiss();
        });

        // Seeds the selection with the first entry; setAdapter below then replaces it with the
        // entry at the wheel's current position.
        if (mCarInfoList != null && !mCarInfoList.isEmpty()) {
            mSelectCarInfo = mCarInfoList.get(0);
        }
        setAdapter(mCarInfoList);

        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The bound check ignores any callback whose index falls outside the list
                // currently shown, so a stale index cannot overwrite the selection.
                if (mCurrentList != null && !mCurrentList.isEmpty() && index<mCurrentList.size()) {
                    CarInfo carInfo = mCurrentList.get(index);
                    mSelectCarInfo = carInfo;
                    Log.d("wj", "car: " + carInfo.getTitle());
                }
            }
        });

        mSearch.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    List<CarInfo> carInfos = searchItem(s.toString(),mCarInfoList);
                    // When nothing matches, the wheel keeps its previous list rather than going
                    // empty. For example, with titles "A1" and "B2", typing "Z" leaves the last
                    // shown list and selection in place for OK.
                    if (carInfos != null && !carInfos.isEmpty()) {
                        setAdapter(carInfos);
                    }
                }else {
                    // An emptied search box puts the full list back on the wheel.
                    setAdapter(mCarInfoList);
                }
            }
        });

    }

    /**
     * The adapter and mCurrentList are always set together, so wheel indices stay valid for
     * mCurrentList. The item the wheel then shows becomes the selection that OK delivers.
     */
    private void setAdapter(List<CarInfo> carInfos) {
        mWheelView.setAdapter(new ArrayWheelAdapter(carInfos));
        mCurrentList = carInfos;
        if (carInfos != null && !carInfos.isEmpty()) {
            // The wheel position carries over from the previous adapter, so after filtering the
            // selection is the match at that same position.
            mSelectCarInfo = carInfos.get(mWheelView.getCurrentItem());
        }
    }

    /**
     * Returns a new list of the entries whose title contains searchStr, matched case-sensitively
     * and kept in input order. Entries with a null or empty title never match. For example,
     * searching "12" among "A123", "B45" and "C12" yields A123 and C12.
     */
    public List<CarInfo> searchItem(String searchStr, List<CarInfo> list) {
        List<CarInfo> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i).getTitle();
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            if (title.indexOf(searchStr) != -1) {//说明包含
                dataList.add(list.get(i));
            }
        }
        return dataList;
    }
}
