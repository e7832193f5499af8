package com.app.app.res;

/**
 * The app's view ids under the name the main screen reads them by.
 */
public final class Ids {
    public static final int tab_group = com.mc.sxsuixt.R.id.tab_group;
    public static final int tab_container = com.mc.sxsuixt.R.id.tab_container;
}
