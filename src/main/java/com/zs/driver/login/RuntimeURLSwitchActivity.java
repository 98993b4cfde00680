/*
 * Lets the user choose one of URLFactory's runtime URL sets in a spinner and apply it. initView
 * fills the spinner from the runtime URL map. It preselects the entry whose name matches the
 * stored "default_url" preference, or "product" when nothing is stored. Selecting an entry shows
 * its detail text with braces and spaces removed. Confirm stores the name, switches URLFactory,
 * resets the API and upload managers, and returns to LoginActivity with CLEAR_TOP.
 */
package com.zs.driver.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.driver.R;
import com.zs.driver.base.BaseActivity;
import com.zs.driver.utils.Launcher;
import com.zs.driver.utils.MultiTouchListener;
import com.zs.driver.utils.Preference;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.view.TitleBar;
import com.zs.network.APIManager;
import com.zs.network.UploadManager;
import com.zs.network.url.RunURL;
import com.zs.network.url.URLFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RuntimeURLSwitchActivity extends BaseActivity {

    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.content)
    TextView mContent;

    private ArrayAdapter<RunURL> mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        Map<String, RunURL> map = URLFactory.getRuntimeURLMap(this);
        // The map's value order decides the spinner positions, and so the index that gets
        // preselected.
        List<RunURL> runURLList = new ArrayList<>(map.values());

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, runURLList);

        mSpinner.setAdapter(mAdapter);

        String default_url = Preference.get().getString("default_url");
        // An empty or missing preference falls back to the name "product".
        if (TextUtils.isEmpty(default_url)) {
            default_url = "product";
        }
        // Counts positions until a name matches; if none matches, setSelection is never called and
        // the spinner stays on its first item.
        int selectionIndex = 0;
        for (RunURL runURL : runURLList) {
            if (runURL.getName().equals(default_url)) {
                mSpinner.setSelection(selectionIndex);
                break;
            }
            selectionIndex++;
        }

    }

    @Override
    protected void initListener() {
        super.initListener();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Matches "{", "}" or a space, so a detail of "{a: b}" is shown as "a:b".
            final  String REGEX ="\\{|\\}| ";

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RunURL runURL = mAdapter.getItem(position);
                if (runURL != null) {
                    mContent.setText(runURL.getDetail().replaceAll(REGEX,""));


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        RxView.clicks(mConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Reads the spinner's current position, so the saved choice is the one on
                    // screen.
                    int selectedItemPosition = mSpinner.getSelectedItemPosition();
                    RunURL runURL = mAdapter.getItem(selectedItemPosition);
                    if (runURL != null) {
                        // Saving the name first makes initView preselect this entry the next time
                        // the screen opens.
                        Preference.get().setString("default_url", runURL.getName());
                        URLFactory.switchURL(this,runURL);
                        // Both managers are reset after switchURL has run, in that order.
                        APIManager.getInstance().reset();
                        UploadManager.getInstance().reset();
                        ToastUtils.show(runURL.getDisplayName());
                        // CLEAR_TOP reuses a LoginActivity already in the task and removes the
                        // activities above it.
                        Launcher.with(this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .execute();
                        finish();
                    }
                });

    }

    /**
     * Plain start with no extras; LoginActivity calls it from the logo long press.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RuntimeURLSwitchActivity.class));
    }

    /**
     * Replaces any existing touch listener on the view with a MultiTouchListener built from
     * clickTimes that opens this screen from the view's context.
     */
    public static void multiClickToStart(View view, int clickTimes) {
        view.setOnTouchListener(new MultiTouchListener(() -> startActivity(view.getContext()), clickTimes));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_runtime_u_r_l_switch;
    }
}
