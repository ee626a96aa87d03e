/*
 * Loads two-direction fund flow series for one flow type and keeps them for the chart pages. Each
 * load method builds a two-entry protobuf request whose trade directions depend on flowType, and
 * posts it through requestBusiness. The reply is parsed on the io scheduler and passed to a
 * matching handle method, which replaces one of four maps keyed by trade direction; the trend
 * amount handler also sets the shared trade observables. After a 300 ms delay the RequestResult
 * reaches the subscriber on the main thread. setFlowType only affects loads started after it, and
 * data already loaded stays until the next successful load of that kind.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.app.Application;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.NetSubscriber;
import cn.galvizo.sky.libs.network.RequestBody;
import cn.galvizo.sky.libs.network.RequestResult;
import cn.galvizo.sky.libs.network.RxException;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import parser.ProtoResponseParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nano.BaseResponse;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HGTFundFlowViewPagerVM extends BaseViewModel {
	// 1: trade directions 50/51, 2: trade directions 5/15
	private int flowType = 1;
	public HgtFundFlowData dataHolder;

	public ObservableField<String> turnoverStatusReason;
	public ObservableField<String> amountStatusReason;

	public ObservableLong updateTime;
	/**
	 * tradeDate, tradeTime and tradeStatus are copied from the first response entry, and only by
	 * handleTrendAmount; they read 0 until a trend amount load succeeds.
	 */
	public ObservableInt tradeDate;
	public ObservableInt tradeTime;
	public ObservableInt tradeStatus;
	/**
	 * Both start amounts follow the order of entries in the trend amount reply, not a trade
	 * direction, so they pair with responseData[0] and responseData[1] rather than with a map key.
	 */
	public long initAmountFirst;    //起点金额第一条线
	public long initAmountSecond;    //起点金额第二条线

	//历史成交金额
	public Map<Integer, HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[]> historyTurnoverLines =
			new HashMap<>(2);

	//历史成交额
	public Map<Integer, HistoryAmountResponse.HistoryAmount_Response.ExchangeHistoryAmount.DailyPoint[]> historyAmountLines = new HashMap<>(2);

	// 成交金额
	public Map<Integer, TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[]> trendTurnoverLines =
			new HashMap<>(2);

	// 成交额
	public Map<Integer, TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[]> trendAmountLines = new HashMap<>(2);

	/**
	 * initFields runs here so every observable is non-null before a binding or a handler reads it.
	 */
	public HGTFundFlowViewPagerVM(@NonNull Application application) {
		super(application);
		initFields();
	}

	/**
	 * Returns code 0 only when the reply holds exactly two entries; any other count, including a
	 * null array, returns -1 and leaves the previous lines in place. A -1 result arrives through
	 * onNext, not onError, so the subscriber has to check the code. Clearing first drops keys left
	 * by an earlier flow type; if both entries carry the same direction, the second overwrites the
	 * first and the map ends with one key.
	 */
	private RequestResult handleHistoryTurnover(RequestBody response) {
		RequestResult result = new RequestResult(-1);

		// The cast holds because loadHistoryTurnover builds its ProtoResponseParser with this
		// response class.
		HistoryTurnoverResponse.HistoryTurnover_Response body = (HistoryTurnoverResponse.HistoryTurnover_Response) response.getResponse();

		if (body.responseData != null && body.responseData.length == 2) {
			historyTurnoverLines.clear();
			historyTurnoverLines.put(body.responseData[0].getTradeDirection(), body.responseData[0].dailyLine);
			historyTurnoverLines.put(body.responseData[1].getTradeDirection(), body.responseData[1].dailyLine);
			result.code = 0;
		}
		return result;
	}

	/**
	 * Same two-entry rule as handleHistoryTurnover, but it takes the body already decoded by
	 * loadHistoryAmount's own parsing step instead of a RequestBody.
	 */
	private RequestResult handleHistoryAmount(HistoryAmountResponse.HistoryAmount_Response body) {
		RequestResult result = new RequestResult(-1);

		if (body.responseData != null && body.responseData.length == 2) {
			historyAmountLines.clear();
			historyAmountLines.put(body.responseData[0].getTradeDirection(), body.responseData[0].dailyLine);
			historyAmountLines.put(body.responseData[1].getTradeDirection(), body.responseData[1].dailyLine);
			result.code = 0;
		}
		return result;
	}

	private RequestResult handleTrendTurnover(RequestBody response) {
		RequestResult result = new RequestResult(-1);

		TrendTurnoverResponse.TrendTurnover_Response body = (TrendTurnoverResponse.TrendTurnover_Response) response.getResponse();

		if (body.responseData != null && body.responseData.length == 2) {
			trendTurnoverLines.clear();
			trendTurnoverLines.put(body.responseData[0].getTradeDirection(), body.responseData[0].trendLine);
			trendTurnoverLines.put(body.responseData[1].getTradeDirection(), body.responseData[1].trendLine);

			// Only the first entry's status reasons are used; the second direction's reasons are
			// not read.
			turnoverStatusReason.d(body.responseData[0].getStatusReasons());

			result.code = 0;
		}
		return result;
	}

	/**
	 * On a two-entry reply it copies the trade date, time and status from the first entry, takes
	 * the start amounts from both entries, replaces the trend lines and passes on the first
	 * entry's status reasons, then returns 0. Any other reply changes nothing and returns -1.
	 * These writes run on the io scheduler thread, before the delay and the switch to the main
	 * thread.
	 */
	private RequestResult handleTrendAmount(TrendAmountResponse.TrendAmount_Response body) {
		RequestResult result = new RequestResult(-1);

		if (body.responseData != null && body.responseData.length == 2) {

			tradeDate.set(body.responseData[0].getTradeDate());
			tradeTime.set(body.responseData[0].getTradeTime());
			tradeStatus.set(body.responseData[0].getTradeStatus());
			initAmountFirst = body.responseData[0].getInitAmount();
			initAmountSecond = body.responseData[1].getInitAmount();

			trendAmountLines.clear();
			trendAmountLines.put(body.responseData[0].getTradeDirection(), body.responseData[0].trendLine);
			trendAmountLines.put(body.responseData[1].getTradeDirection(), body.responseData[1].trendLine);

			amountStatusReason.d(body.responseData[0].getStatusReasons());
			result.code = 0;
		}
		return result;
	}

	public int getFlowType() {
		return flowType;
	}

	/**
	 * Creates new observable objects instead of setting values on the existing ones, so anything
	 * holding the previous instances keeps them. The four line maps and flowType are not reset
	 * here.
	 */
	public void initFields() {
		dataHolder = new HgtFundFlowData();
		turnoverStatusReason = new ObservableField<>("");
		amountStatusReason = new ObservableField<>("");
		updateTime = new ObservableLong(0);
		tradeDate = new ObservableInt(0);
		tradeTime = new ObservableInt(0);
		tradeStatus = new ObservableInt(0);
		initAmountFirst = 0L;
		initAmountSecond = 0L;
	}

	/**
	 * flowType 1 requests directions 50 and 51, and 2 requests 5 and 15; any other value leaves
	 * setTradeDirection uncalled on both entries. Date and time are sent as 0 in every request
	 * built in this class.
	 */
	public void loadHistoryTurnover(NetSubscriber<RequestResult> subscriber) {
		ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection exchangeTradeDirection1 =
				new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection();
		ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection exchangeTradeDirection2 =
				new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection();

		if (flowType == 1) {
			exchangeTradeDirection1.setTradeDirection(50);
			exchangeTradeDirection2.setTradeDirection(51);
		} else if (flowType == 2) {
			exchangeTradeDirection1.setTradeDirection(5);
			exchangeTradeDirection2.setTradeDirection(15);
		}

		exchangeTradeDirection1.setTradeDate(0);
		exchangeTradeDirection2.setTradeDate(0);

		exchangeTradeDirection1.setTradeTime(0);
		exchangeTradeDirection2.setTradeTime(0);

		// The handlers key results by the direction each reply entry carries, not by the position
		// in this array.
		ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection[] requestArr = {exchangeTradeDirection1,
				exchangeTradeDirection2};

		HistoryTurnoverRequest.HistoryTurnover_Request requestBean = new HistoryTurnoverRequest.HistoryTurnover_Request();
		requestBean.requestData = requestArr;

		RequestBody body = new RequestBody<HistoryTurnoverRequest.HistoryTurnover_Request>();
		body.setUrl(ApiUrls.Hgt.HISTORY_TURNOVER);
		body.setContentType("application/x-protobuf-v3");
		body.setRequest(requestBean);

		// Parsing and handleHistoryTurnover run on the io scheduler. The 300 ms delay comes before
		// observeOn(mainThread), so the subscriber gets its result on the main thread about 300 ms
		// after the maps change.
		requestBusiness(body).observeOn(Schedulers.io())
				.flatMap(new ProtoResponseParser(HistoryTurnoverResponse.HistoryTurnover_Response.class))
				.map(response -> handleHistoryTurnover(response))
				.delay(300, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 * Builds the same two-direction request as loadHistoryTurnover with the amount request types,
	 * but decodes the reply inline instead of through ProtoResponseParser.
	 */
	public void loadHistoryAmount(NetSubscriber<RequestResult> subscriber) {
		ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchangeTradeDirection1 =
				new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
		ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchangeTradeDirection2 =
				new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();

		if (flowType == 1) {
			exchangeTradeDirection1.setTradeDirection(50);
			exchangeTradeDirection2.setTradeDirection(51);
		} else if (flowType == 2) {
			exchangeTradeDirection1.setTradeDirection(5);
			exchangeTradeDirection2.setTradeDirection(15);
		}

		exchangeTradeDirection1.setTradeDate(0);
		exchangeTradeDirection2.setTradeDate(0);

		exchangeTradeDirection1.setTradeTime(0);
		exchangeTradeDirection2.setTradeTime(0);

		ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestArr = {exchangeTradeDirection1,
				exchangeTradeDirection2};

		HistoryAmountRequest.HistoryAmount_Request requestBean = new HistoryAmountRequest.HistoryAmount_Request();
		requestBean.requestData = requestArr;

		RequestBody body = new RequestBody<HistoryAmountRequest.HistoryAmount_Request>();
		body.setUrl(ApiUrls.Hgt.HISTORY_AMOUNT);
		body.setContentType("application/x-protobuf-v3");
		body.setRequest(requestBean);

		requestBusiness(body)
				.observeOn(Schedulers.io())
				.flatMap(requestBody -> {
					try {
						BaseResponse.Base_Response response =
								BaseResponse.Base_Response.parseFrom(requestBody.getResponseBytes());

						if (response.result.getCode() != 0) {
							return Observable.error(new RxException(-1, "HGTTrendHistoryAmount flow base response code error"));
						}

						HistoryAmountResponse.HistoryAmount_Response historyAmount_response =
								HistoryAmountResponse.HistoryAmount_Response.parseFrom(response.detail.getValue());

						if (historyAmount_response == null) {
							return Observable.error(new RxException(-1,
									"HGTTrendHistoryAmount flow base response code error"));
						} else {
							return Observable.just(historyAmount_response);
						}
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
					return Observable.error(new RxException(-200001, "HGTTrendHistoryAmount flow base response error"));
				})
				.map(response -> handleHistoryAmount(response))
				.delay(300, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 * Same request and pipeline as loadHistoryTurnover, sent to the trend turnover URL and handled
	 * by handleTrendTurnover.
	 */
	public void loadTrendTurnover(NetSubscriber<RequestResult> subscriber) {
		ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection exchangeTradeDirection1 =
				new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection();
		ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection exchangeTradeDirection2 =
				new ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection();

		if (flowType == 1) {
			exchangeTradeDirection1.setTradeDirection(50);
			exchangeTradeDirection2.setTradeDirection(51);
		} else if (flowType == 2) {
			exchangeTradeDirection1.setTradeDirection(5);
			exchangeTradeDirection2.setTradeDirection(15);
		}

		exchangeTradeDirection1.setTradeDate(0);
		exchangeTradeDirection2.setTradeDate(0);

		exchangeTradeDirection1.setTradeTime(0);
		exchangeTradeDirection2.setTradeTime(0);

		ConnectTurnoverRequest.ConnectTurnover_Request.ExchangeTradeDirection[] requestArr = {exchangeTradeDirection1,
				exchangeTradeDirection2};

		TrendTurnoverRequest.TrendTurnover_Request requestBean = new TrendTurnoverRequest.TrendTurnover_Request();
		requestBean.requestData = requestArr;

		RequestBody body = new RequestBody<TrendTurnoverRequest.TrendTurnover_Request>();
		body.setUrl(ApiUrls.Hgt.TREND_TURNOVER);
		body.setContentType("application/x-protobuf-v3");
		body.setRequest(requestBean);

		requestBusiness(body).observeOn(Schedulers.io())
				.flatMap(new ProtoResponseParser(TrendTurnoverResponse.TrendTurnover_Response.class))
				.map(response -> handleTrendTurnover(response))
				.delay(300, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 * Same inline decoding as loadHistoryAmount, with TrendAmount_Response as the payload; a
	 * successful reply also updates the trade date, time, status and start amounts through
	 * handleTrendAmount.
	 */
	public void loadTrendAmount(NetSubscriber<RequestResult> subscriber) {
		ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchangeTradeDirection1 =
				new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
		ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection exchangeTradeDirection2 =
				new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();

		if (flowType == 1) {
			exchangeTradeDirection1.setTradeDirection(50);
			exchangeTradeDirection2.setTradeDirection(51);
		} else if (flowType == 2) {
			exchangeTradeDirection1.setTradeDirection(5);
			exchangeTradeDirection2.setTradeDirection(15);
		}

		exchangeTradeDirection1.setTradeDate(0);
		exchangeTradeDirection2.setTradeDate(0);

		exchangeTradeDirection1.setTradeTime(0);
		exchangeTradeDirection2.setTradeTime(0);

		ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestArr = {exchangeTradeDirection1,
				exchangeTradeDirection2};

		TrendAmountRequest.TrendAmount_Request requestBean = new TrendAmountRequest.TrendAmount_Request();
		requestBean.requestData = requestArr;

		RequestBody body = new RequestBody<TrendAmountRequest.TrendAmount_Request>();
		body.setUrl(ApiUrls.Hgt.TREND_AMOUNT);
		body.setContentType("application/x-protobuf-v3");
		body.setRequest(requestBean);

		requestBusiness(body)
				.observeOn(Schedulers.io())
				.flatMap(requestBody -> {
					try {
						BaseResponse.Base_Response response =
								BaseResponse.Base_Response.parseFrom(requestBody.getResponseBytes());

						if (response.result.getCode() != 0) {
							return Observable.error(new RxException(-1, "HGTTrendAmount flow base response code error"));
						}

						TrendAmountResponse.TrendAmount_Response nsTrendAmount_response =
								TrendAmountResponse.TrendAmount_Response.parseFrom(response.detail.getValue());

						if (nsTrendAmount_response == null) {
							return Observable.error(new RxException(-1, "HGTTrendAmount flow base response code error"));
						} else {
							return Observable.just(nsTrendAmount_response);
						}
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
					return Observable.error(new RxException(-200001, "HGTTrendAmount flow base response error"));
				})
				.map(response -> handleTrendAmount(response))
				.delay(300, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 * Read only when a load method builds its request, so it must be set before the loads it
	 * should affect.
	 */
	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}
}
