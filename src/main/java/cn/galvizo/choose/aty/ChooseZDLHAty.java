/*
 * Shows a pull-to-refresh list of stock announcements from one request, with a head view of daily
 * counts and a foot view holding a horizontal grid of history categories. initBlock builds the
 * views and both adapters, and initData then calls loadData, which onRefresh also calls. On a
 * status of 0, loadData clears zdlhList and historyList, refills them from the parsed response and
 * notifies both adapters, which read those lists directly. Tapping a stock name opens a quote for
 * all listed codes, tapping a row opens its URL in a web page, and tapping a history cell opens
 * ChooseZDLHHistoryAty for that category.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.ZDLHEntity;
import cn.galvizo.data.json.ZDLHHistoryEntity;
import cn.galvizo.data.json.ZDLHJsonData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.DateUtil;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.HorizontalGridView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 重大利好
 *
 */
public class ChooseZDLHAty extends BaseAty {

    /**
     * Its progress bar is shown when a request starts and hidden when it finishes, and its button
     * at index 0 closes the screen.
     */
    private CTitleBar titleBar;
    private View loadingView;
    private YMRefreshListView listView;

    private View headView;
    private View footView;
    private HorizontalGridView historyGridView;

    private HistoryAdapter historyAdapter;
    private ZdlhAdapter zdlhAdapter;

    /**
     * Shared by ZdlhAdapter, the stock-select listener and the row click handler, so its order is
     * the row order on screen and the index passed to startQuote.
     */
    ArrayList<ZDLHEntity> zdlhList;
    /**
     * Backs HistoryAdapter; loadData only clears and refills it, so the grid shows whatever the
     * last successful response held.
     */
    private ArrayList<ZDLHHistoryEntity> historyList;

    /**
     * Must run before applyTheme and loadData, because both use the head view, foot view, grid and
     * adapters that are created here.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_zhong_da_li_hao);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
                titleBar.setIcon(0, ThemeUtils.getDrawableId("drawable.stock_chooser_titlebar_back"));
                titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
                    @Override
                    public void onTitleButtonClicked(int idx) {
                        // Index 0 is the slot that was just given the back icon, so only that
                        // button closes the activity.
                        if (idx == 0) {
                            finish();
                        }
                    }
                });
                // Shown from the start and hidden only after a response with status 0, so a failed
                // first load leaves it on screen.
                loadingView = findViewById(R.id.loading);
                loadingView.setVisibility(View.VISIBLE);

                zdlhList = new ArrayList<>();
                historyList = new ArrayList<>();

                listView = (YMRefreshListView) findViewById(R.id.listView);
                listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadData();
                    }

                    @Override
                    public void onScrolled(int state) {

                    }

                    @Override
                    public void onLoadMore() {

                    }
                });

                // Inflated with no parent and then added as a list header; applyTheme and loadData
                // later find their TextViews inside it.
                headView = getLayoutInflater().inflate(R.layout.cstock_bignews_headview,null);
                listView.addHeaderView(headView);

                footView = getLayoutInflater().inflate(R.layout.cstock_bignews_footview,null);
                listView.addFooterView(footView);

                // The grid lives inside the foot view, so it scrolls with the end of the
                // announcement list and not as a separate panel.
                historyGridView = (HorizontalGridView) footView.findViewById(R.id.historyGridView);
                historyAdapter = new HistoryAdapter();
                historyGridView.setAdapter(historyAdapter);

                zdlhAdapter = new ZdlhAdapter();
                zdlhAdapter.setListener(new OnStockSelectListener() {
                    @Override
                    public void onStockSelected(int position) {
                        // Builds the full list of codes in zdlhList order, so the tapped position
                        // indexes the same stock in the quote screen. A code such as "000001"
                        // parses to 1, and any code that does not parse throws, which the empty
                        // catch swallows, so the tap then does nothing.
                        try{
                            ArrayList<Integer> stockList = new ArrayList<>();
                            for (ZDLHEntity a : zdlhList) {
                                stockList.add(Integer.valueOf(a.getStockCode()));
                            }
                            ChooseZDLHAty.this.startQuote(null, stockList, position);
                        }catch(Exception e){}
                    }
                });
                listView.setAdapter(zdlhAdapter);
                // Together with load-more being disabled below, each response is treated as the
                // whole data set, which is why onLoadMore is empty.
                listView.setDefaultPageSize(Integer.MAX_VALUE);

                listView.setLoadMoreEnabled(false);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The click position counts header rows, the head view added above among
                        // them, so subtracting 2 turns it into an index into zdlhList; adding or
                        // removing a header changes this offset.
                        ZDLHEntity entity = zdlhList.get(position - 2);
                        Bundle b = new Bundle();
                        b.putString("key_url", entity.getUrl());
                        b.putString("key_title", "示例资讯");
                        startWebPage(b);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    /**
     * Lets the activity decide what a stock-name tap does while the adapter only reports the
     * tapped position.
     */
    public interface OnStockSelectListener {
        void onStockSelected(int position);
    }

