/*
 * Draws one text string centered in its bounds, using a Paint that the constructor sets up once
 * from BadgeStyle's text size, color and alpha. Call setText before the drawable is drawn, because
 * draw throws NullPointerException while the text is null. setAlpha and setColorFilter change that
 * same Paint, so they affect every later draw.
 */
package app.calendar.ui;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.calendar.style.BadgeStyle;

public final class TextDrawable extends Drawable {
  private final Paint paint;
  private String text;

  public final void setText(String str) {
    text = str;
  }

  // Baseline that vertically centers the text around centerY.
  private final float centerBaseline(float centerY) {
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    // FontMetrics top is negative and bottom is positive; for example, with top -20, bottom 6 and
    // centerY 50, the result is 50 - 13 + 20 = 57, so the glyphs span 37 to 63.
    return centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    String text2 = text;
    if (text2 != null) {
      canvas.drawText(text2, bounds.centerX(), centerBaseline(bounds.centerY()), paint);
    } else {
      throw new NullPointerException();
    }
  }

  @Override
  @SuppressLint({"WrongConstant"})
  public int getOpacity() {
    return 0;
  }

  @Override
  public void setAlpha(int i) {
    paint.setAlpha(i);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  public TextDrawable() {
    Paint paint2 = new Paint();
    paint2.setAntiAlias(true);
    // With CENTER alignment, the x passed to drawText is the text's midpoint, so bounds.centerX()
    // centers it horizontally.
    paint2.setTextAlign(Paint.Align.CENTER);
    BadgeStyle badgeStyle = BadgeStyle.INSTANCE;
    paint2.setTextSize(badgeStyle.getTextSize());
    paint2.setColor(badgeStyle.getColor());
    paint2.setAlpha(badgeStyle.getAlpha());
    this.paint = paint2;
  }
}
