/*
 * Builds and runs the quote detail screen for one goods item, using views that the owning
 * QuoteBlock fragment supplies. The screen has a title bar whose two-line title scrolls, and a
 * pull-to-refresh scroll view. That scroll view holds a price area, a two-page chart pager
 * (piccurGroup and pichisGroup), a sub-quote section with a mirrored "ghost" tab bar, and a bottom
 * bar. The constructor wires every listener. setGoods binds an item, getRequestParams collects
 * requests for whichever chart page is visible, and onDataReceived/onJsonReceived send replies
 * back to the price area, the title and the chart groups. The shared fields pageIndex, cycleValue,
 * jumpPending and loadState link page changes, top tips, the period listener and the one-time auto
 * scroll. A first-use guide popup and an expired-service popup are built on demand.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ColorTextBuilder;
import cn.galvizo.PichisTipChecker;
import cn.galvizo.PiccurTipChecker;
import cn.galvizo.PreferenceFlags;
import cn.galvizo.StatLogger;
import cn.galvizo.TenLevelTipChecker;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.frag.QuoteBlock;
import cn.galvizo.level2.CStock;
import cn.galvizo.monichaogu.ColorFlagView;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMPriceArea;
import cn.galvizo.widget.CCursorView;
import cn.galvizo.widget.CFixedLinearLayout;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CNestedScrollView;
import cn.galvizo.widget.CPicHis;
import cn.galvizo.widget.CTitleActionBarView;
import cn.galvizo.widget.CTitleViewWrapper;
import cn.galvizo.widget.CTrlPichisArea;
import cn.galvizo.widget.IPagerPointNumInterface;
import cn.galvizo.widget.WhatsNewIndicator;
import cn.galvizo.widget.YMPullToRefreshNestedScrollView;

import com.galvizo.data.ColorTextExt;
import com.galvizo.data.DataManager;
import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.InfoRootHolder;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.data.user.CUserOptionalStockInfo;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.pack.param.quote.YMGoodsDataParam;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Controller object, not a View: it keeps references to views found through the fragment and
 * coordinates them, so it must be created after the fragment's content view exists.
 */
public final class CBlockQuoteItem {
	public interface QuoteListener {

	}

	/**
	 * Display flags recomputed on every new goods in setGoods from user permissions and the goods'
	 * market checks; all three start true until the first goods is bound.
	 */
	public boolean showDetail = true;
	public boolean showSpecial = true;
	public boolean showLimit = true;

    /**
     * Draws two stacked lines in one view: the title, and below it "value percent". Vertical
     * offset scrolls the pair so the title slides out of view while the value line slides in.
     */
    public static class QuoteSubTitleView extends View {

    	/**
    	 * Resolved once and used as valueColor until setInfo supplies a color from the data.
    	 */
    	private static final int defaultColor = ColorResolver.getResId(ThemeAttrs.ColorIds.defaultText);

    	/**
    	 * Static, so every instance's initPaint overwrites it with the subtitle color resolved
    	 * from its own context, and all instances draw titles with the latest value.
    	 */
    	private static int mainColor;

        /**
         * Holds 4dp converted to pixels after the first initPaint; stays -1 until any instance has
         * been constructed.
         */
        private static float spacing = -1;

    	/**
    	 * Placeholders measured and drawn in place of empty text, so the view keeps a stable size
    	 * before data arrives and getTextBounds never runs on an empty string.
    	 */
    	private static final CharSequence emptyTitle = "--";
		private static final CharSequence emptyPercent = "0.00%";
		private static final CharSequence emptyPlaceholder = "------";

        private TextPaint paint;

        /**
         * Current scroll offset in pixels, kept within 0..maxOffset by setOffset; 0 shows the
         * title centered, maxOffset shows the value line centered.
         */
        private int offset;
        /**
         * Set to the measured height in onMeasure, so scrolling by one full view height swaps the
         * two lines exactly.
         */
        private int maxOffset;
        private int valueColor = defaultColor;
        private CharSequence valueText;
        private CharSequence titleText;
        private CharSequence percentText;

        public QuoteSubTitleView(Context context) {
            super(context);
            initPaint();
        }

        public QuoteSubTitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        public QuoteSubTitleView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initPaint();
        }

        /**
         * Center alignment makes the x passed to drawText the horizontal middle of the text; text
         * size is set per line in onMeasure and onDraw rather than here.
         */
        private void initPaint() {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            mainColor = ColorResolver.getColor(getContext(), ThemeAttrs.AttrIds.subTitleColor);
            float scale = getResources().getDisplayMetrics().density;
            spacing = 4 * scale;
        }

        /**
         * A null info is ignored and the previous texts remain. requestLayout is needed because a
         * longer value line can widen the view, and invalidate repaints the new text.
         */
        public final void setInfo(SubTitleInfo info) {
            if (info != null) {
                valueText = info.value;
                titleText = info.title;
                percentText = info.percent;
                valueColor = info.color;
                requestLayout();
                invalidate();
            }
        }

        @Override 
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int oldWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int oldHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // scaledDensity is used so the text follows the user's font scale as well as screen
            // density.
            float scale = getResources().getDisplayMetrics().scaledDensity;
            int desireWidth = 0;
            int desireHeight = 0;
            CharSequence title = titleText;
            if (TextUtils.isEmpty(title)) {
            	title = emptyPlaceholder;
            }

            paint.setTextSize(14 * scale);
            Rect rect = new Rect();
            // getTextBounds returns the tight box around the drawn glyphs, so heights vary with
            // the characters present rather than with the font's full line height.
            paint.getTextBounds(title.toString(), 0, title.length(), rect);
            int titleWidth = rect.right - rect.left;
            int titleHeight = rect.bottom - rect.top;

            CharSequence value = TextUtils.isEmpty(valueText) ? emptyTitle : valueText;
            CharSequence percent = TextUtils.isEmpty(percentText) ? emptyPercent : percentText;
            paint.setTextSize(13 * scale);
            CharSequence seq = value + " " + percent;
            Rect rect2 = new Rect();
            paint.getTextBounds(seq.toString(), 0, seq.length(), rect2);
            int valueWidth = rect2.right - rect2.left;
            int valueHeight = rect2.bottom - rect2.top;

            desireWidth = getPaddingLeft() + Math.max(titleWidth, valueWidth) + getPaddingRight();
            desireHeight = getPaddingTop() + titleHeight + getPaddingBottom();
            
            // UNSPECIFIED takes the desired size, AT_MOST caps it at the parent's limit, and
            // EXACTLY takes the larger of the two, so the view may exceed an exact size when its
            // text is wider.
            switch (oldWidthMode) {
                case MeasureSpec.UNSPECIFIED:
                    widthSize = desireWidth;
                    break;
                case MeasureSpec.AT_MOST:
                    widthSize = Math.min(widthSize, desireWidth);
                    break;
                case MeasureSpec.EXACTLY:
                    widthSize = Math.max(widthSize, desireWidth);
                    break;
                default:
                    break;
            }
            switch (oldHeightMode) {
                case MeasureSpec.UNSPECIFIED:
                    heightSize = desireHeight;
                    break;
                case MeasureSpec.AT_MOST:
                    heightSize = Math.min(heightSize, desireHeight);
                    break;
                case MeasureSpec.EXACTLY:
                    heightSize = Math.max(heightSize, desireHeight);
                    break;
                default:
                    break;
            }
            setMeasuredDimension(widthSize, heightSize);
            // Saved for setOffset's upper clamp; the negative check keeps the clamp range valid.
            maxOffset = heightSize;
            if (maxOffset < 0) {
                maxOffset = 0;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Both lines are centered horizontally. Vertical positions come from the measured
            // height minus the offset, and a line is drawn only when part of it can be inside the
            // view.
            super.onDraw(canvas);
            int layoutWidth = (int) getMeasuredWidth();
            int layoutHeight = (int) getMeasuredHeight();
            float curY = offset;

            CharSequence title = titleText;
            if (TextUtils.isEmpty(title)) {
            	title = emptyPlaceholder;
            }
            CharSequence value = TextUtils.isEmpty(valueText) ? emptyTitle : valueText;
            CharSequence percent = TextUtils.isEmpty(percentText) ? emptyPercent : percentText;
            CharSequence seq = value + " " + percent;

            float scale = getResources().getDisplayMetrics().scaledDensity;
            paint.setTextSize(14 * scale);
            Rect tRect = new Rect();
            paint.getTextBounds(title.toString(), 0, title.length(), tRect);
            int titleheight = tRect.bottom - tRect.top;
            float cx = layoutWidth / 2;
        	// Worked example: height 40, title glyph height 14, offset 0 gives (40 + 14) / 2 - 0 =
        	// 27, so the baseline sits near the middle. At offset 40 the result is -13 and the
        	// title is skipped.
        	float titleCy  = (layoutHeight + titleheight) / 2 - curY;
        	if (titleCy > 0) {
        		paint.setColor(mainColor);
                // Raises the title baseline by 2dp to correct the visual centering of the tight
                // glyph bounds.
                float dy = 2 * getResources().getDisplayMetrics().density;
        		canvas.drawText(title, 0, title.length(), cx, titleCy - dy, paint);
        	}

            paint.setTextSize(13 * scale);
            paint.setColor(valueColor);
        	Rect vRect = new Rect();
            paint.getTextBounds(seq.toString(), 0, seq.length(), vRect);
        	int cValueHeight = vRect.bottom - vRect.top;
        	// The value line is placed one full view height below its centered spot. Example:
        	// height 40, glyph height 12, offset 0 gives 26 + 40 = 66, far below the view. At
        	// offset 40 it gives 26, centered.
        	float valueCy = (layoutHeight + cValueHeight) / 2 + layoutHeight - curY;
        	// Draws only when the line's top (baseline minus glyph height) is above the bottom
        	// edge. At offset 0 in the example, 66 - 12 = 54 is not below 40, so nothing is drawn.
        	if (valueCy - cValueHeight < layoutHeight) {
        		canvas.drawText(seq, 0, seq.length(), cx, valueCy, paint);
        	}
        }

