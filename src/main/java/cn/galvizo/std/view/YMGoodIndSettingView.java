/*
 * Builds a horizontal indicator bar: a scrollable row of pill tabs, one per indicator in the
 * current list, and a handle at the right end that opens a popup grid for adding and removing
 * indicators from that list. setData supplies the list and the selection and builds the tabs;
 * tapping a tab or calling selectInd moves the highlight and reports it through
 * IndSelectedListener. The popup panel edits the same ArrayList object held in indList, and the
 * bar's own panel listener then re-syncs the tab row and forwards additions, removals and
 * help-page requests to IndActionListener. The stored preference read_dot_status controls a dot on
 * the handle and a badge on the panel's first tab; it is set once a group-1 indicator is toggled
 * in the grid.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ActivityRegistry;
import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.EventTracker;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeStyles;
import cn.galvizo.ThemeUtil;
import cn.galvizo.data.Goods;
import cn.galvizo.level2.AppInitializer;
import cn.galvizo.pf.R;
import cn.galvizo.quote.QuotePopupWindowContainer;
import cn.galvizo.widget.CHorizontalScrollView;

import java.util.ArrayList;

/**
 * 指标面板
 */
public class YMGoodIndSettingView extends LinearLayout {
    /**
     * Handle at the right end of the bar; it opens the popup and shows the arrow direction and the
     * dot.
     */
    IndHandleView handleView;

    /**
     * The popup, its container and the gallery panel are created on the first handle tap and
     * reused by later taps.
     */
    private PopupWindow popupWindow;
    private QuotePopupWindowContainer popupContainer;
    IndGalleryPanel galleryPanel;
    /**
     * Row of pill tabs; each tab's tag is its Goods.IND, which is how selection changes and
     * findViewWithTag lookups find the tab.
     */
    LinearLayout tabContainer;
    private DividerScrollView scrollView;

    /**
     * indListener receives add, remove and help-page events from the popup; selectListener
     * receives each change of the selected indicator.
     */
    IndActionListener indListener;
    IndSelectedListener selectListener;

    /**
     * Theme colors, filled near the end of init and later handed to the tabs, the popup container
     * and the gallery panel.
     */
    private int pillColor, textColor;
    private int tagColor, tabBgColor;
    private int gradientStart, gradientEnd;
    private int panelColor;

    /**
     * Indicators shown as tabs; setData replaces it with the caller's list, and the gallery panel
     * holds this same list object as its visibleInds, so grid toggles add to and remove from it
     * directly.
     */
    ArrayList<Goods.IND> indList = new ArrayList<Goods.IND>();
    /**
     * Currently highlighted indicator, compared against tab tags by identity or isSame.
     */
    Goods.IND selectedInd;

    /**
     * Lets onLayout scroll the selected tab into view once, on the first layout pass only.
     */
    private boolean firstLayout = true;
    /**
     * When true, the panel hides its first tab and opens on index 1, and setData keeps the handle
     * dot hidden.
     */
    private boolean hideFirstTab = false;
    private Context context;

    public YMGoodIndSettingView(Context context) {
        super(context);
        init(context, null);
    }

    public YMGoodIndSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * Builds the view tree: a weighted RelativeLayout holding the horizontal scroller with the tab
     * row centered vertically, then the fixed-width handle; after that it wires the handle's popup
     * logic and loads the theme colors.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;

        // Attribute index 1 gives the handle's width and falls back to WRAP_CONTENT when it is not
        // set.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeStyles.StockThemeStyles.IndSettingsView);
        a.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        int mainPanelHeight = a.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the tab area take all the width the handle leaves.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        RelativeLayout wrap = new RelativeLayout(context);
        tabContainer = new LinearLayout(context);

        // 8dp of side padding and 2dp of vertical padding around the tabs; at density 3 that is 24
        // and 6 pixels.
        int hPadding = (int) (8 * context.getResources().getDisplayMetrics().density);
        int vPadding = (int) (2 * context.getResources().getDisplayMetrics().density);
        tabContainer.setPadding(hPadding, vPadding, hPadding, vPadding);
        scrollView = new DividerScrollView(context);
        // Turns off the over-scroll effect on APIs after FROYO.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        }
        scrollView.setHorizontalScrollBarEnabled(false);

