/*
 * Holds two constant arrays of packed resource attribute ids; the array references are final, but
 * their elements can still be changed.
 */
package app.resources;

public final class StyleIds {
    public static final int[] attrIds = {
        0x7f0402bc,
        0x7f0404a7};

    public static final int[] styleableAttrs = {
        0x010100b3,
        0x7f0402c9,
        0x7f0402ca,
        0x7f0402cb,
        0x7f0402fc,
        0x7f040309,
        0x7f04030a};
}
