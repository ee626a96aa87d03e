/*
 * Draws a two-row title that slides vertically. The first row shows the price text centred, with
 * optional kcb, margin and gdr badges to its right; the second row shows the name and change one
 * view-height lower. setScrollOffset moves both rows up by an offset clamped between 0 and
 * contentHeight, so only the first row shows at 0 and only the second at contentHeight. onMeasure
 * sizes the view to one row and stores that height, so binding data requests a layout before
 * redrawing.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

public class QuoteSubTitleBar extends View {

	/**
	 * Fallbacks used when a bound text is null or empty: placeholderPrice stands in for name,
	 * placeholderChange for change and placeholderVolume for price.
	 */
	private static final CharSequence placeholderPrice;
 	private static final CharSequence placeholderChange;
	private static final CharSequence placeholderVolume;

	static {
		placeholderPrice = "--";
		placeholderChange = "0.00%";
		placeholderVolume = "------";
	}
    /**
     * Offset that setShow(true) stores and setShow(false) restores.
     */
    private int savedOffset;
    private boolean showMargin;
    private boolean showKcb;
    private boolean showGdr;
    private CharSequence name;
    private CharSequence change;
    private CharSequence price;
    private Bitmap kcbBadge;
    /**
     * Height from the last onMeasure and the upper limit for scrollOffset. It is 0 before the
     * first measure, so any offset clamps to 0 until then.
     */
    private int contentHeight;
    private int scrollOffset;
    private int textColor = Color.WHITE;
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text size is scaledDensity times the sp value times min(UI_SCALE, 1), so a scale above 1
     * never enlarges the text: density 3 and scale 1.2 give 42 px for the first row.
     */
    final float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
    final float iconPadding = Theme.getDimm(R.dimen.px6);
    private Bitmap marginBadge;
	RectF textRect = new RectF();
	private Bitmap gdrBadge;

    /**
     * Price text plus badges, centred horizontally; it is rebuilt each time a badge is added
     * during a draw.
     */
    RectF contentRect = new RectF();
    RectF kcbRect = new RectF();
    RectF marginRect = new RectF();
    RectF gdrRect = new RectF();

    private int codeColor;


    public QuoteSubTitleBar(Context context) {

        super(context);
        init();
    }

    private void init() {
	    
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Theme.digtalTypeFace);
        Resources resources = getResources();
        kcbBadge = BitmapFactory.decodeResource(resources, R.mipmap.ic_quotetop_kcb);
        marginBadge = BitmapFactory.decodeResource(resources, R.mipmap.ic_rzrq);
        gdrBadge = BitmapFactory.decodeResource(resources, R.mipmap.ic_quotetop_gdr);
	    codeColor = Theme.SP32;

    }

    /**
     * Negative values become 0 and values above contentHeight become contentHeight before
     * redrawing.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset < 0 ? 0 : scrollOffset;
        this.scrollOffset = this.scrollOffset > contentHeight ? contentHeight : this.scrollOffset;
        invalidate();
    }

    /**
     * Any text may be null or empty, in which case a placeholder is used. Width depends on the
     * texts and on which badges show.
     */
    public void bindData(String name, String price, String change, boolean showKcb, boolean showMargin, boolean showGdr, int color) {
        this.name = name;
        this.price = price;
        this.change = change;
        this.showKcb = showKcb;
        this.showMargin = showMargin;
        this.showGdr = showGdr;
        this.textColor = color;

        this.requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float offset = scrollOffset;
        // 第一排
        CharSequence _price = price;
        if(TextUtils.isEmpty(_price)){
        	_price = placeholderVolume;
        }
        CharSequence _name = name;
        if(TextUtils.isEmpty(_name)){
	        _name = placeholderPrice;
        }
        CharSequence _change = change;
        if(TextUtils.isEmpty(_change)){
	        _change = placeholderChange;
        }

        String nameChange = _name + " " + _change;

        textPaint.setTextSize(scaledDensity * 14 * Math.min(Theme.UI_SCALE.get(), 1));

        Rect bounds = new Rect();
        // 测量当前文本的宽高
        textPaint.getTextBounds(_price.toString(), 0, _price.length(), bounds);

        int textHeight = bounds.bottom - bounds.top;
        float textWidth = (bounds.right - bounds.left) + iconPadding;
        // 水平是居中显示
        float baseX = (width ) / 2;
        // Centres the first baseline vertically, then lifts it by the offset. With height 40 and
        // text height 14 it is 27 at offset 0 and -13 at offset 40, so the row is skipped.
        float baseY = (height + textHeight) / 2 - offset;
        if (baseY > 0) {
            // 垂直方向上也是居中显示
            textPaint.setColor(codeColor);
            // Badges are placed right to left from contentRect.right: gdr at the edge, margin one
            // padding to its left, and kcb left of margin. Each later block recomputes the rects
            // already placed. The gdr badge adds no padding to contentWidth.
            float contentWidth = 0;
            if (showKcb) {
                float kcbWidth = (float) kcbBadge.getWidth();
                contentWidth += kcbWidth;
                contentWidth += iconPadding;
                contentRect.set((width - textWidth - contentWidth) / 2, 0, (width + textWidth + contentWidth) / 2, height);

                kcbRect.set(contentRect.right - kcbWidth - iconPadding, 0, contentRect.right - iconPadding, height);

            }

            if (showMargin) {
                float marginWidth = (float) marginBadge.getWidth();
                contentWidth += marginWidth;
                contentWidth += iconPadding;
                contentRect.set((width - textWidth - contentWidth) / 2, 0, (width + textWidth + contentWidth) / 2, height);
                marginRect.set(contentRect.right - marginWidth - iconPadding, 0, contentRect.right - iconPadding, height);
                if (showKcb)
                    kcbRect.set(marginRect.left - kcbBadge.getWidth() - iconPadding, 0, marginRect.left - iconPadding, height);
            }

            if (showGdr) {
                float gdrWidth = (float) gdrBadge.getWidth();
                contentWidth += gdrWidth;
                contentRect.set((width - textWidth - contentWidth) / 2, 0, (width + textWidth + contentWidth) / 2, height);
                gdrRect.set(contentRect.right - gdrWidth,  0, contentRect.right, height);
                if (showMargin) {
                    marginRect.set(gdrRect.left - iconPadding - marginBadge.getWidth(), 0, gdrRect.left - iconPadding, height);
                    if (showKcb )
                        kcbRect.set(marginRect.left - iconPadding - kcbBadge.getWidth(), 0, marginRect.left - iconPadding, height);
                } else if (showKcb ) {
                    kcbRect.set(gdrRect.left - iconPadding - kcbBadge.getWidth(), 0, gdrRect.left - iconPadding, height);

                }
            }
            // The price text spans from the left of the centred content to the leftmost badge
            // shown, or to the view's right edge when no badge shows.
            float left = contentRect.left;

            float right = width;
            if (showKcb) {
                int kcbHeight = kcbBadge.getHeight();
                // Badge bottoms align with the first row's baseline.
                canvas.drawBitmap(kcbBadge, kcbRect.left, baseY - kcbHeight, textPaint);
                right = kcbRect.left;
            }


            if (showMargin) {
                int marginHeight = marginBadge.getHeight();
                canvas.drawBitmap(marginBadge, marginRect.left, baseY - marginHeight, textPaint);
                if (!showKcb) {
                    right = marginRect.left;
                }
            }


            if (showGdr) {
                int gdrHeight = gdrBadge.getHeight();
                canvas.drawBitmap(gdrBadge, gdrRect.left, baseY - gdrHeight, textPaint);
                if (!showKcb && !showMargin) {
                    right = gdrRect.left;
                }
            }


            //居中对齐
            textRect.set(left, baseY - textHeight - 2, right, baseY - 2);
            // The rect is one text height tall and ends 2 px above the baseline.
            DpUtil.drawText(canvas, _price.toString(), textPaint, textRect, 4352, true);
        }

        // 第二排
        textPaint.setTextSize(scaledDensity * 13 * Math.min(Theme.UI_SCALE.get(), 1));
        textPaint.setColor(textColor);

        Rect bounds2 = new Rect();
        textPaint.getTextBounds(nameChange, 0, nameChange.length(), bounds2);
        int textHeight2 = bounds2.bottom - bounds2.top;
        // The second row sits one view height below the first row's centred position, so it rises
        // into view as the offset grows and is centred at offset equal to the height. It is drawn
        // only while its top is above the bottom edge.
        float baseY2 = (height + textHeight2) / 2.0f + height - offset;
        if (baseY2 - textHeight2 < height) {

            textRect.set(0, baseY2 - bounds2.height(), width, baseY2);
            DpUtil.drawText(canvas, nameChange, textPaint, textRect, 4352, true);
        }

    }

    /**
     * The wanted width is the wider of the price row with its shown badges and the name/change
     * row. The wanted height is only the price text height, and padding is added to both.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0, height = 0;
        int firstWidth = 0, secondWidth = 0, firstHeight = 0;

        CharSequence text = price;
        if(TextUtils.isEmpty(text)){
            text = placeholderVolume;
        }

        textPaint.setTextSize(scaledDensity * 14 * Math.min(Theme.UI_SCALE.get(), 1));

        Rect bounds1 = new Rect();
        textPaint.getTextBounds(text.toString(), 0, text.length(), bounds1);
        firstWidth = (bounds1.right - bounds1.left) + (int) iconPadding;
        firstHeight = bounds1.bottom - bounds1.top;

        CharSequence _name = name;
        if(TextUtils.isEmpty(_name)){
            _name = placeholderPrice;
        }
        CharSequence _change = change;
        if(TextUtils.isEmpty(_change)){
            _change = placeholderChange;
        }

        textPaint.setTextSize(scaledDensity * 13 * Math.min(Theme.UI_SCALE.get(), 1));
        text = _name + "   " + _change;
        Rect bounds2 = new Rect();
        textPaint.getTextBounds(text.toString(), 0, text.length(), bounds2);
        secondWidth = bounds2.right - bounds2.left;
        // A change text or placeholder containing 0.00% adds 20 px to the second row's width.
        if(text.toString().contains("0.00%")){
        	secondWidth += 20;
        }
        height = firstHeight;
        int badgeWidth = 0;
        if (showKcb) {
            badgeWidth += (kcbBadge.getWidth() + iconPadding);
        }
        if (showMargin) {
            badgeWidth += (marginBadge.getWidth() + iconPadding);

        }
        if (showGdr) {
            badgeWidth += ( gdrBadge.getWidth() );
        }
        int maxWidth = firstWidth + badgeWidth;
        width = Math.max(maxWidth, secondWidth);
        width += getPaddingLeft();
        width += getPaddingRight();

        height += getPaddingTop();
        height += getPaddingBottom();

        // EXACTLY takes the larger of the spec and the wanted width, AT_MOST the smaller, and
        // UNSPECIFIED keeps the wanted width; height follows the same rules.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                // 精确尺寸
                width = Math.max(widthSize, width);
                break;
            case MeasureSpec.AT_MOST:
                // 最大尺寸
                width = Math.min(widthSize, width);
                break;
            case MeasureSpec.UNSPECIFIED:
                // 自适应尺寸
                break;
            default:
                width = widthSize;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                // 精确尺寸
                height = Math.max(heightSize, height);
                break;
            case MeasureSpec.AT_MOST:
                // 最大尺寸
                height = Math.min(heightSize, height);
                break;
            case MeasureSpec.UNSPECIFIED:
                // 自适应尺寸
                break;
            default:
                height = heightSize;
                break;
        }
        contentHeight = height;
        contentHeight = contentHeight < 0 ? 0 : contentHeight;
        // The default View measurement resolves these AT_MOST specs to the spec sizes.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    public QuoteSubTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuoteSubTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

	public void setCodeColor(int color){
		this.codeColor = color;
	}

	/**
	 * Passing true stores the current offset and scrolls fully to the second row; passing false
	 * returns to the stored offset. Two true calls in a row store contentHeight, so a later false
	 * stays on the second row.
	 */
	public void setShow(boolean show) {
		if (show){
			savedOffset = scrollOffset;
			setScrollOffset(contentHeight);
		}
		else
			setScrollOffset(savedOffset);

	}
}
