/*
 * Drives a quote screen's action bar: the constructor hooks the bar's action callback and installs
 * a custom title wrapper, bindGoodsParam stores the goods parameter and builds the options menu,
 * and onTitleBarAction2 moves the list index backward or forward with wraparound. refreshGoods
 * then pushes name, code, price and change from YMDataMemory into the wrapper and notifies the
 * GoodsChangeListener. The wrapper inflates the title layout and switches the arrows, the subtitle
 * and the text size by style. QuoteSubTitleBar draws the code on one row and price plus change on
 * a second row, sliding between them by a clamped scroll offset. The static isRzrq flag written in
 * refreshGoods is read by QuoteSubTitleBar while it measures and draws.
 */
package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleActionBarView;
import cn.galvizo.widget.CTitleViewWrapper;

/**
 * 行情TitleBar显示控制
 */
public final class CtrlQuoteTitleBar {

    // 当前标的是否支持融资融券
    public static boolean isRzrq;
    /**
     * Created and set up once in the constructor and handed to the action bar; refreshGoods writes
     * all quote text through it.
     */
    private QuoteTitleViewWrapper titleViewWrapper = null;
    /**
     * Action bar this controller owns; bindGoodsParam builds its menu and the inner wrapper's
     * applyTitleStyle forwards to it.
     */
    private CTitleActionBarView titleBar;
    // 上下文对象
    private Context context = null;
    // 预警菜单项
    public CMenuItem alarmItem = null;
    // 标的参数
    private GGParam goodsParam;
    // 标的发生变化的监听器
    private GoodsChangeListener listener;

    /**
     * 构造函数
     *
     * @param mTitleBar 所在的ActionBar对象
     */
    public CtrlQuoteTitleBar(CTitleActionBarView mTitleBar) {
        // The context is read from the bar before any null check, so every later step assumes a
        // bar was given.
        titleBar = mTitleBar;
        context = mTitleBar.getContext();

        // 事件处理sub-class
        if (mTitleBar != null) {
            // Every bar action is forwarded only by its id; the view arguments are dropped, so
            // onTitleBarAction2 decides purely on the number.
            mTitleBar.setOnTitleBarActionListener(new CTitleActionBarView.OnTitleBarActionListener() {
                @Override
                public final void onTitleBarAction(
                        CTitleActionBarView titleBarView, View arg1, int action) {
                    onTitleBarAction2(action);
                }
            });
        }

        // Initialize titleview for quote
        if (titleViewWrapper == null) {
            // The field starts out null, so in the constructor this branch always runs: the
            // wrapper is created and its layout inflated before the bar receives it.
            titleViewWrapper = new QuoteTitleViewWrapper();
            titleViewWrapper.setup(context);

            if (mTitleBar != null) {
                mTitleBar.setTitleViewWrapper(titleViewWrapper);
                // 设置标题栏的样式
                titleBar.setTitleStyle(3);
            }
        }
        // The background comes from the current theme's titleBarBg color, so a theme change needs
        // a new controller or another call like this.
        titleBar.setBackgroundColor(ThemeUtils.getColor(context,
                ThemeRes.ListColorKeys.titleBarBg));
    }

    /**
     * @param gg 标的参数对象
     */
    public final void bindGoodsParam(GGParam gg) {
        // The parameter is kept even when no menu is built, so the previous/next actions still
        // work for an id of -1 or for goods that are not yet in memory.
        goodsParam = gg;
        // The menu is built only for a real id whose Goods is already loaded in YMDataMemory;
        // otherwise the bar keeps whatever menu it had.
        if (gg.goodsID != -1
                && YMDataMemory.getInstance().getGoods(gg.goodsID) != null) {

            // 加载底部的菜单
            CMenu menu = titleBar.newMenu();
            int goodsID = gg.goodsID;
            if (menu != null) {
                // Hong Kong goods get the hkIcon item with id 1; every other market gets the
                // ahIcon item with id 2.
                if (GoodsUtils.IsHK(goodsID)) {// 如果是港股，则显示港股F10
                    menu.addIconItem(
                            context.getResources().getDrawable(
                                    ThemeUtils.getValue(ThemeRes.ListColorKeys.hkIcon)))
                            .setItemId(1);

                } else {// 如果是沪深，上证指数，创业板指数则显示沪深
                    menu.addIconItem(
                            context.getResources().getDrawable(
                                    ThemeUtils.getValue(ThemeRes.ListColorKeys.ahIcon)))
                            .setItemId(2);
                }

                // 添加预警图标
                alarmItem = menu.addIconItem(
                        context.getResources().getDrawable(
                                ThemeUtils.getValue(ThemeRes.ListColorKeys.alarmIcon)))
                        .setItemId(3);
            }
            // The finished menu, or null when newMenu returned none, is handed to the bar to lay
            // out its option icons.
            titleBar.inflateOptionsBarByMenu(menu);

        }
    }

