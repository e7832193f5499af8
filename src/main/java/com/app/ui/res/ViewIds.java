package com.app.ui.res;

import com.mc.sxsuixt.R;

/**
 * Views of the information detail screen. Same simple name as app.ui.ui.res.ViewIds; import the
 * intended package.
 */
public final class ViewIds {
  public static final int titleView = R.id.title_view;

  public static final int recyclerView = R.id.recycler_view;

  public static final int emptyLayout = R.id.empty_layout;

  public static final int emptyText = R.id.empty_text;

  public static final int closeView = R.id.close_view;

  public static final int descView = R.id.desc_view;
}
