/*
 * Shows a simulated-trading query screen with two tabs, filled trades and orders, backed by one
 * ListView whose single adapter switches row layout and data array by a view type. Picking a tab
 * in the title's radio group swaps the matching table header into the header container, drops the
 * other tab's rows and starts a network request, while onResume reloads the current tab. Each
 * request callback turns the JSON reply into BusinessRow or EntrustRow arrays of preformatted
 * strings, then points the adapter at the current tab and toggles an empty-page layout and a clear
 * hint. Each tab's header scroll view and row scroll views are given one shared TableScrollGroup.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.data.json.MncgBusinessList;
import cn.galvizo.data.json.MncgBusinessListItem;
import cn.galvizo.data.json.MncgEntrustList;
import cn.galvizo.data.json.MncgEntrustListItem;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.monichaogu.TableHorizontalScrollView;
import cn.galvizo.monichaogu.TableScrollGroup;
import cn.galvizo.monichaogu.TimeFormat;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 模拟炒股查询详细页面(我的委托、成交查询等)
 *
 */
public class MncgMyQueryFrag extends BaseFragment {
    /**
     * Title bar that hosts the tab radio group, the back and right buttons, and the progress bar
     * shown while a request runs.
     */
    CTitleBar titleBar;
    /**
     * Written only by setSelectedTab and read by the request callbacks when they choose the
     * adapter view type, so a reply is rendered under whichever tab is current when it arrives,
     * not the tab that asked for it.
     */
    int tabIndex = 0; // 左侧页签(成交记录)还是右侧页签(委托记录),0为左,1为右
    /**
     * Rows for the trades tab; null until a reply with rows arrives, and set back to null by a
     * zero-count or status -2 reply, or when the orders tab is picked.
     */
    BusinessRow[] businessRows;
    /**
     * Rows for the orders tab; null until a reply with rows arrives, and set back to null by a
     * zero-count or status -2 reply, or when the trades tab is picked.
     */
    EntrustRow[] entrustRows;
    /**
     * Holds whichever of the two table headers matches the current tab; setSelectedTab moves the
     * headers in and out of it.
     */
    private FrameLayout tableHeaderContainer = null;
    private LinearLayout emptyLayout = null; // 提示框:请先买卖.
    private TextView clearHint = null; // 返回状态为 -2 时显示的提示
    /**
     * Created in initView; the tab listener and the request callbacks call it, so they rely on
     * initView having run first.
     */
    QueryAdapter adapter = null;
    /**
     * Inflated once in initView and reattached on each switch to the trades tab rather than
     * inflated again.
     */
    private View businessHeader = null;
    private View entrustHeader = null;
    /**
     * Passed to setScrollGroup of the orders header's scroll view and of every orders row's scroll
     * view, which puts them all in one group.
     */
    private TableScrollGroup entrustScrollState = new TableScrollGroup();
    /**
     * Same role for the trades header and the trades rows.
     */
    private TableScrollGroup businessScrollState = new TableScrollGroup();

    /**
     * 委托记录列表行的 ViewHolder
     *
     */
    private static final class EntrustViewHolder {
        TextView tradeState;
        /**
         * Hidden when the row's entrustState is empty or null, shown with its text otherwise.
         */
        TextView entrustState;
        TextView stockName;
        TextView stockCode;
        TextView price;
        TextView number;
        TextView time;
    }

    /**
     * Caches the views of one trade row so a recycled row is rebound without repeating the
     * findViewById lookups.
     */
    private static final class BusinessViewHolder {
        TextView state; // 状态；取值："买入"，"卖出"，"撤单"
        TextView stockName; // 股票名称
        TextView stockCode; // 股票代码
        TextView price; // 成交价格
        TextView number; // 成交数量
        TextView fee;// 佣金
        TextView profit;// 盈亏 -
        // 如果买入，没盈亏，就显示“--”(包括撤单)；如果卖出，就显示具体盈亏
        TextView time;// 成交时间
    }

