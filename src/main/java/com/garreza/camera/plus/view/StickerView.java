/*
 * Draws one bitmap through a single Matrix that maps bitmap pixels to view coordinates, and
 * changes that matrix from touch events. handleTouch works as a small state machine. ACTION_DOWN
 * picks the mode: delete handle, resize handle, drag, or refuse. A second finger turns a drag into
 * a pinch, and each move applies only the change since the previous event. Lifting one pinch
 * finger returns to a drag. The lastX, lastY, lastSpacing and lastAngle fields carry state between
 * events. Placement waits for the first layout, and the notify hooks tell subclasses and listeners
 * about delete, raise and select.
 */
package com.garreza.camera.plus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A bitmap laid over its parent that is moved by one finger, scaled and rotated by two fingers or
 * by the handle at its bottom-right corner, and deleted by the handle at its top-left corner. While
 * in edit a frame and the two handles are drawn around it. Touches outside the bitmap are not
 * taken, so the views below still get them.
 */
public class StickerView extends ImageView {
    /**
     * Gesture state kept in touchMode between events; NONE makes moves do nothing.
     */
    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int PINCH = 2;
    protected static final int RESIZE = 3;

    protected Bitmap bitmap;
    /**
     * Every gesture post-multiplies onto this matrix, so each change is applied in view
     * coordinates on top of the current transform.
     */
    protected final Matrix matrix = new Matrix();
    protected boolean inEdit;
    protected int touchMode = NONE;
    protected final float handleRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Values from the previous event. Each move applies only the difference from them and then
     * overwrites them, so no change is applied twice.
     */
    private float lastX, lastY, lastSpacing, lastAngle;
    private StickerViewListener listener;

