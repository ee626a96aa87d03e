/*
 * Loads the current announcement list from one endpoint and turns it into rows for a data-bound
 * list: an optional summary header, one row per announcement, and an optional footer. loadData
 * sends a cached request and maps the body to BigNewsUnExpiredResult. On the main thread it
 * rebuilds adapter.datas, sets loadingState and emptyState, and notifies the adapter. The adapter
 * picks each row's layout from the row's inner class. Stock rows use the view model's two
 * SimpleDateFormat instances to shorten dates, and their click listeners log an event before
 * routing.
 */
package cn.galvizo.level2.zdlh.vm;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredElement;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredListFoot;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredListHead;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredResult;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import json.ClassResponseMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ZdlhAuthHasViewModel extends BaseViewModel {
    private final String fullDatePattern = "yyyy-MM-dd HH:mm:ss";
    private final String shortDatePattern = "MM-dd HH:mm";

    /**
     * Shared by every stock row through the inner class's outer reference; built in the
     * constructor and used only from onNext, which is observed on the main thread.
     */
    SimpleDateFormat fullDateFormat;
    SimpleDateFormat shortDateFormat;

    public String title = "重大利好";

    /**
     * loadingState is set to 64 whenever a response or an error arrives. emptyState is 2 when rows
     * exist and 1 when there are none.
     */
    public ObservableIntX loadingState = new ObservableIntX();
    public ObservableIntX emptyState = new ObservableIntX();

    public DataProvider adapter;

    public ZdlhAuthHasViewModel(@android.support.annotation.NonNull Application application) {
        super(application);

        fullDateFormat = new SimpleDateFormat(fullDatePattern);
        shortDateFormat = new SimpleDateFormat(shortDatePattern);
        // The layout is chosen by the row object's class. Any other object gives 0, so only the
        // three inner row types should go into datas.
        adapter = new DataProvider() {
            @Override
            public int getLayout(int viewType, Object item) {
                if (item instanceof ZdlhAuthHasHeaderItem) {
                    return R.layout.zdlhauthhas_top_item;
                }
                if (item instanceof ZdlhAuthHasStockItem) {
                    return R.layout.zdlhauthhas_item;
                }
                if (item instanceof ZdlhAuthHasFootItem) {
                    return R.layout.zdlhauthhas_foot_item;
                }
                return 0;
            }
        };
    }

    public void loadData() {
        String url = "http://m.stockapp.example/tszx/yx/drrx";

        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.defaultTag()).url(url);

        compose(request.toObservable().flatMap(new ClassResponseMapper(BigNewsUnExpiredResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<BigNewsUnExpiredResult>>() {

                    @Override
                    public void onNext(RxRequest<BigNewsUnExpiredResult> bigNewsUnExpiredResultRxRequest) {
                        // Set before the null check, so even an empty response updates the loading
                        // state.
                        loadingState.set(64);
                        BigNewsUnExpiredResult result = null;

                        // A null request or result returns early. The previous rows and emptyState
                        // are left as they were, and the adapter is not notified.
                        if (bigNewsUnExpiredResultRxRequest == null
                                || (result = bigNewsUnExpiredResultRxRequest.getResult()) == null) {
                            return;
                        }

                        //header
                        adapter.datas.clear();
                        // Rows are rebuilt from scratch on each response. Only the first head
                        // entry is used, and any further entries are ignored.
                        List<BigNewsUnExpiredListHead> listHeads = result.unExpiredListHeadList;
                        if (!ArrayUtils.isEmpty(listHeads)) {
                            BigNewsUnExpiredListHead head = listHeads.get(0);
                            ZdlhAuthHasHeaderItem headerItem = new ZdlhAuthHasHeaderItem();
                            headerItem.setSummary(head.dayCount, head.newsCount, head.selCount);

                            adapter.datas.add(headerItem);
                        }

                        /**
                         * 公告列表
                         */
                        List<BigNewsUnExpiredElement> newsList = result.bigNewsUnExpiredElements;
                        if (!ArrayUtils.isEmpty(newsList)) {
                            for (int i = 0; i < newsList.size(); i++) {
                                BigNewsUnExpiredElement news = newsList.get(i);

                                ZdlhAuthHasStockItem stockItem = new ZdlhAuthHasStockItem();
                                // The label and the icon both follow whether infoStockTag is
                                // non-empty. A null or empty tag gives an empty label and the
                                // blank icon.
                                if (!TextUtils.isEmpty(news.infoStockTag)) {
                                    stockItem.setHotTag(true);
                                    stockItem.setHotIcon(true);
                                } else {
                                    stockItem.setHotTag(false);
                                    stockItem.setHotIcon(false);
                                }
                                stockItem.stockName = news.infoStockName;
                                // Codes longer than six characters lose their first character, so
                                // a 7-character code shows its last six. A 6-character code is
                                // shown unchanged, and stockCode keeps the full value for quote
                                // routing.
                                stockItem.shortStockCode = news.infoStockCode.length() > 6 ? news.infoStockCode.substring(1) : news.infoStockCode;
                                stockItem.stockCode = news.infoStockCode;
                                stockItem.titleText = news.infoStockTitle;
                                // Converts the full timestamp to the short display form. If
                                // parsing fails, dateText stays null on this new row.
                                stockItem.setDateText(news.infoStockDate);
                                stockItem.newsUrl = news.infoStockUrl;

                                adapter.datas.add(stockItem);
                            }
                        }

                        //foot
                        ArrayList<BigNewsUnExpiredListFoot> footList = result.unExpiredListFoots;
                        // The footer row is added only when the list has entries. Its entries are
                        // copied into the row's own list.
                        if (!ArrayUtils.isEmpty(footList)) {
                            ZdlhAuthHasFootItem footItem = new ZdlhAuthHasFootItem();
                            footItem.items.clear();
                            footItem.items.addAll(footList);

                            adapter.datas.add(footItem);
                        }

                        // Decided after all rows are added. A response that yields only a footer
                        // still gives 2, and no rows at all gives 1.
                        emptyState.set(!ArrayUtils.isEmpty(adapter.datas) ? 2 : 1);

                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the existing rows are kept, so emptyState reflects whatever the
                        // last successful load left in datas.
                        super.onError(e);
                        loadingState.set(64);
                        emptyState.set(!ArrayUtils.isEmpty(adapter.datas) ? 2 : 1);
                    }
                }));
    }

    //head
    public class ZdlhAuthHasHeaderItem {
        public Spanned summary;
        public String selectCount;

        /**
         * dayCount and newsCount are wrapped in red font tags and rendered to a Spanned through
         * Html.fromHtml. selectCount is stored as given for binding.
         */
        public void setSummary(String dayCount, String newsCount, String selectCount) {
            summary = Html.fromHtml("今日<font color=\"#d50000\">" + dayCount + "</font>家<font color=\"#d50000\">" + newsCount + "</font>条公告");
            this.selectCount = selectCount;
        }
    }

    //stock
    public class ZdlhAuthHasStockItem {
        private final String hotLabel = "热门";
        public String hotTagText;
        public String stockName;

        private final Drawable blankIcon = new ColorDrawable();
        private final Drawable hotIcon = Theme.getDrawable(R.mipmap.zdlhhot);
        public Drawable icon = blankIcon;
        public String shortStockCode;
        public String stockCode;
        public String titleText;
        public String dateText;
        public String newsUrl;

        /**
         * Parses with the full pattern and reformats with the short one, dropping the year and the
         * seconds. On a ParseException the stack trace is printed and dateText keeps its earlier
         * value.
         */
        public void setDateText(String ori) {
            Date date = null;
            try {
                date = fullDateFormat.parse(ori);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (date != null) {
                dateText = shortDateFormat.format(date);
            }
        }

        /**
         * icon starts as blankIcon, a ColorDrawable, so a row that is never marked hot still has a
         * drawable to bind.
         */
        public void setHotIcon(boolean hot) {
            if (hot) {
                icon = hotIcon;
            } else {
                icon = blankIcon;
            }
        }

        public void setHotTag(boolean hot) {
            if (hot) {
                hotTagText = hotLabel;
            } else {
                hotTagText = "";
            }
        }

        /**
         * The listeners read newsUrl, stockName and stockCode at click time, not at construction.
         * The values that loadData assigns after creating the row are the ones logged and routed.
         */
        public ZdlhAuthHasStockItem() {
            onNewsClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //log
                    UBLogger.logEventWithAttr("zdlh_authhas_item", newsUrl);

                    // The click is logged with the URL first, then the URL is routed and opened.
                    AppRouter.waitForRoute(newsUrl).open();
                }
            };

            onQuoteClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //log
                    UBLogger.logEventWithAttr("zdlhAuthHas2quote", stockName);

                    // Opens the quote page with the full stock code as goodIds and currentIndex 0.
                    AppRouter.pageRoute(140000)
                            .withParams("goodIds", stockCode)
                            .withParams("currentIndex", 0)
                            .open();
                }
            };
        }

        /**
         * Declared without initializers, so the listeners assigned in the constructor are not
         * overwritten.
         */
        public View.OnClickListener onNewsClick;
        public View.OnClickListener onQuoteClick;

    }

    //foot
    public class ZdlhAuthHasFootItem {
        public List<BigNewsUnExpiredListFoot> items = new ArrayList<>();
        /**
         * Theme.C1 is concatenated straight into the font colour attribute. The markup is rendered
         * once, when each footer row is created.
         */
        public Spanned headline = Html.fromHtml("(一周上涨<font color=" + Theme.C1 + ">3%</font>成功率)");
    }

}
