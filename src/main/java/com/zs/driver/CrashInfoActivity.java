/*
 * Shows the Throwable passed in the launching Intent as stack-trace text. It can copy that text to
 * the clipboard, or restart at LauncherActivity in a new task. initView fills the text once, and
 * onViewClicked branches on the id of the clicked view.
 */
package com.zs.driver;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zs.driver.base.BaseActivity;
import com.zs.driver.login.LauncherActivity;
import com.zs.driver.utils.ExtraKeys;
import com.zs.driver.utils.ToastUtils;

/**
 * Shown by App.showCrashInfo after an uncaught exception: the stack trace, a copy button and a
 * restart button.
 */
public class CrashInfoActivity extends BaseActivity {

    @BindView(R.id.crashInfo)
    TextView mCrashInfo;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.cut)
    Button mCut;
    @BindView(R.id.restartApp)
    Button mRestartApp;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getSerializableExtra returns null when the extra is absent. In that case the text view
        // keeps what the layout gave it.
        Throwable ex = (Throwable) getIntent().getSerializableExtra(ExtraKeys.CRASH_INFO);
        if (ex != null) {
            mCrashInfo.setText(Log.getStackTraceString(ex));
        }
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cut) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text currently shown in the crash view, not the Throwable itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("crash", mCrashInfo.getText()));
            ToastUtils.show(R.string.copy_success);
        } else if (id == R.id.restartApp) {
            Intent intent = new Intent(this, LauncherActivity.class);
            // NEW_TASK together with CLEAR_TASK clears every activity in the task before
            // LauncherActivity starts, so the launcher becomes the only activity in its task.
            // finish() then closes this screen as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_crash;
    }
}
