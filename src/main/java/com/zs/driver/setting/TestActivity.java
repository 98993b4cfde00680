/*
 * Shows the application id, version name and version code, plus the server environment's name and
 * base URL, in one text view. A button opens the environment switch screen.
 */
package com.zs.driver.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.zs.driver.BuildConfig;
import com.zs.driver.R;
import com.zs.driver.base.BaseActivity;
import com.zs.driver.login.RuntimeURLSwitchActivity;
import com.zs.driver.view.TitleBar;
import com.zs.network.url.URLFactory;

/**
 * The hidden screen behind nine taps on the settings title: the build and the server environment,
 * and the way to the environment switch.
 */
public class TestActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.test_page));
        TextView info = findViewById(R.id.testInfo);
        // The layout is "<applicationId> <versionName> (<versionCode>)" on the first line, with
        // the environment name and then the base URL on the next two lines.
        info.setText(BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")\n"
                + URLFactory.getName() + "\n" + URLFactory.getBaseUrl());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The switchUrl button opens RuntimeURLSwitchActivity.
        findViewById(R.id.switchUrl).setOnClickListener(v -> RuntimeURLSwitchActivity.startActivity(this));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_test;
    }
}