    /**
     * Binds zdlhList into rows; the stock name is its own click target, separate from the row
     * click handled by the list view.
     */
    final class ZdlhAdapter extends BaseAdapter{

        OnStockSelectListener listener;

        public void setListener(OnStockSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return zdlhList.size();
        }

        @Override
        public Object getItem(int position) {
            return zdlhList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // Theme colours and drawables do not depend on the row, so they are applied once when
            // a view is inflated, and recycled views keep them.
            if(convertView==null){
                convertView = getLayoutInflater().inflate(R.layout.choose_zdlh_list_item,null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);

                holder.rootView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.itemBg));
                holder.hotFlagView.setImageResource(ThemeUtils.getDrawableId(ThemeRes.colorKeys.hotFlagImage));
                holder.stockNameView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, "color.stock_chooser_lh_list_item_name_clr"));
                holder.stockNameView.setBackgroundResource(ThemeUtils.getDrawableId("drawable.hq_stock_chooser_lh_list_item_name_bg"));
                holder.stockCodeView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, "color.stock_chooser_lh_list_item_code_clr"));
                holder.titleView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, "color.stock_chooser_big_news_item_title"));
                holder.dateView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, "color.stock_chooser_lh_list_item_date_clr"));
            }else{
                holder = (ItemHolder) convertView.getTag();
            }
            final ZDLHEntity entity = (ZDLHEntity) getItem(position);

            // The parsed code keys the lookup in YMDataMemory below; it is parsed again on every
            // bind.
            final int stockCode = Integer.valueOf(entity.getStockCode());

            holder.stockNameView.setText(entity.getStockName());
            // A new listener is set on every bind because a recycled view moves to a different
            // position, and each listener captures the final position it was bound with.
            holder.stockNameView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZDLHAty-stockName") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (listener != null) {
                        listener.onStockSelected(position);
                    }
                }
            });

            Goods goods = YMDataMemory.getInstance().getGoods(stockCode);
            // The code text comes from the cached Goods record for that number, not from the
            // entity's own code string.
            holder.stockCodeView.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
            holder.titleView.setText(entity.getTitle());

            // Visibility is set in both branches because a recycled view may still carry the
            // previous row's state; any non-empty tag shows the flag.
            if(!TextUtils.isEmpty(entity.getTag())){
                holder.hotFlagView.setVisibility(View.VISIBLE);
            }else{
                holder.hotFlagView.setVisibility(View.GONE);
            }

            // The entity date is passed with the full input pattern and two shorter output
            // patterns; DateUtil decides which of the shorter ones is used.
            String dateStr = DateUtil.format(entity.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm", "MM/dd HH:mm");
            holder.dateView.setText(dateStr);

            return convertView;
        }

        final class ItemHolder{
            View rootView;
            ImageView hotFlagView;
            TextView stockNameView;
            TextView stockCodeView;
            TextView titleView;
            TextView dateView;
            TextView contentView;

            ItemHolder(View convertView){
                rootView = convertView.findViewById(R.id.rootView);
                stockNameView = (TextView) convertView.findViewById(R.id.stockName);
                stockCodeView = (TextView) convertView.findViewById(R.id.stockCode);
                hotFlagView = (ImageView) convertView.findViewById(R.id.hotFlag);
                titleView = (TextView) convertView.findViewById(R.id.title);
                contentView = (TextView) convertView.findViewById(R.id.content);
                dateView = (TextView) convertView.findViewById(R.id.date);
            }
        }
    }

    /**
     * Binds historyList into the foot view's grid, one cell per category, showing its percentage
     * and its name.
     */
    private final class HistoryAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HistoryHolder historyHolder;
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_specialfunc_line1,null);
                historyHolder = new HistoryHolder(convertView);
                convertView.setTag(historyHolder);

                historyHolder.itemView.setBackgroundResource(ThemeUtils.getDrawableId("drawable.stock_chooser_lh_foot_item_bg"));
                historyHolder.nameView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.historyItemNameColor));
                historyHolder.nameView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this,ThemeRes.colorKeys.historyItemNameBg));
                historyHolder.zdfView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this,ThemeRes.colorKeys.historyItemZdfColor));
                historyHolder.zdfView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.historyItemZdfBg));
            }else {
                historyHolder = (HistoryHolder) convertView.getTag();
            }
            final ZDLHHistoryEntity entity = (ZDLHHistoryEntity) getItem(position);

            // The value gets a percent sign appended, so a value of 12.5 is shown as "12.5%".
            historyHolder.zdfView.setText(entity.getOver3Per() + "%");
            historyHolder.nameView.setText(entity.getType());

            // The category name shown in the cell is also the "historyType" extra, so the next
            // screen receives exactly the text the user tapped.
            convertView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZDLHAty-item_specialfunc_line1") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    Bundle b = new Bundle();
                    Intent intent = new Intent();
                    b.putString("historyType", entity.getType());
                    intent.setClass(ChooseZDLHAty.this, ChooseZDLHHistoryAty.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        final class HistoryHolder{

            View itemView;
            TextView zdfView;
            TextView nameView;

            public HistoryHolder(View convertView) {
                itemView = convertView;
                zdfView = (TextView) convertView.findViewById(R.id.item_tv_zdf);
                nameView = (TextView)convertView.findViewById(R.id.item_tv_stockname);
            }
        }
    }

    /**
     * Dereferences the head view, foot view, list and grid, so it needs initBlock to have run
     * first.
     */
    @Override
    protected void applyTheme(){
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_bg"));
        listView.setDivider(ThemeUtils.getDivider(this, "color.stock_chooser_main_lst_divider_clr"));
        listView.setDividerHeight(1);

        headView.setBackgroundResource(ThemeUtils.getDrawableId("drawable.stock_chooser_lh_headview_bg"));

        TextView titleNoticeView = (TextView) headView.findViewById(R.id.big_new_unexpired_title_notice);
        titleNoticeView.setBackgroundResource(ThemeUtils.getDrawableId(ThemeRes.colorKeys.noticeBg));
        titleNoticeView.setTextColor(ThemeUtils.getColor(this,ThemeRes.colorKeys.noticeTextColor));
        TextView titleConsultView = (TextView) headView.findViewById(R.id.big_new_unexpired_title_consult_prefix);
        titleConsultView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this,ThemeRes.colorKeys.consultPrefixColor));
        TextView bna_title = (TextView) headView.findViewById(R.id.big_new_unexpired_title_consult);
        bna_title.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this,ThemeRes.colorKeys.consultTextColor));
        TextView titleConsultSurfixView = (TextView) headView.findViewById(R.id.big_new_unexpired_title_consult_surfix);
        titleConsultSurfixView.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this,ThemeRes.colorKeys.consultPrefixColor));
        View borderView = headView.findViewById(R.id.stock_chooser_lh_gap);
        borderView.setBackgroundResource(ThemeUtils.getDrawableId(ThemeRes.colorKeys.gapBg));

        View record_title = headView.findViewById(R.id.big_news_record_title);
        record_title.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.recordTitleBg));
        TextView record_title_text = (TextView) headView.findViewById(R.id.big_news_record_title_text);
        record_title_text.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, "color.stock_chooser_lh_headview_text_clr"));
        // This colour is set after the drawable applied above to the same gap view, so the colour
        // is what remains on screen.
        headView.findViewById(R.id.stock_chooser_lh_gap).setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this, "color.stock_chooser_bg"));

        footView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.footBg));

        View success_point_title = footView.findViewById(R.id.big_news_success_point_title);
        success_point_title.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.successPointTitleBg));
        TextView success_point_text = (TextView) footView.findViewById(R.id.big_news_success_point_text);
        success_point_text.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.successPointTextColor));
        TextView success_point_value = (TextView) footView.findViewById(R.id.big_news_success_point_value);
        success_point_value.setTextColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.successPointValueColor));

        historyGridView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHAty.this, ThemeRes.colorKeys.historyGridBg));

        ((ImageView) findViewById(R.id.loading_icon)).setImageResource(ThemeUtils.getDrawableId(ThemeRes.colorAttrs.loadingIcon));
    }

    /**
     * Called on first load and on every pull-to-refresh; each call sends a fresh request with the
     * header built from the current user.
     */
    final void loadData() {
        RequestParams param = YMPackage.createHeader(YMUser.instance);

        HttpClient2.requester.execute(CUrlConstant.getBigNewsUnExpiredUrl(), param, new RequestCallback2() {

            @Override
            public void onStart(Bundle data) {
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorExt(Bundle data) {

            }

            @Override
            public void onSuccessExt(Bundle data, String s) {
                ZDLHJsonData dataEntity = new ZDLHJsonData(s);
                int status = dataEntity.status;
                // Only status 0 updates the screen; any other status leaves the lists, header text
                // and loading view as they were.
                if (status == 0) {
                    // Both lists are cleared before refilling, so a refresh replaces rows instead
                    // of appending, and an empty or missing list in the response leaves that list
                    // empty.
                    zdlhList.clear();
                    historyList.clear();
                    ArrayList<ZDLHEntity> entityList = dataEntity.getZdlhList();
                    if (!ListUtils.isEmpty(entityList)) {
                        zdlhList.addAll(entityList);
                    }

                    TextView titleNoticeView = (TextView) headView.findViewById(R.id.big_new_unexpired_title_notice);
                    TextView titleConsultView = (TextView) headView.findViewById(R.id.big_new_unexpired_title_consult);
                    // With a day count of 5 and a news count of 12, the notice reads 今日5家12条公告,
                    // with both numbers wrapped in font tags so Html.fromHtml draws them in
                    // #d50000.
                    String num = dataEntity.getDayCount() + "";
                    String count = dataEntity.getNewsCount() + "";

                    String nums = "<font color=\"#d50000\">" + num + "</font>";
                    String counts = "<font color=\"#d50000\">" + count + "</font>";

                    titleNoticeView.setText(Html.fromHtml("今日" + nums + "家" + counts + "条公告"));
                    // Padded with a space on each side because this number sits between the prefix
                    // and suffix views themed in applyTheme.
                    titleConsultView.setText(" " + dataEntity.getSelCount() + " ");

                    ArrayList<ZDLHHistoryEntity> hisList = dataEntity.getZdlhHistoryList();
                    if (!ListUtils.isEmpty(hisList)) {
                        historyList.addAll(hisList);
                    }

                    // Both adapters are notified only after both lists are refilled, so neither
                    // grid nor list redraws from a half-updated state.
                    historyAdapter.notifyDataSetChanged();
                    zdlhAdapter.notifyDataSetChanged();

                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish(Bundle data) {
                // Stops the pull-to-refresh indicator and hides the title bar progress shown in
                // onStart.
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

}
