/*
 * Builds a horizontal tab menu of quote pages (ITEM values) inside a parent group, and optionally
 * mirrors it in a secondary group. When a tab is chosen, it switches the bound ViewFlipper to the
 * matching page and notifies an ItemSelectListener. setItemsAndMode must run before
 * refreshSelection, because it builds the scroll view → LinearLayout → tab hierarchy that the
 * later methods reach through getChildAt(0).getChildAt(0). In K-line mode only visibleCount tabs
 * exist, and the last one doubles as an expand tab that opens a popup of overflow items. Picking
 * an overflow item swaps it into items[visibleCount-1] and relabels that tab. The selectedItem
 * field is shared by the click listeners, selectItem and refreshSelection, which compare ids
 * against it to skip re-selecting the current item.
 */
package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.data.Goods;
import cn.galvizo.quote.QuotePopupWindowContainer;
import cn.galvizo.std.view.QuoteMenuItemText;
import cn.galvizo.std.view.QuoteMenuScrollView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * 横向控件
 */
public final class CtrlQuoteVF {
    /**
     * Each constant pairs a display label with an int id; the code compares ids rather than
     * constants, and showItemPage matches the id's decimal string against flipper child tags. The
     * period entries reuse the label and id of the matching Goods.PERIOD.
     */
    public enum ITEM {
        NEWS("看点", 140013),
        GG("公告", 140014),
        YB("研报", 140015),
        ZJ("资金", 140016),
        DIAGNOSE("诊股", 140017),
        CW("财务", 140018),
        GD("股东", 140019),
        F10("简况(F10)", 140020),

        PK("盘口", 140001),
        LH("龙虎", 140002),
        SD("十档", 140003),
        FS(Goods.PERIOD.FS.name, Goods.PERIOD.FS.id),
        FS5Day(Goods.PERIOD.FS5Day.name, Goods.PERIOD.FS5Day.id),
        Kline_day(Goods.PERIOD.Kline_day.name, Goods.PERIOD.Kline_day.id),
        Kline_week(Goods.PERIOD.Kline_week.name, Goods.PERIOD.Kline_week.id),
        Kline_h(Goods.PERIOD.Kline_h.name, Goods.PERIOD.Kline_h.id),
        Kline_30min(Goods.PERIOD.Kline_30min.name, Goods.PERIOD.Kline_30min.id),
        Kline_5min(Goods.PERIOD.Kline_5min.name, Goods.PERIOD.Kline_5min.id),
        Kline_15min(Goods.PERIOD.Kline_15min.name, Goods.PERIOD.Kline_15min.id),
        Kline_month(Goods.PERIOD.Kline_month.name, Goods.PERIOD.Kline_month.id),
        Kline_min(Goods.PERIOD.Kline_min.name, Goods.PERIOD.Kline_min.id);

        public int id;
        public String name;

        private ITEM(String name, int id) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * TYPE_KLINE builds only visibleCount tabs plus the expand popup; the other modes build one
     * tab per item with width based on visibleCount + 0.5, and TYPE_INFO also auto-scrolls to keep
     * the selected tab visible.
     */
    public enum DISP_MODE {
        TYPE_FS, // fs: 分时行情
        TYPE_KLINE, // kline: K线行情
        TYPE_INFO, // info: 资讯
    }

    private Context context;

    /**
     * May be null, in which case showItemPage skips page switching and only reorders and notifies.
     */
    private ViewFlipper flipper; // 绑定主viewflipper

    private QuoteMenuScrollView primaryScroll;
    private ViewGroup primaryGroup;

    private QuoteMenuScrollView secondaryScroll;
    private ViewGroup secondaryGroup;

    /**
     * Optional; made clickable in the constructor and added to a group right after its scroll
     * view, so it is drawn above the menu.
     */
    private View clickmaskView;

    /**
     * Created lazily on the first expand-tab click and reused afterwards; updateLabels rewrites
     * its rows in place.
     */
    private PopupWindow popupWindow;

    // menu完整项目
    private ITEM[] items;

    // 对外开放的选中事件
    private ItemSelectListener itemListener;

    // mode
    private DISP_MODE dispMode;

