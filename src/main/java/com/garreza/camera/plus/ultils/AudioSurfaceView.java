package com.garreza.camera.plus.ultils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * SurfaceView that keeps a 3:4 aspect ratio in portrait and 4:3 in landscape.
 */
public class AudioSurfaceView extends SurfaceView {
    /** Ratio of the shorter side to the longer side. */
    private static final double ASPECT_RATIO = 0.75;

    public AudioSurfaceView(Context context) {
        super(context);
    }

    public AudioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The target ratio follows the configuration orientation, not the measured sizes, so a
        // portrait device in a wide container still gets a 3:4 view.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Shrink one side so the view keeps the aspect ratio
        if (isPortrait) {
            // Only one side ever shrinks, so the measured size never exceeds what the spec
            // offered, whatever the spec mode.
            if (width > height * ASPECT_RATIO) {
                // Rounds to the nearest pixel: a height of 1000 gives a width of 750, and a height
                // of 1001 gives (int)(750.75 + 0.5) = 751.
                width = (int) ((height * ASPECT_RATIO) + 0.5);
            } else {
                height = (int) ((width / ASPECT_RATIO) + 0.5);
            }
        } else {
            if (height > width * ASPECT_RATIO) {
                // In landscape the height is the shorter side: a width of 800 gives a height of
                // 600.
                height = (int) ((width * ASPECT_RATIO) + 0.5);
            } else {
                width = (int) ((height / ASPECT_RATIO) + 0.5);
            }
        }

        setMeasuredDimension(width, height);
    }
}
