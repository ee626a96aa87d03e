/*
 * Shows a paged list of sector-opportunity entries loaded over HTTP. Date headers (type 0)
 * alternate with sector rows (type 1), and the sector rows show a live change value. loadData
 * reads pages of 10 with a lastId cursor: pull-to-refresh clears the cursor, and load-more reuses
 * the cursor from the last response. Each successful page calls refreshQuotes, which sends the
 * numeric sector codes to the quote server and, on a valid reply, copies each code's Goods from
 * YMDataMemory into the adapter's goodsCache. BkAdapter then binds rows from the entities list and
 * that cache. The quote request is cancelled on pause and sent again on resume.
 */
package cn.galvizo.choose.aty;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.json.BKJHEntity;
import cn.galvizo.data.json.BKJHJsonData;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class ChooseBKJHAty extends BaseAty {

    private CTitleBar titleBar;
    private YMRefreshListView listView;
    private View loadingView;
    private BkAdapter bkAdapter;
    private QuoteRequester quoteRequest;
    /**
     * Cursor from the last successful response. Empty or null means the next request fetches the
     * first page and replaces the list.
     */
    String lastId;
    private ArrayList<BKJHEntity> entities;
    /**
     * Endpoint taken from the launching intent. If it is missing or empty, loadData uses a
     * built-in default.
     */
    private String sourceData;

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_ban_kuai_ji_hui);
        titleBar = (CTitleBar)findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResIdByName("drawable.stock_chooser_titlebar_back"));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int index) {
                // Only the back icon at index 0 is handled.
                if (index == 0) {
                    finish();
                }
            }
        });
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        entities = new ArrayList<>();
        listView = (YMRefreshListView) findViewById(R.id.listView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor is what makes the response to this request replace the list.
                lastId = "";
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onScrolled(int i) {
            }
        });
        bkAdapter = new BkAdapter();
        listView.setAdapter(bkAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("sourceData"))
            sourceData = bundle.getString("sourceData");
        loadData();
    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getThemeColor(this, ThemeRes.ColorAttrs.pageBackground));
    }

    final void loadData() {
        // Applies both to a missing extra and to an empty one, and the default is written back so
        // later pages use it as well.
        if(TextUtils.isEmpty(sourceData)){
            sourceData = "http://mt.quotes.example/platform/yicai/bkjh";
        }
        String url = YMUser.appendDoubleInfo( sourceData);
        RequestParams requestParams = new RequestParams();
        // Page size is fixed at 10 entries per request.
        requestParams.addParam("pagesize", "10");
        if (!TextUtils.isEmpty(lastId)) {
            requestParams.addParam("lastid", lastId);
        }
        // Captures the cursor this request was sent with, so the callback can compare it with the
        // current lastId after other requests may have changed it.
        final String requestLastId = lastId;
        HttpClient2.instance.request(url, requestParams, new RequestCallback2() {
            @Override
            public void onSuccessExt(Bundle params, String data) {
                BKJHJsonData jsonData = new BKJHJsonData(data);
                // Any other status leaves the list, the cursor and the loading view unchanged.
                if (jsonData.getStatus() == 0) {
                    // A load-more response whose cursor is no longer current (a refresh started
                    // meanwhile) is dropped.
                    if (!TextUtils.isEmpty(requestLastId) && !requestLastId.equals(lastId))
                        return;
                    // Only a response to a request sent without a cursor clears the list.
                    if (TextUtils.isEmpty(requestLastId))
                        entities.clear();
                    ArrayList<BKJHEntity> dataList = jsonData.getDataList();
                    if (!ListUtils.isEmpty(dataList)) {
                        entities.addAll(dataList);
                    }
                    // The next load-more continues from the cursor this response returns.
                    lastId = jsonData.lastId;
                    boolean hasMore = jsonData.hasNextPage;
                    // hasNextPage decides whether the list offers load-more.
                    listView.setLoading(hasMore);
                    loadingView.setVisibility(View.GONE);
                    bkAdapter.notifyDataSetChanged();
                    refreshQuotes();
                }
            }

            @Override
            public void onErrorExt(Bundle params) {
            }

            @Override
            public void onFinish(Bundle param) {
                super.onFinish(param);
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onStart(Bundle param) {
                super.onStart(param);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshQuotes() {
        // An empty list sends no quote request. This covers onResume before the first page has
        // arrived.
        if(!ListUtils.isEmpty(entities)) {
            final ArrayList<Integer> bkCodes = collectBkCodes();
            final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
            // Asks for price data on the codes collected from entities, from offset 0 with len
            // equal to the number of codes. For example, 3 sector rows with numeric codes give len
            // 3.
            gridPackage.group = Goods.GROUP.ZXG;
            gridPackage.id = Goods.ID.PRICE;
            gridPackage.sendGoods = bkCodes;
            gridPackage.offset = 0;
            gridPackage.len = bkCodes.size();

            RequestParams params = new RequestParams();
            params.content = gridPackage.getData();
            // Reuses the previous requester through obtain, so the same object is the one onPause
            // cancels.
            quoteRequest = QuoteRequester.obtain(quoteRequest);
            quoteRequest.setKey(QuoteKeys.getKey(gridPackage.group.id));
            quoteRequest.request(AppContext.getQuoteServer(), params, gridPackage, new QuoteRequester.QuoteCallback() {
                @Override
                public void onSuccess(Bundle param) {
                    // Only a package that passes validation updates goodsCache. Each code's Goods
                    // is read back from YMDataMemory and not from the package itself.
                    if (gridPackage.isValidate()) {
                        for (Integer code : bkCodes) {
                            bkAdapter.goodsCache.put(code, YMDataMemory.getInstance().getGoods(code));
                        }
                        bkAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onStart() {
                    titleBar.getProgressBar().setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    titleBar.getProgressBar().setVisibility(View.GONE);
                }

                @Override
                public void onError(Bundle param) {
                }
            });
        }
    }

    private ArrayList<Integer> collectBkCodes() {
        ArrayList<Integer> codes = new ArrayList<>();
        // Only type-1 (sector) entities contribute codes. A code that Integer.valueOf can't parse,
        // such as "abc", is skipped without an error, so ["881001", "abc"] gives [881001].
        for (BKJHEntity entity : entities) {
            if (entity.getType() == 1) {
                try{
                    codes.add(Integer.valueOf(Integer.valueOf(entity.getBkCode())));
                }catch (Exception e){
                }
            }
        }
        return codes;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops quote traffic while the screen is not visible.
        if (quoteRequest != null)quoteRequest.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests quotes again each time the screen returns, using the entities that are already
        // loaded.
        refreshQuotes();
    }

    final class BkAdapter extends BaseAdapter {
        /**
         * Maps sector code to the latest Goods. Refreshes overwrite entries, but old entries are
         * not removed when the list is reloaded.
         */
        SparseArray<Goods> goodsCache = new SparseArray<>();

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int i) {
            return entities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts: 0 is a date header and 1 is a sector row. getItemViewType returns the
            // entity's own type, so the types must stay within 0 and 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return ListUtils.isEmpty(entities) ? super.getItemViewType(position) : entities.get(position).getType();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            DateItemHolder itemDateHolder = null;
            BkItemHolder bkItemViewHolder = null;
            // Holders and theme styling are created only when a view is inflated. A recycled view
            // gets its holder back from the tag and keeps the styling it was given then.
            if (convertView == null)
                switch (itemViewType) {
                    case 0:
                        convertView = getLayoutInflater().inflate(R.layout.item_rdbk_date, null);
                        itemDateHolder = new DateItemHolder(convertView);
                        convertView.setTag(itemDateHolder);
                        itemDateHolder.divider.setBackgroundResource(ThemeUtils.getThemeResId(ThemeRes.IconAttrs.divider));
                        break;
                    case 1:
                        convertView = getLayoutInflater().inflate(R.layout.item_bkjh_bk, null);
                        bkItemViewHolder = new BkItemHolder(convertView);
                        convertView.setTag(bkItemViewHolder);
                        bkItemViewHolder.llRoot.setBackgroundColor(ThemeUtils.getThemeColor(ChooseBKJHAty.this, ThemeRes.IconIds.itemBackground));
                        bkItemViewHolder.divider.setBackgroundResource(ThemeUtils.getThemeResId(ThemeRes.IconAttrs.divider));
                        // Theme type 0 uses dark text. Any other theme type uses white.
                        bkItemViewHolder.nameView.setTextColor(Color.parseColor(ThemeRes.themeType == 0 ? "#3d3d3d" : "#FFFFFF"));
                        break;
                    default:
                        break;
                }
            else
                switch (itemViewType) {
                    case 0:
                        itemDateHolder = (DateItemHolder) convertView.getTag();
                        break;
                    case 1:
                        bkItemViewHolder = (BkItemHolder) convertView.getTag();
                        break;
                    default:
                        break;
                }
            // The entity is looked up again here and bound according to the view type worked out
            // above.
            final BKJHEntity item = (BKJHEntity) getItem(position);
            switch (itemViewType) {
                case 0:
                    itemDateHolder.dateView.setText(item.getDate());
                    break;
                case 1:
                    bkItemViewHolder.nameView.setText(item.getBkName());
                    bkItemViewHolder.descView.setText(item.getSummary());
                    Goods goods = null;
                    try {
                        // A code that isn't numeric, or has no cached quote, leaves numView
                        // empty for this bind.
                        goods = goodsCache.get(Integer.valueOf(item.getBkCode()));
                    } catch (Exception e) {
                    }
                    // NewsUtils formats the cached change field (ZDF) into numView. Without a
                    // cached quote the text is cleared, so a recycled row doesn't show another
                    // sector's value.
                    if(goods != null){
                        NewsUtils.setGoodsText(bkItemViewHolder.numView, goods, Goods.ID.ZDF, true);
                    } else {
                        bkItemViewHolder.numView.setText("");
                    }
                    // The listener is replaced on every bind, so it always opens the URL of the
                    // entity currently shown.
                    bkItemViewHolder.rootView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseBKJHAty-rootView") {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_url",item.getUrl());
                            bundle.putString("key_title","板块机会");
                            startWebPage(bundle);
                        }
                    });
                    break;
                default:
                    break;
            }
            return convertView;
        }

        final class DateItemHolder {
            View divider;
            TextView dateView;
            public DateItemHolder(View v) {
                divider = v.findViewById(R.id.divider);
                dateView = (TextView) v.findViewById(R.id.tv_date);
            }
        }

        final class BkItemHolder {
            View rootView;
            View divider;
            View llRoot;
            TextView nameView, descView, linzhang1View, linzhang2View, numView;
            public BkItemHolder(View v) {
                rootView = v.findViewById(R.id.rootView);
                divider = v.findViewById(R.id.divider);
                nameView = (TextView) v.findViewById(R.id.tv_name);
                descView = (TextView) v.findViewById(R.id.tv_desc);
                linzhang1View = (TextView) v.findViewById(R.id.tv_linzhang_1);
                linzhang2View = (TextView) v.findViewById(R.id.tv_linzhang_2);
                numView = (TextView) v.findViewById(R.id.tv_num);
                llRoot = v.findViewById(R.id.ll_root);
            }
        }
    }

}
