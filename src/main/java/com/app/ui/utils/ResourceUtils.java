package com.app.ui.utils;

import android.content.Context;

/**
 * Looks resources up by name at run time; 0 when the app has no resource of that name and type.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    private static int find(Context context, String name, String type) {
        // Names are bare, e.g. "activity_main" and not "R.layout.activity_main"; the type picks
        // the table.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getResId(Context context, String name) {
        // Drawables only: a mipmap of the same name gives 0.
        return find(context, name, "drawable");
    }

    /** An array or a string of that name, whichever the app has. */
    public static int getResourceId(Context context, String name) {
        int id = find(context, name, "array");
        // An array wins when both exist; 0 when neither does.
        return id != 0 ? id : getStringId(context, name);
    }
}
