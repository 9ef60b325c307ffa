package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.garreza.camera.plus.R;

public class DrawingView extends View {

	private Paint paint;
	private boolean focusVisible;
	private Rect focusRect;

	public DrawingView(Context context, AttributeSet attrs) {

		super(context, attrs);
		paint = new Paint();
		paint.setColor(0xeed7d7d7);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);

		focusVisible = false;
	}

	// Sets whether the focus circle is drawn and where
	public void setFocus(boolean visible, Rect rect) {

		focusVisible = visible;
		focusRect = rect;
	}

	// Hides the focus circle and redraws
	public void resetFocus() {
		setFocus(false, null);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (focusVisible) {
			// The colour is set on every draw, so the grey from the constructor is never what gets
			// painted.
			paint.setColor(Color.parseColor("#29B6F6"));
			// The circle is centred on the rect; focusRect must be non-null whenever focusVisible
			// is true.
			canvas.drawCircle(focusRect.centerX(), focusRect.centerY(),
					getResources().getInteger(R.integer.circle_forcus), paint);
		}

	}
}
