/*
 * Shows a list of stock entries below a header with a banner, four bar columns and a button that
 * opens a browser page. onCreate builds the views, wires the list and applies theme colours. It
 * must run before bindData, which uses the list, adapter, bars and loading view it creates.
 * bindData refills the shared stockList and sizes the bars, then the adapter redraws and the
 * loading view is hidden. A pull-to-refresh is passed to the host's RefreshListener, and the host
 * ends it with stopRefreshing; tapping a row asks the hosting activity to open a quote for that
 * stock's code.
 */
package cn.galvizo.mncg.fragsub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.data.json.ZDLHAdJsonData;
import cn.galvizo.data.json.ZDLHAdStockEntity;
import cn.galvizo.data.json.ZDLHHistoryEntity;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class MncgZDLHNoRightFragSub extends SubFragment {
    public interface Callback {
        void goMine();
    }

    /**
     * The two header dividers that applyTheme recolours, together with their up and down edge
     * children.
     */
    private final int[] dividerIds = new int[]{
        R.id.dividerMargin1, R.id.dividerMargin2
    };

    private View headerView, loadingView;
    private YMRefreshListView listView;
    private StockListAdapter adapter;
    /**
     * The adapter's only data source; it is created once in onCreate and refilled in place by
     * bindData, so the adapter never needs a new list.
     */
    private ArrayList<ZDLHAdStockEntity> stockList;
    private Callback callback;
    RefreshListener refreshListener;

    /**
     * Keyed by view id. SparseArray keeps keys in ascending order, so valueAt(i) is the bar with
     * the i-th smallest id, which need not follow the order of columnarIds.
     */
    private SparseArray<View> columnarViews;
    private TextView vipButton;
    /**
     * Copied from the last bindData call; no shown method reads them.
     */
    private String price, priceUnit;
    private int itemId;

    public MncgZDLHNoRightFragSub(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // The loading view stays visible until the first bindData call hides it.
        setContentView(R.layout.mncg_zdlh_noright_sub);
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        stockList = new ArrayList<ZDLHAdStockEntity>();
        listView = (YMRefreshListView) findViewById(R.id.listView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int velocityX) {
            }

            @Override
            public void onRefresh() {
                // Forwards the pull gesture to the host, so setRefreshListener must have been
                // called before the user can pull.
                refreshListener.onRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Inflated without a parent and added to the list as a header before the adapter is set,
        // so it scrolls with the rows.
        headerView = getLayoutInflater().inflate(R.layout.choose_zdlh_advertise_list_header, null);
        listView.addHeaderView(headerView);
        ((ImageView) headerView.findViewById(R.id.imgbanner)).setBackgroundResource(R.drawable.choose_zdlh_banner_bg);
        adapter = new StockListAdapter();
        listView.setAdapter(adapter);
        // The whole list arrives in one bindData call and onLoadMore is empty, so the page size is
        // set as large as possible and loading starts switched off.
        listView.setDefaultPageSize(Integer.MAX_VALUE);
        listView.setLoading(false);
        // Must run before applyTheme, which loops over columnarViews.
        initColumnarViews();
        vipButton = (TextView) findViewById(R.id.txtvip);
        // The click is tracked under this event name before the browser page opens.
        vipButton.setOnClickListener(new ClickTracker.TrackedClickListener("mncg_zdlh_without_privilege_to_vip") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Bundle bd = new Bundle();
                String url = "http://ms.vendor.example/html/web/stockapp/vipservice/views/index.html?claimName=vip_zdlh";
                bd.putString("key_url", url);
                openBrowser(bd);
            }
        });
        applyTheme();
    }

    /**
     * The request code 17 is passed to the host activity's startActivityForResult, so any result
     * comes back to that activity.
     */
    public void openBrowser(Bundle bd) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BrowserAty.class);
        intent.putExtras(bd);
        getActivity().startActivityForResult(intent, 17);
    }

    /**
     * Looks up the four bar views inside the header's bar area once, so that applyTheme and
     * bindData can reach them later.
     */
    private void initColumnarViews() {
        columnarViews = new SparseArray<View>();
        View columnarLayout = headerView.findViewById(R.id.chengGongLvArea);
        int[] columnarIds = new int[]{
            R.id.columnarLine1,
            R.id.columnarLine2,
            R.id.columnarLine3,
            R.id.columnarLine4,
        };
        for (int id : columnarIds) {
            View columnarView = columnarLayout.findViewById(id);
            columnarViews.put(id, columnarView);
        }
    }

    /**
     * Pulls every colour from ThemeUtils by key, and clears each bar's own text until bindData
     * sets the bar heights.
     */
    private void applyTheme() {
        ((View) findViewById(R.id.rootView)).setBackgroundColor(
            ThemeUtils.getColor(context, ThemeRes.ColorKeys.pageBackground));
        listView.setSelector(
            ThemeUtils.getDrawable(context, ThemeRes.ColorKeys.pageBackground));

        for (int id : dividerIds) {
            View divider = headerView.findViewById(id);
            divider.setBackgroundColor(
                ThemeUtils.getColor(context, ThemeRes.ColorKeys.dividerBackground));

            // The up edge gets the divider colour, while the down edge is set to transparent.
            View updv = divider.findViewById(
                R.id.stock_chooser_yicai_frm_divider_up_edge);
            updv.setBackgroundColor(
                ThemeUtils.getColor(context, ThemeRes.ColorKeys.dividerBackground));

            View dov = divider.findViewById(
                R.id.stock_chooser_yicai_frm_divider_down_edge);
            dov.setBackgroundColor(Color.TRANSPARENT);
        }

        View chengGongLvLayout = findViewById(R.id.chengGongLvLayout);
        chengGongLvLayout.setBackgroundColor(
            ThemeUtils.getColor(context, ThemeRes.ColorKeys.successRateBackground));
        TextView chengGongLvLabel = (TextView) findViewById(R.id.chengGongLvLabel);
        chengGongLvLabel.setTextColor(
            ThemeUtils.getColor(context, ThemeRes.ColorKeys.successRateLabelText));

        // Each bar has a bottom label, the bar itself and a top label; only the top label later
        // receives the percentage text.
        for (int i = 0; i < columnarViews.size(); i++) {
            View columnarView = columnarViews.valueAt(i);
            TextView bottomTxt = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_bottom_text);
            bottomTxt.setTextColor(
                ThemeUtils.getColor(context, ThemeRes.ColorKeys.columnarBottomText));
            TextView topTxt = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_text);
            topTxt.setTextColor(
                ThemeUtils.getColor(context, ThemeRes.ColorKeys.columnarText));
            topTxt.setBackgroundColor(
                ThemeUtils.getColor(context, ThemeRes.ColorKeys.columnarBackground));
            topTxt.setText("");
            TextView topTipTxt = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_top_text);
            topTipTxt.setTextColor(
                ThemeUtils.getColor(context, ThemeRes.ColorKeys.columnarTopText));
        }
        TextView ceLueZhanJiLable = (TextView) findViewById(R.id.ceLueZhanJiLable);
        ceLueZhanJiLable.setBackgroundColor(
            ThemeUtils.getColor(context, ThemeRes.ColorKeys.strategyLabelBackground));

        View headerTitle = headerView.findViewById(R.id.listTitle);
        headerTitle.setBackgroundColor(
            ThemeUtils.getColor(context, ThemeRes.ColorKeys.listTitleBackground));
    }


    /**
     * Replaces the list contents and updates the bars from one data object. A null or empty stock
     * list leaves the list empty. A null or empty history list leaves the bars as they were.
     */
    public void bindData(ZDLHAdJsonData jd) {
        price = jd.getPrice();
        priceUnit = jd.getPriceUnit();
        itemId = jd.getItemId();
        stockList.clear();
        ArrayList<ZDLHAdStockEntity> adStockList = jd.getStockList();
        if (!ListUtils.isEmpty(adStockList)) {
            stockList.addAll(adStockList);
        }
        ArrayList<ZDLHHistoryEntity> cgLvList = jd.getChengGongLvList();
        if (!ListUtils.isEmpty(cgLvList)) {
            // Bar i is paired with history entry i. Bars past the end of the history list are
            // skipped and keep their earlier height and labels.
            for (int i = 0; i < columnarViews.size(); i++) {
                View columnarView = columnarViews.valueAt(i);
                TextView columnarTxt = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_text);
                TextView bottomTxt = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_bottom_text);
                TextView topTxt = (TextView) columnarView.findViewById(R.id.bignews_expired_columnar_top_text);
                if (ListUtils.hasIndex(cgLvList, i)) {
                    ZDLHHistoryEntity entity = cgLvList.get(i);
                    double over3Per = entity.getOver3Per();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) columnarTxt.getLayoutParams();
                    float density = context.getResources().getDisplayMetrics().density;
                    // The bar height is the percentage in dp, rounded to pixels; for example, 37.5
                    // at density 1.5 gives 56.25 + 0.5 = 56.75, which is cast to 56 px.
                    layoutParams.height = (int) (over3Per * density + 0.5);
                    columnarTxt.setLayoutParams(layoutParams);
                    bottomTxt.setText(entity.getType());
                    // The raw double is joined as text, so 40 shows as "40.0%" and 37.5 as
                    // "37.5%".
                    topTxt.setText(entity.getOver3Per() + "%");
                }
            }
        }
        // Hidden only after the adapter has been notified, so the first real rows replace the
        // loading state.
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Called by the host when the refresh it started has finished, so the list leaves its
     * refreshing state.
     */
    public void stopRefreshing() {
        listView.resetRefresh();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Reads the fragment's stockList directly, with one row per entry.
     */
    private final class StockListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ListUtils.isEmpty(stockList) ? 0 : stockList
                .size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null only when the list is empty, in which case getCount is 0 and getView is
            // not asked for a row.
            return ListUtils.isEmpty(stockList) ? null : stockList
                .get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and coloured once, and their holder is kept in the tag.
            // Recycled rows reuse both, so only the text below changes per position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                    R.layout.choose_zdlh_advertise_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

                holder.rootView.setBackgroundColor(
                    ThemeUtils.getColor(context, ThemeRes.ColorKeys.listItemBackground));

                holder.dividerView.setBackgroundColor(
                    ThemeUtils.getColor(context, ThemeRes.ColorKeys.listItemDivider));

                holder.nameView
                    .setTextColor(ThemeUtils
                        .getColor(
                            context,
                            "color.stock_chooser_big_news_ad_mkt_area_list_txt_name_clr"));

                holder.codeView
                    .setTextColor(ThemeUtils
                        .getColor(
                            context,
                            "color.stock_chooser_big_news_ad_mkt_area_list_txt_id_clr"));

                holder.dateView
                    .setTextColor(ThemeUtils
                        .getColor(
                            context,
                            "color.stock_chooser_big_news_ad_mkt_area_list_txt_date_clr"));

                holder.ratioView
                    .setTextColor(ThemeUtils
                        .getColor(
                            context,
                            "color.stock_chooser_big_news_ad_mkt_area_list_txt_rate_clr"));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ZDLHAdStockEntity stock = (ZDLHAdStockEntity) getItem(position);

            holder.nameView.setText(stock.getName());
            holder.codeView.setText(stock.getShowCode());
            holder.dateView.setText(stock.getDate());
            // The ratio is shown with a percent sign, for example 3.2 becomes "3.2%".
            holder.ratioView.setText(stock.getRatio() + "%");

            // A new listener is set on every bind, capturing this position's stock, so a recycled
            // row opens the stock it currently shows.
            convertView
                .setOnClickListener(new ClickTracker.TrackedClickListener(
                    "ChooseZDLHAdvertiseAty-choose_zdlh_advertise_list_item") {
                    // Cleared on every click, so it holds exactly one code when passed on.
                    ArrayList<Integer> codes = new ArrayList<Integer>();

                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        codes.clear();
                        int code = Integer
                            .valueOf(stock.getCode());
                        codes.add(code);
                        // The context must be an MncgMyDetailAty, or this cast throws
                        // ClassCastException.
                        MncgMyDetailAty activity = (MncgMyDetailAty) context;
                        activity.startQuote(null, codes, 0);
                    }
                });
            return convertView;
        }

        /**
         * Caches the row's child views so that recycled rows skip the findViewById calls.
         */
        final class ViewHolder {
            View rootView;
            TextView nameView;
            TextView codeView;
            TextView dateView;
            TextView ratioView;
            View dividerView;

            public ViewHolder(View convertView) {
                rootView = convertView.findViewById(R.id.rootView);
                nameView = (TextView) convertView.findViewById(R.id.name);
                codeView = (TextView) convertView.findViewById(R.id.code);
                dateView = (TextView) convertView.findViewById(R.id.date);
                ratioView = (TextView) convertView.findViewById(R.id.zdf);
                dividerView = convertView.findViewById(R.id.divider);
            }
        }

    }
}
