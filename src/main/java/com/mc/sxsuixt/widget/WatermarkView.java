/*
 * Tiles a text watermark across the view in staggered rows and rotates the whole pattern about the
 * centre. init sets default paint values and sizes the grid from the display metrics.
 * onSizeChanged resizes the grid from the real view size, and configure replaces the text and
 * paint settings before recomputing it. Column and row counts come from the longer side plus two,
 * so a rotated pattern still reaches the corners.
 */
package com.mc.sxsuixt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

public class WatermarkView extends View {
  /**
   * Height of one text line, descent minus ascent, from the paint's font metrics.
   */
  private int lineHeight;
  /**
   * Display size until the first onSizeChanged, then the view's own size.
   */
  private int viewWidth;
  private int viewHeight;
  private int rowCount;
  private int columnCount;
  private int textColor;
  private int textSize;
  private int alpha;
  private int rotation;
  private int gap;
  private Paint paint;
  private String text;
  private int textWidth;
  private Context context;

  public WatermarkView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WatermarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    paint = new Paint();
    // The default paint has no color, size or alpha set yet.
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    // Measured while the paint still has its default text size; configure measures it again.
    lineHeight = (int) (fontMetrics.descent - fontMetrics.ascent);

    // 获取屏幕宽高
    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
    viewWidth = displayMetrics.widthPixels;
    viewHeight = displayMetrics.heightPixels;
    int maxLength = Math.max(viewWidth, viewHeight);
    // 设置默认属性
    text = " ";
    textWidth = (int) paint.measureText(text);
    // Example: maxLength 2400 and textWidth 150 give 2400 / 200 + 2 = 14 columns.
    columnCount = maxLength / (textWidth + 50) + 2; // 额外增加2列作为填充
    // Example: lineHeight 60 gives 2400 / 160 + 2 = 17 rows.
    rowCount = maxLength / (lineHeight + 100) + 2; // 额外增加2行作为填充
    textColor = Color.GRAY;
    textSize = 50;
    alpha = 100; // 0~255
    rotation = 0; // 不旋转
    gap = 50;

    paint.setColor(textColor);
    paint.setTextSize(textSize);
    paint.setAlpha(alpha);
  }

  private void drawWatermark(Canvas canvas) {
    // 以视图中心为轴旋转画布
    int centerX = viewWidth / 2;
    int centerY = viewHeight / 2;
    canvas.translate(centerX, centerY);
    canvas.rotate(rotation);
    canvas.translate(-centerX, -centerY);
    for (int i = 0; i < rowCount; i++) {
      // Example: lineHeight 60 puts the baselines at 50, 210, 370 and so on.
      int y = 50 + ((lineHeight + 100) * i);
      for (int j = 0; j < columnCount; j++) {
        // Odd rows shift by half a step. Example: gap 50 and textWidth 150 give a 200 px step,
        // with odd rows starting at x = 100.
        int x = j * (gap + textWidth) + (i % 2 * (gap + textWidth) / 2);
        canvas.drawText(text, x, y, paint);
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawWatermark(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // 重新计算宽高
    viewWidth = getWidth();
    viewHeight = getHeight();
    int maxLength = Math.max(viewWidth, viewHeight);
    // 动态调整行列数
    textWidth = (int) paint.measureText(text);
    columnCount = maxLength / (textWidth + 50) + 2;
    rowCount = maxLength / (lineHeight + 100) + 2;
    invalidate(); // 请求重绘
  }

  /** 方法来动态设置属性 */
  public void configure(int color, int size, int gap, int alpha, int rotation, String text) {
    this.textColor = color;
    this.textSize = size;
    this.gap = gap;
    this.alpha = alpha;
    this.rotation = rotation;
    // 更新Paint对象属性
    paint.setColor(this.textColor);
    paint.setTextSize(this.textSize);
    paint.setAlpha(this.alpha);
    // text must not be null, because Paint.measureText throws on a null string.
    this.text = text;
    // 重新计算文本尺寸和布局
    textWidth = (int) paint.measureText(text);
    lineHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
    // Uses the stored size: the display size before layout, the view size after it.
    int maxLength = Math.max(viewWidth, viewHeight);
    columnCount = maxLength / (textWidth + 50) + 2;
    rowCount = maxLength / (lineHeight + 100) + 2;
    invalidate(); // 请求重绘
  }
}