    /**
     * In K-line mode, the number of tabs built; items from index visibleCount-1 onward share the
     * last tab and the popup.
     */
    private int visibleCount;

    // 当前选择项
    private ITEM selectedItem;

    public CtrlQuoteVF(ViewGroup parent) {
        this(parent, null);
    }

    public CtrlQuoteVF(ViewGroup parent, ViewFlipper vfKLine) {
        this(parent, vfKLine, null);
    }

    /**
     * The parent becomes the primary group; its menu is built later by setItemsAndMode, and only
     * if the parent has no children yet.
     */
    public CtrlQuoteVF(ViewGroup parent, ViewFlipper vfKLine, View clickmaskView) {
        super();
        this.primaryGroup = parent;
        this.flipper = vfKLine;
        this.context = parent.getContext();
        this.clickmaskView = clickmaskView;
        if (this.clickmaskView != null) {
            this.clickmaskView.setClickable(true);
        }
    }

    /**
     * 默认为K线风格
     */
    public void setItems(ITEM[] items, int visibleCount) {
        setItemsAndMode(items, visibleCount, DISP_MODE.TYPE_KLINE);
    }

    /**
     * Stores the configuration and builds a menu only in groups that are still empty, so a second
     * call with new items does not rebuild anything; refreshSelection then relabels the existing
     * tabs. The secondary menu is built only if setSecondaryGroup was called first.
     */
    public void setItemsAndMode(ITEM[] items, int visibleCount, DISP_MODE mode) {
        this.items = items;
        this.visibleCount = visibleCount;
        this.dispMode = mode;
        if (primaryGroup.getChildCount() == 0) {
            this.primaryScroll = buildMenuScroll(primaryGroup, primaryClickListener);
            // Each scroll view copies the other's offset, so the two menus stay aligned; the null
            // check covers the time before the secondary menu exists.
            primaryScroll.setOnScrollChangedListener(new QuoteMenuScrollView.OnScrollChangedListener() {
                @Override
                public void onScrolled(int l, int t) {
                    if (secondaryScroll != null) {
                        secondaryScroll.scrollTo(l, t);
                    }
                }
            });

        }

        if (secondaryGroup != null) {
            if (secondaryGroup.getChildCount() == 0) {
                this.secondaryScroll = buildMenuScroll(secondaryGroup, secondaryClickListener);
                secondaryScroll.setOnScrollChangedListener(new QuoteMenuScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrolled(int l, int t) {
                        if (primaryScroll != null) {
                            primaryScroll.scrollTo(l, t);
                        }
                    }
                });
            }
        }
    }

