package com.mc.sxsuixt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Noise gauge: a half-circle scale from 0 to 120 dB, the arc filled up to the current level and
 * the level written in its middle.
 */
public class NoiseMeterView extends View {
  /**
   * The top of the scale. setDb clamps to it, and the level arc reaches a full 180° sweep here.
   */
  private static final float MAX_DB = 120f;
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF arcBounds = new RectF();
  private float db;

  /**
   * This is the only constructor, so code that creates the view must pass attrs, which may be
   * null.
   */
  public NoiseMeterView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(16 * density);
    trackPaint.setColor(Color.parseColor("#DDDDDD"));
    levelPaint.setStyle(Paint.Style.STROKE);
    // Same width as the track, so the level arc covers the track exactly.
    levelPaint.setStrokeWidth(16 * density);
    textPaint.setColor(Color.parseColor("#333333"));
    textPaint.setTextSize(32 * density);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /** Shows [db], kept within 0..120. */
  public void setDb(float db) {
    this.db = Math.max(0f, Math.min(MAX_DB, db));
    invalidate();
  }

  /** The level shown, in dB. */
  public float getDb() {
    return db;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float stroke = trackPaint.getStrokeWidth();
    // A half circle needs a height equal to its radius, so the diameter is limited by both the
    // width and twice the height. The stroke is subtracted so the arc's edge is not clipped. For
    // example, in a 400×150 view with a 48 px stroke, the diameter is min(400, 300) − 48 = 252.
    float size = Math.min(getWidth(), getHeight() * 2f) - stroke;
    float left = (getWidth() - size) / 2f;
    arcBounds.set(left, stroke / 2f, left + size, stroke / 2f + size);
    // Starting at 180° (the left side), the sweep runs clockwise over the top.
    canvas.drawArc(arcBounds, 180f, 180f, false, trackPaint);
    // Green while quiet, orange from 60 dB, red from 80 dB, like the screen's states.
    levelPaint.setColor(db < 60 ? Color.parseColor("#4D972C") : db < 80 ? Color.parseColor("#F0A020") : Color.parseColor("#D03030"));
    // For example, 60 dB sweeps 90° and ends at the top of the arc.
    canvas.drawArc(arcBounds, 180f, 180f * db / MAX_DB, false, levelPaint);
    // The baseline sits at the circle's centre, on the flat side of the half circle.
    canvas.drawText(Math.round(db) + " dB", getWidth() / 2f, arcBounds.centerY(), textPaint);
  }
}