        /**
         * Called on every scroll change with a pixel offset. Values are clamped to 0..maxOffset,
         * so over-scrolling past one view height leaves the value line centered.
         */
        public final void setOffset(int y) {
            if (y < 0) {
                y = 0;
            }
            if (y > maxOffset) {
                y = maxOffset;
            }
            offset = y;
            invalidate();
        }
    }

    /**
     * @brief 用于存储子标题详细信息
     */
    static final class SubTitleInfo {
        /**
         * value and percent are joined with a space into the second drawn line; color goes
         * straight to the paint for that line only.
         */
        CharSequence value;

        CharSequence title;

        CharSequence percent;

        int color;
    }

    /**
     * @brief 自定义Title view（标题＋子标题）
     */
    private final static class TitleWrapper implements CTitleViewWrapper {

        /**
         * Every view field stays null until setup runs, so setup must be the first call on a new
         * wrapper.
         */
        private Context context = null;
        private View view = null;
        private TextView titleText = null;
        private QuoteSubTitleView subTitleView = null;
        private View leftArrow = null;
        private View rightArrow = null;
        private CharSequence title = null;
        private SubTitleInfo subTitleInfo = null;
        private ImageView expandHandler = null;
        /**
         * Mirrors the expand handle state; the handle's tag holds 1 for expanded and 0 for
         * collapsed.
         */
        private boolean expanded = true;
        /**
         * Starts at 1. A setStyle(1) call before any other style therefore returns early and
         * changes no visibility, and setSubTitle treats style 1 as "subtitle stays hidden".
         */
        private int style = 1;

        TitleWrapper() {}

        /**
         * Inflates the custom title layout and tags its root with this wrapper, so code that holds
         * only the view can get the wrapper back. setExpand is called at the end so the handle
         * shows an icon matching the initial expanded state.
         */
        public void setup(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.action_bar_title_view_for_quote, null);
            view.setTag(this);
            titleText = (TextView) view.findViewById(R.id.actionbar_title);
            // The title color comes from the current theme's title attribute at inflation time and
            // is not refreshed on later theme changes.
            titleText.setTextColor(ColorResolver.getColor(context, ThemeAttrs.AttrIds.titleColor));
            subTitleView = (QuoteSubTitleView) view.findViewById(R.id.actionbar_subtitle);
            leftArrow = view.findViewById(R.id.actionbar_left_arrow);
            rightArrow = view.findViewById(R.id.actionbar_right_arrow);
            expandHandler = (ImageView) view.findViewById(R.id.actionbar_expand_handler);
            setExpand(expanded);
        }

        public void setTitle(CharSequence title) {
            this.title = title;
            titleText.setText(title);
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * Reveals the subtitle view for every style except 1. The SubTitleInfo object is created
         * lazily and shared with setSubTitleDetail, so the title and the value/percent fields
         * build up in the same object.
         */
        public void setSubTitle(CharSequence subTitle) {
            if (subTitleView.getVisibility() != View.VISIBLE && style != 1) {
                subTitleView.setVisibility(View.VISIBLE);
            }
            if (subTitleInfo == null) {
                subTitleInfo = new SubTitleInfo();
            }
            subTitleInfo.title = subTitle;
            subTitleView.setInfo(subTitleInfo);
        }
        /**
         * Receives the value text, percent text and color derived in onDataReceived. The existing
         * subtitle title is kept because the same info object is reused.
         */
        public void setSubTitleDetail(CharSequence value, CharSequence percent, int color) {
        	if (subTitleInfo == null) {
                subTitleInfo = new SubTitleInfo();
            }
            subTitleInfo.value = value;
            subTitleInfo.percent = percent;
            subTitleInfo.color = color;
            subTitleView.setInfo(subTitleInfo);
        }

        /**
         * Reads from the shared info object, which exists only after setSubTitle or
         * setSubTitleDetail has run at least once.
         */
        public CharSequence getSubTitle() {
            return subTitleInfo.title;
        }

        /**
         * Forwards a pixel offset to the subtitle view, which clamps and redraws it; the scroll
         * listener in the constructor calls it.
         */
        public void setSubTitleStyle(int offset) {
            subTitleView.setOffset(offset);
        }

        public View getView() {
            return view;
        }

        public View getTitleView() {
            return titleText;
        }

        public View getSubTitleView() {
            return subTitleView;
        }

        public View getLeftArrowView() {
            return leftArrow;
        }

        public View getRightArrowView() {
            return rightArrow;
        }

        public View getExpandHandlerView() {
            return expandHandler;
        }

        public boolean isExpand() {
            return expanded;
        }

        /**
         * Swaps the handle image between collapse and expand drawables and stores 1 or 0 in the
         * handle tag, so click handlers can read the state from the view itself.
         */
        public void setExpand(boolean expand) {
            expanded = expand;
            if (expanded) {
                expandHandler.setImageDrawable(context.getResources().getDrawable(R.drawable.ctitle_collapse_btn));
                expandHandler.setTag(Integer.valueOf(1));
            } else {
                expandHandler.setImageDrawable(context.getResources().getDrawable(R.drawable.ctitle_expand_btn));
                expandHandler.setTag(Integer.valueOf(0));
            }
        }

        /**
         * Style 1 hides both arrows and the subtitle with a large title. Style 2 shows the
         * subtitle without arrows. Style 3 shows arrows and the subtitle. Style 4 shows arrows,
         * hides the subtitle and uses the large title. Repeating the current style does nothing.
         */
        public void setStyle(int newStyle) {
            if (style == newStyle) {
                return;
            }

            // getDimension returns pixels. Dividing by density gives a dp figure, and
            // setTextSize(float) reads that figure as sp, so the title follows the user's font
            // scale.
            float mDensity = context.getResources().getDisplayMetrics().density;
            // Stored before the switch, so a value outside 1..4 still changes getStyle and
            // setSubTitle's behavior, while the visible views stay as they were.
            style = newStyle;
            switch (style) {
                case 1:
                    if (leftArrow.getVisibility() != View.GONE) {
                        leftArrow.setVisibility(View.GONE);
                    }
                    if (rightArrow.getVisibility() != View.GONE) {
                        rightArrow.setVisibility(View.GONE);
                    }
                    if (subTitleView.getVisibility() != View.GONE) {
                        subTitleView.setVisibility(View.GONE);
                    }
                    titleText.setTextSize(context.getResources().getDimension(R.dimen.ab_def_title_large_main_text_size) / mDensity);
                    break;
                case 2:
                    if (leftArrow.getVisibility() != View.GONE) {
                        leftArrow.setVisibility(View.GONE);
                    }
                    if (rightArrow.getVisibility() != View.GONE) {
                        rightArrow.setVisibility(View.GONE);
                    }
                    if (subTitleView.getVisibility() != View.VISIBLE) {
                        subTitleView.setVisibility(View.VISIBLE);
                    }
                    titleText.setTextSize(context.getResources().getDimension(R.dimen.ab_def_title_main_text_size) / mDensity);
                    break;
                case 3:
                    if (leftArrow.getVisibility() != View.VISIBLE) {
                        leftArrow.setVisibility(View.VISIBLE);
                    }
                    if (rightArrow.getVisibility() != View.VISIBLE) {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                    if (subTitleView.getVisibility() != View.VISIBLE) {
                        subTitleView.setVisibility(View.VISIBLE);
                    }
                    titleText.setTextSize(context.getResources().getDimension(R.dimen.ab_def_title_main_text_size) / mDensity);
                    break;
                case 4:
                    if (leftArrow.getVisibility() != View.VISIBLE) {
                        leftArrow.setVisibility(View.VISIBLE);
                    }
                    if (rightArrow.getVisibility() != View.VISIBLE) {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                    if (subTitleView.getVisibility() != View.GONE) {
                        subTitleView.setVisibility(View.GONE);
                    }
                    titleText.setTextSize(context.getResources().getDimension(R.dimen.ab_def_title_large_main_text_size) / mDensity);
                    break;
                default:
                    break;
            }
        }

        public int getStyle() {
            return style;
        }
    }

    /**
     * Created in the constructor; handles the lower sub-quote section and its own tab bar, and
     * receives requests and replies alongside the chart groups.
     */
    public SubQuoteManager subQuote;

    QuoteBlock fragment = null;
    private Context context = null;
    private CTitleActionBarView titleBar = null;
    private TitleWrapper titleWrapper = null;
    private CCursorView cursorView = null;
    private CMenuItem noticeItem = null;
    private CMenuBarView downTabBar = null;
    private QuoteBottomBar bottomBar = null;
    /**
     * Screen y of the title view's bottom edge, computed on the first scroll event because
     * positions are valid only after layout; -1 means not yet computed.
     */
    private int scrollThreshold = -1;
    /**
     * Reused on every scroll event to receive the tab bar's on-screen position, so no array is
     * allocated per event.
     */
    private int[] location = new int[2];
    private TopTipView topTip = null;

    /**
     * Runs on the main thread. Message 1 is posted three seconds after a guide popup appears; it
     * dismisses that popup and clears the reference. A touch on the guide removes the pending
     * message first.
     */
    Handler wizzardHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (wizzardPopup != null) {
                        if (wizzardPopup.isShowing()) {
                            wizzardPopup.dismiss();
                        }
                        wizzardPopup = null;
                    }
                    break;
            }
        }
    };

    private View progressView = null;
    private YMPullToRefreshNestedScrollView refreshWrapper = null;
    private CFixedLinearLayout rootWrapper = null;

    private ViewPager viewPager;
    private YMPriceArea priceArea;

    /**
     * Mirrors the pager's selected page (0 for piccurGroup, 1 for pichisGroup) and decides which
     * group serves requests, replies and getCycle.
     */
    private int pageIndex = 0;
    private CGoods goods;
    /**
     * -1 before any reply, 0 after the first reply, 1 once the first sub-menu selection has
     * triggered the delayed auto scroll, so that scroll happens at most once per instance.
     */
    private int loadState = -1;
    /**
     * Last cycle reported to cycleListener from a page selection, compared there so the listener
     * only hears real changes.
     */
    private byte cycleValue = -2;
    /**
     * Receives period changes from page selection here and directly from pichisGroup's own
     * listener.
     */
    private QuoteBlock.PeriodChangedListener cycleListener = null;

    CPiccurGroup piccurGroup;
    CPichisGroup pichisGroup;
    boolean wizzardShowing = false;
    /**
     * Lets the expired-service pager ignore the page-selected event caused by its own button
     * clicks; see that listener.
     */
    boolean skipPageSelect;
    /**
     * Set by jumpTo so the resulting page selection does not also request a refresh. It is cleared
     * when consumed or on any pager scroll state change.
     */
    private boolean jumpPending;
    /**
     * Read once at construction; a restriction change on the user takes effect only in a new
     * instance.
     */
    private boolean limitedAccount;
    public PopupWindow overdatePopup;
    PopupWindow wizzardPopup;
    View overdateView;
    private ArrayList<ImageView> overdateImages;

    /**
	 * 创建实例，初始化界面
	 * @param fragment
	 * @param contentView
	 */
	public CBlockQuoteItem(QuoteBlock fragment, View contentView) {
		this.fragment = fragment;
		context = fragment.getActivity();

        // All fields are still null here since this is the constructor, so each of these setup
        // blocks runs exactly once.
        if (titleBar == null) {
            titleBar = (CTitleActionBarView) contentView.findViewById(R.id.title_bar);
            titleBar.setOnOptionsBarSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
                public void onMenuItemSelected(CMenuBarView actionBar, View bar, CMenuItem item) {
                    CBlockQuoteItem.this.handleMenuItem(item);
                }
            });
            titleBar.setOnTitleBarActionListener(new CTitleActionBarView.OnTitleBarActionListener() {
                public void onTitleBarAction(CTitleActionBarView actionBar, View view, int action) {
                    // Actions 2 and 3 first call updateView(false) on one chart group chosen by
                    // pageIndex. Every action, including those, is then forwarded to the
                    // fragment's onAction.
                    switch (action) {
                        case 2: 
                        case 3:
                            if (pageIndex == 0) {
                                pichisGroup.updateView(false);
                            } else {
                                piccurGroup.updateView(false);
                            }
                            break;
                    }
                    CBlockQuoteItem.this.fragment.onAction(action);
                }
            });
            titleBar.setOnBackButtonClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The host activity is cast to CStock, so this back handler relies on that
                    // activity type; it switches the activity to its "QUOTE" layout.
                    if (CBlockQuoteItem.this.fragment != null && CBlockQuoteItem.this.fragment.getActivity() != null) {
                        ((CStock) CBlockQuoteItem.this.fragment.getActivity()).showLayout("QUOTE");
                    }
                }
            });
        }
        if (titleWrapper == null) {
            titleWrapper = new TitleWrapper();
            titleWrapper.setup(fragment.getActivity());
            if (titleBar != null) {
                titleBar.setTitleViewWrapper(titleWrapper);
                // Style 3 shows both arrows and the subtitle, so the scrolling subtitle is visible
                // from the start.
                titleBar.setTitleStyle(3);
            }
        }
        // The inflated wrapper gets a 20dp square size and a 4dp left margin, for example 40x40px
        // with an 8px margin at density 2. It becomes the title bar's home view, while only the
        // inner progress bar is kept and toggled.
        if (progressView == null) {
            View view = this.fragment.getInflater().inflate(R.layout.app_widget_progressbar, null);
            float scale = this.fragment.getResources().getDisplayMetrics().density;
            int wh = (int) (20 * scale);
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(wh, wh);
            vlp.leftMargin = (int) (4 * scale);
            vlp.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(vlp);
            progressView = view.findViewById(R.id.widget_title_bar_progress_bar);
            progressView.setVisibility(View.GONE);
            if (titleBar != null) {
                titleBar.setHomeView(view);
            }
        }
        
        contentView.setBackgroundColor(ColorResolver.getColor(context, ThemeAttrs.AttrIds.pageBackground));

        refreshWrapper = (YMPullToRefreshNestedScrollView) findView(R.id.refresh_wrapper);
        refreshWrapper.getLoadingLayoutProxy().setLoadingDrawable(ColorResolver.getThemeAttr(context, ThemeAttrs.LoadIds.loadingStyle));
        // A pull requests a fresh round of data from the fragment and refreshes the bottom bar for
        // the current goods. The spinner stops in onDataReceived, which calls onRefreshComplete.
        refreshWrapper.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<CNestedScrollView> refreshView) {
                refreshView.setRefreshing();
                CBlockQuoteItem.this.fragment.requestRefresh();
                if (CBlockQuoteItem.this.goods != null) {
                    bottomBar.refresh(CBlockQuoteItem.this.goods.goodsId);
                }
            }
        });
        rootWrapper = (CFixedLinearLayout) refreshWrapper.findViewById(R.id.root_wrapper);
        topTip = (TopTipView) rootWrapper.findViewById(R.id.quote_top_tip);
        // A tap logs a statistics event chosen by the visible page and, on page 0, by tip type 0
        // or 1, then closes the tip. The activity check avoids logging after the fragment is
        // detached.
        topTip.setOnTipClickListener(new TopTipView.OnTipClickListener() {
        	@Override
            public void onTipClick(View v) {
        		if (CBlockQuoteItem.this.viewPager.getCurrentItem() == 0) {
        			if (CBlockQuoteItem.this.fragment.getActivity() != null) {
        				if (((TopTipView)v).getTipType() == 0) {
        					StatLogger.log((CStock)CBlockQuoteItem.this.fragment.getActivity(), CBlockQuoteItem.this.fragment, "140003");
        				} else {
        					StatLogger.log((CStock)CBlockQuoteItem.this.fragment.getActivity(), CBlockQuoteItem.this.fragment, "140033");
        				}
        			}
        		} else if (CBlockQuoteItem.this.viewPager.getCurrentItem() == 1) {
        			if (CBlockQuoteItem.this.fragment.getActivity() != null) {
        				StatLogger.log((CStock)CBlockQuoteItem.this.fragment.getActivity(), CBlockQuoteItem.this.fragment, "140034");
        			}
        		}
        		CBlockQuoteItem.this.topTip.close();
        	}
        });
        // Closing stores show=false in one of three preference files: page 0 with tip type 0, page
        // 0 with the other type, or page 1. commit writes synchronously before returning.
        topTip.setOnTipCloseListener(new TopTipView.OnTipCloseListener() {
        	@Override
            public void onTipClose(View v) {
        		if (CBlockQuoteItem.this.viewPager.getCurrentItem() == 0) {
        			if (((TopTipView)v).getTipType() == 0) {
        				SharedPreferences.Editor editor = CBlockQuoteItem.this.context.getSharedPreferences("quote_top_tip_piccur_ten_chart", 0).edit();
            	    	editor.putBoolean("show", false);
            	    	editor.commit();
        			} else {
        				SharedPreferences.Editor editor = CBlockQuoteItem.this.context.getSharedPreferences("quote_top_tip_piccur", 0).edit();
            	    	editor.putBoolean("show", false);
            	    	editor.commit();
        			}
        		} else if (CBlockQuoteItem.this.viewPager.getCurrentItem() == 1) {
        			SharedPreferences.Editor editor = CBlockQuoteItem.this.context.getSharedPreferences("quote_top_tip_pichis", 0).edit();
	        	    editor.putBoolean("show", false);
	        	    editor.commit();
        		}
        	}
        });

        CNestedScrollView scrollView = refreshWrapper.getRefreshableView();
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFadingEdgeLength(0);
        // The restriction flag is used by the ten-level tip checks in onPageSelected, switchCycle
        // and jumpTo.
        limitedAccount = DataManager.getInstance().getUserInfo().isRestricted();
        // setOverScrollMode exists from API level 9, hence the version guard.
        if (Build.VERSION.SDK_INT > 8) {
            scrollView.setOverScrollMode(CNestedScrollView.OVER_SCROLL_NEVER);
        }
        // Each scroll event does four things: releases the root wrapper's fixed height near the
        // bottom, scrolls the subtitle, lazily computes the sticky threshold, and shows or hides
        // the ghost tab bar.
        scrollView.setOnScrollChangedListener(new CNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ViewGroup scrollView, int x, int y) {
            	// Distance from the viewport bottom to the content bottom. Example: content
            	// 2000px, viewport 1200px, y 760 gives 40, which is under 50, so the fixed height
            	// is cleared.
            	int dis = CBlockQuoteItem.this.rootWrapper.getActualMeasuredHeight() - (scrollView.getMeasuredHeight() + y);
            	if (dis < 50) {
            		CBlockQuoteItem.this.rootWrapper.clearHeight();
            	}
                if (titleWrapper != null) {
                    // The subtitle starts moving once half the price area has scrolled away.
                    // Example: price area 200px, y 150 gives offset 50, and y 80 gives 0; the view
                    // clamps large offsets.
                    int h = priceArea.getMeasuredHeight();
                    if (y > h / 2) {
                        titleWrapper.setSubTitleStyle(y - h / 2);
                    } else {
                        titleWrapper.setSubTitleStyle(0);
                    }
                }

                if (scrollThreshold < 0) {
                    int[] iloc = new int[2];
                    View titleView = titleWrapper.getView();
                    titleView.getLocationOnScreen(iloc);
                    scrollThreshold = iloc[1] + titleView.getMeasuredHeight();
                }

                // When the sub-quote tab bar's top reaches the bottom of the title, the ghost bar
                // is shown as a sticky copy; otherwise it is hidden. Visibility is only set when
                // it actually changes.
                if (subQuote.getTabBarView() != null) {
                    subQuote.getTabBarView().getLocationOnScreen(location);
                    if (location[1] <= scrollThreshold) {
                    	if (downTabBar.getVisibility() != View.VISIBLE) {
                    		downTabBar.setVisibility(View.VISIBLE);
                    	}
                    } else {
                	    if (downTabBar.getVisibility() != View.GONE) {
                    		downTabBar.setVisibility(View.GONE);
                	    }
                    }
                }
            }
        });

        // State 1 hides the bottom bar and state 3 shows it again if hidden; other states leave it
        // alone. The numbers are the scroll view's own state codes.
        scrollView.setOnScrollStateChangedListener(new CNestedScrollView.OnScrollStateChangedListener() {
            @Override
            public void onScrollStateChanged(ViewGroup scrollView, int state) {
                switch (state) {
                    case 1:
                        if (bottomBar != null) {
                            bottomBar.hideBar();
                        }
                        break;
                    case 3:
                        if (bottomBar != null && !bottomBar.isBarShown()) {
                            bottomBar.showBar();
                        }
                        break;
                }
            }
        });
        
        priceArea = (YMPriceArea) findView(R.id.priceArea);
        priceArea.setBackgroundColor(ColorResolver.getColor(context, ThemeAttrs.AttrIds.priceAreaBackground));
        
        viewPager = (ViewPager) findView(R.id.qoute_up);
        cursorView = (CCursorView) findView(R.id.qoute_up_cursor);
        ViewGroup.LayoutParams vlp = viewPager.getLayoutParams();
        // The chart pager gets 65% of the screen height, for example 1248px on a 1920px screen.
        vlp.height = (int) (fragment.getScreenHeight() * 0.65f);
        viewPager.setLayoutParams(vlp);
        // The adapter constructor creates piccurGroup and pichisGroup and assigns them to this
        // object. Until this line they are null, and the listeners that use them run only after
        // construction.
        viewPager.setAdapter(new ChartPagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (cursorView != null) {
                    // The cursor tracks the drag fraction live; onPageScrollStateChanged snaps it
                    // to the settled page.
                    cursorView.update(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each branch updates the period, the guide state and the top tip for the newly
                // shown page; pageIndex is updated only after the switch.
                switch (position) {
                    case 0:
                    	// If the current-chart guide has already been shown, the static
                    	// CPiccurGroup.isFlingEnabled is called, the same call the guide's dismiss
                    	// listener makes.
                    	boolean wizzardEnabled = context.getSharedPreferences("EStockPreferences", 0)
                    			.getBoolean("wizzard_goods_cur", false);
                    	if (wizzardEnabled) {
                    		CPiccurGroup.isFlingEnabled();
                    	}
                        // Page 0 always uses the first cycle constant, and the listener is told
                        // only when it differs from the last reported value.
                        byte type = CPicHis.S_CYCLEVALUE[0];
                        if (type != cycleValue) {
                            cycleValue = type;
                            if (cycleListener != null) {
                                cycleListener.onPeriodChanged(cycleValue);
                            }
                        }
                        // Tip choice: the ten-level tip appears when the account is unrestricted,
                        // its checker agrees and the user level is at least the threshold from
                        // info key "140003". Otherwise the piccur tip appears if its checker
                        // agrees, or else the tip is hidden. The text is set in every case.
                        String[] titleStrings = new String[] { 
                        		InfoRootHolder.getTitle("140033") };
                        if (topTip != null) {
                        	int bottomGroup = InfoRootHolder.getInt("140003");
                        	CUserInfo userInfo = DataManager.getInstance().getUserInfo();
                        	int un = userInfo.level;
                        	if (!limitedAccount
                        		&& TenLevelTipChecker.shouldShow(context)
                        		&& un >= bottomGroup) {
                        		titleStrings[0] = InfoRootHolder.getTitle("140003");
                        		topTip.setTipType(0);
                        		topTip.showTip();
                        	} else if (PiccurTipChecker.shouldShow(context)) {
                        		titleStrings[0] = InfoRootHolder.getTitle("140033");
                        		topTip.showTip();
                        		topTip.setTipType(1);
                        	} else {
                        		topTip.hideTip();
                        	}
                        	topTip.setTipText(titleStrings[0]);
                        }
                        break;
                    case 1:          	
                    	wizzardEnabled = context.getSharedPreferences("EStockPreferences", 0)
                    			.getBoolean("wizzard_goods_his", false);
                    	if (wizzardEnabled) {
                    		CPichisGroup.isTipDisabled();
                    	}
                        // Page 1 takes the history group's cycle, raised to at least
                        // S_CYCLEVALUE[1]. The raised value is stored, so a later raw cycle below
                        // the floor compares as different again.
                        type = pichisGroup.getCycle();
                        if (type != cycleValue) {
                            cycleValue = type;
                            if (cycleValue < CPicHis.S_CYCLEVALUE[1]) {
                                cycleValue = CPicHis.S_CYCLEVALUE[1];
                            }
                            if (cycleListener != null) {
                                cycleListener.onPeriodChanged(cycleValue);
                            }
                        }
                        // The history group loads its first data only when the page is first
                        // shown, not at construction.
                        if (!pichisGroup.isLoaded()) {
                        	pichisGroup.load();
                        }
                        if (PichisTipChecker.shouldShow(context)) {
                    		topTip.showTip();
                    	} else {
                    		topTip.hideTip();
                    	}
                        // The tip text is set only when the tip is visible, unlike page 0 which
                        // always sets it.
                        if (topTip.isTipShown()) {
                        	topTip.setTipText(InfoRootHolder.getTitle("140034"));
                        }
                        break;
                }
                pageIndex = position;
                // A page with no data gets a refresh request unless the change came from jumpTo,
                // which reloads through its own cycle setup; in that case the pending flag is
                // consumed instead.
                if (!jumpPending) {
                	boolean res = false;
                	if (position == 0) {
                		res = piccurGroup.hasData() ? false : true;
                	} else if (position == 1) {
                		res = pichisGroup.hasData() ? false : true;
                	}
                	if (res) {
                		CBlockQuoteItem.this.fragment.requestRefresh();
                	}
                } else {
                	jumpPending = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            	// Any scroll state change clears jumpPending, so a page-selected event that does
            	// not follow jumpTo directly is treated as a normal page change.
            	jumpPending = false;
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (cursorView != null) {
                            // On idle the cursor snaps to the current item, correcting any
                            // fractional position left by onPageScrolled.
                            cursorView.focusItem(viewPager.getCurrentItem());
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_SETTLING:
                    default:
                        break;
                }
            }
        });

        // The sub-quote manager works inside the same root wrapper, so its tab bar's screen
        // position drives the sticky ghost bar.
        subQuote = new SubQuoteManager(rootWrapper);
        subQuote.init();
        subQuote.setFragment(this.fragment);
        subQuote.setMenuSelectListener(new SubQuoteManager.MenuSelectListener() {
            @Override
            public void onMenuSelected(CMenuItem item) {
            	// The first menu selection after data has arrived (loadState 0) scrolls the page
            	// down a third of the screen after 500ms, for example 640px on a 1920px screen.
            	// Before any data (-1) nothing scrolls and the state stays -1.
            	if (loadState == 0) {
                	loadState = 1;
                	if (CBlockQuoteItem.this.fragment != null) {
                		FragmentActivity activity = CBlockQuoteItem.this.fragment.getActivity();
                		if (activity != null) {
                			final int distance = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.33333334f);
                			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
								@Override
								public void run() {
									@SuppressWarnings("unchecked")
									CNestedScrollView sv = 
											CBlockQuoteItem.this.refreshWrapper.getRefreshableView();
									sv.scrollBy(0, distance);
								}
                			}, 500);
                		}
                	}
                }
            	// Keeps the ghost bar's selection in step with the sub-quote bar, and skips the
            	// call when both already show the same item or the ghost bar has no selection.
            	if (downTabBar.getCurrentSelectedItem() != null 
            			&& downTabBar.getCurrentSelectedItem().getItemId() != item.getItemId()) {
            		downTabBar.selectMenuItemWithId(item.getItemId(), false);
            	}
            }
        });
        // The ghost bar is rebuilt from every menu the sub-quote manager inflates, with the given
        // id preselected, so both bars hold identical items.
        subQuote.setMenuInflateListener(new SubQuoteManager.MenuInflateListener() {
            @Override
            public void onMenuInflated(CMenu menu, int id) {
        		CBlockQuoteItem.this.downTabBar.inflatedByMenu(menu, false);
                CBlockQuoteItem.this.downTabBar.selectMenuItemWithId(id, false);
        	}
        });
        bottomBar = (QuoteBottomBar) findView(R.id.bottom_ctrl_bar);
        bottomBar.setOnMenuItemClickListener(new QuoteBottomBar.OnMenuItemClickListener() {
            public void onMenuItemClick(View bar, int itemId) {
                // Item 1 asks the fragment whether the goods is optional. A positive result opens
                // the optional screen with mode 2, zero opens it with mode 1, and negative results
                // do nothing. Error -2 opens the login screen.
                switch (itemId) {
                    case 1:
                    	CBlockQuoteItem.this.fragment.checkOptional(goods.goodsId, new QuoteBlock.CheckListener() {
    						public void onResult(int result) {
    							if (CBlockQuoteItem.this.fragment != null && CBlockQuoteItem.this.fragment.getActivity() != null) {
    								if (result > 0) {
    									((CStock)CBlockQuoteItem.this.fragment.getActivity()).openOptional(
    											CBlockQuoteItem.this.fragment, goods.goodsId, 2);
    								} else if (result == 0) {
    									((CStock)CBlockQuoteItem.this.fragment.getActivity()).openOptional(
    											CBlockQuoteItem.this.fragment, goods.goodsId, 1);
    								}
    							}
    						}
    						public void onError(int error) {
    							switch (error) {
    								case -2 :
    									 if (CBlockQuoteItem.this.fragment != null && CBlockQuoteItem.this.fragment.getActivity() != null) {
    										((CStock) CBlockQuoteItem.this.fragment.getActivity()).showLogin(CBlockQuoteItem.this.fragment);
    									 }
    						                break;
    						             default :
    						            	 break;
    							}
    						}
    					});
                        break;
                    case 2:
                    	// Item 2 is a toggle: an optional goods is edited with operation 2, any
                    	// other with operation 1. On success the update result goes to the
                    	// fragment's onAction and the bottom bar refreshes its optional state;
                    	// failures are ignored.
                    	if (DataManager.getInstance().getOptionalStockInfo().isOptional(goods.goodsId)) {	
                        	if (CBlockQuoteItem.this.fragment != null) {
            					CBlockQuoteItem.this.fragment.editOptional(goods.goodsId, 2, new BaseFragment2.OptionalCallback() {
	    							@Override
	    							public void onSuccess(CUserOptionalStockInfo user) {
	    								CUserOptionalStockInfo.Update ur = user.update;
	    								if (CBlockQuoteItem.this.fragment != null) {
	    									CBlockQuoteItem.this.fragment.onAction(ur.result);
	    								}
	    								CBlockQuoteItem.this.bottomBar.onOptionalChanged(goods.goodsId);
	    							}
	    							@Override
	    							public void onFailure() {
	    							}
            					});
            				}
        				} else {
        					if (CBlockQuoteItem.this.fragment != null) {
            					CBlockQuoteItem.this.fragment.editOptional(goods.goodsId, 1, new BaseFragment2.OptionalCallback() {
	    							@Override
	    							public void onSuccess(CUserOptionalStockInfo user) {
	    								CUserOptionalStockInfo.Update ur = user.update;
	    								if (CBlockQuoteItem.this.fragment != null) {
	    									CBlockQuoteItem.this.fragment.onAction(ur.result);
	    								}
	    								CBlockQuoteItem.this.bottomBar.onOptionalChanged(goods.goodsId);
	    							}
	    							@Override
	    							public void onFailure() {
	    							}
            					});
            				}
        				}
                        break;
                }
            }
        });

        // Assigned after the listeners above refer to it; those listeners only fire after the
        // constructor returns, so the field is set by then.
        downTabBar = (CMenuBarView) findView(R.id.quote_down_tab_bar_ghost);
        downTabBar.setMenuItemDrawableColor(ColorResolver.getColor(context, ThemeAttrs.AttrIds.tabIconColor));
        downTabBar.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.AttrIds.tabBarBackground));
        downTabBar.setItemTextColor(context.getResources().getColorStateList(ColorResolver.getResId(ThemeAttrs.AttrIds.tabTextColor)));
        // Choosing a ghost tab selects the same item id in the sub-quote manager, whose menu
        // listener then syncs the ghost bar back only when the ids differ.
        downTabBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
            public void onMenuItemSelected(CMenuBarView actionBar, View bar, CMenuItem item) {
                if (subQuote != null) {
                    subQuote.selectMenu(item.getItemId());
                }
            }
        });
	}

	/**
	 * Shows the title bar's progress indicator; does nothing if the constructor did not create it.
	 */
	public void showProgress() {
	    if (progressView != null) {
	        progressView.setVisibility(View.VISIBLE);
	    }
	}

	public void hideProgress() {
	    if (progressView != null) {
	        progressView.setVisibility(View.GONE);
	    }
	}

	/**
	 * Requires a bound goods. A marked goods gets item 1 with the marked icon and an unmarked one
	 * gets item 2. Item 3 is the notice entry: a custom icon with a 6dp red dot while the
	 * "stocks_notice_KEY" flag is unset, otherwise a plain icon.
	 */
	private void fillOptionsMenu(CMenu menu) {
	    if (goods.isMarked()) {
	    	menu.addIconItem(context.getResources().getDrawable(
	    			ColorResolver.getResId(ThemeAttrs.AttrIds.markedIcon)))
	    			.setItemId(1);
	    } else {
	    	menu.addIconItem(context.getResources().getDrawable(
	    			ColorResolver.getResId(ThemeAttrs.AttrIds.unmarkedIcon)))
	    			.setItemId(2);
	    }

	    boolean tipDisabled = PreferenceFlags.isSet(context, "stocks_notice_KEY");
	    if (!tipDisabled) {
	    	CMenuItem mItem = menu.add("");
		    int iconId = ColorResolver.getResId(ThemeAttrs.AttrIds.noticeIcon);
		    LinearLayout ll = new LinearLayout(context);
		    ll.setOrientation(LinearLayout.HORIZONTAL);
		    ll.setLayoutParams(new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		    TextView iconView = new TextView(context);
		    iconView.setBackgroundResource(iconId);
		    float density = context.getResources().getDisplayMetrics().density;
		    // Gives the notice icon 4dp side padding; the dot beside it is 6dp square, for example
		    // 18x18px at density 3.
		    int p = (int) (4 * density);
		    iconView.setPadding(p, 0, p, 0);
	    	ColorFlagView flag = new ColorFlagView(context);
	    	flag.setLayoutParams(new LinearLayout.LayoutParams((int)(6 * context.getResources()
                    .getDisplayMetrics().density), (int)(6 * context.getResources()
                    .getDisplayMetrics().density)));
	    	flag.setFlagColor(Color.RED);
	    	ll.addView(iconView);
            ll.addView(flag);
	        // The notice item is kept so the history guide can place its highlight over this
	        // item's on-screen view.
	        noticeItem = mItem.setCustomView(ll)
	        		.setItemId(3);
	    } else {
	    	noticeItem = menu.addIconItem(context.getResources().getDrawable(
	    			ColorResolver.getResId(ThemeAttrs.AttrIds.noticeIcon)))
	    			.setItemId(3);
	    }
	}

	/**
	 * Item ids from fillOptionsMenu map here: 1 requests a refresh, 2 starts adding the goods as
	 * an option, and 3 opens the notice menu anchored to the item's view.
	 */
	public void handleMenuItem(CMenuItem item) {
		switch (item.getItemId()) {
			case 1:
				fragment.requestRefresh();
	            break;
	        case 2:
	            fragment.onAddOption();
	            break;
	        case 3:
	        	fragment.showNoticeMenu(item.getMenuView());
	        	break;
	    }
	}

	public void setTitle(CharSequence title) {
		titleBar.setTitle(title);
	}

	public void setSubTitle(CharSequence subTitle) {
		titleBar.setSubTitle(subTitle);
	}

	public void setTitleStyle(int style) {
		titleBar.setTitleStyle(style);
	}

	/**
	 * Every view lookup goes through the fragment, so it searches the fragment's content view
	 * rather than a view held here.
	 */
	private View findView(int id) {
		return fragment.findView(id);
	}

	public void setPeriodChangedListener(QuoteBlock.PeriodChangedListener listener) {
		cycleListener = listener;
	}

	/**
	 * Page 0 always reports the first cycle constant. Page 1 asks the history group, and 0 is
	 * returned if that group does not exist.
	 */
	public byte getCycle() {
		byte cycle = 0;
		if (pageIndex == 0) {
			cycle = CPicHis.S_CYCLEVALUE[0];
		} else if (pichisGroup != null) {
			cycle = pichisGroup.getCycle();
		}
		return cycle;
	}

	/**
	 * The first cycle constant selects page 0 and any other cycle selects page 1, with the same
	 * tip rules as onPageSelected. When the page really changes, onPageSelected runs those rules
	 * again. On page 1 the text is set even when the tip is hidden.
	 */
	public void switchCycle(byte cycle) {
		String[] titleStrings = new String[] { 
        		InfoRootHolder.getTitle("140033") };
		if (cycle == CPicHis.S_CYCLEVALUE[0]) {
			viewPager.setCurrentItem(0);
			if (topTip != null) {
				int bottomGroup = InfoRootHolder.getInt("140003");
	        	CUserInfo userInfo = DataManager.getInstance().getUserInfo();
	        	int un = userInfo.level;
	        	if (!limitedAccount
	        		&& TenLevelTipChecker.shouldShow(context)
	        		&& un >= bottomGroup) {
	        		titleStrings[0] = InfoRootHolder.getTitle("140003");
	        		topTip.setTipType(0);
					topTip.showTip();
	        	} else if (PiccurTipChecker.shouldShow(context)) {
	        		titleStrings[0] = InfoRootHolder.getTitle("140033");
					topTip.showTip();
					topTip.setTipType(1);
	        	} else {
	        		topTip.hideTip();
	        	}
				topTip.setTipText(titleStrings[0]);
			}
        } else {
        	viewPager.setCurrentItem(1);
        	if (topTip != null) {
        		if (PichisTipChecker.shouldShow(context)) {
            		topTip.showTip();
            	} else {
            		topTip.hideTip();
            	}
        		topTip.setTipText(InfoRootHolder.getTitle("140034"));
        	}
        }
	}

	public void jumpTo(int type, int cycle) {
		// Set before changing the page so the page-selected event it causes does not also request
		// a refresh.
		jumpPending = true;
		String[] titleStrings = new String[] {
				InfoRootHolder.getTitle("140033") };
		switch (type) {
			// Type 16 shows page 0, resets the current-chart statics and applies the requested
			// cycle. Type 32 shows page 1 and resets the history cycle. Other types only rebuild
			// the options menu below.
			case 16 :
		    	viewPager.setCurrentItem(0);
		    	CPiccurGroup.initStatics();
		    	piccurGroup.setCycle(cycle);
		    	if (topTip != null) {
		    		int bottomGroup = InfoRootHolder.getInt("140003");
		        	CUserInfo userInfo = DataManager.getInstance().getUserInfo();
		        	int un = userInfo.level;
		        	if (!limitedAccount
		        		&& TenLevelTipChecker.shouldShow(context)
		        		&& un >= bottomGroup) {
		        		titleStrings[0] = InfoRootHolder.getTitle("140003");
		        		topTip.setTipType(0);
						topTip.showTip();
		        	} else if (PiccurTipChecker.shouldShow(context)) {
		        		titleStrings[0] = InfoRootHolder.getTitle("140033");
						topTip.showTip();
						topTip.setTipType(1);
		        	} else {
		        		topTip.hideTip();
		        	}
					topTip.setTipText(titleStrings[0]);
				}
            break;
        case 32:
        	viewPager.setCurrentItem(1);
        	pichisGroup.resetCycle();
            if (topTip != null) {
            	if (PichisTipChecker.shouldShow(context)) {
            		topTip.showTip();
            	} else {
            		topTip.hideTip();
            	}
            	topTip.setTipText(InfoRootHolder.getTitle("140034"));
            }
            break;
        }
        // The menu is rebuilt after every jump because the marked state of the goods may have
        // changed.
        if (goods != null) {
        	CMenu menu = titleBar.newMenu();
	        fillOptionsMenu(menu);
	        titleBar.inflateOptionsBarByMenu(menu);
        }
    }

    /**
     * Ignores null and a goods with the same id as the bound one, so repeated updates for one item
     * do not reset the charts. A new item is pushed to both chart groups and the sub-quote manager
     * before the menu and flags are rebuilt.
     */
    public void setGoods(CGoods goods) {
    	if (goods != null && (this.goods == null || goods.goodsId != this.goods.goodsId)) {
            this.goods = goods;
            piccurGroup.SetGoods(goods);
    		pichisGroup.SetGoods(goods);
            subQuote.setGoods(goods);
            if (this.goods != null) {
            	CMenu menu = titleBar.newMenu();
    	        fillOptionsMenu(menu);
    	        titleBar.inflateOptionsBarByMenu(menu);

    	        // Tells the sub-quote manager whether the goods id belongs to the special-type
    	        // group, which can change its content.
    	        boolean b = GoodsTypeHelper.isSpecialType(this.goods.goodsId);
    	        subQuote.setSpecialType(b);

    	        // Permission flags come first, then market rules override them. Detail-only gives
    	        // (special, detail, limit) = (F, T, F), hidden gives all false, and limit market
    	        // or type gives (F, T, T). Otherwise an unpermitted user gets limit only for
    	        // authorized goods.
    	        showDetail = true;    	        	
	        	CUserInfo user = DataManager.getInstance().getUserInfo();
	        	if(user.hasPermission() && user.hasSpecialPermission()){
	        		showSpecial = true;
	        		showDetail = true;
	        	}else if(user.hasPermission() && !user.hasSpecialPermission()){
	        		showSpecial = false;
	        		showLimit = true;
	        	}else{
	        		showSpecial = false;
	        		showLimit = false;
	        	}
	        	
	        	if(GoodsMarketUtil.isDetailOnly(this.goods.goodsId)){
	        		showSpecial = false;
	        		showDetail = true;
	        		showLimit = false;    	        		
	        	}else if(GoodsMarketUtil.isHidden(this.goods.goodsId)){
	        		showSpecial = false;
	        		showDetail = false;
	        		showLimit = false;
	        	}else if(GoodsMarketUtil.isLimitMarket(this.goods.goodsId) || GoodsMarketUtil.isLimitType(this.goods.goodsId)){
	        		showSpecial = false;
	        		showDetail = true;
	        		showLimit = true;
	        	}else{
	        		if(!user.hasPermission()){
	        			if(!this.goods.authorized){
	        				showSpecial = false;
	        				showDetail = true;
	        				showLimit = false;
	        			}else{
	        				showSpecial = false;
	        				showDetail = true;
	        				showLimit = true;
	        			}
	        		}else{
	        			showDetail = true;
	        			showLimit = true;
	        		}
	        	}
	        	
	            // The sub-quote reset comes after the flags are final, so the section rebuilds
	            // against the new item's flags.
	            if (subQuote != null) {
	                subQuote.reset();
	            }
	            
		        bottomBar.bindGoods(this.goods.goodsId);
            }
    	}
    }

    /**
     * Returns an empty list when no goods is bound or its id is not positive. Otherwise the list
     * holds the quote request (21117) first, then the visible chart group's requests, then the
     * sub-quote requests. The hidden page asks for nothing.
     */
    public List<YMDataParam> getRequestParams() {
    	ArrayList<YMDataParam> params = new ArrayList<YMDataParam>();
    	if (goods != null && goods.goodsId > 0) {
    	    params.add(new YMGoodsDataParam(21117, goods.goodsId));
    		if (pageIndex == 0) {
    			if (piccurGroup != null) {
    				params.addAll(piccurGroup.getRequestParams());
    			}
    		} else if (pageIndex == 1) {
    			if (pichisGroup != null) {
    				params.addAll(pichisGroup.getRequestParams());
    			}
    		}
    		if (subQuote != null) {
    		    params.addAll(subQuote.getRequestParams());
    		}
    	}
		return params;
    }

    public void onDataReceived(YMDataParam param, Bundle data) {
    	if (param.getRequestId() == 21117) {
    	    // The class loader is set so the Bundle can unparcel CGoods from this application's
    	    // classes.
    	    data.setClassLoader(CGoods.class.getClassLoader());
    		CGoods goods_ = (CGoods) data.getParcelable("goods");
    		// A reply for a different goods id, or one that arrives before any goods is bound,
    		// ends the method here, so the chart groups and sub-quote never see it.
    		if (goods_ == null || goods == null || goods_.goodsId != goods.goodsId) {
    		    return;
    		}
		    // The fresher parcel replaces the bound goods, so later menu builds and button
		    // handlers read the updated object.
		    this.goods = goods_;
		    priceArea.setGoods(goods);
		    // Falls back to portrait orientation when the fragment has no activity, so resources
		    // are not read from a detached fragment.
		    HashMap<Integer, ColorTextExt> map = ColorTextBuilder.build(context, goods_, 
		    		fragment.getActivity() != null 
		    		? fragment.getResources().getConfiguration().orientation 
		    				: Configuration.ORIENTATION_PORTRAIT);
		    if (map != null) {
		    	// Keys 1111 and 3333 from the built map supply the subtitle value and percent; the
		    	// color of the first entry colors both.
		    	ColorTextExt ct1 = map.get(1111);
		    	ColorTextExt ct2 = map.get(3333);
		    	titleWrapper.setSubTitleDetail(ct1.getText(), ct2.getText(), ct1.getColor());
		    }
    	}
        // Every reply, quote or not, goes to the visible chart group and then to the sub-quote
        // manager, and each group gets an updateView(true) after its data.
        if (pageIndex == 0) {
            piccurGroup.onDataReceived(param, data);
            piccurGroup.updateView(true);
        } else {
        	pichisGroup.onDataReceived(param, data);
        	pichisGroup.updateView(true);
        }
        if (subQuote != null) {
            subQuote.onDataReceived(param, data);
        }
        // Ends the pull-to-refresh spinner on the first reply after a pull, whichever request it
        // answers.
        if (refreshWrapper != null && refreshWrapper.isRefreshing()) {
            refreshWrapper.onRefreshComplete();
        }
        // Marks that data has arrived, which arms the one-time auto scroll in the sub-menu
        // listener.
        if (loadState == -1) {
        	loadState = 0;
        }
    }

    /**
     * JSON replies concern only the sub-quote section, but they still count as the first load for
     * the auto scroll.
     */
    public void onJsonReceived(YMJsonParam param, Bundle data) {
    	subQuote.onJsonReceived(param, data);
    	if (loadState == -1) {
        	loadState = 0;
        }
    }
    
    public YMPriceArea getPriceArea() {
    	return priceArea;
    }
    
    /**
     * Shows a one-time full-screen guide for the page implied by the current cycle, 300ms later.
     * It is skipped if a guide is already up or its preference flag says it was shown. It closes
     * on any touch or after three seconds, and the dismiss listener records the flag.
     */
    public void showWizzard() {
		if (getCycle() == CPicHis.S_CYCLEVALUE[0]) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					// Checked inside the delayed task because several calls can be queued before
					// the first popup exists.
					if (wizzardPopup == null && !wizzardShowing) {
						if (CBlockQuoteItem.this.fragment != null) {
							final FragmentActivity activity = CBlockQuoteItem.this.fragment.getActivity();
							if (activity != null) {
								SharedPreferences sp = activity.getSharedPreferences("EStockPreferences", 0);
								boolean retc = sp.getBoolean("wizzard_goods_cur", false);
								if (!retc) {
									// Set before building so a second queued task sees a guide in
									// progress; it is cleared only by the dismiss listener.
									wizzardShowing = true;
									Context context = CBlockQuoteItem.this.fragment.getActivity();
									Resources res = context.getResources();
									DisplayMetrics dm = res.getDisplayMetrics();
									int width = dm.widthPixels;
									int height = dm.heightPixels;

									wizzardPopup = new PopupWindow(CBlockQuoteItem.this.fragment.getActivity());
									// A transparent background drawable lets the dim layer fill
									// the screen, and the full screen size lets the layout
									// position children by screen coordinates.
									wizzardPopup.setBackgroundDrawable(new ColorDrawable(0));
									wizzardPopup.setWidth(width);
									wizzardPopup.setHeight(height);
									wizzardPopup.setTouchable(true);
									wizzardPopup.setFocusable(true);
									wizzardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
	
										@Override
										public void onDismiss() {
											wizzardShowing = false;
											SharedPreferences.Editor editor = activity.getSharedPreferences("EStockPreferences", 0).edit();
											editor.putBoolean("wizzard_goods_cur", true);
											editor.commit();
											if (piccurGroup != null) {
												CPiccurGroup.isFlingEnabled();
											}
										}
									});
									WizzardLayout layout = new WizzardLayout(context);
									ImageView imageView = new ImageView(context);
									imageView.setImageResource(R.drawable.quote_pic_cur_wizzard_img);
									WizzardLayout.LayoutParams lp = new WizzardLayout.LayoutParams();
									lp.gravity = Gravity.CENTER;
									layout.addView(imageView, lp);
									// 0xaa000000 is black with alpha 170 of 255, dimming the
									// screen behind the guide images.
									layout.setBackgroundColor(0xaa000000);
									// Any touch cancels the pending timeout message and dismisses
									// the guide at once; returning true consumes the touch so
									// nothing beneath reacts.
									layout.setOnTouchListener(new View.OnTouchListener() {
										public boolean onTouch(View v, MotionEvent event) {
											if (wizzardHandler.hasMessages(1)) {
												wizzardHandler.removeMessages(1);
											}
											if (wizzardPopup != null) {
												wizzardPopup.dismiss();
												wizzardPopup = null;
											}
											return true;
										}
									});
									wizzardPopup.setContentView(layout);
									// Showing is skipped while the activity is finishing, and any
									// exception from showAtLocation is caught and dropped. The
									// three-second dismiss message is posted either way.
									try {
        								if (!(CBlockQuoteItem.this.fragment.getActivity().isFinishing())) {
	        								View parentView = CBlockQuoteItem.this.fragment.getContentView();
	        								wizzardPopup.showAtLocation(parentView, Gravity.LEFT | Gravity.TOP, 0, 0);
        								}
									} catch (Exception e) {
										
									}
									wizzardHandler.sendEmptyMessageDelayed(1, 3000);
								}
							}
						}
					}
				}
			}, 300);
		} else {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (wizzardPopup == null && !wizzardShowing) {
						if (CBlockQuoteItem.this.fragment != null) {
							final FragmentActivity activity = CBlockQuoteItem.this.fragment.getActivity();
							if (activity != null) {
								SharedPreferences sp = CBlockQuoteItem.this.fragment.getActivity().getSharedPreferences("EStockPreferences", 0);
								boolean retc = sp.getBoolean("wizzard_goods_his", false);
								if (!retc) {
									wizzardShowing = true;
									Context context = CBlockQuoteItem.this.fragment.getActivity();
									Resources res = context.getResources();
									DisplayMetrics dm = res.getDisplayMetrics();
									int width = dm.widthPixels;
									int height = dm.heightPixels;

									wizzardPopup = new PopupWindow(CBlockQuoteItem.this.fragment.getActivity());
									wizzardPopup.setBackgroundDrawable(new ColorDrawable(0));
									wizzardPopup.setWidth(width);
									wizzardPopup.setHeight(height);
									wizzardPopup.setTouchable(true);
									wizzardPopup.setFocusable(true);
									wizzardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

										@Override
										public void onDismiss() {
											wizzardShowing = false;
											SharedPreferences.Editor editor = activity.getSharedPreferences("EStockPreferences", 0).edit();
											editor.putBoolean("wizzard_goods_his", true);
											editor.commit();
											if (pichisGroup != null) {
												CPichisGroup.isTipDisabled();
											}
										}
									});
									WizzardLayout layout = new WizzardLayout(context);

									ImageView imageView = new ImageView(context);
									imageView.setImageResource(R.drawable.quote_pic_his_wizzard_center_img);
									WizzardLayout.LayoutParams lp = new WizzardLayout.LayoutParams();
									lp.gravity = Gravity.CENTER;
									layout.addView(imageView, lp);

									// highlight over the notice menu item
									ImageView moreHighlightView = new ImageView(context);
									Drawable moreHighlight = context.getResources().getDrawable(
											R.drawable.quote_wizzard_pichis_more_highlight);
									moreHighlightView.setImageDrawable(moreHighlight);
									WizzardLayout.LayoutParams moreHighlightLp = new WizzardLayout.LayoutParams();
									View menuView = noticeItem.getMenuView();
									int[] loc = new int[2];
									menuView.getLocationOnScreen(loc);
									moreHighlightLp.x = loc[0] + (menuView.getWidth() - moreHighlight.getIntrinsicWidth()) / 2;
									moreHighlightLp.y = loc[1] + (menuView.getHeight() - moreHighlight.getIntrinsicHeight()) / 2;
									layout.addView(moreHighlightView, moreHighlightLp);

									ImageView moreHintView = new ImageView(context);
									Drawable moreHint = context.getResources().getDrawable(R.drawable.quote_wizzard_pichis_more_hint);
									moreHintView.setImageDrawable(moreHint);
									WizzardLayout.LayoutParams moreHintLp = new WizzardLayout.LayoutParams();
									// The hint's right edge lines up with the highlight's right
									// edge, and the hint sits just below it.
									moreHintLp.x = moreHighlightLp.x + moreHighlight.getIntrinsicWidth() - moreHint.getIntrinsicWidth();
									moreHintLp.y = moreHighlightLp.y + moreHighlight.getIntrinsicHeight();
									layout.addView(moreHintView, moreHintLp);

									// highlight over the chart indicator area
									ImageView indHighlightView = new ImageView(context);
									Drawable indHighlight = context.getResources()
											.getDrawable(R.drawable.quote_wizzard_pichis_ind_highlight);
									indHighlightView.setImageDrawable(indHighlight);
									WizzardLayout.LayoutParams indHighlightLp = new WizzardLayout.LayoutParams();
									// Centers the highlight over the history chart's indicator
									// rectangle. Example: rect left 40 with width 200 and a
									// 240px-wide highlight gives 40 - (240 - 200) / 2 = 20.
									Rect rect = new Rect();
									pichisGroup.getIndicatorRect(rect);
									indHighlightLp.x = rect.left - (indHighlight.getIntrinsicWidth() - rect.width()) / 2;
									indHighlightLp.y = rect.top - (indHighlight.getIntrinsicHeight() - rect.height()) / 2;
									layout.addView(indHighlightView, indHighlightLp);

									ImageView indHintView = new ImageView(context);
									Drawable indHint = context.getResources().getDrawable(
											R.drawable.quote_wizzard_pichis_ind_hint);
									indHintView.setImageDrawable(indHint);
									WizzardLayout.LayoutParams indHintLp = new WizzardLayout.LayoutParams();
									// The indicator hint is right-aligned with its highlight and
									// placed directly above it, unlike the menu hint which sits
									// below.
									indHintLp.x = indHighlightLp.x + indHighlight.getIntrinsicWidth() - indHint.getIntrinsicWidth();
									indHintLp.y = indHighlightLp.y - indHint.getIntrinsicHeight();
									layout.addView(indHintView, indHintLp);

									layout.setBackgroundColor(0xaa000000);
									layout.setOnTouchListener(new View.OnTouchListener() {
										public boolean onTouch(View v, MotionEvent event) {
											if (wizzardHandler.hasMessages(1)) {
												wizzardHandler.removeMessages(1);
											}
											if (wizzardPopup != null) {
												wizzardPopup.dismiss();
												wizzardPopup = null;
											}
											return true;
										}
									});
									wizzardPopup.setContentView(layout);
									try {
        								if (!(CBlockQuoteItem.this.fragment.getActivity().isFinishing())) {
	        								View parentView = CBlockQuoteItem.this.fragment.getContentView();
	        								wizzardPopup.showAtLocation(parentView, Gravity.LEFT | Gravity.TOP, 0, 0);
        								}
									} catch (Exception e) {
										
									}
									wizzardHandler.sendEmptyMessageDelayed(1, 3000);
								}
							}
						}
					}
				}
			}, 300);
		}
	}

	/**
	 * Positions each child at its LayoutParams x/y offset. A center gravity first centers the
	 * child within the padded area and then adds the offset.
	 */
	static class WizzardLayout extends ViewGroup {

		public WizzardLayout(Context context) {
			super(context);
		}

		public WizzardLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public WizzardLayout(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Size is the furthest right and bottom edge of any visible child plus padding, but
			// never less than the suggested minimum size.
			int count = getChildCount();
			measureChildren(widthMeasureSpec, heightMeasureSpec);

			int maxWidth = 0;
			int maxHeight = 0;

			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE)
					continue;

				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				int childRight = lp.x + child.getMeasuredWidth();
				int childBottom = lp.y + child.getMeasuredHeight();
				maxWidth = Math.max(maxWidth, childRight);
				maxHeight = Math.max(maxHeight, childBottom);
			}

			maxWidth += getPaddingLeft() + getPaddingRight();
			maxHeight += getPaddingTop() + getPaddingBottom();

			// Check against our minimum height and width
			maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
			maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

			int widthSize = resolveMeasuredSize(maxWidth, widthMeasureSpec);
			int heightSize = resolveMeasuredSize(maxHeight, heightMeasureSpec);
			setMeasuredDimension(widthSize, heightSize);
		}

		/**
		 * Like View.resolveSize: AT_MOST caps the size and, from API 11, sets the too-small state
		 * bit. Example: AT_MOST 500 with a wanted size of 600 gives 500 plus
		 * MEASURED_STATE_TOO_SMALL.
		 */
		private static int resolveMeasuredSize(int size, int measureSpec) {
			int result = size;
			int specMode = MeasureSpec.getMode(measureSpec);
			int specSize = MeasureSpec.getSize(measureSpec);
			switch (specMode) {
				case MeasureSpec.UNSPECIFIED :
					result = size;
					break;
				case MeasureSpec.AT_MOST :
					if (specSize < size) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				    		result = specSize | View.MEASURED_STATE_TOO_SMALL;
				    	} else {
				    		result = specSize;
				    	}
					} else {
						result = size;
					}
					break;
				case MeasureSpec.EXACTLY :
					result = specSize;
					break;
			}
			return result;
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// Horizontal and vertical centering are tested separately against the gravity bits,
			// and the x/y offsets are added after centering.
			int count = getChildCount();

			int parentRight = getMeasuredWidth();
			int parentBottom = getMeasuredHeight();

			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE)
					continue;

				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();

				LayoutParams lp = (LayoutParams) child.getLayoutParams();

				int childLeft = 0;
				int childTop = 0;
				if ((lp.gravity & Gravity.CENTER_HORIZONTAL) != 0) {
					// Example: measured width 1080, no padding, child 400 wide gives a left of
					// (1080 - 400) / 2 = 340 before lp.x is added.
					childLeft = (parentRight - getPaddingLeft() - getPaddingRight() - width) / 2;
				}
				if ((lp.gravity & Gravity.CENTER_VERTICAL) != 0) {
					childTop = (parentBottom - getPaddingTop() - getPaddingBottom() - height) / 2;
				}
				childLeft += getPaddingLeft() + lp.x;
				childTop += getPaddingTop() + lp.y;
				child.layout(childLeft, childTop, childLeft + width, childTop + height);
			}
		}

		@Override
		protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
			return new LayoutParams();
		}

		@Override
		protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
			return new LayoutParams(p);
		}

		@Override
		public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
			return new LayoutParams(getContext(), attrs);
		}

		/**
		 * Only this layout's own params pass, so views added with other params go through
		 * generateLayoutParams(p) and start with x, y and gravity at 0.
		 */
		@Override
		protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
			return super.checkLayoutParams(p) && (p instanceof LayoutParams);
		}

		/**
		 * Per-child layout information for layouts.
		 */
		public static class LayoutParams extends ViewGroup.LayoutParams {
			/**
			 * The left position for the child.
			 */
			public int x = 0;

			/**
			 * The top position for the child.
			 */
			public int y = 0;

			/**
			 * Gravity for the view associated with these LayoutParams.
			 */
			public int gravity = 0;

			public LayoutParams() {
				super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			public LayoutParams(Context c, AttributeSet attrs) {
				super(c, attrs);
			}

			public LayoutParams(ViewGroup.LayoutParams source) {
				super(source);
			}
		}
	}

    /**
     * Serves the expired-service popup's image pages from overdateImages, and reports zero pages
     * until that list is built.
     */
    final class OverdateAdapter extends PagerAdapter implements IPagerPointNumInterface {

        @Override
        public int getCount() {
            return overdateImages != null ? overdateImages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Uses the View-container overloads: pages are added and removed by position from the
         * shared image list.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(overdateImages.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(overdateImages.get(position));
            return overdateImages.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {}

        /**
         * Returns no saved state, so the page position is not restored across configuration
         * changes.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {}

        @Override
        public void finishUpdate(View container) {}

        /**
         * Gives the page-dot indicator the same count as the pager.
         */
        @Override
        public int getPointCount() {
            return getCount();
        }
    }

    /**
     * Marks the given item and its first child as selected and clears selection on every sibling
     * and its first child. Each sibling is cast to ViewGroup, so the button area must contain only
     * view groups.
     */
    private static void selectButton(View picsetItem) {
        if (picsetItem == null) {
            return;
        }
        ViewGroup items = (ViewGroup) picsetItem.getParent();
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            boolean selected = item.equals(picsetItem);
            if (item != null) {
                item.setSelected(selected);
                View mainView = item.getChildAt(0);
                if (mainView != null) {
                    mainView.setSelected(selected);
                }
            }
        }
    }

    /**
     * Only a popup that is currently showing is dismissed and released; a built popup that is
     * hidden keeps its reference and is reused by the overdate click handler.
     */
    public void dismissPopups() {
        if (overdatePopup != null && overdatePopup.isShowing()) {
            overdatePopup.dismiss();
            overdatePopup = null;
        }
        if (wizzardPopup != null && wizzardPopup.isShowing()) {
            wizzardPopup.dismiss();
            wizzardPopup = null;
        }
    }

    /**
     * Forwards a cycle to the history group only, without updating cycleValue or the page.
     */
    public void setPichisCycle(int cycle) {
        if (pichisGroup != null) {
            pichisGroup.setCycle(cycle);
        }
    }

    /**
     * Holds exactly two fixed pages, piccurGroup and then pichisGroup, created here and stored in
     * the outer fields that the rest of the class reads.
     */
    final class ChartPagerAdapter extends PagerAdapter {

        private ArrayList<View> pages;
        private View currentView;

        public ChartPagerAdapter() {
            pages = new ArrayList<View>();

            piccurGroup = (CPiccurGroup) fragment.getInflater()
                    .inflate(R.layout.cstock_group_picsets, null);
            piccurGroup.setFragment(CBlockQuoteItem.this.fragment);
            piccurGroup.InitBlock();
            pages.add(piccurGroup);

            pichisGroup = (CPichisGroup) fragment.getInflater()
                    .inflate(R.layout.cstock_group_hissets, null);
            // The expired-service popup is built on the first click and kept. Its size is copied
            // from the fragment's content view at that moment, and later clicks only show it
            // again.
            pichisGroup.setOnOverDateClickListener(new CTrlPichisArea.OnOverDateClickListener() {
                @Override
                public void onClick(CTrlPichisArea v) {
                    if (overdatePopup == null) {
                        overdatePopup = new PopupWindow(CBlockQuoteItem.this.fragment.getActivity());
                        overdatePopup.setWidth(fragment.getContentView().getWidth());
                        overdatePopup.setBackgroundDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.overdate_window_bg));
                        overdatePopup.setOutsideTouchable(true);
                        overdatePopup.setFocusable(true);
                        overdatePopup.setHeight(fragment.getContentView().getHeight());
                        overdateView = LayoutInflater.from(fragment.getActivity())
                                .inflate(R.layout.cstock_quote_overdate, null);

                        TextView description = (TextView) overdateView.findViewById(R.id.overdate_description);
                        if (description != null) {
                        	StringBuilder sb = new StringBuilder();
                        	// The description ends with the service phone from the info root, or
                        	// with the fixed fallback string when that phone is missing or empty.
                        	sb.append(fragment.getActivity().getResources().getString(R.string.overdate_description));
                        	CInfoRoot root = InfoRootHolder.getInfoRoot();
                        	if (root != null && root.getServicePhone() != null && root.getServicePhone().length() > 0) {
                        		sb.append(root.getServicePhone());
                        	} else {
                        		sb.append("400-000-0000");
                        	}
                        	description.setText(sb.toString());
                        }

                        final View content = overdateView.findViewById(R.id.overdate_inner_content);
                        // The three image pages are ordered to match the buttons that select pages
                        // 0, 1 and 2 below.
                        overdateImages = new ArrayList<ImageView>();
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        ImageView cpts = new ImageView(fragment.getActivity());
                        cpts.setImageResource(R.drawable.overdate_cpts);
                        cpts.setLayoutParams(lp);
                        overdateImages.add(cpts);
 
                        ImageView zlzj = new ImageView(fragment.getActivity());
                        zlzj.setImageResource(R.drawable.overdate_zlzj);
                        zlzj.setLayoutParams(lp);
                        overdateImages.add(zlzj);

                        ImageView znxg = new ImageView(fragment.getActivity());
                        znxg.setImageResource(R.drawable.overdate_znxg);
                        znxg.setLayoutParams(lp);
                        overdateImages.add(znxg);
 
                        final ViewPager viewpage = (ViewPager) overdateView.findViewById(R.id.overdate_viewpage);
                        if (viewpage != null) {
                            viewpage.setAdapter(new OverdateAdapter());
                            WhatsNewIndicator whatsNewIndicator = (WhatsNewIndicator) overdateView.findViewById(R.id.indicator);
                            if (whatsNewIndicator != null) {
                                whatsNewIndicator.setViewPager(viewpage);
                                whatsNewIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                                    @Override
                                    public void onPageSelected(int position) {
                                        // When the flag is false the event is ignored and the flag
                                        // set to true. A button click clears it and highlights
                                        // itself, so only swipes reach the loop that highlights
                                        // the button at the page's index. The flag also starts
                                        // false, so the very first event is ignored too.
                                        if (!skipPageSelect) {
                                            skipPageSelect =true;
                                            return;
                                        }
                                        ViewGroup overdate_btnareaview = (ViewGroup) overdateView.findViewById(R.id.overdate_btnarea);
                                        if (overdate_btnareaview != null) {
                                            for (int i = 0; i < overdate_btnareaview.getChildCount(); i++) {
                                                ViewGroup item = (ViewGroup) overdate_btnareaview.getChildAt(i);
                                                boolean selected = i == position ? true : false;
                                                if (item != null) {
                                                    item.setSelected(selected);
                                                    View mainView = item.getChildAt(0);
                                                    if (mainView != null) {
                                                        mainView.setSelected(selected);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {}

                                });
                            }
                        }

                        // Close dismisses without clearing overdatePopup, so the same popup is
                        // shown again on the next click.
                        View cose = overdateView.findViewById(R.id.overdate_close);
                        if (cose != null) {
                        	cose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    overdatePopup.dismiss();
                                }
                            });
                        }
                        final TextView overdate_title = (TextView) overdateView.findViewById(R.id.overdate_title);
                        final View overdate_cpts = overdateView.findViewById(R.id.overdate_cpts);
                        // Each button turns the pager to its page without animation, reopens the
                        // collapsed content area and highlights itself.
                        if (overdate_cpts != null) {
                        	overdate_cpts.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (viewpage != null) {
                                        skipPageSelect = false;
                                        viewpage.setCurrentItem(0,false);
                                        if (content != null && content.getVisibility() != View.VISIBLE) {
                                            content.setVisibility(View.VISIBLE);
                                        }
                                        selectButton(v);
                                    }
                                }
                            });
                        }
                        final View overdate_zlzj = overdateView.findViewById(R.id.overdate_zlzj);
                        if (overdate_zlzj != null) {
                        	overdate_zlzj.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (viewpage != null) {
                                        skipPageSelect = false;
                                        viewpage.setCurrentItem(1,false);
                                        if (content != null && content.getVisibility() != View.VISIBLE) {
                                            content.setVisibility(View.VISIBLE);
                                        }
                                        selectButton(v);
                                    }
                                }
                            });
                        }
                        final View overdate_znxg = overdateView.findViewById(R.id.overdate_znxg);
                        if (overdate_znxg != null) {
                        	overdate_znxg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (viewpage != null) {
                                        skipPageSelect = false;
                                        viewpage.setCurrentItem(2,false);
                                        if (content != null && content.getVisibility() != View.VISIBLE) {
                                            content.setVisibility(View.VISIBLE);
                                        }
                                        selectButton(v);
                                    }
                                }
                            });
                        }
                        
                        // The title and initial button highlight follow the history area's isZLZJ
                        // state; the pager itself stays on its current page.
                        boolean isZlzj = pichisGroup != null && pichisGroup.pichisArea != null ? pichisGroup.pichisArea.isZLZJ() : false;
                        if (isZlzj) {
                        	if (overdate_title != null) {
                        		overdate_title.setText(R.string.overdate_zlzj);
                        	}
                        	selectButton(overdate_zlzj);
                        } else {
                        	if (overdate_title != null) {
                        		overdate_title.setText(R.string.overdate_cpts);
                        	}
                        	selectButton(overdate_cpts);
                        }
                        
                        final View btnareaparent = overdateView.findViewById(R.id.overdate_btnareaparent);
                        if (btnareaparent != null) {
                        	// Clears any click listener on the button area's parent, so taps there
                        	// do not fall through to the content toggle below.
                        	btnareaparent.setOnClickListener(null);
                        }
                        final View overdate_contentview = overdateView.findViewById(R.id.overdate_content);
                        if (overdate_contentview != null) {
                    		// Tapping the content area toggles the inner content between visible
                    		// and gone, and swaps the button area's background to match.
                    		overdate_contentview.setOnClickListener(new View.OnClickListener() {
                    			@Override
	                            public void onClick(View v) {
	                                if (content != null) {
	                                    if (content.getVisibility() == View.VISIBLE) {
	                                        content.setVisibility(View.GONE);
	                                        btnareaparent.setBackgroundResource(R.drawable.overdate_btn_bg_close);
	                                    } else {
	                                    	btnareaparent.setBackgroundResource(R.drawable.overdate_btn_bg);
	                                        content.setVisibility(View.VISIBLE);
	                                    }
	                                }
	                            }
	                        });
                        }
                        // The label depends on registration status when the popup is built. A tap
                        // always dismisses the popup, and only unregistered users are sent to
                        // registration.
                        final CUserInfo info = DataManager.getInstance().getUserInfo();
                        TextView onlineChargeView = (TextView) overdateView.findViewById(R.id.overdate_online_charge);
                        if (onlineChargeView != null) {
                            if (info.isRegistered()) {
                                onlineChargeView.setText("\u5728\u7ebf\u5ef6\u671f");
                            } else {
                            	onlineChargeView.setText("\u6ce8\u518c\u5f00\u901a");
                            }
                            onlineChargeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (overdatePopup != null) {
                                        overdatePopup.dismiss();
                                    }
                                    if (!info.isRegistered()) {
                                        fragment.openRegistration();
                                    }
                                }
                            });
                        }
                        overdatePopup.setContentView(overdateView);
                    }
                    // Shown centered on the window of the chart area that was clicked; a repeat
                    // click while it is visible does nothing.
                    if (!overdatePopup.isShowing()) {
                        overdatePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                }
            });
            pichisGroup.setFragment(CBlockQuoteItem.this.fragment);
            pichisGroup.InitBlock();
            // Period changes made inside the history group go straight to cycleListener, without
            // updating cycleValue, which only page selection maintains.
            pichisGroup.setPeriodChangedListener(new QuoteBlock.PeriodChangedListener() {
            	@Override
                public void onPeriodChanged(byte type) {
                    if (cycleListener != null) {
                        cycleListener.onPeriodChanged(type);
                    }
                }
            });
            pages.add(pichisGroup);
        }

        /**
         * Pushes the page count to the cursor each time the pager asks; cursorView is found before
         * this adapter is set.
         */
        @Override
        public int getCount() {
            cursorView.setCount(pages.size());
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are reused view instances, so each is detached from any previous parent before
         * being added. The modulo keeps the index within the two pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            currentView = pages.get(position % pages.size());
            ViewGroup vg = (ViewGroup) currentView.getParent();
            if (vg != null) {
                vg.removeView(currentView);
            }
            container.addView(currentView);
            return currentView;
        }

        /**
         * Removes the page view the pager hands back from the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }

}
