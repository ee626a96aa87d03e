package cn.galvizo.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsKLineData;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.quote.YMGoodsPicHisParam;

import java.util.HashMap;
import java.util.Map;

import cn.galvizo.data.CDataInterface;

/**
 * History K-line view of the quote screen: the candle chart with volume, for one goods and one
 * cycle (period), a flipper page like CCurChart. It holds the candle-and-volume chart, builds its
 * own K-line request (data type 21223) and shows the reply in the chart.
 */
public class CPicHis extends CPic {

    /** Cycle names, in menu order; index 0 is the intraday chart. */
    public static final String S_CYCLENAME[] = {"分时", "日K", "周K", "月K", "1分", "5分", "15分", "30分", "60分"};
    /** Period ids sent to the quote server for each name of S_CYCLENAME (intraday is -1). */
    public static final byte S_CYCLEVALUE[] = {-1, 0, 1, 2, 104, 100, 101, 102, 103};
    /** Tracking event of each period id. */
    public static final Map<Byte, String> S_CYCLE_EVENT_VALUE = new HashMap<Byte, String>();
    /** Width of one day's candle before any zoom. */
    public static final float S_DEFAULT_WIDTH_PERDAY = 6;

    static {
        String[] events = {"kline_fs", "kline_day", "kline_week", "kline_month", "kline_1min",
                "kline_5min", "kline_15min", "kline_30min", "kline_60min"};
        for (int i = 0; i < S_CYCLEVALUE.length; i++) {
            S_CYCLE_EVENT_VALUE.put(S_CYCLEVALUE[i], events[i]);
        }
    }

    private byte period = S_CYCLEVALUE[1];
    private byte indType = 0;
    private final CTrlPichisWithVolumn chart;
    private BinaryDataRequestToolsI binaryDataRequestTools;

    public CPicHis(Context context) {
        this(context, null);
    }

    public CPicHis(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_goods = new CGoods();
        chart = new CTrlPichisWithVolumn(context);
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBinaryDataRequestTools(BinaryDataRequestToolsI tools) {
        binaryDataRequestTools = tools;
    }

    public void setOnCheckPanelVisibilityChangedListener(CTrlPichisWithVolumn.OnCheckPanelVisibilityChangedListener l) {
        chart.setOnCheckPanelVisibilityChangedListener(l);
    }

    public void setOnOverDateClickListener(CTrlPichisArea.OnOverDateClickListener l) {
        chart.setOnOverDateClickListener(l);
    }

    public void setQuoteControllerEventListener(CTrlPichisWithVolumn.QuoteControllerEventListener l) {
        chart.setOnQuoteControllerListener(l);
    }

    public void openQuoteController() {
        chart.openQuoteController();
    }

    public void closeQuoteController() {
        chart.closeQuoteController();
    }

    public byte getPeriod() {
        return period;
    }

    /** A new period drops the shown bars; the next request asks for the new period. */
    public void setPeriod(byte period) {
        if (this.period != period) {
            this.period = period;
            chart.setGoodsKLineData(new CGoodsKLineData());
            chart.invalidate();
            if (binaryDataRequestTools != null) {
                binaryDataRequestTools.requestData();
            }
        }
    }

    public void setIndType(byte indType) {
        this.indType = indType;
    }

    public void SetGoods(CGoods goods) {
        if (goods != null) {
            m_goods = goods;
            chart.setM_goods(goods);
        }
    }

    /** The K-line request for the current goods, period and indicator, or null without goods. */
    public YMDataParam prepareDataParam() {
        if (m_goods == null || m_goods.code <= 0) {
            return null;
        }
        YMGoodsPicHisParam param = new YMGoodsPicHisParam(m_goods.code);
        param.period = period;
        param.type = indType;
        return param;
    }

    /** Shows the K-line data of a reply to prepareDataParam's request. */
    public void onRequestKlineDataSuccess(Bundle data) {
        if (data == null) {
            return;
        }
        data.setClassLoader(CGoodsKLineData.class.getClassLoader());
        CGoodsKLineData kline = data.getParcelable(CDataInterface.DATA_GOODS_KLINE);
        if (kline != null) {
            chart.setGoodsKLineData(kline);
            chart.invalidate();
        }
    }
}