    /**
     * 处理ActionBar菜单事件
     */
    public final void onTitleBarAction2(int actionId) {
        // Only ids 2 and 3 are handled; any other id, including 1, does nothing.
        switch (actionId) {
            case 2:
                // 跳转到前一只
                if (listener != null && goodsParam != null) {
                    // Steps back with wraparound: with 5 goods and index 0 the new index is 4, and
                    // with index 3 it becomes 2.
                    int goodsIndex = goodsParam.goodsIndex;
                    if (goodsIndex <= 0) {
                        goodsIndex = goodsParam.goods.size() - 1;
                    } else {
                        goodsIndex = goodsIndex - 1;
                    }
                    // The id passed to refreshGoods is read from goodsParam after setGoodsIndex,
                    // so the refresh and the listener both see the parameter as updated here.
                    goodsParam.setGoodsIndex(goodsIndex);

                    refreshGoods(goodsParam.goodsID);
                    listener.onGoodsChanged(goodsParam);
                }
                break;
            case 3:
                // 跳转到后一只
                if (listener != null && goodsParam != null) {
                    // Steps forward with wraparound: with 5 goods and index 4 (the last) the new
                    // index is 0, and with index 1 it becomes 2.
                    int goodsIndex = goodsParam.goodsIndex;
                    if (goodsIndex >= goodsParam.goods.size() - 1) {
                        goodsIndex = 0;
                    } else {
                        goodsIndex = goodsIndex + 1;
                    }
                    goodsParam.setGoodsIndex(goodsIndex);

                    refreshGoods(goodsParam.goodsID);
                    listener.onGoodsChanged(goodsParam);
                }
                break;
        }
    }

    /**
     * Pulls the latest quote from YMDataMemory into the title wrapper; callers may pass any id,
     * and only the currently shown one changes the title.
     */
    public final void refreshGoods(int goodsID) {
        // Returns early when no goods parameter is bound or its index is not valid for its goods
        // list, so nothing is read from memory.
        if (goodsParam == null
                || !ListUtils.isValidIndex(goodsParam.goods, goodsParam.goodsIndex)) {
            return;
        }
        // 实时更新的只有当前标的在取得的标的列表中的情况下
        if (goodsID == goodsParam.goodsID) {
            Goods g = YMDataMemory.getInstance().getGoods(goodsID);
            String name = GoodsUtils.getStr(g, Goods.ID.NAME);
            String code = GoodsUtils.getStr(g, Goods.ID.CODE);
            // data holds the last price and price holds the change percent (ZDF); both are colored
            // by the price color and shown on the subtitle's second row.
            String data = GoodsUtils.getStr(g, Goods.ID.PRICE);
            final String price = GoodsUtils.getStr(g, Goods.ID.ZDF);
            final int color = PriceColorUtils.getColor(g, Goods.ID.PRICE);
            // Price info is set before the code, and both go into the same SubTitleInfo, so
            // neither call clears what the other stored.
            titleViewWrapper.setPriceInfo(data, price, color);
            titleViewWrapper.setTitle(name);
            titleViewWrapper.setSubTitle(code);
            // 记录是否支持融资融券
            isRzrq = g.isRZRQ;
        }
    }

