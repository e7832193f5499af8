/*
 * Holds layout and color settings for a group of themed items, along with a list of ThemeAttrs
 * styles and one current style. Only count, width, height and offset have public getters; other
 * classes in the package read the remaining fields directly.
 */
package app.theme.attrs;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class AttrsHolder {

    final List<ThemeAttrs> items = new ArrayList<>();

    ThemeAttrs attrs;

    int count; //条目数量

    int depth; //最小间距

    int width; //条目宽

    int height; //条目高

    int padding; //条目内边距

    int margin; //条目外边距

    int offset; //条目偏移量

    @ColorInt
    int backgroundColor; //矩形背景

    int paddingTop; //内容边距

    boolean enabled;

    @ColorInt
    int[] gradientColors = null;

    public int getCount() {
        return count;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        return offset;
    }
}
