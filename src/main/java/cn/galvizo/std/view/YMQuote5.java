/*
 * Draws one quote table of labelled values from a map of ColorTextExt entries keyed by integer id,
 * which setData fills from QuoteBuilder for one goods id. onLayout splits the view into a title
 * strip of two half-width columns and a data area below it. onDraw paints the background, a
 * border, an optional title row with a highlight bar, then a grid of text cells. The flipped flag
 * comes from the view's String tag and sets the grid's row count, column count and id base, and
 * also which title column is highlighted. For index, sector and HK goods the title and highlight
 * are left out.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.QuoteBuilder;
import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.ColorTextExt;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.HashMap;

public class YMQuote5 extends View
{
    // 数据保存
    private HashMap<Integer, ColorTextExt> textMap = new HashMap<Integer, ColorTextExt>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画笔
    private RectF[] columnRects; // 左右列的区域
    private RectF bounds; // 整个控件的区域
    private RectF dividerRect; // 标题下方五档盘口数据的区域
    private RectF highlightRect = new RectF(); // 双表联动高亮的区域
    private boolean hasHighlight; // 是否有高亮显示
    private Path dashPath = new Path(); // 用于绘制买卖分隔的虚线

    private int titleHeight; // 标题的高度

    // 两种模式控制
    private boolean flipped = false;
    // 是否显示双表联动的标题
    private boolean showTitle = true;
    // 是否在高度中包含上方的时间区域
    private boolean includeTimeArea = true;

    // 对应显示密度
    private static float density;

    public YMQuote5(Context context)
    {
        super(context);
        initParams();
    }

    public YMQuote5(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initParams();
    }

    public YMQuote5(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initParams();
    }

    private void initParams()
    {
        // The title strip is 32 dp tall; onLayout converts this to pixels with density.
        titleHeight = 32;
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        float timeAreaHeight = 0;
        // When the time area is excluded, a band as tall as one 11sp text line plus 4 px and the
        // bottom padding is cut from the bottom of the drawn area.
        if (!includeTimeArea)
        {
            // 时间区域的缺省高度
            paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
            timeAreaHeight = paint.descent() - paint.ascent() + 4 + getPaddingBottom();

        }

        // The right edge stops one pixel short of the padded width, so the stroked right border
        // lands inside the view.
        bounds = new RectF(0, 0, getWidth() - getPaddingRight() - 1, getTop() + getHeight() - timeAreaHeight);

        // 标题占用的高度
        float titleHeightTemp = titleHeight * density;
        columnRects = new RectF[2];
        columnRects[0] = new RectF(bounds);
        // Column 0 is the left half of the bounds and only as tall as the title strip; for
        // example, 32 dp at density 2 gives a strip 64 px tall.
        columnRects[0].right = columnRects[0].left + columnRects[0].width() / 2;
        columnRects[0].bottom = columnRects[0].top + titleHeightTemp;

        columnRects[1] = new RectF(columnRects[0]);
        // Column 1 is the same rectangle shifted right by one column width, giving the right half.
        columnRects[1].offset(columnRects[0].width(), 0);

        // The data area starts below the title strip; onDraw moves its top back to the bounds top
        // when no title is drawn.
        dividerRect = new RectF(bounds);
        dividerRect.top = columnRects[0].bottom;
    }

    /**
     * 设置是否绘制包含上方的时间区域高度
     *
     * @param bIncludeTimeAreaHeight
     *            true则绘制高度包含上方的时间区域
     */
    public void setIncludeTimeAreaHeight(boolean bIncludeTimeAreaHeight)
    {
        includeTimeArea = bIncludeTimeAreaHeight;
        // A new layout is requested because onLayout is where the height of the excluded band is
        // computed.
        requestLayout();
        invalidate();
    }

    /**
     * 设置是否显示表示联动的标题
     *
     * @param bEnable
     *            true表示显示，false表示不显示
     */
    public void setShowTitleEnable(boolean bEnable)
    {
        showTitle = bEnable;
        invalidate();
    }

    public void setData(int goodsId)
    {
        Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
        if (goods != null)
        {
            Context context = getContext();
            int ori = getResources().getConfiguration().orientation;
            // 将完整的五档盘口数据构建到成员中
            textMap = QuoteBuilder.build(context, goods);
            // 判断是否为指数、板块或港股，如果是则不需要绘制标题和高亮
            if (GoodsUtils.IsZS(goods.id) || GoodsUtils.IsBK(goods.id) || GoodsUtils.IsHK(goods.id))
            {
                flipped = false;
                hasHighlight = false;
            }
            else
            {
                // The tag must be a non-null String here; "0" selects the flipped layout, "1" the
                // normal one, and any other value leaves flipped as it was.
                String tag = (String) getTag();
                if (tag.equals("0"))
                {
                    flipped = true;
                }
                else if (tag.equals("1"))
                {
                    flipped = false;
                }
                hasHighlight = true;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Nothing, not even the background, is drawn until setData has stored a non-empty map.
        if (textMap.size() > 0)
        {
            canvas.save();
            // 绘制背景
            paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.Quote.background));
            paint.setStyle(Style.FILL);
            canvas.drawRect(bounds, paint);
            // 绘制边框
            paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.Quote.border));
            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(1);
            // up - right - down
            canvas.drawLine(bounds.left, bounds.top + 1, bounds.right, bounds.top + 1, paint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, paint);
            canvas.drawLine(bounds.left, bounds.bottom - 1, bounds.right, bounds.bottom - 1, paint);

            // 绘制双表联动显示的标题
            if (hasHighlight && showTitle)
            {
                paint.setAntiAlias(true);
                paint.setStyle(Style.FILL);
                // Reset on every draw because the else branch below may have moved it up to the
                // bounds top.
                dividerRect.top = columnRects[0].bottom;

                if (flipped)
                {
                    highlightRect.set(columnRects[1]);
                }
                else
                {
                    highlightRect.set(columnRects[0]);
                }
                // The highlight becomes a bar 2 dp tall at the bottom of the selected title
                // column, inset 5 dp from each side.
                highlightRect.top = highlightRect.bottom - 2 * density;
                highlightRect.left += 5 * density;
                highlightRect.right -= 5 * density;
                paint.setColor(CFontAndColor.g_rgbWDPKTitleHighlight);
                canvas.drawRect(highlightRect, paint);

                paint.setTextSize(13);
                // The shared baseline is derived from the 13 px descent, before each title applies
                // its own text size.
                float textY = columnRects[0].centerY() + paint.descent() * 1.5f;
                if (textMap.containsKey(2000))
                {
                    ColorTextExt text = textMap.get(2000);
                    // The left title (id 2000) uses the highlight colour when not flipped, and the
                    // right title (id 1000) when flipped, so the coloured title always sits above
                    // the highlight bar.
                    if (!flipped)
                    {
                        paint.setColor(CFontAndColor.g_rgbWDPKTitleHighlight);
                    }
                    else
                    {
                        paint.setColor(text.getmNTextColor());
                    }
                    CToolsUtils.setTextSize(paint, text.getTextSize());
                    float textWidth = paint.measureText(text.getMstrText());
                    canvas.drawText(text.getMstrText(), columnRects[0].centerX() - textWidth / 2, textY, paint);
                }
                if (textMap.containsKey(1000))
                {
                    ColorTextExt text = textMap.get(1000);
                    if (flipped)
                    {
                        paint.setColor(CFontAndColor.g_rgbWDPKTitleHighlight);
                    }
                    else
                    {
                        paint.setColor(text.getmNTextColor());
                    }
                    CToolsUtils.setTextSize(paint, text.getTextSize());
                    float textWidth = paint.measureText(text.getMstrText());
                    canvas.drawText(text.getMstrText(), columnRects[1].centerX() - textWidth / 2, textY, paint);
                }

                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.Quote.border));
                float inset = 2 * density;
                // This line separates the title from the data area and is inset 2 dp from both
                // sides.
                canvas.drawLine(dividerRect.left + inset, dividerRect.top, dividerRect.right - inset, dividerRect.top, paint);
                paint.setStyle(Style.FILL);
            }
            else
            {
                // 不显示标题的时候，需要扩大五档盘口数据的区域
                dividerRect.top = bounds.top;
            }

            // By default there are defaultRowCount rows of two cells from base 2000; when flipped
            // there are flippedRowCount rows of three cells from base 1000.
            int level = QuoteBuilder.defaultRowCount;
            int columnCount = 2;
            int beginIndex = 2000;
            if (flipped)
            {
                level = QuoteBuilder.flippedRowCount;
                columnCount = 3;
                beginIndex = 1000;
            }

            // 绘制买卖档五档盘口数据
            RectF iteratorRect = new RectF(dividerRect);
            // 单行五档的高度
            iteratorRect.bottom = iteratorRect.top + dividerRect.height() / level;

            if (flipped)
            {
                // The dashed line splits the data area in half. The large labels are drawn before
                // the cells, so the cell text paints over them.
                float dividerY = dividerRect.centerY();
                dashPath.reset();
                dashPath.moveTo(dividerRect.left, dividerY);
                dashPath.lineTo(dividerRect.right, dividerY);
                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.Quote.border));
                // The dash pattern is 1 px on and 4 px off, repeated, starting at phase 1.
                paint.setPathEffect(new DashPathEffect(new float[] { 1, 4, 1, 4 }, 1));
                canvas.drawPath(dashPath, paint);
                paint.setPathEffect(null);
                paint.setStyle(Style.FILL);

                paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.Quote.sideLabel));
                paint.setTextSize(48 * density);
                paint.setFakeBoldText(true);
                paint.setTextAlign(Align.CENTER);
                // Each label is centred horizontally and placed midway through its half, with sell
                // above the line and buy below it.
                canvas.drawText("卖", dividerRect.centerX(), (dividerRect.top + dividerY) / 2, paint);
                canvas.drawText("买", dividerRect.centerX(), (dividerY + dividerRect.bottom) / 2, paint);
                paint.setFakeBoldText(false);
                paint.setTextAlign(Align.LEFT);
            }

            float oriLeft = iteratorRect.left;
            float oriTop = iteratorRect.top;
            paint.setStyle(Style.FILL);
            for (int i = 0; i < level; i++)
            {
                // Each row starts its first cell 4 dp from the left edge.
                float leftX = iteratorRect.left + 4 * getResources().getDisplayMetrics().density;

                for (int x = 0; x < columnCount; x++)
                {
                    // Example: flipped, row index 0 and column index 2 give 10 + 1000 + 3 = 1013;
                    // unflipped, row index 2 and column index 0 give 30 + 2000 + 1 = 2031.
                    int id = (i + 1) * 10 + beginIndex + (x + 1);
                    if (textMap.containsKey(id))
                    {
                        ColorTextExt text = textMap.get(id);
                        // A cell with null text is skipped without advancing leftX, so the next
                        // cell takes its position.
                        if (text.getMstrText() == null)
                        {
                            continue;
                        }
                        paint.setColor(text.getmNTextColor());
                        CToolsUtils.setTextSize(paint, text.getTextSize());
                        float textY = iteratorRect.centerY() + paint.descent() * 2;

                        // The last column is right-aligned 4 dp from the right edge; earlier cells
                        // follow one another with no gap, each starting where the previous one
                        // ended.
                        if (x == columnCount - 1)
                        {
                            leftX = iteratorRect.right - paint.measureText(text.getMstrText())
                                    - 4 * getResources().getDisplayMetrics().density;
                        }

                        // The text is split at its last "TTM". The part before it is drawn
                        // normally, and the suffix is drawn at half size, raised by half the line
                        // height. For "12.5TTM", "12.5" is drawn first and "TTM" starts at its
                        // measured width.
                        if (text.getMstrText().contains("TTM"))
                        {
                            String mstrText = text.getMstrText();
                            String mstrText1 = mstrText.substring(0, mstrText.lastIndexOf("TTM"));
                            canvas.drawText(mstrText1, leftX, textY, paint);
                            float textSize = paint.getTextSize();
                            float textWidth1 = paint.measureText(mstrText1);

                            textY = textY - (paint.descent() - paint.ascent()) / 2;
                            paint.setTextSize(textSize / 2);
                            canvas.drawText("TTM", leftX + textWidth1, textY, paint);
                            // The full size is restored so the width added to leftX below is
                            // measured at the cell's own size.
                            paint.setTextSize(textSize);
                        }
                        else
                        {
                            String mstrText = text.getMstrText();
                            if (mstrText.contains("涨跌幅"))
                                mstrText = mstrText.replace("涨跌幅", "涨跌");
                            canvas.drawText(mstrText, leftX, textY, paint);
                        }
                        leftX += paint.measureText(text.getMstrText());
                    }
                }
                // The row rectangle moves down by one row height for the next row.
                iteratorRect.offset(0, iteratorRect.height());
            }
            iteratorRect.offsetTo(oriLeft, oriTop);
            canvas.restore();

        }
    }
}
