package app.common.common.core;

import com.mc.sxsuixt.R;

/**
 * Layout of the H5 web pages.
 */
public final class LayoutIds {
  public static final int webFragment = R.layout.fragment_web;
}
