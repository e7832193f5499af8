package app.module.module.resources;

import com.mc.sxsuixt.R;

/**
 * Layout of the user center.
 */
public final class LayoutIds {
  public static final int userCenterFragment = R.layout.fragment_user_center;
}
