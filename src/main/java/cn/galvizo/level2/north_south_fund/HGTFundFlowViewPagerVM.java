/*
 * Holds the state behind the fund-flow pager and fetches it from the server. Each of the four
 * request methods builds a two-entry protobuf request for the current direction and sends it. The
 * reply is parsed off the main thread, and a ResultStatus reaches the caller's observer on the
 * main thread. Each parser checks that the reply holds exactly two entries, then replaces its map,
 * keyed by the trade direction the server returned; the trend parsers also fill the observable
 * status, date, time and initial-amount fields. The view reads these public fields directly once a
 * status code of 0 arrives, so a reply's data is fully stored before its observer runs.
 */
package cn.galvizo.level2.north_south_fund;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.sky.libs.network.ResultStatus;
import cn.galvizo.sky.libs.network.RxRequest;

import protocol.FundFlowRequestCode;

import json.ProtoResponseMapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nano.ConnectAmountRequest;
import nano.ConnectTurnoverRequest;
import nano.HistoryAmountRequest;
import nano.HistoryAmountResponse;
import nano.HistoryTurnoverRequest;
import nano.HistoryTurnoverResponse;
import nano.TrendAmountRequest;
import nano.TrendAmountResponse;
import nano.TrendTurnoverRequest;
import nano.TrendTurnoverResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 沪/深 港通资金流向，ViewPager相关VM
 */
public class HGTFundFlowViewPagerVM extends BaseViewModel {
    /**
     * Only 1 and 2 are handled by the request builders. The value is read when each request is
     * built, so changing it affects only later requests.
     */
    private int fundFlowDirection = 1; //南北向
    /**
     * Created in initFields. The view gives it the page array and attaches it to the pager.
     */
    public FundChartPagerAdapter pagerAdapter;

    public ObservableField<String> turnoverStatus; //今日成交净买入的状态原因
    public ObservableField<String> amountStatus; //今日资金净流入的状态原因
    public ObservableLong trendTotal;

    /**
     * Date, time and status of the intraday amount reply, taken from its first entry only.
     */
    public ObservableInt tradeDate;
    public ObservableInt tradeTime;
    public ObservableInt tradeStatus;
    public long firstInitAmount; //第一个方向的初始额度
    public long secondInitAmount; //第二个方向的初始额度

    /**
     * History maps, each holding up to two arrays keyed by trade direction. A parser clears and
     * refills its map only after a valid reply, so a rejected reply leaves the previous data in
     * place.
     */
    public Map<Integer, HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[]> turnoverPoints = new HashMap<>(2);
    public Map<Integer, HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[]> amountPoints = new HashMap<>(2);

    /**
     * Intraday maps for the two "today" pages, filled the same way by the trend parsers.
     */
    public Map<Integer, TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[]> trendTurnoverPoints = new HashMap<>(2);
    public Map<Integer, TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[]> trendAmountPoints = new HashMap<>(2);

    public HGTFundFlowViewPagerVM(@NonNull Application application) {
        super(application);
        initFields();
    }

    /**
     * Public and can be called again. A later call creates new adapter and observable objects
     * rather than resetting the existing ones. It sets both initial amounts back to 0 and leaves
     * the four maps as they are.
     */
    public void initFields() {
        pagerAdapter = new FundChartPagerAdapter();

        turnoverStatus = new ObservableField<>("");
        amountStatus = new ObservableField<>("");
        trendTotal = new ObservableLong(0);

        tradeDate = new ObservableInt(0);
        tradeTime = new ObservableInt(0);
        tradeStatus = new ObservableInt(0);
        firstInitAmount = 0;
        secondInitAmount = 0;
    }

    public int getFundFlowDirection() {
        return fundFlowDirection;
    }

    public void setFundFlowDirection(int fundFlowDirection) {
        this.fundFlowDirection = fundFlowDirection;
    }

