/*
 * Connects MultimediaController to its inflated layout. For each of the four ids it finds the
 * view, casts it into the matching field, keeps the plain view, and sets a click listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the fields and removes the listeners
 * from the kept views, so those views no longer reference the controller. The field and method
 * names in the lookup strings go into the exception message when a view is missing or has the
 * wrong type.
 */
package com.zs.driver.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.driver.R;

public class MultimediaController_ViewBinding implements Unbinder {
    private MultimediaController target;

    /**
     * Kept apart from the controller's fields so unbind can still remove listeners after it has
     * nulled those fields.
     */
    private View cameraView;
    private View galleryView;
    private View fileView;
    private View cancelView;

    public MultimediaController_ViewBinding(MultimediaController target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView then checks that the view is
        // a TextView.
        view = Utils.findRequiredView(source, R.id.camera, "field 'mCamera' and method 'onViewClicked'");
        target.mCamera = Utils.castView(view, R.id.camera, "field 'mCamera'", TextView.class);
        cameraView = view;
        // Forwards the clicked view to onViewClicked, which switches on its id; the debouncing
        // base class filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.gallery, "field 'mGallery' and method 'onViewClicked'");
        target.mGallery = Utils.castView(view, R.id.gallery, "field 'mGallery'", TextView.class);
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.file, "field 'mFile' and method 'onViewClicked'");
        target.mFile = Utils.castView(view, R.id.file, "field 'mFile'", TextView.class);
        fileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MultimediaController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCamera = null;
        target.mGallery = null;
        target.mFile = null;
        target.mCancel = null;

        // Removing each listener drops the anonymous class's reference to target, which would
        // otherwise keep the controller reachable from the view.
        cameraView.setOnClickListener(null);
        cameraView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        fileView.setOnClickListener(null);
        fileView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
