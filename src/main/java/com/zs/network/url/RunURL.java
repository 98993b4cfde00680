package com.zs.network.url;

/**
 * One entry of assets/runtime_url.json: a named gateway environment.
 */
public class RunURL {

    private String name;
    private String displayName;
    private String baseURL;
    private String H5_URL;
    private String detail;

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getH5_URL() {
        return H5_URL;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * The label the switch screen's spinner shows.
     */
    @Override
    public String toString() {
        return displayName;
    }
}