    /**
     * Requests daily turnover history for both trade directions of the current flow direction; the
     * parsed result is stored in turnoverPoints.
     */
    public void requestTurnoverHistory(Observer<ResultStatus> observer) {
        ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection[] requestData
                = new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection[2];

        //根据南北向设置沪深港通方向
        ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection direction1
                = new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection();
        ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection direction2
                = new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection(); //另一个投资方向
        // The pair of direction codes chosen here must match the pair HGTFundFlowViewPager looks
        // up in its range calculations. The reply is stored under the directions the server
        // returns, so a mismatch makes those lookups miss.
        if(fundFlowDirection == 1){
            //北向
            direction1.setTradeDirection(50);
            direction2.setTradeDirection(51);
        }else if(fundFlowDirection == 2){
            //南向
            direction1.setTradeDirection(5);
            direction2.setTradeDirection(15);
        }

        direction1.setTradeDate(0);
        direction2.setTradeDate(0);
        direction1.setTradeTime(0);
        direction2.setTradeTime(0);

        requestData[0] = direction1;
        requestData[1] = direction2;

        HistoryTurnoverRequest.HistoryTurnover_Request request = new HistoryTurnoverRequest.HistoryTurnover_Request();
        request.requestData = requestData;

        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolInfo(FundFlowRequestCode.HISTORY_TURNOVER);
        rxRequest.setContentType("application/x-protobuf-v3");
        rxRequest.setProtobufBody(request);

        // The reply is decoded by ProtoResponseMapper and parsed into the map on an io thread,
        // held back 300 ms, then delivered to the observer on the main thread. A reply the parser
        // rejects still arrives as a normal onNext, carrying code -1.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.io())
                .flatMap(new ProtoResponseMapper<>(HistoryTurnoverResponse.HistoryTurnover_Response.class))
                .map(this::parseTurnoverResponse)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * Same steps as requestTurnoverHistory, but for daily amount history. The result is stored in
     * amountPoints, which the view sums as initial minus current amount.
     */
    public void requestAmountHistory(Observer<ResultStatus> observer) {
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestData
                = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[2];

        //根据南北向设置沪深港通方向
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection direction1
                = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection direction2
                = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection(); //另一个投资方向
        if(fundFlowDirection == 1){
            //北向
            direction1.setTradeDirection(50);
            direction2.setTradeDirection(51);
        }else if(fundFlowDirection == 2){
            //南向
            direction1.setTradeDirection(5);
            direction2.setTradeDirection(15);
        }

        direction1.setTradeDate(0);
        direction2.setTradeDate(0);
        direction1.setTradeTime(0);
        direction2.setTradeTime(0);

        requestData[0] = direction1;
        requestData[1] = direction2;

        HistoryAmountRequest.HistoryAmount_Request request = new HistoryAmountRequest.HistoryAmount_Request();
        request.requestData = requestData;

        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolInfo(FundFlowRequestCode.HISTORY_AMOUNT);
        rxRequest.setContentType("application/x-protobuf-v3");
        rxRequest.setProtobufBody(request);

        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.io())
                .flatMap(new ProtoResponseMapper<>(HistoryAmountResponse.HistoryAmount_Response.class))
                .map(this::parseAmountResponse)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * Intraday turnover, sent with the TREND_TURNOVER code. It reuses the ConnectTurnover
     * direction entries, and its parser fills trendTurnoverPoints and turnoverStatus.
     */
    public void requestTurnoverTrend(Observer<ResultStatus> observer) {
        ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection[] requestData
                = new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection[2];

        //根据南北向设置沪深港通方向
        ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection direction1
                = new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection();
        ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection direction2
                = new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection(); //另一个投资方向
        if(fundFlowDirection == 1){
            //北向
            direction1.setTradeDirection(50);
            direction2.setTradeDirection(51);
        }else if(fundFlowDirection == 2){
            //南向
            direction1.setTradeDirection(5);
            direction2.setTradeDirection(15);
        }

        direction1.setTradeDate(0);
        direction2.setTradeDate(0);
        direction1.setTradeTime(0);
        direction2.setTradeTime(0);

        requestData[0] = direction1;
        requestData[1] = direction2;

        TrendTurnoverRequest.TrendTurnover_Request request = new TrendTurnoverRequest.TrendTurnover_Request();
        request.requestData = requestData;

        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolInfo(FundFlowRequestCode.TREND_TURNOVER);
        rxRequest.setContentType("application/x-protobuf-v3");
        rxRequest.setProtobufBody(request);

        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.io())
                .flatMap(new ProtoResponseMapper<>(TrendTurnoverResponse.TrendTurnover_Response.class))
                .map(this::parseTrendTurnoverResponse)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * Intraday amount request. Its parser also fills the trade date, time, status and both initial
     * amounts that the trend page draws with.
     */
    public void requestAmountTrend(Observer<ResultStatus> observer) {
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestData
                = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[2];

        //根据南北向设置沪深港通方向
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection direction1
                = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection direction2
                = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection(); //另一个投资方向
        if(fundFlowDirection == 1){
            //北向
            direction1.setTradeDirection(50);
            direction2.setTradeDirection(51);
        }else if(fundFlowDirection == 2){
            //南向
            direction1.setTradeDirection(5);
            direction2.setTradeDirection(15);
        }

        direction1.setTradeDate(0);
        direction2.setTradeDate(0);
        direction1.setTradeTime(0);
        direction2.setTradeTime(0);

        requestData[0] = direction1;
        requestData[1] = direction2;

        TrendAmountRequest.TrendAmount_Request request = new TrendAmountRequest.TrendAmount_Request();
        request.requestData = requestData;

        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolInfo(FundFlowRequestCode.TREND_AMOUNT);
        rxRequest.setContentType("application/x-protobuf-v3");
        rxRequest.setProtobufBody(request);

        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.io())
                .flatMap(new ProtoResponseMapper<>(TrendAmountResponse.TrendAmount_Response.class))
                .map(this::parseTrendAmountResponse)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }


