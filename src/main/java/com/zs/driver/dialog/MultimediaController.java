/*
 * Shows a SmartDialog body with camera, gallery, file and cancel choices. Clicks reach
 * onViewClicked through ButterKnife's @OnClick binding. Each media choice first requests its
 * runtime permission through RxPermissions; only if it is granted does it launch the matching
 * MultimediaIntent action on the activity and dismiss the dialog. The two-argument constructor can
 * hide the file choice. mSmartDialog and mRxPermissions are set in onInitView, and the click paths
 * depend on it having run.
 */
package com.zs.driver.dialog;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zs.driver.R;
import com.zs.driver.utils.MultimediaIntent;
import com.zs.driver.utils.rxpermissions.RxPermissions;

public class MultimediaController extends SmartDialog.CustomViewController {
    /**
     * RxPermissions is built from this activity, and the MultimediaIntent calls receive it.
     */
    private FragmentActivity mContext;
    private SmartDialog mSmartDialog;
    @BindView(R.id.camera)
    TextView mCamera;
    @BindView(R.id.gallery)
    TextView mGallery;
    @BindView(R.id.file)
    TextView mFile;
    @BindView(R.id.cancel)
    TextView mCancel;

    private RxPermissions mRxPermissions;
    /**
     * Set only by the constructor and applied in onInitView; by default the file choice is shown.
     */
    private boolean showDoc = true;


    public MultimediaController(FragmentActivity context) {
        this(context, true);
    }

    /**
     * @param showDoc 是否显示文档
     */
    public MultimediaController(FragmentActivity context, boolean showDoc) {
        mContext = context;
        this.showDoc = showDoc;
    }


    /**
     * Called by the binding's debouncing click listeners, which pass the view; its id selects the
     * action, and ids not in the switch are ignored.
     */
    @OnClick({R.id.camera, R.id.gallery, R.id.file, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera:
                openCamera();
                break;
            case R.id.gallery:
                openGalleryPage();
                break;
            case R.id.file:
                openFilePage();
                break;
            case R.id.cancel:
                dismissDialog();
                break;
        }
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_multimedia, null);
    }

    @Override
    protected void onInitView(View contentView, SmartDialog dialog) {
        ButterKnife.bind(this, contentView);
        mSmartDialog = dialog;
        // Created again on each view initialisation, from the activity given to the constructor.
        mRxPermissions = new RxPermissions(mContext);

        setShowDoc(showDoc);
    }

    /**
     * If permission is refused, the flag is false and nothing happens: the dialog stays open and
     * no message is shown.
     */
    private void openCamera() {
        mRxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(flag -> {
                    if (flag) {
                        MultimediaIntent.takeCapture(mContext);
                        if (mSmartDialog != null) {
                            mSmartDialog.dismiss();
                        }
                    }
                });
    }

    private void openGalleryPage() {
        mRxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(flag -> {
                    if (flag) {
                        MultimediaIntent.openGallery(mContext);
                        if (mSmartDialog != null) {
                            mSmartDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requests both storage permissions; the file browser opens and the dialog closes only when
     * the emitted flag is true.
     */
    private void openFilePage() {
        mRxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(flag -> {
                    if (flag) {
                        MultimediaIntent.openFileBrowser(mContext);
                        if (mSmartDialog != null) {
                            mSmartDialog.dismiss();
                        }
                    }
                });
    }

    private void dismissDialog() {
        if (mSmartDialog != null) {
            mSmartDialog.dismiss();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden file row takes no space in the layout.
     */
    private void setShowDoc(boolean showDoc) {
        if (showDoc) {
            mFile.setVisibility(View.VISIBLE);
        }else {
            mFile.setVisibility(View.GONE);
        }
    }
}
