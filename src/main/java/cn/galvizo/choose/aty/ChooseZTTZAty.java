/*
 * Loads a list of themes from the server, fetches a price quote for every theme code, writes each
 * quote's change value back into the theme items, and shows them on screen. The newest themes
 * appear as a timeline list, and the remaining themes appear in a horizontal grid inside the list
 * footer. initData stores the parsed response in themeData, which both adapters and requestQuotes
 * read; requestQuotes also runs on every onResume, and its request is cancelled in onPause.
 * Tapping a list row or a grid cell opens ChooseZTTZDetailAty for that theme, while tapping a
 * leading stock name calls startQuote with that stock's code.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.StockChooserZTTZJsonData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.ui.CStockChooseTimeLine;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.HorizontalGridView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Screen state lives in these fields. All views are bound in initBlock, and themeData stays null
 * until the theme list request succeeds.
 */
public class ChooseZTTZAty extends BaseAty {
    View loadingPage;
    View emptyFooter;
    ListAdapter2 listAdapter;
    GridAdapter gridAdapter;
    CTitleBar titleBar;
    private ListView listView;
    View headerView;
    View footerView;
    /**
     * While this is null, both adapters report zero items and requestQuotes returns without
     * sending anything. It is replaced wholesale on each successful theme response.
     */
    StockChooserZTTZJsonData.ChooserZhuTiTouZiData themeData;