    public StickerView(Context context) {
        super(context);
        // Twelve density-independent pixels. At density 2 the drawn radius is 24 px and the touch
        // zone in isOnHandle is 36 px.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before the first layout the width is zero, so placement is left to onSizeChanged. Once
        // the view is laid out, a new bitmap is re-centred and the old transform is dropped.
        if (getWidth() > 0) {
            placeInCentre();
        }
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    /**
     * A new sticker sits in the middle of the view, its longer side a third of the view's shorter
     * side.
     */
    protected void placeInCentre() {
        // Example: a 1080x1920 view and a 200x100 bitmap give scale 1080 / 3 / 200 = 1.8, a
        // 360x180 sticker, and a shift of (360, 870) to centre it.
        float scale = Math.min(getWidth(), getHeight()) / 3f
                / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first layout, when the old width is zero, places the sticker; later size
        // changes keep the user's moves.
        if (oldw == 0 && bitmap != null) {
            placeInCentre();
        }
    }

    /** The bitmap's corners (top-left, top-right, bottom-right, bottom-left) in view coordinates. */
    protected float[] corners() {
        // Corner k has its x at index 2k and its y at 2k + 1; the handle code relies on this to
        // pick corners 0 and 2.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(),
                0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    protected float[] centre() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    protected boolean isInBitmap(float x, float y) {
        // Maps the touch back into bitmap pixels, so the hit test follows a rotated or scaled
        // sticker exactly rather than an axis-aligned box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] <= bitmap.getHeight();
    }

    protected boolean isOnHandle(float x, float y, float[] corners, int corner) {
        return Math.hypot(x - corners[corner * 2], y - corners[corner * 2 + 1]) <= handleRadius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            drawEditFrame(canvas);
        }
    }

    protected void drawEditFrame(Canvas canvas) {
        float[] c = corners();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], paint);
        }
        paint.setColor(Color.RED);
        // Corner 0 gets the red delete handle with a white cross and corner 2 the blue resize
        // handle; these must stay on the corners that handleTouch tests.
        canvas.drawCircle(c[0], c[1], handleRadius, paint);
        paint.setColor(Color.WHITE);
        float d = handleRadius / 2;
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, paint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, paint);
        paint.setColor(Color.rgb(0x29, 0xb6, 0xf6));
        canvas.drawCircle(c[4], c[5], handleRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        return handleTouch(event);
    }

    /**
     * Drag, pinch, handle resize and delete. Returns false for a touch that starts off the sticker.
     */
    protected boolean handleTouch(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            float[] c = corners();
            // Handles are tested before the bitmap bounds because they stick out past the corners.
            // When both handles overlap on a tiny sticker, delete wins.
            if (inEdit && isOnHandle(x, y, c, 0)) {
                touchMode = NONE;
                notifyDelete();
                return true;
            }
            if (inEdit && isOnHandle(x, y, c, 2)) {
                touchMode = RESIZE;
                float[] centre = centre();
                lastSpacing = (float) Math.hypot(x - centre[0], y - centre[1]);
                lastAngle = angle(centre[0], centre[1], x, y);
            } else if (isInBitmap(x, y)) {
                touchMode = DRAG;
            } else {
                // Refusing the down means this view gets no more events of the gesture, so the
                // views below receive it.
                return false;
            }
            lastX = x;
            lastY = y;
            bringToFront();
            notifyRaised();
            notifySelected();
            return true;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Only a second finger during a drag starts a pinch. A third finger, or a finger added
            // during a resize, changes nothing.
            if (touchMode == DRAG && event.getPointerCount() == 2) {
                touchMode = PINCH;
                lastSpacing = spacing(event);
                lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            if (touchMode == DRAG) {
                matrix.postTranslate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
            } else if (touchMode == PINCH && event.getPointerCount() >= 2) {
                float spacing = spacing(event);
                float angle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                float midX = (event.getX(0) + event.getX(1)) / 2;
                float midY = (event.getY(0) + event.getY(1)) / 2;
                // Example: fingers going from 100 px apart at 0 degrees to 150 px apart at 30
                // degrees scale the sticker by 1.5 and turn it 30 degrees about their midpoint.
                // Crossing from 180 to -180 degrees gives a step near 360, which is the same turn.
                scaleAndRotate(spacing / lastSpacing, angle - lastAngle, midX, midY);
                lastSpacing = spacing;
                lastAngle = angle;
            } else if (touchMode == RESIZE) {
                float[] centre = centre();
                float spacing = (float) Math.hypot(x - centre[0], y - centre[1]);
                float angle = angle(centre[0], centre[1], x, y);
                scaleAndRotate(spacing / lastSpacing, angle - lastAngle, centre[0], centre[1]);
                lastSpacing = spacing;
                lastAngle = angle;
            }
            invalidate();
            return true;
        case MotionEvent.ACTION_POINTER_UP:
            if (touchMode == PINCH) {
                // Dragging goes on with the finger left down.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                // Resetting the last position to the finger still down avoids a jump by the
                // distance between the two fingers on the next move.
                touchMode = DRAG;
                lastX = event.getX(left);
                lastY = event.getY(left);
            }
            return true;
        default:
            touchMode = NONE;
            return true;
        }
    }

    protected void scaleAndRotate(float scale, float degrees, float px, float py) {
        matrix.postScale(scale, scale, px, py);
        matrix.postRotate(degrees, px, py);
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        // Degrees in -180..180 from the first point to the second; with y growing downward, a
        // larger angle means a clockwise turn on screen.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    /**
     * The hooks are protected so a subclass can send them to its own listener, as StickerTextView
     * does.
     */
    protected void notifyDelete() {
        if (listener != null) {
            listener.onDelete();
        }
    }

    protected void notifySelected() {
        if (listener != null) {
            listener.onSelected(this);
        }
    }

    protected void notifyRaised() {
        if (listener != null) {
            listener.onRaised(this);
        }
    }

    public interface StickerViewListener {
        void onDelete();

        void onSelected(StickerView stickerView);

        void onRaised(StickerView stickerView);
    }
}
