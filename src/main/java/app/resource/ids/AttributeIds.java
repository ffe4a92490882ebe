/*
 * Holds Android attribute resource ids as static ints, covering alpha, fast scroll drawables, font
 * and font provider settings, and list layout options, for code that resolves attributes by id.
 */
package app.resource.ids;

/**
 * The fields are not final, so readers get the current value at run time rather than a constant
 * copied into their own code, and any code can reassign one.
 */
public abstract class AttributeIds {
    public static int alpha = 2130968621;
    public static int fastScrollEnabled = 2130968978;
    public static int fastScrollHorizontalThumbDrawable = 2130968979;
    public static int fastScrollHorizontalTrackDrawable = 2130968980;
    public static int fastScrollVerticalThumbDrawable = 2130968981;
    public static int fastScrollVerticalTrackDrawable = 2130968982;
    public static int font = 2130969016;
    public static int fontProviderAuthority = 2130969018;
    public static int fontProviderCerts = 2130969019;
    public static int fontProviderFetchStrategy = 2130969020;
    public static int fontProviderFetchTimeout = 2130969021;
    public static int fontProviderPackage = 2130969022;
    public static int fontProviderQuery = 2130969023;
    public static int fontStyle = 2130969025;
    public static int fontVariationSettings = 2130969026;
    public static int fontWeight = 2130969027;
    /**
     * These entries carry the names of RecyclerView's layout attributes: layout manager, reverse
     * layout, span count and stack-from-end.
     */
    public static int layoutManager = 2130969125;
    public static int recyclerViewStyle = 2130969403;
    public static int reverseLayout = 2130969408;
    public static int spanCount = 2130969460;
    public static int stackFromEnd = 2130969534;
    public static int ttcIndex = 2130969745;
}
