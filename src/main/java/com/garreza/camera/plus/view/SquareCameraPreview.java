package com.garreza.camera.plus.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.garreza.camera.plus.MainCameraActivity;
import com.garreza.camera.plus.ultils.DrawingView;

import java.util.ArrayList;
import java.util.List;

/**
 * GL preview that sends tap-to-focus regions to the activity and turns pinch gestures into
 * one-step zoom changes.
 */
public class SquareCameraPreview extends GLSurfaceView {
    public static final String TAG = SquareCameraPreview.class.getSimpleName();

    private final static int ZOOM_NONE = -1;
    private final static int ZOOM_OUT = 0;
    private final static int ZOOM_IN = 1;
    private final static int DEFAULT_ZOOM_DIRECTION = ZOOM_IN;

    /**
     * Camera focus coordinates run from -1000 to 1000 on both axes, the range checked by
     * setFocusArea.
     */
    private final static int FOCUS_HALF_SIZE = 100;
    private final static int FOCUS_LIMIT = 1000;
    private final static int FOCUS_MIN = -1000;

    private final static double ASPECT_RATIO = 0.75;

    private int maxZoom;
    private boolean zoomSupported;
    private ScaleGestureDetector scaleDetector;
    private Camera camera;

    private float touchX;
    private float touchY;
    private boolean focusPending;
    private boolean focusReady;
    private Area focusArea;
    private ArrayList<Area> focusAreas;

    private boolean showFocusRect = false;
    DrawingView drawingView;
    private boolean focusEnabled = false;
    private int touchState = -1;
    private int zoomDirection = DEFAULT_ZOOM_DIRECTION;

    private MainCameraActivity activity;
    MainCameraActivity cameraActivity;

    public SquareCameraPreview(Context context) {
        super(context);

        initGestures(context);
        Paint mPaint = new Paint();

        mPaint.setColor(Color.GREEN);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);


        initGestures(context);
        Paint mPaint = new Paint();

        mPaint.setColor(Color.GREEN);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
    }


    private void initGestures(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        // create a dummy focus area and add to list
        focusArea = new Area(new Rect(), 1000);
        focusAreas = new ArrayList<Area>();
        focusAreas.add(focusArea);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public void setCamera(Camera camera) {
        this.camera = camera;

        if (this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            this.zoomSupported = parameters.isZoomSupported();

            if (this.zoomSupported) {
                this.maxZoom = parameters.getMaxZoom();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, so pinch zoom works even while tap focus is
        // disabled.
        scaleDetector.onTouchEvent(event);
        if (focusEnabled == false) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            Rect touchRect = new Rect(
                    (int) (x - 100),
                    (int) (y - 100),
                    (int) (x + 100),
                    (int) (y + 100));
            // Maps view pixels to the camera's -1000..1000 space: x=540 on a 1080-wide view gives
            // 540*2000/1080-1000 = 0, the centre. Touches near an edge can fall outside that
            // range.
            Rect targetFocusRect = new Rect(
                    touchRect.left * 2000 / this.getWidth() - 1000,
                    touchRect.top * 2000 / this.getHeight() - 1000,
                    touchRect.right * 2000 / this.getWidth() - 1000,
                    touchRect.bottom * 2000 / this.getHeight() - 1000);
            cameraActivity.focusAt(targetFocusRect);
            if (showFocusRect) {
                drawingView.setFocus(true, touchRect);
                drawingView.invalidate();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawingView.resetFocus();
                    }
                }, 1000);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.focusPending && this.focusReady) {
                this.startAutoFocus(camera.getParameters());
            }
            touchState = -1;
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            camera.cancelAutoFocus();
            this.focusPending = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchState = -1;
        }
        return false;
    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale factor is truncated, so below 1.0 it becomes 0 (zoom out) and from 1.0 up
            // to 2.0 it becomes 1 (zoom in); each gesture event changes zoom by only one step.
            zoomDirection = (int) detector.getScaleFactor();
            applyZoom(camera.getParameters());
            return true;
        }
    }

    /**
     * The zoom level stays within 0..maxZoom.
     */
    private void applyZoom(Camera.Parameters param) {
        int zoomLevel = param.getZoom();

        if (zoomDirection == ZOOM_IN && zoomLevel < this.maxZoom) {
            zoomLevel++;
        } else if (zoomDirection == ZOOM_OUT && zoomLevel > 0) {
            zoomLevel--;
        }

        // set new camera parameters
        param.setZoom(zoomLevel);
        this.camera.setParameters(param);
    }


    private void startAutoFocus(Camera.Parameters param) {
        if (setFocusArea(this.touchX, this.touchY) == true) {
            List<String> focusModes = param.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true) {
                Log.d(TAG, "" + focusAreas.size());
                param.setFocusAreas(this.focusAreas);
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                this.camera.setParameters(param);
                this.camera.autoFocus(new AutoFocusCallback(SquareCameraPreview.this));
            }
        }
    }

    public void setIsFocusReady(boolean ready) {
        this.focusReady = ready;
    }

    /**
     * Builds a 100-unit square around (x, y) and accepts it only if all four edges lie in
     * -1000..1000; otherwise the previous area is kept and false is returned.
     */
    private boolean setFocusArea(float x, float y) {
        int left = (int) (x - 50.0F);
        int right = (int) (x + 50.0F);
        int top = (int) (y - 50.0F);
        int bottom = (int) (y + 50.0F);

        if (FOCUS_MIN <= left && left <= FOCUS_LIMIT
                && FOCUS_MIN <= right && right <= FOCUS_LIMIT
                && FOCUS_MIN <= top && top <= FOCUS_LIMIT
                && FOCUS_MIN <= bottom && bottom <= FOCUS_LIMIT) {
            this.focusArea.rect.set(left, top, right, bottom);
            return true;
        }
        return false;
    }


}
