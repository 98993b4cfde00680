/*
 * String checks: email format through Android's Patterns matcher, and strings of only ASCII digits
 * or only ASCII letters and digits.
 */
package com.zs.driver.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class RegularExpUtils {

    public static boolean isValidEmail(String email) {
        // Null and empty strings fail before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 只有数字
     */
    public static boolean isOnlyNumber(String text) {
        // The + means an empty string fails, as does null; only ASCII 0–9 pass.
        return text != null && text.matches("^[0-9]+$");
    }

    /**
     * 只有字母和数字
     */
    public static boolean isLetterDigit(String text) {
        return text != null && text.matches("^[a-zA-Z0-9]+$");
    }
}