        // WRAP_CONTENT width lets the row grow wider than the scroller, which is what makes it
        // scrollable.
        scrollView.addView(tabContainer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Leaves only the top and bottom edge flags on; dispatchDraw reads only the left and right
        // flags, so neither side line is drawn.
        scrollView.resetEdges();

        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
        wrap.addView(scrollView, rlParam);
        addView(wrap, lp);

        handleView = new IndHandleView(context);
        handleView.setBackgroundColor(tabBgColor);
        handleView.setText("选指标");
        handleView.setGravity(Gravity.CENTER);
        // Handle width is the styled dimension; its height matches the bar.
        LayoutParams handerParam = new LayoutParams(mainPanelHeight, LayoutParams.MATCH_PARENT);
        addView(handleView, handerParam);

        // Each tap shows the popup if it is hidden and points the arrow down; the popup's dismiss
        // listener turns the arrow back up.
        handleView.setOnClickListener(new TrackedClickListener("YMGoodIndSettingView-txvHandler"){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // While the popup is already showing nothing is rebuilt or shown again; only the
                // arrow update below runs.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    final Context context = getContext();
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    if (popupWindow == null) {
                        popupWindow = new PopupWindow(context);
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        popupWindow.setOutsideTouchable(true);
                        // The popup is 80% of the screen width and 180dp tall; a 1080 px wide
                        // screen at density 3 gives 864 x 540 px.
                        popupWindow.setWidth((int) (dm.widthPixels * 0.8f));
                        popupWindow.setHeight((int) (dm.density * 180));
                        // Runs on every dismissal, including touches outside the popup allowed by
                        // setOutsideTouchable, so the arrow resets however the popup closes.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                handleView.setArrowUp();
                                ActivityRegistry.unregister(context);
                            }
                        });
                    }
                    // Anchor, direction and stroke and fill colors are set once; the container
                    // becomes the popup's content and later hosts the gallery panel.
                    if (popupContainer == null) {
                        popupContainer = new QuotePopupWindowContainer(context);
                        popupContainer.setAnchor(v);
                        popupContainer.setDirection(4);
                        popupContainer.setStrokeColor(tagColor);
                        popupContainer.setFillColor(panelColor);
                        popupWindow.setContentView(popupContainer);
                    }

