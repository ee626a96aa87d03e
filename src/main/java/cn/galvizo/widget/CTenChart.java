/*
 * Draws a two-sided ten-level quote panel: the sell half sits above the horizontal middle line and
 * the buy half below it. A right-hand list shows ten rows of label, price and amount per side, the
 * left area shows a large 卖/买 glyph over a grid of at most 32 amounts, and a level-one summary
 * line sits between each dashed line and the middle. All text comes from a CTenChartAdapter chosen
 * by getAdapter: the external one from setAdapter, or an internal DefaultAdapter filled by
 * updateBy(Goods). The mUpdateByDefault flag picks between them, and each of those two calls
 * resets it. The draw helpers share one Paint and put back the settings they change that later
 * drawing relies on.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsQuote10Data;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 日常交易十档组件
 */
public class CTenChart extends CChart<CTenChartAdapter> {


  /**
   * Side selector handed to every adapter call; 0 is the lower (buy) half and 1 the upper (sell)
   * half.
   */
  public static final int TYPE_BUY = 0;
  public static final int TYPE_SELL = 1;
  /**
   * Zero-based level indexes that match positions in PSELL_ID, VSELL_ID, PBUY_ID and VBUY_ID.
   */
  public static final int LEVEL_1 = 0;
  public static final int LEVEL_2 = 1;
  public static final int LEVEL_3 = 2;
  public static final int LEVEL_4 = 3;
  public static final int LEVEL_5 = 4;
  public static final int LEVEL_6 = 5;
  public static final int LEVEL_7 = 6;
  public static final int LEVEL_8 = 7;
  public static final int LEVEL_9 = 8;
  public static final int LEVEL_10 = 9;

  /**
   * Adapter given through setAdapter. It is used whenever mUpdateByDefault is false.
   */
  private CTenChartAdapter mAdapter = null;
  /**
   * Created lazily on the first updateBy and then reused, so later calls only refill its fields.
   */
  private DefaultAdapter mDefaultAdapter = null;
  private boolean mUpdateByDefault = false;

  /**
   * Sell labels run from 卖10 down to 卖1, so the first level ends up on the row nearest the middle
   * line. drawTenStallList maps row i to level 9 - i to match.
   */
  private static final String[] SELL_STALL_LABEL = new String[]{"卖10",
      "卖9", "卖8", "卖7", "卖6", "卖5", "卖4", "卖3", "卖2", "卖1"};
  private static final String[] BUY_STALL_LABEL = new String[]{"买1",
      "买2", "买3", "买4", "买5", "买6", "买7", "买8", "买9", "买10"};

  /**
   * Raw pixel padding, not scaled by density, used throughout the left-hand area.
   */
  private static final int PADDING = 10;
  private static final int STALL_COUNT = 10; //档位

  /**
   * The four ID tables are indexed by zero-based level. DefaultAdapter uses them to turn a level
   * into the Goods field to read.
   */
  private static final Goods.ID PSELL_ID[] = {
      Goods.ID.PSELL1, Goods.ID.PSELL2, Goods.ID.PSELL3, Goods.ID.PSELL4, Goods.ID.PSELL5,
      Goods.ID.PSELL6, Goods.ID.PSELL7, Goods.ID.PSELL8, Goods.ID.PSELL9, Goods.ID.PSELL10,
  };
  private static final Goods.ID VSELL_ID[] = {
      Goods.ID.VSELL1, Goods.ID.VSELL2, Goods.ID.VSELL3, Goods.ID.VSELL4, Goods.ID.VSELL5,
      Goods.ID.VSELL6, Goods.ID.VSELL7, Goods.ID.VSELL8, Goods.ID.VSELL9, Goods.ID.VSELL10,
  };
  private static final Goods.ID PBUY_ID[] = {
      Goods.ID.PBUY1, Goods.ID.PBUY2, Goods.ID.PBUY3, Goods.ID.PBUY4, Goods.ID.PBUY5,
      Goods.ID.PBUY6, Goods.ID.PBUY7, Goods.ID.PBUY8, Goods.ID.PBUY9, Goods.ID.PBUY10,
  };
  private static final Goods.ID VBUY_ID[] = {
      Goods.ID.VBUY1, Goods.ID.VBUY2, Goods.ID.VBUY3, Goods.ID.VBUY4, Goods.ID.VBUY5,
      Goods.ID.VBUY6, Goods.ID.VBUY7, Goods.ID.VBUY8, Goods.ID.VBUY9, Goods.ID.VBUY10,
  };

