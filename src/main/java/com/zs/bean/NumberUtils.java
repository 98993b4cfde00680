/*
 * Parses numeric text leniently, with integer parsing falling back to double parsing. Also groups
 * the characters of a phone number in threes.
 */
package com.zs.bean;

/**
 * Lenient parsing: a null, empty or unparsable text gives 0.
 */
public class NumberUtils {

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            // The fallback to double parsing truncates the value, so "12.9" becomes 12 and "1e3"
            // becomes 1000. Text that parses as neither gives 0.
            return (long) parseDouble(s);
        }
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            // Out-of-range values clamp: "3000000000" fails Integer.parseInt, parses as a double,
            // and the cast turns it into Integer.MAX_VALUE.
            return (int) parseDouble(s);
        }
    }

    /**
     * Groups the digits of a phone number for display, e.g. "912345678" → "912 345 678".
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // A space goes before every third character counted from the left, so the ten
            // characters "0912345678" become "091 234 567 8".
            if (i > 0 && i % 3 == 0) {
                sb.append(' ');
            }
            sb.append(phone.charAt(i));
        }
        return sb.toString();
    }
}
