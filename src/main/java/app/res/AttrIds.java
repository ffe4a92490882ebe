/*
 * Named integer constants kept in mutable static fields, so any code may reassign them; the values
 * rise in the alphabetical order of the names.
 */
package app.res;

public abstract class AttrIds {
    public static int alpha = 2130968621;
    public static int font = 2130969016;
    /**
     * From here through fontWeight the values run consecutively, one per name.
     */
    public static int fontProviderAuthority = 2130969018;
    public static int fontProviderCerts = 2130969019;
    public static int fontProviderFetchStrategy = 2130969020;
    public static int fontProviderFetchTimeout = 2130969021;
    public static int fontProviderPackage = 2130969022;
    public static int fontProviderQuery = 2130969023;
    public static int fontProviderSystemFontFamily = 2130969024;
    public static int fontStyle = 2130969025;
    public static int fontVariationSettings = 2130969026;
    public static int fontWeight = 2130969027;
    public static int lStar = 2130969117;
    public static int nestedScrollViewStyle = 2130969324;
    public static int queryPatterns = 2130969392;
    public static int shortcutMatchRequired = 2130969442;
    public static int ttcIndex = 2130969745;
}
