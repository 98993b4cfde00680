/*
 * Does decimal arithmetic for amounts with half-up rounding, going through BigDecimal.valueOf so
 * each double keeps its shortest decimal text.
 */
package com.zs.baseutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FinanceUtil {

    /**
     * a / b，保留 scale 位小数（四舍五入）
     */
    public static BigDecimal divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP);
    }

    /**
     * 金额保留两位小数
     */
    public static String formatWithScale(double value) {
        // For example, 2.345 gives "2.35" and 3 gives "3.00".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
