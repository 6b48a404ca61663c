/*
 * Holds integer resource identifiers for layout, font and coordinator attributes as public
 * constants that other code reads by name.
 */
package coordinatorlayout;

public final class AttrIds {

    public static final int layout_behavior = 0x7f0402ef;
    public static final int statusBarBackground = 0x7f040521;
    public static final int alpha = 0x7f040033;
    /**
     * Declared blank and set in the static block below, so unlike the other fields it is not a
     * compile-time constant, and code in other classes reads it from this class at run time
     * instead of copying the value in when compiled.
     */
    public static final int coordinatorLayoutStyle;
    public static final int font = 0x7f040265;
    public static final int fontProviderAuthority = 0x7f040267;
    public static final int fontProviderCerts = 0x7f040268;
    public static final int fontProviderFetchStrategy = 0x7f040269;
    public static final int fontProviderFetchTimeout = 0x7f04026a;
    public static final int fontProviderPackage = 0x7f04026b;
    public static final int fontProviderQuery = 0x7f04026c;
    public static final int fontStyle = 0x7f04026e;
    public static final int fontVariationSettings = 0x7f04026f;
    public static final int fontWeight = 0x7f040270;
    public static final int keylines = 0x7f0402e0;
    public static final int layout_anchor = 0x7f0402ed;
    public static final int layout_anchorGravity = 0x7f0402ee;
    public static final int layout_dodgeInsetEdges = 0x7f040320;
    public static final int layout_insetEdge = 0x7f04032d;
    public static final int layout_keyline = 0x7f04032e;
    public static final int ttcIndex = 0x7f0405f9;

    static {
        coordinatorLayoutStyle = 0x7f040194;
    }
}
