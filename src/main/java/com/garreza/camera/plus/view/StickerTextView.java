package com.garreza.camera.plus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.ultils.AppUtils;

/**
 * A text bubble: the bubble image of a StickerView with a line of text drawn in its middle, moved,
 * scaled, rotated and deleted the same way. A double tap on it asks for the text to be edited.
 * Colours are indexes into AppUtils.getColorOptions(); -1 keeps the current colour (white at
 * first). Fonts are file names under assets/fonts.
 */
public class StickerTextView extends StickerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String placeholder;
    private String text;
    /**
     * Long.MIN_VALUE means there was no earlier tap, so the first tap never counts as a double
     * tap.
     */
    private long lastDownTime = Long.MIN_VALUE;
    private EditableViewListener listener;

    public StickerTextView(Context context, int colorIndex, long id, String font) {
        super(context);
        placeholder = context.getString(R.string.double_click_input_text);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTag(id);
        setStyle(placeholder, font, colorIndex);
    }

    public String getText() {
        return text;
    }

    /**
     * An empty text shows the placeholder again; an empty font keeps the current typeface.
     */
    public void setStyle(String text, String font, int colorIndex) {
        this.text = TextUtils.isEmpty(text) ? placeholder : text;
        if (!TextUtils.isEmpty(font)) {
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font));
        }
        // Any negative index keeps the current colour, not only -1.
        if (colorIndex >= 0) {
            textPaint.setColor(getResources().getColor(
                    AppUtils.getColorOptions().get(colorIndex).getResourceId()));
        }
        invalidate();
    }

    public void setOperationListener(EditableViewListener listener) {
        this.listener = listener;
    }

    /**
     * The text is drawn in the bubble's own coordinates, so it follows every move, scale and turn.
     * It fills at most four fifths of the bubble's width and a third of its height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Text width grows in step with text size. Measuring at 100 therefore gives the size that
        // fills 80% of the width. For a 300x150 bitmap and a text measuring 400 at 100, that is
        // 100*240/400 = 60, capped by 150/3 = 50. A text measuring 0 divides to Infinity, and the
        // height cap wins.
        textPaint.setTextSize(100);
        float size = Math.min(100 * bitmap.getWidth() * 0.8f / textPaint.measureText(text),
                bitmap.getHeight() / 3f);
        textPaint.setTextSize(size);
        canvas.save();
        // The matrix puts the canvas in bitmap coordinates, so the bitmap's own width and height
        // place the text.
        canvas.concat(matrix);
        // ascent is negative, so this baseline puts the middle of the glyphs at half the bitmap's
        // height.
        float baseline = (bitmap.getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
        canvas.drawText(text, bitmap.getWidth() / 2f, baseline, textPaint);
        canvas.restore();
    }

    @Override
    protected boolean handleTouch(MotionEvent event) {
        boolean taken = super.handleTouch(event);
        // Only a down that starts a drag on the body counts toward a double tap. Presses on the
        // handles do not.
        if (taken && event.getActionMasked() == MotionEvent.ACTION_DOWN && touchMode == DRAG) {
            if (event.getEventTime() <= lastDownTime + ViewConfiguration.getDoubleTapTimeout()
                    && listener != null) {
                listener.onEditRequested(this);
            }
            // The time is recorded even after an edit request, so a third quick tap requests
            // again.
            lastDownTime = event.getEventTime();
        }
        return taken;
    }

    @Override
    protected void notifyDelete() {
        if (listener != null) {
            listener.onDelete();
        }
    }

    @Override
    protected void notifySelected() {
        if (listener != null) {
            listener.onSelected(this);
        }
    }

    @Override
    protected void notifyRaised() {
        if (listener != null) {
            listener.onRaised(this);
        }
    }

    public interface EditableViewListener {
        void onDelete();

        void onSelected(StickerTextView editableView);

        void onEditRequested(StickerTextView editableView);

        void onRaised(StickerTextView editableView);
    }
}
