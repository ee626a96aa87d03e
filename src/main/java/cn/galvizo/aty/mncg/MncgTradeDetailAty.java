/*
 * Fetches and shows the executed trades for one stock in a simulated-trading account, with a
 * header that summarizes the position. initViews builds the title bar, the pull-to-refresh list,
 * the header views and the adapter. initData reads the intent extras and sends one request for
 * page 1 (up to 100 rows) filtered by stockCode. On success, updateList turns the response into
 * the shared items array and tells the adapter to redraw, then updateInfo fills the header. The
 * callbacks use titleBar, listView and the header views, so those must already exist when a
 * response arrives.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.CMncgPagableDataList;
import cn.galvizo.data.json.MncgBusinessList;
import cn.galvizo.data.json.MncgBusinessListItem;
import cn.galvizo.monichaogu.StockCodes;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 模拟炒股-成交明细
 * 
 * @desc 成交明细
 */
public class MncgTradeDetailAty extends BaseAty {
    /**
     * Read from the "request_token" extra and sent under the "Impersonate-AccessToken" key; it
     * stays null when the extra is absent.
     */
    private String requestToken = null;
    /**
     * Any "user_id" extra is overwritten in initData by the current simulated account's counter
     * user id, so the extra value is never used for the request.
     */
    private String userId = null;
    /**
     * Sent as the "code" filter; it stays null when no "stock_code" extra was passed.
     */
    private String stockCode = null;
    /** 点持仓盈亏名称的时候,用它打开个股详情;未传入时为-1 */
    int stockCodeExtends = -1;

    /**
     * The list header holding the position name, P/L, yield and amount views; it scrolls with the
     * rows.
     */
    private View headerView;
    TextView ccykNameView;
    TextView ccykValueView;
    TextView ccszValueView;
    TextView zjjeValueView;

    CTitleBar titleBar;
    PullToRefreshListView listView;
    TradeAdapter adapter;
    /**
     * Shared between updateList, which replaces it, and TradeAdapter, which reads it. It stays
     * null until a response with at least one row arrives.
     */
    TradeItem[] items;

    /**
     * One display row, with values already formatted as text; getView reads only flag, price,
     * number, time, fee, pl and plText.
     */
    private static final class TradeItem {
        int flag;
        int market;
        int direction;
        String name;
        String price;
        String number;
        String time;
        String fee;
        float pl;
        String plText;
    }

    /**
     * Serves rows straight from the outer items field, so a new array takes effect only after
     * notifyDataSetChanged.
     */
    private final class TradeAdapter extends BaseAdapter {
        private Context context;

        TradeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reports zero rows before the first non-empty response so the list can draw with only
            // its header.
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and themes a row once, then reuses it through the ViewHolder kept in the
            // view's tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mncg_succ_trade_item, null);
                if (convertView != null) {
                    holder.itemLayout = convertView.findViewById(R.id.rl_out_succ_det);
                    // Theme colors are applied only at inflation; recycled rows keep them, and
                    // only the P/L color is set again for each bind.
                    holder.itemLayout.setBackgroundResource(ThemeUtil.getResId(cn.galvizo.ResIds.ThemeColorKeys.itemBackground));
                    holder.flagView = (ImageView) convertView.findViewById(R.id.iv_trade_recode_item_flag);
                    holder.priceLabel = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_price_label);
                    holder.priceLabel.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.labelText));
                    holder.priceValue = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_price_value);
                    holder.priceValue.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.valueText));
                    holder.numberLabel = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_number_label);
                    holder.numberLabel.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.labelText));
                    holder.numberValue = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_number_value);
                    holder.numberValue.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.valueText));
                    holder.timeLabel = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_time_label);
                    holder.timeLabel.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.labelText));
                    holder.timeValue = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_time_value);
                    holder.timeValue.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.valueText));
                    // The fee label text never changes, so it is colored here and not kept in the
                    // holder.
                    TextView tv = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_sxf_label);
                    tv.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.labelText));
                    holder.feeValue = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_sxf_value);
                    holder.feeValue.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.valueText));
                    holder.ylLabel = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_yl_label);
                    holder.ylLabel.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.labelText));
                    holder.ylValue = (TextView) convertView.findViewById(R.id.tv_trade_recode_item_yl_value);
                    holder.ylValue.setTextColor(ThemeUtil.getColor(context, cn.galvizo.ResIds.ThemeColorKeys.valueText));
                    // Storing the holder lets the else branch skip every findViewById call when
                    // the list recycles this row.
                    convertView.setTag(holder);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TradeItem item = null;
            // Guards the read so that a position at or beyond the array's length binds nothing
            // instead of throwing.
            if (items != null && items.length > position) {
                item = items[position];
            }

            if (item != null) {
                // Flag 1 is drawn as a buy and every other value as a sell. Buy rows hide the P/L
                // pair.
                if (item.flag == 1) {
                    holder.flagView.setImageResource(R.drawable.mncg_flag_buy);
                    holder.priceLabel.setText("买入价格:");
                    holder.numberLabel.setText("买入数量:");
                    holder.timeLabel.setText("买入时间:");
                    holder.ylLabel.setVisibility(View.GONE);
                    holder.ylValue.setVisibility(View.GONE);
                } else {
                    holder.flagView.setImageResource(R.drawable.mncg_flag_sell);
                    holder.priceLabel.setText("卖出价格:");
                    holder.numberLabel.setText("卖出数量:");
                    holder.timeLabel.setText("卖出时间:");
                    // Visibility has to be set back here because a recycled row may come from a
                    // buy row that hid these views.
                    holder.ylLabel.setVisibility(View.VISIBLE);
                    holder.ylValue.setVisibility(View.VISIBLE);
                }
                holder.priceValue.setText(item.price);
                holder.numberValue.setText(item.number);
                holder.timeValue.setText(item.time);
                holder.feeValue.setText(item.fee);
                holder.ylValue.setText(item.plText);
                // The sign of pl picks the color: for example, pl = -3.5 gives the fall color, 0
                // gives flat, and 2.1 gives rise.
                holder.ylValue
                        .setTextColor(item.pl > 0 ? ThemeUtil.getColor(context, cn.galvizo.ResIds.UpDownColorKeys.rise)
                                : (item.pl < 0 ? ThemeUtil.getColor(
                                        context, cn.galvizo.ResIds.UpDownColorKeys.fall)
                                        : ThemeUtil.getColor(context,
                                                cn.galvizo.ResIds.UpDownColorKeys.flat)));
            }

            return convertView;
        }
    }

    /**
     * Caches a row's child views so binding touches no view lookups.
     */
    private static final class ViewHolder {
        View itemLayout;
        ImageView flagView;
        TextView priceLabel;
        TextView priceValue;
        TextView numberLabel;
        TextView numberValue;
        TextView timeLabel;
        TextView timeValue;
        TextView feeValue;
        TextView ylLabel;
        TextView ylValue;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.aty_mncg_trade_detail);
        titleBar = (CTitleBar) findViewById(R.id.tb_mncg_trade_detail);
        titleBar.setTitle("成交明细");
        // Slot 0 holds the back icon, and its click is handled as button 0 below.
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ColorIds.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int button) {
                // Only button 0 is handled; it closes this screen.
                switch (button) {
                    case 0:
                        MncgTradeDetailAty.this.finish();
                        break;
                }
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.lv_mncg_trade_detail);
        // 设置下拉刷新时的样式
        listView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtil.getResource(this, ResIds.ResValues.refreshLoading));
        ListView lv = (ListView) listView.getRefreshableView();
        // 设置选择色为透明色,取消点击时出现的背景
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A transparent cache color hint keeps list scrolling from painting a solid color over the
        // themed page background.
        lv.setCacheColorHint(Color.TRANSPARENT);
        // Together with the null divider, this removes the lines between rows so the item layouts
        // supply their own spacing.
        lv.setDividerHeight(0);
        lv.setDivider(null);
        headerView = getLayoutInflater().inflate(R.layout.v_mncg_trade_detail_top, null);
        if (headerView != null) {
            // The header is added before setAdapter, which some Android versions require for
            // header views.
            lv.addHeaderView(headerView);
            ccykNameView = (TextView) headerView.findViewById(R.id.tv_trade_detail_ccyk_name_value);
            ccykNameView
                    .setOnClickListener(new ClickTracker.TrackedClickListener(
                            "MncgTradeDetailAty-tv_trade_detail_ccyk_name_value") {
                        // Reused across clicks and cleared every time, so it always holds exactly
                        // one stock index.
                        ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();

                        @Override
                        public void onClick(View arg0) {
                            super.onClick(arg0);
                            // Without a "stock_code_extends" extra the value stays -1 and tapping
                            // the name does nothing.
                            if (stockCodeExtends != -1) {
                                selectedIndexes.clear();
                                selectedIndexes.add(stockCodeExtends);
                                // Passes the one-element list with 0 as the selected position.
                                openStockDetail(null, selectedIndexes, 0);
                            }
                        }
                    });
            ccykValueView = (TextView) headerView.findViewById(R.id.tv_other_detail_ccyk_value);
            ccszValueView = (TextView) headerView.findViewById(R.id.tv_other_detail_ccsz_value);
            zjjeValueView = (TextView) headerView.findViewById(R.id.tv_other_detail_zjje_value);
        }

        adapter = new TradeAdapter(this);
        lv.setAdapter(adapter);
        findViewById(R.id.ll_mncg_trade_detail).setBackgroundColor(ThemeUtil.getColor(this,  ResIds.ThemeColorKeys.pageBackground));
        ((TextView) headerView.findViewById(R.id.tv_other_trade_recode_title))
                .setTextColor(ThemeUtil.getColor(this,  ResIds.ThemeColorKeys.recordTitleText));
    }

    @Override
    public void initData() {
        // Each value is read only when its key is present, so fields keep their defaults when an
        // extra is missing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("request_token")) {
                requestToken = bundle.getString("request_token");
            }
            if (bundle.containsKey("user_id")) {
                userId = bundle.getString("user_id");
            }
            if (bundle.containsKey("stock_code")) {
                stockCode = bundle.getString("stock_code");
            }
            if (bundle.containsKey("stock_code_extends")) {
                stockCodeExtends = bundle.getInt("stock_code_extends");
            }
        }
        // Replaces whatever came from the extras; this assumes the current simulated account is
        // set.
        userId = YMUser.instance.currentMncgAccount.counterUserId;

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.b("Impersonate-AccessToken", requestToken);
        // A null user id is sent as an empty string, not left out.
        params.a("userid", userId != null ? userId : "");
        params.a("zoneid", YMUser.instance.currentMncgAccount.zoneId);
        // Only the first page is requested, so at most 100 trades are shown and no later pages are
        // fetched.
        params.a("Page", "1");
        params.a("Pagesize", "100");
        params.a("code", stockCode);

        HttpRequester.client.request(
                "https://api.trade.example/api/mobile/trade/GetGroupBusinessDetails",
                params, new RequestCallback() {
                    @Override
                    public void onStart(Bundle arg0) {
                        super.onStart(arg0);
                        // The title-bar progress bar is shown at start and hidden in onFinish, so
                        // it spans both success and failure.
                        titleBar.getProgressBar().show();
                    }

                    @Override
                    public void onFinish(Bundle arg0) {
                        super.onFinish(arg0);
                        titleBar.getProgressBar().hide();
                    }

                    @Override
                    public void onFailure() {
                        // A failure only ends the pull-to-refresh state; the list and header keep
                        // whatever they showed before.
                        if (listView != null) {
                            listView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String arg0) {
                        if (listView != null) {
                            listView.onRefreshComplete();
                        }
                        MncgBusinessList mncgBusinessList = new MncgBusinessList(arg0);
                        // The list is filled before the header, and both come from the same parsed
                        // response.
                        updateList(mncgBusinessList);
                        CMncgPagableDataList.Info info = mncgBusinessList.getInfo();
                        updateInfo(info);
                    }
                });
    }

    /**
     * A null info leaves the header text from any earlier response in place.
     */
    private void updateInfo(CMncgPagableDataList.Info info) {
        if (info != null) {
            ccykNameView.setText(info.secuname);
            // Two decimals are used: for example, pl = 1234.5 shows as "1234.50".
            ccykValueView.setText(String.format("%.2f", info.pl));
            // Unlike the row coloring, a P/L of exactly zero takes the rise color here, because
            // only values below zero use fall.
            if (info.pl < 0) {
                ccykValueView.setTextColor(ThemeUtil.getColor(this, cn.galvizo.ResIds.UpDownColorKeys.fall));
            } else {
                ccykValueView.setTextColor(ThemeUtil.getColor(this,  cn.galvizo.ResIds.UpDownColorKeys.rise));
            }
            // The percent sign is added after formatting: for example, yield = 3.1 shows as
            // "3.10%".
            ccszValueView.setText(String.format("%.2f", info.yield) + "%");
            zjjeValueView.setText(String.format("%.2f", info.dealamt));
        }
    }

    /**
     * Builds a new items array from the parsed response. A count of zero returns early, so the
     * rows from an earlier response stay on screen.
     */
    private void updateList(MncgBusinessList bl) {
        int count = bl.getCount();
        if (count > 0) {
            items = new TradeItem[count];
            for (int i = 0; i < count; i++) {
                MncgBusinessListItem item = bl.getItemAt(i);
                TradeItem ti = new TradeItem();
                // The raw flag goes through StockCodes.toFlag, and getView treats the result 1 as
                // a buy.
                ti.flag = StockCodes.toFlag(item.getFlag());
                ti.name = item.getName();
                try {
                    // A code that is not an integer is ignored, and market keeps its default of 0.
                    ti.market = StockCodes.toMarket(Integer.parseInt(item.getCode()));
                } catch (NumberFormatException e) {
                }
                ti.price = String.format("%.2f", item.getPrice());
                ti.number = "" + item.getNumber();
                ti.fee = String.format("%.2f", item.getFee());
                // The date is formatted as "yyyy/MM/dd", then a space, then the
                // StockCodes-formatted time.
                ti.time = StockCodes.formatDate(item.getDate(), "yyyy/MM/dd") + " "
                        + StockCodes.formatTime(item.getTime());
                ti.direction = StockCodes.toDirection(item.getFlag());
                ti.pl = item.getPl();
                // plText is formatted from the same pl value that getView uses for the sign-based
                // color, so the text and color always agree.
                ti.plText = String.format("%.2f", ti.pl);
                items[i] = ti;
            }
            // The adapter reads items directly, so this notification is what makes the new array
            // appear.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
