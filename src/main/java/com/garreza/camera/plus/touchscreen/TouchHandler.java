package com.garreza.camera.plus.touchscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and scales it with two, and reports every new touch to
 * its TouchScreenListener. Moves are measured in screen coordinates so that the view's own
 * translation and scale do not feed back into them.
 */
public class TouchHandler implements View.OnTouchListener {

    private int activePointerId;
    private final TouchScreenListener listener;
    private float lastX;
    private float lastY;
    private float startSpacing;
    private float startScale;

    /**
     * @param activePointerId the pointer that drags at start; -1 means none until the first touch
     */
    public TouchHandler(int activePointerId, TouchScreenListener listener) {
        this.activePointerId = activePointerId;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from the first finger, in raw screen coordinates, so moving
                // the view does not shift them.
                activePointerId = event.getPointerId(0);
                lastX = event.getRawX();
                lastY = event.getRawY();
                listener.onTouched();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX and getY are in the view's unscaled coordinates; multiplying by scaleX
                // gives the on-screen spacing, so ACTION_MOVE compares on-screen distances.
                startSpacing = spacing(event) * view.getScaleX();
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                // After a finger is lifted the first remaining pointer takes over without a jump.
                if (event.getPointerId(0) != activePointerId) {
                    activePointerId = event.getPointerId(0);
                } else if (event.getPointerCount() > 1) {
                    // Zero means no second finger went down yet, or both landed on one point;
                    // skipping avoids a division by zero.
                    if (startSpacing > 0) {
                        // E.g. startScale 1, fingers 200 px apart on screen, now 300 px: scale
                        // becomes 1.5.
                        float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated in every branch, so the next one-finger move measures from here and not
                // from before a pinch.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }

    /**
     * Distance between the first two fingers in the view's own (unscaled) coordinates.
     */
    private static float spacing(MotionEvent event) {
        // Needs two pointers; every caller runs only while getPointerCount() is at least 2.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Told when a finger first touches the view.
     */
    public interface TouchScreenListener {
        void onTouched();
    }
}
