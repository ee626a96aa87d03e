/*
 * Collects chart settings through chained setters, then build() turns the kline list of the stored
 * SimilarKData into candles on one CandleSeries and appends that series to charts. The setters
 * must run before build(), because build copies periodLimit and adjust into the new series. With
 * no data set, build returns at once and adds nothing. Each build call with data appends another
 * series.
 */
package cn.galvizo.level2.similark.cache;

import android.content.Context;

import chart.render.CandleSeries;
import chart.render.ChartRenderer;

import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.Theme;

import data.ChartPeriod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ChartLists的链式构造
 */
public class ChartBuilder {

	public CandleSeries chart;
	public  List<ChartRenderer> charts = new ArrayList<>();
	private boolean showAll;
	private Context context;
	private int periodLimit;
	private boolean adjust;
	private SimilarKData kData;
	/**
	 * Maps a candle time, written as its decimal string, to a note type; build() gives -1 to any
	 * time with no entry here.
	 */
	HashMap<String,Integer> timeIndex=new HashMap();

	public ChartBuilder(Context context) {
		this.context = context;
	}

	public ChartBuilder build() {
		if(kData==null){
			return this;
		}
		int[] colors = {Theme.C14,Theme.C14, Theme.C11,  Theme.C11, Theme.C15,  Theme.C15};

		chart=new CandleSeries(context);
		chart.setColors(colors);
		CandleSeries candleSeries=new CandleSeries(context);

		chart.setRangeKey("kprice");
		// The adjust flag turns markers on or off, and periodLimit becomes the series offset, for
		// example 10 for a weekly period without the cpx permission.
		chart.showMarkers=adjust;
		chart.offset = periodLimit;
		charts.add(chart);

		List<ColumnarAtom> list = kData.klineList;
		if(list!=null&&list.size()>0){
			for (int i = 0; i < kData.klineList.size(); i++) {
				ColumnarAtom qc = kData.klineList.get(i);

				CandleSeries.Candle kCandle = new CandleSeries.Candle();
				kCandle.high = qc.mHigh;
				kCandle.open = qc.mOpen;
				kCandle.low = qc.mLow;
				kCandle.close = qc.mClose;
				kCandle.signal = qc.mBSFlag;
				kCandle.period = qc.mTime;
				Integer type=timeIndex.get(""+qc.mTime);
				kCandle.noteType=type==null?-1:type;
				chart.items.add(kCandle);
				candleSeries.items.add(kCandle);
			}
		}

		return this;
	}

	public ChartBuilder setData(SimilarKData kData) {
		this.kData = kData;
		return this;
	}

	/**
	 * A null period leaves the previous limit as it was. With the cpx permission the limit is -1.
	 * Otherwise it steps by period id: above the month id gives 3, equal to it gives 6, from the
	 * week id up to below the month id gives 10, and anything lower gives 20.
	 */
	public ChartBuilder setPeriod(ChartPeriod period) {
		if (period == null) return this;

		if (Auth.checkPermission("cpx")) {
			periodLimit = -1;
		} else {
			if (period.id > ChartPeriod.Kline_month.id) {
				periodLimit = 3;
			} else if (period.id >= ChartPeriod.Kline_month.id) {
				periodLimit = 6;
			} else if (period.id >= ChartPeriod.Kline_week.id) {
				periodLimit = 10;
			} else {
				periodLimit = 20;
			}
		}
		return this;
	}

	public ChartBuilder setAdjust(boolean useAdj) {
		adjust = useAdj;
		return this;
	}

	public ChartBuilder setShowAll(boolean showAll) {
		this.showAll = showAll;
		return this;
	}

}
