package app.common.common.core;

import com.mc.sxsuixt.R;

/**
 * Views of the H5 web pages.
 */
public final class ViewIds {
  public static final int progressView = R.id.progress_view;

  public static final int webview = R.id.webview;

  public static final int errorView = R.id.error_view;
}
