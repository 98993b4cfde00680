/*
 * Builds a dialog that shows an image above a text message, with a confirm button. Set the image
 * resource and message through the chained setters before the view is initialised, because
 * onInitView reads them only once. The image defaults to the launcher icon and the message to
 * null. A confirm tap, throttled to one per second, calls the listener's onPositive with a null
 * payload and the dialog. The controller never dismisses the dialog itself, so closing it is left
 * to the listener.
 */
package com.zs.driver.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.driver.R;
import com.zs.driver.utils.OnDialogClickListener;

import java.util.concurrent.TimeUnit;

public class TopImageDialog extends SmartDialog.CustomViewController {
    private Activity mActivity;
    private OnDialogClickListener<Object, SmartDialog> mDialogClickListener;
    private int mImageResId = R.mipmap.ic_launcher;
    private CharSequence mContent;

    public TopImageDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot be chained.
     */
    public void setDialogClickListener(OnDialogClickListener<Object, SmartDialog> dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    public TopImageDialog setImageResId(int imageResId) {
        mImageResId = imageResId;
        return this;
    }

    public TopImageDialog setContent(CharSequence content) {
        mContent = content;
        return this;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_top_image,null);
    }

    @Override
    protected void onInitView(View view, SmartDialog dialog) {
        ImageView imageView = view.findViewById(R.id.image);
        TextView contentTv = view.findViewById(R.id.content);
        TextView ok = view.findViewById(R.id.sure);
        RxView.clicks(ok).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (mDialogClickListener != null) {
                mDialogClickListener.onPositive(null,dialog);
            }

        });
        imageView.setImageResource(mImageResId);
        contentTv.setText(mContent);

    }
}
