/*
 * Shows grouped information rows in a ListView and supplies the block widgets placed in those
 * rows. CInformationAdapter turns groups into flat list positions: an optional header, a title row
 * per non-empty group, the group's items, then an optional loading-more footer. getCount, getItem,
 * getView, getItemViewType and the click listener each walk groups in the same order to map a
 * position back to a group and child, so all five must keep the same layout rules. Clicks from the
 * list are turned into group/child callbacks or a loading-more callback. The other nested classes
 * build themed title blocks, a hint bar, price summaries, a bar chart drawn on a Canvas, and a
 * paged news header whose dot cursor follows pager scrolling.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView that accepts a CInformationAdapter and reports clicks through its own listener
 * interfaces. The inherited item click listener is kept for internal routing.
 */
public class CInformationListView extends ListView {

    private static final String LOG_TAG = "CInformationListView";

    /**
     * Row types returned by CInformationAdapter.getItemViewType. ListView recycles a convertView
     * only into a row of the same type, so each kind of row gets its own value.
     */
    public static final int VIEW_TYPE_ITEM_NORMAL_VIEW = 0;
    public static final int VIEW_TYPE_CATEGORY_TITLE = 1;
    public static final int VIEW_TYPE_ITEM_LOADING = 2;
    public static final int VIEW_TYPE_HEADER_VIEW = 3;
    public static final int VIEW_TYPE_ITEM_TOP_THREE_VIEW = 4;
    /**
     * Must equal the number of distinct row types above (0 to 4), because ListView sizes its
     * recycle bins from getViewTypeCount.
     */
    private static final int VIEW_TYPE_COUNT = 5;

    public CInformationListView(Context context) {
        super(context);
        init();
    }

    public CInformationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CInformationListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from each constructor body after super() returns, so the mItemClickListener field
     * initializer has already run and the listener passed to the parent is non-null.
     */
    private void init() {
        // 本类的 setOnItemClickListener 被屏蔽，只能通过父类注册内部监听
        super.setOnItemClickListener(mItemClickListener);
        this.setHeaderDividersEnabled(false);
        // Dividers are turned off so that each row's own background sets the spacing. A cache
        // color hint of 0 keeps ListView from painting a solid color behind rows while scrolling.
        this.setDividerHeight(0);
        this.setCacheColorHint(0);
    }

    /**
     * Base adapter for the grouped list. Subclasses supply groups and items, and this class works
     * out the flat positions. The overridable show* methods turn the header row, the top-three
     * typing, group title rows and the loading footer on or off.
     */
    public static abstract class CInformationAdapter extends BaseAdapter {

        private Context mContext = null;
        /**
         * Group titles are loaded from resources the first time getItemForGroup asks for them and
         * are then reused.
         */
        private CharSequence mTodayCategoryTitle = null;
        private CharSequence mHistoryCategoryTitle = null;

        /**
         * Number of groups. Groups with zero items take up no rows at all, not even a title.
         */
        public abstract int getGroupCount();

        public abstract int getItemCountForGroup(int group);

        /**
         * Returns the data item at a zero-based index inside a group. getItem uses it for item
         * rows.
         */
        public abstract Object getItemForGroupAtPosition(int group, int position);

        /**
         * Builds the row view for an item. groupPosition is the index inside the group;
         * listPosition is the adapter position of the same row.
         */
        public abstract View getItemViewForGroupAtPosition(int group, int groupPosition, int listPosition, View view, ViewGroup parent);

        /**
         * Object returned by getItem for the footer row and handed to the loading-more listener
         * when that row is clicked.
         */
        public abstract Object getMoreItem();

        /**
         * A null context fails here with a NullPointerException, so later calls can use mContext
         * without checks.
         */
        public CInformationAdapter(Context context) {
            this.mContext = context;
            if (this.mContext == null) {
                // 没有 Context 时立即抛出空指针异常
                this.mContext.toString();
            }
        }

        /**
         * Header row view, used only when showHeaderView returns true.
         */
        public View getHeaderView() {
            return null;
        }

        /**
         * Defaults: a loading footer and group titles are shown; the header row is not. The value
         * of showTopThree is not read by the row-type logic in this adapter.
         */
        public boolean showLoadingMoreItem() {
            return true;
        }

        public boolean showHeaderView() {
            return false;
        }

        public boolean showTopThree() {
            return false;
        }

        public boolean showGroupTitle() {
            return true;
        }

        /**
         * 返回该分组位置对应的视图
         */
        public View getViewForGroup(int group, View view, ViewGroup parent) {
            // A convertView is reused only when it is a TextView. Padding is in pixels.
            // setTextSize with one argument uses sp units, so the title scales with the user's
            // font setting.
            if (view == null || !(view instanceof TextView)) {
                view = new TextView(this.mContext);
            }
            TextView textView = (TextView) view;
            textView.setPadding(4, 6, 0, 6);
            textView.setTextColor(0xFFDB7418);
            textView.setTextSize(12);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            CharSequence title = (CharSequence) this.getItemForGroup(group);
            textView.setText(title);
            return view;
        }

        /**
         * 返回某一组的标题信息
         */
        public Object getItemForGroup(int group) {
            // Only group 0 gets the today title. Every other index, 1 and up, shares the single
            // history title.
            if (group == 0) {
                if (this.mTodayCategoryTitle == null) {
                    this.mTodayCategoryTitle = this.mContext.getText(R.string.internal_info_today_categroy_title);
                }
                return this.mTodayCategoryTitle;
            }
            if (this.mHistoryCategoryTitle == null) {
                this.mHistoryCategoryTitle = this.mContext.getText(R.string.internal_info_history_categroy_title);
            }
            return this.mHistoryCategoryTitle;
        }

        public boolean showViewForGroup(int group) {
            // By default a group gets a title row only when it has items. Since empty groups are
            // skipped before this is asked, each non-empty group shows a title unless a subclass
            // overrides this.
            return getItemCountForGroup(group) > 0;
        }

