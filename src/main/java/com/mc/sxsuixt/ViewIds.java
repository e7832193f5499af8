/*
 * Gathers seven view ids as named constants; PolicyWebFragment finds its toolbar and WebView
 * through toolbarId and webViewId.
 */
package com.mc.sxsuixt;

public final class ViewIds {

  public static final int toolbarId = R.id.toolbar;
  public static final int webViewId = R.id.webView;
  public static final int mallFragId = R.id.mallFrag;
  public static final int sonFragId = R.id.sonFrag;
  public static final int hostFragId = R.id.hostFrag;
  public static final int indexGamesFragId = R.id.mIndexGamesFrag;
  public static final int indexGameFragId = R.id.mIndexGameFrag;
}
