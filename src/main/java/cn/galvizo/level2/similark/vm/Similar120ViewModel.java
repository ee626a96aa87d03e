/*
 * Loads a stock's 120-period similar-candle result, turns it into a table of similar stocks plus
 * trend-line data, and fetches candle data for the stock itself and for the first, expanded row.
 * requestSimilarCandles fills goodsMap and the adapter with one Goods per sample plus a trailing
 * empty Goods, converts the best, worst and mean lines into trendData, and sets the forecast
 * texts. Its subscriber then reports trendData to trendListener, refreshes the table and calls
 * requestCandles for the stock. The adapter's first bind of row 0 after each refill calls
 * requestCandles with updateItem true, which caches scaled bounds in KlineCacheOne and refreshes
 * the table again. requestSortedGoods reads goodsIds and goodsMap, so it relies on a similar-list
 * response having arrived first.
 */
package cn.galvizo.level2.similark.vm;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellSimilarHeader;
import cn.galvizo.hvscroll.cell.CellSimilarKNameId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.patterneredgedtool.mapper.GoodsResponseMapper;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.similark.cache.KlineCacheOne;
import cn.galvizo.level2.similark.callback.OnItemSelectListener;
import cn.galvizo.level2.similark.callback.OnTrendDataListener;
import cn.galvizo.level2.similark.items.SimilarBottomPaddingItem;
import cn.galvizo.level2.similark.items.SimilarRecyclerItem;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import app.ui.recycler.RecyclerItemHolder;

import data.DataUtils;
import data.Field;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;