  public CTenChart(Context context) {
    super(context);
    init();
  }

  public CTenChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CTenChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private Paint mPaint;

  /**
   * Text size is 11sp (scaled by scaledDensity). Theme colors are read once here and cached in
   * fields, so the draw code never looks them up again, except the grid label color.
   */
  private void init() {
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(Color.DKGRAY);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    mBorderColor = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.BORDER);
    mContentTextColor = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.CONTENT_TEXT);
    mContentTextSecondaryColor = ThemeUtils.getColor(getContext(),
        ThemeRes.ListColorKeys.CONTENT_TEXT_SECONDARY);
    setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.BACKGROUND));
  }

  private int mBorderColor;
  private int mContentTextColor;
  private int mContentTextSecondaryColor;


  /**
   * Choosing an external adapter also clears mUpdateByDefault, so it takes over from any data set
   * earlier through updateBy.
   */
  @Override public void setAdapter(CTenChartAdapter adapter) {
    mAdapter = adapter;
    notifyDataSetChanged(false);
  }

  @Override public CTenChartAdapter getAdapter() {
    return mUpdateByDefault ? mDefaultAdapter : mAdapter;
  }

  /**
   * Nothing is drawn without an adapter or when it reports no data. The base CTenChartAdapter
   * reports 1, which passes this check.
   */
  @Override protected void onDrawChart(Canvas canvas) {
    final CTenChartAdapter adapter = getAdapter();
    if (adapter == null || adapter.getDataCount() <= 0) {
      return;
    }
    //画线
    int width = getMeasuredWidth() - 1;
    int height = getMeasuredHeight() - 1;
    // (height + 1) / 2 is integer division before widening, e.g. a 400px view gives height 399 and
    // middle 200.
    float middle = (height + 1) / 2;
    // x where the right-hand list starts: the label, price and number column widths are subtracted
    // from the right edge.
    float verticalPos = width
        - (getStallListNumberColumnWidth() + getStallListPriceColumnWidth()) //数字宽度
        - getStallListLabelColumnWidth(); //LABEL
    float fontHeight = mPaint.descent() - mPaint.ascent();
    // The dashed lines sit 1.4 font heights from the middle and bound the level-one summary rows.
    float horizontalSellTop = middle - fontHeight * 1.4f; //分割线顶 ，卖
    float horizontalBuyBottom = middle + fontHeight * 1.4f;//底，买

    mPaint.setColor(mBorderColor);
    canvas.drawLines(new float[]{
        0, middle, width, middle, //中间hline
        verticalPos, 0, verticalPos, height, //数字竖线
    }, mPaint);

    // Dash pattern of 4 on and 4 off. The effect is cleared after both paths so the text and later
    // lines draw solid.
    DashPathEffect effect = new DashPathEffect(new float[]{4, 4, 4, 4}, 1);
    mPaint.setPathEffect(effect);

    Path sellPath = new Path();
    sellPath.moveTo(0, horizontalSellTop);
    sellPath.lineTo(width, horizontalSellTop);
    canvas.drawPath(sellPath, mPaint);
    Path buyPath = new Path();
    buyPath.moveTo(0, horizontalBuyBottom);
    buyPath.lineTo(width, horizontalBuyBottom);
    canvas.drawPath(buyPath, mPaint);
    mPaint.setPathEffect(null);

    //画文字
    //右边文字
    drawTenStallList(canvas, verticalPos, 0, width, middle, fontHeight, TYPE_SELL);
    drawTenStallList(canvas, verticalPos, middle, width, height, fontHeight, TYPE_BUY);
    //中间文字
    drawTenStallGrid(canvas, 0, 0, verticalPos, horizontalSellTop, fontHeight, TYPE_SELL);
    drawTenStallGrid(canvas, 0, horizontalBuyBottom, verticalPos, height, fontHeight, TYPE_BUY);
    //一档信息
    drawTenStallInfo(canvas, 0, horizontalSellTop, verticalPos, middle, fontHeight, TYPE_SELL);
    drawTenStallInfo(canvas, 0, middle, verticalPos, horizontalBuyBottom, fontHeight, TYPE_BUY);
  }

  @Override public void notifyDataSetChanged() {
    notifyDataSetChanged(false);
  }

  /**
   * Stores which adapter getAdapter returns and schedules a redraw.
   */
  private void notifyDataSetChanged(boolean updateByDefault) {
    mUpdateByDefault = updateByDefault;
    invalidate();
  }

  /**
   * Only redraws; the choice between the external and default adapter is kept.
   */
  @Override public void notifyDataSetInvalidate() {
    invalidate();
  }

  /**
   * Label column fits the widest sell label "卖10" plus 10dp.
   */
  private float getStallListLabelColumnWidth() {
    return mPaint.measureText(SELL_STALL_LABEL[0]) + PADDING
        * getResources().getDisplayMetrics().density;
  }

  /**
   * Price column is sized to "999.99". Prices are right-aligned, so wider text extends to the
   * left.
   */
  private float getStallListPriceColumnWidth() {
    return mPaint.measureText("999.99");
  }

  private float getStallListNumberColumnWidth() {
    return mPaint.measureText("99.99万")
        + 24 * getResources().getDisplayMetrics().density;
  }

  /**
   * Draws ten rows inside [top, bottom], each (bottom - top) / 10 high. The baseline moves down by
   * stallHeight - 8dp, draws, then moves another 8dp, so row i's baseline is top + 2dp + (i + 1) *
   * stallHeight - 8dp. For example, a 200px half at density 1 puts row 0 at top + 14.
   */
  private void drawTenStallList(Canvas canvas, float left, float top, float right, float bottom,
      float textHeight, int type) {
    Paint.Style tmpStyle = mPaint.getStyle();
    CTenChartAdapter adapter = getAdapter();

    float presentHeight = bottom - top;
    float stallHeight = presentHeight / STALL_COUNT;
    float priceColumnWidth = getStallListPriceColumnWidth();
    float numberColumnWidth = getStallListNumberColumnWidth();
    adapter.getAmountMax(type);
    float density = getResources().getDisplayMetrics().density;

    final float VERTICAL_PADDING = 8 * density;
    final float TEXT_PADDING = 5 * density;
    CChartTextWrapper textWrapper = getPaintTextWrapper();
    String labels[] = type == TYPE_BUY ? BUY_STALL_LABEL : SELL_STALL_LABEL;
    float currentTop = top + 2 * density;
    mPaint.setStyle(Paint.Style.FILL);

    for (int i = 0; i < STALL_COUNT; i++) {
      currentTop += stallHeight - VERTICAL_PADDING;
      //文字
      mPaint.setColor(mContentTextSecondaryColor);
      canvas.drawText(labels[i], left + TEXT_PADDING, currentTop, mPaint);

      //价格
      int stall = type == TYPE_BUY ? i : 9 - i;
      // The price column starts 5px to the right of where the number and price columns begin when
      // measured back from the right edge.
      float priceLeft = right - (numberColumnWidth + priceColumnWidth) + 5;
      adapter.getPriceAtLevel(stall, type, textWrapper);
      mPaint.setColor(textWrapper.color);
      float priceWidth = mPaint.measureText(textWrapper.text);
      // Offsetting by the column width minus the measured width right-aligns the price.
      canvas.drawText(textWrapper.text,
          priceLeft + (priceColumnWidth - priceWidth),//适配价格右对齐
          currentTop,
          mPaint);

      //数量
      adapter.getAmountAtLevel(stall, type, textWrapper);
      mPaint.setColor(textWrapper.color);
      // The terms reduce to priceLeft + priceColumnWidth + numberColumnWidth - 8dp - amount width.
      // This right-aligns the amount at right + 5 - 8dp.
      canvas.drawText(textWrapper.text,
          priceLeft + (priceColumnWidth - priceWidth) + priceWidth + (numberColumnWidth - VERTICAL_PADDING) -
              mPaint.measureText(textWrapper.text),
          currentTop,
          mPaint);

      currentTop += VERTICAL_PADDING;
    }

    // Only the style is put back; the paint color stays at the last amount color.
    mPaint.setStyle(tmpStyle);
  }

  /**
   * Draws a 40dp 买/卖 glyph centred in the area, then up to 32 amounts from getAmountAtPosition in
   * rows of getColumnCount cells. A header of the per-deal value and "手/单" sits on the far side
   * from the middle line.
   */
  private void drawTenStallGrid(Canvas canvas, float left, float top, float right, float bottom,
      float textHeight, int type) {
    int oColor = mPaint.getColor();
    float oTextSize = mPaint.getTextSize();
    Typeface oTypeface = mPaint.getTypeface();
    Paint.Style oStyle = mPaint.getStyle();

    String title = "";
    if (type == TYPE_SELL) {
      title = "卖";
    } else {
      title = "买";
    }

    mPaint.setStyle(Paint.Style.FILL);
    // Size and typeface are restored right after the glyph, so the grid text uses the normal 11sp
    // paint size.
    mPaint.setTextSize(40 * getResources().getDisplayMetrics().density);
    mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.GRID_LABEL));
    mPaint.setTypeface(Typeface.DEFAULT);
    float width = mPaint.measureText(title);
    float height = mPaint.descent() - mPaint.ascent();
    canvas.drawText(title,
        ((right - left - width) / 2) + left,
        ((bottom - top + height) / 2) + top,
        mPaint);
    mPaint.setTypeface(oTypeface);
    mPaint.setTextSize(oTextSize);

    //-- draw grid
    CTenChartAdapter adapter = getAdapter();
    final int MAX_GRID = 32;
    int max = Math.min(MAX_GRID, adapter.getAmountCount(type));

    if (max > 0) {
      // Sell places its header at the top below one text line; buy places it at the bottom. Both
      // are right-aligned PADDING in from the right edge.
      float currentLeft = right - PADDING;
      float currentTop = 0;
      if (type == TYPE_SELL) {
        currentTop = top + textHeight + PADDING;
      } else {
        currentTop = bottom - PADDING;
      }

      //-- draw text "手/单" -------------------------------------------------------
      currentLeft -= mPaint.measureText("手/单");
      mPaint.setColor(mContentTextColor);
      canvas.drawText("手/单",
          currentLeft,
          currentTop,
          mPaint);

      //-- draw per deal ----------------------------------------------------------
      CChartTextWrapper textWrapper = getPaintTextWrapper();
      adapter.getAmountOfPerDeal(type, textWrapper);
      // The per-deal text is placed 4px to the left of "手/单".
      currentLeft -= mPaint.measureText(textWrapper.text) + 4;
      mPaint.setColor(mContentTextColor);
      canvas.drawText(textWrapper.text,
          currentLeft,
          currentTop,
          mPaint);

      //-- draw stall --
      int maxWidth = (int) (right - left - PADDING * 2);

      // maxWidth is in fact the vertical span between the header baseline and the far edge.
      // Divided by 7 it gives the row step, e.g. a 140px span gives 20px. Seven rows fit ceil(32 /
      // 5) rows at the default column count.
      if (type == TYPE_SELL) {
        maxWidth = (int) (bottom - currentTop - PADDING);
      } else {
        maxWidth = (int) (currentTop - top - PADDING);
      }

      int widthInterval = maxWidth / 7;

      int columnCount = adapter.getColumnCount();
      // Integer inner width divided by the column count. A column count of 0 throws
      // ArithmeticException.
      int columnWidth = (int) (right - left - PADDING * 2) / columnCount;

      String valueStr = "";
      for (int i = 0; i < max; i++) {
        //next line
        if (i % columnCount == 0) {
          currentLeft = left + PADDING;
          if (type == TYPE_SELL) {
            currentTop = bottom - PADDING - (i / columnCount) * widthInterval;
          } else {
            currentTop = top + PADDING + (i / columnCount) * widthInterval + textHeight;
          }
        } else {
          currentLeft += columnWidth;
        }

        adapter.getAmountAtPosition(i, type, textWrapper);

        valueStr = textWrapper.text;
        mPaint.setColor(textWrapper.color);
        // Each value is right-aligned inside its cell.
        canvas.drawText(valueStr,
            currentLeft + columnWidth - mPaint.measureText(valueStr),//适配右对齐
            currentTop,
            mPaint);
      }
    }
    mPaint.setColor(oColor);
    mPaint.setTextSize(oTextSize);
    mPaint.setTypeface(oTypeface);
    mPaint.setStyle(oStyle);
  }

  /**
   * Draws one line at baseline top + textHeight: the side label, level-one price, amount followed
   * by 手, then deal count followed by 单. Each piece is placed after the measured width of the
   * previous one.
   */
  private void drawTenStallInfo(Canvas canvas, float left, float top, float right, float bottom,
      float textHeight, int type) {
    int oColor = mPaint.getColor();
    Paint.Style tmpStyle = mPaint.getStyle();

    final float y = top + textHeight;
    float currentX;

    //--卖一
    String label = "买一";
    if (type == TYPE_SELL) {
      label = "卖一";
    } else {
      label = "买一";
    }

    //文字
    currentX = left + PADDING;
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(mContentTextColor);
    canvas.drawText(label, currentX, y, mPaint);

    //价格
    currentX += mPaint.measureText(label) + PADDING / 2;
    CTenChartAdapter adapter = getAdapter();
    CChartTextWrapper textWrapper = getPaintTextWrapper();
    adapter.getPriceForInfo(type, textWrapper);
    mPaint.setColor(textWrapper.color);
    String price = textWrapper.text;
    canvas.drawText(price, currentX, y, mPaint);

    //数量
    currentX += mPaint.measureText(price) + PADDING;
    adapter.getAmountForInfo(type, textWrapper);
    mPaint.setColor(mContentTextColor);
    String volume = textWrapper.text;
    canvas.drawText(volume, currentX, y, mPaint);

    //手
    currentX += mPaint.measureText(volume);
    mPaint.setColor(mContentTextColor);
    canvas.drawText("手", currentX, y, mPaint);

    currentX += mPaint.measureText("手") + PADDING;
    adapter.getDealForInfo(type, textWrapper);
    mPaint.setColor(mContentTextColor);
    String deal = textWrapper.text;
    canvas.drawText(deal, currentX, y, mPaint);

    currentX += mPaint.measureText(deal);
    mPaint.setColor(mContentTextColor);
    canvas.drawText("单", currentX, y, mPaint);

    //reset
    mPaint.setColor(oColor);
    mPaint.setStyle(tmpStyle);
  }

  /**
   * Overridden to do nothing: no child views are positioned.
   */
  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
  }

  /**
   * goods must not be null. When quote data is missing, counts become 0 and price arrays empty, so
   * the grid draws nothing. The arrays from the quote data are assigned, not copied, before the
   * chart switches to the default adapter.
   */
  public void updateBy(Goods goods) {
    if (mDefaultAdapter == null) {
      mDefaultAdapter = new DefaultAdapter(getContext());
    }

    mDefaultAdapter.setGoods(goods);
    GoodsQuote10Data data = goods.getQuote10Data();
    mDefaultAdapter.mBuyCount = (data == null) ? 0 : data.m_nBuyCount;
    mDefaultAdapter.mBuyPrices =
        (data != null && data.m_nBuyPrice != null) ? data.m_nBuyPrice : new int[0];
    mDefaultAdapter.mSellCount = (data == null) ? 0 : data.m_nSellCount;
    mDefaultAdapter.mSellPrices =
        (data != null && data.m_nSellPrice != null) ? data.m_nSellPrice : new int[0];
    notifyDataSetChanged(true);
  }

  public void setData(int goodsId) {
    // Looks the goods up by id in the YMDataMemory singleton and shows it through the default
    // adapter.
    updateBy(YMDataMemory.getInstance().getGoods(goodsId));
  }

  /**
   * Serves chart text from the Goods set by updateBy and the counts and arrays copied out of its
   * quote data. Every getter except the count ones dereferences mGoods, so updateBy must run
   * first.
   */
  private static class DefaultAdapter extends CTenChartAdapter {
    private Goods mGoods = null;
    private int mBuyCount = 0;
    private int[] mBuyPrices = null;
    private int mSellCount = 0;
    private int[] mSellPrices = null;
    private Context mContext = null;
    /**
     * Theme content-text color, used for amounts, deal counts and the overflow marker.
     */
    private int mColorVolumn = 0;

    DefaultAdapter(Context context) {
      mContext = context;
      mColorVolumn = ThemeUtils.getColor(context, ThemeRes.ListColorKeys.CONTENT_TEXT);
    }

    public void setGoods(Goods goods) {
      mGoods = goods;
    }

    @Override public float getAmountMax(int type) {
      return 0;
    }

    /**
     * Any type other than the two sides yields 0.
     */
    @Override public int getAmountCount(int type) {
      int ret = 0;
      switch (type) {
        case TYPE_BUY:
          ret = mBuyCount;
          break;
        case TYPE_SELL:
          ret = mSellCount;
          break;
      }
      return ret;
    }

    /**
     * Positions 0 to 30 show entries of the side's array; position 31 shows "…". Values of 10000
     * or more are rounded to whole units, e.g. 12360 gives (12360 + 50) / 100 = 124. Smaller
     * values go through Value2String2 with a divisor of 100.
     */
    @Override public void getAmountAtPosition(int position, int type, CChartTextWrapper textWrapper) {
      super.getAmountAtPosition(position, type, textWrapper);
      //
      final int MAX_GRID = 32;//最多展示 31 个档位，其余档位使用…展示

      if (position < MAX_GRID - 1) {
        int[] prices = (type == TYPE_BUY ? mBuyPrices : mSellPrices);
        textWrapper.text = prices[position] / 100 >= 100 ? String.valueOf((prices[position] + 50) / 100)
            : GoodsUtils.Value2String2(prices[position], 100L);
        textWrapper.color = (type == TYPE_BUY
            ? ThemeUtils.getColor(mContext, ThemeRes.ListColorKeys.BUY_PRICE)
            : ThemeUtils.getColor(mContext, ThemeRes.ListColorKeys.SELL_PRICE));
      } else {
        textWrapper.text = "…";
        textWrapper.color = mColorVolumn;
      }
    }

    /** 单笔 */
    @Override public void getAmountOfPerDeal(int type, CChartTextWrapper textWrapper) {
      super.getAmountOfPerDeal(type, textWrapper);

      int i = 9;
      if (type == TYPE_SELL) {
        i = 10;
      }
      if (mGoods == null) return;
      if (mGoods.getQuote10Data() == null) return;
      if (mGoods.getQuote10Data().m_pxMMPVol[i] != 0) {
        long amount = mGoods.getQuote10Data().m_pxMMPVol[i] / getAmountCount(type);
        String valueStr = "";
        if (((amount % 100 + 5) / 10) != 0) {
          valueStr = String.valueOf(((int) amount) / 100) + ".";
          valueStr += String.valueOf(((int) (amount % 100 + 5) / 10));
        } else {
          valueStr = String.valueOf(((int) amount) / 100);
        }
        textWrapper.text = valueStr;
      }
    }

    @Override public void getDealForInfo(int type, CChartTextWrapper textWrapper) {
      super.getDealForInfo(type, textWrapper);
      // The deal count is the side's order count copied in updateBy.
      textWrapper.text = type == TYPE_BUY ? mBuyCount + "" : mSellCount + "";
      textWrapper.color = mColorVolumn;
    }

    /**
     * Reads the first buy or sell price from mGoods.mmp, indexed by PBUY10.id - id.id when the id
     * lies in the PSELL10 to PBUY10 range. Otherwise value stays 0; the else branch indexes
     * m_pxMMPVol the same way. The text is formatted by zd2String for this goods id and colored by
     * PriceColorUtils.
     */
    @Override public void getPriceForInfo(int type, CChartTextWrapper textWrapper) {
      super.getPriceForInfo(type, textWrapper);

      Goods.ID id = Goods.ID.PBUY1;
      if (type == TYPE_SELL) {
        id = Goods.ID.PSELL1;
      }
      long value = 0;
      if (id.isSellP()) {
        int[] mmp = mGoods.mmp;
        if (id.id >= Goods.ID.PSELL10.id && id.id <= Goods.ID.PBUY10.id) {
          value = mmp[Goods.ID.PBUY10.id - id.id];
        }
      } else {
        long[] mmpVol = mGoods.m_pxMMPVol;
        if (id.id >= Goods.ID.VSELL10.id && id.id <= Goods.ID.VBUY10.id) {
          value = mmpVol[Goods.ID.VBUY10.id - id.id];
        }
      }

      String text = GoodsUtils.zd2String((int) value, mGoods.id);
      textWrapper.text = text;

      int color = PriceColorUtils.getColorByGoods(mGoods, id);
      textWrapper.color = color;
    }

    @Override public void getAmountForInfo(int type, CChartTextWrapper textWrapper) {
      super.getAmountForInfo(type, textWrapper);

      Goods.ID id = Goods.ID.VBUY1;
      if (type == TYPE_SELL) {
        id = Goods.ID.VSELL1;
      }
      // Level-one volume for the side, formatted by GoodsUtils.getStr.
      String text = GoodsUtils.getStr(mGoods, id);
      textWrapper.text = text;

      int color = mColorVolumn;
      textWrapper.color = color;
    }

    @Override public void getAmountAtLevel(int level, int type, CChartTextWrapper textWrapper) {
      super.getAmountAtLevel(level, type, textWrapper);
      // level must be 0 to 9, since it indexes the ten-entry ID tables.
      getValueAtLevel((type == TYPE_BUY ? VBUY_ID : VSELL_ID)[level], textWrapper);
    }

    @Override public void getPriceAtLevel(int level, int type, CChartTextWrapper textWrapper) {
      super.getPriceAtLevel(level, type, textWrapper);
      getValueAtLevel((type == TYPE_BUY ? PBUY_ID : PSELL_ID)[level], textWrapper);
    }

    /**
     * A zero value shows "--". Only ids in the PSELL10 to PBUY10 range, the price ids, are colored
     * by comparing against the close, or the previous settlement for futures; amounts keep
     * mColorVolumn.
     */
    private void getValueAtLevel(Goods.ID id, CChartTextWrapper textWrapper) {
      long amount = GoodsUtils.GetValue(mGoods, id);
      Goods.ID closeID = Goods.ID.CLOSE;
      if (GoodsUtils.IsFutureGoods(mGoods.id)) {
        closeID = Goods.ID.SETTLEMENT_PER;
      }
      long close = mGoods.get(closeID);
      if (amount == 0) {
        textWrapper.text = "--";
        textWrapper.color = mColorVolumn;
        return;
      }

      int color = mColorVolumn;
      if (id.id >= Goods.ID.PSELL10.id && id.id <= Goods.ID.PBUY10.id) {
        color = PriceColorUtils.getColorByCompare(amount, close);
      }
      String text = GoodsUtils.valueOfByID(mGoods, id, amount);
      textWrapper.text = text;
      textWrapper.color = color;
    }
  }
}
