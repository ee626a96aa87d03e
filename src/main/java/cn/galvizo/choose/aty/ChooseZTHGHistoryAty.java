/*
 * Shows a pull-to-refresh history list of stocks, each row with a date, name, short code and two
 * percentage columns, and opens a quote screen when a row is tapped. initBlock builds the views,
 * creates the shared securities list and sets HistoryAdapter on the list; initData then makes the
 * first loadHistory call, and each pull-to-refresh calls it again. A response with status 0
 * replaces the contents of securities, notifies the adapter and hides the loading view.
 * loadHistory and applyTheme touch fields set in initBlock, so both need it to have run first.
 */
package cn.galvizo.choose.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.SecuritiesEntity;
import cn.galvizo.data.json.ZTHGHistoryJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

/**
 * 涨停好股历史页
 */
public class ChooseZTHGHistoryAty extends BaseAty {
    private CTitleBar titleBar;
    private YMRefreshListView listView;
    private View footerView;
    private View loadingView;

    /**
     * Holds no data of its own; it reads the securities field directly, so it must be notified
     * after that list changes.
     */
    private HistoryAdapter adapter;
    /**
     * Found in the activity layout by id, not added to the ListView with addHeaderView; it only
     * gets theme colors here.
     */
    private View headerView;

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_zhang_ting_hao_gu_history);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int position) {
                // position 0 is the left (back) button
                if (position == 0) {
                    finish();
                }
            }
        });
        loadingView = findViewById(R.id.loading);
        // Stays visible until the first response with status 0 arrives.
        loadingView.setVisibility(View.VISIBLE);
        // Created before the adapter is set, because getCount reads its size as soon as the list
        // asks for rows.
        securities = new ArrayList<SecuritiesEntity>();
        listView = (YMRefreshListView) findViewById(R.id.listView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int i) {

            }

            @Override
            public void onRefresh() {
                loadHistory();
            }

            @Override
            public void onLoadMore() {

            }
        });
        listView.setLoading(false);
        headerView = findViewById(R.id.listHeader);
        footerView = getLayoutInflater().inflate(R.layout.choose_more_footer, null);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        listView.addFooterView(footerView);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // One list reused across clicks; it is cleared on each tap so it only ever holds the
            // tapped stock's code.
            private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The list position is shifted down by one before indexing securities, so list
                // position 1 maps to securities index 0.
                if (ListUtils.isValidIndex(securities, position - 1)) {
                    SecuritiesEntity stock = securities.get(position - 1);
                    try {
                        selectedPositions.clear();
                        // Parses the code string as an int, so "600000" becomes 600000; a code
                        // that is not a plain integer throws and the catch below leaves the tap
                        // with no effect.
                        int code = Integer.valueOf(stock.getCode());
                        selectedPositions.add(code);
                        startQuote(null, selectedPositions, 0);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first network load; later loads come only from pull-to-refresh.
        loadHistory();
    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_bg"));
        listView
                .setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_main_lst_item_bg"));
        listView.setDivider(ThemeUtils.getDrawable(this, ThemeRes.ColorKeys.listDivider));
        listView.setDividerHeight(1);
        listView.setSelector(ThemeUtils.getDrawable(this, "color.stock_chooser_bg_transparent"));
        headerView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.headerBg));
        ((TextView) headerView.findViewById(R.id.stock_chooser_lshg_item_date)).setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ColorKeys.headerText));
        ((TextView) headerView.findViewById(R.id.stock_chooser_lshg_item_name)).setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ColorKeys.headerText));
        ((TextView) findViewById(R.id.stock_chooser_lshg_item_5_days_rate)).setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ColorKeys.headerText));
        ((TextView) findViewById(R.id.stock_chooser_lshg_item_20_days_rate)).setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ColorKeys.headerText));
        // footerView is inflated in initBlock, so this method would fail if it ran before
        // initBlock.
        footerView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.footerBg));
        ((TextView) footerView.findViewById(R.id.chooseFooterLine1)).setTextColor(ThemeUtils.getColor(this,
                ThemeRes.ColorKeys.footerLine1Text));
        TextView line2View = (TextView) footerView.findViewById(R.id.chooseFooterLine2);
        line2View.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.footerLine2Text));
        line2View.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.footerLine2Bg));
    }

    /**
     * Each call sends a new request; a successful result replaces the list instead of appending to
     * it.
     */
    final void loadHistory() {
        HttpClient2.INSTANCE.request("http://mt.quotes.example/platform/stockchoice/limituphistory", new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                // Shows the title-bar spinner while a request is in flight; onFinish hides it
                // again.
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle bundle, String json) {
                ZTHGHistoryJsonData historyJsonData = new ZTHGHistoryJsonData(json);
                // Only status 0 is handled; any other status leaves the current rows and the
                // loading view as they were.
                if (historyJsonData.getStatus() == 0) {
                    // Clearing first makes a refresh replace the rows; an empty or missing data
                    // list leaves zero rows after notifyDataSetChanged.
                    securities.clear();
                    ArrayList<SecuritiesEntity> list = historyJsonData.getDataList();
                    if (!ListUtils.isEmpty(list)) {
                        securities.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorExt(Bundle bundle) {

            }

            @Override
            public void onFinish(Bundle bundle) {
                // Ends the pull-to-refresh animation and hides the spinner shown in onStart.
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Row i shows securities.get(i), and the row id is simply the position.
     */
    private final class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return securities.size();
        }

        @Override
        public Object getItem(int i) {
            return securities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (itemView == null) {
                // Theme colors are set only when a row is inflated; recycled rows keep the colors
                // they were first given.
                itemView = getLayoutInflater().inflate(R.layout.choose_zthg_history_list_item, null);
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);

                // theme
                holder.itemRoot.setBackgroundColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemRootBg));
                holder.dateText.setBackgroundColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemDateBg));
                holder.dateText.setTextColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemDateText));
                holder.divider.setBackgroundColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemDividerBg));
                holder.nameLayout.setBackgroundColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemNameLayoutBg));
                holder.stockNameText.setTextColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemStockNameText));
                holder.stockCodeText.setTextColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemStockCodeText));
                holder.max5dText.setBackgroundColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemMax5dBg));
                holder.max5dText.setTextColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemMax5dText));
                holder.max20dText.setBackgroundColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemMax20dBg));
                holder.max20dText.setTextColor(ThemeUtils.getColor(ChooseZTHGHistoryAty.this, ThemeRes.ColorKeys.itemMax20dText));
            } else {
                holder = (ViewHolder) itemView.getTag();
            }
            SecuritiesEntity securitiesEntity = (SecuritiesEntity) getItem(position);
            String date = securitiesEntity.getDate();
            // A null or empty date is shown as an empty string, so a recycled row never keeps the
            // previous row's date.
            if (TextUtils.isEmpty(date)) {
                holder.dateText.setText("");
            } else {
                holder.dateText.setText(date);
            }
            holder.stockNameText.setText(securitiesEntity.getName());
            String temp = securitiesEntity.getCode();
            // Codes of seven or more characters keep only their last six, so "12345678" (length 8)
            // becomes substring(2, 8), "345678"; shorter codes are shown unchanged.
            if (temp.length() >= 7) {
                temp = temp.substring(temp.length() - 6, temp.length());
            }
            holder.stockCodeText.setText(temp);
            // The value is joined to "%" as a string, so a value of 12.5 shows as "12.5%"; no
            // rounding happens here.
            holder.max5dText.setText(securitiesEntity.getMax5d() + "%");
            holder.max20dText.setText(securitiesEntity.getMax20d() + "%");
            return itemView;
        }

        /**
         * Caches the row's child views so each bind in getView avoids repeated findViewById
         * lookups.
         */
        final class ViewHolder {
            View itemRoot;
            TextView dateText;
            View divider;
            View nameLayout;
            TextView stockNameText;
            TextView stockCodeText;
            TextView max5dText;
            TextView max20dText;

            public ViewHolder(View itemView) {
                itemRoot = itemView.findViewById(R.id.itemViewRoot);
                dateText = (TextView) itemView.findViewById(R.id.date);
                divider = itemView.findViewById(R.id.divider);
                nameLayout = itemView.findViewById(R.id.nameLayout);
                stockNameText = (TextView) itemView.findViewById(R.id.stockName);
                stockCodeText = (TextView) itemView.findViewById(R.id.stockCode);
                max5dText = (TextView) itemView.findViewById(R.id.max5Day);
                max20dText = (TextView) itemView.findViewById(R.id.max20Day);
            }
        }
    }

    /**
     * Shared between loadHistory, which fills it, HistoryAdapter, which displays it, and the item
     * click listener, which indexes it; it is null until initBlock creates it.
     */
    ArrayList<SecuritiesEntity> securities;
}
