package com.zs.driver.utils;

/**
 * Shared constants. The path constants below are computed from SdCardUtil once, when this class is
 * first loaded.
 */
public class Constant {

    /**
     * App类型
     */
    public static final String APP_TYPE = "Driver";
    /**
     * Ride类型
     */
    public static final String Ride = "Ride";
    public static final int DEFAULT_MAP_ZOOM = 15;//默认 缩放程度
    public static final int MAX_UPDATE_LOCATION_TIME = 5000;//最大 更新地址时间间隔
    public static final int UPLOAD_IMAGE_MAX_SIZE = 50;
    public static final long BACK_PRESSED_STAY_TIME = 2000;//返回键按两次 的间隔时间
    public static final String WEB_NET_VERSION = "1.0";//接口的版本号
    /**
     * Fixed at class load, so later changes to the data path are not reflected here.
     */
    public static final String ZSZF_ROOT = SdCardUtil.getDataPath() + "/zs/";//存放 各类文件（图片/视频/音频）的 根目录
    public static final String ZSZF_PATH = SdCardUtil.getCacheDirPath() + "image/";//存放临时图片文件夹
    public static final int CLICK_TIME = 1;//按钮 显示而且可点击 所需要的 验证码字数
    public static final int DEFAULT_PAGE_SIZE = 10;//默认 请求条数
    /**
     * 折线图 的宽度
     */
    public static final int Poly_line_width = 30;
    /**
     * Not final, unlike its neighbours, so any code can change the countdown length for every
     * later reader.
     */
    public static int stay_code_time = 60;//验证码 秒数
    /**
     * 更新位置 的间隔时间(ms)
     */
    public static final int update_location_time = 6 * 1000;//6秒
    /**
     * 有效的语言
     */
    public interface Language {
        String EN = "en";//英文
        String PT = "pt";//葡萄牙语
        String CN = "zh";//中文
        String FR = "fr";//法语
        String ZHCN = "zhcn";//中文
        /**
         * 默认语言
         */
        String DEFAULT_LANGUAGE = PT;
    }

    /**
     * 支付状态
     */
    public interface PayPayStatus {
        /*********
         * 支付首次：支付状态初始值 W；P：两者状态 都有时，为支付中；S：表示支付成功；
         * F：表示支付 失败，失败后进行再次支付；********
         **/
        public static final String W = "W";
        /**
         * Status values compared as exact single uppercase letters.
         */
        public static final String P = "P";
        public static final String S = "S";
        public static final String F = "F";
    }
}