import nano.CandleStickRequest;
import nano.CandleStickResponse;
import nano.SimilarCandleRequest;
import nano.SimilarCandleResponse;
import nano.SortedListRequest;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Similar120ViewModel extends BaseViewModel
{
	/**
	 * fields[0] becomes the fixed second column next to the names, and every later field becomes a
	 * scrollable content column, so the default array gives one content column, SIMILARKSCORE.
	 */
	public static final Field[] DEFAULT_FIELDS = {Field.PRICE, Field.SIMILARKSCORE};

	/**
	 * Every success and error handler of the three requests sets this to 64; no other value is set
	 * in this class.
	 */
	public ObservableIntX loadState = new ObservableIntX();
	public ObservableField<SimilarTableAdapter> adapterLiveData = new ObservableField<>();
	public ObservableField<ArrayList<CellSpec>> itemsLiveData = new ObservableField<>();
	public ObservableField<ArrayList<CellSpec>> headerLiveData = new ObservableField<>();
	public ObservableField<ArrayList<CellSpec>> nameColumnLiveData = new ObservableField<>();
	public ObservableField<ArrayList<CellSpec>> contentLiveData = new ObservableField<>();
	private String title = "相似股";//头列标题
	public Field[] fields = DEFAULT_FIELDS;//表格字段数组
	public int goodsId;//个股id
	public int[] goodsIds;//相似个股id的数组
	/**
	 * Keyed by goods id and rebuilt on each non-empty similar response; it is handed to
	 * GoodsResponseMapper in requestSortedGoods.
	 */
	private SparseArray<Goods> goodsMap = new SparseArray<>();
	/**
	 * Static, so it is shared by every instance; each similar response resets it to 120 and adds
	 * predictDays, e.g. 20 days gives 140, which is the candle count for the expanded row and the
	 * value passed to setVal.
	 */
	public static int period = 120;//周期数
	public int predictDays = 20;//预测天数
	public int selectedIndex;
	private OnTrendDataListener trendListener;
	private OnItemSelectListener itemClickListener;
	/**
	 * requestSortedGoods sends a literal limit of 15, the same number.
	 */
	public final int pageSize = 15;
	private SimilarTrendencyData trendData;
	/**
	 * Zero means the stock's own candles are not requested after the similar list arrives.
	 */
	public int lastDate;//最后日期，用作本股K线请求的起始位置
	public ObservableField<String> fallText = new ObservableField<>();
	public ObservableField<String> rangeText = new ObservableField<>();
	public ObservableField<String> riseLevelText = new ObservableField<>();
	public ObservableField<String> minReturnText = new ObservableField<>();
	public ObservableField<String> maxReturnText = new ObservableField<>();
	public final String maskPercent = "****%";
	public final String maskValue = "****";
	/**
	 * Set from outside this class; requestCandles uses maxScale only when above 1 and minScale
	 * only when strictly between 0 and 1, treating any other value as 1.
	 */
	public float minScale;
	public float maxScale;
	/**
	 * Set true after each list refill and cleared on the first bind of row 0, so that row's
	 * candles are requested once per list rather than on every rebind.
	 */
	private boolean shrinkPending = true;
	/**
	 * %S upper-cases its argument, which leaves a digit string such as "20" unchanged.
	 */
	private final String riseProbFormat = "后%S天上涨概率：";
	private final String rangeForecastFormat = "后%S天区间预测：";
	public ObservableField<String> riseProbLabel = new ObservableField<>();
	public ObservableField<String> rangeForecastLabel = new ObservableField<>();
	/**
	 * These defaults hold until a response recolours them from the sign of the predicted returns
	 * via ColorUtils.getColorByZD.
	 */
	public ObservableIntX minReturnColor = new ObservableIntX(Theme.C3);
	public ObservableIntX maxReturnColor = new ObservableIntX(Theme.C1);

	public Similar120ViewModel(@NonNull Application application)
	{
		super(application);

		// init must run first: it creates the adapter that every later adapterLiveData.get() call
		// assumes is present.
		init();
		buildColumns();
	}

	private void init()
	{
		riseProbLabel.set("后*天上涨概率：");
		rangeForecastLabel.set("后*天区间预测：");

		adapterLiveData.set(new SimilarTableAdapter(getApplication()));
		goodsMap.clear();
		adapterLiveData.get().items.clear();
	}

	/**
	 * 转换k线数据为画线的格式
	 */
	private List<ColumnarAtom> convertKLines(CandleStickResponse.CandleStick_Response.CandleStick[] allDatas)
	{
		// Prices arrive as integers scaled by 10000, e.g. an open of 123400 becomes 12.34, while
		// amount, volume and shares are kept as longs; note ColumnarAtom takes close before low.
		List<ColumnarAtom> klineList = new ArrayList<>();
		for (CandleStickResponse.CandleStick_Response.CandleStick sticks : allDatas)
		{
			float open = (float) sticks.getOpen() / 10000;
			float high = (float) sticks.getHigh() / 10000;
			float close = (float) sticks.getClose() / 10000;
			float low = (float) sticks.getLow() / 10000;
			long amount = sticks.getAmount();
			long volume = sticks.getVolume();
			long shares = sticks.getShares();
			int time = sticks.getDatetime();

			ColumnarAtom atom = new ColumnarAtom(open, high, close, low, amount, volume, shares);
			atom.mTime = time;

			klineList.add(atom);
		}
		return klineList;
	}

	/**
	 * 组装字段
	 */
	private int[] buildFieldIds()
	{
		// Four ids are appended after the table fields, so the default two fields give six ids:
		// PRICE, SIMILARKSCORE, NAME, CODE, CLOSE, ZD.
		int size = fields.length + 4;
		int[] fieldIds = new int[size];

		for (int i = 0; i < fields.length; i++)
		{
			fieldIds[i] = fields[i].param;
		}
		fieldIds[fields.length] = Field.NAME.param;
		fieldIds[fields.length + 1] = Field.CODE.param;
		fieldIds[fields.length + 2] = Field.CLOSE.param;
		fieldIds[fields.length + 3] = Field.ZD.param;
		return fieldIds;//追加名称、代码、收盘价、涨跌幅字段
	}

	/**
	 * 根据上涨概率返回等级文字
	 */
	private String levelTextFor(int rise)
	{
		// Buckets of 25: 0–24 maps to label 0, 25–49 to 1, 50–74 to 2 and 75–100 to 3, e.g. 62
		// picks label 2; a value below 0 or above 100 keeps label 0.
		String levelText = SimilarKViewModel.levelLabels[0];
		if (rise >= 0 && rise < 25)
			levelText = SimilarKViewModel.levelLabels[0];
		else if (rise >= 25 && rise < 50)
			levelText = SimilarKViewModel.levelLabels[1];
		else if (rise >= 50 && rise < 75)
			levelText = SimilarKViewModel.levelLabels[2];
		else if (rise >= 75 && rise <= 100)
			levelText = SimilarKViewModel.levelLabels[3];
		return levelText;
	}

	/**
	 * 构建表格的列
	 */
	public void buildColumns()
	{
		// The sortable headers get this {-1, 1} sort loop; the name header gets none.
		int[] loop = new int[] {-1, 1};
		float screenWidth = DisplayUtil.getInstance().screenWidth();
		// Each column is a third of the screen, so the name column and fields[0] fill two thirds
		// and the content columns scroll beyond that.
		float width = screenWidth / 3;

		ArrayList<CellSpec> itemCells = new ArrayList<>();
		ArrayList<CellSpec> headCells = new ArrayList<>();
		ArrayList<CellSpec> nameCells = new ArrayList<>();
		ArrayList<CellSpec> contentCells = new ArrayList<>();

		nameCells.add(new CellSpec(null, CellSimilarKNameId.class, width));
		nameCells.add(new CellSpec(fields[0], CellText.class, width));

		itemCells.add(new CellSpec(Field.NAME, CellSimilarHeader.class, width, new Object[] {new CellSimilarHeader.SortParam(title, false)}));
		itemCells.add(new CellSpec(fields[0], CellSimilarHeader.class, width, new Object[] {new CellSimilarHeader.SortParam(fields[0].name, false).setSortLoop(loop)}));

		// Starts at 1 because fields[0] already sits in the fixed columns; a header shows the
		// field's alias when it is non-empty, otherwise its name.
		for (int i = 1; i < fields.length; i++)
		{
			contentCells.add(new CellSpec(fields[i], CellText.class, width));
			String name = fields[i].name;
			if (!TextUtils.isEmpty(fields[i].alias))
			{
				name = fields[i].alias;
			}
			headCells.add(new CellSpec(fields[i], CellSimilarHeader.class, width, new Object[] {new CellSimilarHeader.SortParam(name, false).setSortLoop(loop)}));
		}

		itemsLiveData.set(itemCells);
		headerLiveData.set(headCells);
		nameColumnLiveData.set(nameCells);
		contentLiveData.set(contentCells);
	}

	/**
	 * 请求相似股
	 */
	/**
	 * Asks for the similar list again, as the page does when it is shown or pulled down.
	 */
	public void reload()
	{
		requestSimilarCandles();
	}

	public void requestSimilarCandles()
	{
		// goodsId must be set to a positive id before calling, otherwise nothing is requested.
		if (goodsId <= 0)
		{
			return;
		}

		SimilarCandleRequest.SimilarCandle_Request requestData = new SimilarCandleRequest.SimilarCandle_Request();
		requestData.setGoodsId(goodsId);//个股id
		requestData.setGoodsPeriod(120);//周期120

		RxRequest<SimilarCandleResponse.SimilarCandle_Response> request = new RxRequest<>();
		request.setProtocolInfo(new ProtocolInfo("candle", "5700"));
		request.setProtobufBody(requestData);
		request.setContentType("application/x-protobuf-v3");

		// The second flatMap runs on the main thread, where the adapter items are read.
		Observable<Integer> observable = requestBusiness(request)
				.observeOn(Schedulers.computation())
				.flatMap(new ProtoResponseMapper<SimilarCandleResponse.SimilarCandle_Response>(SimilarCandleResponse.SimilarCandle_Response.class))
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new Func1<RxRequest<SimilarCandleResponse.SimilarCandle_Response>, Observable<Integer>>()
				{
					@Override
					public Observable<Integer> call(RxRequest<SimilarCandleResponse.SimilarCandle_Response> res)
					{
						// Reset before predictDays is added at the end, so repeated responses do
						// not pile up, e.g. 120+20 rather than 120+20+20.
						period = 120;
						SimilarCandleResponse.SimilarCandle_Response data = res.getResult();
						SimilarCandleResponse.SimilarCandle_Response.SimilarDetail detail = data.output;//相似股详情
						int lastDay = detail.getLastDate();
						lastDate = lastDay;
						SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample[] sample = detail.similarList;//相似股样本，包括相似股库的股票的id，代码，名称，相似分等
						// With no samples the previous rows and goodsMap stay as they were, while
						// the trend data and texts below are still replaced.
						if (!ArrayUtils.isEmptyObjectArray(sample))//相似股存在
						{
							goodsMap.clear();
							adapterLiveData.get().items.clear();
							// goodsIds keeps the same order as the adapter rows, which
							// requestSortedGoods relies on when it pages by position.
							goodsIds = new int[sample.length];
							for (int i = 0; i < sample.length; i++)
							{
								SimilarCandleResponse.SimilarCandle_Response.SimilarDetail.CompareSample s = sample[i];
								final int id = s.getId();//相似股库的股票id
								final String code = s.getCode();//相似股库的股票code
								final String goodsName = s.getName();//相似股库的股票名称
								final int exchange = s.getExchange();//相似股库的股票exchange
								final long category = s.getCategory();//相似股库的股票category
								final int session = s.getSession();//相似股库的股票session
								final int score = s.getScore();//相似股与自己的相似分
								final int date = s.getDate();//日期

								Goods goods = new Goods(id, goodsName);
								goods.setExchange(exchange);
								goods.setCategory(category);
								//默认展开第一个相似股
								if (i == 0)
								{
									goods.setValue(Field.SIMILARKSHRINKFLAG.param, "true");
								}
								else
								{
									goods.setValue(Field.SIMILARKSHRINKFLAG.param, "false");
								}

								goods.setValue(Field.CODE.param, code);
								goods.setValue(Field.SIMILARKSCORE.param, String.valueOf(score));
								// Stored as text; onBindViewHolder parses it back as the begin
								// position for the expanded row's candles.
								goods.setValue(Field.SIMILARKLASTDAY.param, String.valueOf(date));

								goodsIds[i] = id;
								goodsMap.put(id, goods);
								adapterLiveData.get().items.add(goods);
							}

							// Re-arms the one-time candle request for row 0 on the next bind.
							shrinkPending = true;

							Goods empty = new Goods();
							// getItemViewType maps the last position to the bottom padding layout,
							// so the adapter holds sample.length + 1 items.
							adapterLiveData.get().items.add(empty);//末尾的空数据对应底部占位项
						}

						// The last character is dropped when the text is longer than one
						// character, and the rest must parse as a float or Float.valueOf throws
						// into onError; for example "62.5%" would become 62.5, be cast to 62 and
						// pick label 2.
						String risePro = DataUtils.formatZDF(detail.getRiseProbability());
						if (risePro.length() > 1)//去掉末尾的%
						{
							risePro = risePro.substring(0, risePro.length() - 1);
						}
						float rise = Float.valueOf(TextUtils.isEmpty(risePro) ? "0" : risePro);//上涨概率
						String label = levelTextFor((int) rise);
						riseLevelText.set(label);

						float fall = detail.getFallProbability();
						int prediF = detail.getMaxReturn();//预测最大收益率
						maxReturnText.set(DataUtils.formatZDF(prediF));
						int minReturn = detail.getMinReturn();//预测最小收益率
						minReturnText.set(DataUtils.formatZDF(minReturn));
						//更改收益率颜色
						minReturnColor.set(ColorUtils.getColorByZD(minReturn));
						maxReturnColor.set(ColorUtils.getColorByZD(prediF));

						// Line values are in units of 1/10000, e.g. 1500 becomes 0.15 after the
						// conversion below.
						int[] returnBest = detail.bestLine;//最佳走势线
						int[] returnWorst = detail.worstLine;//最差走势线
						int[] returnMid = detail.meanLine;//平均走势线

						float[] returnBestF = null;
						float[] returnWorstF = null;
						float[] returnMidF = null;

						// A null or empty line leaves its float array null, which the
						// isEmptyFloatArray checks below skip, so that trend list stays empty.
						if (!ArrayUtils.isEmptyIntArray(returnBest))
						{
							returnBestF = new float[returnBest.length];
						}
						if (!ArrayUtils.isEmptyIntArray(returnWorst))
						{
							returnWorstF = new float[returnWorst.length];
						}
						if (!ArrayUtils.isEmptyIntArray(returnMid))
						{
							returnMidF = new float[returnMid.length];
						}

						if (!ArrayUtils.isEmptyIntArray(returnBest))
						{
							for (int i = 0; i < returnBest.length; i++)
							{
								returnBestF[i] = (float) returnBest[i] / 10000;
							}
						}

						if (!ArrayUtils.isEmptyIntArray(returnWorst))
						{
							for (int i = 0; i < returnWorst.length; i++)
							{
								returnWorstF[i] = (float) returnWorst[i] / 10000;
							}
						}

						if (!ArrayUtils.isEmptyIntArray(returnMid))
						{
							for (int i = 0; i < returnMid.length; i++)
							{
								returnMidF[i] = (float) returnMid[i] / 10000;
							}
						}

						// A fresh object per response: listMaRises gets the best line,
						// listMaAscents the worst and listMaTotals the mean.
						trendData = new SimilarTrendencyData();
						trendData.listMaRises.clear();
						trendData.listMaAscents.clear();
						trendData.listMaTotals.clear();

						//走势图的画线数据
						if (!ArrayUtils.isEmptyFloatArray(returnBestF))
						{
							for (int i = 0; i < returnBestF.length; i++)
							{
								trendData.listMaRises.add(returnBestF[i]);
							}
						}

						if (!ArrayUtils.isEmptyFloatArray(returnWorstF))
						{
							for (int i = 0; i < returnWorstF.length; i++)
							{
								trendData.listMaAscents.add(returnWorstF[i]);
							}
						}

						if (!ArrayUtils.isEmptyFloatArray(returnMidF))
						{
							for (int i = 0; i < returnMidF.length; i++)
							{
								trendData.listMaTotals.add(returnMidF[i]);
							}
						}

						final int totalNum = detail.getTotalSize();
						int days = detail.getPredictDays();//预测天数
						predictDays = days;
						period = days + period;//周期数加上预测天数

						String newText = String.format(riseProbFormat, String.valueOf(days));
						String rangeText = String.format(rangeForecastFormat, String.valueOf(days));

						riseProbLabel.set(newText);
						rangeForecastLabel.set(rangeText);

						// Emits the stock's own id, which onNext passes to the listener and to the
						// stock's candle request.
						return Observable.just(goodsId);
					}
				});

		compose(observable.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<Integer>()
				{
					@Override
					public void onError(Throwable t)
					{
						super.onError(t);
						loadState.set(64);
					}

					@Override
					public void onNext(Integer i)
					{
						// Order matters: the listener gets trendData first, the table refresh then
						// binds row 0 and starts its candle request, and only then are the stock's
						// own candles requested, whose completion calls the listener again.
						loadState.set(64);
						if (trendListener != null)
						{
							trendListener.onTrendResult(i, trendData, true);
						}

						adapterLiveData.get().notifyDataSetChanged();

						if (lastDate != 0)//请求本股的k线
						{
							// Fetches 120 candles for the stock itself starting at lastDate;
							// updateItem false routes the result to the listener rather than the
							// table.
							requestCandles(i, false, 120, lastDate);
						}

						// The texts were already set in the flatMap, so without this permission
						// they are overwritten here with the masks.
						if (!Auth.checkPermission("xiangsikeixian"))
						{
							riseLevelText.set(maskValue);
							minReturnText.set(maskPercent);
							maxReturnText.set(maskPercent);
						}
					}
				}));
	}

	/**
	 * 请求k线数据
	 */
	public void requestCandles(int goodsId, final boolean updateItem, final int fetchRealTmpLines, final int lastDate)
	{
		if (goodsId <= 0)
		{
			return;
		}
		// A final copy so the inner callbacks can use the id.
		final int curId = goodsId;

		CandleStickRequest.CandleStick_Request requestData = new CandleStickRequest.CandleStick_Request();
		requestData.setGoodsId(goodsId);
		// The candle period comes from KlineCacheOne, not from this class.
		requestData.setDataPeriod(KlineCacheOne.getPeriod().id);
		requestData.setBeginPosition(lastDate);
		requestData.setLimitSize(fetchRealTmpLines);

		RxRequest<CandleStickResponse.CandleStick_Response> request = new RxRequest<>();
		request.setProtocolId("2400");
		request.setProtobufBody(requestData);
		request.setContentType("application/x-protobuf-v3");

		Observable<Integer> observable = requestBusiness(request)
				.observeOn(Schedulers.computation())
				.flatMap(new ProtoResponseMapper<CandleStickResponse.CandleStick_Response>(CandleStickResponse.CandleStick_Response.class))
				.observeOn(Schedulers.immediate())
				.flatMap(new Func1<RxRequest<CandleStickResponse.CandleStick_Response>, Observable<Integer>>()
				{
					@Override
					public Observable<Integer> call(RxRequest<CandleStickResponse.CandleStick_Response> res)
					{
						CandleStickResponse.CandleStick_Response data = res.getResult();
						List<ColumnarAtom> kLines = convertKLines(data.kLines);

						SimilarKData kData = new SimilarKData();
						kData.klineList.addAll(kLines);

						// Bounds are computed only for the expanded row and only with the
						// permission; otherwise kData keeps the bounds SimilarKData starts with.
						if (updateItem && Auth.checkPermission("xiangsikeixian"))
						{
							float minValue = Float.MAX_VALUE;
							float maxValue = Float.MIN_VALUE;

							for (int i = 0; i < kLines.size(); i++)
							{
								float min = kLines.get(i).mLow;
								float max = kLines.get(i).mHigh;

								if (minValue > min)
									minValue = min;
								if (maxValue < max)
									maxValue = max;
							}

							// Example: maxScale 1.2 and a highest high of 10 give max 12, minScale
							// 0.8 and a lowest low of 8 give min 6.4; maxScale 0.9 leaves the high
							// unscaled.
							float topViewScale = maxScale > 1 ? maxScale : 1;//上方缩放比例
							float bottomViewScale = minScale < 1 && minScale != 0 ? minScale : 1;//下方缩放比例

							kData.max = maxValue * topViewScale;
							kData.min = minValue * bottomViewScale;
						}

						// Stored under the goods id before onNext runs, so the listener call or
						// table refresh that follows finds the new data.
						KlineCacheOne.putKData(curId, kData);

						return Observable.just(curId);
					}
				});
		compose(observable.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<Integer>()
				{
					@Override
					public void onError(Throwable t)
					{
						super.onError(t);
						loadState.set(64);
					}

					@Override
					public void onNext(Integer integer)
					{
						loadState.set(64);

						// updateItem false marks the stock's own candles, which go to the trend
						// listener; true marks a table row, which only needs a redraw.
						if (!updateItem)
						{
							if (trendListener != null)
							{
								trendListener.onTrendResult(integer, trendData, true);
							}
						}
						else
						{
							adapterLiveData.get().notifyDataSetChanged();
						}
					}
				}));
	}

	/**
	 * 请求相似股列表的行情字段数据
	 */
	public void requestSortedGoods(final int beginPosition)
	{
		// goodsIds must already hold the similar ids from requestSimilarCandles, and the mapper is
		// given goodsMap from that same response.
		SortedListRequest.SortedList_Request requestData = new SortedListRequest.SortedList_Request();
		SortedListRequest.SortedList_Request.GoodsList goodsList = new SortedListRequest.SortedList_Request.GoodsList();
		goodsList.goodsId = goodsIds;//相似股的个股id

		requestData.setCustom(goodsList);
		// Together with the limit of 15 this asks for one page starting at the given row index.
		requestData.setBeginPosition(beginPosition);//起始位置
		requestData.fieldsId = buildFieldIds();//自定义字段数组id

		requestData.setLimitSize(15);

		RxRequest<List<Goods>> request = new RxRequest<>();
		request.setProtocolId("2100");
		request.setProtobufBody(requestData);
		request.setContentType("application/x-protobuf-v3");

		Observable<List<Goods>> observable = requestBusiness(request)
				.observeOn(Schedulers.computation())
				.flatMap(new GoodsResponseMapper(goodsMap));

		compose(observable.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<List<Goods>>()
				{
					@Override
					public void onError(Throwable t)
					{
						super.onError(t);
						loadState.set(64);
					}

					@Override
					public void onNext(List<Goods> list)
					{
						loadState.set(64);
						// Results are written back by position and only inside the current list;
						// e.g. with 20 similar rows, beginPosition 15 can replace rows 15 to 19,
						// and any result past the end is dropped.
						final int size = adapterLiveData.get().items.size();

						for (int i = 0; i < list.size(); i++)
						{
							if (beginPosition + i < size)
							{
								adapterLiveData.get().items.set(beginPosition + i, list.get(i));
							}
						}

						adapterLiveData.get().notifyDataSetChanged();
					}
				}));
	}

	/**
	 * 相似股表格的适配器，包括表格内item的点击事件处理
	 */
	public class SimilarTableAdapter extends GoodRecyclerAdapter
	{
		public SimilarTableAdapter(Context context)
		{
			super(context);
		}

		@Override
		protected void registerTypes(SparseArray<Class> types, SparseArray<Object[]> args)
		{
			// Two view types keyed by layout id: stock rows get getScrollInfos() as their extra
			// argument, the padding row gets null.
			types.put(R.layout.similar_table_view_item, SimilarRecyclerItem.class);
			args.put(R.layout.similar_table_view_item, new Object[] {getScrollInfos()});
			types.put(R.layout.similarbottomitem, SimilarBottomPaddingItem.class);
			args.put(R.layout.similarbottomitem, new Object[] {null});
		}

		@Override
		public void onBindViewHolder(final RecyclerItemHolder holder, final int position)
		{
			// Guards against a bind for a position the item list no longer holds.
			if (items.size() <= position)
			{
				return;
			}

			Goods item = (Goods) items.get(position);
			// Only the first bind of row 0 after a refill forces it expanded and requests its
			// candles, sized by the static period.
			if (shrinkPending && position == 0)
			{
				shrinkPending = false;
				item.setValue(Field.SIMILARKSHRINKFLAG.param, "true");
				String lastDay = item.getValue(Field.SIMILARKLASTDAY.param);
				// Only a digit-only last day is parsed, so a missing or malformed value skips the
				// request instead of throwing.
				if (!TextUtils.isEmpty(lastDay) && TextUtils.isDigitsOnly(lastDay))
				{
					requestCandles(item.getGoodsId(), true, period, Integer.valueOf(lastDay));
				}
			}

			holder.bindData(items.get(position), position);

			// Only rows flagged "true" get the chart values: period, 3 and predictDays.
			if (holder instanceof SimilarRecyclerItem && "true".equals(item.getValue(Field.SIMILARKSHRINKFLAG.param)))
			{
				((SimilarRecyclerItem) holder).setVal(item, period, 3, predictDays);
			}

			// The trailing padding row gets no click listener.
			if (position == items.size() - 1)
			{
				return;
			}

			// Set on every bind so the captured position matches the row currently shown in this
			// holder.
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (itemClickListener != null)
					{
						itemClickListener.onItemSelected(position, holder);
					}
				}
			});
		}

		@Override
		public int getItemViewType(int position)
		{
			// The last position is always the padding row; every other position is a stock row.
			if (position == items.size() - 1)
			{
				return R.layout.similarbottomitem;
			}
			return R.layout.similar_table_view_item;
		}
	}

	public void setItemClickListener(OnItemSelectListener listener)
	{
		itemClickListener = listener;
	}

	/**
	 * The listener may stay unset; each call site checks it for null and then skips the callback.
	 */
	public void setTrendListener(OnTrendDataListener listener)
	{
		trendListener = listener;
	}
}
