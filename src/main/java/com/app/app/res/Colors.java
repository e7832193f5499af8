package com.app.app.res;

/**
 * The app's colours under the name the main screen reads them by.
 */
public final class Colors {
    public static final int page_bg_color = com.mc.sxsuixt.R.color.page_bg_color;
    public static final int tab_text_color_list = com.mc.sxsuixt.R.color.tab_text_color_list;
}