    /**
     * The nesting parent → QuoteMenuScrollView → horizontal LinearLayout → tabs is what
     * updateMenuItems, setSelectedIndex and updateLabels later walk with getChildAt(0); both
     * levels are 35dp high.
     */
    private QuoteMenuScrollView buildMenuScroll(ViewGroup parent, View.OnClickListener clickListener) {
        final QuoteMenuScrollView scroll = new QuoteMenuScrollView(context);
        scroll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DeviceUtil
                .getInstance().dp2px(context, 35)));
        scroll.setHorizontalScrollBarEnabled(false);
        parent.addView(scroll);
        final LinearLayout menu = new LinearLayout(context);
        menu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil
                .getInstance().dp2px(context, 35)));
        menu.setOrientation(LinearLayout.HORIZONTAL);

        scroll.addView(menu);

        setupMenuItems(menu, clickListener);
        if (clickmaskView != null) {
            parent.addView(clickmaskView);
        }
        return scroll;
    }

    /**
     * Example: 10 items with visibleCount 5 in K-line mode gives tabs for items[0..4], and tab 4
     * becomes the expand tab; other modes add all 10 tabs and rely on horizontal scrolling.
     */
    private void setupMenuItems(ViewGroup menu, View.OnClickListener clickListener) {

        if (DISP_MODE.TYPE_KLINE == dispMode) {
            for (int i = 0; i < visibleCount && ListUtils.isValidIndex(items, i); i++) {
                final ITEM obj = items[i];
                TextView tv = createMenuItem(obj, clickListener, createItemLayoutParams());
                menu.addView(tv);
            }

            // 展开更多
            if (items.length > visibleCount) {
                setupExpandItem(menu);
            }
        } else {
            for (ITEM item : items) {
                menu.addView(createMenuItem(item, clickListener, createItemLayoutParams()));
            }
        }

    }

    /**
     * 处理展开item, 仅仅处理K线形式的展开视图
     */
    private void setupExpandItem(final ViewGroup menu) {
        // The last tab built is the expand tab; this listener replaces the one set in
        // createMenuItem, so its clicks go through here rather than straight to
        // primaryClickListener.
        final QuoteMenuItemText tv = (QuoteMenuItemText) menu.getChildAt(menu.getChildCount() - 1);
        tv.setShowExpandIcon(true);
        tv.setOnClickListener(new ClickTracker.TrackedClickListener("CtrlQuoteVF-lastTv") {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                // Set by the popup's touch interceptor when a tap lands on this tab while the
                // popup is open; swallowing one click here stops that tap from reopening the popup
                // it just closed.
                if (suppressClick) {
                    suppressClick = false;
                    return;
                }

                // The popup content is built once, from the overflow items as they stand at the
                // first click; later changes reach it only through updateLabels.
                if (popupWindow == null) {
                    LinearLayout expandLayout = new LinearLayout(context);
                    expandLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    expandLayout.setOrientation(LinearLayout.VERTICAL);

                    // Rows cover items[visibleCount-1] to the end, except the item the tab
                    // currently shows. Example: with 10 items, visibleCount 5 and the tab showing
                    // items[4], the rows are items[5..9]. Row clicks go to primaryClickListener.
                    for (int i = visibleCount - 1; i < items.length; i++) {
                        ITEM obj = items[i];
                        ITEM obj2 = (ITEM) tv.getTag();
                        // 过滤已选项
                        if (obj.id != obj2.id) {
                            final TextView tv = createMenuItem(obj, primaryClickListener, createItemLayoutParams());
                            expandLayout.addView(tv);
                        }
                    }

                    QuotePopupWindowContainer jlpContainer = new QuotePopupWindowContainer(context);
                    jlpContainer.setDirection(2);
                    jlpContainer.setFillColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.POPUP_FILL_COLOR));
                    jlpContainer.setStrokeColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.POPUP_STROKE_COLOR));
                    jlpContainer.setAnchor(tv);
                    jlpContainer.addView(expandLayout);

                    // The popup width matches the expand tab's measured width, so the list lines
                    // up under it.
                    popupWindow = new PopupWindow(jlpContainer, tv.getMeasuredWidth(),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    // Converts the popup-relative touch to screen coordinates by adding the
                    // popup's screen origin, then tests it against the expand tab's screen
                    // rectangle. A hit closes the popup, consumes the event and arms
                    // suppressClick.
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int[] menuLoc = new int[2];
                            tv.getLocationOnScreen(menuLoc);
                            int[] window = new int[2];
                            v.getLocationOnScreen(window);

                            Rect rect = new Rect();
                            rect.left = menuLoc[0];
                            rect.top = menuLoc[1];
                            rect.right = rect.left + tv.getMeasuredWidth();
                            rect.bottom = rect.top + tv.getMeasuredHeight();

                            int touchX = ((int) event.getX()) + window[0];
                            int touchY = ((int) event.getY()) + window[1];
                            if (rect.contains(touchX, touchY)) {
                                popupWindow.dismiss();
                                suppressClick = true;
                                return true;
                            }
                            return false;
                        }
                    });
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                }

                // Acts as a toggle. The list opens only while the expand tab is selected, so a
                // first tap on an unselected expand tab selects its item, and a later tap opens
                // the list.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (tv.isSelected()) {
                        popupWindow.showAsDropDown(tv);
                    }
                }

                // The tag holds the item the tab currently shows; selectItem returns at once if
                // that item is already selected.
                Object tag = v.getTag();
                if (tag instanceof ITEM) {
                    ITEM key = (ITEM) tag;
                    Analytics.track("CtrlQuoteVF-" + key.name(), "");
                    selectItem(primaryGroup, key, true);
                }
            }
        });
        tv.postInvalidate();
    }

    /**
     * Shared between the touch interceptor, which sets it, and the expand-tab click, which clears
     * it.
     */
    boolean suppressClick;

    /**
     * 刷新选择切项
     */
    public void refreshSelection(int selectedIndex, boolean anim) {
        updateMenuItems(primaryGroup, primaryClickListener);
        if (secondaryGroup != null) {
            if (secondaryGroup.getChildCount() != 0) {
                updateMenuItems(secondaryGroup, secondaryClickListener);
            }
        }

        // 更新选择项
        if (ListUtils.isEmpty(items)) {
            return;
        }

        ITEM selectedObj = null;
        if (selectedItem != null) {
            for (ITEM obj : items) {
                if (obj.id == selectedItem.id) {
                    selectedObj = obj;
                    break;
                }
            }

            // 如果未找到选中项 则使用默认切项
            if (selectedObj == null) {
                if (ListUtils.isValidIndex(items, selectedIndex)) {
                    selectedObj = items[selectedIndex];
                } else {
                    selectedObj = items[0];
                }
            }
            // Cleared so that selectItem does not treat the chosen item as already selected and
            // return early.
            selectedItem = null;
        } else {
            if (ListUtils.isValidIndex(items, selectedIndex)) {
                // 未指定切项 则按照传入的索引
                selectedObj = items[selectedIndex];
            } else {
                // 默认第一项
                selectedObj = items[0];
            }

        }
        selectItem(primaryGroup, selectedObj, anim);

        if (secondaryGroup != null) {
            if (secondaryGroup.getChildCount() != 0) {
                // Cleared again because the primary selectItem just set it; animation and listener
                // notification are turned off while the secondary group is hidden.
                selectedItem = null;
                anim = secondaryGroup.getVisibility() == View.VISIBLE ? anim : false;
                selectItem(secondaryGroup, selectedObj, anim);
            }
        }
    }

    /**
     * Rewrites each existing tab with items[i] and hides tabs beyond items.length. Non-K-line
     * modes then append tabs for any extra items; K-line mode appends none and re-attaches the
     * expand handler to the last tab instead.
     */
    private void updateMenuItems(ViewGroup parent, View.OnClickListener clickListener) {
        ViewGroup vg = (ViewGroup) parent.getChildAt(0);
        ViewGroup groupMenu = (ViewGroup) vg.getChildAt(0);

        int labelMenuCount = groupMenu.getChildCount();
        for (int i = 0; i < labelMenuCount; i++) {
            TextView tv = (TextView) groupMenu.getChildAt(i);
            if (ListUtils.isValidIndex(items, i)) {
                ITEM obj = items[i];
                tv.setText(obj.name);
                tv.setTag(obj);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }

        // Widths are recomputed because they depend on the new item count.
        for (int i = 0; i < labelMenuCount; i++) {
            ((TextView) groupMenu.getChildAt(i)).setLayoutParams(createItemLayoutParams());
        }

        if (items.length > labelMenuCount && DISP_MODE.TYPE_KLINE != dispMode) {
            for (int i = labelMenuCount; i < items.length; i++) {
                ITEM obj = items[i];
                final TextView tv = createMenuItem(obj, clickListener, createItemLayoutParams());
                groupMenu.addView(tv);
            }
        }

        if (DISP_MODE.TYPE_KLINE == dispMode && items.length > visibleCount) {
            // 展开更多
            setupExpandItem(groupMenu);
        }

    }

    /**
     * Ignores clicks on the current selection or on items not in items. Otherwise it marks both
     * menus, shows the page with notification, and relabels the expand tab in K-line mode.
     * Example: clicking items[7] with visibleCount 5 selects the last tab; showItemPage swaps
     * items[4] and items[7]; updateLabels then puts that item's label on the last tab.
     */
    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickedItem) {
            ITEM selectObj = (ITEM) clickedItem.getTag();
            // 如果已经选中 直接返回
            if (selectedItem != null && selectObj.id == selectedItem.id) {
                return;
            }

            int selectedIndex = indexOfItem(selectObj);
            if (selectedIndex == -1) {
                return;
            } else {
                selectedItem = selectObj;
                Analytics.track("CtrlQuoteVF-" + selectObj.name(), "");
                setSelectedIndex(primaryGroup, selectedIndex);
                if (secondaryGroup != null && secondaryGroup.getChildCount() != 0) {
                    setSelectedIndex(secondaryGroup, selectedIndex);
                }
                showItemPage(selectObj, true);
                if (DISP_MODE.TYPE_KLINE == dispMode) {
                    // 刷新折叠项目
                    updateLabels(selectObj);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    };

    /**
     * Mirrors primaryClickListener for the bottom menu but skips relabeling and popup dismissal;
     * the secondary menu is marked before the primary one.
     */
    private View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickedItem) {
            ITEM selectObj = (ITEM) clickedItem.getTag();
            // 如果已经选中 直接返回
            if (selectedItem != null && selectObj.id == selectedItem.id) {
                return;
            }

            int selectedIndex = indexOfItem(selectObj);
            if (selectedIndex == -1) {
                return;
            } else {
                selectedItem = selectObj;
                Analytics.track("CtrlQuoteVF-" + selectObj.name(), "");
                setSelectedIndex(secondaryGroup, selectedIndex);
                setSelectedIndex(primaryGroup, selectedIndex);
                showItemPage(selectObj, true);
            }
        }
    };

    /**
     * Each tab is centered 15sp text in the theme's menu colour. Its tag holds the ITEM that the
     * click handlers and updateLabels read back, and a null listener makes clicks do nothing.
     */
    private TextView createMenuItem(ITEM obj, final View.OnClickListener clickListener, ViewGroup.LayoutParams params) {
        QuoteMenuItemText tv = new QuoteMenuItemText(context);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setText(obj.name);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.MENU_TEXT_COLOR));
        tv.setTag(obj);
        tv.setOnClickListener(new ClickTracker.TrackedClickListener("CtrlQuoteVF-tv") {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        return tv;
    }

    /**
     * If all items fit, the screen width is split evenly between them; otherwise it is divided by
     * visibleCount in K-line mode or by visibleCount + 0.5 elsewhere, leaving a half tab visible
     * at the edge. Example: on a 1080px screen with 8 items and visibleCount 5, K-line gives 216px
     * and other modes 196px; with 3 items each tab is 360px.
     */
    private ViewGroup.LayoutParams createItemLayoutParams() {
        float width = DISP_MODE.TYPE_KLINE == dispMode ? visibleCount : visibleCount + 0.5f;
        int screenWidth = DeviceUtil.getInstance().getScreenWidth();
        int itemWidth = 0;
        if (items.length <= visibleCount) {
            itemWidth = screenWidth / items.length;
        } else {
            itemWidth = (int) ((float) screenWidth / width);
        }
        int itemHeight = DeviceUtil.getInstance().dp2px(context, 35);
        return new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }

    /**
     * Like primaryClickListener but acts on one given group; anim is passed on as showItemPage's
     * notify flag, so false selects silently.
     */
    private void selectItem(ViewGroup parent, ITEM obj, boolean anim) {
        // 如果已经选中 直接返回
        if (this.selectedItem != null && obj.id == selectedItem.id) {
            return;
        }

        int selectedIndex = indexOfItem(obj);
        if (selectedIndex == -1) {
            return;
        } else {
            this.selectedItem = obj;
            setSelectedIndex(parent, selectedIndex);
            showItemPage(obj, anim);
            if (DISP_MODE.TYPE_KLINE == dispMode) {
                updateLabels(obj);
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 查找item在数组中的index
     *
     * @return -1 if not found
     */
    private int indexOfItem(ITEM compareObj) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].id == compareObj.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 切换到相应的视图
     */
    private void showItemPage(ITEM obj, boolean isNeedListener) {
        // 内部viewflipper
        if (flipper != null) {
            for (int i = 0; i < flipper.getChildCount(); i++) {
                String tag = (String) flipper.getChildAt(i).getTag();
                if (("" + obj.id).equals(tag)) {
                    flipper.setDisplayedChild(i);
                    break;
                } else if ("klines".equals(tag) || "infos".equals(tag)) {
                    flipper.setDisplayedChild(flipper.getChildCount() - 1);
                    break;
                }
            }
        }

        // Promotes an overflow item into slot visibleCount-1 by swapping, so the expand tab and
        // updateLabels can find it there; items already before that slot are not moved.
        if ((visibleCount < items.length) && (DISP_MODE.TYPE_KLINE == dispMode)) { // if (exist more)
            for (int i = visibleCount - 1; i < items.length; i++) {
                ITEM compareObj = items[i];
                if (compareObj.id == obj.id) {
                    ITEM tempObj = items[visibleCount - 1];
                    items[visibleCount - 1] = compareObj;
                    items[i] = tempObj;
                    break;
                }
            }
        }

        if (itemListener != null && isNeedListener) {
            itemListener.onItemSelected(obj);
        }
    }

    /**
     * 刷新类label
     */
    private void updateLabels(ITEM obj) {

        for (int i = 0; i < items.length; i++) {
            ITEM compareObj = items[i];
            if (obj.id == compareObj.id && i >= visibleCount - 1) {
                LinearLayout group = (LinearLayout) ((ViewGroup) primaryGroup.getChildAt(0)).getChildAt(0);
                TextView tv = (TextView) group.getChildAt(group.getChildCount() - 1);
                tv.setText(obj.name); // 更换文本
                tv.setTag(obj); // 更换tag
            }
        }

        if (popupWindow != null) {
            LinearLayout expandLayout = (LinearLayout) ((QuotePopupWindowContainer) popupWindow.getContentView())
                    .getChildAt(0);
            int realIndex = 0;
            for (int i = visibleCount - 1; i < items.length; i++) {
                ITEM compareObj = items[i];
                if (obj.id != compareObj.id) {
                    if (realIndex < expandLayout.getChildCount()) {
                        TextView tv = (TextView) expandLayout.getChildAt(realIndex);
                        tv.setText(items[i].name);
                        tv.setTag(items[i]);
                    }
                    realIndex++;
                }
            }
        }
    }

    /**
     * 重置其他文字样式，当前文字更改样式
     */
    private void setSelectedIndex(ViewGroup parent, int index) {
        ViewGroup group = (ViewGroup) parent.getChildAt(0);
        ViewGroup groupMenu = (ViewGroup) group.getChildAt(0);

        int labelMenuCount = groupMenu.getChildCount();
        for (int i = 0; i < labelMenuCount; i++) {
            TextView tv = (TextView) groupMenu.getChildAt(i);
            if (i == index) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }

        if (index >= labelMenuCount) {
            // 多余的按钮才有展开，不在展开的那个就取最后一个按钮那个选上
            ((TextView) groupMenu.getChildAt(labelMenuCount - 1)).setSelected(true);
        } else {
            if (DISP_MODE.TYPE_INFO == dispMode) {
                // 超过总数的一半的时候，要刷新整个视图的切换
                int width = DeviceUtil.getInstance().getScreenWidth();
                int itemWidth = (int) ((float) width / ((float) (visibleCount) + 0.5f));
                QuoteMenuScrollView scroll = (QuoteMenuScrollView) parent.getChildAt(0);
                int nowViewLeft = scroll.getScrollX();
                int leftLoc = (index + 1) * itemWidth;
                if (index + 1 == items.length / 2) {
                    scroll.requestScrollX(0);
                } else if (index + 1 == items.length / 2 + 1) {
                    scroll.requestScrollX(items.length * itemWidth);
                } else {
                    // 如果选中项的右侧超过了可视区域的宽度，则改变位置。
                    if (nowViewLeft + width <= leftLoc) {
                        scroll.requestScrollX(leftLoc - width);
                    }
                    // 如果选中项的左侧在可视区域以外，则改变位置。
                    if (leftLoc - itemWidth < nowViewLeft) {
                        scroll.requestScrollX(leftLoc - itemWidth);
                    }
                }
            }
        }
    }

    /**
     * Must be called before setItemsAndMode, which is where the secondary menu is built.
     */
    public void setSecondaryGroup(ViewGroup groupBottom) {
        this.secondaryGroup = groupBottom;
    }

    /**
     * Called from showItemPage only when notification is requested, and after the flipper switch
     * and any overflow swap.
     */
    public interface ItemSelectListener {
        public void onItemSelected(ITEM item);
    }

    public void setItemListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
