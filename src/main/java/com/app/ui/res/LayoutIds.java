package com.app.ui.res;

import com.mc.sxsuixt.R;

/**
 * Layouts of the information detail screen. Same simple name as app.ui.ui.res.LayoutIds; import
 * the intended package.
 */
public final class LayoutIds {
  public static final int fragmentLayout = R.layout.fragment_information_detail;

  public static final int itemLayout = R.layout.item_information_detail;
}
