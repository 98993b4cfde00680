/*
 * Launches the camera, the gallery picker or a document picker for a result from a
 * FragmentActivity. Each launch has its own request code so onActivityResult can tell them apart.
 * The camera path writes to a file kept in a static field, which the caller reads once
 * REQ_CODE_CAPTURE comes back.
 */
package com.zs.driver.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * 拍照 / 相册 / 文件选择，结果回到 activity 的 onActivityResult
 */
public class MultimediaIntent {

    public static final int REQ_CODE_CAPTURE = 337;
    public static final int REQ_CODE_GALLERY = 338;
    public static final int REQ_CODE_FILE = 340;

    /**
     * 拍照保存的文件，REQ_CODE_CAPTURE 返回后读取
     */
    public static File sCaptureFile;

    public static void takeCapture(FragmentActivity activity) {
        File dir = new File(Constant.ZSZF_PATH);
        dir.mkdirs();
        // The timestamp gives each capture a fresh file name. The static field holds only the
        // latest file, so a second capture before the first result replaces it.
        sCaptureFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", sCaptureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_CODE_CAPTURE);
    }

    public static void openGallery(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_CODE_GALLERY);
    }

    public static void openFileBrowser(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQ_CODE_FILE);
    }
}
