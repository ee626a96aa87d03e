/*
 * Builds the tab strips, the list and its empty text in the constructor, then puts the anchor
 * strip and the page into the wrapper and the sticky strip into the nearest enclosing frame that
 * does not scroll. A tab click on either strip, setGoods and reload all go through select, which
 * recolors both strips and asks the first page of the chosen tab. The list's more button asks the
 * next page through the same load. Nothing is asked until setGoods has given a goods, and an
 * answer is kept only if no newer first page was asked since. pause stops reload from asking,
 * resume lets it ask again without asking itself, and destroy takes the sticky strip back out of
 * the frame.
 */
package cn.galvizo.quote.ctrl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.widget.NestedScrollView;

import com.google.gson.Gson;

import cn.galvizo.HttpClient2;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.json.CYBData;
import cn.galvizo.info.pojo.EstockKDorGG;
import cn.galvizo.info.pojo.EstockKdGgDatainer;
import cn.galvizo.std.view.StockLinearListView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

/**
 * The tab strip under the quote block (新闻, 公告, 研报) and its page. The strip in the scrolling
 * page is the anchor; a copy of it (the sticky view, hidden until the page scrolls the anchor
 * under the title bar) sits at the top of the screen's frame. The page below the strip is kept at
 * the content height, so the strip can always be scrolled up to the top. The page lists the
 * selected tab's items of the goods (StockLinearListView): its news (KDNEWS_NEW) and
 * announcements (GGNEWS_STOCK_NEW) as EstockKDorGG pages, its research reports (URL_YB) as
 * CYBData; 查看更多 asks the page after the last one shown, a row opens its page.
 */
public class QuoteStickyBarCtrl {
    /**
     * Tab names and request addresses share an index (0 news, 1 announcements, 2 research
     * reports), and load parses index 2 differently from the other two.
     */
    static final String[] TABS = {"新闻", "公告", "研报"};
    static final String[] URLS = {CUrlConstant.KDNEWS_NEW, CUrlConstant.GGNEWS_STOCK_NEW, CUrlConstant.URL_YB};

    /**
     * Told on a later turn of the main thread, each time reload asks the selected tab again.
     */
    public interface OnQuoteReadyListener {
        void onQuoteReady();
    }

    public interface OnStickyStateListener {
        default void onStickyChanged(boolean sticky) {
        }
    }

    private final Context context;
    private final ViewGroup wrapper;
    private final LinearLayout anchorView;
    private final LinearLayout stickyView;
    private final FrameLayout contentView;
    private final StockLinearListView listView;
    private final TextView emptyView;
    /**
     * The adapter's rows, in the order the pages arrived; cleared only when a first-page answer
     * comes, so the old rows stay shown while it is on its way.
     */
    private final ArrayList<EstockKdGgDatainer> items = new ArrayList<EstockKdGgDatainer>();
    /** Counts the first pages asked; an answer to an earlier one (another tab or goods) is dropped. */
    private int generation;
    private OnQuoteReadyListener quoteReadyListener;
    private OnStickyStateListener stickyStateListener;
    private ProgressBarProvider progressBarProvider;
    private GGParam goodsParam;
    /**
     * Index of the shown tab in TABS and URLS, 0 to 2; select sets it before it loads.
     */
    private int selected;
    /**
     * Only reload checks this flag; tab clicks and the more button still load while paused.
     */
    private boolean paused;

