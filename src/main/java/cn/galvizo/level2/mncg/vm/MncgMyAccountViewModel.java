/*
 * Backs the account screen, which has a score header, a list of held securities and a yield
 * history. refresh requests the score and the holdings. A successful holdings response rebuilds
 * the adapter in holdingList and then sends a protobuf rank-list request for exactly those goods;
 * the reply fills a value and a colour into each row in place. loadYield runs separately and hands
 * dated points to the yield listener. The constructor calls init, so every observable exists
 * before any request; the holdings and yield listeners are used without null checks and must be
 * set before their responses arrive.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.rankparams.SortedListQuery;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.frag.MncgMyAccountFrag;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgGetUserYieldResult;
import cn.galvizo.level2.mncg.pojo.MncgScoreResult;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListItem;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListResult;
import cn.galvizo.level2.mncg.pojo.MncgUserYieldDataItem;
import cn.galvizo.level2.mncg.utils.MncgSecuSharesAdapter;
import cn.galvizo.level2.mncg.view.MncgAccountInfoHead;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.RankListConverter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.sky.libs.network.RxRequest;

import data.DataUtils;
import data.Field;
import data.Goods;

import json.ClassResponseMapper;
import json.ProtoResponseMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListRequest;
import nano.RankListResponse;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MncgMyAccountViewModel extends BaseViewModel {

    public MncgMyAccountViewModel(@NonNull Application application) {
        super(application);
	init();
    }

    /**
     * Sends the request as protobuf under protocol 2600, parses the reply on a computation thread
     * and applies it on the main thread.
     */
    private void loadRankList(final SortedListQuery query, RankListRequest.RankList_Request rankList_request) {
        RxRequest request = new RxRequest<>();
        request.setProtocolId("2600");
        request.setProtobufBody(rankList_request);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(RankListResponse.RankList_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<RankListResponse.RankList_Response>>() {
                    @Override
                    public void onNext(RxRequest<RankListResponse.RankList_Response> r) {
                        RankListResponse.RankList_Response response = r.getResult();

                        RankListConverter converter = new RankListConverter();

                        ConcurrentHashMap<String, ArrayList<Goods>> temps = converter.convertRankList(response);

                        RankListResponse.RankList_Response.Response[] rs = response.rankListResponse;

                        // If the converted map has at most one template, the first response is
                        // used; otherwise the second. For example, a reply with both 长列表 and 区间列表
                        // reads index 1.
                        RankListResponse.RankList_Response.Response firstResponse = rs[temps.size() <= 1 ? 0 : 1];
                        int beginPosition = firstResponse.templateRankResponse.requestParams.getBeginPosition();
                        // Ignore responses that do not belong to this query
                        if (beginPosition != query.sortOrder) {
                            return;
                        }

                        // A long-list result replaces query.items completely and marks that no
                        // more pages follow.
                        if (temps.containsKey("长列表")) {
                            query.hasMore = false;
                            query.items.clear();
                            for (Goods t : temps.get("长列表")) {
                                query.items.add(t);
                            }
                        }

                        if (temps.containsKey("区间列表")) {
                            int start = query.items.size();
                            ArrayList<Goods> qujian = temps.get("区间列表");
                            int intervalCount = qujian.size();

                            // Results are matched to rows by position, not by goodsId, and the
                            // loop stops at the shorter list: 5 rows and 3 results update only
                            // rows 0 to 2.
                            MncgSecuSharesAdapter adapter = holdingList.get();

                            int itemCount = adapter.items.size();
                            for (int i = 0; i < itemCount && i < intervalCount; i++) {
                                Goods t = qujian.get(i);
                                MncgFormatter.MncgOrderRecord record = adapter.items.get(i);
                                // Replaces the direction and volume values that loadHoldings set,
                                // using the Field.ZF value text and its colour.
                                record.direction = DataUtils.formatZDF(t, Field.ZF.param);
                                record.volume = ColorUtils.getColorByZD(t, Field.ZF.param);
                            }

                            // The adapter was changed in place, so notifyChange is needed for
                            // bound views to see it.
                            holdingList.notifyChange();
                        }
                    }
                }));
    }

    /**
     * Set to true only after a successful holdings response with at least one item.
     */
    public ObservableBoolean hasHoldings;
    /**
     * Not null after init; loadHoldings swaps in new adapters and rank replies edit whichever
     * adapter is current.
     */
    public ObservableField<MncgSecuSharesAdapter> holdingList;
    private MncgMyAccountFrag.AccountInfoListener holdingsCallback;
    private MncgMyAccountFrag.YieldListener yieldCallback;
    public ObservableField<String> keyName;
    public ObservableField<MncgScoreResult> scoreResult;
    /**
     * Null until a score response succeeds, then set to MY_DETAIL.
     */
    public ObservableField<MncgAccountInfoHead.TYPE> accountType;

    /**
     * Chooses the row background by sign; 0.0, -0.0 and NaN all fail both comparisons and get the
     * normal background.
     */
    private int yieldBackground(double value) {
        if (value > 0.0) {
            return Theme.mncg_secu_share_item_ylk_up_bg;
        }
        else if (value < 0.0) {
            return Theme.mncg_secu_share_item_ylk_down_bg;
        }
        else return Theme.mncg_secu_share_item_ylk_normal_bg;
    }

    /**
     * Builds a custom-goods request for the 区间列表 template with one goodsId per current row, a
     * limit equal to the row count and the query's field ids. With no holdings it asks for zero
     * goods.
     */
    private RankListRequest.RankList_Request.Request buildRankRequest(SortedListQuery query) {
        RankListRequest.RankList_Request.Request request = new RankListRequest.RankList_Request.Request();
        SortedListRequest.SortedList_Request r = new SortedListRequest.SortedList_Request();

        r.fieldsId = query.exchanges;
        MncgSecuSharesAdapter adapter = holdingList.get();
        int size = adapter.items.size();
        r.setLimitSize(size);

        SortedListRequest.SortedList_Request.GoodsList list = new SortedListRequest.SortedList_Request.GoodsList();
        list.goodsId = new int[size];

        // Rows whose secucode did not parse still contribute whatever goodsId their record holds.
        for (int i = 0; i < size; i++) {
            MncgFormatter.MncgOrderRecord record = adapter.items.get(i);
            list.goodsId[i] = record.goodsId;
        }
        r.setCustom(list);

        request.templateRankRequest = r;
        request.setTemplateName("区间列表");
        return request;
    }

    /**
     * Sends an empty Userid when no account is held. On success the score, key name and header
     * type are updated together.
     */
    private void loadScore() {
        final MncgCounterAccount account = CounterAccountHolder.getInstance().account;
        compose(new CachedApiRequest(vmTag)
                .addParam("Userid", account != null ? account.counterUserId : "")
                .addParam("zoneid", String.valueOf(CounterAccountHolder.getInstance().defaultCode))
                .setUrl("http://t.trade.example/api/mobile/trade/Score")
                .get()
                .flatMap(new ClassResponseMapper(MncgScoreResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgScoreResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgScoreResult> r) {
                        MncgScoreResult result = r.getResult();
                        if (result.isSuccess) {
                            scoreResult.set(result);
                            scoreResult.notifyChange();

                            keyName.set(result.data.KEY_NAME);
                            keyName.notifyChange();

                            accountType.set(MncgAccountInfoHead.TYPE.MY_DETAIL);
                            accountType.notifyChange();
                        }
                    }
                }));

    }

    /**
     * keyName starts as 公共 and holdingList as an empty adapter, so the first bind and
     * buildRankRequest have an adapter to read.
     */
    private void init() {
        keyName = new ObservableField<>();
        keyName.set("公共");

        scoreResult = new ObservableField<>();
        hasHoldings = new ObservableBoolean();
	hasHoldings.set(false);
        accountType = new ObservableField<>();
        holdingList = new ObservableField<>();
	holdingList.set(new MncgSecuSharesAdapter());
    }

    private void loadHoldings() {
        final MncgCounterAccount account = CounterAccountHolder.getInstance().account;
        compose(new CachedApiRequest(vmTag)
                .addParam("Userid", account != null ? account.counterUserId : "")
                .addParam("zoneid", String.valueOf(CounterAccountHolder.getInstance().defaultCode))
                .setUrl("http://t.trade.example/api/mobile/trade/GetSecushare")
                .get()
                .flatMap(new ClassResponseMapper(MncgSecushareListResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgSecushareListResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgSecushareListResult> r) {
                        MncgSecushareListResult result = r.getResult();
                        if (result.isSuccess) {
                            // The new adapter is published before it is filled; the notifyChange
                            // after the loop tells bound views about the filled rows.
                            MncgSecuSharesAdapter adapter = new MncgSecuSharesAdapter();
                            holdingList.set(adapter);

                            for (MncgSecushareListItem item : result.data) {
                                MncgFormatter.MncgOrderRecord order = new MncgFormatter.MncgOrderRecord();

                                // A non-numeric secucode leaves goodsId unset, but the row is
                                // still added.
                                try {
                                    order.goodsId = MncgFormatter.normalizeCode(Integer.valueOf(item.secucode));
                                } catch (NumberFormatException ignored) {
                                }
                                order.goodsName = item.secuname;
                                order.goodsCode = item.secucode;
                                // The record's general fields carry holding data. priceText and
                                // status hold the unrealized profit and its colour, statusText and
                                // type hold the profit ratio and its background, time and date
                                // hold the cost and latest price, and orderNo and remark hold the
                                // held and usable amounts.
                                order.priceText = MncgFormatter.formatPrice(item.unrealizepl);
                                order.status = MncgFormatter.priceColor(getApplication(), item.unrealizepl);
                                order.statusText = MncgFormatter.formatPercent(item.unplscale);
                                order.type = yieldBackground(item.unplscale);
                                order.time = MncgFormatter.formatPrice(item.costprice);
                                order.date = MncgFormatter.formatPrice(item.newprice);
                                order.orderNo = item.secuamount + "";
                                order.remark = item.usableamount + "";
                                // direction and volume are overwritten later by the rank reply in
                                // loadRankList.
                                order.direction = "--";
                                order.volume = -48060;

                                adapter.items.add(order);
                            }
                            // The listener gets the adapter before hasHoldings is updated;
                            // setHoldingsCallback must have run first.
                            holdingsCallback.onAccountInfoLoaded(adapter);
                            holdingList.notifyChange();
                            if (result.data.size() > 0) {
                                hasHoldings.set(true);
                            }
                            else {
                                hasHoldings.set(false);
                            }
                            // Rank data is requested after every successful load, even with zero
                            // items, in which case buildRankRequest asks for no goods.
                            loadRankTemplate();
                        }
			else{
			  // A failed response clears hasHoldings but keeps the previous adapter and its rows.
			  hasHoldings.set(false);
			}
                        hasHoldings.notifyChange();
                    }
                }));
    }

    /**
     * Wraps a single request for the two listed fields over the current holdings; the new query
     * goes along so loadRankList can check the reply against it.
     */
    private void loadRankTemplate() {
        SortedListQuery query = new SortedListQuery();
        query.exchanges = new int[] {
                Field.ZF.param,
                Field.ZD.param
        };
        RankListRequest.RankList_Request rankList_request = new RankListRequest.RankList_Request();

        RankListRequest.RankList_Request.Request r = buildRankRequest(query);
        rankList_request.rankListRequest = new RankListRequest.RankList_Request.Request[1];
        rankList_request.rankListRequest[0] = r;

        loadRankList(query, rankList_request);
    }

    /**
     * The score and holdings requests run independently; rank data follows from the holdings
     * response.
     */
    public void refresh() {
        loadScore();
        loadHoldings();
    }

    /**
     * Userid is sent empty when there is no account or its id is null.
     */
    public void loadYield() {
        final MncgCounterAccount account = CounterAccountHolder.getInstance().account;
        CachedApiRequest request = new CachedApiRequest(vmTag);
        request.setUrl("http://t.trade.example/api/mobile/trade/GetUserYield")
                .addParam("Userid", account != null && account.counterUserId != null ? account.counterUserId : "")
                .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "");
        compose(request
                .get()
                .flatMap(new ClassResponseMapper(MncgGetUserYieldResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgGetUserYieldResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgGetUserYieldResult> r) {
                        MncgGetUserYieldResult result = r.getResult();

                        List<MncgUserYieldDataItem> list = result.data;
                        if (list != null) {
                            int size = list.size();
                            if (size > 0) {
                                List<YieldPoint> points = new ArrayList<>();
                                // One Calendar and one formatter are reused for every item, since
                                // each iteration sets the calendar before reading from it.
                                Calendar gc = Calendar.getInstance();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                                for (int i = 0; i < size; i++) {
                                    MncgUserYieldDataItem p = result.data.get(i);
                                    YieldPoint point = new YieldPoint();
                                    point.yield = (float) p.glyield;
                                    point.dateText = MncgFormatter.formatDate(p.tradedateformat);

                                    try {
                                        // The formatted text is parsed back with yyyy/MM/dd. If it
                                        // does not match, day, month and year stay 0 and the point
                                        // is still added. month is Calendar's zero-based value, so
                                        // a March date gives 2.
                                        gc.setTime(dateFormat.parse(point.dateText));
                                        point.day = gc.get(Calendar.DAY_OF_MONTH);
                                        point.month = gc.get(Calendar.MONTH);
                                        point.year = gc.get(Calendar.YEAR);
                                    } catch (ParseException ignored) {

                                    }
                                    points.add(point);
                                }
                                // Called only for a non-empty list; a null or empty list produces
                                // no callback.
                                yieldCallback.onYieldLoaded(points);
                            }
                        }
                    }
                }));
    }

    /**
     * A non-static inner class, so each point keeps a reference to this view model.
     */
    public class YieldPoint {
        public float yield;
        public String dateText;
        public int day;
        public int month;
        public int year;
    }

    public void setHoldingsCallback(MncgMyAccountFrag.AccountInfoListener l) {
        this.holdingsCallback = l;
    }

    public void setYieldCallback(MncgMyAccountFrag.YieldListener l) {
        this.yieldCallback = l;
    }
}
