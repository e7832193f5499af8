/*
 * Image view that draws its bitmap through its own Matrix and supports one-finger pan and
 * two-finger pinch zoom. Each gesture start saves the matrix. Each move rebuilds the matrix from
 * that saved copy plus the gesture's total translation or scale, so steps never accumulate. A
 * pinch reports its ratio and the absolute X scale to a ZoomListener. setScaleValue lets outside
 * code apply a chosen scale the same way, and setBitmap resets all matrices.
 */
package com.mc.sxsuixt.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView {

  private Bitmap bitmap;
  /**
   * Drawn over whatever the base ImageView draws; identity places the bitmap at the origin at
   * natural size.
   */
  private Matrix matrix = new Matrix();
  /**
   * Snapshot taken at touch down and at pinch start; every move is computed relative to it.
   */
  private Matrix savedMatrix = new Matrix();
  private PointF startPoint = new PointF();
  /**
   * Null until onSizeChanged or a pinch sets it, so setScaleValue must not run before layout.
   */
  private PointF midPoint;
  private float lastDistance;
  private float startDistance;

  private int touchMode = 0;

  public ZoomImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBitmap(Bitmap bitmap) {
    // Mode values: 0 idle, 1 bitmap set, 2 dragging, 3 pinching. A new bitmap starts from fresh
    // matrices and points.
    touchMode = 1;
    this.bitmap = bitmap;
    startPoint = new PointF();
    matrix = new Matrix();
    savedMatrix = new Matrix();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Drawn in addition to the base drawing, not in place of it.
    if (bitmap != null && matrix != null) {
      canvas.drawBitmap(bitmap, matrix, null);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // The default zoom pivot is the view centre; a wide enough pinch replaces it with the fingers'
    // midpoint.
    midPoint = new PointF(w / 2.0f, h / 2.0f);
  }

  /**
   * A reused buffer avoids allocating on every move.
   */
  float[] matrixValues = new float[9];

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        touchMode = 2;
        savedMatrix.set(matrix);
        startPoint.set(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        touchMode = 3;
        // The pinch starts from the picture as it is now, so a pan before it stays.
        savedMatrix.set(matrix);
        startDistance = spacing(event);
        // Fingers within 10 px keep the previous pivot, since such a midpoint is unreliable.
        if (startDistance > 10f) {
          midPoint = calcMidPoint(event);
        }
        break;
      case MotionEvent.ACTION_UP:
        touchMode = 0;
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Lifting one finger ends the gesture, so the remaining finger does not pan until a new
        // DOWN.
        touchMode = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        if (touchMode == 2) {
          // The offset is measured from the press point and applied to the saved matrix, so moves
          // replace rather than add up.
          float dx = event.getX() - startPoint.x;
          float dy = event.getY() - startPoint.y;
          matrix.set(savedMatrix);
          matrix.postTranslate(dx, dy);
        }
        if (touchMode == 3) {
          lastDistance = spacing(event);
          if (lastDistance > 10f) {
            // The ratio is taken against the pinch's start, applied to the matrix saved when it
            // began.
            float scale = (lastDistance / startDistance);
            matrix.set(savedMatrix);
            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
            if (scaleListener != null) {
              matrix.getValues(matrixValues);
              scaleListener.onZoomChanged(scale, matrixValues[Matrix.MSCALE_X]);
            }
          }
        }
        break;
    }
    // Every event redraws, and returning true keeps later moves coming.
    invalidate();
    return true;
  }

  public static float spacing(MotionEvent event) {
    // Reads pointers 0 and 1, so it is only valid while two fingers are down, as in mode 3.
    float x = event.getX(1) - event.getX(0);
    float y = event.getY(1) - event.getY(0);
    return (float) Math.sqrt(x * x + y * y);
  }

  public static PointF calcMidPoint(MotionEvent event) {
    // Average of the first two pointers' coordinates.
    float x = (event.getX(0) + event.getX(1)) / 2;
    float y = (event.getY(0) + event.getY(1)) / 2;
    return new PointF(x, y);
  }

  /** 添加缩放变化监听 */
  public interface ZoomListener {
    // 回调函数，用于传递本次手势的缩放倍数和当前的缩放比例
    void onZoomChanged(float offset, float scale);
  }

  private ZoomListener scaleListener;

  public void setScaleListener(ZoomListener listener) {
    this.scaleListener = listener;
  }

  /**
   * Sets an absolute scale over the last saved matrix, so any pan or pinch since that touch down
   * or pinch start is dropped.
   */
  public void setScaleValue(float scale) {
    // Example: with an identity saved matrix, 1.2 scales the bitmap 1.2x around midPoint.
    matrix.set(savedMatrix);
    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
    matrix.getValues(matrixValues);
    invalidate();
  }
}
