/*
 * Lays an ImageView in matrix mode under a square frame worked out in onSizeChanged, and keeps one
 * Matrix that pinch, drag and reset all change before it is handed to the ImageView. Every pinch
 * or drag ends in keepFrameCovered, which scales and shifts the picture so no part of the frame is
 * left uncovered. The zoom is capped at four times the scale at which the picture just fills the
 * frame. clip() draws the ImageView as it is on screen and cuts out the frame, so the result is in
 * screen pixels, not the picture's own.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Head image cropper: shows a picture that can be dragged and pinch-zoomed under a square frame
 * (the width less a margin on each side, centred); outside the frame is dimmed. clip() returns
 * the part of the picture inside the frame. The picture always covers the frame.
 */
public class ClipImageLayout extends FrameLayout {

    private static final int MARGIN_DP = 20;
    /**
     * Multiplies the starting fill scale, not an absolute scale; see maxScale.
     */
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private float lastX, lastY;
    private boolean dragging;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // MSCALE_X equals the zoom here because the matrix only ever gets uniform scales
                // and translations.
                float current = currentScale();
                float factor = detector.getScaleFactor();
                if (current * factor > maxScale()) {
                    // Cuts the step so the zoom stops exactly at the limit instead of passing it.
                    factor = maxScale() / current;
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /** Shows bm in the cropper, its short side scaled to the frame and centred on it. */
    public void initView(Bitmap bm) {
        bitmap = bm;
        imageView.setImageBitmap(bm);
        resetMatrix();
    }

    /** The picture inside the frame, at screen size; null before the view is laid out. */
    public Bitmap clip() {
        if (bitmap == null || frame.width() < 1 || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap shot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        imageView.draw(canvas);
        // Crops the on-screen render to the frame; for a 960 px frame the result is 960 × 960 px
        // whatever the picture's size.
        Bitmap result = Bitmap.createBitmap(shot, (int) frame.left, (int) frame.top,
                (int) frame.width(), (int) frame.height());
        // createBitmap may hand back the source itself when the crop is the whole image, and that
        // must not be recycled.
        if (result != shot) {
            shot.recycle();
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
        // The frame side is the shorter view side less a margin on each side; for 1080 × 1920 px
        // at density 3 the margin is 60 px, the side is 960 and the frame runs from (60, 480) to
        // (1020, 1440).
        float side = Math.max(0, Math.min(w, h) - 2 * margin);
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // The frame moved, so the picture is re-fitted to it.
        resetMatrix();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The four rectangles around the frame are shaded after the children, so the shade lies
        // over the picture.
        canvas.drawRect(0, 0, w, frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, w, h, shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stops the drag for the rest of the gesture, so when one finger
                // lifts after a pinch the picture does not jump.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                // The last point is updated on every move, even when not dragging, so each
                // translation is only the step since the previous event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // The whole touch stream is consumed so the pinch and drag keep getting events.
        return true;
    }

    private void resetMatrix() {
        matrix.reset();
        if (bitmap != null && frame.width() >= 1) {
            // Scales the shorter side to the frame; a 2000 × 1000 picture in a 960 px frame gets
            // 0.96, becoming 1920 × 960, which just covers the frame.
            float scale = frame.width() / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.postScale(scale, scale);
            // Centres the scaled picture on the frame; with the example above and a frame centre
            // of (540, 960) the offset is (−420, 480).
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                    frame.centerY() - bitmap.getHeight() * scale / 2);
        }
        imageView.setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private float maxScale() {
        // The fill scale from resetMatrix times MAX_SCALE; 0.96 in the example above gives 3.84.
        return frame.width() / Math.min(bitmap.getWidth(), bitmap.getHeight()) * MAX_SCALE;
    }

    /** Scales up and moves the picture back so that it covers the whole frame. */
    private void keepFrameCovered() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        if (rect.width() < frame.width() || rect.height() < frame.height()) {
            // The larger of the two ratios makes both sides at least as big as the frame.
            float factor = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
            matrix.postScale(factor, factor, frame.centerX(), frame.centerY());
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
        }
        float dx = 0, dy = 0;
        // After any scale-up the picture is at least as wide and tall as the frame, so at most one
        // edge per axis can leave a gap; for example a left edge at 100 with the frame at 60 gives
        // dx = −40.
        if (rect.left > frame.left) dx = frame.left - rect.left;
        if (rect.right < frame.right) dx = frame.right - rect.right;
        if (rect.top > frame.top) dy = frame.top - rect.top;
        if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }
}
