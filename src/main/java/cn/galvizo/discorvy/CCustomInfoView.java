/*
 * Draws an info card for a CustomInfo by hand in one of three template styles. bindData must run
 * before the first draw, because onDraw reads the data, size, template and colors it stores.
 * "template1" draws a centered title inside a rounded frame. Any other template draws the title at
 * a template offset, with word-wrapped content below it and an optional icon. A fallback icon
 * bitmap is loaded once and kept for later draws.
 */
package cn.galvizo.discorvy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;

public class CCustomInfoView extends View {
    private Paint mPaint = new Paint();
    private CustomInfo mData;

    private float mWidth;
    private float mHeight;

    private String mTemplate;

    // Text Position offset.
    private float mOffsetX;
    private float mOffsetY;
    /**
     * Both colors are resolved once in bindData rather than on every draw.
     */
    private int mTitleColor;
    private int mContentColor;

    public CCustomInfoView(Context context) {
        super(context);
    }

    public CCustomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindData(CustomInfo data, float width, float height, String template) {
        mData = data;
        mWidth = width;
        mHeight = height;
        mTemplate = template;
        // The template must be non-null. For "template1" or an unknown name, the offsets keep
        // their previous values, which start at 0.
        if (mTemplate.equals("template2")) {
            // For example, a width of 500 gives mOffsetX = 98.5.
            mOffsetX = mWidth * 0.197f;
            mOffsetY = mHeight * 0.1f;
        } else if (mTemplate.equals("template3")) {
            mOffsetX = mWidth * 0.406f;
            mOffsetY = mHeight * 0.151f;
        }

        mTitleColor = ColorResolver.getColor(getContext(), ThemeAttrs.Res.titleTextColor);
        mContentColor = ColorResolver.getColor(getContext(), ThemeAttrs.Res.contentTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is reset because the template1 branch switches it to STROKE style. Without the
        // reset, the next draw would outline the text instead of filling it.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTitleColor);

        Rect rect = new Rect();
        float textCenterX;
        float textCenterY;
        String title = mData.title;
        // 类型一，title居中，绘制边框，图标不显示
        if (mTemplate.equals("template1")) {
            mPaint.setTextSize(getResources().getDimension(ThemeAttrs.Res.contentTextSize));
            mPaint.getTextBounds(title, 0, title.length(), rect);
            // TextDraw.
            textCenterY = rect.bottom - rect.top + (mHeight - (rect.bottom - rect.top)) / 2.0f;
            textCenterX = (mWidth - (rect.right - rect.left)) / 2.0f;
            canvas.drawText(title, textCenterX, textCenterY, mPaint);

            // frame
            mPaint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.Res.frameColor));
            mPaint.setStyle(Paint.Style.STROKE);
            RectF rectF = new RectF();
            // The frame covers 86.3% of the width and 56.6% of the height, centered. At a width of
            // 500, it runs from 34.25 to 465.75.
            rectF.left = (mWidth - mWidth * 0.863f) / 2.0f;
            rectF.top = (mHeight - 0.566f * mHeight) / 2.0f;
            rectF.right = rectF.left + 0.863f * mWidth;
            rectF.bottom = rectF.top + 0.566f * mHeight;
            canvas.drawRoundRect(rectF, 5, 5, mPaint);
        } else {
            mPaint.setTextSize(getResources().getDimension(ThemeAttrs.Res.titleTextSize));
            mPaint.getTextBounds(title, 0, title.length(), rect);
            float titleHeight = rect.bottom - rect.top;

            StaticLayout layout = null;
            String content = mData.content;
            if (!TextUtils.isEmpty(content)) {
                TextPaint textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setColor(mContentColor);
                // For a width of 500, this gives 297 - 46.5 = 250.5, truncated to 250. Under
                // template2 the width becomes 500 - 147.75 = 352.
                int width = (int) (mWidth * 0.5940000116825104 - 0.093f * mWidth);
                if (mTemplate.equals("template2")) {
                    width = (int) (mWidth - mOffsetX * 3 / 2);
                }
                textPaint.setTextSize(getResources().getDimension(ThemeAttrs.Res.contentTextSize));
                layout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
            }

            float contentHeight = layout == null ? 0 : layout.getHeight();
            // TextDraw1.
            textCenterX = mOffsetX;
            if (mTemplate.equals("template2")) {
                textCenterY = titleHeight + mOffsetY;
            } else {
                // The title, a gap of two-thirds of mOffsetY, and the content are centered
                // together. For a height of 200, mOffsetY 30.2, content 60 and title 20, the
                // baseline is (200 - 20.13 - 60 - 20) / 2 + 20 ≈ 69.9.
                textCenterY = (mHeight - mOffsetY * 2 / 3.0f - contentHeight - titleHeight) / 2.0f + titleHeight;
            }

            canvas.drawText(title, textCenterX, textCenterY, mPaint);

            // TextDraw2.
            canvas.save();
            if (!TextUtils.isEmpty(content)) {
                // The content starts two-thirds of mOffsetY below the title baseline.
                canvas.translate(textCenterX, textCenterY + mOffsetY * 2 / 3.0f);
                layout.draw(canvas);
            }
            // Draw Image.
            String imageString = mData.iconName;
            if (imageString != null && canvas != null) {
                canvas.restore();

                int resId = ColorResolver.getDrawableId(imageString);

                Bitmap bitmap;
                try {
                    BitmapDrawable drawable = (BitmapDrawable) ColorResolver.getDrawable(getContext(), resId);
                    bitmap = drawable.getBitmap();
                } catch (Exception e) {
                    // Any failure loading the icon, such as a drawable that is not a
                    // BitmapDrawable, falls back to a fixed icon. That icon is decoded only on the
                    // first failure.
                    if (backup == null) {
                        resId = ColorResolver.getDrawableId("found_jp_icon");
                        BitmapDrawable drawable = (BitmapDrawable) ColorResolver.getDrawable(getContext(), resId);
                        backup = drawable.getBitmap();
                    }
                    bitmap = backup;
                }
                // The icon is centered within the left 40.6% column, the same fraction template3
                // uses for its text offset. Under template2 it is centered across the full width
                // with its top at 60% of the height.
                float offsetX = (0.406f * mWidth - bitmap.getWidth()) / 2.0f;
                float offsetY = (mHeight - bitmap.getHeight()) / 2.0f;
                if (mTemplate.equals("template2")) {
                    offsetY = mHeight * 0.6f;
                    offsetX = (mWidth - bitmap.getWidth()) / 2.0f;
                }
                RectF rect1 = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth(), offsetY + bitmap.getHeight());
                canvas.drawBitmap(bitmap, null, rect1, mPaint);
            }
        }
    }

    /**
     * Holds the fallback icon loaded lazily on the first failure and reused by every later draw of
     * this view.
     */
    private Bitmap backup = null;
}
