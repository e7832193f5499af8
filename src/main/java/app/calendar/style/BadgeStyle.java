package app.calendar.style;

import android.graphics.Color;

/**
 * How badge text is painted: its size in pixels, colour and opacity.
 */
public final class BadgeStyle {
    /**
     * One shared instance; the getters return fixed values, and an alpha of 255 is fully opaque.
     */
    public static final BadgeStyle INSTANCE = new BadgeStyle();

    private BadgeStyle() {
    }

    public float getTextSize() {
        return 24f;
    }

    public int getColor() {
        return Color.WHITE;
    }

    public int getAlpha() {
        return 255;
    }
}
