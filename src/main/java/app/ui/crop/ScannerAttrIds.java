/*
 * Holds one shared array of 26 attribute identifiers in a fixed order. When such an array is
 * passed to obtainStyledAttributes, the returned TypedArray is indexed by position in it, so
 * reordering entries would shift every index.
 */
package app.ui.crop;

/**
 * Attribute resource identifiers of a styleable.
 */
public final class ScannerAttrIds {

    public static final int[] ids = {
            2130968649,
            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969420,
            2130969421
    };

}
