/*
 * Draws a horizontal ruler of tick marks that follows horizontal drags and reports each drag
 * offset to a ScaleListener. onSizeChanged derives the tick count and the centre tick from the
 * view width. onTouchEvent measures the offset from the press point, reports it, and snaps back to
 * zero once the offset passes one spacing. Together these make the ruler appear endless. onDraw
 * shifts the black ticks by offsetX while the green centre line stays fixed.
 */
package com.mc.sxsuixt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class CutScaleView extends View {

  /**
   * Used only until onSizeChanged replaces it.
   */
  private int markCount = 10; // 刻度数量
  private int centerIndex = 10; // 中心位置刻度索引

  /**
   * Raw pixels, not density-scaled, so tick density differs between screens.
   */
  private int markSpacing = 30; // 刻度间距（像素）
  private int markHeight = 50; // 刻度高度（像素）
  private int markTop = 60; // 刻度顶部位置（像素）

  private float offsetX; // 滑动偏移量
  private float downX; // 手指按下的X坐标

  private Paint scalePaint;
  private Paint centerPaint;

  public CutScaleView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  private void initPaints() {
    scalePaint = new Paint();
    scalePaint.setColor(Color.BLACK);
    scalePaint.setStrokeWidth(2);

    centerPaint = new Paint();
    centerPaint.setColor(Color.parseColor("#4D972C"));
    centerPaint.setStrokeWidth(2);
  }

  private void drawScale(Canvas canvas) {
    // 绘制刻度
    for (int i = -3; i <= markCount; i++) {
      canvas.drawLine(
          i * markSpacing + offsetX,
          markTop,
          i * markSpacing + offsetX,
          markTop + markHeight,
          scalePaint);
    }

    // 绘制中心区域刻度，以特殊颜色标记
    canvas.drawLine(
        centerIndex * markSpacing,
        markTop-10,
        centerIndex * markSpacing,
        markTop + markHeight+10,
        centerPaint);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawScale(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // 计算刻度数量和中心刻度位置
    markCount = (getWidth() + 100) / markSpacing;
    markCount = markCount + 3;
    centerIndex = (markCount - 3) / 2;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        offsetX = event.getX() - downX;
        // The listener gets the offset before the snap-back below, so it can see values slightly
        // past ±markSpacing.
        if (listener != null) listener.onScaleChanged(offsetX);

        // 边界检测
        if (offsetX > markSpacing || offsetX < -markSpacing) {
          offsetX = 0; // 直接设置为中心位置
          downX = event.getX(); // 更新下降点坐标
        }
        break;
    }
    // Every event redraws, and returning true keeps the view receiving MOVE events after DOWN.
    invalidate(); // 重新绘制以显示滑动后的刻度
    Log.d("TouchEvent", "当前X坐标   " + downX + "      " + offsetX);
    return true;
  }

  /** 添加刻度变化监听 */
  public interface ScaleListener {
    // 回调函数，用于传递滑动距离
    void onScaleChanged(float offsetX);
  }

  /**
   * Null until setListener is called; moves are still drawn without it.
   */
  private ScaleListener listener;

  public void setListener(ScaleListener listener) {
    this.listener = listener;
  }
}
