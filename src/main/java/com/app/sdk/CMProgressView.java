/*
 * Draws a filled bar from the left edge across a share of the width set by progress, at full
 * height. onSizeChanged caches the size that onDraw uses, and setProgress triggers a redraw.
 */
package com.app.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CMProgressView extends View {
	private int width;
	private int height;
	private Paint paint;
	private int progress;

	public CMProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		new LinkedHashMap();
		this.initPaint();
	}

	private final void initPaint() {
		this.paint = new Paint();
		Intrinsics.checkNotNull(this.paint);
		this.paint.setDither(true);
		Intrinsics.checkNotNull(this.paint);
		this.paint.setAntiAlias(true);
		Intrinsics.checkNotNull(this.paint);

		this.paint.setStrokeWidth(10.0F);
		Intrinsics.checkNotNull(this.paint);
		this.paint.setColor(ContextCompat.getColor(this.getContext(), com.mc.sxsuixt.R.color.progress));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		// Integer math runs before the float conversion, so width 300 and progress 45 give
		// 13500/100 = 135. Progress is not clamped to 0..100.
		float x = (float)(this.width * this.progress / 100);
		float y = (float)this.height;
		Intrinsics.checkNotNull(this.paint);
		canvas.drawRect(0.0F, 0.0F, x, y, this.paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.width = w;
		this.height = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Only the paint changes here, so the new color appears on the next draw.
	 */
	public final void setColor(int color) {
		Intrinsics.checkNotNull(this.paint);
		this.paint.setColor(color);
	}

	public final void setProgress(int progress) {
		this.progress = progress;
		this.invalidate();
	}
}