                    // The first open builds the panel over indList and wires its listener; later
                    // opens re-point the panel at the current indList and reset its tab.
                    if (galleryPanel == null) {
                        galleryPanel = new IndGalleryPanel(context, indList);
                        galleryPanel.setTabBackground(tagColor);
                        galleryPanel.setTabHighlight(gradientStart, gradientEnd);
                        // Uses the container's fillet radius as the corner radius of each panel
                        // tab.
                        galleryPanel.setTabAlpha(popupContainer.getFilletRadius());
                        galleryPanel.setTabColors(textColor, pillColor);
                        galleryPanel.setListener(new IndPanelListener() {

                            @Override
                            public void onTabChanged(int tabIndex) {
                                if (indListener != null) {
                                    dismissPopup();
                                    String name, url;
                                    if (tabIndex == 0) {
                                        name = "主力指标";
                                        url = "http://help.example/skills/home/z_4";
                                    } else {
                                        name = "经典指标";
                                        url = "http://help.example/skills/home/z_5";
                                    }
                                    indListener.onOpenPage(name, url);
                                }
                            }

                            @Override
                            public void onIndRemovedFromPanel(Goods.IND ind) {
                                refreshTabs();
                                if (ind == selectedInd) {
                                    int size = indList != null ? indList.size() : 0;
                                    if (size > 0) {
                                        Goods.IND firstInd = indList.get(0);
                                        selectInd(firstInd);
                                    }
                                }
                                if (indListener != null) {
                                    indListener.onIndRemoved(ind);
                                }
                                if (ind.getGroup() == 1 && handleView != null && handleView.dotVisible) {
                                    handleView.setDotVisible(false);
                                }
                            }

                            @Override
                            public void onIndAdded(Goods.IND ind) {
                                refreshTabs();
                                if (indListener != null) {
                                    indListener.onIndSelected(ind);
                                }

                                if (ind.getGroup() == 1 && handleView != null && handleView.dotVisible) {
                                    handleView.setDotVisible(false);
                                }
                            }

                            // Re-syncs the tab row to galleryPanel.visibleInds: existing tab views
                            // are reused by position, new ones are appended when the list grew,
                            // extras are hidden when it shrank, and then exactly one visible tab
                            // is made the selection.
                            private void refreshTabs() {
                                if (tabContainer != null) {
                                    int count = tabContainer.getChildCount();
                                    int inputCount = galleryPanel.visibleInds.size();
                                    // With one or zero indicators left, selection is forced to
                                    // that single indicator or to VMA and reported at once.
                                    if (inputCount <= 1) {
                                        selectedInd = inputCount == 1 ? galleryPanel.visibleInds.get(0) : Goods.IND.VMA;
                                        if (selectListener != null) {
                                            selectListener.onIndChanged(selectedInd);
                                        }
                                    }
                                    SelectedPillTextView selectedView = null;
                                    // Growth case: with 3 tabs and 4 indicators, tabs 0 to 2 are
                                    // rebound and a fourth tab is appended.
                                    if (inputCount > count) {
                                        for (int index = 0; index < inputCount; index++) {
                                            SelectedPillTextView tv;
                                            // The row only ever receives SelectedPillTextView
                                            // children in this class, which this cast relies on.
                                            if (index < count) {
                                                tv = (SelectedPillTextView) tabContainer.getChildAt(index);
                                            } else {
                                                tv = new SelectedPillTextView(getContext());
                                                tv.setTextColor(textColor);
                                                tv.setPillColor(pillColor);
                                                // Same click behavior as the tabs built in setData.
                                                tv.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        View selectedView = tabContainer.findViewWithTag(selectedInd);
                                                        if (selectedView != null) {
                                                            selectedView.setSelected(false);
                                                        }
                                                        selectedInd = (Goods.IND) v.getTag();
                                                        EventTracker.instance.track("YMGoodIndSettingView-" + selectedInd.name);
                                                        v.setSelected(true);
                                                        scrollToView(v);
                                                        if (selectListener != null) {
                                                            selectListener.onIndChanged(selectedInd);
                                                        }
                                                    }
                                                });
                                                LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                                lp.gravity=Gravity.CENTER_VERTICAL;
                                                tabContainer.addView(tv, lp);
                                            }

                                            Goods.IND ind = galleryPanel.visibleInds.get(index);
                                            // Only the tab matching selectedInd is highlighted; a
                                            // stale highlight on a reused tab is cleared.
                                            if (ind.isSame(selectedInd)) {
                                                selectedView = tv;
                                                tv.setSelected(true);
                                                tv.setVisibility(View.VISIBLE);
                                            } else if (tv.isSelected()) {
                                                tv.setSelected(false);
                                            }
                                            tv.setTag(ind);
                                            tv.setText(ind.name);
                                        }
                                    } else {
                                        // Shrink or equal case: with 3 tabs and 2 indicators, tabs
                                        // 0 and 1 are rebound and tab 2 becomes GONE while keeping
                                        // its old tag.
                                        for (int index = 0; index < count; index++) {
                                            TextView tv = (TextView) tabContainer.getChildAt(index);
                                            if (index < inputCount) {
                                                if (tv.getVisibility() != View.VISIBLE) {
                                                    tv.setVisibility(View.VISIBLE);
                                                }
                                                Goods.IND ind = galleryPanel.visibleInds.get(index);
                                                if (ind.isSame(selectedInd)) {
                                                    tv.setSelected(true);
                                                    tv.setVisibility(View.VISIBLE);
                                                } else if (tv.isSelected()) {
                                                    tv.setSelected(false);
                                                }
                                                tv.setTag(ind);
                                                tv.setText(ind.name);
                                            } else {
                                                if (tv.getVisibility() == View.VISIBLE) {
                                                    tv.setVisibility(View.GONE);
                                                }
                                            }
                                            if (tv.isSelected()) {
                                                selectedView = (SelectedPillTextView) tv;
                                            }
                                        }
                                    }
                                    // If no tab ended up selected, clicking the first visible tab
                                    // selects it through its own listener, which also notifies
                                    // selectListener; otherwise the selected tab is scrolled into
                                    // view.
                                    if (selectedView == null) {
                                        int childCount = tabContainer.getChildCount();
                                        for (int i = 0; i < childCount; ++i) {
                                            View childView = tabContainer.getChildAt(i);
                                            if (childView.getVisibility() == View.VISIBLE) {
                                                childView.performClick();
                                                break;
                                            }
                                        }
                                    } else
                                        scrollToView(selectedView);
                                }
                            }
                        });
                        // The panel reaches the screen only through the container, so it is added
                        // after its listener is in place.
                        popupContainer.addView(galleryPanel);
                    } else {
                        // Re-points the panel at the current indList, which setData may have
                        // replaced since the panel was built; refresh then resets it to its first
                        // visible tab.
                        galleryPanel.visibleInds = indList;
                        galleryPanel.refresh();
                    }
                    // The offset from the screen bottom puts the popup's bottom edge at the
                    // handle's top plus the container's bottom padding; screen height 2000, handle
                    // top 1800 and padding 10 give 190, so the popup ends at y 1810.
                    int[] yx = new int[2];
                    v.getLocationOnScreen(yx);
                    int yOffset = dm.heightPixels - yx[1] - popupContainer.getPaddingBottom();
                    popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, yOffset);
                }
                handleView.setArrowDown();
            }
        });


        // Theme colors are read here, after the views exist, and pushed to the handle and the
        // scroller.
        setBackgroundColor(ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_BAR_BACKGROUND));
        pillColor = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_TAB_SELECTED);
        invalidate();
        tagColor = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_POPUP_BORDER);
        textColor = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_TEXT);
        handleView.setTextColor(textColor);
        gradientStart = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_TAB_GRADIENT_START);
        gradientEnd = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_TAB_GRADIENT_END);
        panelColor = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_POPUP_BACKGROUND);
        tabBgColor = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_HANDLER_BACKGROUND);
        handleView.setBackgroundColor(tabBgColor);
        int dividecolor = ThemeUtil.getThemeColor(context, ResIds.UpDownColorKeys.IND_DIVIDER);
        ((DividerScrollView) tabContainer.getParent()).setDividerColor(dividecolor);
    }


    /**
     * Stores the list and the selection, shows the handle dot while read_dot_status is unset and
     * the first tab is shown, and rebuilds all tabs when the count changed. When the count matches
     * the current tab count, the existing tabs keep their tags, text and selection state.
     */
    public void setData(ArrayList<Goods.IND> list, Goods.IND selected, boolean hideFirstTab) {
        this.hideFirstTab = hideFirstTab;
        indList = list;
        selectedInd = selected;

        // Preference 0, the default, means the dot has not been dismissed; the gallery panel
        // writes 1.
        int pref = AppInitializer.getPref(context, "read_dot_status", 0);
        handleView.setDotVisible(pref == 0 && !hideFirstTab);

        int newCount = indList.size();
        int oldCount = tabContainer.getChildCount();
        // Going from 5 to 6 indicators, for example, drops all 5 tabs and creates 6 fresh ones.
        if (oldCount != newCount) {
            tabContainer.removeAllViews();
            tabContainer.removeAllViewsInLayout();
            for (int index = 0; index < newCount; index++) {
                SelectedPillTextView tv;
                tv = new SelectedPillTextView(getContext());
                tv.setTextColor(textColor);
                tv.setPillColor(pillColor);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the previous tab through a tag lookup, which compares tags with
                        // equals, then highlights the tapped tab, scrolls to it and notifies.
                        View selectedView = tabContainer.findViewWithTag(selectedInd);
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedInd = (Goods.IND) v.getTag();
                        EventTracker.instance.track("YMGoodIndSettingView-" + selectedInd.name);
                        v.setSelected(true);
                        scrollToView(v);
                        if (selectListener != null) {
                            selectListener.onIndChanged(selectedInd);
                        }
                    }
                });
                LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity=Gravity.CENTER_VERTICAL;
                tabContainer.addView(tv, lp);

                // Each tab is bound after it is added and is highlighted when it matches the
                // selection passed in.
                Goods.IND ind = indList.get(index);
                if (ind.isSame(selectedInd)) {
                    tv.setSelected(true);
                    tv.setVisibility(View.VISIBLE);
                } else if (tv.isSelected()) {
                    tv.setSelected(false);
                }
                tv.setTag(ind);
                tv.setText(ind.name);
            }
        }
    }

    public void setSelectListener(IndSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * ind must be non-null because isSame is called on it. Returns early when it is already
     * selected; otherwise it finds the tab whose tag is the same object, moves the highlight,
     * scrolls and notifies. An indicator with no tab leaves the selection unchanged.
     */
    public void selectInd(Goods.IND ind) {
        if (ind.isSame(selectedInd) || tabContainer == null) {
            return;
        }
        int count = tabContainer.getChildCount();
        for (int index = 0; index < count; index++) {
            View tv = tabContainer.getChildAt(index);
            Goods.IND value = (Goods.IND) tv.getTag();
            if (value == ind) {
                View deselected = tabContainer.findViewWithTag(selectedInd);
                if (deselected != null) {
                    deselected.setSelected(false);
                }
                selectedInd = ind;
                tv.setSelected(true);
                scrollToView(tv);
                if (selectListener != null) {
                    selectListener.onIndChanged(selectedInd);
                }
                break;
            }
        }
    }

    /**
     * Works in screen coordinates: a tab fully inside the scroller stays put, and one clipped on
     * either side is scrolled so it ends centered. With the scroller at x 0 and width 300 and a
     * tab at x 320 and width 60, the right edge 380 exceeds 300, the target x is (300 - 60) / 2 =
     * 120, so it scrolls by 200 and the tab lands at 120 to 180.
     */
    private void scrollToView(View view) {
        int[] xy0 = new int[2];
        scrollView.getLocationOnScreen(xy0);
        int scrollViewWidth = scrollView.getMeasuredWidth();
        int[] xy1 = new int[2];
        view.getLocationOnScreen(xy1);
        int viewWidth = view.getMeasuredWidth();
        //如果左边超出
        if (xy1[0] < xy0[0]) {
            int x = xy0[0] + (scrollViewWidth - viewWidth) / 2;
            scrollView.smoothScrollBy(xy1[0] - x, 0);
        }
        //如果右边超出
        else if (xy1[0] + viewWidth > xy0[0] + scrollViewWidth) {
            int x = xy0[0] + (scrollViewWidth - viewWidth) / 2;
            scrollView.smoothScrollBy(xy1[0] - x, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (firstLayout) {
            firstLayout = false;
            int count = tabContainer.getChildCount();
            for (int index = 0; index < count; index++) {
                View tv = tabContainer.getChildAt(index);
                Goods.IND value = (Goods.IND) tv.getTag();
                if (value == selectedInd) {
                    scrollToView(tv);
                    break;
                }
            }
        }
    }

    /**
     * Writes the handle's on-screen bounds into the caller's rect.
     */
    public void getHandlerBounds(Rect rect) {
        int[] xy0 = new int[2];
        handleView.getLocationOnScreen(xy0);
        rect.left = xy0[0];
        rect.top = xy0[1];
        rect.right = rect.left + handleView.getWidth();
        rect.bottom = rect.top + handleView.getHeight();
    }

    public void setIndListener(IndActionListener listener) {
        this.indListener = listener;
    }


    /**
     * Receives each change of the highlighted indicator.
     */
    public interface IndSelectedListener {
        void onIndChanged(Goods.IND ind);
    }

    /**
     * Events raised from the popup panel: a removal, an addition reported as onIndSelected, and a
     * request to open a titled page.
     */
    public interface IndActionListener {
        void onIndRemoved(Goods.IND ind);

        void onIndSelected(Goods.IND selectedInd);

        void onOpenPage(String title, String url);
    }

    //指标数据改变通知
    public interface IndPanelListener {
        void onIndAdded(Goods.IND ind);           //新添加了项目

        void onTabChanged(int tabIndex);

        void onIndRemovedFromPanel(Goods.IND val);//取消某项目
    }

    /**
     * Popup content: three tabs choose one of three indicator groups, the grid below lists that
     * group with check marks, and a help view raises onTabChanged. Grid toggles edit visibleInds
     * in place.
     */
    final class IndGalleryPanel extends FrameLayout {

        /**
         * tabZl selects index 0, tabCy index 1 and tabJd index 2 through selectTab.
         */
        private IndGalleryTab tabCy;
        private IndGalleryTab tabJd;
        private IndGalleryTab tabZl;
        private View helpView;
        private LinearLayout tabLayout;
        private GridView gridView;

        private IndPanelListener listener;
        private IndGridAdapter gridAdapter;
        private Context context;

        /**
         * Enum values of group 1, 2 and 3, filled by groupInds.
         */
        private ArrayList<Goods.IND> allInds = new ArrayList<Goods.IND>();
        private ArrayList<Goods.IND> subInds = new ArrayList<Goods.IND>();
        private ArrayList<Goods.IND> thirdInds = new ArrayList<Goods.IND>();
        /**
         * The same list object the bar passes in, so adding or removing here also changes the
         * bar's indList.
         */
        public ArrayList<Goods.IND> visibleInds = new ArrayList<>();

        /**
         * Current group index, 0 to 2, used by currentList and by the help callback.
         */
        private int tabIndex = 0;


        public IndGalleryPanel(Context context, ArrayList<Goods.IND> visibleInds) {
            super(context);
            this.visibleInds = visibleInds;
            this.context = context;

            // Inflates with this panel as root, so the layout's views become its children.
            View panel = LayoutInflater.from(this.context).inflate(R.layout.good_ind_settingview_layout, this);
            groupInds();
            tabLayout = panel.findViewById(R.id.ind_tab_top);
            tabZl = panel.findViewById(R.id.ind_tab_zl);
            // The first tab's badge shows until read_dot_status is written.
            int pref = AppInitializer.getPref(context, "read_dot_status", 0);
            tabZl.setBadgeVisible(pref == 0);

            tabCy = panel.findViewById(R.id.ind_tab_cy);
            tabJd = panel.findViewById(R.id.ind_tab_jd);

            gridView = panel.findViewById(R.id.ind_gridview);
            helpView = panel.findViewById(R.id.ind_help);
            helpView.setOnClickListener(new TrackedClickListener("") {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabChanged(tabIndex);
                    }
                }
            });

            tabCy.setOnClickListener(new TrackedClickListener("YMGoodIndSettingView-ind_tab_cy") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    selectTab(1);
                }
            });
            tabJd.setOnClickListener(new TrackedClickListener("YMGoodIndSettingView-ind_tab_jd") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    selectTab(2);
                }
            });
            tabZl.setOnClickListener(new TrackedClickListener("YMGoodIndSettingView-ind_tab_zl") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    selectTab(0);
                }
            });

            // Tapping an item flips its check: an unchecked item is appended to visibleInds and
            // reported as added, a checked one is removed and reported as removed; VMA and MACD
            // are locked and ignored. listener is called without a null check, so it must be set
            // before any tap.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    IndGridAdapter.GridItemHolder holder = (IndGridAdapter.GridItemHolder) view.getTag();
                    if (gridAdapter != null) {
                        // toHide ends up true when the item was unchecked, that is, when it is
                        // being added.
                        boolean toHide = holder.checked;
                        toHide = !toHide;
                        Goods.IND item = gridAdapter.itemAt(position);

                        if (item.isSame(Goods.IND.VMA) ||
                                item.isSame(Goods.IND.MACD)) {
                            return;
                        }
                        if (toHide) {
                            visibleInds.add(item);
                            listener.onIndAdded(item);
                        } else {
                            visibleInds.remove(item);
                            listener.onIndRemovedFromPanel(item);
                        }
                        // Flags are rebuilt from the edited list so the grid shows the new check
                        // state.
                        gridAdapter.updateSelection(visibleInds);
                        // The first toggle of a group-1 item hides the badge and stores
                        // read_dot_status as 1, which also keeps the handle dot off in later
                        // setData calls.
                        if (item.getGroup() == 1 && tabZl != null && tabZl.badgeVisible) {
                            tabZl.setBadgeVisible(false);
                            AppInitializer.putPref(IndGalleryPanel.this.context, "read_dot_status", 1);
                        }
                    }
                }
            });

            // The adapter starts over the current group's list with flags taken from visibleInds.
            if (gridAdapter == null) {
                gridAdapter = new IndGridAdapter(this.context, currentList());
                gridAdapter.updateSelection(visibleInds);
                gridView.setAdapter(gridAdapter);
            } else {
                gridAdapter.notifyDataSetChanged();
            }
            refresh();
        }


        /**
         * Sorts every Goods.IND value into its group list by getGroup; a value with any other
         * group appears in no tab.
         */
        private void groupInds() {
            allInds.clear();
            subInds.clear();
            thirdInds.clear();
            for (Goods.IND ind : Goods.IND.values()) {
                if (1 == ind.getGroup()) {
                    allInds.add(ind);
                } else if (2 == ind.getGroup()) {
                    subInds.add(ind);
                } else if (3 == ind.getGroup()) {
                    thirdInds.add(ind);
                }
            }
        }

        public void setListener(IndPanelListener listener) {
            this.listener = listener;
        }


        /**
         * Resets the panel to its first visible tab: index 1 when the first tab is hidden,
         * otherwise 0.
         */
        public void refresh() {
            if (hideFirstTab) {
                tabZl.setVisibility(View.GONE);
                selectTab(1);
            } else {
                tabZl.setVisibility(View.VISIBLE);
                selectTab(0);
            }
        }

        /**
         * Highlights the tabLayout child at position tag, hides the help view for index 1 only,
         * and swaps the grid to that group's list. Every tabLayout child is cast to IndGalleryTab.
         */
        private void selectTab(int tag) {
            tabIndex = tag;
            int selected = tabIndex;
            int count = tabLayout.getChildCount();
            for (int index = 0; index < count; index++) {
                IndGalleryTab tab = (IndGalleryTab) tabLayout.getChildAt(index);
                if (selected == index) {
                    tab.setSelected(true);
                } else {
                    tab.setSelected(false);
                }
            }
            if (tabIndex == 1) {
                helpView.setVisibility(View.GONE);
            } else {
                helpView.setVisibility(View.VISIBLE);
            }

            gridAdapter.setItems(currentList());
            gridAdapter.notifyDataSetChanged();
        }

        /**
         * Sets each tab's corner radius from the given value.
         */
        public void setTabAlpha(float alpha) {
            int count = tabLayout.getChildCount();
            for (int index = 0; index < count; index++) {
                IndGalleryTab tab = (IndGalleryTab) tabLayout.getChildAt(index);
                tab.setCornerRadius(alpha);
            }
        }

        /**
         * Sets the start and end colors of each tab's background.
         */
        public void setTabHighlight(int start, int end) {
            int count = tabLayout.getChildCount();
            for (int index = 0; index < count; index++) {
                IndGalleryTab tab = (IndGalleryTab) tabLayout.getChildAt(index);
                tab.setTabBackgroundColors(start, end);
            }
        }

        /**
         * Sets each tab's border color.
         */
        public void setTabBackground(int color) {
            int count = tabLayout.getChildCount();
            for (int index = 0; index < count; index++) {
                IndGalleryTab tab = (IndGalleryTab) tabLayout.getChildAt(index);
                tab.setBorderColor(color);
            }
        }

        /**
         * Sets the tab text colors; the selected color is also used for the help text.
         */
        public void setTabColors(int back, int selectedBack) {
            int count = tabLayout.getChildCount();
            for (int index = 0; index < count; index++) {
                IndGalleryTab tab = (IndGalleryTab) tabLayout.getChildAt(index);
                tab.setTabTextColors(back, selectedBack);
            }
            if (helpView != null) {
                TextView help = helpView.findViewById(R.id.ind_help_text);
                help.setTextColor(selectedBack);
            }
        }

        /**
         * Maps tabIndex to its group list; any other index falls back to allInds.
         */
        private ArrayList<Goods.IND> currentList() {
            ArrayList<Goods.IND> data = null;
            switch (tabIndex) {
                case 0:
                    data = allInds;
                    break;
                case 1:
                    data = subInds;
                    break;
                case 2:
                    data = thirdInds;
                    break;
                default:
                    data = allInds;
            }
            return data;
        }


        /**
         * Grid adapter over one group list; selectedFlags caches, per position, whether that item
         * is in visibleInds.
         */
        final class IndGridAdapter extends BaseAdapter {
            private Context context;
            private ArrayList<Goods.IND> items;
            private boolean[] selectedFlags;

            private int checkedDrawable;
            private int uncheckedDrawable;
            private int lockedDrawable;

            public IndGridAdapter(Context context, ArrayList<Goods.IND> items) {
                this.context = context;
                this.items = items;
                checkedDrawable = ThemeUtil.getThemeResource(ResIds.UpDownColorKeys.IND_CHECKED);
                uncheckedDrawable = ThemeUtil.getThemeResource(ResIds.UpDownColorKeys.IND_UNCHECKED);
                lockedDrawable = ThemeUtil.getThemeResource(ResIds.UpDownColorKeys.IND_LOCKED);
            }

            /**
             * Recomputes the flags at once so selectedFlags matches the new list's size before
             * getView reads it.
             */
            public void setItems(ArrayList<Goods.IND> items) {
                this.items = items;
                updateSelection(visibleInds);
            }

            @Override
            public int getCount() {
                return items.size();
            }

            public Goods.IND itemAt(int position) {
                return items.get(position);
            }

            /**
             * Flag i is true when items[i] is the same object as some entry of visibles; items [A,
             * B, C] with visibles [C, A] give [true, false, true]. A null visibles leaves the
             * flags untouched, and an empty items list keeps the previous array.
             */
            public void updateSelection(ArrayList<Goods.IND> visibles) {
                if (visibles != null) {
                    int visibleCount = visibles.size();
                    int count = this.getCount();
                    if (count > 0) {
                        selectedFlags = new boolean[count];
                    }
                    for (int index = 0; index < count; index++) {
                        if (visibleCount > 0) {
                            Goods.IND item = itemAt(index);
                            boolean selected = false;
                            for (int vIndex = 0; vIndex < visibleCount; vIndex++) {
                                if (item == visibles.get(vIndex)) {
                                    selected = true;
                                    break;
                                }
                            }
                            selectedFlags[index] = selected;
                        } else {
                            selectedFlags[index] = false;
                        }
                    }
                    this.notifyDataSetChanged();
                }
            }

            @Override
            public Object getItem(int position) {
                return itemAt(position);
            }

            @Override
            public long getItemId(int position) {
                // Uses the indicator's id field as the row id.
                return items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GridItemHolder holder;
                if (convertView == null) {
                    holder = new GridItemHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.ind_settings_grid_item, null);
                    holder.nameView = convertView.findViewById(R.id.ind_name);
                    holder.checkView = convertView.findViewById(R.id.ind_check);
                    convertView.setTag(holder);
                } else {
                    holder = (GridItemHolder) convertView.getTag();
                }
                Goods.IND ind = itemAt(position);
                holder.nameView.setText(ind.name);

                holder.nameView.setTextColor(textColor);

                if (ind.isSame(Goods.IND.VMA) ||
                        ind.isSame(Goods.IND.MACD)) {
                    holder.checkView.setImageResource(lockedDrawable);
                } else {
                    holder.checked = selectedFlags[position];
                    if (holder.checked) {
                        holder.checkView.setImageResource(checkedDrawable);
                    } else {
                        holder.checkView.setImageResource(uncheckedDrawable);
                    }
                }
                return convertView;
            }

            /**
             * Per-row view cache stored as the row's tag; checked is read by the grid click
             * listener.
             */
            private final class GridItemHolder {
                TextView nameView;
                ImageView checkView;
                boolean checked = false;
            }
        }
    }


    /**
     * Tab label that draws a filled pill behind its text when selected and switches its text to
     * white.
     */
    private final class SelectedPillTextView extends TextView {
        private int textColorNormal = 0;
        private int pillColor = 0;
        private Path pillPath = new Path();
        private Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF leftRect = new RectF();
        private RectF rightRect = new RectF();

        public SelectedPillTextView(Context context) {
            super(context);
            pillPaint.setStyle(Paint.Style.FILL);
            this.setTextSize(12);
            this.setGravity(Gravity.CENTER);
            // Padding is 8dp on the sides and 4dp top and bottom; setTextSize(12) is in sp.
            int dp4 = (int) (4 * getResources().getDisplayMetrics().density);
            setPadding(dp4 * 2, dp4, dp4 * 2, dp4);
        }

        /**
         * Remembers the normal color so deselecting can restore it; while selected the text stays
         * white.
         */
        @Override
        public void setTextColor(int color) {
            textColorNormal = color;
            if (isSelected()) {
                super.setTextColor(Color.WHITE);
            } else {
                super.setTextColor(color);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            if (selected) {
                super.setTextColor(Color.WHITE);
            } else {
                super.setTextColor(textColorNormal);
            }
            super.setSelected(selected);
        }

        public void setPillColor(int pillColor) {
            this.pillColor = pillColor;
            pillPaint.setColor(this.pillColor);
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int viewHeight = getMeasuredHeight();
            int viewWidth = getMeasuredWidth();
            int pt = getPaddingTop();
            int pb = getPaddingBottom();
            leftRect.left = 0;
            leftRect.top = pt / 2;
            leftRect.right = viewHeight - (pt + pb) / 2 - 1;
            leftRect.bottom = viewHeight - 1 - pb / 2;

            rightRect.left = viewWidth - 1 - (viewHeight - (pt + pb) / 2 - 1);
            rightRect.top = pt / 2;
            rightRect.right = viewWidth - 1;
            rightRect.bottom = viewHeight - 1 - pb / 2;
            setMeasuredDimension(viewWidth, viewHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (isSelected()) {
                int pt = getPaddingTop();
                int pb = getPaddingBottom();
                int viewWidth = getMeasuredWidth();
                int viewHeight = getMeasuredHeight();
                pillPath.reset();
                pillPath.moveTo(viewWidth - 1 - (viewHeight - (pt + pb) / 2 - 1), pt / 2);
                pillPath.arcTo(rightRect, 270, 180);
                pillPath.lineTo(viewHeight - (pt + pb) / 2 - 1, viewHeight - 1 - pb / 2);
                pillPath.arcTo(leftRect, 90, 180);
                pillPath.close();
                canvas.drawPath(pillPath, pillPaint);
            }
            super.onDraw(canvas);
        }
    }


    /**
     * Horizontal scroller that can draw 1 px vertical lines at its left and right edges, beneath
     * its children.
     */
    private static final class DividerScrollView extends CHorizontalScrollView {

        private int dividerColor = 0;
        private Paint dividerPaint;
        private boolean showLeftEdge = true;
        private boolean showTopEdge = true;
        private boolean showRightEdge = true;
        private boolean showBottomEdge = true;

        public DividerScrollView(Context context) {
            super(context);
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setStrokeWidth(1);
        }

        public void setDividerColor(int color) {
            this.dividerColor = color;
            invalidate();
        }

        /**
         * Keeps only the top and bottom flags set; dispatchDraw reads only the left and right
         * ones.
         */
        public void resetEdges() {
            showLeftEdge = false;
            showTopEdge = true;
            showRightEdge = false;
            showBottomEdge = true;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // A fully transparent color, including the default 0, skips the lines.
            if (Color.alpha(dividerColor) > 0) {
                int w = getMeasuredWidth();
                int h = getMeasuredHeight();
                dividerPaint.setColor(dividerColor);
                if (showLeftEdge) {
                    canvas.drawLine(0, 0, 0, h - 1, dividerPaint);
                }
                if (showRightEdge) {
                    canvas.drawLine(w - 1, 0, w - 1, h - 1, dividerPaint);
                }
            }
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Handle label: draws an arrow after its text, up while the popup is closed and down while it
     * is open, and can draw a dot near its top-right corner.
     */
    final class IndHandleView extends TextView {
        private boolean arrowUp = true;
        private Drawable arrowUpDrawable;
        private Drawable arrowDownDrawable;
        private DotIndicator dotIndicator;
        boolean dotVisible = false;

        public IndHandleView(Context context) {
            super(context);
            dotIndicator = new DotIndicator();
            arrowUpDrawable = getResources().getDrawable(R.drawable.quote_icon_ind_handler_up);
            arrowDownDrawable = getResources().getDrawable(R.drawable.quote_icon_ind_handler_down);
            float dp = getResources().getDisplayMetrics().density;
            // Dot offsets: 4dp in from the right edge and 8dp down from the top, measured to the
            // circle's edge.
            dotIndicator.setOffset(4 * dp, 8 * dp);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            dotIndicator.attach(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            dotIndicator.detach();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Layout layout = getLayout();
            float textWidth = layout.getLineRight(0);
            float offsetX = 2 * getResources().getDisplayMetrics().density + textWidth;
            Drawable draw = arrowUp ? arrowUpDrawable : arrowDownDrawable;
            int arrowHeight = draw.getIntrinsicHeight();
            int arrowWidth = draw.getIntrinsicWidth();
            int handlerHeight = getMeasuredHeight();
            draw.setBounds((int) (offsetX), (handlerHeight - arrowHeight) / 2,
                    (int) (offsetX + arrowWidth), (arrowHeight + handlerHeight) / 2);
            draw.draw(canvas);
            if (dotVisible) {
                dotIndicator.draw(canvas);
            }
        }

        /**
         * Invalidates only when the direction actually changes.
         */
        final void setArrowUp() {
            if (!arrowUp) {
                arrowUp = true;
                invalidate();
            }
        }

        final void setArrowDown() {
            if (arrowUp) {
                arrowUp = false;
                invalidate();
            }
        }

        /**
         * postInvalidate lets this be called from a non-UI thread.
         */
        final void setDotVisible(boolean visible) {
            dotVisible = visible;
            postInvalidate();
        }
    }


    /**
     * Draws a small filled circle near an anchor view's top-right corner.
     */
    public static final class DotIndicator {

        private Paint dotPaint;
        private float radius;
        private float offsetX;
        private float offsetY;
        private View anchorView;
        private Context context;

        public DotIndicator() {
            dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * The radius is 3dp at the anchor's display density; the color is a fixed opaque value.
         */
        public final void attach(View view) {
            anchorView = view;
            context = view.getContext();
            radius = 3 * context.getResources().getDisplayMetrics().density;
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(0xFFF5280A);
        }

        public final void detach() {
            anchorView = null;
            context = null;
        }

        /**
         * The center is offsetX plus radius in from the right and offsetY plus radius down; width
         * 100, density 2 and offsets 8 and 16 give radius 6 and center 86,22.
         */
        public final void draw(Canvas canvas) {
            if (anchorView == null) {
                return;
            }
            int width = anchorView.getMeasuredWidth();
            canvas.drawCircle(width - offsetX - radius, offsetY + radius, radius, dotPaint);
        }

        /**
         * Offsets are in pixels and measured to the circle's edge.
         */
        public final void setOffset(float offsetX, float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
