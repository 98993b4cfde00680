/*
 * Lets the user search for an address and returns the chosen result to the calling screen. Text
 * typed in the input is debounced, trimmed and compared case-insensitively with the last query,
 * and the presenter is asked to search only when it differs and has at least two characters. The
 * presenter answers through onSearch, which drops results without coordinates and shows the rest
 * only while a query is active. An empty input shows the history list instead. Tapping a row
 * finishes the screen with that row as the result, and cancel closes it without one.
 */
package com.zs.driver.map;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.zs.baseutils.Display;
import com.zs.bean.map.DirectionsResult;
import com.zs.bean.map.GeocodingResult;
import com.zs.bean.map.SearchLocationResult;
import com.zs.driver.R;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.map.SearchAddressReq;
import com.zs.driver.map.contract.MapContract;
import com.zs.driver.map.presenter.SearchLocationPresenter;
import com.zs.driver.utils.DrawableHelper;
import com.zs.driver.utils.KeyBoardUtils;
import com.zs.driver.view.IconTextRow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchLocationActivity extends BaseNetWorkActivity<SearchLocationPresenter> implements MapContract.MapView {

    /**
     * Typed text shorter than this after trimming is never sent; typing just "a" only shows the
     * clear button.
     */
    private static final int MIN_SEARCH_TEXT_LENGTH = 2;
    /**
     * Values for the "search_target" intent extra; origin is the default when the extra is absent.
     */
    public static final int search_target_origin = 0;
    public static final int search_target_des = 1;
    @BindView(R.id.searchAddressInput)
    EditText mSearchAddressInput;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(production.tleva.driver.R.id.recycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.actionPoint)
    ImageView mActionPoint;
    private Location mCurrentLocation;
    @BindView(R.id.clear_text)
    ImageView mClearText;

    private IconTextRow mHomeAddressIconRow;
    private IconTextRow mWorkAddressIconRow;

    private SearchLocationAdapter mSearchLocationAdapter;


    private SearchAddressReq mSearchAddressReq;

    /**
     * Debounce window in milliseconds: the text must stay unchanged this long before a search is
     * considered.
     */
    private final int INTERVAL = 700;
    private int mSearch_target;
    /**
     * Last query sent to the presenter; empty means no search is active, which onSearch uses to
     * drop late results.
     */
    private String mLaseContent;
    private static final int REQ_CODE_SET_HOME_ADDRESS = 4550;
    private static final int REQ_CODE_SET_WORK_ADDRESS = 4551;
    private static final int REQ_CODE_SET_MAP_ADDRESS = 4552;
    private ArrayList<SearchLocationResult> mHistoryAddressList;

    @Override
    protected SearchLocationPresenter createPresenter() {
        return new SearchLocationPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        mCurrentLocation = intent.getParcelableExtra("location");
        mSearch_target = intent.getIntExtra("search_target", search_target_origin);
        mSearchAddressReq = new SearchAddressReq();
        // Without a current location the request goes out with no current coordinates set.
        if (mCurrentLocation != null) {
            mSearchAddressReq.setCurrentlatitude(mCurrentLocation.getLatitude());
            mSearchAddressReq.setCurrentlongitude(mCurrentLocation.getLongitude());
        }

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mSearchLocationAdapter = new SearchLocationAdapter();
        mRecycleView.setAdapter(mSearchLocationAdapter);
        mSearchAddressInput.setSelection(0);
        mSearchAddressInput.requestFocus();
        // Deferred by 50 ms so the keyboard opens after the focus request above instead of in the
        // same pass.
        mSearchAddressInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.openKeyBoard(mSearchAddressInput);
            }
        }, 50);
        // The action point is drawn as a red oval 10 dp across.
        Drawable drawable = DrawableHelper.getOvalDrawable(ContextCompat.getColor(this, R.color.red), (int) Display.dp2Px(10, getResources()));
        mActionPoint.setImageDrawable(drawable);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The chosen row goes back to the caller as RESULT_OK under the extra
        // "SearchLocationResult"; a null item leaves the screen open.
        mSearchLocationAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchLocationResult item = (SearchLocationResult) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent();
                intent.putExtra("SearchLocationResult", item);
                setResult(RESULT_OK, intent);

                KeyBoardUtils.closeKeyboard(mSearchAddressInput);
                finish();
            }
        });

        RxView.clicks(mCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            KeyBoardUtils.closeKeyboard(mSearchAddressInput);
            finish();
        });
        RxView.clicks(mClearText).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            mSearchAddressInput.setText("");
        });
        Observable<CharSequence> charSequenceObservable = RxTextView.textChanges(mSearchAddressInput);

        charSequenceObservable.debounce(INTERVAL, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CharSequence>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is handed to the presenter, so the presenter's disposal also ends
                // this text subscription.
                getPresenter().addDisposable(d);
            }

            @Override
            public void onNext(CharSequence charSequence) {
                // Clearing the input resets the last query and swaps the results for the history
                // list.
                if (TextUtils.isEmpty(charSequence)) {
                    mLaseContent="";
                    mSearchLocationAdapter.setList(mHistoryAddressList);
                    mClearText.setVisibility(View.INVISIBLE);
                } else {
                    if (mClearText.getVisibility() != View.VISIBLE) {
                        mClearText.setVisibility(View.VISIBLE);
                    }
                    String content = charSequence.toString().trim();
                    // Repeat requests are skipped: after a search for "Main", changing the text to
                    // "main " sends nothing new. A query shorter than two characters also leaves
                    // mLaseContent unchanged.
                    if (!content.equalsIgnoreCase(mLaseContent)) {
                        if (content.length() >= MIN_SEARCH_TEXT_LENGTH) {
                            mSearchAddressReq.setText(content);
                            getPresenter().search(mSearchAddressReq);
                            mLaseContent = content;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // The keyboard search action sends the untrimmed text at once. If the debounced stream
        // later sees the same text, it skips it, so pressing search on "Main St" within 700 ms of
        // typing gives one request, not two. Returning true consumes the action even when the text
        // is too short.
        mSearchAddressInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = mSearchAddressInput.getText().toString();
                if (!TextUtils.isEmpty(content) && content.length() >= MIN_SEARCH_TEXT_LENGTH) {
                    mSearchAddressReq.setText(content);
                    getPresenter().search(mSearchAddressReq);
                    mLaseContent = content;
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onSearch(List<SearchLocationResult> searchResultList) {
        if (searchResultList != null) {
            // Removing through the iterator edits the list in place without a
            // ConcurrentModificationException. Entries at exactly 0,0 count as having no
            // coordinates and are dropped; null entries are kept.
            for (Iterator<SearchLocationResult> iterator = searchResultList.iterator(); iterator.hasNext(); ) {
                SearchLocationResult searchLocationResult = iterator.next();
                if (searchLocationResult != null&&searchLocationResult.getLat() == 0 && searchLocationResult.getLng() == 0) {
                    iterator.remove();
                }
            }
        }
        // Results that arrive after the input was cleared are ignored, so the history list stays
        // shown.
        if(!TextUtils.isEmpty(mLaseContent)) {
            mSearchLocationAdapter.setList(searchResultList);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_location;
    }

    @Override
    public void onGeocodingAddress(GeocodingResult result) {

    }

    @Override
    public void onDirectionsCallback(DirectionsResult directionsResult, Location origin, Location destination) {

    }

    /**
     * Each row shows only the result's address text, using the row_search_location layout.
     */
    private static class SearchLocationAdapter extends BaseQuickAdapter<SearchLocationResult, BaseViewHolder> {
        public SearchLocationAdapter() {
            super(R.layout.row_search_location);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchLocationResult item) {
            helper.setText(R.id.address, item.getAddress());
        }
    }
}
