/*
 * Holds three constant int arrays as public static fields; allAttrIds lists eight values in
 * ascending order and includes every value of secondAttrIds.
 */
package app.coins;

public final class AttrIds {

    public static final int[] firstAttrIds = {
            0x7F030201,
            0x7F03032F
    };

    public static final int[] secondAttrIds = {
            0x7F03017F,
            0x7F030298,
            0x7F0302E5
    };

    public static final int[] allAttrIds = {
            0x7F03006F,
            0x7F030073,
            0x7F030078,
            0x7F03017F,
            0x7F030185,
            0x7F030201,
            0x7F030298,
            0x7F0302E5,
    };
}
