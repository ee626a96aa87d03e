/*
 * Shows a ranked list of up to 20 popular stocks with latest price, change percent and net inflow,
 * which the user can sort by tapping the column headers. Each time the screen resumes, it fetches
 * the stock codes over HTTP and turns them into numeric goods ids. requestQuotes then asks the
 * quote server for those ids, sorted by the chosen field and direction. The goods ids in the reply
 * are resolved through YMDataMemory, copied by position into stockItems and published as
 * sortedItems, which the adapter displays. Header taps and refresh only repeat the quote request,
 * and onPause cancels any quote request still running.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.PriceColorUtils;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ServerConfig;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.data.json.MncgTopStockData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.quote.QuoteRequest;
import cn.galvizo.quote.QuoteTypes;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 今日热门股票
 */
public class MncgTopStockAty extends BaseAty {

    CTitleBar titleBar;
    TextView priceView;
    TextView changeView;
    TextView inflowView;
    View emptyView;
    StockAdapter adapter = null;
    /**
     * Stocks from the last list fetch, at most 20. applyGoods rewrites these objects in place, so
     * after a quote reply their order follows the server's sort.
     */
    StockItem[] stockItems = null;
    /**
     * What the adapter shows. It stays null, so the list stays empty, until the first valid quote
     * reply reaches applyGoods.
     */
    private StockItem[] sortedItems = null;
    private QuoteRequest quoteTask;
    /**
     * The indexes match the header columns: 0 is price, 1 is change percent, 2 is net inflow.
     */
    Goods.ID[] sortFields = {Goods.ID.PRICE, Goods.ID.ZDF, Goods.ID.BIGAMT};
    Goods.ID sortField = Goods.ID.PRICE;
    /**
     * False means descending, so on first open the list is sorted by price from high to low.
     */
    boolean ascending = false;
    private UserOptionalStockInfo optionalInfo = null;
    /**
     * The header that currently ends in an arrow character. updateSortHeader strips that arrow
     * when another header becomes active.
     */
    private TextView activeSortView;

