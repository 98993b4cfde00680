/*
 * Keeps one SmartDialog per activity in a static map and builds a fresh Dialog on every show().
 * Chained setters stage how the next dialog looks. show() closes the current dialog, makes the
 * content from the controller or from the default title, message and button layout, sizes and
 * places the window, then clears the staged settings. Only the static dismiss(activity) removes a
 * map entry.
 */
package com.zs.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.HashMap;

/**
 * 每个界面一个对话框：solo(activity) 总是返回该界面的同一个 SmartDialog，show() 会替换正在显示的内容。
 * 内容是 CustomViewController 给出的 View，没有时是标题 / 内容 / 取消 / 确定的默认样式。
 */
public class SmartDialog {

    /**
     * Receives the android Dialog, not the SmartDialog, so a listener can call dismiss on it
     * directly.
     */
    public interface OnClickListener {
        void onClick(DialogInterface dialog);
    }

    /**
     * onCreateView runs first and its view becomes the dialog content; onInitView runs after the
     * window is set up and receives that same view plus this SmartDialog.
     */
    public abstract static class CustomViewController {
        protected abstract View onCreateView();

        protected abstract void onInitView(View contentView, SmartDialog dialog);
    }

    /**
     * Keyed by the Activity object, so a recreated activity gets a new entry; HashMap has no
     * locking, so calls should stay on one thread.
     */
    private static final Map<Activity, SmartDialog> sDialogs = new HashMap<>();

    private final Activity mActivity;
    /**
     * The dialog built most recently; null before the first show() and after dismiss().
     */
    private Dialog mDialog;

    // 下一次 show() 使用的设置，show() 之后清空
    private CustomViewController mController;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private OnClickListener mPositiveListener;
    private OnClickListener mNegativeListener;
    private boolean mCancelableOnTouchOutside = true;
    /**
     * 0 or below leaves the window width as the Dialog sets it.
     */
    private float mWidthScale;
    private int mGravity = Gravity.CENTER;
    /**
     * 0 means no animation.
     */
    private int mWindowAnim;

    private SmartDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the existing instance when there is one, so settings staged by an earlier call for
     * the same activity remain until show() clears them.
     */
    public static SmartDialog solo(Activity activity) {
        SmartDialog dialog = sDialogs.get(activity);
        if (dialog == null) {
            dialog = new SmartDialog(activity);
            sDialogs.put(activity, dialog);
        }
        return dialog;
    }

    /**
     * 关闭该界面的对话框（界面销毁时由 BaseActivity 调用）
     */
    public static void dismiss(Activity activity) {
        // The entry is removed before dismissing, so the next solo() for this activity builds a
        // new instance.
        SmartDialog dialog = sDialogs.remove(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public SmartDialog setCustomViewController(CustomViewController controller) {
        mController = controller;
        return this;
    }

    public SmartDialog setCancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public SmartDialog setTitle(int resId) {
        mTitle = mActivity.getString(resId);
        return this;
    }

    public SmartDialog setMessage(int resId) {
        mMessage = mActivity.getString(resId);
        return this;
    }

    public SmartDialog setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public SmartDialog setPositive(int textRes, OnClickListener listener) {
        return setPositive(mActivity.getString(textRes), listener);
    }

    public SmartDialog setPositive(CharSequence text, OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public SmartDialog setNegative(int textRes, OnClickListener listener) {
        mNegativeText = mActivity.getString(textRes);
        mNegativeListener = listener;
        return this;
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    public SmartDialog setWidthScale(float scale) {
        mWidthScale = scale;
        return this;
    }

    public SmartDialog setWindowGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * 显示时内容播放的动画（anim 资源）
     */
    public SmartDialog setWindowAnim(int animRes) {
        mWindowAnim = animRes;
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Nulls mDialog even when it is not showing, so isShowing() reports false and the next show()
     * starts fresh.
     */
    public void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    public void show() {
        // A finishing or destroyed activity cannot host a window, so the staged settings are
        // dropped and nothing is shown.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            reset();
            return;
        }
        // Any dialog already showing is closed first, so at most one is visible per SmartDialog.
        dismiss();
        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
        mDialog = dialog;
        View content;
        if (mController != null) {
            content = mController.onCreateView();
        } else {
            content = createDefaultView(dialog);
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent so that the content view's own background, white in the default layout,
            // is what shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(mGravity);
            if (mWidthScale > 0) {
                WindowManager.LayoutParams params = window.getAttributes();
                // For example, a 1080 px wide screen with a scale of 0.8 gives 864 px; the cast
                // drops any fraction.
                params.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * mWidthScale);
                window.setAttributes(params);
            }
        }
        if (mController != null) {
            // Runs after setContentView and the window setup, and mDialog is already assigned, so
            // the controller can find its views and call dismiss() on the SmartDialog it receives.
            mController.onInitView(content, this);
        }
        if (mWindowAnim != 0) {
            content.startAnimation(AnimationUtils.loadAnimation(mActivity, mWindowAnim));
        }
        // Cleared before dialog.show(), so the next show() uses the defaults unless the caller
        // stages new settings.
        reset();
        dialog.show();
    }

    private void reset() {
        mController = null;
        mTitle = null;
        mMessage = null;
        mPositiveText = null;
        mNegativeText = null;
        mPositiveListener = null;
        mNegativeListener = null;
        mCancelableOnTouchOutside = true;
        mWidthScale = 0;
        mGravity = Gravity.CENTER;
        mWindowAnim = 0;
    }

    private View createDefaultView(final Dialog dialog) {
        // 16 dp converted to pixels: at density 3.0 that is 48 px.
        int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(mActivity);
            title.setText(mTitle);
            title.setTextColor(Color.BLACK);
            title.setTextSize(17);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            TextView message = new TextView(mActivity);
            message.setText(mMessage);
            message.setPadding(0, padding, 0, 0);
            root.addView(message);
        }
        LinearLayout buttons = new LinearLayout(mActivity);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, padding, 0, 0);
        // The negative button is added first, so with the row aligned to the end the positive
        // button sits last.
        if (mNegativeText != null) {
            buttons.addView(createButton(dialog, mNegativeText, mNegativeListener));
        }
        if (mPositiveText != null) {
            buttons.addView(createButton(dialog, mPositiveText, mPositiveListener));
        }
        root.addView(buttons);
        return root;
    }

    private TextView createButton(final Dialog dialog, CharSequence text, final OnClickListener listener) {
        TextView button = new TextView(mActivity);
        int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a listener, the dialog stays open unless the listener dismisses it; without one, a
        // click simply closes the dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
        return button;
    }
}
