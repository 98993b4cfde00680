/*
 * Builds spannable text in which the second part is resized and can also be recoloured, and turns
 * colour strings into ints. Null parts are treated as empty strings.
 */
package com.zs.baseutils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class StrUtil {

    /**
     * first + second，second 按 ratio 相对大小显示
     */
    public static SpannableString mergeTextWithRatio(String first, String second, float ratio) {
        String firstText = first == null ? "" : first;
        String secondText = second == null ? "" : second;
        SpannableString spannable = new SpannableString(firstText + secondText);
        // The size span covers only the second part. For first "12" and second ".50" it runs from
        // index 2 to 5.
        spannable.setSpan(new RelativeSizeSpan(ratio), firstText.length(), firstText.length() + secondText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 同 mergeTextWithRatio，second 另外着色
     */
    public static SpannableString mergeTextWithRatioColor(String first, String second, float ratio, int color) {
        SpannableString spannable = mergeTextWithRatio(first, second, ratio);
        // Computes the start of the second part the same way mergeTextWithRatio does, so the
        // colour span covers exactly the resized text.
        int start = first == null ? 0 : first.length();
        spannable.setSpan(new ForegroundColorSpan(color), start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * "#RRGGBB" 转颜色，无法解析时返回 0
     */
    public static int strToColor(String color) {
        try {
            // Any runtime exception from parsing, such as one for unknown text, gives 0, which is
            // the same int as "#00000000".
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