    /**
     * Only one listener is kept; a second call replaces the first, and null turns off the
     * previous/next actions.
     */
    public final void setGoodsChangeListener(GoodsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Lets callers reach the wrapper, for example to feed scrollSubTitle or change the style.
     */
    public final QuoteTitleViewWrapper getTitleViewWrapper() {
        return titleViewWrapper;
    }

    /**
     * 行情分时标题行包装器
     */
    public final class QuoteTitleViewWrapper implements CTitleViewWrapper {
        /**
         * Non-static inner class so applyTitleStyle can reach the enclosing controller's titleBar;
         * every view field stays null until setup runs.
         */
        private Context context = null;
        private View rootView = null;
        private TextView titleView = null;
        private QuoteSubTitleBar subTitleView = null;
        private View leftArrowView = null;
        private View rightArrowView = null;
        //标题文本
        private CharSequence mTitle = null;
        //子标题对象
        private SubTitleInfo subTitleInfo = null;
        /**
         * Image that shows the collapse or expand icon; its tag (1 or 0) mirrors the expand flag.
         */
        private ImageView expandHandler = null;
        private boolean expand = true;
        /**
         * Starts at 1, but setup does not apply style 1, so setStyle(1) before any other style
         * returns at once and the layout keeps its own visibilities.
         */
        private int mStyle = 1;

        QuoteTitleViewWrapper() {
        }

        @Override
        public final void setup(Context context) {
            this.context = context;

            // 设置标题内容
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the action bar that receives it through getView decides
            // its layout parameters.
            rootView = inflater.inflate(R.layout.action_bar_title_view_for_quote, null);
            // The root view carries this wrapper as its tag, so code holding only the view can get
            // the wrapper back.
            rootView.setTag(this);
            titleView = (TextView) rootView.findViewById(R.id.actionbar_title);
            titleView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.titleText));

            // The layout must declare a QuoteSubTitleBar under this id, otherwise the cast fails.
            subTitleView = (QuoteSubTitleBar) rootView.findViewById(R.id.actionbar_subtitle);
            leftArrowView = rootView.findViewById(R.id.actionbar_left_arrow);
            rightArrowView = rootView.findViewById(R.id.actionbar_right_arrow);
            expandHandler = (ImageView) rootView.findViewById(R.id.actionbar_expand_handler);

            // Applies the initial expanded state so the handler shows the collapse icon from the
            // start.
            setExpand(expand);
        }

        /**
         * @param title The title to set
         */
        @Override
        public final void setTitle(CharSequence title) {
            mTitle = title;
            // 设置标签内容
            titleView.setText(title);
        }

        /**
         * @return The title to set
         */
        @Override
        public final CharSequence getTitle() {
            return mTitle;
        }

        /**
         * Goes through the action bar rather than calling setStyle here directly.
         */
        public final void applyTitleStyle(int style) {
            titleBar.setTitleStyle(style);
        }

        /**
         * 只显示标的代码
         *
         * @param subTitle
         */
        @Override
        public final void setSubTitle(CharSequence subTitle) {
            // In any style other than 1, including 4 where setStyle hides the subtitle, setting a
            // code makes the subtitle visible again.
            if (subTitleView.getVisibility() != View.VISIBLE
                    && mStyle != 1) {
                subTitleView.setVisibility(View.VISIBLE);
            }
            // One SubTitleInfo is created lazily and shared by both setters, so the code set here
            // keeps the price and change set earlier.
            if (subTitleInfo == null) {
                subTitleInfo = new SubTitleInfo();
            }
            subTitleInfo.code = subTitle;
            // setInfo copies the fields, then requests layout and redraw, because the width
            // depends on the text.
            subTitleView.setInfo(subTitleInfo);
        }

        /**
         * 显示标的的价格和涨跌幅
         *
         * @param data
         * @param zdf
         * @param color
         */
        public final void setPriceInfo(CharSequence data, CharSequence zdf, int color) {
            // Same lazy holder as setSubTitle; only price, change and color are replaced, and the
            // code stays.
            if (subTitleInfo == null) {
                subTitleInfo = new SubTitleInfo();
            }

            subTitleInfo.price = data;
            subTitleInfo.change = zdf;
            subTitleInfo.color = color;

            subTitleView.setInfo(subTitleInfo);
        }

        /**
         * Forwards the scroll distance; QuoteSubTitleBar clamps it between 0 and its measured
         * height.
         */
        public final void scrollSubTitle(int scrolledY) {
            subTitleView.setScrollOffset(scrolledY);
        }

        @Override
        public final CharSequence getSubTitle() {
            // Returns the code stored by setSubTitle from the shared holder.
            return subTitleInfo.code;
        }

        @Override
        public final View getView() {
            return rootView;
        }

        @Override
        public final View getTitleView() {
            return titleView;
        }

        @Override
        public final View getSubTitleView() {
            return subTitleView;
        }

        @Override
        public final View getLeftArrowView() {
            return leftArrowView;
        }

        @Override
        public final View getRightArrowView() {
            return rightArrowView;
        }

        @Override
        public final View getExpandHandlerView() {
            return expandHandler;
        }

        @Override
        public final boolean isExpand() {
            return expand;
        }

