package com.zs.network.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtil {

    /**
     * Reads a whole asset as UTF-8 text. Without a Context (URLFactory not initialised yet) or
     * without the file it returns "[]", an empty list, so URLFactory falls back to its default URL.
     */
    public static String getAssetsContent(Context context, String fileName) {
        if (context == null) {
            return "[]";
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "[]";
        }
    }
}
