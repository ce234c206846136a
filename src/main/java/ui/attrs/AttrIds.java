/*
 * Shared array of 12 attribute identifiers kept in a fixed order; index positions into it depend
 * on that order.
 */
package ui.attrs;

/**
 * Attribute resource identifiers of a styleable.
 */
public final class AttrIds {

    public static final int[] ids = {
            16842948,
            16842987,
            16842993,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969287,
            2130969649,
            2130969742,
            2130969753
    };

}