        /**
         * 设置扩展按钮的显示
         *
         * @param isExpand if true, then show as 'COLLAPSE' state
         */
        @Override
        public final void setExpand(boolean isExpand) {
            // true shows the collapse drawable with tag 1; false shows the expand drawable with
            // tag 0.
            expand = isExpand;
            if (expand) {
                expandHandler.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ctitle_collapse_btn));
                expandHandler.setTag(1);
            } else {
                expandHandler.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ctitle_expand_btn));
                expandHandler.setTag(0);
            }
        }

        /**
         * 设置样式
         *
         * @param style - 样式结构
         */
        @Override
        public final void setStyle(int style) {
            // Returns when the style is unchanged, so repeated calls do not touch the views.
            if (mStyle == style) {
                return;
            }

            // getDimension gives pixels; dividing by density turns, for example, 54px at density 3
            // into 18, which setTextSize treats as sp.
            final float scale = context.getResources().getDisplayMetrics().density;
            // The new value is stored before the switch, so an id outside 1 to 4 is kept but
            // changes no view.
            mStyle = style;

            // 调整界面设置
            switch (mStyle) {
                // Style 1 hides both arrows and the subtitle and uses the large title size.
                case 1:
                    if (leftArrowView.getVisibility() != View.GONE) {
                        leftArrowView.setVisibility(View.GONE);
                    }
                    if (rightArrowView.getVisibility() != View.GONE) {
                        rightArrowView.setVisibility(View.GONE);
                    }
                    if (subTitleView.getVisibility() != View.GONE) {
                        subTitleView.setVisibility(View.GONE);
                    }
                    titleView.setTextSize(context.getResources().getDimension(
                            R.dimen.ab_def_title_large_main_text_size) / scale);
                    break;
                // Style 2 hides the arrows, shows the subtitle and uses the normal title size.
                case 2:
                    if (leftArrowView.getVisibility() != View.GONE) {
                        leftArrowView.setVisibility(View.GONE);
                    }
                    if (rightArrowView.getVisibility() != View.GONE) {
                        rightArrowView.setVisibility(View.GONE);
                    }
                    if (subTitleView.getVisibility() != View.VISIBLE) {
                        subTitleView.setVisibility(View.VISIBLE);
                    }
                    titleView.setTextSize(context.getResources().getDimension(
                            R.dimen.ab_def_title_main_text_size) / scale);
                    break;
                // Style 3 shows the arrows and the subtitle with the normal title size; the
                // constructor asks the bar for this style.
                case 3:
                    if (leftArrowView.getVisibility() != View.VISIBLE) {
                        leftArrowView.setVisibility(View.VISIBLE);
                    }
                    if (rightArrowView.getVisibility() != View.VISIBLE) {
                        rightArrowView.setVisibility(View.VISIBLE);
                    }
                    if (subTitleView.getVisibility() != View.VISIBLE) {
                        subTitleView.setVisibility(View.VISIBLE);
                    }
                    titleView.setTextSize(context.getResources().getDimension(
                            R.dimen.ab_def_title_main_text_size) / scale);
                    break;
                // Style 4 shows the arrows, hides the subtitle and uses the large title size.
                case 4:
                    if (leftArrowView.getVisibility() != View.VISIBLE) {
                        leftArrowView.setVisibility(View.VISIBLE);
                    }
                    if (rightArrowView.getVisibility() != View.VISIBLE) {
                        rightArrowView.setVisibility(View.VISIBLE);
                    }
                    if (subTitleView.getVisibility() != View.GONE) {
                        subTitleView.setVisibility(View.GONE);
                    }
                    titleView.setTextSize(context.getResources().getDimension(
                            R.dimen.ab_def_title_large_main_text_size) / scale);
                    break;
            }
        }

        @Override
        public final int getStyle() {
            return mStyle;
        }
    }

    /**
     * 自定义的包含涨跌幅的子标题
     */
    public static class QuoteSubTitleBar extends View {
        /**
         * Placeholder text drawn and measured when price, change or code are empty.
         */
        private static final CharSequence emptyPrice = "--";
        private static final CharSequence emptyChange = "0.00%";
        private static final CharSequence emptyCode = "------";
        /**
         * Read from the theme when the class is loaded, so it is the default color until setInfo
         * supplies one.
         */
        private static final int defaultChangeColor = ThemeUtils.getValue(ThemeRes.TrendColorKeys.defaultColor);
        /**
         * Static, so it is shared by all instances and each initPaint overwrites it.
         */
        private static float spacing = -1;
        /**
         * Last measured height; it is the upper limit for scrollOffset.
         */
        private int measuredHeight;
        private int scrollOffset;
        private int changeColor = defaultChangeColor;
        /**
         * Static and overwritten by every new instance, so all subtitle bars draw their code in
         * the color from the latest theme read.
         */
        private static int textColor;

        private Bitmap rzrqIcon;
        private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private CharSequence code;
        private CharSequence change;
        private CharSequence price;

        public QuoteSubTitleBar(Context context) {
            super(context);
            initPaint();
        }

        public QuoteSubTitleBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        public QuoteSubTitleBar(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initPaint();
        }

        /**
         * Center alignment makes every drawText x coordinate below the horizontal center of the
         * text.
         */
        private void initPaint() {
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The margin-trading icon is decoded once per view and used for width in onMeasure and
            // for drawing in onDraw.
            rzrqIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rzrq);
            textColor = ThemeUtils.getColor(getContext(),
                    ThemeRes.ListColorKeys.subTitleText);
            spacing = 4 * getResources().getDisplayMetrics().density;
        }

        /**
         * A null info is ignored and keeps the current text.
         */
        public void setInfo(SubTitleInfo info) {
            if (info != null) {
                price = info.price;
                code = info.code;
                change = info.change;
                changeColor = info.color;

                // requestLayout comes first because the width depends on the new text; invalidate
                // alone would keep the old width.
                requestLayout();
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSizeText, heightSizeText, width, height;
            final float scale = getResources().getDisplayMetrics().scaledDensity;

            // 重新计算控件的宽和高
            CharSequence priceText = code;
            if (TextUtils.isEmpty(priceText)) {
                priceText = emptyCode;
            }

            textPaint.setTextSize(14 * scale);
            Rect r = new Rect();
            textPaint.getTextBounds(priceText.toString(), 0, priceText.length(), r);
            // slice_1用来计算标的代码占用的空间
            int slice_1 = r.right - r.left;
            heightSizeText = r.bottom - r.top;

            priceText = price;
            if (TextUtils.isEmpty(priceText)) {
                priceText = emptyPrice;
            }

            CharSequence tempText = change;
            if (TextUtils.isEmpty(tempText)) {
                tempText = emptyChange;
            }

            // 设置涨跌幅和居中显示要求的宽度(保证居中)
            textPaint.setTextSize(13 * scale);
            // This joins price and change with three spaces while onDraw uses one, so the measured
            // width leaves extra room around the drawn row.
            CharSequence t2 = priceText + "   " + tempText;
            // 设置涨跌幅和价格占用的空间
            Rect r2 = new Rect();
            textPaint.getTextBounds(t2.toString(), 0, t2.length(), r2);
            int slice_2 = r2.right - r2.left;

            // When the change reads 0.00% the second row gets 20 extra pixels; a 100px row is
            // measured as 120.
            if (t2.toString().contains("0.00%")) {
                // 这是防止出现最大涨跌为零时，“------”占不了原本位置，出现offset的现象
                slice_2 = slice_2 + 16 + 4;
            }

            // slice_1 可能粗算，没有完整的计算出 标的代码和标的前缀之间的间隔
            width = Math.max(slice_1
                    + (CtrlQuoteTitleBar.isRzrq ? (rzrqIcon.getWidth() + 2)
                    : 0), slice_2) + getPaddingLeft() + getPaddingRight();

            // 设置新的宽度值,并且要考虑到padding的设置
            height = heightSizeText + getPaddingTop() + getPaddingBottom();

            // 根据Mode计算本身宽
            switch (widthMode) {
                // EXACTLY takes the larger of the given size and the content width, so the view
                // can report more than its parent allowed.
                case MeasureSpec.EXACTLY:
                    widthSizeText = Math.max(widthSize, width);
                    break;
                case MeasureSpec.AT_MOST:
                    widthSizeText = Math.min(widthSize, width); // Can't be bigger
                    // than...
                    break;
                case MeasureSpec.UNSPECIFIED:
                    widthSizeText = width;// Be whatever you want.
                    break;
                default:
                    widthSizeText = widthSize;
                    break;
            }

            // 根据Mode计算内容高
            switch (heightMode) {
                case MeasureSpec.EXACTLY:
                    // Height uses the same rules; there is no default case, so an unknown mode
                    // keeps the given size.
                    heightSize = Math.max(heightSize, height);
                    break;
                case MeasureSpec.AT_MOST:
                    heightSize = Math.min(heightSize, height); // Can't be bigger
                    // than...
                    break;
                case MeasureSpec.UNSPECIFIED:
                    heightSize = height;// Be whatever you want.
                    break;
            }

            // 最终确定
            setMeasuredDimension(widthSizeText, heightSize);
            // Stored and kept non-negative so setScrollOffset can clamp against it.
            measuredHeight = heightSize;
            measuredHeight = (measuredHeight < 0) ? 0 : measuredHeight;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // scrollOffset moves both rows up: the code row leaves through the top while the price
            // row comes in from below.
            float codeY = scrollOffset;

            CharSequence codeText = code;

            if (TextUtils.isEmpty(codeText)) {
                codeText = emptyCode;
            }

            CharSequence priceText = TextUtils.isEmpty(price) ? emptyPrice : price;
            priceText = priceText + " "
                    + (TextUtils.isEmpty(change) ? emptyChange : change);

            // 绘制标的代码
            float scale = getResources().getDisplayMetrics().scaledDensity;
            textPaint.setTextSize(14 * scale);
            Rect r = new Rect();
            textPaint.getTextBounds(codeText.toString(), 0,
                    codeText.length(), r);
            int txtHeight = (r.bottom - r.top);
            int txtWidth = (r.right - r.left);
            // Integer division happens before subtracting the offset: height 40 and text height 20
            // put the code baseline at 30, and an offset of 30 or more stops it from being drawn.
            codeY = (txtHeight + height) / 2 - codeY;

            if (codeY > 0) {// 防止滑出了边界
                textPaint.setColor(textColor);

                float gap = 2 * getResources().getDisplayMetrics().density;
                // 可显示
                if (CtrlQuoteTitleBar.isRzrq) {

                    // 标的前缀要和标的之间要间隔一段距离, 并且标的前缀的Y坐标也处理一下
                    float codeStartX = width / 2 - width / 8;
                    canvas.drawText(codeText, 0, codeText.length(), codeStartX, codeY - gap,
                            textPaint);

                    // 标的前缀marginLeft设置为4*scale
                    float prefixFixedY = rzrqIcon.getHeight();
                    // The icon starts 4*scale past the code's right edge (center plus half its
                    // width), with its bottom near the code baseline.
                    canvas.drawBitmap(rzrqIcon, 4 * scale + (codeStartX + txtWidth / 2) - 1, codeY
                            - gap / 2 - prefixFixedY + 2, textPaint);
                } else {
                    // Only codeText.length() characters are drawn, so the added trailing space is
                    // never drawn.
                    canvas.drawText(codeText + " ", 0, codeText.length(),
                            width / 2, codeY - gap, textPaint);
                }
            }

            // 设置涨跌幅
            textPaint.setTextSize(13 * scale);
            textPaint.setColor(changeColor);
            Rect r2 = new Rect();
            textPaint.getTextBounds(priceText.toString(), 0, priceText.length(), r2);
            int t2Height = r2.bottom - r2.top;

            // 计算高
            float changeY = (height + t2Height) / 2 + height - scrollOffset;

            if (changeY - t2Height < height) {
                canvas.drawText(priceText, 0, priceText.length(), width / 2, changeY, textPaint);
            }
        }


        /**
         * 设置滚动
         *
         * @param scrollOffset 滚动的距离值，限制在0到控件高度之间
         */
        public final void setScrollOffset(int scrollOffset) {
            // Clamps into 0..measuredHeight: with a measured height of 40, 55 becomes 40 and -5
            // becomes 0, and the view then redraws.
            this.scrollOffset = scrollOffset >= 0 ? scrollOffset : 0;
            this.scrollOffset = (this.scrollOffset <= measuredHeight) ? this.scrollOffset
                    : measuredHeight;
            invalidate();
        }

    }

    /**
     * Holder passed from the wrapper to QuoteSubTitleBar.setInfo; color is the price color used
     * for the price and change row.
     */
    static final class SubTitleInfo {
        CharSequence code;
        CharSequence price;
        CharSequence change;
        int color;
    }

    /**
     * 标的发生变化的监听器
     */
    public interface GoodsChangeListener {
        /**
         * Called after the index has moved and the title has been refreshed, with the same
         * parameter object the controller holds.
         */
        void onGoodsChanged(GGParam param);
    }
}
