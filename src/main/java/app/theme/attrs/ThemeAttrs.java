package app.theme.attrs;

import androidx.annotation.ColorInt;

/**
 * @apiNote 统一样式对象
 */
class ThemeAttrs {
    /**
     * Per-item style values; only colors is marked as packed ARGB ints, the rest carry no units or
     * ranges in this file.
     */
    @ColorInt
    int[] colors; //条目颜色
    int alpha;  //透明度
    int startAlpha;  //透明度
    int gravity;
    int textSize;  //字体大小
    int maxWidth;  //最大宽度
    int minWidth;  //最小宽度
    boolean visible;  //显示隐藏
    boolean clickable; //点击事件
    int duration;  //延迟消失(毫秒)
    int radius; //条目圆角弧度
}