    /**
     * Runs on the io thread. It starts from code -1 and returns that unchanged when the entry
     * array is null or does not hold exactly two entries; only after that check is the map
     * replaced and the code set to 0. If both entries report the same direction, the second put
     * overwrites the first, leaving a single key.
     */
    private ResultStatus parseTurnoverResponse(RxRequest response) {
        ResultStatus result = new ResultStatus(-1);

        HistoryTurnoverResponse.HistoryTurnover_Response historyTurnoverResponse =
                (HistoryTurnoverResponse.HistoryTurnover_Response) response.getResult();

        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover[] exchangeHistoryTurnovers = historyTurnoverResponse.responseData;
        if (exchangeHistoryTurnovers == null || exchangeHistoryTurnovers.length != 2) {
            return result;
        }

        turnoverPoints.clear();
        turnoverPoints.put(exchangeHistoryTurnovers[0].getTradeDirection(), exchangeHistoryTurnovers[0].dailyLine);
        turnoverPoints.put(exchangeHistoryTurnovers[1].getTradeDirection(), exchangeHistoryTurnovers[1].dailyLine);

        result.code = 0;
        return result;
    }

    /**
     * Same checks and replace-after-validation order as parseTurnoverResponse, applied to the
     * amount history and amountPoints.
     */
    private ResultStatus parseAmountResponse(RxRequest response) {
        ResultStatus result = new ResultStatus(-1);

        HistoryAmountResponse.HistoryAmount_Response historyAmountResponse =
                (HistoryAmountResponse.HistoryAmount_Response) response.getResult();

        HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount[] exchangeHistoryAmounts = historyAmountResponse.responseData;
        if (exchangeHistoryAmounts == null || exchangeHistoryAmounts.length != 2) {
            return result;
        }

        amountPoints.clear();
        amountPoints.put(exchangeHistoryAmounts[0].getTradeDirection(), exchangeHistoryAmounts[0].dailyLine);
        amountPoints.put(exchangeHistoryAmounts[1].getTradeDirection(), exchangeHistoryAmounts[1].dailyLine);

        result.code = 0;
        return result;
    }

    /**
     * Besides storing both trend lines, takes the status text from the first entry only; the
     * second entry's reasons are not read.
     */
    private ResultStatus parseTrendTurnoverResponse(RxRequest response) {
        ResultStatus result = new ResultStatus(-1);

        TrendTurnoverResponse.TrendTurnover_Response trendTurnoverResponse =
                (TrendTurnoverResponse.TrendTurnover_Response) response.getResult();

        TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover[] exchangeTrendTurnovers = trendTurnoverResponse.responseData;
        if (exchangeTrendTurnovers == null || exchangeTrendTurnovers.length != 2) {
            return result;
        }

        trendTurnoverPoints.clear();
        trendTurnoverPoints.put(exchangeTrendTurnovers[0].getTradeDirection(), exchangeTrendTurnovers[0].trendLine);
        trendTurnoverPoints.put(exchangeTrendTurnovers[1].getTradeDirection(), exchangeTrendTurnovers[1].trendLine);

        turnoverStatus.set(exchangeTrendTurnovers[0].getStatusReasons());

        result.code = 0;
        return result;
    }

    /**
     * Date, time, status and the status text come from the first entry. firstInitAmount and
     * secondInitAmount follow the server's entry order, not the direction keys used by
     * trendAmountPoints.
     */
    private ResultStatus parseTrendAmountResponse(RxRequest response) {
        ResultStatus result = new ResultStatus(-1);

        TrendAmountResponse.TrendAmount_Response trendAmountResponse =
                (TrendAmountResponse.TrendAmount_Response) response.getResult();

        TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount[] exchangeTrendAmounts = trendAmountResponse.responseData;
        if (exchangeTrendAmounts == null || exchangeTrendAmounts.length != 2) {
            return result;
        }

        tradeDate.set(exchangeTrendAmounts[0].getTradeDate());
        tradeTime.set(exchangeTrendAmounts[0].getTradeTime());
        tradeStatus.set(exchangeTrendAmounts[0].getTradeStatus());
        firstInitAmount = exchangeTrendAmounts[0].getInitAmount();
        secondInitAmount = exchangeTrendAmounts[1].getInitAmount();

        trendAmountPoints.clear();
        trendAmountPoints.put(exchangeTrendAmounts[0].getTradeDirection(), exchangeTrendAmounts[0].trendLine);
        trendAmountPoints.put(exchangeTrendAmounts[1].getTradeDirection(), exchangeTrendAmounts[1].trendLine);

        amountStatus.set(exchangeTrendAmounts[0].getStatusReasons());

        result.code = 0;
        return result;
    }
}
