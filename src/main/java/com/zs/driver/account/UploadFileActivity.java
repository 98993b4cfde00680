/*
 * Lets the user attach a document file for a car or driver, optionally with an expiry date, and
 * submit it. initView reads a CarFile and an optional Car from the intent, shows the date row when
 * the file needs one, prefills the date and the existing file, and builds the upload request. A
 * source picked from the dialog returns through onActivityResult, which copies the content to a
 * local file and hands it to the presenter; onUploadFile keeps the server result and previews it.
 * submitInfo requires that result, or the existing file, plus a date when needed before sending
 * the document request, and success closes the screen with RESULT_OK.
 */
package com.zs.driver.account;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.jakewharton.rxbinding3.view.RxView;
import com.zs.baseutils.DateUtil;
import com.zs.bean.mine.car.Car;
import com.zs.bean.mine.car.CarFile;
import com.zs.bean.other.UploadFileResult;
import com.zs.driver.GlideApp;
import com.zs.driver.R;
import com.zs.driver.account.contract.UploadFileContract;
import com.zs.driver.account.presenter.UploadFilePresenter;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.account.GetFileRequest;
import com.zs.driver.dataprovider.request.account.Upload_document_request;
import com.zs.driver.dialog.MultimediaController;
import com.zs.driver.dialog.SmartDialog;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.MultimediaIntent;
import com.zs.driver.utils.PickerManager;
import com.zs.driver.utils.ToastUtils;
import com.zs.driver.utils.image.ImageCacheManager;
import com.zs.driver.view.IconTextRow;
import com.zs.driver.view.TitleBar;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UploadFileActivity extends BaseNetWorkActivity<UploadFilePresenter> implements UploadFileContract.View {
    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.selectFile)
    ImageView mSelectFile;
    @BindView(R.id.editFile)
    TextView mEditFile;
    @BindView(R.id.showView)
    TextView mShowView;
    @BindView(R.id.endTime)
    IconTextRow mEndTime;
    @BindView(production.tleva.driver.R.id.submit)
    TextView mSubmit;
    @BindView(R.id.actionContainer)
    ViewGroup mActionContainer;

    /**
     * Built once in initView and completed in submitInfo with the file name and, when needed, the
     * expiry date.
     */
    private Upload_document_request mUpload_document_request;

    /**
     * Local copy made by updateFile; deleted once the presenter reports the upload.
     */
    private File mUploadFile;

    private CarFile mCarFile;

    /**
     * Server-side file result; prefilled from the CarFile's existing file so that submitting works
     * without a new upload, and required by submitInfo.
     */
    private UploadFileResult mUploadFileResult;
    /**
     * True when the CarFile's exStatus equals "yes", ignoring case; an expiry date must then be
     * picked.
     */
    private boolean isNeedTime;
    /**
     * Chosen expiry date in epoch milliseconds; 0 means no date chosen.
     */
    private long selectTime;

    @Override
    protected UploadFilePresenter createPresenter() {
        return new UploadFilePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        mCarFile = getIntent().getParcelableExtra("carFile");
        Car car = getIntent().getParcelableExtra("car");

        if (mCarFile != null) {
            isNeedTime = "yes".equalsIgnoreCase(mCarFile.getExStatus());

            if (isNeedTime) {
                //显示时间
                mEndTime.setVisibility(View.VISIBLE);


                // An exDate that DateUtil parses to 0 is treated as absent, so the row stays empty
                // and submitting asks for a date.
                if (!TextUtils.isEmpty(mCarFile.getExDate())) {
                    long time = DateUtil.convertString2Long(mCarFile.getExDate(), "yyyy-MM-dd");
                    if (time != 0) {
                        updateSelectTime(time);
                    }
                }
            }


            // An existing file shows the uploaded image and action row, and its name is wrapped as
            // the upload result.
            if (!TextUtils.isEmpty(mCarFile.getDocFile())) {
                //有文件
                mActionContainer.setVisibility(View.VISIBLE);
                mSelectFile.setImageResource(R.drawable.bg_file_uploaded);
                mUploadFileResult = new UploadFileResult(mCarFile.getDocFile(), "");
            } else {
                //没有文件
                mActionContainer.setVisibility(View.GONE);
                mSelectFile.setImageResource(R.drawable.bg_file_default);
            }
        }

        mUpload_document_request = new Upload_document_request();
        // Without a CarFile the request stays empty apart from what submitInfo adds.
        if (mCarFile != null) {
            // Owner type defaults to driver and is replaced below by the CarFile's own docUserType
            // when that is non-empty.
            String docUserType = "driver";

            mUpload_document_request.setDocUserType(docUserType);


            mUpload_document_request.setDocMasterId(mCarFile.getDocMasterId());

            // The owner id is the car's driverVehicleId when a Car was passed, otherwise the
            // logged-in member id.
            if (car != null) {
                mUpload_document_request.setDocUserId(String.valueOf(car.getDriverVehicleId()));
            } else {
                LocalUser localUser = LocalUser.getLocalUser();
                mUpload_document_request.setDocUserId(localUser.getMemberId());
            }

            mUpload_document_request.setDocFile(mCarFile.getDocFile());
            docUserType = mCarFile.getDocUserType();
            if (!TextUtils.isEmpty(docUserType)) {
                mUpload_document_request.setDocUserType(docUserType);
            }
        }

    }

    /**
     * Stores the date and shows it as year-month-day text in the date row.
     */
    private void updateSelectTime(long time) {
        selectTime = time;
        String timeStr = DateUtil.format(time, "yyyy-MM-dd");
        mEndTime.setSubText(timeStr);
    }


    @Override
    protected void initListener() {
        super.initListener();

        // Touch events arrive several per tap, so throttleFirst lets at most one through per
        // second and a tap opens the picker or submits only once.
        RxView.touches(mEndTime)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    showEndTimePicker();
                });
        RxView.touches(mSubmit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    submitInfo();
                });


        // The image and the edit label open the same source dialog; its choice comes back through
        // onActivityResult.
        RxView.touches(mSelectFile).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    MultimediaController multimediaController = new MultimediaController(UploadFileActivity.this);
                    SmartDialog.solo(UploadFileActivity.this)
                            .setCustomViewController(multimediaController)
                            .show();

                });
        RxView.touches(mEditFile).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    MultimediaController multimediaController = new MultimediaController(UploadFileActivity.this);
                    SmartDialog.solo(UploadFileActivity.this)
                            .setCustomViewController(multimediaController)
                            .show();

                });
        // Downloads the current server file for preview; getFileCallback closes the loading dialog
        // and shows it.
        RxView.touches(mShowView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    if (mCarFile != null) {
                        if (!TextUtils.isEmpty(mCarFile.getDocFile())) {
                            GetFileRequest getFileRequest = new GetFileRequest(mCarFile.getDocFile());
                            getPresenter().getFile(getFileRequest);
                            showLoadingDialog();
                        }
                    }

                });
    }

    /**
     * Checks run in order, first a date when one is needed and then an uploaded file; the first
     * missing item shows a toast and stops the submit.
     */
    private void submitInfo() {
        if (isNeedTime) {
            if (selectTime == 0) {
                //没有选中时间
                ToastUtils.show(R.string.请选择时间);
                return;
            }
        }


        if (mUploadFileResult == null) {
            ToastUtils.show(R.string.请先上传文件);
            return;
        }
        mUpload_document_request.setDocFile(mUploadFileResult.getFileName());

        if (mCarFile != null) {
            // The date is sent, as year-month-day text, only for files whose exStatus is yes.
            if ("yes".equalsIgnoreCase(mCarFile.getExStatus())) {
                String timeStr = DateUtil.format(selectTime, "yyyy-MM-dd");
                mUpload_document_request.setExDate(timeStr);
            }
        }

        getPresenter().upload_document(mUpload_document_request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                // A camera capture is already a local file, so it is uploaded as an image
                // directly, without updateFile's copy.
                case MultimediaIntent.REQ_CODE_CAPTURE:
                    if (MultimediaIntent.sCaptureFile != null) {
                        getPresenter().uploadImageFile(MultimediaIntent.sCaptureFile);
                    }
                    break;
                // Gallery picks are treated as images; passing no file name makes updateFile use
                // the image upload.
                case MultimediaIntent.REQ_CODE_GALLERY:
                    if (data != null) {
                        uri = data.getData();
                        if (uri != null) {
                            updateFile(uri.toString(), "");
                        }
                    }
                    break;
                case MultimediaIntent.REQ_CODE_FILE:
                    if (data != null) {
                        uri = data.getData();
                        if (uri != null) {
                            String uriStr = uri.toString();
                            if (!TextUtils.isEmpty(uriStr)) {
                                ContentResolver contentResolver = getContentResolver();
                                // Content with an image MIME type takes the image route; any other
                                // type, or an unknown one, is sent as a general file with its uri
                                // as the name.
                                String mimeType = contentResolver.getType(uri);
                                if (!TextUtils.isEmpty(mimeType)) {
                                    if (mimeType.contains("image")) {
                                        updateFile(uriStr, "");
                                    } else {
                                        updateFile(uriStr, uriStr);
                                    }
                                } else {
                                    updateFile(uriStr, uriStr);
                                }
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Copies the content at uri into a local file through ImageCacheManager, then uploads it as an
     * image when fileName is empty and as a file with the uri otherwise; a failed copy does
     * nothing.
     */
    private void updateFile(String uri, String fileName) {
        ImageCacheManager imageCacheManager = new ImageCacheManager();
        imageCacheManager.getFile(uri, UploadFileActivity.this, new ImageCacheManager.OnGlideRequestListener() {
            @Override
            public void onResourceReady(boolean result, Bitmap bitmap, File file) {
                if (result) {
                    //加载成功
                    mUploadFile = file;
                    Log.d(TAG, uri + " " + file.length() + " " + fileName);
                    if (TextUtils.isEmpty(fileName)) {
                        getPresenter().uploadImageFile(file);
                    } else {
                        getPresenter().uploadFile(file, uri);
                    }
                }
            }
        });
    }

    /**
     * Copies the content at uri to a local file and uploads it as an image, skipping empty uris
     * and copies that return no file.
     */
    private void updateImage(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            ImageCacheManager imageCacheManager = new ImageCacheManager();
            imageCacheManager.getFile(uri, UploadFileActivity.this, (result, bitmap, file) -> {
                if (file != null) {
                    getPresenter().uploadImageFile(file);
                }
            });
        }
    }

    /**
     * Opens a date picker starting at selectTime; the picked date is stored and shown through
     * updateSelectTime.
     */
    private void showEndTimePicker() {
        PickerManager pickerManager = new PickerManager();
        pickerManager.showEndTimePicker(UploadFileActivity.this, selectTime, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                selectTime=date.getTime();
                updateSelectTime(selectTime);
            }
        });

    }


    /**
     * The caller receives RESULT_OK and this screen closes once the document request succeeds.
     */
    @Override
    public void on_upload_document_callback(Object o) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Keeps the server result for submitInfo and previews the file while the screen is still
     * alive, then deletes the local copy made by updateFile.
     */
    @Override
    public void onUploadFile(UploadFileResult uploadFileResult, File file, String uri) {
        mUploadFileResult = uploadFileResult;

        if (!isDestroyed()) {
            if (file != null) {
                GlideApp.with(this)
                        .load(file)
                        .placeholder(R.drawable.bg_file_uploaded)
                        .into(mSelectFile);
            }
        }

        if (mUploadFile != null) {
            mUploadFile.delete();
        }

    }

    /**
     * Closes the loading dialog, then shows the downloaded bytes in the file image on the UI
     * thread unless the screen is closing; the uploaded-file drawable shows while loading or if
     * the bytes cannot be loaded.
     */
    @Override
    public void getFileCallback(byte[] result, GetFileRequest request) {
        closeLoadingDialog();
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlideApp.with(UploadFileActivity.this)
                            .load(result)
                            .placeholder(R.drawable.bg_file_uploaded)
                            .error(R.drawable.bg_file_uploaded)
                            .into(mSelectFile);
                }
            });
        }


    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_file;
    }
}