    /**
     * 成交记录列表行对象
     *
     */
    static final class BusinessRow {
        public String stockName; // 股票名称
        public String stockCode; // 股票代码
        /**
         * Raw direction code from the reply; getView shows a profit only when this equals "S".
         */
        public String flag; // 人为标记，方便 adapter

        // 来进行设置"购入"或"卖出"
        public String state; // 状态；取值："买入"，"卖出"，"撤单"
        /**
         * Two decimals, for example 12.5 becomes "12.50".
         */
        public String price; // 成交价格
        public String number;// 成交数量
        public String fee;// 佣金
        public String time;// 成交时间
        /**
         * Kept as a number so getView can choose the colour by sign, while profitText holds the
         * same value with two decimals for display.
         */
        public float profit; // 盈亏
        public String profitText; // 盈亏转成 string
    }

    /**
     * 委托记录列表行对象
     *
     */
    static final class EntrustRow {
        public String stockName; // 股票名称
        public String stockCode; // 股票代码
        public String tradeState; // 交易状态；取值："买入"，"卖出"，"撤单"
        /**
         * One of three fixed texts, "" for trades coded C, or null for an unknown status; getView
         * hides the view for both empty and null.
         */
        public String entrustState; // 委托状态 描述
        public String price; // 成交价格
        public String number;// 成交数量
        public String time; // 委托时间
    }

    /**
     * Serves both tabs: viewType 0 reads businessRows with the trade layout and 1 reads
     * entrustRows with the order layout, and any other value yields no rows.
     */
    private final class QueryAdapter extends BaseAdapter {
        private Context context;
        /**
         * Uses the same coding as tabIndex; after construction it changes only through
         * setViewType.
         */
        private int viewType;

        QueryAdapter(Context context, int tabIndex) {
            this.context = context;
            this.viewType = tabIndex;
        }

        /**
         * 根据传过来的判断值，决定使用哪种适配器
         *
         * @param adapterKey 用于识别使用哪种适配器
         */
        final void setViewType(int adapterKey) {
            // Notifies only on a real change, so the callbacks that replace row data call
            // notifyDataSetChanged themselves as well.
            if (this.viewType != adapterKey) {
                this.viewType = adapterKey;
                notifyDataSetChanged();
            }
        }

