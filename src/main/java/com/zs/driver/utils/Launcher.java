/*
 * Builds one explicit Intent for a target activity class and starts it, either through a Fragment
 * or through a Context. Callers pick a with(...) factory, chain putExtra and addFlags onto that
 * same Intent, and then call execute or executeForResult. Reusing an instance keeps every extra
 * and flag added before.
 */
package com.zs.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * 打开界面：Launcher.with(context, X.class).putExtra(...).execute()
 */
public class Launcher {

    private final Context mContext;
    private final Fragment mFragment;
    private final Intent mIntent;

    private Launcher(Context context, Fragment fragment, Class<?> cls) {
        mContext = context;
        mFragment = fragment;
        mIntent = new Intent(context, cls);
    }

    public static Launcher with(Context context, Class<?> cls) {
        return new Launcher(context, null, cls);
    }

    public static Launcher with(Fragment fragment, Class<?> cls) {
        // requireContext throws if the fragment is not attached, so this factory must be called
        // while it is attached.
        return new Launcher(fragment.requireContext(), fragment, cls);
    }

    public Launcher putExtra(String key, String value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, int value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, long value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, boolean value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, Parcelable value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher addFlags(int flags) {
        mIntent.addFlags(flags);
        return this;
    }

    public void execute() {
        // When a fragment was given, it starts the activity, so the launch goes through the
        // fragment rather than its host's context.
        if (mFragment != null) {
            mFragment.startActivity(mIntent);
            return;
        }
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (!(mContext instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(mIntent);
    }

    /**
     * 结果回到打开者的 onActivityResult
     */
    public void executeForResult(int requestCode) {
        // With no fragment, the context is cast to Activity, so a Launcher built from an
        // application or service context throws ClassCastException on this path.
        if (mFragment != null) {
            mFragment.startActivityForResult(mIntent, requestCode);
        } else {
            ((Activity) mContext).startActivityForResult(mIntent, requestCode);
        }
    }
}
