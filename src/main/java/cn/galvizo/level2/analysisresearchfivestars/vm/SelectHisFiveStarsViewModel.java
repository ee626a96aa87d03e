/*
 * Loads the paged five-star history list and groups its rows by publish date. loadTagConditions
 * fetches the tag options into tagConditions and then calls the RetryListener. loadHistory posts
 * either a single-stock filter, when readArguments saw that the screen was opened from the
 * five-star page, or the codes of selectedTags, together with dateType, size 10, direction and an
 * authority flag. A response to direction 0 replaces the rows, and any other direction is appended
 * after a trailing footer item is dropped. After each load every row is rebound with first-of-day
 * and last-of-day flags, and then the footer, load-more and empty states are updated.
 */
package cn.galvizo.level2.analysisresearchfivestars.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.analysisresearchfivestars.callback.RetryListener;
import cn.galvizo.level2.analysisresearchfivestars.pojo.FiveStarCommData;
import cn.galvizo.level2.analysisresearchfivestars.pojo.FiveStarHisDetail;
import cn.galvizo.level2.analysisresearchfivestars.pojo.FiveStrarHisConditionData;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.ConditionItem;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarDetailViewModel;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.vm.WxybViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Field;
import data.Goods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class SelectHisFiveStarsViewModel extends BaseViewModel {
    /**
     * These values are sent as the dateType param. DATE_TYPE_STOCK is forced whenever the request
     * is for a single stock.
     */
    public static int DATE_TYPE_SHORT = 1;
    public static int DATE_TYPE_MEDIUM = 3;
    public static int DATE_TYPE_STOCK = 4;

    public ObservableField<String> filterDateText;
    public HistoryAdapter adapter;
    public ObservableField<String> periodText;
    public ObservableIntX dateType;
    /**
     * stockId is sent as filterStock only when fromFiveStarsPage is true.
     */
    public int stockId = 0;

    public ObservableBoolean showFilterPanel;
    /**
     * tagConditions holds the last non-empty tag list from the server. selectedTags holds the
     * picked items, whose codes become filterTags.N params.
     */
    public ArrayList<FiveStrarHisConditionData> tagConditions;
    public ArrayList<ConditionItem> selectedTags;
    public ObservableBoolean emptyVisible;
    public ObservableIntX footerState;
    public final int stateInit;
    public final int stateContent;
    /**
     * Date of the last row bound. It is reset before each pass that rebinds the rows from index 0.
     */
    private String lastDate;
    public ObservableIntX listState;
    /**
     * tagFilterEnabled starts true and becomes the opposite of fromFiveStarsPage once
     * readArguments sees the fromfivestaraty key.
     */
    public ObservableBoolean tagFilterEnabled;
    public boolean fromFiveStarsPage;

    public SelectHisFiveStarsViewModel(@NonNull Application application) {
        super(application);
        stateInit = 0;
        stateContent = 2;
        filterDateText = new ObservableField<>();
        listState = new ObservableIntX();
        periodText = new ObservableField<>();
        dateType = new ObservableIntX();
        showFilterPanel = new ObservableBoolean(false);
        tagFilterEnabled = new ObservableBoolean();
        tagConditions = new ArrayList<>();
        selectedTags = new ArrayList<>();
        emptyVisible = new ObservableBoolean();
        footerState = new ObservableIntX();
        lastDate = "";
        adapter = new HistoryAdapter();
        init();
    }

    /**
     * Sets the default state: no empty view, no picked tags, the default period label,
     * DATE_TYPE_SHORT and the tag filter on. The constructor calls it after adapter exists.
     */
    private void init() {
        adapter.registerEventListener(itemClickListener);
        emptyVisible.set(false);
        selectedTags.clear();
        periodText.set("近一周");
        dateType.set(DATE_TYPE_SHORT);
        tagFilterEnabled.set(true);
        adapter.datas.clear();
    }

    /**
     * Rows with an empty stockName do nothing when clicked. stockName is filled by loadHistory.
     */
    public OnItemEventListener itemClickListener = (view, item, position) -> {
        if (!(item instanceof FiveStarDetailViewModel))
            return;

        FiveStarDetailViewModel vm = (FiveStarDetailViewModel) item;
        if (!TextUtils.isEmpty(vm.stockName)) {
            UBLogger.logEventWithAttr("fivestar_his_item", vm.stockName);
            AppRouter.waitForRoute(vm.stockName).open();
        }
    };

    /**
     * Gives FiveStarDetailViewModel items the history row layout and leaves every other item to
     * PullRefreshAdapter.
     */
    public class HistoryAdapter extends PullRefreshAdapter {

        @Override
        public int getLayout(int position, Object item) {
            if (item instanceof FiveStarDetailViewModel) {
                return R.layout.fivestaranalysis_his_item;
            }
            return super.getLayout(position, item);
        }

        @Override
        public void setLoadMoreState(int code) {
            super.setLoadMoreState(code);

        }
    }


    /**
     * fromfivestaraty switches loadHistory to the single-stock request and turns the tag filter
     * off, and fromfivestaratystockid gives the stock for that request. Missing keys keep the
     * current values.
     */
    public void readArguments(Bundle data) {
        if (data == null)
            return;
        if (data.containsKey("fromfivestaraty")) {
            fromFiveStarsPage = data.getBoolean("fromfivestaraty");
            tagFilterEnabled.set(!fromFiveStarsPage);
        }
        if (data.containsKey("fromfivestaratystockid")) {
            stockId = data.getInt("fromfivestaratystockid");
        }

    }

    /**
     * The list is replaced only when the response has entries. An empty or null result keeps the
     * old conditions and does not call listener. onRetry runs after tagConditions is filled, so it
     * sees the new list.
     */
    public void loadTagConditions(RetryListener listener) {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://emapp.galvizo.cn/SmartInvestment/FiveStar/GetFiveStarTagList")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<ArrayList<FiveStrarHisConditionData>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<ArrayList<FiveStrarHisConditionData>>>() {
                    @Override
                    public void onNext(ComResp<ArrayList<FiveStrarHisConditionData>> root) {
                        // listState is set to 64 on every response, before the null check, and
                        // also on error.
                        listState.set(64);
                        if (root == null)
                            return;
                        ArrayList<FiveStrarHisConditionData> details = root.detail;
                        if (ArrayUtils.isEmptyList(details))
                            return;

                        tagConditions.clear();
                        for (int i = 0, N = details.size(); i < N; i++) {
                            FiveStrarHisConditionData item = details.get(i);
                            tagConditions.add(item);
                        }

                        if (null != listener) {
                            listener.onRetry();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listState.set(64);
                    }
                }));
    }

    /**
     * direction is passed to the server as it is. On the client, 0 means a fresh load that
     * replaces the rows, and any other value appends a page.
     */
    public void loadHistory(int direction) {
        CachedApiRequest fivestarApi = new CachedApiRequest(vmTag)
                .setUrl("https://emapp.galvizo.cn/SmartInvestment/FiveStar/History");
        // Single-stock mode ignores selectedTags and overwrites dateType, so any period type
        // chosen before becomes DATE_TYPE_STOCK for this request and for later ones.
        if (fromFiveStarsPage) {
            fivestarApi.addParam("filterStock", stockId);
            dateType.set(DATE_TYPE_STOCK);
        } else {
            if (!ArrayUtils.isEmptyList(selectedTags)) {
                // Tags are sent as indexed keys, so codes [a, b] become filterTags.0=a and
                // filterTags.1=b.
                for (int i = 0; i < selectedTags.size(); i++)
                    fivestarApi.addParam("filterTags." + i, selectedTags.get(i).code);
            }
        }
        fivestarApi.addParam("dateType", dateType.get());
        // size is fixed at 10. authority is 1 when the user has the wuxingyanbao permission and 0
        // otherwise.
        compose(fivestarApi
                .addParam("size", 10)
                .addParam("direction", direction)
                .addParam("authority", Auth.checkPermission("wuxingyanbao") ? 1 : 0)
                .post()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<FiveStarHisDetail>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<FiveStarHisDetail>>() {
                    @Override
                    public void onNext(ComResp<FiveStarHisDetail> root) {
                        listState.set(64);
                        if (root == null)
                            return;
                        FiveStarHisDetail detail = root.detail;
                        if (detail == null) {
                            return;
                        }
                        // A fresh load resets the grouping date and the header date text along
                        // with the rows, so the header is taken again from the rows below.
                        if (direction == 0) {
                            lastDate = "";
                            filterDateText.set("");
                            adapter.datas.clear();
                        }
                        List<FiveStarCommData> details = detail.list;
                        // When no new rows arrive, a fresh load still notifies so the cleared list
                        // is shown. An append leaves the rows, footer state and load-more state as
                        // they were.
                        if (ArrayUtils.isEmptyList(details)) {
                            if (direction == 0)
                                adapter.notifyDataChanged();
                            emptyVisible.set(ArrayUtils.isEmptyList(adapter.datas));
                            emptyVisible.notifyChange();
                            return;
                        }

                        List<FiveStarDetailViewModel> detailViewModelList = new ArrayList<>();
                        for (int i = 0, N = details.size(); i < N; i++) {
                            FiveStarCommData item = details.get(i);
                            FiveStarDetailViewModel itemvm = new FiveStarDetailViewModel();
                            if (item.stock != null) {
                                int id = item.stock.id;
                                String name = item.stock.name;
                                Goods goods = new Goods(id, name);
                                itemvm.setGoods(goods);
                            }
                            List<FiveStarCommData.tag> ts = new ArrayList<>();
                            if (!ArrayUtils.isEmptyList(item.tags)) {
                                ts.addAll(item.tags);
                            }

                            // The row fields are reused here: reportUrl holds title, imageUrl
                            // holds subTitle, stockName holds url, and stockCode holds the
                            // formatted date.
                            itemvm.reportUrl = item.title;
                            itemvm.imageUrl = item.subTitle;
                            itemvm.tags.addAll(ts);
                            itemvm.stockName = item.url;
                            itemvm.publishDate = item.publDate;
                            itemvm.totalScore = item.totalScore;
                            // publDate is formatted with DateUtils.DATE_FORMAT, parsed back and
                            // formatted again as month-dash-day. If that throws, the stack trace
                            // is printed and the date stays empty, so all such rows fall into one
                            // group with an empty date.
                            String localdate = DateUtils.formatTime(item.publDate, DateUtils.DATE_FORMAT);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
                            String formatDate = "";
                            try {
                                formatDate = dateFormat.format(DateUtils.DATE_FORMAT.parse(localdate));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            itemvm.stockCode = formatDate;  // 5星历史 日期格式暂用code
                            detailViewModelList.add(itemvm);
                        }
                        // A trailing FooterItem is removed before appending so it does not end up
                        // between pages. The loop below casts every item, so only
                        // FiveStarDetailViewModel rows may remain in the list.
                        boolean isHF = !ArrayUtils.isEmptyList(adapter.datas) && (adapter.datas.get(adapter.datas.size() - 1) instanceof PullRefreshAdapter.FooterItem);
                        if (isHF) {
                            adapter.datas.remove(adapter.datas.size() - 1);
                        }
                        adapter.datas.addAll(detailViewModelList);

                        // 处理分组数据显示
                        FiveStarDetailViewModel currealGoodsvm;
                        FiveStarDetailViewModel nextGoodsvm;
                        // Grouping is worked out again over all rows, old and new, because a new
                        // page's first row can share a date with the previous page's last row, and
                        // that row's last-of-day flag then has to change to false.
                        lastDate = "";
                        for (int i = 0; i < adapter.datas.size(); i++) {
                            currealGoodsvm = (FiveStarDetailViewModel) adapter.datas.get(i);
                            nextGoodsvm = adapter.datas.size() > i + 1 ? (FiveStarDetailViewModel) adapter.datas.get(i + 1) : null;
                            String curDate = currealGoodsvm.stockCode;      // 日期
                            String nextDate = nextGoodsvm != null ? nextGoodsvm.stockCode : "";

                            // Only a fresh load fills the header text. It takes the first
                            // non-empty row date, because the check is repeated while the text is
                            // still empty.
                            if (direction == 0 && TextUtils.isEmpty(filterDateText.get())) {
                                filterDateText.set(curDate);
                            }

                            // For example, dates [A, A, B] give row 0 first=true and last=false,
                            // row 1 first=false and last=true, and row 2 first=true and last=true.
                            // A final row with an empty date gets last=false, because the next
                            // date is also empty.
                            boolean isLastDayItem = !curDate.equals(nextDate);
                            boolean isFirstDayItem;
                            if (!lastDate.equals(curDate)) {
                                isFirstDayItem = true;
                                lastDate = curDate;
                            } else {
                                isFirstDayItem = false;
                            }
                            currealGoodsvm.bind(isLastDayItem, isFirstDayItem, curDate,
                                    currealGoodsvm.goods.getValue(Field.NAME.param),
                                    currealGoodsvm.tags,
                                    currealGoodsvm.reportUrl,
                                    /**
                                     * 需要替换里面的空格
                                     */
                                    currealGoodsvm.imageUrl.replaceFirst("\u3000\u3000", ""),
                                    i, fromFiveStarsPage
                            );
                        }

                        // footerState is 2 when rows exist and 1 otherwise, the same rule onError
                        // uses.
                        footerState.set(!ArrayUtils.isEmptyList(adapter.datas) ? 2 : 1);

                        // setLoadMoreState gets 65 when detail.end is true and 66 otherwise.
                        adapter.setLoadMoreState(!detail.end ? 66 : 65);

                        adapter.notifyDataChanged();


                        // emptyVisible is set and then notified explicitly, because
                        // ObservableBoolean.set only notifies when the value changes. This way
                        // bound views refresh even when the value stayed the same.
                        emptyVisible.set(ArrayUtils.isEmptyList(adapter.datas));
                        emptyVisible.notifyChange();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the rows and the load-more state are left as they were. Only
                        // listState and footerState change.
                        super.onError(e);
                        listState.set(64);
                        footerState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                }));
    }

    public void setWxybViewModel(WxybViewModel wxybViewModel) {
        this.wxybViewModel = wxybViewModel;

    }

    public WxybViewModel wxybViewModel;


}
