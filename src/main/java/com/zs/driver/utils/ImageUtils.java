/*
 * Reads the EXIF orientation of an image file and returns the bitmap rotated to match, or the same
 * bitmap instance when no rotation applies.
 */
package com.zs.driver.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

    /**
     * 按照图片文件 EXIF 中的方向旋转图片
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        // A null bitmap or path is returned as it is, without touching the file.
        if (bitmap == null || path == null) {
            return bitmap;
        }
        int degree;
        try {
            // A file without the tag reads as ORIENTATION_NORMAL, which maps to 0 below.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                // Only the three pure rotations are handled; mirrored and transposed orientations
                // fall here and stay unrotated.
                default:
                    degree = 0;
            }
        } catch (IOException e) {
            // An unreadable file also leaves the bitmap unrotated.
            degree = 0;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // This returns a new bitmap whose width and height swap for 90 and 270 degrees, for
        // example 4000x3000 becomes 3000x4000. The filter flag smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
