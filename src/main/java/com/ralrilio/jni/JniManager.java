/*
 * Supplies key strings: one comes from a native method, and the other is picked from two base64
 * string literals in this class, with a string flag selecting the test literal.
 */
package com.ralrilio.jni;

public class JniManager {

    /**
     * Has no Java body, so a native library must be bound to it before the first call or the JVM
     * throws UnsatisfiedLinkError.
     */
    public static native String privateKeyFromJNI();

    /**
     * @description: 获取公钥，DEVTYPE 为 test 时返回测试环境公钥
     */
    public static String publishKeyFromJNI(String DEVTYPE) {

        // Calling equalsIgnoreCase on the literal keeps a null DEVTYPE from throwing. Null or any
        // other value falls to the else branch, while "TEST" or "Test" match.
        if ("test".equalsIgnoreCase(DEVTYPE)) {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5MW21EdQq33LEsm03LLQU4cH41P1b40negOitDSgqCGUHV1RAMschMHmtjtQoaaijc4RLfnNB/E4bF6GH7lNfZmw0+oBRnOpu1kS8YueJDt6Hgoy6S111IEgezSc4lRgS5k/q27i/SJ5obPPuRpJ4gtC9523NNsK9IOeFEuSaXOLL1Ir2gxS3T2rb341NWkHWDhr4h6eAD1M1T1ZaS35F4CAx8/Z0LHSUBOz3u1l43OBcw/Osfn9KprLz5PI+W0tGtDDdgyzG160AWWRxxGbgA/9WStwxeCxAGli6KRvvubwvBJEWsAEtQm9DUc94WJhCZShQKgq1ryUsT3u/K0nzQIDAQAB";
        } else {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwe6uP6N0V0GwZJeL5jGhZFP5VIrk4LKq+rH6ErjlDzNBsmVim1OS9Lhq72j4pHEUcN8/x+b0wxHb8H436jgHh0cGHnoN8yurzWyYYbk7/uK1NGHXdmV2lE4yJbRM2/fPNCIxrWxGfGZ5je1XiXEqc30hnUm2fnaHYxcY2i4Ak8EalDtrKlQYYnWW3WioQs1MjF8zZw8LNm5V5hH27Ts8mVmiJwTZKZNLZiPZGoqIelfmzX7GAueej2/5RUlx2IXkUvZTqr/uZF85RfCrYK1GzZSD0cgqWaaidlyTSLa34RhbHqIih86ARQwvxBLzFHooL0czrfvSPjuTHZwQmId+fQIDAQAB";
        }
    }

    /**
     * @description: 获取公钥
     */
    public static String publishKeyFromJNI() {

        // Same literal as the non-test branch above, so this equals publishKeyFromJNI with any
        // argument other than "test".
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwe6uP6N0V0GwZJeL5jGhZFP5VIrk4LKq+rH6ErjlDzNBsmVim1OS9Lhq72j4pHEUcN8/x+b0wxHb8H436jgHh0cGHnoN8yurzWyYYbk7/uK1NGHXdmV2lE4yJbRM2/fPNCIxrWxGfGZ5je1XiXEqc30hnUm2fnaHYxcY2i4Ak8EalDtrKlQYYnWW3WioQs1MjF8zZw8LNm5V5hH27Ts8mVmiJwTZKZNLZiPZGoqIelfmzX7GAueej2/5RUlx2IXkUvZTqr/uZF85RfCrYK1GzZSD0cgqWaaidlyTSLa34RhbHqIih86ARQwvxBLzFHooL0czrfvSPjuTHZwQmId+fQIDAQAB";

    }
}
