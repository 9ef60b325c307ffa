/*
 * Grid that, when its height is wrap_content, grows to fit all its rows instead of scrolling; any
 * other height is measured as given.
 */
package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec;
		// With wrap_content, let the grid grow to show all rows
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			// Integer.MAX_VALUE >> 2 is the largest size that fits beside the spec's two mode
			// bits.
			expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			expandSpec = heightMeasureSpec;
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}

}
