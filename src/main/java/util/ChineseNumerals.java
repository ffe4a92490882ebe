/*
 * Turns counts from 0 to 99 into Chinese numerals, for example 20 → 二十, with 11 to 19 dropping the
 * leading 一.
 */
package util;

/** Numbering helpers of the check-list adapters: 1 → 一, 12 → 十二, 25 → 二十五. */
public final class ChineseNumerals {
    private static final String DIGITS = "零一二三四五六七八九";

    private ChineseNumerals() {
    }

    public static String toChineseNumber(int n) {
        if (n < 10) {
            return String.valueOf(DIGITS.charAt(n));
        }
        if (n < 100) {
            return (n / 10 == 1 ? "" : String.valueOf(DIGITS.charAt(n / 10))) + "十" + (n % 10 == 0 ? "" : String.valueOf(DIGITS.charAt(n % 10)));
        }
        // Counts of 100 and above stay in Arabic digits.
        return String.valueOf(n);
    }

    public static String toNumberText(int n) {
        return toChineseNumber(n);
    }
}
