/*
 * An ImageView that draws its image clipped inside a speech-bubble shape, a `BubbleDrawable` with
 * BITMAP fill, whose arrow and corner geometry come from styled attributes. Every `setImage*` path
 * ends in `setImageBitmap` or `setImageDrawable`. These store the source drawable, rebuild the
 * bubble through `updateSize` and `layoutBubble`, and give the bubble to ImageView. `onMeasure`
 * sizes the view from the bitmap within a dp width range chosen by orientation. `setImageURI`
 * first rotates the decoded file upright using its EXIF orientation.
 */
package cn.galvizo.im.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.galvizo.msg.util.UriUtil;
import cn.galvizo.ThemeStyles;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.io.IOException;

public class BubbleImageView extends ImageView {

    public final int defaultMinWidth = 100;
    public final int defaultMaxWidth = 180;
    public final int defaultMinHeight = 70;
    public final int defaultMaxHeight = 100;

    private BubbleDrawable bubble;
    private Drawable drawable;
    /**
     * This and the geometry fields below stay null or zero when the view is built without
     * attributes, because only `readAttributes` sets them.
     */
    private BubbleDrawable.ArrowDirection arrowDirection;
    private float cornerRadius;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowOffset;
    /**
     * A value of -1 means the orientation is unknown. `setImageURI` sets it from EXIF,
     * `setImageBitmap` resets it, and `onMeasure` turns -1 or 0 into 0 or 90 from the bitmap's
     * aspect ratio.
     */
    private int rotation;

    /**
     * Holds the source pixels for both measuring and the bubble fill; `layoutBubble` regenerates
     * it from `drawable`.
     */
    private Bitmap bitmap;

    public BubbleImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Reads styleable indices 0 (arrow width), 2 (arrow height), 1 (corner radius), 3 (offset) and
     * 5 (direction). Index 4, read as the colour by the sibling bubble views, is not read here
     * because the bubble is filled with the bitmap.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes( attrs, ThemeStyles.StockThemeStyles.BubbleView);
            arrowWidth = a.getDimension(0, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = a.getDimension(2, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            cornerRadius = a.getDimension(1, BubbleDrawable.Builder.DEFAULT_CORNER_RADIUS);
            arrowOffset = a.getDimension(3, BubbleDrawable.Builder.DEFAULT_ARROW_OFFSET);
            arrowDirection = BubbleDrawable.ArrowDirection.fromValue(a.getInt(5, 0));

            a.recycle();
        }
    }


    // size the view from the bitmap, clamped to the width range for its orientation
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until a bitmap has been set or built, the measurement from super is kept.
        if (bitmap == null) {
            return;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // A landscape bitmap keeps rotation 0, while a portrait or square one becomes 90. A
        // rotation of 180 or 270 taken from EXIF is left as it is.
        if (rotation == -1 || rotation == 0) {
            if (imageWidth > imageHeight) {
                rotation = 0;
            } else {
                rotation = 90;
            }
        }
        // Despite their names, these set the allowed width range: `resizeWidth` is the minimum
        // (100dp) and `resizeHeught` is the maximum (180dp).
        float maxW = 100.0f;
        float maxH = 180.0f;
        int resizeWidth = DeviceUtil.getInstance().dp2px(getContext(), maxW);
        int resizeHeught = DeviceUtil.getInstance().dp2px(getContext(), maxH);
        switch (rotation) {
            // A rotation of 90 or 270 narrows the width range to 70dp–100dp.
            case 90:
            case 270:
                maxW = 70.0f;
                maxH = 100.0f;
                resizeWidth = DeviceUtil.getInstance().dp2px(getContext(), maxW);
                resizeHeught = DeviceUtil.getInstance().dp2px(getContext(), maxH);
                break;
        }

        int bubbleWidth;
        int bubbleHeight;
        // The width is clamped into the range and the height scaled to keep the aspect ratio. At
        // density 2, a 600x400 landscape bitmap exceeds 360px and gives 360 by 400*360/600 = 240.
        // The height itself is not clamped.
        if (imageWidth < resizeWidth) {
            bubbleWidth = resizeWidth;
            bubbleHeight = bitmap.getHeight() * resizeWidth / bitmap.getWidth();
        } else if (imageWidth > resizeHeught) {
            bubbleWidth = resizeHeught;
            bubbleHeight = bitmap.getHeight() * resizeHeught / bitmap.getWidth();
        } else {
            bubbleWidth = imageWidth;
            bubbleHeight = imageHeight;
        }
        // The result ignores the measure specs and padding; the final size depends only on the
        // bitmap.
        setMeasuredDimension(bubbleWidth, bubbleHeight);
    }

