/*
 * Shows a paged, pull-to-refresh list of news items that can be filtered by a category picked from
 * a drop-down popup, with live quote data for the stocks attached to each item. initView builds
 * the views, wires refresh and load-more to loadNews, and fetches the category list that the popup
 * needs before it can open. loadNews adds each response's items at the top or bottom of
 * NewsAdapter.items depending on direction. It then collects the new items' stock codes in
 * pendingStockCodes and asks the quote server for them, and the answer is copied into goodsCache,
 * which NewsAdapter reads when binding rows. Picking a category sets categoryId, empties the list
 * and reloads it from the top.
 */
package cn.galvizo.info.frags;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.pojo.LHCategoryResult;
import cn.galvizo.info.pojo.LHResult;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.NoScrollListView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class LHFrag extends ZXBaseFrag implements Refreshable {


    private YMRefreshListView listView;
    NewsAdapter newsAdapter;
    private View loadView;
    private View categoryLayout;
    /**
     * Set after a result served from cache, so that the next successful result replaces the cached
     * items instead of being added to them.
     */
    private boolean clearOnNextLoad;
    /**
     * Null until the category request succeeds; while it is null or empty the header click neither
     * builds nor toggles the popup.
     */
    List<LHCategoryResult.Data> categories;
    TextView categoryText;
    /**
     * Built on the first click that finds categories loaded, then reused for every later toggle.
     */
    PopupWindow categoryPopup;
    NoScrollListView categoryList;
    ImageView arrowView;
    /**
     * Captured once when the fragment is constructed; row times are compared against this date,
     * not against the clock at bind time.
     */
    private Date today = new Date(System.currentTimeMillis());
    /**
     * Grows by 180 on every arrow animation, so each animation starts where the previous one
     * ended: 0 to 180, then 180 to 360, and so on.
     */
    float rotateAngle;
    /**
     * Sent as the "type" parameter on every news request; stays 0 until a category is picked.
     */
    int categoryId = 0;
    /**
     * Stock codes waiting for a quote answer; being a set, a code shared by several items is
     * requested once. Codes are removed when the quote callback stores them.
     */
    HashSet<Integer> pendingStockCodes = new HashSet<>();
    /**
     * Keyed by stock code and read by NewsAdapter.getView; a code with no entry (or a null entry)
     * shows "--" placeholders.
     */
    SparseArray<Goods> goodsCache = new SparseArray<>();

    CategoryAdapter categoryAdapter = new CategoryAdapter();

    /**
     * Both constructors point requestUrl at the same news endpoint; loadNews does nothing while
     * requestUrl is empty.
     */
    public LHFrag(BaseAty aty) {
        super(aty);
        requestUrl = "https://api.newsfeed.example/platform/news/GetBullish";
    }

    public LHFrag(BaseFrag frag) {
        super(frag);
        requestUrl = "https://api.newsfeed.example/platform/news/GetBullish";
    }

    @Override
    public final void initView() {
        setContentView(R.layout.cstock_zx_lh);

        listView = (YMRefreshListView) findViewById(R.id.listview);
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);

        loadView = findViewById(R.id.fl_load);
        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(ThemeUtils.getDrawableRes(ThemeRes.DimenRes.noDataIcon));
        newsAdapter = new NewsAdapter();
        listView.setAdapter(newsAdapter);

        // Pull-down refresh asks for items newer than the first one shown, load-more for items
        // older than the last; neither path allows a cached response.
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews(true, false);
            }

            @Override
            public void onScrolled(int i) {

            }

            @Override
            public void onLoadMore() {
                loadNews(false, false);
            }


        });

        categoryText = (TextView) findViewById(R.id.tv_category);
        categoryLayout = findViewById(R.id.ll_category);
        categoryLayout.setOnClickListener(new ClickTracker.TrackedClickListener("LHFrag-llCategory") {
            @Override
            public void onClick(View view) {
                super.onClick(view);

                if (!ListUtils.isEmpty(categories)) {
                    if (categoryPopup == null) {
                        // Inflated without a parent, so the popup's size comes from the
                        // PopupWindow constructor below rather than from the layout root.
                        View contentView = getInflater().inflate(R.layout.cstock_zx_lh_category_dialog, null, false);
                        // The semi-transparent content background covers the popup area around the
                        // category list, and tapping it closes the popup (see ll_root below).
                        contentView.setBackgroundColor(Color.parseColor("#77000000"));
                        categoryList = (NoScrollListView) contentView.findViewById(R.id.nsl);
                        categoryList.setBackgroundColor(ThemeRes.theme == 0 ? Color.WHITE : 0xff111112);
                        categoryList.setOnItemClickListener(new NoScrollListView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                // Storing the index and resetting the adapter redraws the rows
                                // with the new highlight. Clearing items before loadNews(true)
                                // means no topid is sent, so the first page of the new category
                                // comes back.
                                categoryAdapter.selectedIndex = i;
                                categoryList.setAdapter(categoryAdapter);

                                LHCategoryResult.Data data = (LHCategoryResult.Data) categoryAdapter.getItem(i);
                                categoryText.setText(data.name);
                                categoryId = data.id;
                                categoryPopup.dismiss();

                                newsAdapter.items.clear();
                                newsAdapter.notifyDataSetChanged();
                                loadNews(true, false);
                                Analytics.logEvent("zx_lh_menu_" + data.name, "");
                            }
                        });

                        // Categories are copied into the adapter only here, when the popup is
                        // first built; a later category response does not change this list.
                        categoryAdapter.categories.clear();
                        categoryAdapter.categories.addAll(categories);
                        categoryList.setAdapter(categoryAdapter);

                        // Sized from the fragment content's measured width and twice its measured
                        // height, and shown below the category header.
                        categoryPopup = new PopupWindow(contentView, getContentView().getMeasuredWidth(), getContentView().getMeasuredHeight() * 2);
                        categoryPopup.setTouchable(true);
                        // Being focusable with a background drawable set lets outside touches and
                        // the back key dismiss the popup.
                        categoryPopup.setFocusable(true);
                        categoryPopup.setBackgroundDrawable(new ColorDrawable(0));

                        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Runs on every dismissal, whether from an item pick, a backdrop
                                // tap or a second header tap. The pivot is the arrow's centre;
                                // integer division happens before the float conversion, so a width
                                // of 25 gives a pivot x of 12.
                                float x0 = arrowView.getWidth() / 2;
                                float y0 = arrowView.getHeight() / 2;
                                // The second argument both computes the end angle and stores it:
                                // with rotateAngle at 180 the animation runs from 180 to 360 and
                                // the field is left at 360.
                                RotateAnimation animation = new RotateAnimation(rotateAngle, rotateAngle += 180, x0, y0);
                                animation.setInterpolator(new AccelerateInterpolator());
                                // Fill-after keeps the arrow at its end angle once the 250 ms
                                // animation finishes.
                                animation.setFillAfter(true);
                                animation.setDuration(250);
                                arrowView.startAnimation(animation);

                            }
                        });

                        // Tapping anywhere on the popup's root view closes it, which also turns
                        // the arrow back through the dismiss listener.
                        View root = contentView.findViewById(R.id.ll_root);
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                categoryPopup.dismiss();
                            }
                        });
                    }
                    // A header click toggles the popup: it closes an open popup and opens a closed
                    // one.
                    if (categoryPopup.isShowing()) {
                        categoryPopup.dismiss();
                    } else {
                        categoryPopup.showAsDropDown(categoryLayout, 0, 0);
                    }
                }

                if (categoryPopup != null && categoryPopup.isShowing()) {
                    float x0 = arrowView.getWidth() / 2;
                    float y0 = arrowView.getHeight() / 2;
                    // Same accumulating rotation as in the dismiss listener. It runs after the
                    // popup block, only when the popup is open.
                    RotateAnimation animation = new RotateAnimation(rotateAngle, rotateAngle += 180, x0, y0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setFillAfter(true);
                    animation.setDuration(250);
                    arrowView.startAnimation(animation);
                }
            }
        });
        // Assigned after the click listener is set; the listener reads arrowView only when a click
        // happens, by which time this line has run.
        arrowView = (ImageView) findViewById(R.id.iv_arrow);

        // Only a non-null result replaces categories, so a failed or empty response leaves the
        // previous list in place.
        RequestCallback callback = new RequestCallback(getAty()) {

            @Override
            public void onSuccess(Object result, boolean cache) {
                LHCategoryResult res = (LHCategoryResult) result;

                if (res != null) {
                    categories = res.data;
                }
            }
        };

        callback.setResultType(LHCategoryResult.class);
        // The cache key includes the module name, so each module that hosts this fragment keeps
        // its own copy of the category list.
        callback.setCache(true, "ZX_LH_CATEGORY" + getModuleName());
        HttpClient2.requester.request(YMUser.appendDoubleInfo("https://api.newsfeed.example/platform/news/Category"), new RequestParams(), callback);

        // Theme colours for the refresh header, empty view, category bar and separators are
        // applied once, when the view is built.
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.headerBackground));
        findViewById(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.headerBackground));
        findViewById(R.id.ll_category).setBackgroundColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.categoryBackground));
        findViewById(R.id.v_sep).setBackgroundColor(Color.parseColor(ThemeRes.theme == 0 ? "#cacaca" : "#3c3c3c"));
        findViewById(R.id.v_sep_top).setBackgroundColor(Color.parseColor(ThemeRes.theme == 0 ? "#cacaca" : "#111112"));
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Rebinding on show redraws visible rows with whatever quotes goodsCache holds now;
        // newsAdapter is null if initView has not run yet.
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onHide() {
        super.onHide();
    }

    /**
     * fromTop requests items newer than the first loaded one via "topid"; otherwise items older
     * than the last one via "lastid". fromCache is passed to the request callback's cache setting
     * under a module-specific key.
     */
    private void loadNews(final boolean fromTop, boolean fromCache) {
        if (!TextUtils.isEmpty(requestUrl)) {
            RequestParams params = YMPackage.createHeader(YMUser.instance);

            if (fromTop) {
                String top = null;
                // With an empty list no id is sent, which asks the server for the first page.
                if (!ListUtils.isEmpty(newsAdapter.items)) {
                    top = newsAdapter.items.get(0).newsId;
                }
                if (!TextUtils.isEmpty(top)) {
                    params.addParam("topid", top);
                }
            } else {
                String last = null;
                if (!ListUtils.isEmpty(newsAdapter.items)) {
                    last = newsAdapter.items.get(newsAdapter.items.size() - 1).newsId;
                }
                if (!TextUtils.isEmpty(last)) {
                    params.addParam("lastid", last);
                }
            }
            // The current category filter, as text, for example "0" before any pick.
            params.addParam("type", categoryId + "");


            RequestCallback callback = new RequestCallback(getAty()) {
                @Override
                public void onError(Bundle args) {
                    super.onError(args);
                }

                @Override
                public void onFinish(Bundle args) {
                    super.onFinish(args);
                    // Stops the refresh header and load-more footer animation once the request is
                    // over.
                    listView.resetRefresh();
                }

                public void onSuccess(Object result, boolean cache) {
                    if (result != null) {
                        LHResult res = (LHResult) result;

                        // Drops items that came from cache before the first following result is
                        // applied.
                        if (clearOnNextLoad) {
                            newsAdapter.items.clear();
                            clearOnNextLoad = false;
                        }
                        // Newer items go in front in response order, older ones at the end: with
                        // [C, D] loaded, a top result [A, B] gives [A, B, C, D].
                        if (fromTop) {
                            newsAdapter.items.addAll(0, res.data);
                        } else {
                            newsAdapter.items.addAll(res.data);
                        }
                        // The empty view shows only when the list is still empty after this result
                        // is applied.
                        loadView.setVisibility(newsAdapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                        newsAdapter.notifyDataSetChanged();

                        //requestGoods
                        for (LHResult.Data data : res.data) {
                            if(data.shareList != null) {
                                for (LHResult.Stock stock : data.shareList) {
                                    pendingStockCodes.add(stock.code);
                                }
                            }
                        }

                        // On a top refresh, every code already in goodsCache is requested again,
                        // so quotes for older rows are refreshed too.
                        if (fromTop) {
                            for (int i = 0; i < goodsCache.size(); i++) {
                                pendingStockCodes.add(goodsCache.valueAt(i).id);
                            }
                        }
                        // A snapshot of the pending codes; the quote callback uses this same list
                        // to know which codes its answer covers.
                        final ArrayList<Integer> list = new ArrayList<>();
                        for (Integer id : pendingStockCodes) {
                            list.add(id);
                        }

                        YMGridPackage ymgp = new YMGridPackage(YMUser.instance);
                        ymgp.group = Goods.GROUP.ZXG;
                        ymgp.id = Goods.ID.PRICE;
                        ymgp.sendGoods = list;
                        // Offset 0 and len equal to the list size ask for all snapshot codes in
                        // one package.
                        ymgp.offset = 0;
                        ymgp.len = list.size();

                        RequestParams params = new RequestParams();

                        params.content = ymgp.getData();
                        HttpClient2.requester.requestGoods(AppContext.getQuoteUrl(), params, new PackageCallback(ymgp) {
                            @Override
                            public void onResult(YMPackage ymp) {
                                // Each requested code's Goods is read from YMDataMemory into
                                // goodsCache and dropped from the pending set; codes added by a
                                // later load stay pending.
                                for (Integer id:list) {
                                    Goods goods = YMDataMemory.getInstance().getGoods(id);
                                    goodsCache.put(id, goods);
                                    pendingStockCodes.remove(id);
                                }

                                // The answer may arrive off the UI thread, so the adapter refresh
                                // is posted to it; it is skipped when the fragment has no
                                // activity.
                                if (getAty() != null) {
                                    getAty().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            newsAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });

                        if (cache) {
                            // cached data is replaced by the next load
                            clearOnNextLoad = true;
                        } else {
                            // Load-more is turned off only when an older-items load reports no
                            // next page; a top refresh always turns it back on.
                            if (!res.hasNextPage && !fromTop) {
                                listView.setLoading(false);
                            } else {
                                listView.setLoading(true);
                            }
                        }
                    }
                }
            };

            callback.setResultType(LHResult.class);
            callback.setCache(fromCache, "FragZXLHRequestInfo" + getModuleName());
            HttpClient2.requester.request(YMUser.appendDoubleInfo(requestUrl), params, callback);

        }
    }

    @Override
    public final void refresh() {
        // Runs only while the list view's state is 3; otherwise the call is ignored. A cached
        // response is allowed only when nothing is loaded yet.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            loadNews(true, newsAdapter.items.size() == 0);
        }
    }

    /**
     * Binds news items in display order, newest at position 0; the row position doubles as the
     * item id.
     */
    final class NewsAdapter extends BaseAdapter {

        List<LHResult.Data> items = new ArrayList<>();

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }



        @Override
        public final View getView(int i, View view, ViewGroup parent) {
            ViewHolder holder;
            // Row views are inflated and looked up once, then reused through the tag. The theme
            // colours set here are applied only at inflation.
            if (view == null) {
                holder = new ViewHolder();
                view = getInflater().inflate(R.layout.zx_lh_item, null);
                holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                holder.descView = (TextView) view.findViewById(R.id.tv_desc);
                holder.categoryView = (TextView) view.findViewById(R.id.tv_category);
                holder.categoryIcon = (ImageView) view.findViewById(R.id.iv_category);
                holder.timeView = (TextView) view.findViewById(R.id.tv_time);

                holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                holder.name1View = (TextView) view.findViewById(R.id.tv_name1);
                holder.name2View = (TextView) view.findViewById(R.id.tv_name2);
                holder.zdfView = (TextView) view.findViewById(R.id.tv_zdf);
                holder.zdf1View = (TextView) view.findViewById(R.id.tv_zdf1);
                holder.zdf2View = (TextView) view.findViewById(R.id.tv_zdf2);
                holder.priceView = (TextView) view.findViewById(R.id.tv_zd);
                holder.priceView1 = (TextView) view.findViewById(R.id.tv_zd1);
                holder.priceView2 = (TextView) view.findViewById(R.id.tv_zd2);
                holder.codeView = (TextView) view.findViewById(R.id.tv_code);
                holder.codeView1 = (TextView) view.findViewById(R.id.tv_code1);
                holder.codeView2 = (TextView) view.findViewById(R.id.tv_code2);
                holder.line2Layout = view.findViewById(R.id.ll_line2);
                holder.row1 = view.findViewById(R.id.rl);
                holder.row2 = view.findViewById(R.id.rl1);
                holder.row3 = view.findViewById(R.id.rl2);

                holder.timeView.setTextColor(ThemeRes.theme == 0 ? 0xffb2b2b2: 0xff656565);
                holder.titleView.setTextColor(ThemeRes.theme == 0 ? 0xff3d3d3d: 0xffffffff);
                holder.row1.setBackgroundColor(ThemeRes.theme == 0 ? 0xfff6f6f6: 0xff242425);
                holder.row2.setBackgroundColor(ThemeRes.theme == 0 ? 0xfff6f6f6: 0xff242425);
                holder.row3.setBackgroundColor(ThemeRes.theme == 0 ? 0xfff6f6f6: 0xff242425);
                view.findViewById(R.id.v_sep).setBackgroundColor(Color.parseColor(ThemeRes.theme == 0 ? "#cacaca" : "#3c3c3c"));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final LHResult.Data data = (LHResult.Data) getItem(i);
            // An empty subtitle hides the description line; otherwise it is shown trimmed.
            if(TextUtils.isEmpty(data.subTitle)) {
                holder.descView.setVisibility(View.GONE);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(data.subTitle.trim());
            }
            holder.categoryView.setText(data.categoryName);
            // An item created on the same calendar day as today shows only hours and minutes; any
            // other day adds month and day. A missing time shows an empty label.
            if (data.createTime != null) {
                Calendar time = Calendar.getInstance();
                time.setTime(data.createTime);
                Calendar today = Calendar.getInstance();
                today.setTime(LHFrag.this.today);
                holder.timeView.setText((time.get(Calendar.YEAR) == today.get(Calendar.YEAR) && time.get(Calendar.MONTH) == today.get(Calendar.MONTH) && time.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))
                        ? timeFormat.format(data.createTime) : dateFormat.format(data.createTime));
            } else {
                holder.timeView.setText("");
            }
            // The title colour is read from the theme on every bind, overriding the colour set
            // when the row was inflated.
            holder.titleView.setTextColor(ThemeUtils.getColor(getAty(), ThemeRes.ColorAttrs.titleText));
            holder.titleView.setText(data.title);
            // A new listener is set on every bind so a recycled row opens the page of the item it
            // now shows.
            view.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_" + getModuleName(), data.newsId) {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    openPage(data.htmlUrl);
                }
            });
            ImageLoader.display(holder.categoryIcon, data.imgUrl, R.drawable.ic_zsqc_default);

            // Stock rows: none or an empty list hides both layouts; one stock fills row1 only; two
            // or more fill row2 and row3 with the first two, and any further stocks are not shown.
            if(data.shareList == null) {
                holder.row1.setVisibility(View.GONE);
                holder.line2Layout.setVisibility(View.GONE);
            }
            if(data.shareList != null) {
                if(data.shareList.size() == 0) {
                    holder.row1.setVisibility(View.GONE);
                    holder.line2Layout.setVisibility(View.GONE);
                }
                if(data.shareList.size() == 1) {
                    holder.nameView.setText(data.shareList.get(0).name);
                    Goods goods = goodsCache.get(data.shareList.get(0).code);
                    if(goods != null) {
                        // When isTingPai is true the price is made INVISIBLE, keeping its space in
                        // the layout; with no cached Goods, grey "--" placeholders are shown
                        // instead.
                        holder.priceView.setVisibility(goods.isTingPai()? View.INVISIBLE: View.VISIBLE);
                        NewsUtils.showZdf(holder.zdfView, goods, Goods.ID.ZDF, false, true);
                        NewsUtils.showPrice(holder.priceView, goods, Goods.ID.PRICE, false);
                        holder.codeView.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
                    } else {
                        holder.priceView.setVisibility(View.VISIBLE);
                        holder.codeView.setText("");
                        holder.zdfView.setTextColor(Color.parseColor("#BCBCBC"));
                        holder.zdfView.setText("--");
                        holder.priceView.setTextColor(Color.parseColor("#BCBCBC"));
                        holder.priceView.setText("--");
                    }

                    // The click opens the stock by its code, whether or not its quote has arrived.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openStock(data.shareList.get(0).code);
                        }
                    };
                    holder.row1.setOnClickListener(listener);
                    holder.row1.setVisibility(View.VISIBLE);
                    holder.line2Layout.setVisibility(View.GONE);
                }
                if(data.shareList.size() > 1) {
                    holder.row1.setVisibility(View.GONE);
                    holder.line2Layout.setVisibility(View.VISIBLE);
                    holder.name1View.setText(data.shareList.get(0).name);
                    Goods goods = goodsCache.get(data.shareList.get(0).code);
                    if(goods != null) {
                        holder.priceView1.setVisibility(goods.isTingPai()? View.INVISIBLE: View.VISIBLE);
                        NewsUtils.showZdf(holder.zdf1View, goods, Goods.ID.ZDF, false, true);
                        NewsUtils.showPrice(holder.priceView1, goods, Goods.ID.PRICE, false);
                        holder.codeView1.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
                    } else {
                        holder.zdf1View.setTextColor(Color.parseColor("#BCBCBC"));
                        holder.zdf1View.setText("--");
                        holder.priceView1.setTextColor(Color.parseColor("#BCBCBC"));
                        holder.priceView1.setText("--");
                    }

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openStock(data.shareList.get(0).code);
                        }
                    };
                    holder.row2.setOnClickListener(listener);

                    holder.name2View.setText(data.shareList.get(1).name);
                    goods = goodsCache.get(data.shareList.get(1).code);
                    if(goods != null) {
                        holder.priceView2.setVisibility(goods.isTingPai()? View.INVISIBLE: View.VISIBLE);
                        NewsUtils.showZdf(holder.zdf2View, goods, Goods.ID.ZDF, false, true);
                        NewsUtils.showPrice(holder.priceView2, goods, Goods.ID.PRICE, false);
                        holder.codeView2.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
                    } else {
                        holder.zdf2View.setTextColor(Color.parseColor("#BCBCBC"));
                        holder.zdf2View.setText("--");
                        holder.priceView2.setTextColor(Color.parseColor("#BCBCBC"));
                        holder.priceView2.setText("--");
                    }

                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openStock(data.shareList.get(1).code);
                        }
                    };
                    holder.row3.setOnClickListener(listener);
                }
            }

            return view;
        }

        /**
         * Holds the row's child views looked up at inflation, so binding needs no further view
         * lookups.
         */
        final class ViewHolder {
            private TextView titleView;
            public TextView descView;
            private TextView categoryView;
            private ImageView categoryIcon;
            private TextView timeView;

            public TextView nameView;
            private TextView name1View;
            private TextView name2View;
            public TextView zdfView;
            private TextView zdf1View;
            private TextView zdf2View;
            public TextView priceView;
            public TextView priceView1;
            public TextView priceView2;
            public TextView codeView;
            public TextView codeView1;
            public TextView codeView2;
            public View line2Layout;
            public View row1;
            public View row2;
            public View row3;
        }

    }

    /**
     * Supplies the popup's category rows; selectedIndex starts at 0, so the first category is
     * highlighted before any pick.
     */
    final class CategoryAdapter extends BaseAdapter {

        List<LHCategoryResult.Data> categories = new ArrayList<>();
        int selectedIndex;

        @Override
        public final int getCount() {
            return categories.size();
        }

        @Override
        public final Object getItem(int i) {
            return categories.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call instead of reusing the recycled view.
            view = getInflater().inflate(R.layout.zx_lh_category_item, null);

            TextView text = (TextView) view.findViewById(R.id.tv_item);
            text.setText(categories.get(i).name);
            // The selected row uses one text colour and every other row a second one.
            text.setTextColor(selectedIndex == i ? 0xff4690ef : 0xff697381);

            view.findViewById(R.id.v_sep).setBackgroundColor(ThemeRes.theme == 0 ? 0xffdedede : 0xff272727);
            return view;
        }
    }

    /**
     * Both formatters use the device's default locale and time zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
}