        @Override
        public final int getCount() {
            // Returns 0 for a null array or an unknown view type; the callbacks and onFailure read
            // this count to decide whether the empty page shows.
            switch (this.viewType) {
                case 0:
                    if (businessRows != null) {
                        return businessRows.length;
                    }
                    break;

                case 1:
                    if (entrustRows != null) {
                        return entrustRows.length;
                    }
                    break;
            }
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            Object item = null;
            switch (this.viewType) {
                case 0:
                    // Returns null for a null or shorter trade array, and getView then skips
                    // binding that row.
                    if (businessRows != null && businessRows.length > position) {
                        item = businessRows[position];
                    }
                    break;
                case 1:
                    item = entrustRows[position];
                    break;
            }
            return item;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Because getViewTypeCount returns 2 and every position reports the current viewType,
            // ListView only hands back a convertView built for this same type, so the getTag casts
            // below match the layout.
            switch (getItemViewType(position)) {
                case 0: {
                    BusinessViewHolder businessHolder;
                    if (convertView == null) {
                        businessHolder = new BusinessViewHolder();
                        // Inflated with a null parent, so the list does not supply the layout
                        // root's params; the holder is filled only when inflation returns a view.
                        view = LayoutInflater.from(this.context).inflate(R.layout.mncg_business_list_item, null);
                        if (view != null) {
                            View category = view.findViewById(R.id.ll_business_list_item);
                            TableHorizontalScrollView sv = (TableHorizontalScrollView) category
                                    .findViewById(R.id.sv_business_list_item);
                            // Links this row's scroll view to businessScrollState, the group the
                            // trade header's scroll view also joins in initView.
                            sv.setScrollGroup(businessScrollState);
                            // Theme colours are set once here at inflation; a recycled view keeps
                            // them, and only the profit colour is set again on every bind.
                            category.setBackgroundColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemBg)));
                            businessHolder.stockName = (TextView) category.findViewById(R.id.tv_business_list_item_stock_name);
                            businessHolder.stockName.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            businessHolder.stockCode = (TextView) category.findViewById(R.id.mncg_business_list_item_stock_code);
                            businessHolder.stockCode.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.stockCodeText)));
                            businessHolder.price = (TextView) sv.findViewById(R.id.tv_business_list_item_price);
                            businessHolder.price.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            businessHolder.fee = (TextView) sv.findViewById(R.id.tv_business_list_item_fee);
                            businessHolder.fee.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            // No colour here because binding below sets the profit colour on every
                            // call from the row's sign.
                            businessHolder.profit = (TextView) sv.findViewById(R.id.tv_business_list_item_yl);
                            businessHolder.time = (TextView) sv.findViewById(R.id.tv_business_list_item_time);
                            businessHolder.time.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            businessHolder.number = (TextView) sv.findViewById(R.id.tv_business_list_item_number);
                            businessHolder.number.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            businessHolder.state = (TextView) category.findViewById(R.id.tv_business_list_item_state);
                            businessHolder.state.setTextColor(ThemeUtil
                                    .getColor(this.context, (ResIds.ThemeColorKeys.stateText)));
                            view.findViewById(R.id.v_business_list_item_border).setBackgroundColor(
                                    ThemeUtil.getColor(this.context,
                                                    (ResIds.ThemeColorKeys.divider)));
                            // The tag lets the else branch get the holder back when this view is
                            // recycled.
                            view.setTag(businessHolder);
                        }
                    } else
                        businessHolder = (BusinessViewHolder) convertView.getTag();
                    // A null row leaves the view's previous content as it was.
                    BusinessRow ligr = (BusinessRow) getItem(position);
                    if (ligr != null) {
                        businessHolder.stockName.setText(ligr.stockName);
                        businessHolder.stockCode.setText(ligr.stockCode);
                        businessHolder.price.setText(ligr.price);
                        businessHolder.number.setText(ligr.number);
                        businessHolder.state.setText(ligr.state);
                        businessHolder.fee.setText(ligr.fee);
                        businessHolder.time.setText(ligr.time);
                        // Only sell rows show a profit: with flag "S", a profit of 3.5 shows
                        // "3.50" in the up colour, -1.2 shows "-1.20" in the down colour and
                        // exactly 0 keeps the normal text colour; any other flag shows "--".
                        if (ligr.flag.equals("S")) {
                            businessHolder.profit.setText(ligr.profitText);
                            if (ligr.profit == 0.0f) {
                                businessHolder.profit.setTextColor(ThemeUtil.getColor(this.context,
                                                (ResIds.ThemeColorKeys.listItemText)));
                            } else if (ligr.profit > 0) {
                                businessHolder.profit.setTextColor(ThemeUtil
                                        .getColor(this.context, (ResIds.UpDownColorKeys.up)));
                            } else {
                                businessHolder.profit.setTextColor(ThemeUtil
                                        .getColor(this.context, (ResIds.UpDownColorKeys.down)));
                            }
                        } else {
                            // The colour is reset here too, since a recycled view may still carry
                            // the up or down colour from an earlier sell row.
                            businessHolder.profit.setText("--");
                            businessHolder.profit.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                        }
                    }
                    break;
                }
                case 1: {
                    EntrustViewHolder holder;
                    if (convertView == null) {
                        holder = new EntrustViewHolder();
                        view = LayoutInflater.from(this.context).inflate(R.layout.mncg_entrust_list_item, null);
                        if (view != null) {
                            View category = view.findViewById(R.id.ll_entrust_list_item);
                            category.setBackgroundColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemBg)));
                            TableHorizontalScrollView sv = (TableHorizontalScrollView) view
                                    .findViewById(R.id.sv_entrust_list_item);
                            // Links this row's scroll view to entrustScrollState, the group the
                            // orders header also joins.
                            sv.setScrollGroup(entrustScrollState);
                            holder.stockName = (TextView) view
                                    .findViewById(R.id.tv_entrust_list_item_stock_name);
                            holder.stockName.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            holder.stockCode = (TextView) view
                                    .findViewById(R.id.tv_entrust_list_item_stock_code);
                            holder.stockCode.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.stockCodeText)));
                            holder.price = (TextView) sv
                                    .findViewById(R.id.tv_entrust_list_item_price);
                            holder.price.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            holder.number = (TextView) sv
                                    .findViewById(R.id.tv_entrust_list_item_number);
                            holder.number.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            holder.tradeState = (TextView) view
                                    .findViewById(R.id.tv_entrust_list_item_trade_state);
                            holder.tradeState.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.stateText)));
                            holder.entrustState = (TextView) view
                                    .findViewById(R.id.tv_entrust_list_item_enstrust_state);
                            holder.entrustState.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.stateText)));
                            holder.time = (TextView) sv
                                    .findViewById(R.id.tv_entrust_list_item_time);
                            holder.time.setTextColor(ThemeUtil.getColor(this.context,
                                            (ResIds.ThemeColorKeys.listItemText)));
                            view.findViewById(R.id.v_entrust_list_item_border).setBackgroundColor(
                                    ThemeUtil.getColor(this.context,
                                                    (ResIds.ThemeColorKeys.divider)));
                            // Stores the holder for reuse when this view is recycled.
                            view.setTag(holder);
                        }
                    } else
                        holder = (EntrustViewHolder) convertView.getTag();

                    EntrustRow ligr = (EntrustRow) getItem(position);
                    if (ligr != null) {
                        holder.stockName.setText(ligr.stockName);
                        holder.stockCode.setText(ligr.stockCode);
                        holder.price.setText(ligr.price);
                        holder.number.setText(ligr.number);
                        holder.tradeState.setText(ligr.tradeState);
                        // Empty covers both "" for cancel trades and null for an unknown status;
                        // VISIBLE is set again explicitly because a recycled row may have been
                        // hidden.
                        if (TextUtils.isEmpty(ligr.entrustState)) {
                            holder.entrustState.setVisibility(View.GONE);
                        } else {
                            holder.entrustState.setVisibility(View.VISIBLE);
                            holder.entrustState.setText(ligr.entrustState);
                        }

                        holder.time.setText(ligr.time);
                    }
                    break;
                }
            }
            return view;
        }

        /**
         * 返回当前显示的列表种类
         */
        @Override
        public final int getItemViewType(int position) {
            // Ignores position: the whole list has one type at a time, and setViewType switches it
            // as a whole.
            return this.viewType;
        }

        /**
         * 列表种类数：成交记录和委托记录
         */
        @Override
        public final int getViewTypeCount() {
            // Two types, one per tab layout, so ListView keeps separately recycled views for each.
            return 2;
        }
    }

    /**
     * Builds the screen: tab radio group in the title, title buttons, hint, empty page, both table
     * headers and the list, ending with the header for tabIndex. No request is made here; onResume
     * starts the first load.
     */
    @Override
    public final void initView() {
        setContentView(R.layout.frag_mncg_my_query);

        this.titleBar = findView(R.id.tb_my_query);

        // Title Bar
        View customTitleView = getInflater().inflate(R.layout.mncg_frag_title_center, null);
        // The title view is wired only if inflation returned a view; its ll_nav_bg child is what
        // the title bar shows.
        if (customTitleView != null) {
            LinearLayout titleBg = (LinearLayout) customTitleView.findViewById(R.id.ll_nav_bg);
            RadioGroup rg = (RadioGroup) customTitleView.findViewById(R.id.rg_title);
            RadioButton rbLeft = (RadioButton) customTitleView.findViewById(R.id.rb_left);
            RadioButton rbRight = (RadioButton) customTitleView.findViewById(R.id.rb_right);
            rbLeft.setText("成交记录");
            rbRight.setText("委托记录");
            // A tab change shows the new header, drops the other tab's rows and notifies before
            // loading, which empties the list at once, because the adapter keeps reading the old
            // tab's now-null array until onSuccess calls setViewType.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_left:
                            setSelectedTab(0);
                            MncgMyQueryFrag.this.entrustRows = null;
                            adapter.notifyDataSetChanged();
                            loadData(0);
                            break;

                        case R.id.rb_right:
                            setSelectedTab(1);
                            businessRows = null;
                            adapter.notifyDataSetChanged();
                            loadData(1);
                            break;
                    }
                }
            });

            this.titleBar.setCustomTitleView(titleBg);
        }

        // Index 0 is the back button and index 3 the right button, matching the cases in the click
        // listener below.
        this.titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ThemeDrawableKeys.titleBack));
        this.titleBar.setIcon(3, ThemeUtil.getResId(ResIds.ThemeColorKeys.titleRightIcon));
        this.titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public final void onTitleButtonClicked(int index) {
                switch (index) {
                    case 0:
                        getActivity().onBackPressed();
                        break;
                    // Casts the host activity, so the right button only works while this fragment
                    // is hosted by MncgMyDetailAty.
                    case 3:
                        ((MncgMyDetailAty) getActivity()).onTitleRightButtonClicked();
                        break;
                }
            }
        });

        this.clearHint = findView(R.id.tv_my_query_clear_hint);
        this.clearHint.setTextColor(ThemeUtil.getColor(getActivity(),
                        (ResIds.ThemeColorKeys.hintText)));

        this.emptyLayout = findView(R.id.ll_mncg_empty_page);

        // Hidden at start; the request callbacks decide when it shows.
        setEmptyVisible(false);

        ImageView ivEmpty = findView(R.id.iv_mncg_empty);
        ivEmpty.setImageResource(ThemeUtil.getResId(ResIds.ThemeImageKeys.emptyImage));

        TextView tvEmpty = findView(R.id.tv_mncg_empty);
        tvEmpty.setText("请先买卖");
        tvEmpty.setTextColor(ThemeUtil.getColor(getActivity(),
                        (ResIds.ThemeColorKeys.hintText)));
        this.tableHeaderContainer = findView(R.id.fl_my_query_table_header);
        // Both headers are inflated with a null parent, and setSelectedTab supplies FrameLayout
        // params when it attaches one.
        businessHeader = LayoutInflater.from(getActivity()).inflate(R.layout.mncg_business_list_header, null);
        if (businessHeader != null) {
            View headerView = businessHeader
                    .findViewById(R.id.ll_business_header);
            headerView.setBackgroundColor(ThemeUtil
                    .getColor(getActivity(), (ResIds.ThemeColorKeys.tableHeaderBg)));

            TableHorizontalScrollView sv = (TableHorizontalScrollView) headerView
                    .findViewById(R.id.sv_business_header);
            // Shares businessScrollState with every trade row's scroll view built in getView.
            sv.setScrollGroup(businessScrollState);

            businessHeader.findViewById(R.id.v_business_header_divider)
                    .setBackgroundColor(
                            ThemeUtil.getColor(getActivity(),
                                            (ResIds.ThemeColorKeys.divider)));
        }

        entrustHeader = LayoutInflater.from(getActivity()).inflate(R.layout.mncg_entrust_list_header, null);
        if (entrustHeader != null) {
            View headerView = entrustHeader
                    .findViewById(R.id.ll_entrust_header);
            headerView.setBackgroundColor(ThemeUtil
                    .getColor(getActivity(), (ResIds.ThemeColorKeys.tableHeaderBg)));

            TableHorizontalScrollView sv = (TableHorizontalScrollView) headerView
                    .findViewById(R.id.sv_entrust_header);
            // Shares entrustScrollState with every order row's scroll view built in getView.
            sv.setScrollGroup(entrustScrollState);

            entrustHeader.findViewById(R.id.v_entrust_header_divider)
                    .setBackgroundColor(
                            ThemeUtil.getColor(getActivity(),
                                            (ResIds.ThemeColorKeys.divider)));
        }

        ListView listView = findView(R.id.lv_my_query);
        // A cache colour hint of 0 (transparent) and a divider height of 0 leave row separation to
        // the rows' own themed border views.
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
        // The adapter starts on the same tabIndex as the header attached on the next lines.
        adapter = new QueryAdapter(getActivity(), this.tabIndex);
        listView.setAdapter(adapter);
        setSelectedTab(this.tabIndex);

        findView(R.id.v_my_query_segment_divider)
                .setBackgroundColor(
                        ThemeUtil.getColor(getActivity(),
                                        (ResIds.ThemeColorKeys.divider)));

    }

    /**
     * 切换标题
     */
    private void setSelectedTab(int position) {
        // Hides the empty page first so it does not stay on from the previous tab while the new
        // request runs.
        setEmptyVisible(false);
        this.tabIndex = position;
        // A position other than 0 or 1 still sets tabIndex but leaves both headers as they are.
        switch (position) {
            case 0:
                // A view that has a parent cannot be added again, so each header is detached from
                // whatever holds it and added only when it has no parent; calling this twice for
                // the same tab leaves one header in place.
                if (entrustHeader.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) entrustHeader.getParent();
                    viewGroup.removeView(entrustHeader);
                }
                if (businessHeader.getParent() == null) {
                    tableHeaderContainer.addView(businessHeader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                break;

            case 1:
                if (businessHeader.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) businessHeader.getParent();
                    viewGroup.removeView(businessHeader);
                }
                if (entrustHeader.getParent() == null) {
                    tableHeaderContainer.addView(entrustHeader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                break;
        }
    }

    /**
     * 传入一个状态码，返回对应的文字描述 买入 卖出 或 撤单
     */
    private static String getDirectionText(String state) {
        // Maps B to the buy text, S to the sell text and both W and C to the cancel text; any
        // other code gives null. state must be non-null because equals is called on it.
        if (state.equals("B")) {
            return "买入";
        }
        if (state.equals("S")) {
            return "卖出";
        }
        if (state.equals("W") || state.equals("C")) {
            return "撤单";
        }
        return null;
    }

    /**
     * Starts the request for tab pos, 0 for trades and 1 for orders; the results arrive later in
     * the callbacks, which write the row arrays and refresh the adapter for whichever tab is
     * current then.
     */
    final void loadData(int pos) {
        switch (pos) {
            // 成交记录
            case 0: {
                // Hides a hint left by an earlier status -2 reply before the new request goes out.
                setClearHintVisible(false);
                RequestParams params = YMPackage
                        .createHeader(YMUser.instance);
                // A null counterUserId is sent as an empty string; zoneid is sent as is.
                String userId = YMUser.instance.currentMncgAccount.counterUserId;
                params.put("userid", userId == null ? "" : userId);
                params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                // Only page 1 is requested here, with a page size of 100.
                params.put("Page", "1");
                params.put("Pagesize", "100");

                HttpRequester.instance.request("https://trade.example/api/mobile/trade/GetBusiness", params,
                        new RequestCallback() {

                            @Override
                            public final void onStart(Bundle args) {
                                super.onStart(args);
                                // The progress bar stays visible until onFinish hides it.
                                titleBar.getProgressBar().show();
                            }

                            @Override
                            public final void onFinish(Bundle args) {
                                super.onFinish(args);
                                titleBar.getProgressBar().hide();
                            }

                            @Override
                            public final void onFailure() {
                                // On failure the row arrays are left as they were, and the empty
                                // page shows only if the adapter has nothing to list.
                                setEmptyVisible(adapter.getCount() == 0);
                            }

                            @Override
                            public final void onSuccess(String resposeJson) {
                                MncgBusinessList mncgBusinessList = new MncgBusinessList(resposeJson);
                                int count = mncgBusinessList.getCount();
                                // Status -2 wins over the count: rows are dropped and the clear
                                // hint, not the empty page, is shown.
                                if (mncgBusinessList.getStatus() == -2) {
                                    businessRows = null;
                                    setEmptyVisible(false);
                                    setClearHintVisible(true);
                                } else {
                                    // A negative count matches neither branch and leaves the
                                    // previous rows in place.
                                    if (count == 0) {
                                        businessRows = null;
                                        setEmptyVisible(true);
                                        setClearHintVisible(false);
                                    } else if (count > 0) {
                                        // 初始化行
                                        businessRows = new BusinessRow[count];
                                        for (int i = 0; i < count; i++) {
                                            MncgBusinessListItem item = mncgBusinessList.getItemAt(i);
                                            BusinessRow row = new BusinessRow();
                                            row.stockName = item.getName();
                                            row.stockCode = item.getCode();
                                            // Concatenation gives the plain number, for example
                                            // 200 becomes "200".
                                            row.number = item.getNumber() + "";
                                            // %.2f uses the default locale, so the decimal
                                            // separator follows the device setting.
                                            row.price = String.format("%.2f", item.getPrice()); // 成交价格
                                            // 根据买入/卖出的状态码实例化列表对象的方向字段
                                            row.flag = item.getFlag();
                                            row.state = getDirectionText(item.getFlag());
                                            row.fee = String.format("%.2f", item.getFee()); // 手续费

                                            // Joins a yyyy/MM/dd date and the output of
                                            // TimeFormat.formatTime with one space.
                                            row.time = (TimeFormat.formatDate(item.getDate(), "yyyy/MM/dd") + " " + TimeFormat.formatTime(item.getTime()));
                                            row.profit = item.getPl(); // 盈亏
                                            // Formatting the same float that drives the colour
                                            // keeps text and colour in step.
                                            row.profitText = String.format("%.2f", row.profit); // 盈亏转换成 String
                                            businessRows[i] = row;
                                        }
                                        setEmptyVisible(false);
                                        setClearHintVisible(false);
                                    }
                                }
                                // setViewType notifies only on a change, so notifyDataSetChanged
                                // follows to cover new rows under an unchanged type.
                                adapter.setViewType(tabIndex);
                                adapter.notifyDataSetChanged();
                                // Any rows on screen hide both prompts; for example a status -2
                                // trades reply that arrives after the user moved to an orders tab
                                // that has rows ends with neither prompt shown.
                                if (adapter.getCount() > 0) {
                                    setEmptyVisible(false);
                                    setClearHintVisible(false);
                                }
                            }
                        });
            }
            break;

            // 委托记录
            case 1: {
                // Hides a hint left by an earlier status -2 reply before the new request goes out.
                setClearHintVisible(false);
                RequestParams params = YMPackage
                        .createHeader(YMUser.instance);
                String userId = YMUser.instance.currentMncgAccount.counterUserId;
                // A null counterUserId is sent as an empty string; unlike the trades request, no
                // paging parameters are added.
                params.put("userid", userId == null ? "" : userId);
                params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                HttpRequester.instance.request("https://trade.example/api/mobile/trade/GetEntrust", params,
                        new RequestCallback() {

                            @Override
                            public final void onStart(Bundle args) {
                                super.onStart(args);
                                titleBar.getProgressBar().show();
                            }

                            @Override
                            public final void onFinish(Bundle args) {
                                super.onFinish(args);
                                titleBar.getProgressBar().hide();
                            }

                            @Override
                            public final void onFailure() {
                                // On failure the rows stay as they were, and the empty page shows
                                // only when the adapter lists nothing.
                                setEmptyVisible(adapter.getCount() == 0);
                            }

                            @Override
                            public final void onSuccess(String resposeJson) {
                                MncgEntrustList mncgBusinessList = new MncgEntrustList(resposeJson);
                                int status = mncgBusinessList.getStatus();
                                // Here status is checked before the count is read; status -2 still
                                // wins and shows the clear hint instead of the empty page.
                                if (status == -2) {
                                    entrustRows = null;
                                    setEmptyVisible(false);
                                    setClearHintVisible(true);
                                } else {
                                    int count = mncgBusinessList.getCount();
                                    // A zero count shows the empty page; a negative count matches
                                    // neither branch and keeps the previous rows.
                                    if (count == 0) {
                                        entrustRows = null;
                                        setEmptyVisible(true);
                                        setClearHintVisible(false);
                                    } else if (count > 0) {
                                        entrustRows = new EntrustRow[count];
                                        for (int i = 0; i < count; i++) {
                                            MncgEntrustListItem item = mncgBusinessList.getItemAt(i);
                                            EntrustRow row = new EntrustRow();
                                            row.stockName = item.getName();
                                            row.stockCode = item.getCode();

                                            // Two decimals in the default locale, for example 8
                                            // becomes "8.00".
                                            row.price = String.format("%.2f", item.getPrice());
                                            row.number = item.getNumber() + "";

                                            // A W code also gets the cancel text but, unlike C,
                                            // still receives an entrust state from the lookup
                                            // below.
                                            row.tradeState = getDirectionText(item.getTradeStatus());
                                            // Trades coded C get an empty entrust state, which
                                            // makes getView hide that view.
                                            if ("C".equals(item.getTradeStatus())) {
                                                row.entrustState = ("");
                                            } else {
                                                String description = item.getEntrustStatus();
                                                // N, T and C map to not filled, filled and
                                                // cancelled; any other code gives null, which
                                                // getView treats like empty. description must be
                                                // non-null because equals is called on it.
                                                if (description.equals("N")) {
                                                    row.entrustState = ("未成交");
                                                } else if (description.equals("T")) {
                                                    row.entrustState = ("已成交");
                                                } else if (description.equals("C")) {
                                                    row.entrustState = ("已撤单");
                                                } else {
                                                    row.entrustState = (null);
                                                }
                                            }

                                            // Same date and time format as the trades rows.
                                            row.time = (TimeFormat.formatDate(item.getDate(), "yyyy/MM/dd") + " " + TimeFormat.formatTime(item.getTime()));

                                            entrustRows[i] = row;
                                        }
                                        setEmptyVisible(false);
                                        setClearHintVisible(false);
                                    }
                                }
                                // The adapter switches to the tab current at arrival, and the
                                // explicit notify covers new rows when the type did not change.
                                adapter.setViewType(tabIndex);
                                adapter.notifyDataSetChanged();
                                // Any rows on screen, from either array, hide both prompts.
                                if (adapter.getCount() > 0) {
                                    setEmptyVisible(false);
                                    setClearHintVisible(false);
                                }
                            }
                        });
                break;
            }
        }
    }

    /**
     * Switches the empty page between VISIBLE and GONE, touching it only when its state would
     * change, and does nothing before initView has found it.
     */
    private void setEmptyVisible(boolean visibility) {
        if (this.emptyLayout != null) {
            if (visibility && this.emptyLayout.getVisibility() != View.VISIBLE) {
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
            if (!visibility && this.emptyLayout.getVisibility() != View.GONE) {
                this.emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern for the clear hint: only a real change is applied, and nothing happens before
     * initView has found it.
     */
    private void setClearHintVisible(boolean visibility) {
        if (this.clearHint != null) {
            if (visibility && this.clearHint.getVisibility() != View.VISIBLE) {
                this.clearHint.setVisibility(View.VISIBLE);
            }
            if (!visibility && this.clearHint.getVisibility() != View.GONE) {
                this.clearHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every resume hides the empty page and reloads the current tab, so the data is refreshed on
     * each return to the screen; registerClient hands the requester's shared client to the base
     * class.
     */
    @Override
    public void onResume() {
        super.onResume();
        setEmptyVisible(false);
        loadData(this.tabIndex);

        registerClient(HttpRequester.instance.getClient());
    }
}