    @Override protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        if (w > 0 && h > 0) {
            layoutBubble(w, h);
        }
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bubble is rebuilt on every layout pass, not only when the size changes.
        updateSize();
    }

    /**
     * `super.onDraw` is not called, so only the bubble is drawn. The save count is restored so the
     * padding translation does not leak to later drawing.
     */
    @Override protected void onDraw(Canvas canvas) {
        int restore = canvas.getSaveCount();

        canvas.translate(getPaddingLeft(), getPaddingTop());
        if (bubble != null) {
            bubble.draw(canvas);
        }

        canvas.restoreToCount(restore);
    }

    /**
     * The bounds are inset by padding. When no room is left, the previous bubble is kept.
     */
    private void layoutBubble(int w, int h) {
        int left = getPaddingLeft();
        int right = w - getPaddingRight();
        int top = getPaddingTop();
        int bottom = h - getPaddingBottom();

        if (right > left && bottom > top) {
            RectF bounds = new RectF(left, top, right, bottom);

            if (drawable != null) {
                Drawable dd = drawable;
                // A `BitmapDrawable` yields its own bitmap; any other drawable is rasterised into
                // a square of side `getWidth()`.
                bitmap = toBitmap(getContext(), dd, getWidth(), getWidth());
            }

            // The bitmap passed here may be null, for example when rasterising failed.
            bubble = new BubbleDrawable.Builder().rect(bounds)
                    .arrowDirection(arrowDirection)
                    .cornerRadius(cornerRadius)
                    .arrowHeight(arrowHeight)
                    .arrowWidth(arrowWidth)
                    .fillType(BubbleDrawable.FillType.BITMAP)
                    .arrowOffset(arrowOffset)
                    .bitmap(bitmap)
                    .build();
        }
    }

    /**
     * Fills in a zero dimension from the drawable's intrinsic aspect ratio. The integer division
     * runs first: with w=150 and a 100x80 drawable, 150/100 = 1 gives h = 80.
     */
    private void updateSize() {
        int w = getWidth(), h = getHeight();
        if (w > 0 && !(h > 0) && drawable != null && drawable.getIntrinsicWidth() >= 0) {
            h = w / drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight();
        }

        if (h > 0 && !(w > 0) && drawable != null && drawable.getIntrinsicHeight() >= 0) {
            w = h / drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth();
        }

        layoutBubble(w, h);
    }

    /**
     * A null bitmap is ignored. Wrapping the bitmap in a `BitmapDrawable` lets `layoutBubble` get
     * the same bitmap back. ImageView then holds the bubble, not the raw image.
     */
    @Override public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            // Forces `onMeasure` to work out the orientation again from the new bitmap's aspect
            // ratio.
            rotation = -1;
            bitmap = bm;
            drawable = new BitmapDrawable(getResources(), bm);
            updateSize();
            super.setImageDrawable(bubble);
        }
    }

    /**
     * A null drawable is ignored. The bitmap is derived from it later in `layoutBubble`, and
     * ImageView receives the bubble.
     */
    @Override public void setImageDrawable(Drawable d) {
        if (d != null) {
            drawable = d;
            updateSize();
            super.setImageDrawable(bubble);
        }
    }

    @Override public void setImageResource(int resId) {
        // Rejects 0 before the resource lookup with an IllegalArgumentException.
        if (resId == 0) {
            throw new IllegalArgumentException("getDrawable res can not be zero");
        }

        setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    @Override public void setImageURI(Uri uri) {
        String path = UriUtil.getPath(getContext(), uri);
        try {
            // Orientation stays -1 if the EXIF data cannot be read (the IOException is ignored) or
            // if the tag is undefined or a flip value.
            rotation = -1;
            ExifInterface exifInterface = new ExifInterface(path);
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {

        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        // Rotates the decoded pixels by the EXIF angle so the image is stored upright; no rotation
        // is applied when the angle is unknown or the file failed to decode.
        if (rotation != -1 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        // `setImageBitmap` resets the rotation to -1; restoring it afterwards lets `onMeasure` use
        // the EXIF angle to pick the width range.
        int exifRotation = rotation;
        setImageBitmap(bitmap);
        rotation = exifRotation;

        super.setImageURI(uri);
    }

    /**
     * A `BitmapDrawable` returns its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap of the requested size, or 25dp square if either size is not positive. An
     * OutOfMemoryError yields null.
     */
    private static Bitmap toBitmap(Context context, Drawable drawable, int destWidth, int destHeight) {
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            try {
                Bitmap bitmap = null;
                if (destWidth > 0 && destHeight > 0) {
                    bitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(DeviceUtil.getInstance().dp2px(context, 25.0f),
                            DeviceUtil.getInstance().dp2px(context, 25.0f),
                            Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);

                return bitmap;
            } catch (OutOfMemoryError e) {
                // TODO handle exception
            }
        }

        return null;
    }
}