    @Override
    public void initBlock() {
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.activity_choose_zhu_ti_tou_zi);
        loadingPage = findViewById(R.id.loading_page);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        // Button slot 0 gets the back icon, and the click handler below treats button id 0 as back
        // and finishes the activity.
        titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            public final void onTitleButtonClicked(int buttonID) {
                if (buttonID == 0) {
                    ChooseZTTZAty.this.finish();
                }
            }
        });
        this.listView = (ListView) findViewById(R.id.listView);
        // Inflated without a parent because the ListView takes it as a header view below.
        this.headerView = getLayoutInflater().inflate(R.layout.cstock_hq_stock_choose_zttz_header, null);
        // The header and both footers stay hidden until the first quote response
        // succeeds, which is the only place that shows them and hides the loading page.
        this.headerView.setVisibility(View.GONE);
        this.emptyFooter = getLayoutInflater().inflate(R.layout.cstock_hq_stock_choose_zttz_empty_footer, null);
        this.footerView = getLayoutInflater().inflate(R.layout.cstock_hq_stock_choose_zttz_footer, null);
        this.emptyFooter.setVisibility(View.GONE);
        this.footerView.setVisibility(View.GONE);
        // The "more" grid lives inside footerView, and its adapter reads themeData's more-block
        // list.
        HorizontalGridView gridView = (HorizontalGridView) this.footerView.findViewById(R.id.more_block_gridview);
        this.gridAdapter = new GridAdapter();
        gridView.setAdapter(this.gridAdapter);
        // The header and both footers are added with isSelectable false, so the ListView does not
        // treat them as clickable items. The header also shifts positions: adapter row i sits at
        // list position i + 1.
        this.listView.addHeaderView(this.headerView, null, false);
        this.listView.addFooterView(this.emptyFooter, null, false);
        this.listView.addFooterView(this.footerView, null, false);
        this.listAdapter = new ListAdapter2();
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                StockChooserZTTZJsonData.ThemeItemData itemData = ChooseZTTZAty.this.themeData.getNewestBlockItemList().get(position - 1);
                Analytics.trackEvent("ZTTZ_zuixinbankuai", "");
                Bundle data = new Bundle();
                data.putString("Theme_Name", itemData.getThemeName());
                data.putString("Theme_Code", itemData.getThemeCode());
                data.putString("Theme_Info", itemData.getThemeInfo());
                data.putString("Created_date", itemData.getCreateDate());
                // The detail screen receives "SecuCode" only when the theme has at least one
                // leading stock; with a null or empty list the key is absent from the bundle.
                ArrayList<StockChooserZTTZJsonData.LeadingStockInfo> leadingStockList1 = itemData.getLeadingStockList();
                ArrayList<String> stocks1 = new ArrayList<>();
                if (!ListUtils.isEmpty(leadingStockList1)) {
                    for (StockChooserZTTZJsonData.LeadingStockInfo leadingStockData1 : leadingStockList1) {
                        stocks1.add(leadingStockData1.getStockCode());
                    }
                    data.putStringArrayList("SecuCode", stocks1);
                }
                Intent intent = new Intent(ChooseZTTZAty.this, ChooseZTTZDetailAty.class);
                intent.putExtras(data);
                ChooseZTTZAty.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Request parameters carry a header built from the current user instance.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        String url = YMUser.appendDoubleInfo("http://api.example/platform/Theme/ThemeList");
        // onStart and onFinish show and hide the title bar spinner around the request, and
        // onErrorExt leaves the screen unchanged.
        HttpClient2.instance.request(url, params, new RequestCallback2() {
            public final void onStart(Bundle extra) {
                ChooseZTTZAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            public final void onSuccessExt(Bundle extra, String response) {
                StockChooserZTTZJsonData jsonData = new StockChooserZTTZJsonData(response);
                // Status 0 is treated as success. Only then is themeData replaced and a quote
                // request made for the new codes.
                if (jsonData.status == 0 && jsonData.status == 0) {
                    ChooseZTTZAty.this.themeData = jsonData.getData();
                    // If onResume ran while themeData was still null, requestQuotes did nothing
                    // then, so this call is what sends the first quote request.
                    ChooseZTTZAty.this.requestQuotes();
                }
            }

            public final void onErrorExt(Bundle extra) {
            }

            public final void onFinish(Bundle extra) {
                ChooseZTTZAty.this.titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * The requester is passed back into QuoteRequester.obtain on each requestQuotes call and
     * cancelled in onPause. It stays null until the first quote request.
     */
    private QuoteRequester quoteRequest;

    @Override
    protected void onPause() {
        super.onPause();
        // Before any quote request has been made there is nothing to cancel, hence the null check.
        if (this.quoteRequest != null) {
            this.quoteRequest.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes quote values each time the screen comes back to the front. This has no effect
        // until themeData has been loaded.
        requestQuotes();
    }

    @Override
    protected void applyTheme() {
        // Theme colors are looked up by resource name through ThemeUtils and applied to the list
        // selector, root, and both footers.
        this.listView.setSelector(ThemeUtils.getDrawable(this, "color.stock_chooser_zttz_frag_bg"));
        ((LinearLayout) findViewById(R.id.rootView)).setBackgroundColor(getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_frag_bg")));
        ((LinearLayout) this.footerView.findViewById(R.id.more_block_root_layout)).setBackgroundColor(getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_more_block_bg")));
        ((TextView) this.footerView.findViewById(R.id.more_block_text)).setTextColor(getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_more_block_text")));
        ((LinearLayout) this.emptyFooter.findViewById(R.id.stock_choose_zttz_empty_footer)).setBackgroundColor(getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_frag_bg")));
        // The divider line in the empty footer gets its own theme color, separate from the footer
        // background.
        this.emptyFooter.findViewById(R.id.stock_choose_zttz_divide_line).setBackgroundColor(getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_more_block_divide_line")));
    }

    /**
     * Adapter for the timeline list of newest themes. Positions here do not count the header.
     */
    final class ListAdapter2 extends BaseAdapter {
        ListAdapter2() {
        }

        public final int getCount() {
            // Returns zero rows while themeData is null, which also keeps getView and getItem from
            // reading a missing list.
            return ChooseZTTZAty.this.themeData != null ? ChooseZTTZAty.this.themeData.getNewestBlockItemList().size() : 0;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            ListItemHolder holder;
            if (convertView == null) {
                convertView = ChooseZTTZAty.this.getLayoutInflater().inflate(R.layout.cstock_hq_stock_choose_zttz_list_item, null);
                holder = new ListItemHolder(convertView);
                convertView.setTag(holder);
                // The tag is the same holder just created. Theme colors and the item background
                // are applied only when a row is first inflated, so a recycled row keeps the
                // colors it was created with.
                ListItemHolder tag = (ListItemHolder) convertView.getTag();
                tag.timeLine.setLineAndMarkColor(ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_line_and_mark")));
                int color1 = ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_list_item_bg"));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(color1);
                gradientDrawable.setStroke(1, ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_list_item_stroke")));
                // Each new row gets its own GradientDrawable filled with the item background color
                // and a 1-pixel stroke.
                tag.contentLayout.setBackgroundDrawable(gradientDrawable);
                tag.nameView.setTextColor(ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_block_name")));
                tag.valueView.setTextColor(ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_block_value")));
                int explainColor = ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_block_explain"));
                tag.explainView.setTextColor(explainColor);
                tag.leadingView.setTextColor(explainColor);
                tag.leadingStock1.setTextColor(ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_leading_txt")));
                tag.leadingStock2.setTextColor(ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_leading_txt")));
            } else {
                holder = (ListItemHolder) convertView.getTag();
            }

            // Non-null here, because getView is only called for positions below getCount, which is
            // nonzero only when themeData is set.
            StockChooserZTTZJsonData.ThemeItemData item = (StockChooserZTTZJsonData.ThemeItemData) getItem(position);
            holder.timeLine.setDate(item.getCreateDate());
            // The timeline flags mark the ends: with 3 items, position 0 is first and position 2
            // is last, and a single item is both.
            holder.timeLine.setFirst(position == 0);
            holder.timeLine.setLast(position == getCount() - 1);
            holder.nameView.setText(item.getThemeName());
            // A theme with no quote value yet is shown as "--%", which also selects the gray color
            // below.
            String v = item.getThemeValue() != null ? item.getThemeValue() : "--%";
            // shrink the trailing percent sign
            SpannableString valueText = new SpannableString(v);
            // The span covers only the last
            // character, so "3.25%" spans index 4 to 5. A non-null value must be non-empty,
            // because for "" the start is -1 and setSpan throws.
            valueText.setSpan(new RelativeSizeSpan(0.6F), v.length() - 1, v.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.valueView.setText(valueText);
            int color;
            // Color rule for the value: "--%" and exactly "0.00%" are gray, a leading minus such
            // as "-1.20%" is green, and anything else such as "3.25%" is red. The list applies it
            // as the background, while the grid applies it as the text color.
            if ("--%".equals(v) || "0.00%".equals(v)) {
                color = ChooseZTTZAty.this.getResources().getColor(R.color.stock_chooser_detail_list_item_text_gray_clr);
            } else if (v.startsWith("-")) {
                color = ChooseZTTZAty.this.getResources().getColor(R.color.stock_chooser_zttz_green_bg);
            } else {
                color = ChooseZTTZAty.this.getResources().getColor(R.color.stock_chooser_zttz_red_bg);
            }
            holder.valueView.setBackgroundColor(color);
            holder.explainView.setText(item.getThemeInfo());
            final ArrayList<StockChooserZTTZJsonData.LeadingStockInfo> leadingStockList = item.getLeadingStockList();
            // Both leading-stock labels are filled only when there are at least two leading
            // stocks. With fewer, they are cleared here.
            if (leadingStockList != null && leadingStockList.size() >= 2) {
                holder.leadingStock1.setText(leadingStockList.get(0).getStockName());
                // A new listener is attached on every bind, replacing any previous one. A recycled
                // row therefore never opens the stock of the theme it showed before.
                holder.leadingStock1.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseZTTZAty-stock_choose_zttz_leading"}) {
                    // Each listener owns its id list and clears it on every click, so repeated
                    // taps pass exactly one id.
                    ArrayList<Integer> goodsIds = new ArrayList<>();

                    public final void onClick(View view) {
                        super.onClick(view);
                        goodsIds.clear();
                        // The stock code is parsed as a decimal integer, so a code such as
                        // "000001" becomes 1, and a non-numeric code throws NumberFormatException.
                        int goodsId = Integer.valueOf(leadingStockList.get(0).getStockCode());
                        goodsIds.add(Integer.valueOf(goodsId));
                        ChooseZTTZAty.this.startQuote(null, goodsIds, 0);
                    }
                });
                holder.leadingStock2.setText(leadingStockList.get(1).getStockName());
                holder.leadingStock2.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseZTTZAty-stock_choose_zttz_leading"}) {
                    ArrayList<Integer> goodsIds = new ArrayList<>();

                    public final void onClick(View view) {
                        super.onClick(view);
                        goodsIds.clear();
                        int goodsId = Integer.valueOf(leadingStockList.get(1).getStockCode());
                        goodsIds.add(Integer.valueOf(goodsId));
                        ChooseZTTZAty.this.startQuote(null, goodsIds, 0);
                    }
                });
            } else {
                // Clearing both texts and listeners keeps a recycled row that once showed two
                // leading stocks from keeping their names or click targets.
                holder.leadingStock1.setText("");
                holder.leadingStock1.setOnClickListener(null);
                holder.leadingStock2.setText("");
                holder.leadingStock2.setOnClickListener(null);
            }
            return convertView;
        }

        /**
         * Reads from the newest-block list, matching getCount, so an index past its size throws.
         */
        public final Object getItem(int position) {
            return ChooseZTTZAty.this.themeData != null ? ChooseZTTZAty.this.themeData.getNewestBlockItemList().get(position) : null;
        }

        public final long getItemId(int position) {
            // Row ids are just positions, so they change whenever the list contents shift.
            return position;
        }

        /**
         * Holds one row's child views, looked up once at inflation and reused on recycling.
         */
        final class ListItemHolder {
            CStockChooseTimeLine timeLine;
            RelativeLayout contentLayout;
            TextView nameView;
            TextView valueView;
            TextView explainView;
            TextView leadingView;
            TextView leadingStock1;
            TextView leadingStock2;

            ListItemHolder(View view) {
                this.timeLine = (CStockChooseTimeLine) view.findViewById(R.id.stock_choose_zttz_time_line);
                this.contentLayout = (RelativeLayout) view.findViewById(R.id.stock_choose_zttz_item_content_layout);
                this.nameView = (TextView) view.findViewById(R.id.stock_choose_zttz_block_name);
                this.valueView = (TextView) view.findViewById(R.id.stock_choose_zttz_block_value);
                this.explainView = (TextView) view.findViewById(R.id.stock_choose_zttz_block_explain);
                this.leadingView = (TextView) view.findViewById(R.id.stock_choose_zttz_leading_text);
                this.leadingStock1 = (TextView) view.findViewById(R.id.stock_choose_zttz_leading1);
                this.leadingStock2 = (TextView) view.findViewById(R.id.stock_choose_zttz_leading2);
            }
        }
    }


    /**
     * Adapter for the horizontal grid of more themes in the footer, backed by themeData's
     * more-block list.
     */
    private final class GridAdapter extends BaseAdapter {
        private GridAdapter() {
        }

        public final int getCount() {
            // Zero cells while themeData is null, in the same way as the list adapter.
            return ChooseZTTZAty.this.themeData != null ? ChooseZTTZAty.this.themeData.getMoreBlockItemList().size() : 0;
        }

        public final Object getItem(int position) {
            return ChooseZTTZAty.this.themeData != null ? ChooseZTTZAty.this.themeData.getMoreBlockItemList().get(position) : null;
        }

        public final long getItemId(int position) {
            return (long) position;
        }

        /**
         * Unlike the list adapter, this one reapplies the background, stroke, and name colors on
         * every bind, not only on inflation.
         */
        public final View getView(final int i, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            if (convertView == null) {
                convertView = ChooseZTTZAty.this.getLayoutInflater().inflate(R.layout.cstock_hq_stock_choose_zttz_grid_item, null);
                holder = new GridItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            final StockChooserZTTZJsonData.ThemeItemData item = (StockChooserZTTZJsonData.ThemeItemData) getItem(i);
            // Null values become "--%", which the color rule below maps to gray.
            String v = item.getThemeValue() != null ? item.getThemeValue() : "--%";
            holder.valueView.setText(v);
            int color;
            if ("--%".equals(v) || "0.00%".equals(v)) {
                color = ChooseZTTZAty.this.getResources().getColor(R.color.stock_chooser_detail_list_item_text_gray_clr);
            } else if (v.startsWith("-")) {
                color = ChooseZTTZAty.this.getResources().getColor(R.color.stock_chooser_zttz_green_bg);
            } else {
                color = ChooseZTTZAty.this.getResources().getColor(R.color.stock_chooser_zttz_red_bg);
            }
            // In the grid, the up/down color goes on the value text rather than on its background.
            holder.valueView.setTextColor(color);
            holder.nameView.setText(item.getThemeName());

            holder = (GridItemHolder) convertView.getTag();
            // A fresh GradientDrawable with a 1-pixel stroke is built for every bind of a grid
            // cell.
            int color1 = ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_grid_item_bg"));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color1);
            gradientDrawable.setStroke(1, ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_grid_item_stroke")));
            holder.rootLayout.setBackgroundDrawable(gradientDrawable);
            holder.nameView.setTextColor(ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_more_block_item_name")));
            holder.nameView.setBackgroundColor(ChooseZTTZAty.this.getResources().getColor(ThemeUtils.getResId("color.stock_chooser_zttz_more_block_item_name_bg")));

            // The listener captures the final item of this bind, so a recycled cell opens the
            // theme it currently shows.
            convertView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZTTZAty-more_grid_item") {
                public final void onClick(View v) {
                    super.onClick(v);
                    Bundle data = new Bundle();
                    data.putString("Theme_Name", item.getThemeName());
                    data.putString("Theme_Code", item.getThemeCode());
                    data.putString("Theme_Info", item.getThemeInfo());
                    data.putString("Created_date", item.getCreateDate());
                    ArrayList<StockChooserZTTZJsonData.LeadingStockInfo> list1 = item.getLeadingStockList();
                    ArrayList<String> list2 = new ArrayList<>();
                    // As with list rows, "SecuCode" is put in the bundle only when the theme has
                    // at least one leading stock.
                    if (!ListUtils.isEmpty(list1)) {
                        for (StockChooserZTTZJsonData.LeadingStockInfo leadingStockData : list1) {
                            list2.add(leadingStockData.getStockCode());
                        }
                        data.putStringArrayList("SecuCode", list2);
                    }
                    Intent intent = new Intent(ChooseZTTZAty.this, ChooseZTTZDetailAty.class);
                    intent.putExtras(data);
                    ChooseZTTZAty.this.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds one grid cell's root layout and two text views, looked up once per inflated cell.
         */
        final class GridItemHolder {
            LinearLayout rootLayout;
            TextView valueView;
            TextView nameView;

            GridItemHolder(View view) {
                this.rootLayout = (LinearLayout) view.findViewById(R.id.more_block_grid_item_root_layout);
                this.valueView = (TextView) view.findViewById(R.id.more_block_block_value);
                this.nameView = (TextView) view.findViewById(R.id.more_block_block_name);
            }
        }
    }

    /**
     * Builds one code list in order, newest themes first and then more themes. With newest codes
     * "101" and "102" and more code "203", the list is [101, 102, 203]: indices below 2 read the
     * newest list, and index 2 reads more.get(2 - 2).
     */
    final void requestQuotes() {
        if (this.themeData != null) {
            ArrayList allItemList = new ArrayList();
            ArrayList newestBlockItemList = this.themeData.getNewestBlockItemList();
            ArrayList moreBlockItemList = this.themeData.getMoreBlockItemList();
            allItemList.addAll(newestBlockItemList);
            allItemList.addAll(moreBlockItemList);
            ArrayList<Integer> codeList = new ArrayList<>();
            for (int i = 0; i < allItemList.size(); i++) {
                if (i < newestBlockItemList.size()) {
                    // Codes are parsed with Integer.valueOf, so a non-numeric theme code throws
                    // here and no request is sent.
                    codeList.add(Integer.valueOf(((StockChooserZTTZJsonData.ThemeItemData) newestBlockItemList.get(i)).getThemeCode()));
                } else {
                    codeList.add(Integer.valueOf(((StockChooserZTTZJsonData.ThemeItemData) moreBlockItemList.get(i - newestBlockItemList.size())).getThemeCode()));
                }
            }
            // One grid package asks for the price field of every collected code, starting at
            // offset 0, with len equal to the number of codes.
            final YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
            ymgp.group = Goods.GROUP.ZXG;
            ymgp.id = Goods.ID.PRICE;
            ymgp.sendGoods.addAll(codeList);
            ymgp.offset = 0;
            ymgp.len = codeList.size();
            RequestParams params = new RequestParams();
            params.content = ymgp.getData();
            // obtain receives the previous requester, and the result is stored so onPause can
            // cancel it.
            this.quoteRequest = QuoteRequester.obtain(this.quoteRequest);
            // The request key is derived from the package's group id.
            this.quoteRequest.setKey(QuoteKeys.forGroup(ymgp.group.id));
            this.quoteRequest.request(AppContext.get(), params, ymgp, new QuoteRequester.QuoteCallback() {
                public final void onSuccess(Bundle extras) {
                    // Values are written back, and the loading page replaced, only when the
                    // package reports itself valid. Otherwise the screen stays on the loading
                    // page.
                    if (ymgp.isValidate()) {
                        Vector<Goods> vector = new Vector<>();
                        // Goods are read from YMDataMemory by each id that was sent, in send
                        // order.
                        Iterator<Integer> it = ymgp.sendGoods.iterator();
                        while (it.hasNext()) {
                            vector.add(YMDataMemory.getInstance().getGoods(it.next().intValue()));
                        }
                        for (int i = 0; i < vector.size(); i++) {
                            Goods goods = vector.get(i);
                            // The change value is taken as a display string from each goods entry
                            // and stored as the theme's value.
                            String str1 = GoodsUtils.getStr(goods, Goods.ID.ZDF);
                            // Goods ids are compared as decimal strings against the codes
                            // normalized via Integer.valueOf, so a code like "0012" goes out as
                            // 12, comes back as "12" and still matches that item.
                            String str2 = String.valueOf(goods.id);
                            ArrayList<StockChooserZTTZJsonData.ThemeItemData> newestItems = ChooseZTTZAty.this.themeData.getNewestBlockItemList();
                            ArrayList<StockChooserZTTZJsonData.ThemeItemData> moreItems = ChooseZTTZAty.this.themeData.getMoreBlockItemList();

                            // The newest list is searched first, and the more list only if nothing
                            // matched. A code found in both lists therefore updates only the
                            // newest entry, and within a list only the first match is updated.
                            boolean found = false;
                            for (StockChooserZTTZJsonData.ThemeItemData themeItemData : newestItems) {
                                // Each theme code is parsed again for this comparison, so matching
                                // uses the same normalization as the sent ids.
                                if (str2.equals(String.valueOf(Integer.valueOf(themeItemData.getThemeCode())))) {
                                    themeItemData.setThemeValue(str1);
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                for (StockChooserZTTZJsonData.ThemeItemData data : moreItems) {
                                    if (str2.equals(String.valueOf(Integer.valueOf(data.getThemeCode())))) {
                                        data.setThemeValue(str1);
                                        break;
                                    }
                                }
                            }
                        }
                        // The header and footers are revealed together with
                        // hiding the loading page, so the list never shows them around an empty
                        // body.
                        ChooseZTTZAty.this.headerView.setVisibility(View.VISIBLE);
                        ChooseZTTZAty.this.emptyFooter.setVisibility(View.VISIBLE);
                        ChooseZTTZAty.this.footerView.setVisibility(View.VISIBLE);
                        ChooseZTTZAty.this.loadingPage.setVisibility(View.GONE);
                        // Both adapters are notified so that list rows and grid cells redraw with
                        // the new values and colors.
                        ChooseZTTZAty.this.listAdapter.notifyDataSetChanged();
                        ChooseZTTZAty.this.gridAdapter.notifyDataSetChanged();
                    }
                }

                // Shows the title bar spinner while quotes load, using the same progress bar as
                // the theme list request.
                public final void onStart() {
                    ChooseZTTZAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
                }

                public final void onError(Bundle extras) {
                }

                // Hides the spinner when the quote request ends, whether or not it succeeded.
                public final void onFinish() {
                    ChooseZTTZAty.this.titleBar.getProgressBar().setVisibility(View.GONE);
                }
            });
        }
    }
}