        @Override
        public int getCount() {
            // Row total = header (0 or 1) + for each non-empty group its items plus 1 when its
            // title shows + footer (0 or 1). Example: header on, groups of 2 and 3 items with
            // titles, footer on gives 1 + 3 + 4 + 1 = 9 rows.
            int count = 0;
            if (this.showHeaderView()) {
                ++count;
            }
            int groupCount = this.getGroupCount();
            for (int nGroup = 0; nGroup < groupCount; ++nGroup) {
                int itemCount = this.getItemCountForGroup(nGroup);
                if (itemCount == 0) {
                    continue;
                }
                count += itemCount;
                if (itemCount > 0 && this.showViewForGroup(nGroup)) {
                    ++count;
                }
            }
            if (this.showLoadingMoreItem()) {
                ++count;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Walks the same layout as getCount. With the 9-row example, position 0 gives "", 1
            // gives the group 0 title, 2 and 3 give items 0 and 1 of group 0, 4 gives the group 1
            // title, 5 to 7 give its items, and 8 falls past every group and returns
            // getMoreItem().
            int index;
            if (this.showHeaderView()) {
                if (position == 0) {
                    return "";
                }
                // index is the adapter position of the next row not yet accounted for; it advances
                // past the header, then past each title and block of items.
                index = 1;
            } else {
                index = 0;
            }
            int groups = getGroupCount();
            int items = 0;
            for (int i = 0; i < groups; ++i) {
                items = CInformationAdapter.this.getItemCountForGroup(i);
                if (items == 0) {
                    continue;
                }
                if (CInformationAdapter.this.showViewForGroup(i)) {
                    if (position == index) {
                        return getItemForGroup(i);
                    }
                    ++index;
                }
                // Position is already known to be at or past index here, because earlier groups
                // returned or moved index beyond them, so one upper-bound test is enough.
                if (position < index + items) {
                    return getItemForGroupAtPosition(i, position - index);
                }
                index += items;
            }
            return getMoreItem();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return this.getViewInternal(position, convertView, parent);
        }

        private View getViewInternal(int position, View convertView, ViewGroup parent) {
            // The footer check comes first and uses the last position, count - 1, so the footer
            // never competes with the group walk. The footer view is inflated without a parent and
            // reused as is when recycled.
            int count = CInformationAdapter.this.getCount();
            if (this.showLoadingMoreItem() && position == --count) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) CInformationAdapter.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.cinfo_list_footer, null);
                }
                return convertView;
            }

            int index;
            if (this.showHeaderView()) {
                if (position == 0) {
                    // A recycled view is reused as the header only when it is a
                    // CImportantNewsView; otherwise getHeaderView supplies it. getHeaderView must
                    // return a non-null view here, since its visibility is read next.
                    if (convertView == null || !(convertView instanceof CImportantNewsView)) {
                        convertView = CInformationAdapter.this.getHeaderView();
                    }
                    // The header may have been hidden (CImportantNewsAdapter sets its host GONE
                    // when it has no pages), so it is made visible again whenever it is bound as a
                    // row.
                    if (convertView.getVisibility() == View.GONE)
                        convertView.setVisibility(View.VISIBLE);
                    return convertView;
                }
                index = 1;
            } else {
                index = 0;
            }
            int groups = this.getGroupCount();
            int items = 0;
            for (int i = 0; i < groups; ++i) {
                items = this.getItemCountForGroup(i);
                if (items <= 0) {
                    continue;
                }
                if (this.showViewForGroup(i)) {
                    if (position == index) {
                        return this.getViewForGroup(i, convertView, parent);
                    }
                    ++index;
                }
                if (position >= index && position < index + items) {
                    // Besides the index inside the group, the adapter position is passed on so
                    // subclasses can use it.
                    return this.getItemViewForGroupAtPosition(i, position - index, position, convertView, parent);
                }
                index += items;
            }
            // A position matching no row hands back the recycled view unchanged.
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Covers all five row types; getItemViewType never returns a value of this count or
            // higher.
            return VIEW_TYPE_COUNT;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header and group title rows report disabled, so ListView neither highlights them nor
            // delivers clicks for them.
            int viewType = this.getItemViewType(position);
            if (viewType == VIEW_TYPE_HEADER_VIEW || viewType == VIEW_TYPE_CATEGORY_TITLE) {
                return false;
            }
            return super.isEnabled(position);
        }

        @Override
        public int getItemViewType(int position) {
            // 获取最后一行
            int index = this.getCount();
            // Footer first, as in getViewInternal. Then header, then for each non-empty group its
            // title row and items.
            if (this.showLoadingMoreItem() && position == index - 1) {
                return VIEW_TYPE_ITEM_LOADING;
            }
            int currentPosition = 0;
            if (this.showHeaderView()) {
                if (position == 0) {
                    return VIEW_TYPE_HEADER_VIEW;
                }
                ++currentPosition;
            }
            int groups = this.getGroupCount();
            int items = 0;
            for (int group = 0; group < groups; ++group) {
                items = this.getItemCountForGroup(group);
                if (items == 0) {
                    continue;
                }
                if (this.showViewForGroup(group)) {
                    if (position == currentPosition) {
                        return VIEW_TYPE_CATEGORY_TITLE;
                    }
                    ++currentPosition;
                }
                // The first three items of every group, not just the first group, get the
                // top-three type; later items are normal. In the 9-row example, position 5 gives
                // currentPosition 5, 5 < 8 holds, currentPosition becomes 8 and 5 < 8 gives
                // TOP_THREE; group 1's fourth item, if it had one, would be NORMAL.
                if (position < (currentPosition + items)) {
                    currentPosition = currentPosition + 3;
                    if (position < currentPosition)
                        return VIEW_TYPE_ITEM_TOP_THREE_VIEW;
                    return VIEW_TYPE_ITEM_NORMAL_VIEW;
                }
                currentPosition += items;
            }
            // ListView does not recycle the view for a position that matches no row.
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
    }

    /**
     * Returns this so setup calls can be chained. ListView may wrap the adapter when header or
     * footer views are present; getInformationAdapter undoes that.
     */
    public CInformationListView setInformationAdapter(CInformationAdapter adapter) {
        super.setAdapter(adapter);
        return this;
    }

    /**
     * 重新定义getAdapter函数，去掉父类中HeadViewListAdapter的干扰
     */
    public CInformationAdapter getInformationAdapter() {
        // ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are
        // added, so the wrapped adapter is unwrapped before the type check.
        ListAdapter adapter = super.getAdapter();
        if (adapter != null && adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter != null && adapter instanceof CInformationAdapter) {

            return (CInformationAdapter) adapter;
        }
        return null;
    }

    /**
     * Delegates to ListView.setEmptyView, which shows the given view in place of the list while
     * the adapter is empty. Returns this for chaining.
     */
    public CInformationListView setEmptyHintView(View view) {
        this.setEmptyView(view);
        return this;
    }

    /**
     * Deliberately does nothing, so callers cannot replace the internal routing listener; item
     * clicks are received through setOnInfoItemClickListener and setOnLoadingMoreItemClickListener
     * instead.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    /**
     * Called only for clicks on the footer row, and only while the adapter still shows that row.
     */
    private COnLoadingMoreItemClickListener mLoadingMoreItemListener = null;

    public interface COnLoadingMoreItemClickListener {
        abstract void onLoadingMoreItemClick(AdapterView<?> container, View view, Object item);
    }


    /**
     * Passing null stops loading-more callbacks.
     */
    public CInformationListView setOnLoadingMoreItemClickListener(COnLoadingMoreItemClickListener listener) {
        this.mLoadingMoreItemListener = listener;
        return this;
    }


    /**
     * Receives group index, index inside the group, and the raw list position including list
     * header views.
     */
    public interface COnInfoItemClickListener {
        abstract void onInfoItemClick(AdapterView<?> container, View view, int group, int child, int position);
    }


    private COnInfoItemClickListener mInfoItemListener = null;

    /**
     * 设置信息列表的点击事件监听回调
     */
    public CInformationListView setOnInfoItemClickListener(COnInfoItemClickListener listener) {
        // Passing null stops item callbacks; clicks on items are then ignored.
        this.mInfoItemListener = listener;
        return this;
    }

    private float mLastMotionX = 0;
    private float mLastMotionY = 0;

    /**
     * 列表的点击监听
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> container, View view, int position, long id) {
            // Unwraps the adapter the same way getInformationAdapter does; any other adapter type
            // ignores the click.
            Adapter adapter = container.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter == null || !(adapter instanceof CInformationAdapter)) {
                return;
            }
            CInformationAdapter informationAdapter = (CInformationAdapter) adapter;
            // The click position counts list header views, while adapter methods count from the
            // adapter's first row, so the row type is looked up at position minus the header
            // count.
            int currentPosition = CInformationListView.this.getHeaderViewsCount();
            switch (informationAdapter.getItemViewType(position - currentPosition)) {
                case VIEW_TYPE_ITEM_NORMAL_VIEW:
                case VIEW_TYPE_ITEM_TOP_THREE_VIEW: {
                    iteminfo:
                    {
                        // The walk starts from the header count and keeps comparing the raw
                        // position, so position - currentPosition is the index inside the group.
                        // Example: one list header view, no adapter header, group 0 with a title
                        // and 4 items; a click at position 3 starts at 1, passes the title to 2,
                        // and reports child 1.
                        if (informationAdapter.showHeaderView()) {
                            ++currentPosition;
                        }
                        int groupCount = informationAdapter.getGroupCount();
                        int itemCount;
                        for (int nGroup = 0; nGroup < groupCount; ++nGroup) {
                            itemCount = informationAdapter.getItemCountForGroup(nGroup);
                            if (itemCount <= 0) {
                                continue;
                            }
                            if (informationAdapter.showViewForGroup(nGroup)) {
                                ++currentPosition;
                            }
                            if ((position < currentPosition)
                                    || (position >= currentPosition + itemCount)) {
                                currentPosition += itemCount;
                                continue;
                            }
                            // The labelled break ends the search at the first matching group,
                            // whether or not a listener is set.
                            if (CInformationListView.this.mInfoItemListener != null) {
                                CInformationListView.this.mInfoItemListener.onInfoItemClick(container, view, nGroup, position - currentPosition, position);
                            }
                            break iteminfo;
                        }
                    }
                    break;
                }
                case VIEW_TYPE_ITEM_LOADING: {
                    // getMoreItem() is the same object getItem returns for the footer row. Control
                    // then drops through to the empty cases below and ends at the break.
                    if (informationAdapter.showLoadingMoreItem() && CInformationListView.this.mLoadingMoreItemListener != null) {
                        CInformationListView.this.mLoadingMoreItemListener.onLoadingMoreItemClick(container, view, informationAdapter.getMoreItem());
                    }
                }
                case VIEW_TYPE_CATEGORY_TITLE:
                case VIEW_TYPE_HEADER_VIEW:

                default:
                    break;
            }
        }
    };

    /**
     * 组动作栏
     */
    public static class CInfoBlockView extends LinearLayout {

        /**
         * Views built in init and filled by the chained setters below. mTitleBar holds the name
         * label and any views added with setCustomView.
         */
        private TextView mTxvName = null;
        private TextView mTxvInfoTitle = null;
        private TextView mTxvInfoSummary = null;
        private TextView mFlagView = null;
        private FrameLayout mTitleBar = null;

        public CInfoBlockView(Context context) {
            super(context);
            this.init(context, null, 0);
        }

        public CInfoBlockView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.init(context, attrs, 0);

        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public CInfoBlockView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.init(context, attrs, defStyle);
        }

        private void init(Context context, AttributeSet attrs, int defStyle) {
            // Layout, top to bottom: a 1-pixel themed line, the title bar at the fixed title
            // height, then the inflated info content. All colors and backgrounds come from the
            // current theme.
            this.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));
            this.setOrientation(VERTICAL);
            int gap = this.getContext().getResources().getDimensionPixelSize(R.dimen.cinfo_info_item_icon_gap);
            int iconpad = this.getContext().getResources().getDimensionPixelSize(R.dimen.cinfo_info_group_gap_pad);
            this.mTitleBar = new FrameLayout(context);
            this.mTitleBar.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleBarBackground));

            this.mTxvName = new TextView(context);
            this.mTxvName.setSingleLine(true);
            this.mTxvName.setCompoundDrawablePadding(gap);
            this.mTxvName.setPadding(iconpad, 0, 0, 0);
            this.mTxvName.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.blockTitleText));
            this.mTxvName.setGravity(Gravity.CENTER_VERTICAL);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.mTitleBar.addView(this.mTxvName, params);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            View line = new View(context);
            line.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockTopLine));
            layout.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            layout.addView(this.mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.cinfo_block_title_height)));
            this.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(context);
            // With attachToRoot set to true, inflate returns this block itself, so the lookups
            // below search the whole block including the inflated content.
            View view = inflater.inflate(R.layout.cinfo_header_item, this, true);

            this.mTxvInfoTitle = (TextView) view.findViewById(R.id.info_title);
            // The size is read in pixels from a dimension resource, so COMPLEX_UNIT_PX keeps it
            // from being scaled a second time.
            this.mTxvInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.zx_title_ts));
            this.mTxvInfoTitle.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.primaryText));
            this.mTxvInfoSummary = (TextView) view.findViewById(R.id.info_desc);
            this.mTxvInfoSummary.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.secondaryText));
            this.mFlagView = (TextView) view.findViewById(R.id.info_flag);
        }

        /**
         * 设置组按钮的图标
         */
        public CInfoBlockView setIcon(int resource) {
            // Resolves the drawable and defers to the Drawable overload. The icon goes to the left
            // of the name, separated by the icon gap set in init.
            return this.setIcon(this.getContext().getResources().getDrawable(resource));
        }

        /**
         * 设置组按钮的图标
         */
        public CInfoBlockView setIcon(Drawable drawable) {
            this.mTxvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            return this;
        }

        /**
         * 设置组按钮资源对应的标题
         */
        public CInfoBlockView setName(int string) {
            // Resolves the text resource and defers to the CharSequence overload.
            return this.setName(this.getContext().getResources().getText(string));
        }

        /**
         * 设置组按钮资源对应的标题
         */
        public CInfoBlockView setName(CharSequence string) {
            this.mTxvName.setText(string);
            return this;
        }

        public TextView getmTxvInfoTitle() {
            return mTxvInfoTitle;
        }

        /**
         * 设置信息组对应的标题
         */
        public CInfoBlockView setInfoTitle(CharSequence title) {
            // A title containing a newline is shown on up to two lines; any other title, including
            // null or empty, is single-line. Example: "A\nB" gives two lines, "AB" gives one.
            boolean multiLine = false;
            if (!TextUtils.isEmpty(title)) {
                int length = title.length();
                for (int i = 0; i < length; i++) {
                    if (title.charAt(i) == '\n') {
                        multiLine = true;
                        break;
                    }
                }
            }
            // setMaxLines(2) must come after setSingleLine, since setSingleLine(false) resets the
            // maximum line count on a TextView.
            this.mTxvInfoTitle.setSingleLine(!multiLine);
            if (multiLine) {
                this.mTxvInfoTitle.setMaxLines(2);
            }
            this.mTxvInfoTitle.setText(title);
            return this;
        }

        /**
         * 设置信息组对应的副标题或简介
         */
        public CInfoBlockView setInfoSummary(CharSequence summary) {
            // An empty or null summary collapses the row with GONE so it takes no space; a
            // non-empty one makes it visible again.
            if (TextUtils.isEmpty(summary)) {
                this.mTxvInfoSummary.setVisibility(GONE);
            } else {
                this.mTxvInfoSummary.setVisibility(VISIBLE);
                this.mTxvInfoSummary.setText(summary);
            }
            return this;
        }

        /**
         * 设置右侧提示信息文字
         */
        public CInfoBlockView setFlagText(CharSequence summary) {
            this.mFlagView.setText(summary);
            return this;
        }

        /**
         * 设置提示信息的展示状态，目前只支持View类型的三种
         * <li>VISIBLE
         * <li>GONE
         * <li>INVISIBLE
         */
        public CInfoBlockView setFlagVisibility(int visibility) {
            // Takes View.VISIBLE, View.INVISIBLE or View.GONE and passes it straight to the flag
            // view.
            this.mFlagView.setVisibility(visibility);
            return this;
        }

        /**
         * 设置右侧提示信息组件
         */
        public CInfoBlockView setCustomView(View customView) {
            // Each call adds one more child to the title bar, pinned right and vertically centered
            // with an 8dp right margin (density times 8, cut to whole pixels). Earlier custom
            // views stay in place.
            if (this.mTitleBar != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
                this.mTitleBar.addView(customView, params);
            }
            return this;
        }

    }

    /**
     * 信息提示UI
     */
    public static class CInfoHint extends LinearLayout implements View.OnClickListener {

        /**
         * Hint bar built from the cinfo_hint layout. It starts hidden and is shown and hidden with
         * show and hide.
         */
        private TextView mTxvMsg = null;
        private View mBtnHandler = null;
        private View mBtnCloser = null;
        private OnHintClickListener mListener = null;

        public CInfoHint(Context context) {
            super(context, null);
            this.init(context);
        }

        public CInfoHint(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.init(context);
        }

        private void init(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is inflated into this view, so the lookups below find its children
            // directly on this.
            inflater.inflate(R.layout.cinfo_hint, this);
            this.mTxvMsg = (TextView) this.findViewById(R.id.info_hint_text);
            this.mBtnHandler = this.findViewById(R.id.info_hint_handler);
            this.mBtnHandler.setOnClickListener(this);
            this.mBtnCloser = this.findViewById(R.id.info_hint_closer);
            this.mBtnCloser.setOnClickListener(this);
            // Hidden until show is called, whatever the layout sets.
            this.setVisibility(GONE);
            setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.hintBackground));
            ImageView icon = (ImageView) findViewById(R.id.iv_warn);
            icon.setImageResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.hintWarnIcon));
            mTxvMsg.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.hintText));
            mBtnHandler.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.hintHandlerBackground));
            ImageView close = (ImageView) findViewById(R.id.iv_close);
            close.setImageResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.hintCloseIcon));
        }

        public CInfoHint setHintMessage(CharSequence message) {
            if (this.mTxvMsg != null) {
                this.mTxvMsg.setText(message);
            }
            return this;
        }

        public CInfoHint setOnHintClickListener(OnHintClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public void show() {
            // The visibility is set only when it differs, so repeated show or hide calls do
            // nothing.
            if (this.getVisibility() != VISIBLE) {
                this.setVisibility(VISIBLE);
            }
        }

        public void hide() {
            if (this.getVisibility() != GONE) {
                this.setVisibility(GONE);
            }
        }

        public boolean isShowing() {
            return this.getVisibility() == VISIBLE;
        }

        @Override
        public void onClick(View v) {
            // The handler button reports the click and leaves the hint showing. The close button
            // hides the hint before calling onHintClose, so the listener already sees it as
            // hidden.
            switch (v.getId()) {
                case R.id.info_hint_handler:
                    if (this.mListener != null) {
                        this.mListener.onClickHint(this);
                    }
                    break;
                case R.id.info_hint_closer:
                    this.setVisibility(GONE);
                    if (this.mListener != null) {
                        this.mListener.onHintClose();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 信息提示组件点击状态监听器
     */
    public interface OnHintClickListener {

        /**
         * 信息提示点击事件
         *
         * @param hint 当前信息提示组件
         */
        abstract void onClickHint(View hint);

        /**
         * 信息提示关闭按钮点击监听回调
         */
        abstract void onHintClose();
    }

    /**
     * 信息列表数据中的行情摘要视图
     */
    public static class InfoGoodsBlockView extends LinearLayout {

        /**
         * Two side-by-side price summaries. The left half carries the block title and the "up"
         * goods; the right half carries the "down" goods under a blank spacer of the same height,
         * so both halves line up. mUpGoods and mDownGoods hold whatever was last passed to the
         * setters and are handed back on click.
         */
        private TextView mTxvName = null;
        private TextView mTxvUpGoodsName = null;
        private TextView mTxvUpGoodsValue = null;
        private TextView mTxvUpGoodsSummary = null;
        private TextView mTxvDownGoodsName = null;
        private TextView mTxvDownGoodsValue = null;
        private TextView mTxvDownGoodsSummary = null;
        private Goods mUpGoods = null;
        private Goods mDownGoods = null;
        private OnGoodsItemClickListener mListener;

        public InfoGoodsBlockView(Context context) {
            super(context);
            this.init(context, null, 0);

        }

        public InfoGoodsBlockView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.init(context, attrs, 0);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public InfoGoodsBlockView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.init(context, attrs, defStyle);
        }

        private void init(final Context context, AttributeSet attrs, int defStyle) {
            // first container.
            final LinearLayout left = new LinearLayout(context);
            left.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));
            left.setOrientation(VERTICAL);

            // Clicks on the left half report mUpGoods with order 0. The goods are read when the
            // click happens, so the latest setUpGoods value is used.
            left.setOnClickListener(new ClickTracker.TrackedClickListener("CInformationListView-left") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (mListener != null) {
                        mListener.onGoodsItemClick(left, mUpGoods, 0);
                    }
                }
            });

            Resources resources = this.getContext().getResources();
            int gap = resources.getDimensionPixelSize(R.dimen.cinfo_info_item_icon_gap);

            this.mTxvName = new TextView(context);
            this.mTxvName.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.blockTitleText));
            this.mTxvName.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));
            this.mTxvName.setSingleLine(true);
            this.mTxvName.setCompoundDrawablePadding(gap);
            this.mTxvName.setPadding(gap, 0, 0, 0);
            this.mTxvName.setGravity(Gravity.CENTER_VERTICAL);

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the root's layout params from XML are not applied;
            // the half is added with default LinearLayout params.
            View lytFirst = inflater.inflate(R.layout.cinfo_header_goods_block_item, null);

            this.mTxvUpGoodsName = (TextView) lytFirst.findViewById(R.id.info_goods_name);
            this.mTxvUpGoodsName.setTextColor(getResources().getColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.primaryText)));
            this.mTxvUpGoodsValue = (TextView) lytFirst.findViewById(R.id.info_goods_value);
            this.mTxvUpGoodsSummary = (TextView) lytFirst.findViewById(R.id.info_goods_summary);
            this.mTxvUpGoodsSummary.setTextColor(getResources().getColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.secondaryText)));

            // add first title and item view.
            left.addView(this.mTxvName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.cinfo_block_title_height)));
            left.addView(lytFirst);
            // Both halves use weight 1 to split the width evenly. Each takes half the gap as its
            // inner margin, so the space between them equals one full gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.rightMargin = gap / 2;
            this.addView(left, params);

            // second container.
            final LinearLayout right = new LinearLayout(context);
            right.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));
            right.setOrientation(VERTICAL);

            // Clicks on the right half report mDownGoods with order 1.
            right.setOnClickListener(new ClickTracker.TrackedClickListener("CInformationListView-right") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (mListener != null) {
                        mListener.onGoodsItemClick(right, mDownGoods, 1);
                    }
                }
            });

            // Blank spacer with the block background, given the title height below so the right
            // half's content starts level with the left half's.
            View divider = new View(context);
            divider.setBackgroundColor(getResources().getColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.blockBackground)));

            View lytSecond = inflater.inflate(R.layout.cinfo_header_goods_block_item, null);

            this.mTxvDownGoodsName = (TextView) lytSecond.findViewById(R.id.info_goods_name);
            this.mTxvDownGoodsName.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.primaryText));
            this.mTxvDownGoodsValue = (TextView) lytSecond.findViewById(R.id.info_goods_value);
            this.mTxvDownGoodsSummary = (TextView) lytSecond.findViewById(R.id.info_goods_summary);
            this.mTxvDownGoodsSummary.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.secondaryText));

            // add second title and item view.
            right.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.cinfo_block_title_height)));
            right.addView(lytSecond);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.leftMargin = gap / 2;
            this.addView(right, params);
        }

        public InfoGoodsBlockView setIcon(int resource) {
            return this.setIcon(this.getContext().getResources().getDrawable(resource));
        }

        /**
         * 设置标题对应的图标
         */
        public InfoGoodsBlockView setIcon(Drawable drawable) {
            this.mTxvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            return this;
        }

        /**
         * 设置标题内容
         */
        public InfoGoodsBlockView setName(int text) {
            return this.setName(this.getContext().getResources().getText(text));
        }

        /**
         * 设置标题内容
         */
        public InfoGoodsBlockView setName(CharSequence text) {
            this.mTxvName.setText(text);
            return this;
        }

        /**
         * 设置左侧行情视图
         */
        public InfoGoodsBlockView setUpGoods(Goods goods) {
            // goods must be non-null, since its name is read before setValueView runs.
            this.mUpGoods = goods;
            this.mTxvUpGoodsName.setText(goods.name);
            setValueView(mTxvUpGoodsValue, goods);
            return this;
        }

        public InfoGoodsBlockView setUpGoodsSummary(CharSequence text) {
            this.mTxvUpGoodsSummary.setText(text);
            return this;
        }

        /**
         * 设置右侧行情视图
         */
        public InfoGoodsBlockView setDownGoods(Goods goods) {
            this.mDownGoods = goods;
            this.mTxvDownGoodsName.setText(goods.name);
            setValueView(mTxvDownGoodsValue, goods);
            return this;
        }

        /**
         * Shows the ZDF field when price differs from close, colored by PriceColorUtils, with an
         * up arrow when price is above close and a down arrow when below. An unchanged price shows
         * a fixed "0.00%" in white with no arrow. Example: price 1050, close 1000 gives the up
         * arrow.
         */
        private void setValueView(TextView view, Goods mDownGoods) {
            if (mDownGoods == null)
                return;
            long price = mDownGoods.get(Goods.ID.PRICE);
            long close = mDownGoods.get(Goods.ID.CLOSE);
            if (price != close) {
                view.setText(GoodsUtils.getStr(mDownGoods, Goods.ID.ZDF));
                view.setTextColor(PriceColorUtils.getPriceColor(mDownGoods, Goods.ID.ZDF));
                if (price > close)
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_v3_4_arrowup_red, 0);
                else
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_v3_4_arrowdown_green, 0);
            } else {
                view.setText("0.00%");
                view.setTextColor(Color.WHITE);
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        public InfoGoodsBlockView setDownGoodsSummary(CharSequence text) {
            this.mTxvDownGoodsSummary.setText(text);
            return this;
        }

        public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
            // Passing null silences both halves.
            mListener = listener;
        }
    }

    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(View goodsView, Goods goods, int order);
    }

    public static class InfoHandicapChartBlockView extends LinearLayout {

        /**
         * Title label above a CHandicapChart. The chart's height comes from its own upper-half
         * height setting.
         */
        private TextView mTxvName = null;
        private CHandicapChart mChart = null;


        public InfoHandicapChartBlockView(Context context) {
            super(context);
            this.init(context, null, 0);
        }

        public InfoHandicapChartBlockView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.init(context, attrs, 0);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public InfoHandicapChartBlockView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.init(context, attrs, defStyle);
        }

        private void init(Context context, AttributeSet attrs, int defStyle) {
            setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));
            setOrientation(VERTICAL);
            Resources resources = this.getContext().getResources();
            int gap = resources.getDimensionPixelSize(R.dimen.cinfo_info_item_icon_gap);

            final LinearLayout header = new LinearLayout(context);
            header.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));

            header.setOrientation(HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            mTxvName = new TextView(context);
            mTxvName.setSingleLine(true);
            mTxvName.setCompoundDrawablePadding(gap);
            mTxvName.setPadding(gap, 0, 0, 0);
            mTxvName.setBackgroundColor(
                    ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.blockBackground));
            mTxvName.setTextColor(
                    ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.primaryText));
            header.addView(mTxvName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The header row gets the fixed title height; the chart is added below with default
            // params and measures its own height.
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.cinfo_block_title_height)));

            mChart = new CHandicapChart(context);

            addView(mChart);
        }

        public InfoHandicapChartBlockView setIcon(int resource) {
            return this.setIcon(this.getContext().getResources().getDrawable(resource));
        }

        /**
         * 设置标题对应的图标
         */
        public InfoHandicapChartBlockView setIcon(Drawable drawable) {
            this.mTxvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            return this;
        }

        /**
         * 设置标题内容
         */
        public InfoHandicapChartBlockView setName(int text) {
            return this.setName(this.getContext().getResources().getText(text));
        }

        /**
         * 设置标题内容
         */
        public InfoHandicapChartBlockView setName(CharSequence text) {
            this.mTxvName.setText(text);
            return this;
        }

        /**
         * The caller sets the chart's adapter, colors, bar width and sizes through this.
         */
        public CHandicapChart getChart() {
            return mChart;
        }
    }

    /**
     * A title header above a CBarChart, laid out as InfoHandicapChartBlockView. The chart draws
     * nothing until getChart().setAdapter is called.
     */
    public static class InfoBarChartBlockView extends LinearLayout {

        private TextView mTxvName = null;
        private CBarChart mChart = null;

        public InfoBarChartBlockView(Context context) {
            super(context);
            setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));
            setOrientation(VERTICAL);
            int gap = context.getResources().getDimensionPixelSize(R.dimen.cinfo_info_item_icon_gap);
            mTxvName = new TextView(context);
            mTxvName.setSingleLine(true);
            mTxvName.setGravity(Gravity.CENTER_VERTICAL);
            mTxvName.setPadding(gap, 0, 0, 0);
            mTxvName.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.primaryText));
            addView(mTxvName, new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.cinfo_block_title_height)));
            mChart = new CBarChart(context);
            // Height 0 with weight 1 gives the chart all height left after the title row.
            addView(mChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        }

        /**
         * 设置标题内容
         */
        public InfoBarChartBlockView setName(CharSequence text) {
            this.mTxvName.setText(text);
            return this;
        }

        public CBarChart getChart() {
            return mChart;
        }
    }

    /**
     * Data for InfoBigNewsGoodsListBlock: one column per index from 0 to getCount() - 1, each with
     * a title, goods and summary.
     */
    public static abstract class InfoBigNewsGoodsAdapter {

        public abstract int getCount();

        public abstract String getTitle(int index);

        public abstract Goods getGoods(int index);

        public abstract String getSummary(int index);
    }

    /**
     * 信息列表数据中，同时展示多个行情信息的合并视图
     */
    public static class InfoBigNewsGoodsListBlock extends LinearLayout {

        /**
         * Each column's three text views are found later with findViewWithTag using these tags, so
         * createChildView and notifyDataSetChange must use the same values.
         */
        private static final String TAG_TITLE = "@title";
        private static final String TAG_GOODS = "@goods";
        private static final String TAG_SUMMARY = "@summary";

        private InfoBigNewsGoodsAdapter mAdapter = null;
        private OnBigNewsItemClickListener mListener = null;
        /**
         * Reused across draws to paint the column dividers.
         */
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public InfoBigNewsGoodsListBlock(Context context) {
            super(context);
            this.init(context, null, 0);

        }

        public InfoBigNewsGoodsListBlock(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.init(context, attrs, 0);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public InfoBigNewsGoodsListBlock(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.init(context, attrs, defStyle);
        }

        private void init(Context context, AttributeSet attrs, int defStyle) {
            this.setOrientation(HORIZONTAL);
            this.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorAttrs.blockBackground));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children draw first, then dividers on top. Nothing is drawn without an adapter or
            // when it has no entries, which also avoids dividing by a count of 0.
            super.dispatchDraw(canvas);
            if (this.mAdapter == null) {
                return;
            }
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            int count = this.mAdapter.getCount();
            if (count == 0) {
                return;
            }
            // Divider x positions are multiples of width / count, and one 2-pixel line is drawn
            // per gap between columns, inset 2dp from top and bottom. Example: width 300, count 3
            // gives item 100 and lines at x 100 and 101, then 200 and 201.
            int item = width / count;
            float scale = this.getResources().getDisplayMetrics().density;
            for (int index = 1; index < count; ++index) {
                this.mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.divider));
                canvas.drawLine(item * index, scale * 2, item * index, height - 2 * scale, this.mPaint);
                this.mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.divider));
                canvas.drawLine(item * index + 1, scale * 2, item * index + 1, height - 2 * scale, this.mPaint);
            }
        }

        public void setAdapter(InfoBigNewsGoodsAdapter adapter) {
            // Rebuilds the columns right away. Passing null keeps the existing columns, and they
            // stop getting dividers.
            this.mAdapter = adapter;
            this.notifyDataSetChange();
        }

        public InfoBigNewsGoodsAdapter getAdapter() {
            return this.mAdapter;
        }


        public void setOnBigNewsItemClickListener(OnBigNewsItemClickListener listener) {
            this.mListener = listener;
        }

        /**
         * Matches the number of columns to the adapter and then rebinds every column. Call it
         * after the adapter's data changes.
         */
        public void notifyDataSetChange() {
            if (this.mAdapter == null) {
                return;
            }
            int count = this.getChildCount();
            int size = this.mAdapter.getCount();
            if (count > size) {
                // 从末尾移除多余的事件项
                int diff = count - size;
                for (int index = 0; index < diff; ++index) {
                    // count is read before any removal, so each step removes the current last
                    // child. Example: 5 columns and 3 entries remove index 4, then index 3.
                    View child = this.getChildAt(count - index - 1);
                    this.removeView(child);
                }
            } else if (count < size) {
                // 添加新的事件项
                int diff = size - count;
                for (int index = 0; index < diff; ++index) {
                    // New columns are appended with weight 1, so all columns share the width
                    // equally. Each column's click index is fixed when it is created; because
                    // trimming and growing happen only at the end, a column's index still matches
                    // its adapter index.
                    View child = this.createChildView(count + index);
                    this.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                }
            }
            count = this.getChildCount();
            for (int index = 0; index < count; ++index) {
                View child = this.getChildAt(index);
                TextView textView = (TextView) child.findViewWithTag(TAG_TITLE);
                textView.setText(this.mAdapter.getTitle(index));
                // Theme colors set here replace the resource colors given in createChildView each
                // time the data is rebound.
                textView.setTextColor(
                        ThemeUtils.getColor(getContext(),
                                ThemeRes.ColorAttrs.primaryText)
                );
                CSignText signTextView = (CSignText) child.findViewWithTag(TAG_GOODS);
                signTextView.setTextColor(
                        ThemeUtils.getColor(getContext(),
                                ThemeRes.ColorAttrs.secondaryText)
                );
                Goods goods = this.mAdapter.getGoods(index);
                // The sign passed with the name is 1 when price is above close, -1 when below and
                // 0 when equal.
                long price = goods.get(Goods.ID.PRICE);
                long prev = goods.get(Goods.ID.CLOSE);
                if (price > prev) {
                    signTextView.setTextWithSign(goods.name, 1);
                } else if (price < prev) {
                    signTextView.setTextWithSign(goods.name, -1);
                } else {
                    signTextView.setTextWithSign(goods.name, 0);
                }
                TextView summaryView = (TextView) child.findViewWithTag(TAG_SUMMARY);
                summaryView.setText(this.mAdapter.getSummary(index));
                summaryView.setTextColor(this.getResources().getColor(
                        ThemeUtils.getResourceId(ThemeRes.ColorAttrs.secondaryText)));
            }
        }

        /**
         * index is captured by the click listener and reported as the position to
         * OnBigNewsItemClickListener.
         */
        private View createChildView(final int index) {
            Context context = this.getContext();
            LinearLayout container = new LinearLayout(context);
            float scale = this.getResources().getDisplayMetrics().density;
            // Padding is 4dp vertically and 8dp horizontally, converted with the display density
            // and cut to whole pixels.
            int padding = (int) (4 * scale);
            int hpadding = (int) (8 * scale);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(hpadding, padding, hpadding, padding);
            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View button) {
                    if (mListener != null) {
                        mListener.onBigNewsItemClick(
                                InfoBigNewsGoodsListBlock.this, button, index
                        );
                    }
                }

            });
            TextView top = new TextView(context);
            top.setTag(TAG_TITLE);
            top.setTextColor(getResources().getColor(R.color.cinfo_light_text));
            top.setTextSize(13);
            top.setSingleLine(true);
            CSignText mid = new CSignText(context);
            mid.setTag(TAG_GOODS);
            mid.setGravity(Gravity.CENTER_VERTICAL);
            mid.setTextColor(getResources().getColor(R.color.cinfo_text));
            mid.setSingleLine(true);
            TextView bot = new TextView(context);
            bot.setTag(TAG_SUMMARY);
            bot.setTextColor(getResources().getColor(R.color.cinfo_secondary_text));
            bot.setTextSize(13);
            bot.setSingleLine(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding;
            container.addView(top, params);
            // The goods line and the summary both have weight 1, so extra column height is split
            // between them; the top margins of 20dp and 10dp set the spacing.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.topMargin = (int) (20 * scale);
            container.addView(mid, params);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.topMargin = (int) (10 * scale);
            container.addView(bot, params);
            return container;
        }
    }

    /**
     * 合并视图中点击事件监听回调
     */
    public interface OnBigNewsItemClickListener {

        /**
         * 点击事件回调
         *
         * @param container 当前合并视图
         * @param view      点击体
         * @param position  点击项
         */
        abstract void onBigNewsItemClick(InfoBigNewsGoodsListBlock container, View view, int position);
    }

    /**
     * 右侧带三角角标的图片视图
     */
    public static class ImportantNewsImageView extends ImageView {

        /**
         * Draws a small white triangle on the right edge, over the image.
         */
        public ImportantNewsImageView(Context context) {
            super(context);
        }

        public ImportantNewsImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ImportantNewsImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // 绘制角标
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            // size is in pixels and is not scaled by density. At 45 degrees sin and cos are equal,
            // so tan and cos are both about 14.14 for size 20. The triangle's tip is at width -
            // 14.14 + 1 on the vertical center and its upright edge spans 28.28 pixels at x =
            // width + 1, which gives a right angle at the tip.
            int size = 20;
            int halfH = height / 2;
            float tan = (float) (Math.sin((float) Math.PI / 4) * size);
            float cos = (float) (Math.cos((float) Math.PI / 4) * size);
            Path path = new Path();
            // 绘制直角三角形区域
            // 起点（顶点，直角）
            path.moveTo(width - cos + 1, halfH);
            // 上方顶点
            path.lineTo(width + 1, halfH - tan);
            // 下方顶点
            path.lineTo(width + 1, halfH + tan);
            // 连接起点
            path.close();

            // A new Paint is created on each draw; the fill is opaque white.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 重要事件指引标记
     */
    public static class InfoFlagView extends TextView {

        /**
         * Only the two constructors that take attributes exist, so this view is meant for XML
         * layouts; both make the text white.
         */
        public InfoFlagView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.init();
        }

        public InfoFlagView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.init();
        }

        private void init() {
            this.setTextColor(0xFFFFFFFF);
        }

        public void setFlagText(CharSequence text) {
            this.setText(text);
        }
    }

    /**
     * Data for CHandicapChart: getCount bars, each with a name, a value and a shared maximum used
     * to scale bar heights.
     */
    public static abstract class CHandicapChartAdapter {

        public abstract void setTitle(String title);

        public abstract String getTitle();

        public abstract int getCount();

        public abstract int getCodeAt(int index);

        public abstract String getNameAt(int index);

        public abstract float getValueAt(int index);

        public abstract int getColorAt(int index);

        public abstract float getMaxValue();

        public abstract String getValueStringAt(int index);

        /**
         * 获取上海市场资金净流入
         */
        public abstract float getShanghaiCapitalNetFlow();

        /**
         * 获取深圳市场资金净流入
         */
        public abstract float getShenzhenCapitalNetFlow();

        /**
         * 获取上海和深圳市场净流入数据中绝对值较大者
         */
        public abstract float getMaxAbsCapitalNetFlow();

    }

    /**
     * 盘口柱状图视图
     */
    public static class CHandicapChart extends View {

        /**
         * Appearance settings used by onDraw. Bars in the first half of the adapter use the top
         * colors and the rest use the end colors. When a primary and a secondary color are equal
         * the bar is filled with one color; otherwise it gets a left-to-right gradient between
         * them. The secondary colors default to opaque white, so a bar is a gradient unless the
         * matching secondary color is set equal to its primary color.
         */
        private CHandicapChartAdapter mAdapter = null;
        private int mBarWidth = 0;
        private int mTopBarPrimaryColor;
        private int mTopBarSecondaryColor = 0xFFFFFFFF;
        private int mEndBarPrimaryColor;
        private int mEndBarSecondaryColor = 0xFFFFFFFF;
        private int mTextColor;
        private int mTopBarValueTextColor;
        private int mTopCapitalNetFlowValueTextPrimaryColor;
        private int mTopCapitalNetFlowValueTextSecondaryColor;
        private int mEndCapitalNetFlowValueTextPrimaryColor;
        private int mEndCapitalNetFlowValueTextSecondaryColor;

        private int mEndBarValueTextColor;

        private int mChartPaddingLeft = 0;
        private int mChartPaddingTop = 0;
        private int mChartPaddingRight = 0;
        private int mChartPaddingBottom = 0;

        /**
         * mUpperHalfHeight drives the measured height, so setUpperHalfHeight requests a layout
         * instead of a redraw.
         */
        private int mUpperHalfHeight = 0;
        private int mLowerHalfHeight = 0;
        private int mGap = 0;
        private float mRadius = 0;

        public CHandicapChart(Context context) {
            super(context);
        }

        public CHandicapChart(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CHandicapChart(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width takes whatever the parent offers. Height is top padding + upper-half height +
            // bottom padding, so until setUpperHalfHeight is called the chart is only as tall as
            // its padding.
            int desiredRight = MeasureSpec.getSize(widthMeasureSpec);
            int desiredBottom = (this.getPaddingTop() + this.mUpperHalfHeight + this.getPaddingBottom());
            this.setMeasuredDimension(desiredRight, desiredBottom);
        }


        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn without an adapter or with no bars, which also keeps drawUpperHalf
            // from dividing by a count of 0.
            if (this.mAdapter == null) {
                return;
            }
            int count = this.mAdapter.getCount();
            if (count <= 0) {
                return;
            }
            int left = this.getPaddingLeft();
            int top = this.getPaddingTop();
            int right = this.getMeasuredWidth() - this.getPaddingRight();
            // The drawing box runs from the view padding down to the upper-half height below the
            // top padding; chart paddings are taken off inside drawUpperHalf.
            int bottom = this.getPaddingTop() + this.mUpperHalfHeight;
            this.drawUpperHalf(canvas, left, top, right, bottom);
        }

        private void drawUpperHalf(Canvas canvas, float left, float top, float right, float bottom) {
            float scaledSize = this.getResources().getDisplayMetrics().scaledDensity;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(12.0f * scaledSize);
            paint.setColor(this.mTextColor);
            paint.setTextSize(12.0f * scaledSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // height is one full text line, reserved at the bottom of the box for the bar names.
            float height = fontMetrics.bottom - fontMetrics.top;
            float maxValue = this.mAdapter.getMaxValue();
            int count = this.mAdapter.getCount();
            float padding = 0;
            // Each bar gets an equal slot of the inner width. Example: inner width 300 with 5 bars
            // gives 60-pixel slots, each bar centered in its slot.
            float item = (right - left - this.mChartPaddingLeft - this.mChartPaddingRight) / count;
            float dstLeft = left + this.mChartPaddingLeft + padding;
            float dstTop = top + this.mChartPaddingTop;
            float dstRight = dstLeft + item - padding;
            float dstBottom = bottom - this.mChartPaddingBottom;
            int[] colors = null;
            // Rounded-up half: with 5 bars, indexes 0 to 2 take the top colors and 3 to 4 the end
            // colors; with 4 bars, indexes 0 to 1 and 2 to 3.
            int ghalf = (count + 1) / 2;
            int textColor = 0;
            for (int index = 0; index < count; ++index) {
                float value = this.mAdapter.getValueAt(index);
                if (index < ghalf) {
                    colors = this.mTopBarPrimaryColor == this.mTopBarSecondaryColor ?
                            new int[]{this.mTopBarPrimaryColor} :
                            new int[]{this.mTopBarPrimaryColor, this.mTopBarSecondaryColor};
                    textColor = this.mTopBarValueTextColor;
                } else {
                    colors = this.mEndBarPrimaryColor == this.mEndBarSecondaryColor ?
                            new int[]{this.mEndBarPrimaryColor} :
                            new int[]{this.mEndBarPrimaryColor, this.mEndBarSecondaryColor};
                    textColor = this.mEndBarValueTextColor;
                }
                // The bar's bottom is raised by one text line so the name fits below it inside the
                // box.
                drawBar(canvas, dstLeft, dstTop, dstRight, dstBottom - height, value, maxValue, this.mAdapter.getNameAt(index), colors, textColor);
                dstLeft += item;
                dstRight += item;
            }
            // drawBottomLine strokes at its bottom argument minus 1, so the base line lies one
            // pixel above the name row, across the inner width.
            drawBottomLine(canvas, left + mChartPaddingLeft, dstBottom - 2, right - mChartPaddingRight, dstBottom - height);
        }

        private void drawLowerHalf(Canvas canvas, float left, float top, float right, float bottom) {
            float density = this.getResources().getDisplayMetrics().density;
            this.drawFrameLine(canvas, left, top, right, bottom);
            float gap = 10 * density;
            float item = (right - left - mChartPaddingLeft - mChartPaddingRight - gap) / 2;
            float maxValue = this.mAdapter.getMaxAbsCapitalNetFlow();
            float topValue = this.mAdapter.getShanghaiCapitalNetFlow();
            float endValue = this.mAdapter.getShenzhenCapitalNetFlow();
            int topColor = getBgColor(topValue);
            int[] topBarColor = getColor(topValue);
            int endColor = getBgColor(endValue);
            int[] endBarColor = getColor(endValue);
            this.drawCapitalNetFlow(canvas, left + mChartPaddingLeft + 5 * density, top + mChartPaddingTop, left + mChartPaddingLeft + item - 5 * density, bottom - mChartPaddingBottom,
                    "上证资金净流（亿）", topValue, maxValue, topColor, topBarColor);
            this.drawCapitalNetFlow(canvas, right - mChartPaddingRight - item + 5 * density, top + mChartPaddingTop, right - mChartPaddingRight - 5 * density, bottom - mChartPaddingBottom,
                    "深证资金净流（亿）", endValue, maxValue, endColor, endBarColor);
        }

        private int getBgColor(float value) {
            return value >= 0 ? 0xFFEECFCF : 0xFFCEE7D4;
        }

        private int[] getColor(float value) {
            return value >= 0 ? new int[]{this.mTopBarPrimaryColor, this.mTopBarSecondaryColor} : new
                    int[]{this.mEndBarPrimaryColor, this.mEndBarSecondaryColor};
        }

        private void drawCapitalNetFlow(Canvas canvas, float left, float top, float right, float bottom,
                                        String title, float value, float maxValue, int bgColor, int[] colors) {
            float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
            float density = this.getResources().getDisplayMetrics().density;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(mTextColor);
            paint.setTextSize(12.0f * scaledDensity);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            canvas.drawText(title, left + 5 * density, top - fontMetrics.ascent, paint);
            this.drawCapitalNetFlowBar(canvas, left + 5 * density, top + textHeight, right - 5 * density, bottom, value, maxValue, bgColor, colors);
        }

        private void drawCapitalNetFlowBar(Canvas canvas, float left, float top, float right, float bottom, float value, float maxValue, int bgColor, int[] colors) {
            float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float barWidth = this.mBarWidth;
            float barTop = top + (bottom - top - barWidth) / 2;
            float barHeight = barWidth;
            float vmax = right - left;
            // draw frame.
            Path path = new Path();
            path.moveTo(left, mRadius + barTop);
            path.arcTo(new RectF(left, barTop, left + 2 * mRadius, barTop + 2 * mRadius), 180, 90);
            path.lineTo(right - mRadius, barTop);
            path.arcTo(new RectF(right - 2 * mRadius, barTop, right, barTop + 2 * mRadius), 270, 90);
            path.lineTo(right, barTop + barHeight);
            path.arcTo(new RectF(right - 2 * mRadius, barTop + barHeight - 2 * mRadius, right, barTop + barHeight), 0, 90);
            path.lineTo(left + mRadius, barTop + barHeight);
            path.arcTo(new RectF(left, barTop + barHeight - 2 * mRadius, left + 2 * mRadius, barTop + barHeight), 90, 90);
            path.close();
            paint.setColor(bgColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            float barEndX = 0;
            if (maxValue != 0) {
                barEndX = vmax * (Math.abs(value) / maxValue);
            }
            path = new Path();
            path.moveTo(left, mRadius + barTop);
            path.arcTo(new RectF(left, barTop, left + 2 * mRadius, barTop + 2 * mRadius), 180, 90);
            path.lineTo(left + barEndX, barTop);
            path.lineTo(left + barEndX, barTop + barHeight);
            path.lineTo(left + mRadius, barTop + barHeight);
            path.arcTo(new RectF(left, barTop + barHeight - 2 * mRadius, left + 2 * mRadius, barTop + barHeight), 90, 90);
            path.close();

            if (colors != null && colors.length > 0) {
                if (colors.length == 1) {
                    paint.setColor(colors[0]);
                } else {
                    paint.setShader(new LinearGradient(0, barTop + barHeight, 0, barTop, colors, null, Shader.TileMode.CLAMP));
                }
            }
            canvas.drawPath(path, paint);
            DecimalFormat decfmt = new DecimalFormat("0.00");
            String text = decfmt.format(value);

            paint.setTextSize(15 * scaledDensity);
            paint.setShader(null);
            paint.setColor(value >= 0 ? mTopCapitalNetFlowValueTextPrimaryColor : mEndCapitalNetFlowValueTextPrimaryColor);
            float textWidth = paint.measureText(text);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            float textLeft = (barEndX - textWidth) / 2 + left;
            if (textLeft < left) {
                textLeft = left + barEndX + 10;
                paint.setColor(value >= 0 ? mTopCapitalNetFlowValueTextSecondaryColor : mEndCapitalNetFlowValueTextSecondaryColor);
            }
            canvas.drawText(text, textLeft, barTop + (barHeight - textHeight) / 2 - fontMetrics.ascent, paint);
        }

        private void drawBottomLine(Canvas canvas, float left, float top, float right, float bottom) {
            float density = this.getResources().getDisplayMetrics().density;
            // The line fades from the top primary color to the end primary color over a 40dp band
            // centered on the middle. Example: left 0, right 300, density 1 gives gradient stops
            // at 130/300 and 170/300, about 0.43 and 0.57; CLAMP holds each color outside that
            // band.
            float center = (right + left) / 2;
            float gap = 20 * density;
            float width = right - left;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] colors = new int[]{mTopBarPrimaryColor, mEndBarPrimaryColor};
            float[] positions = new float[]{
                    (center - gap - left) / width,
                    (center + gap - left) / width
            };
            paint.setShader(new LinearGradient(left, 0, right, 0, colors, positions, Shader.TileMode.CLAMP));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.0f * density);
            canvas.drawLine(left, bottom - 1, right, bottom - 1, paint);
        }

        private void drawFrameLine(Canvas canvas, float left, float top, float right, float bottom) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFCCCCCC);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            // draw frame.
            canvas.drawRoundRect(new RectF(left, top, right, bottom), mRadius, mRadius, paint);
        }

        private void drawBar(Canvas canvas, float left, float top, float right, float bottom, float value, float maxValue,
                             String name, int[] color, int textColor) {
            float density = this.getResources().getDisplayMetrics().density;
            float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
            // The bar is mBarWidth wide, centered in its slot, and drawn upward from bottom.
            float center = (left + right) / 2;
            float halfBarWidth = mBarWidth / 2.0f;
            float minLeft = center - halfBarWidth;
            float minRight = center + halfBarWidth;
            float radius = this.mRadius;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(12.0f * scaledDensity);
            paint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight = fontMetrics.bottom - fontMetrics.top;
            // Space for the value label is reserved above the tallest bar. Bar height = (bottom -
            // (top + text height + 2dp)) * |value| / maxValue. Example: top 0, bottom 110, text
            // height 16, density 1, value -3, max 6 give (110 - 18) * 0.5 = 46, so barTop is 64.
            // Negative values rise like positive ones; only the label shows the sign.
            float valueMaxHeight = top + textHeight + 2 * density;
            float valueHeight = 0;
            // With a maximum of 0 the height stays 0, no bar is drawn, and the label sits just
            // above the base.
            if (maxValue != 0) {
                valueHeight = (bottom - valueMaxHeight) * (Math.abs(value) / maxValue);
            }
            float barTop = bottom - valueHeight;
            if (valueHeight > 0) {
                Path path = new Path();
                // Path outline: up the left side, round the top-left and top-right corners with
                // mRadius, then down the right side; close returns along the base.
                path.moveTo(minLeft, bottom);
                path.lineTo(minLeft, barTop - radius);
                path.arcTo(new RectF(minLeft, barTop, minLeft + 2 * radius, barTop + 2 * radius), 180, 90);
                path.lineTo(minRight - radius, barTop);
                path.arcTo(new RectF(minRight - 2 * radius, barTop, minRight, barTop + 2 * radius), 270, 90);
                path.lineTo(minRight, bottom);
                path.close();

                if (color != null && color.length > 0) {
                    if (color.length > 1) {
                        paint.setShader(new LinearGradient(minLeft, 0, minRight, 0, color, null, Shader.TileMode.CLAMP));
                    } else {
                        paint.setColor(color[0]);
                    }
                }
                canvas.drawPath(path, paint);
            }
            // The shader must be cleared, or the gradient would also paint the text. The value
            // label is centered 2dp above the bar top with two decimals, for example -3 becomes
            // "-3.00".
            paint.setColor(textColor);
            paint.setShader(null);
            paint.setTextAlign(Paint.Align.CENTER);
            DecimalFormat decfmt = new DecimalFormat("0.00");
            String text = decfmt.format(value);
            canvas.drawText(text, center, barTop - 2 * density, paint);
            paint.setColor(mTextColor);
            // Five-character names are drawn at 10sp instead of 12sp; the baseline stays one text
            // line below the bar base.
            if (name.length() == 5) {
                paint.setTextSize(10.0f * scaledDensity);
            }
            canvas.drawText(name, center, bottom + textHeight, paint);
        }

        public void setAdapter(CHandicapChartAdapter adapter) {
            this.mAdapter = adapter;
            // Only triggers a redraw; the adapter's data is read again on each draw.
            this.notifyDataSetChange();
        }

        public void notifyDataSetChange() {
            this.invalidate();
        }

        public CHandicapChart setBarWidth(int width) {
            this.mBarWidth = width;
            this.invalidate();
            return this;

        }

        public CHandicapChart setTopBarPrimaryColor(int color) {
            // Color setters redraw only when the color actually changes.
            if (color != this.mTopBarPrimaryColor) {
                this.mTopBarPrimaryColor = color;
                this.invalidate();
            }
            return this;
        }

        public CHandicapChart setTopBarSecondaryColor(int color) {
            if (color != this.mTopBarSecondaryColor) {
                this.mTopBarSecondaryColor = color;
                this.invalidate();
            }
            return this;
        }

        public CHandicapChart setEndBarPrimaryColor(int color) {
            if (this.mEndBarPrimaryColor != color) {
                this.mEndBarPrimaryColor = color;
                this.invalidate();
            }
            return this;
        }

        public CHandicapChart setEndBarSecondaryColor(int color) {
            if (color != this.mEndBarSecondaryColor) {
                this.mEndBarSecondaryColor = color;
                this.invalidate();
            }
            return this;
        }

        public CHandicapChart setTextColor(int color) {
            this.mTextColor = color;
            this.invalidate();
            return this;
        }

        public CHandicapChart setTopBarValueTextColor(int color) {
            if (color != this.mTopBarValueTextColor) {
                this.mTopBarValueTextColor = color;
                this.invalidate();
            }
            return this;
        }

        public CHandicapChart setEndBarValueTextColor(int color) {
            if (color != this.mEndBarValueTextColor) {
                this.mEndBarValueTextColor = color;
                this.invalidate();
            }
            return this;
        }

        public CHandicapChart setUpperHalfHeight(int height) {
            if (height != this.mUpperHalfHeight) {
                // Negative heights are stored as 0. A change requests a layout because onMeasure
                // reads this value.
                this.mUpperHalfHeight = height >= 0 ? height : 0;
                this.requestLayout();
            }
            return this;
        }

        public CHandicapChart setLowerHalfHeight(int height) {
            if (height != this.mLowerHalfHeight) {
                this.mLowerHalfHeight = height >= 0 ? height : 0;
                this.requestLayout();
            }
            return this;
        }

        public CHandicapChart setGap(int gap) {
            if (this.mGap != gap) {
                this.mGap = gap;
                this.requestLayout();
            }
            return this;
        }

        public CHandicapChart setRadius(float radius) {
            this.mRadius = radius;
            this.invalidate();
            return this;
        }

        public CHandicapChart setTopCapitalNetFlowValueTextPrimaryColor(int textColor) {
            this.mTopCapitalNetFlowValueTextPrimaryColor = textColor;
            this.invalidate();
            return this;
        }

        public CHandicapChart setTopCapotalNetFlowValueTextSecondaryColor(int textColor) {
            this.mTopCapitalNetFlowValueTextSecondaryColor = textColor;
            this.invalidate();
            return this;
        }

        public CHandicapChart setEndCapotalNetFlowValueTextPrimaryColor(int textColor) {
            this.mEndCapitalNetFlowValueTextPrimaryColor = textColor;
            this.invalidate();
            return this;
        }

        public CHandicapChart setEndCapotalNetFlowValueTextSecondaryColor(int textColor) {
            this.mEndCapitalNetFlowValueTextSecondaryColor = textColor;
            this.invalidate();
            return this;
        }

        public CHandicapChart setChartPaddingLeft(int padding) {
            this.mChartPaddingLeft = padding;
            this.invalidate();
            return this;
        }

        public CHandicapChart setChartPaddingTop(int padding) {
            this.mChartPaddingTop = padding;
            this.invalidate();
            return this;
        }

        public CHandicapChart setChartPaddingRight(int padding) {
            this.mChartPaddingRight = padding;
            this.invalidate();
            return this;
        }

        public CHandicapChart setChartPaddingBottom(int padding) {
            this.mChartPaddingBottom = padding;
            this.invalidate();
            return this;
        }

    }

    /**
     * 要闻分页视图，带页面指示游标
     */
    public static class CImportantNewsView extends FrameLayout {

        /**
         * Paged news header: the pager holds the pages and the cursor view shows a dot per page.
         */
        private CNestedViewPager mPager = null;
        private CCursorView mCursor = null;

        public CImportantNewsView(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.cinfo_list_header, this, true);
            this.mPager = (CNestedViewPager) this.findViewById(R.id.important_news_pager);
            // While scrolling the cursor follows the page position plus fraction for a smooth
            // move; when scrolling stops it snaps to the pager's current item.
            this.mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (mCursor != null) {
                            mCursor.focusItem(mPager.getCurrentItem());
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (mCursor != null) {
                        mCursor.update(position, positionOffset);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }

            });
            mCursor = (CCursorView) findViewById(R.id.cursor);
        }

        /**
         * The host link lets the adapter update the cursor and hide this view when it has no
         * pages.
         */
        public void setAdapter(CImportantNewsAdapter adapter) {
            this.mPager.setAdapter(adapter);
            if (adapter != null) {
                adapter.setHost(this);
            }
        }

        public void setCursorVisibility(boolean visible) {
            if (mCursor != null) {
                mCursor.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Pager adapter that keeps one view per position and hands it back to showView for rebinding
     * instead of building a new view each time. setHost, called from
     * CImportantNewsView.setAdapter, must run before notifyDataSetChanged, which uses the host.
     */
    public static abstract class CImportantNewsAdapter extends PagerAdapter {

        public abstract Object getItem(int index);

        public abstract View showView(int index, View view);

        public abstract void hideView(int index, View view);

        /**
         * Cached page views, filled as pages are first instantiated. Destroyed pages stay here for
         * reuse.
         */
        private List<View> mItemView = null;
        private CImportantNewsView mHostView = null;

        /**
         * Sets the dot count to the page count and then focuses the pager's current page.
         */
        private void updateCursor() {
            if (this.mHostView.mCursor != null) {
                this.mHostView.mCursor.setCount(getCount());
                if (this.mHostView.mPager != null) {
                    this.mHostView.mCursor.focusItem(this.mHostView.mPager.getCurrentItem());
                }
            }
        }

        void setHost(CImportantNewsView host) {
            this.mHostView = host;
            this.updateCursor();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (this.mItemView == null) {
                this.mItemView = new ArrayList<View>();
            }
            View view = null;
            // A cached position gets its old view back through showView; any other position gets a
            // new view from showView(position, null), which is appended to the cache.
            if (position >= 0 && position < this.mItemView.size()) {
                view = this.showView(position, this.mItemView.get(position));
            } else {
                view = this.showView(position, null);
                this.mItemView.add(view);
            }
            // A cached view may still be attached to a parent, and adding it again while attached
            // would throw, so it is detached first.
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (this.mItemView == null) {
                return;
            }
            if (position < 0 || position >= this.mItemView.size()) {
                return;
            }
            View view = this.mItemView.get(position);
            container.removeView(view);
            this.hideView(position, view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the right test.
            return arg0 == arg1;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // With no pages the whole header is GONE; CInformationAdapter makes it visible again
            // when it binds the header row.
            if (this.getCount() > 0) {
                this.mHostView.setVisibility(VISIBLE);
            } else {
                this.mHostView.setVisibility(GONE);
            }
            this.updateCursor();
        }
    }

    /**
     * Row of page dots: 8-pixel dots 20 pixels apart, centered in the view, with the focused dot
     * drawn darker on top.
     */
    public static class CursorView extends View {

        private static final int GAP = 20;
        private int mCount = 0;
        /**
         * -1 means no focus, so no dark dot is drawn.
         */
        private int mFocusItem = -1;
        private float mOffset = 0;

        public CursorView(Context context) {
            super(context);
        }

        public CursorView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CursorView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        void setCount(int count) {
            if (count != this.mCount) {
                this.mCount = count;
                this.invalidate();
            }
        }

        void focusItem(int focus) {
            if (focus != this.mFocusItem) {
                this.mFocusItem = focus;
                this.invalidate();
            }
        }

        /**
         * Unlike focusItem, this always redraws, since offset changes on every scroll step.
         */
        void update(int focus, float offset) {
            this.mFocusItem = focus;
            this.mOffset = offset;
            this.invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = this.mCount;
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFCCCCCC);
            int size = 8;
            // Example: 3 dots in a 200-pixel view give total width 3*8 + 2*20 = 64 and left 68, so
            // dot centers fall at 72, 100 and 128.
            int totalWidth = size * count + (count - 1) * GAP;
            int left = (width - totalWidth) / 2;
            float top = (height - 8) / 2;
            for (int index = 0; index < count; ++index) {
                canvas.drawCircle(left + 4, top + 4, 4, paint);
                left += (size + 20);
            }
            if (this.mFocusItem >= 0) {
                paint.setColor(0xFF444444);
                // The dark dot moves one 28-pixel step per page plus the scroll fraction of a
                // step. Example: focus 0 with offset 0.5 in the view above puts it at 68 + 0 + 4 +
                // 14 = 86, halfway between the first two dots.
                canvas.drawCircle(((width - totalWidth) / 2) + this.mFocusItem * ((size + 20)) + 4 + this.mOffset * ((size + 20)), top + 4, 4, paint);
            }
        }
    }

    public static class ImportantNewsFlagView extends TextView {

        public ImportantNewsFlagView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.init();
        }

        public ImportantNewsFlagView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.init();
        }

        private void init() {
            // Fixed label text and white color are set whether the view comes from XML or code.
            this.setText("要闻");
            this.setTextColor(0xFFFFFFFF);
        }

    }

    /**
     * Container that draws a translucent band along its bottom and a rounded outline before its
     * children, so the children appear on top of both.
     */
    public static class CursorOverlay extends FrameLayout {

        public CursorOverlay(Context context) {
            super(context);
        }

        public CursorOverlay(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CursorOverlay(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            Paint pnt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pnt.setColor(0x99FFFFFF);
            pnt.setStyle(Paint.Style.FILL);
            // Band path: across the view 24 pixels above the bottom, down the right side, round
            // the bottom-right corner with radius 8, along the bottom and round the bottom-left
            // corner before closing.
            Path path = new Path();
            path.moveTo(0, height - 24);
            path.lineTo(width, height - 24);
            path.lineTo(width, height - 8);
            path.arcTo(new RectF(width - 16, height - 16, width, height), 0, 90);

            path.lineTo(8, height);
            path.arcTo(new RectF(0, height - 16, 16, height), 90, 90);
            path.close();
            canvas.drawPath(path, pnt);
            pnt.setStyle(Paint.Style.STROKE);
            pnt.setStrokeWidth(1);
            pnt.setColor(0xFFCCCCCC);
            // A gray 1-pixel outline with 8-pixel corner radius around the whole view; children
            // are drawn after it by super.dispatchDraw.
            canvas.drawRoundRect(new RectF(0, 0, width + 0, height), 8, 8, pnt);
            super.dispatchDraw(canvas);
        }

    }

}
