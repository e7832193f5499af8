/*
 * Holds four theme attribute ids from R.attr as one array, in a fixed order.
 */
package com.mc.sxsuixt;

public final class AttrIds {

    public static final int[] attrIds;

    static {
        attrIds = new int[]{R.attr.baseLineHomeBgColor, R.attr.baseLineHomeIcon, R.attr.baseLineHomeText, R.attr.baseLineNewIcon};
    }
}
