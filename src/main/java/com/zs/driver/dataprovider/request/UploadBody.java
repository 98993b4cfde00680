/*
 * Builds multipart form bodies for uploading a file. Each method wraps the file as a part named
 * file and adds bizType, language, sysCode and requestBaseStr, the JSON of a freshly built
 * BaseBody, so the upload carries the same token, terminal info, request number and timestamp as a
 * normal call while service and bizContent stay unset. The variants differ in the declared media
 * type, how the file part is named, whether encryption is switched off and where bizType and
 * language come from.
 */
package com.zs.driver.dataprovider.request;

import android.text.TextUtils;

import com.zs.bean.JsonUtil;
import com.zs.driver.App;
import com.zs.driver.dataprovider.BaseBody;
import com.zs.driver.utils.LanguageUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadBody{
    public static final String image_type_TlevaUserPhoto = "TlevaUserPhoto";
    public static final String image_type_TlevaDoc = "TlevaDoc";

    public MultipartBody getImageMultipartBody(File file) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        String fileName = file.getName();
        // Names not ending in .png, .jpeg or .jpg, checked case-sensitively, are replaced by the
        // current millisecond time plus .jpeg, so photo.JPG becomes <current millis>.jpeg; an
        // empty name is left as it is.
        if (!TextUtils.isEmpty(fileName) && !fileName.endsWith(".png") && !fileName.endsWith(".jpeg") && !fileName.endsWith(".jpg")) {
            fileName = System.currentTimeMillis() + ".jpeg";
        }
        BaseBody baseBody = new BaseBody();
        String requestBaseStr = JsonUtil.toJson(baseBody);
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", fileName, fileRQ);
        builder.addFormDataPart("bizType", image_type_TlevaUserPhoto);
        // This variant sends a fixed language value instead of the current app language used by
        // the other methods.
        builder.addFormDataPart("language", "ZHCN");
        builder.addFormDataPart("sysCode", "gateway-tleva");
        builder.addFormDataPart("requestBaseStr", requestBaseStr);
        return builder.build();
    }

    /**
     * Keeps the file's own name unchanged and lets the caller choose bizType.
     */
    public MultipartBody getImageMultipartBody(File file,String image_type) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        String fileName = file.getName();

        BaseBody baseBody = new BaseBody();
        // No payload is set on this body, so the flag causes no encryption here; it only changes
        // the state that gets serialized.
        baseBody.setNeedEncrypt(false);
        String requestBaseStr = JsonUtil.toJson(baseBody);
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", fileName, fileRQ);
        builder.addFormDataPart("bizType", image_type);
        builder.addFormDataPart("language", LanguageUtils.getCurrentUseLanguage(App.getAppContext()));
        builder.addFormDataPart("sysCode", "gateway-tleva");
        builder.addFormDataPart("requestBaseStr", requestBaseStr);
        return builder.build();
    }

    public MultipartBody getMultipartBody(File file,String image_type,String fileName) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // A null or empty fileName falls back to the file's own name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = file.getName();
        }

        BaseBody baseBody = new BaseBody();
        baseBody.setNeedEncrypt(false);
        String requestBaseStr = JsonUtil.toJson(baseBody);
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", fileName, fileRQ);
        builder.addFormDataPart("bizType", image_type);
        builder.addFormDataPart("language", LanguageUtils.getCurrentUseLanguage(App.getAppContext()));
        builder.addFormDataPart("sysCode", "gateway-tleva");
        builder.addFormDataPart("requestBaseStr", requestBaseStr);
        return builder.build();
    }

    /**
     * The file part is always named after the current millisecond time with a .docx ending,
     * whatever the real file is, and the BaseBody keeps its default encryption flag.
     */
    public MultipartBody getMultipartBody(File file,String image_type) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        BaseBody baseBody = new BaseBody();
        String requestBaseStr = JsonUtil.toJson(baseBody);
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", System.currentTimeMillis() + ".docx", fileRQ);
        builder.addFormDataPart("bizType", image_type);
        builder.addFormDataPart("language", LanguageUtils.getCurrentUseLanguage(App.getAppContext()));
        builder.addFormDataPart("sysCode", "gateway-tleva");
        builder.addFormDataPart("requestBaseStr", requestBaseStr);
        return builder.build();
    }
}