    @Override
    public final void initViews() {
        setContentView(R.layout.aty_mncg_top_stock);
        titleBar = (CTitleBar) findViewById(R.id.tb_mncg_top_stock);
        titleBar.setTitle("今日热门股");
        titleBar.setIcon(0, ThemeUtil.getResourceId(ResIds.ThemeDrawableKeys.back));
        titleBar.setIcon(3, ThemeUtil.getResourceId(ResIds.ThemeColorKeys.menuIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            public void onTitleButtonClicked(int which) {
                // Button 0 was given the back icon and button 3 the menu icon above.
                switch (which) {
                    case 0:
                        finish();
                        break;
                    case 3:
                        showMenu();
                        break;
                }
            }
        });

        View vHead = findViewById(R.id.ll_top_stock_header);
        vHead.findViewById(R.id.ll_top_stock_header_wrapper).setBackgroundColor(
                ThemeUtil.getColor(this, ResIds.ThemeColorKeys.headerBackground));
        vHead.findViewById(R.id.v_top_stock_header_divider).setBackgroundColor(
                ThemeUtil.getColor(this, ResIds.ThemeColorKeys.divider));
        priceView = (TextView) vHead.findViewById(R.id.tv_top_stock_header_field_price);
        priceView.setOnClickListener(new ClickTracker.TrackedClickListener("MncgTopStockAty-tv_top_stock_header_field_price") {

            public void onClick(View v) {
                super.onClick(v);
                // Tapping the active column flips the direction. Tapping another column switches
                // the field and keeps the current direction.
                if (sortField.id == sortFields[0].id) {
                    ascending = !ascending ? true : false;
                } else {
                    sortField = sortFields[0];
                }
                updateSortHeader(priceView, "最新");
                requestQuotes();
            }
        });
        // Marks the price column as active at start so it matches the default sortField. This also
        // sets activeSortView for the later arrow stripping.
        updateSortHeader(priceView, "最新");
        changeView = (TextView) vHead.findViewById(R.id.tv_top_stock_header_field_zf);
        changeView.setOnClickListener(new ClickTracker.TrackedClickListener("MncgTopStockAty-tv_top_stock_header_field_zf") {

            public void onClick(View v) {
                super.onClick(v);
                if (sortField.id == sortFields[1].id) {
                    ascending = ascending ? false : true;
                } else {
                    sortField = sortFields[1];
                }
                updateSortHeader(changeView, "涨幅");
                requestQuotes();
            }
        });
        inflowView = (TextView) vHead.findViewById(R.id.tv_top_stock_header_field_drm);
        inflowView.setOnClickListener(new ClickTracker.TrackedClickListener("MncgTopStockAty-tv_top_stock_header_field_drm") {

            public void onClick(View v) {
                super.onClick(v);
                if (sortField.id == sortFields[2].id) {
                    ascending = !ascending;
                } else {
                    sortField = sortFields[2];
                }
                updateSortHeader(inflowView, "净流入");
                requestQuotes();
            }
        });
        // Read once here. getView uses it to highlight stocks the user already holds in the
        // optional list.
        optionalInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();

        emptyView = findViewById(R.id.ll_top_stock_empty);

        ListView list = (ListView) findViewById(R.id.list_mncg_top_stock);
        list.setCacheColorHint(0x0);
        list.setDividerHeight(0);
        adapter = new StockAdapter(this);
        list.setAdapter(adapter);

        findViewById(R.id.ll_mncg_top_stock).setBackgroundColor(
                ThemeUtil.getColor(this,
                        ResIds.ThemeColorKeys.pageBackground));

        ImageView img = (ImageView) emptyView.findViewById(R.id.empty_img);
        int id = ResIds.ImageKeys.emptyImage;
        img.setImageResource(ThemeUtil.getResourceId(id));

        TextView txtView = (TextView) emptyView.findViewById(R.id.sq_empty_text);
        txtView.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.emptyText));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a quote reply from updating the list while the screen is not visible.
        if (quoteTask != null) {
            quoteTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stock list is refetched on every resume, not only on first creation, so returning to
        // the screen reloads the ranking.
        RequestParams params = YMPackage.createHeader(YMUser.instance);

        HttpRequester.client.request("http://mt.quotes.example/api/mobile/trade/TopStock", params, new RequestCallback() {

            @Override
            public void onSuccess(String s) {
                MncgTopStockData topStockData = new MncgTopStockData(s);
                final int count = topStockData.getCount();
                if (count > 0) {
                    // Only the first 20 entries are kept even if the server returns more.
                    final int len = Math.min(count, 20);
                    stockItems = new StockItem[len];
                    for (int i = 0; i < len; i++) {
                        MncgTopStockData.CMncgTopStockItem itemData = topStockData.getItemAt(i);
                        StockItem item = new StockItem();
                        String code = itemData.secucode;
                        // Shenzhen codes (0xxxxx / 3xxxxx) get a leading "1" to form the goods id
                        if (!TextUtils.isEmpty(code)) {
                            if (6 == code.length()) {
                                if (code.startsWith("0") || code.startsWith("3")) {
                                    code = "1" + code;
                                }
                            }
                        }
                        item.code = itemData.secucode;
                        // The goods id uses the prefixed code and the display code uses the raw
                        // one: "000001" becomes id 1000001, while "600000" stays 600000 because it
                        // starts with 6.
                        item.id = Integer.parseInt(code);
                        item.name = itemData.secuname;
                        stockItems[i] = item;
                    }
                } else {
                    stockItems = null;
                }
                // Quotes are requested only when there are stocks. Otherwise sortedItems keeps
                // whatever it held before.
                if (stockItems != null && stockItems.length > 0) {
                    requestQuotes();
                }

                String statuscode = topStockData.statusCode;
                StockItem[] talkItems = stockItems;
                // The empty view appears only when the status code is "-2" and no stocks came
                // back. Any other status hides it, even when the list is empty.
                if (statuscode != null && statuscode.equals("-2")) {
                    if (talkItems == null || talkItems != null && talkItems.length == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                // This redraws the current sortedItems. New rows appear only after the quote reply
                // calls applyGoods.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }

            public void onStart(Bundle data) {
                super.onStart(data);
                titleBar.getProgressBar().show();
            }

            public void onFinish(Bundle data) {
                super.onFinish(data);
                titleBar.getProgressBar().hide();
            }

            @Override
            public void onFailure() {
            }

        });

    }

    final void requestQuotes() {
        // A local copy, so the ids sent and len describe the same array even if onResume replaces
        // the field meanwhile.
        final StockItem[] stockItems = this.stockItems;
        if (stockItems != null && stockItems.length != 0) {

            final int len = stockItems.length;

            // Ids are sent in the current stockItems order, which after a quote reply is the
            // previous sorted order, since applyGoods rewrites each item's id.
            final ArrayList<Integer> codes = new ArrayList<Integer>();
            for (StockItem item : stockItems) {
                codes.add(item.id);
            }

            final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
            gridPackage.group = Goods.GROUP.ZXG;
            gridPackage.id = sortField;
            gridPackage.isASC = ascending;
            // Offset 0 and len equal to the stock count ask for the whole set in one page.
            gridPackage.offset = 0;
            gridPackage.lastFreshTime = 0;
            gridPackage.sendGoods = codes;
            gridPackage.isNeedReqStockCodeArray = true;
            gridPackage.len = len;

            final RequestParams params = new RequestParams();
            params.data = gridPackage.getData();
            // Reuses the previous request object when there is one, so onPause can cancel
            // whichever request is current.
            quoteTask = QuoteRequest.obtain(quoteTask);
            quoteTask.setType(QuoteTypes.forGroup(gridPackage.group.id));
            quoteTask.send(ServerConfig.getQuoteServerUrl(), params, gridPackage, new QuoteRequest.Callback() {

                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(Bundle data) {

                    // Replies that fail the package check are ignored, and the list keeps its
                    // previous contents.
                    if (gridPackage.isValidate()) {

                        // The ids come back in the requested sort order, and each one is resolved
                        // to its cached Goods.
                        ArrayList<Integer> goodsIds = (ArrayList<Integer>) gridPackage.reciveGoods;
                        final Vector<Goods> goodss = new Vector<Goods>();
                        for (Integer id : goodsIds) {
                            goodss.add(YMDataMemory.getInstance().getGoods(id));
                        }
                        applyGoods(goodss);

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                public void onError(Bundle data) {
                }

                @Override
                public void onStart() {
                    titleBar.getProgressBar().show();
                }

                @Override
                public void onFinish() {
                    titleBar.getProgressBar().hide();
                }
            });
        }
    }

    /**
     * One display row. Numeric fields are kept as preformatted strings, and color is the price
     * color shared by the price and change columns.
     */
    private static final class StockItem {
        int id;
        String name;
        String code;
        String price;
        int color;
        String zdf;
        String bigAmount;
    }

    private static final class ViewHolder {
        View wrapperView;
        TextView numberView;
        TextView nameView;
        TextView codeView;
        TextView zxView;
        TextView zdfView;
        TextView drmView;
    }

    private final class StockAdapter extends BaseAdapter {

        private Context context = null;

        public StockAdapter(Context context) {
            this.context = context;
        }

        public final int getCount() {
            // Counts sortedItems, not stockItems, so rows appear only once quotes have been
            // applied.
            return sortedItems != null ? sortedItems.length : 0;
        }

        private StockItem getStockItem(int index) {
            return sortedItems[index];
        }

        public final Object getItem(int index) {
            return getStockItem(index);
        }

        public final long getItemId(int index) {
            return index;
        }

        public final View getView(int index, View view, ViewGroup group) {
            ViewHolder aViewHolder;
            // A new row view is inflated and themed once, and its child views are cached in a
            // ViewHolder tag. Recycled rows reuse that holder.
            if (view == null) {
                aViewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.mncg_top_stock_list_item, null);
                if (view != null) {
                    View v;
                    v = view.findViewById(R.id.mncg_top_stock_list_item_wrapper);
                    v.setBackgroundColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.itemBackground));
                    aViewHolder.wrapperView = v;
                    aViewHolder.numberView = (TextView) v.findViewById(R.id.mncg_top_stock_list_item_number);
                    aViewHolder.numberView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));
                    aViewHolder.nameView = (TextView) v.findViewById(R.id.mncg_top_stock_list_item_stock_name);
                    aViewHolder.codeView = (TextView) v.findViewById(R.id.mncg_top_stock_list_item_stock_code);
                    aViewHolder.codeView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));
                    aViewHolder.zxView = (TextView) v.findViewById(R.id.mncg_top_stock_list_item_zx);
                    aViewHolder.zxView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));
                    aViewHolder.zdfView = (TextView) v.findViewById(R.id.mncg_top_stock_list_item_zdf);
                    aViewHolder.zdfView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));
                    aViewHolder.drmView = (TextView) v.findViewById(R.id.mncg_top_stock_list_item_drm);
                    aViewHolder.drmView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));
                    v = view.findViewById(R.id.mncg_top_stock_list_item_border);
                    v.setBackgroundColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.divider));

                    view.setTag(aViewHolder);
                }
            } else {
                aViewHolder = (ViewHolder) view.getTag();
            }
            final StockItem item = getStockItem(index);
            // The rank is the row position plus one, so the top row shows 1.
            aViewHolder.numberView.setText("" + (index + 1));
            // Stocks already in the optional list get the highlight color on their name.
            if (item.id >= 0 && optionalInfo != null && optionalInfo.isContains(item.id)) {
                aViewHolder.nameView.setTextColor(ThemeUtil.getColor(context, ResIds.OptionalColorKeys.highlight));
            } else {
                aViewHolder.nameView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));
            }
            aViewHolder.nameView.setText(item.name);
            aViewHolder.codeView.setText(item.code);
            aViewHolder.zxView.setText(item.price);
            aViewHolder.zxView.setTextColor(item.color);
            aViewHolder.zdfView.setText(item.zdf);
            aViewHolder.zdfView.setTextColor(item.color);
            aViewHolder.drmView.setText(item.bigAmount);
            // A value starting with "-" uses the down color and any other non-empty value the up
            // color. An empty value keeps the color the view already had.
            if (!TextUtils.isEmpty(item.bigAmount)) {
                if (item.bigAmount.startsWith("-")) {
                    aViewHolder.drmView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.down));
                } else {
                    aViewHolder.drmView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.up));
                }
            }
            aViewHolder.wrapperView.setOnClickListener(new ClickTracker.TrackedClickListener("MncgTopStockAty-mncg_top_stock_list_item_wrapper") {

                public void onClick(View v) {
                    super.onClick(v);

                    if (!TextUtils.isEmpty(item.code)) {
                        // The ids for the detail screen come from stockItems. applyGoods fills
                        // stockItems and sortedItems with the same objects in the same order, so
                        // index points at the tapped stock in this list.
                        if (stockItems != null && stockItems.length > index) {

                            ArrayList<Integer> goodsids = new ArrayList<Integer>();
                            for (int i = 0; i < stockItems.length; i++) {
                                goodsids.add(stockItems[i].id);
                            }
                            openGoodsDetail(null, goodsids, index);
                        }
                    }
                }
            });
            return view;
        }
    }

    /**
     * Appends a down arrow for descending or an up arrow for ascending to the tapped header.
     * Because the whole text is replaced, tapping the same header again does not stack arrows.
     */
    private void updateSortHeader(TextView temp, String text) {
        if (!ascending)
            temp.setText(text + "\u2193");
        else
            temp.setText(text + "\u2191");

        // Drops the last character, which is the arrow, from the header that was active before.
        // For example "最新↓" becomes "最新".
        if (activeSortView != null && activeSortView != temp) {
            CharSequence txt = activeSortView.getText();
            if (txt != null) {
                activeSortView.setText(txt.subSequence(0, txt.length() - 1));
            }
        }
        activeSortView = temp;

    }

    /**
     * Pairs the i-th returned goods with stockItems[i] by position, so v must hold at least as
     * many entries as stockItems.
     */
    private void applyGoods(Vector<Goods> v) {
        if (v == null || v.isEmpty())
            return;

        StockItem[] stockItems = this.stockItems;
        if (stockItems != null && stockItems.length > 0) {
            final int len = stockItems.length;
            sortedItems = new StockItem[len];
            for (int i = 0; i < len; i++) {
                StockItem item = stockItems[i];
                if (item == null)
                    continue;

                // Every field of the item, including id and code, is overwritten with the i-th
                // goods, which makes stockItems take the server's sort order.
                Goods temp = v.get(i);
                item.name = temp.name;
                item.id = temp.id;
                item.code = GoodsUtils.getStr(temp, Goods.ID.CODE);
                item.price = GoodsUtils.getStr(temp, Goods.ID.PRICE);
                item.color = PriceColorUtils.getColor(temp, Goods.ID.PRICE);
                item.zdf = GoodsUtils.getStr(temp, Goods.ID.ZDF);
                item.bigAmount = GoodsUtils.getStr(temp, Goods.ID.BIGAMT);

                // A null item leaves its slot in sortedItems null.
                sortedItems[i] = item;
            }
        }

    }

    @Override
    public final void refresh() {
        super.refresh();
        // A refresh reloads quotes for the stocks already loaded. The list itself is refetched
        // only in onResume.
        requestQuotes();
    }
}
