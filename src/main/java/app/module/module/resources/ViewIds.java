package app.module.module.resources;

import com.mc.sxsuixt.R;

/**
 * Views of the user center.
 */
public final class ViewIds {
  public static final int appName = R.id.app_name;

  public static final int logoText = R.id.logo_text;

  public static final int qqLayout = R.id.qq_layout;

  public static final int qqText = R.id.qq_text;

  public static final int clearCacheLayout = R.id.clear_cache_layout;

  public static final int aboutLayout = R.id.about_layout;
}
