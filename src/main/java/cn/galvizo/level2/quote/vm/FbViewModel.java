/*
 * Keeps a tick-by-tick trade list for one instrument in tickAdapter. requestTicks asks protocol
 * 3100 for 30 trades, anchored at the time of the first or last loaded row. It converts them with
 * toDataB and adds them at the front or the end. It then recomputes the display fields for every
 * row by comparing each row with the one after it. Replies for another goodsId are dropped, and a
 * trading date later than the stored one clears the list.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.DataB;
import cn.galvizo.level2.quote.pojo.DataFB;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.BargainDataRequest;
import nano.BargainDataResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FbViewModel extends BaseViewModel {
    public DataProvider tickAdapter;
    public boolean needReload = true;
    public int goodsId;
    public ObservableBoolean zhubiVisible;
    /**
     * Trading date of the loaded ticks; 0 means none yet, and clearTicks resets it.
     */
    private int lastDate;

    public FbViewModel(@NonNull Application application) {
        super(application);

        tickAdapter = new DataProvider() {
            @Override
            public int getLayout(int viewType, Object position) {
                return R.layout.fb_item;
            }
        };
        zhubiVisible = new ObservableBoolean();
    }

    /**
     * Each pass prepends one U+3000 ideographic space while the counter is below n minus the
     * current, growing length. For ":31" with n = 5, that adds one space.
     */
    private String padLeft(String time, int n) {
        for (int i = 0; i < n - time.length(); i++) {
            time = "\u3000" + time;
        }
        return time;
    }

    private void updateZhubiVisible() {
        // The result of GoodsCache.getGoods is dereferenced directly, so the goods must already be
        // cached.
        Goods goods = GoodsCache.getGoods(goodsId);
        zhubiVisible.set(DataUtils.isA(goods.exchange, goods.category) && Auth.checkPermission("zhubi"));
    }

    @NonNull
    public DataB toDataB(Goods goods, BargainDataResponse.BargainData_Response.TickByTick tickByTick) {
        DataB d_B = new DataB();
        d_B.time = tickByTick.getTime();
        d_B.priceI = tickByTick.getPrice();
        String sprice = tickByTick.getPrice() + "";
        d_B.price = DataUtils.formatPrice(sprice, goods.exchange, goods.category);
        d_B.color = ColorUtils.getColorByLastClose(sprice, goods.getValue(106));
        d_B.amount = DataUtils.formatVolumeForDetail(tickByTick.getVolume(), goods.exchange, goods.category);
        int signAmount = tickByTick.getTradeDirection();
        d_B.dirColor = ColorUtils.getTradeDirectionColor(signAmount);
        d_B.signAmount = signAmount;
        d_B.holdVolume = tickByTick.getHoldVolume();
        d_B.volume = tickByTick.getVolume();
        d_B.tradeDirection = tickByTick.getTradeDirection();
        d_B.tradeNo = tickByTick.getTradeNo();
        return d_B;
    }

    /**
     * A return of 0 stands for "no rows" in requestTicks.
     */
    public int getFirstTime() {
        if (!ArrayUtils.isEmptyList(tickAdapter.datas)) {
            return ((DataB) tickAdapter.datas.get(0)).time;
        }
        return 0;
    }

    public int getLastTime() {
        int time = 0;
        if (!ArrayUtils.isEmptyList(tickAdapter.datas)) {
            time = ((DataB) tickAdapter.datas.get(tickAdapter.datas.size() - 1)).time;//获取最后一条数据
        }
        return time;
    }

    /**
     * For example, padZero(9, 2) gives "09"; strings already n characters or longer are returned
     * unchanged.
     */
    public String padZero(int time, int n) {
        String s = time + "";
        while (s.length() < n) {
            s = "0" + s;
        }
        return s;
    }

    public void requestTicks(final boolean isBeginningInsert, final ResponseSubscriber callback) {
        int firstTime = getFirstTime();
        int lastTime = getLastTime();
        // Appending needs an anchor, so with no rows loaded only a front insert can start the
        // list.
        if (!isBeginningInsert && lastTime == 0) return;
        int limit = 30;

        BargainDataRequest.BargainData_Request timeRequest = new BargainDataRequest.BargainData_Request();
        timeRequest.setGoodsId(goodsId);
        timeRequest.setLastTime(isBeginningInsert ? firstTime : lastTime);
        // A negative limit is sent only when inserting at the front of a non-empty list; an empty
        // list gets a plain 30 either way.
        timeRequest.setLimitSize((isBeginningInsert && firstTime != 0) ? -limit : limit);

        RxRequest<BargainDataRequest.BargainData_Request> request = new RxRequest<>();
        request.setProtocolId("3100");
        request.setProtobufBody(timeRequest);
        request.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(request)
            .observeOn(Schedulers.computation())
            .flatMap(new ProtoResponseMapper(BargainDataResponse.BargainData_Response.class))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<RxRequest<BargainDataResponse.BargainData_Response>>() {
                @Override
                public void onNext(RxRequest<BargainDataResponse.BargainData_Response> response) {
                    BargainDataResponse.BargainData_Response resp = response.getResult();
                    int id = resp.inputParams.getGoodsId();
                    if (id != goodsId) return;//非当前合约信息
                    int lastDate = resp.getLastDate();
                    // The first reply sets the date. Any date not later than the stored one is
                    // accepted and stored. A later date means the trading day moved on, so all
                    // rows are cleared and this reply is discarded.
                    if (FbViewModel.this.lastDate == 0 || lastDate <= FbViewModel.this.lastDate) {
                        FbViewModel.this.lastDate = lastDate;
                    } else {
                        //交易日变更，清空数据
                        clearTicks();
                        return;
                    }

                    Goods goods = GoodsCache.getGoodsDetail(id);
                    // The open interest is stored as PRE_HOLD and read back below as the fallback
                    // previous hold.
                    goods.setValue(Field.PRE_HOLD.param, resp.getOpenInterest() + "");
                    DataFB fb = new DataFB();
                    fb.tickByTicks = new DataFB.FB[resp.outputParams.length];

                    List<Object> tempList = new ArrayList<>();
                    // For a front insert onto existing rows, the reply is reversed before being
                    // added, so it fits ahead of the current first row.
                    if (firstTime != 0 && isBeginningInsert) {
                        for (int i = resp.outputParams.length - 1; i >= 0; i--) {
                            BargainDataResponse.BargainData_Response.TickByTick by = resp.outputParams[i];
                            tempList.add(toDataB(goods, by));
                        }
                    } else {
                        for (int i = 0; i < resp.outputParams.length; i++) {
                            BargainDataResponse.BargainData_Response.TickByTick by = resp.outputParams[i];
                            tempList.add(toDataB(goods, by));
                        }
                    }

                    if (isBeginningInsert) {
                        tickAdapter.datas.addAll(0, tempList);
                    } else {
                        tickAdapter.datas.addAll(tempList);
                    }

                    //对全部数据计算显示字段
                    try {
                        // Every row is recomputed on each reply, not just the new ones, because a
                        // row's fields depend on its neighbour, which may have just arrived.
                        boolean zhubi = DataUtils.isGZQH(goods.exchange, goods.category);
                        int allSize = tickAdapter.datas.size();
                        String preHold = goods.getValue(Field.PRE_HOLD.param);
                        long preHoldi = Long.valueOf(TextUtils.isEmpty(preHold) ? "0" : preHold);
                        int preHour = 0;
                        for (int i = 0; i < tickAdapter.datas.size(); i++) {
                            DataB d = (DataB) tickAdapter.datas.get(i);
                            d.isGSQH = zhubi;
                            DataB d2 = null;
                            int ni = i + 1;
                            if (i + 1 < tickAdapter.datas.size()) {
                                d2 = (DataB) tickAdapter.datas.get(ni);
                            }

                            // time is read as HHMMSS. For example, 93015 gives minuteTime 930 and
                            // hour 9, shown as "09:30"; later rows in the same hour show only the
                            // minutes.
                            int minuteTime = d.time / 100;
                            int hour = minuteTime / 100;
                            if (preHour == 0 || preHour != hour) {
                                d.timeShrink = padZero(minuteTime / 100, 2) + ":" + padZero(minuteTime % 100, 2);
                            } else {
                                //省略相同的小时
                                d.timeShrink = padLeft(":" + padZero(minuteTime % 100, 2), 5);
                            }
                            preHour = hour;

                            if (d2 != null) {
                                // Compares the price with the next row: 1 if higher, -1 if lower,
                                // 0 if equal. The last row has no neighbour and keeps its earlier
                                // values.
                                d.signPrice = d.priceI > d2.priceI ? 1 : (d.priceI < d2.priceI ? -1 : 0);
                                if (zhubi) {
                                    long currentZhubi, avg;
                                    long previousHold = ni < allSize ? ((DataB) tickAdapter.datas.get(ni)).holdVolume : preHoldi;
                                    // Example: hold 1000, volume 10 and a next-row hold of 996
                                    // give opens (1000+10-996+1)/2 = 7 and closes (10-4)/2 = 3.
                                    // describeTrade then labels this 多开 or 空开, depending on
                                    // direction.
                                    currentZhubi = (d.holdVolume + d.volume - previousHold + 1) / 2;//开仓数
                                    avg = (d.volume - (d.holdVolume - previousHold)) / 2;//平仓数
                                    d.OPENORBI = currentZhubi + "";
                                    d.EQUAL = avg + "";
                                    d.FEATURE = describeTrade(currentZhubi, avg, d.tradeDirection);
                                } else {
                                    long currentZhubi;
                                    // Outside the zhubi case, OPENORBI is this row's trade number
                                    // minus the next row's.
                                    long previousZhubi = d.tradeNo - (ni < tickAdapter.datas.size() ? ((DataB) tickAdapter.datas.get(ni)).tradeNo : d.tradeNo);
                                    currentZhubi = previousZhubi;
                                    d.OPENORBI = currentZhubi + "";
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tickAdapter.notifyDataChanged();
                    if (callback != null) {
                        // The callback receives only the rows added by this reply, in the order
                        // they were inserted.
                        callback.onNext(tempList);
                    }
                }
            }));
    }

    /**
     * needReload goes back to true, and with lastDate at 0 the next reply's date is accepted as
     * is.
     */
    public void clearTicks() {
        tickAdapter.datas.clear();
        tickAdapter.notifyDataChanged();
        lastDate = 0;
        needReload = true;
    }

    /**
     * Zero opens gives 双平 and zero closes gives 双开, checked in that order. Otherwise equal counts
     * give 多换/空换, more opens give 多开/空开, and more closes give 空平/多平, with the first label of each
     * pair chosen when tradeDirection is positive.
     */
    private String describeTrade(long currentZhubi, long avg, int tradeDirection) {
        if (currentZhubi == 0) {
            return "双平";
        }
        if (avg == 0) {
            return "双开";
        }
        if (currentZhubi == avg) {
            return tradeDirection > 0 ? "多换" : "空换";
        } else if (currentZhubi > avg) {
            return tradeDirection > 0 ? "多开" : "空开";
        } else {
            return tradeDirection > 0 ? "空平" : "多平";
        }
    }

    /**
     * Set this before requesting ticks, since replies for any other id are ignored; it also
     * recomputes zhubiVisible.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        updateZhubiVisible();
    }
}
