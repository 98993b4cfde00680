package com.zs.bean.other;

/**
 * uploadFile: the name under which the gateway stored the file (sent back later as docFile or
 * vImage) and its url.
 */
public class UploadFileResult {

    private String fileName;
    private String url;

    public UploadFileResult() {
    }

    public UploadFileResult(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }
}
