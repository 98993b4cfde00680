/*
 * Loads bitmaps from a file path or a byte array, copies a picked content Uri into a local file,
 * and saves the user's avatar. The three loaders report through OnGlideRequestListener on the
 * calling thread before returning, so large files block that thread. saveUserHeadImage also
 * records the saved path on LocalUser's UserInfo.
 */
package com.zs.driver.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zs.bean.mine.UserInfo;
import com.zs.driver.model.LocalUser;
import com.zs.driver.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地图片：读取图片、把选中的 Uri 复制为本地文件、保存用户头像
 */
public class ImageCacheManager {

    public interface OnGlideRequestListener {
        void onResourceReady(boolean success, Bitmap bitmap, File file);
    }

    /**
     * 读取本地图片文件
     */
    public void getBitmap(String localPath, Context context, OnGlideRequestListener listener) {
        File file = new File(localPath);
        // decodeFile returns null for an unreadable or non-image file; then success is false, but
        // the File is still passed.
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(localPath) : null;
        listener.onResourceReady(bitmap != null, bitmap, file);
    }

    public void getBitmap(byte[] data, Context context, OnGlideRequestListener listener) {
        // An array that is not a decodable image yields a null bitmap and false.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        listener.onResourceReady(bitmap != null, bitmap, null);
    }

    /**
     * 把 uriString 指向的内容复制到临时目录，回调中 file 为复制后的文件（调用方上传后删除）
     */
    public void getFile(String uriString, Context context, OnGlideRequestListener listener) {
        Uri uri = Uri.parse(uriString);
        // The extension comes from the content's MIME type; when none is found, the file is named
        // without one.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File dir = new File(Constant.ZSZF_PATH);
        dir.mkdirs();
        // Example: an image/jpeg Uri copied at time t becomes "upload_t.jpg" under
        // Constant.ZSZF_PATH.
        File file = new File(dir, "upload_" + System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        // A null stream from openInputStream fails with a NullPointerException, which the
        // RuntimeException catch handles.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException | RuntimeException e) {
            // Deletes the partial copy, so a failed copy leaves no half-written file.
            file.delete();
            listener.onResourceReady(false, null, null);
            return;
        }
        // On success the bitmap is null; the copied file is the only result.
        listener.onResourceReady(true, null, file);
    }

    /**
     * 保存头像到本地，并记录到当前用户（UserInfo.localHeadImage）
     */
    public static void saveUserHeadImage(Bitmap bitmap, Context context) {
        // The fixed name means each save replaces the previous avatar.
        File file = new File(context.getFilesDir(), "user_head.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; compress's boolean result is not checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write failure, the user record is left unchanged.
            return;
        }
        UserInfo user = LocalUser.getLocalUser().getUser();
        if (user != null) {
            user.setLocalHeadImage(file.getAbsolutePath());
            // The user object is set back so that LocalUser keeps the new local path.
            LocalUser.getLocalUser().setUser(user);
        }
    }
}
