package com.app.app.res;

/**
 * The app's layouts under the name the main screen reads them by.
 */
public final class Layouts {
    public static final int fragment_king_main = com.mc.sxsuixt.R.layout.fragment_king_main;
}
