/*
 * Formats a ratio as a percent string using the default locale's percent format, with a cap on
 * integer digits and an exact number of decimals.
 */
package com.veltania.util;

import java.text.NumberFormat;

/**
 * 数字显示格式。
 */
public class DataUtil {

    /**
     * 比例显示为百分数，如 0.75 显示为 75.0%（integerDigits 为整数部分最多位数，fractionDigits 为小数位数）。
     */
    public static String getPercentFormat(double ratio, int integerDigits, int fractionDigits) {
        NumberFormat format = NumberFormat.getPercentInstance();
        // NumberFormat drops high-order digits beyond this cap: with 2 integer digits and 1
        // decimal, a ratio of 1.234 shows as 23.4% rather than 123.4%.
        format.setMaximumIntegerDigits(integerDigits);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(ratio);
    }
}
