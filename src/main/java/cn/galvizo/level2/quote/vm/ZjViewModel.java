/*
 * Loads net money-flow entries by order size for one goods id and turns them into two bar-chart
 * row sets. loadNetInflow sends a protobuf request and copies each response entry into a
 * DataLongHu. fillSummaryRows then derives inflow, outflow and net from the extra-large and large
 * buckets of the last entry, while fillSizeRows sums the net per size bucket over all entries.
 * init wraps each row list once in a ZjBarData held by an observable, so later loads refill the
 * same lists and then call notifyChange. goodsId must be set before refresh.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.DataLongHu;
import cn.galvizo.level2.quote.pojo.ZjStickData;
import cn.galvizo.level2.quote.view.ZjPopWindow;
import cn.galvizo.level2.quote.zj.ZjBarData;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Goods;
import data.GoodsCache;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.NetInflowExResponse.NetInflowEx_Response;
import nano.NetInflowRequest.NetInflow_Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZjViewModel extends BaseViewModel {
    /**
     * Id sent by loadNetInflow; must be set before refresh.
     */
    public int goodsId;
    /**
     * Each loadStickData call replaces both sticks with fresh instances carrying the goods'
     * exchange and category.
     */
    public ObservableField<ZjStickData> primaryStick = new ObservableField<>();
    public ObservableField<ZjStickData> secondaryStick = new ObservableField<>();
    public ObservableField<DataLongHu> longHuData = new ObservableField<>();
    /**
     * Four net rows, from extra-large down to small, each summed over every returned entry; the
     * list object is kept and refilled.
     */
    public List<FlowItem> sizeNetRows = new ArrayList<>(); // 按单量大小统计的净流入行数据
    /**
     * Holds the ZjBarData that init builds once around sizeNetRows; notifyChange after each refill
     * tells observers that the rows changed.
     */
    public ObservableField<ZjBarData> sizeAdapter = new ObservableField<>();
    public ObservableField<String> netFlowTitle = new ObservableField<>("资金流向（元）ⓘ");
    /**
     * Three rows in fixed order (net, inflow, outflow), taken from the last returned entry only.
     */
    public List<FlowItem> summaryRows = new ArrayList<>(); // 净流入、流入、流出行数据
    public ObservableField<ZjBarData> summaryAdapter = new ObservableField<>();
    public ObservableField<String> mainForceTitle = new ObservableField<>("主力动向（元）ⓘ");
    // 数据加载状态
    public ObservableIntX loadState = new ObservableIntX();
    /**
     * Both title listeners open a ZjPopWindow at the tapped view, passing 1 for the net-flow title
     * and 2 for the main-force title.
     */
    public View.OnClickListener onNetFlowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZjPopWindow window = new ZjPopWindow(ZjViewModel.this.getApplication());
            window.showAtView(v, 1);
        }
    };
    public View.OnClickListener onMainForceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZjPopWindow window = new ZjPopWindow(ZjViewModel.this.getApplication());
            window.showAtView(v, 2);
        }
    };

    public ZjViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * size is the entry count, so index size-1 is the last entry in response order; only the first
     * two buckets, extra-large and large, are summed.
     */
    private void fillSummaryRows(DataLongHu longHu, int size) {
        DataLongHu.LongHu netInflow = longHu.netInflows[size - 1];
        long[] buys = new long[4];
        buys[0] = netInflow.buyOrderAmtXL;
        buys[1] = netInflow.buyOrderAmtL;
        buys[2] = netInflow.buyOrderAmtM;
        buys[3] = netInflow.buyOrderAmtS;
        long sumBuy = 0;
        for (int i = 0; i < 2; ++i) {
            sumBuy += buys[i];
        }
        long[] sells = new long[4];
        sells[0] = netInflow.sellOrderAmtXL;
        sells[1] = netInflow.sellOrderAmtL;
        sells[2] = netInflow.sellOrderAmtM;
        sells[3] = netInflow.sellOrderAmtS;
        long sumSell = 0;
        for (int i = 0; i < 2; ++i) {
            sumSell = sumSell + sells[i];
        }
        // Outflow is stored as a negative number so that net inflow is a plain sum; for example,
        // buys of 500 and 300 give 800, sells of 200 and 100 give -300, and the net is 500.
        long out = -sumSell;
        summaryRows.clear();
        FlowItem item = new FlowItem("净流入", sumBuy + out);
        summaryRows.add(item);
        item = new FlowItem("流入", sumBuy);
        summaryRows.add(item);
        item = new FlowItem("流出", out);
        summaryRows.add(item);

        // The rows list is changed in place, so observers of summaryAdapter must be notified
        // explicitly.
        summaryAdapter.notifyChange();
    }

    /**
     * Sums buy minus sell per bucket across all entries; for example, extra-large 100-40 on one
     * entry and 50-70 on another gives 60 + (-20) = 40.
     */
    private void fillSizeRows(DataLongHu longHu) {
        int len = longHu.netInflows.length;
        // New zeroed accumulators on each call, so totals never carry over between loads.
        long[] inflows = new long[4];
        sizeNetRows.clear();
        for (int i = 0; i < len; ++i) {
            DataLongHu.LongHu netInflow = longHu.netInflows[i];
            inflows[0] += netInflow.buyOrderAmtXL - netInflow.sellOrderAmtXL;
            inflows[1] += netInflow.buyOrderAmtL - netInflow.sellOrderAmtL;
            inflows[2] += netInflow.buyOrderAmtM - netInflow.sellOrderAmtM;
            inflows[3] += netInflow.buyOrderAmtS - netInflow.sellOrderAmtS;
        }

        FlowItem item = new FlowItem("特大单", inflows[0]);
        sizeNetRows.add(item);
        item = new FlowItem("大单", inflows[1]);
        sizeNetRows.add(item);
        item = new FlowItem("中单", inflows[2]);
        sizeNetRows.add(item);
        item = new FlowItem("小单", inflows[3]);
        sizeNetRows.add(item);

        sizeAdapter.notifyChange();
    }

    /**
     * Binds each row list to its title once, and later loads only refill the lists; the local
     * summaryAdapter shadows the field, hence the use of this.
     */
    private void init() {
        ZjBarData netAdapter = new ZjBarData(netFlowTitle, sizeNetRows);
        sizeAdapter.set(netAdapter);

        // 主力动向
        ZjBarData summaryAdapter = new ZjBarData(mainForceTitle, summaryRows);
        this.summaryAdapter.set(summaryAdapter);
    }

    public void refresh() {
        loadNetInflow();
    }

    /**
     * 加载资金概况数据
     */
    public void loadNetInflow() {
        NetInflow_Request request = new NetInflow_Request();
        request.setGoodsId(goodsId);
        // Asks for nine trading days of entries for goodsId.
        request.setTradeDays(9);

        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolId("3201");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");

        // Decoding runs on the computation scheduler, and the rows are rebuilt on the main thread.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(NetInflowEx_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<NetInflowEx_Response>>() {
                    @Override
                    public void onNext(RxRequest<NetInflowEx_Response> rxResult) {
                        NetInflowEx_Response response = rxResult.getResult();
                        DataLongHu data = new DataLongHu();

                        NetInflowEx_Response.NetInflow[] netInflows = response.responseParams;
                        // A missing or empty array sets 1 and returns, leaving the previous rows,
                        // longHuData and charts in place.
                        if (netInflows == null || netInflows.length == 0) {
                            loadState.set(netInflows == null || netInflows.length == 0 ? 1 : 2);
                            return;
                        }

                        // Copies each response entry field by field into a LongHu, keeping the
                        // response order.
                        data.netInflows = new DataLongHu.LongHu[netInflows.length];
                        for (int i = 0; i < netInflows.length; ++i) {
                            NetInflowEx_Response.NetInflow netInflow = netInflows[i];
                            DataLongHu.LongHu ni = new DataLongHu.LongHu();
                            ni.dateTime = netInflow.getDatetime();
                            ni.amount = netInflow.getAmount();
                            ni.buyOrderAmtS = netInflow.getBuyOrderAmtS();
                            ni.buyOrderAmtM = netInflow.getBuyOrderAmtM();
                            ni.buyOrderAmtL = netInflow.getBuyOrderAmtL();
                            ni.buyOrderAmtXL = netInflow.getBuyOrderAmtXl();
                            ni.sellOrderAmtS = netInflow.getSellOrderAmtS();
                            ni.sellOrderAmtM = netInflow.getSellOrderAmtM();
                            ni.sellOrderAmtL = netInflow.getSellOrderAmtL();
                            ni.sellOrderAmtXL = netInflow.getSellOrderAmtXl();

                            ni.buyOrderNum = netInflow.getBuyOrderNum();
                            ni.sellOrderNum = netInflow.getSellOrderNum();

                            ni.buyOrderVolS = netInflow.getBuyOrderVolS();
                            ni.buyOrderVolM = netInflow.getBuyOrderVolM();
                            ni.buyOrderVolL = netInflow.getBuyOrderVolL();
                            ni.buyOrderVolXL = netInflow.getBuyOrderVolXl();
                            ni.sellOrderVolS = netInflow.getSellOrderVolS();
                            ni.sellOrderVolM = netInflow.getSellOrderVolM();
                            ni.sellOrderVolL = netInflow.getSellOrderVolL();
                            ni.sellOrderVolXL = netInflow.getSellOrderVolXl();

                            data.netInflows[i] = ni;
                        }
                        // Set before the rows are rebuilt; onError reads it to judge whether any
                        // data is held.
                        longHuData.set(data); // 龙虎榜数据
                        // The length is at least 1 here, so the last-entry index is valid.
                        fillSummaryRows(data, netInflows.length);
                        fillSizeRows(data);
                        loadState.set(data.netInflows == null || data.netInflows.length == 0 ? 1 : 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the state follows the last successfully loaded data, if there
                        // is any.
                        DataLongHu d = longHuData.get();
                        loadState.set(d == null || d.netInflows == null || d.netInflows.length == 0 ? 1 : 2);
                    }
                }));
    }

    /**
     * An id missing from GoodsCache leaves both sticks unchanged; separate instances are built so
     * that the two sticks do not share one object.
     */
    public void loadStickData(int goodsId) {
        Goods g = GoodsCache.getGoodsDetail(goodsId);
        if (g != null) {
            int exchange = g.getExchange();
            long category = g.getCategory();
            ZjStickData stickData = new ZjStickData();
            stickData.unitW = true;
            stickData.exchange = exchange;
            stickData.category = category;
            primaryStick.set(stickData);

            stickData = new ZjStickData();
            stickData.unitW = true;
            stickData.exchange = exchange;
            stickData.category = category;
            secondaryStick.set(stickData);
        }
    }

    /**
     * Inner class, so each instance holds a reference to its ZjViewModel.
     */
    public class FlowItem {
        public String name = "";
        public float value = 0f;

        /**
         * The long amount is widened to float for the bars.
         */
        public FlowItem(String name, long value) {
            this.name = name;
            this.value = value;
        }
    }
}