    public QuoteStickyBarCtrl(ViewGroup wrapper, Context context) {
        this.context = context;
        this.wrapper = wrapper;
        // Both strips must exist before select(0) at the end, which recolors them both.
        anchorView = buildTabs();
        stickyView = buildTabs();
        stickyView.setVisibility(View.GONE);
        contentView = new FrameLayout(context);
        listView = new StockLinearListView(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The adapter reads items directly, so its count and rows follow the backing list.
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is built anew; convertView is not reused.
                return buildRow(items.get(position));
            }
        });
        listView.setOnItemClickListener(new StockLinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the row's page only for a position still inside items, a non-empty url and
                // a context that is a BaseAty, which owns startWebPage; otherwise the click does
                // nothing.
                if (position < items.size() && !TextUtils.isEmpty(items.get(position).url) && context instanceof BaseAty) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", items.get(position).url);
                    // The web page's title is the name of the tab selected at click time.
                    bundle.putString("key_title", TABS[selected]);
                    ((BaseAty) context).startWebPage(bundle);
                }
            }
        });
        listView.setOnMoreClickListener(new StockLinearListView.OnMoreClickListener() {
            @Override
            public void onMoreClick(String lastId) {
                // A non-empty lastId makes load ask the next page and append it instead of
                // replacing the list.
                load(lastId);
            }
        });
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, dp(24), 0, dp(24));
        emptyView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.CONTENT_TEXT_SECONDARY));
        listView.setEmptyView(emptyView);
        contentView.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The anchor strip gets the same 40 dp height as the sticky copy added below.
        wrapper.addView(anchorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        wrapper.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The sticky strip goes outside the scrolling page, so it stays put while the page
        // scrolls; without such a frame it is never attached.
        ViewGroup frame = findFrame(wrapper);
        if (frame != null) {
            frame.addView(stickyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40), Gravity.TOP));
        }
        // goodsParam is still null here, so this only colors tab 0 on both strips, and load
        // returns before asking anything.
        select(0);
    }

    /** The first frame around the scrolling page that is not itself a scroll view. */
    private static ViewGroup findFrame(View view) {
        // Walks up from the wrapper's parent. ScrollView and NestedScrollView are skipped because
        // both extend FrameLayout but move with their content. Returns null when the chain ends
        // without such a frame.
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            if (parent instanceof FrameLayout && !(parent instanceof ScrollView) && !(parent instanceof NestedScrollView)) {
                return (ViewGroup) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 10 dp at density 1.75 is 17.5, plus 0.5 gives 18.0, which
        // casts to 18.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private LinearLayout buildTabs() {
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.background));
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both strips call select with the same index, so a click on either keeps them
                    // in step.
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the strip into three equal tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return tabs;
    }

    /** A row of the list: the title over its date. */
    private View buildRow(EstockKdGgDatainer item) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(dp(12), dp(10), dp(12), dp(10));
        row.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.ITEM_BG));
        TextView title = new TextView(context);
        title.setText(item.title);
        title.setTextSize(15);
        title.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.CONTENT_TEXT));
        row.addView(title);
        TextView date = new TextView(context);
        date.setText(item.date);
        date.setTextSize(12);
        date.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.CONTENT_TEXT_SECONDARY));
        date.setPadding(0, dp(4), 0, 0);
        row.addView(date);
        return row;
    }

    /** Asks the selected tab's items of the goods: the first page (lastId empty) or the page after lastId. */
    private void load(final String lastId) {
        // Without a goods there is nothing to ask; the constructor's select(0) ends here.
        if (goodsParam == null) {
            return;
        }
        if (TextUtils.isEmpty(lastId)) {
            // Only a first page starts a new generation. A next page keeps the current one, so it
            // is dropped too if a tab or goods change asks a new first page before it arrives.
            generation++;
        }
        final int asked = generation;
        // The tab is captured at ask time, so the answer is parsed and labelled for the tab it was
        // asked for even if selected changes meanwhile.
        final int tab = selected;
        RequestParams params = new RequestParams();
        params.addParam("secuCodes", String.valueOf(goodsParam.goodsID));
        if (!TextUtils.isEmpty(lastId)) {
            // lastid is sent only for a next page.
            params.addParam("lastid", lastId);
        }
        showProgress(true);
        HttpClient2.instance.request(URLS[tab], params, new RequestCallback2() {
            @Override
            public void onSuccessExt(Bundle extras, String result) {
                // Drops any answer older than the latest first page. For example, news is asked as
                // generation 3, then 公告 is tapped (generation 4); the news answer sees 3 != 4 and
                // is ignored.
                if (asked != generation) {
                    return;
                }
                // Research reports come as CYBData and are turned into the same page shape; news
                // and announcements are parsed straight into EstockKDorGG by Gson.
                EstockKDorGG page = tab == 2 ? reports(new CYBData(result)) : new Gson().fromJson(result, EstockKDorGG.class);
                // A null page leaves the list as it was.
                if (page == null) {
                    return;
                }
                // A first page replaces what is shown; a next page is added after it.
                if (TextUtils.isEmpty(lastId)) {
                    items.clear();
                    listView.clearViews();
                }
                // Where the new page starts: with 20 rows shown and a page of 10, position is 20
                // and items grows to 30.
                int position = items.size();
                if (page.data != null) {
                    items.addAll(page.data);
                }
                listView.appendPage(position, page);
                // With no rows at all, the empty text names the tab, such as 暂无研报.
                if (items.isEmpty()) {
                    emptyView.setText("暂无" + TABS[tab]);
                    listView.refreshEmptyView();
                }
            }

            @Override
            public void onFinish(Bundle extras) {
                super.onFinish(extras);
                // Hides the bar that was shown before the request went out.
                showProgress(false);
            }
        });
    }

    /** The research reports' page in the list's form: each report's title, its date and page. */
    private static EstockKDorGG reports(CYBData data) {
        EstockKDorGG page = new EstockKDorGG();
        // Carries status, lastid and hasNextPage over, so the more button pages reports the same
        // way as news.
        page.status = data.getStatus();
        page.lastid = data.getLastId();
        page.hasNextPage = data.hasNextPage();
        page.data = new ArrayList<EstockKdGgDatainer>();
        for (int i = 0; i < data.getItemCount(); i++) {
            EstockKdGgDatainer item = new EstockKdGgDatainer();
            item.id = data.getItemAt(i).id;
            item.title = data.getItemAt(i).title;
            item.date = data.getItemAt(i).datetime;
            item.url = data.getItemAt(i).url;
            item.tag = data.getItemAt(i).tag;
            page.data.add(item);
        }
        return page;
    }

    private void showProgress(boolean shown) {
        // Does nothing without a provider, or while it has no progress bar.
        if (progressBarProvider != null && progressBarProvider.getProgressBar() != null) {
            progressBarProvider.getProgressBar().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    void select(int index) {
        selected = index;
        // Both strips are recolored so the sticky copy shows the same selection as the anchor.
        for (LinearLayout tabs : new LinearLayout[]{anchorView, stickyView}) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                ((TextView) tabs.getChildAt(i)).setTextColor(i == index
                        ? ThemeUtils.getColor(context, ThemeRes.ListColorKeys.upColor)
                        : ThemeUtils.getColor(context, ThemeRes.ListColorKeys.axisText));
            }
        }
        // An empty lastId asks a fresh first page and bumps generation.
        load("");
    }

    public View getAnchorView() {
        return anchorView;
    }

    public View getStickyView() {
        return stickyView;
    }

    public void setOnQuoteReadyListener(OnQuoteReadyListener listener) {
        this.quoteReadyListener = listener;
    }

    public void setOnStickyStateListener(OnStickyStateListener listener) {
        this.stickyStateListener = listener;
    }

    public void setProgressBarProvider(ProgressBarProvider provider) {
        this.progressBarProvider = provider;
    }

    /** Keeps the page under the strip at least this high. */
    public void setContentHeight(int height) {
        // Negative heights count as 0; requestLayout makes the new minimum apply in the next
        // layout pass.
        contentView.setMinimumHeight(Math.max(0, height));
        contentView.requestLayout();
    }

    public void setGoods(GGParam param) {
        // The goods is kept even while paused, so a later reload asks for it.
        this.goodsParam = param;
        reload();
    }

    /** Shows the selected tab again for the goods and tells the screen the block is ready. */
    public void reload() {
        // While paused, or before any goods, nothing is asked and the listener is not told.
        if (goodsParam == null || paused) {
            return;
        }
        // Keeps the tab but asks its first page afresh.
        select(selected);
        if (quoteReadyListener != null) {
            // Posted to run after the current call returns. The listener is read again when it
            // runs because destroy may have cleared it by then.
            wrapper.post(new Runnable() {
                @Override
                public void run() {
                    if (quoteReadyListener != null) {
                        quoteReadyListener.onQuoteReady();
                    }
                }
            });
        }
    }

    public void refresh() {
        // Same as reload; it does not clear paused.
        reload();
    }

    public void resume() {
        // Only clears the flag; nothing is asked again until reload, refresh or setGoods.
        paused = false;
    }

    public void pause() {
        // Stops reload, refresh and setGoods from asking; requests already sent still update the
        // list.
        paused = true;
    }

    public void destroy() {
        // Paused so later reloads ask nothing. The sticky strip is removed from its frame because
        // it lives outside the wrapper and would otherwise stay there.
        paused = true;
        quoteReadyListener = null;
        ViewParent parent = stickyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(stickyView);
        }
    }
}
