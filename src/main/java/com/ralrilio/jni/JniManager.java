package com.ralrilio.jni;

/**
 * Only privateKeyFromJNI is native. Both public-key methods return embedded strings.
 */
public class JniManager {

    public static native String privateKeyFromJNI();

    /**
     * @description: 获取公钥，DEVTYPE 为 test 时返回测试环境公钥
     */
    public static String publishKeyFromJNI(String DEVTYPE) {

        // The match ignores case. Any other value, including null, selects the second key.
        if ("test".equalsIgnoreCase(DEVTYPE)) {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqrZWXtOdrK3FOmXwQ5Dx3+nP7WAWsOu6lwDCBg6mJPKh1Dnju8cKuFyhRFgk6OtD/5tRaqRa7xhYkjQFIT2cAPVLzW6/V2unUF+zrHKfr0Vm7z8UtjOUxvGtTR/9ZUa2hhxGLEQUOG5n31ZGzXCgZ9qx4Qupj4vPY3Fr4lFAn/ewRWg1eEu9Ktx+wImy7BJOZWsjh6O2I90+fEGskIBV7Ryqmslf3GTF6Wt5SmQFhHUR61JiD3/ZJRccGkdH8jUTTayZf3dICqzO0vFdbH/agHzsfXYbJmhHY2sq0qI9kSTMUh0OegWFm67yMcGXhYs0cjZuDgVhxXnVHmAPe3PX2wIDAQAB";
        } else {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg2bVEFxZtOb9IHvjS+qSbqOWFy/2ix0MDe3UZ72XnrvE8l4iHETW7yTRhwnQTbtrfWo0ofKXYMOYvtETl7w0i9000aEoU4KLpBuD8TNQ59/3ZzfaD6F3kbN/bJxlpqS9tFDh0iJDApQVkoHwEn4i1pRuPx3GNNcSW4xjeLWY5fyomRADNNs38kkWQiNdzAP/sjzOCHpIdI2DNt5NpDyHNug2kBhQjF0Sg6LyKuB8jmkBPrSCTrpcmHmXjePB/k0AcrbdD2gEGAkCqQTA92HA/blf60O0gx3gzmT77mUMKnK2qAj/v8bqVW+TZZMgFeVDwuj4DhN+4Zr6084Nx0SIYQIDAQAB";
        }
    }

    /**
     * @description: 获取公钥
     */
    public static String publishKeyFromJNI() {

        // Same string as the non-test branch above. Change both together.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg2bVEFxZtOb9IHvjS+qSbqOWFy/2ix0MDe3UZ72XnrvE8l4iHETW7yTRhwnQTbtrfWo0ofKXYMOYvtETl7w0i9000aEoU4KLpBuD8TNQ59/3ZzfaD6F3kbN/bJxlpqS9tFDh0iJDApQVkoHwEn4i1pRuPx3GNNcSW4xjeLWY5fyomRADNNs38kkWQiNdzAP/sjzOCHpIdI2DNt5NpDyHNug2kBhQjF0Sg6LyKuB8jmkBPrSCTrpcmHmXjePB/k0AcrbdD2gEGAkCqQTA92HA/blf60O0gx3gzmT77mUMKnK2qAj/v8bqVW+TZZMgFeVDwuj4DhN+4Zr6084Nx0SIYQIDAQAB";

    }
}
