/*
 * Holds chart rows and an observable adapter over them. init builds a ChartAdapter over the row
 * list and the title field, seeds six placeholder rows and then publishes the adapter.
 */
package cn.galvizo.level2.main.news.pojo;

import android.databinding.ObservableField;

import cn.galvizo.level2.main.news.chart.ChartAdapter;

import java.util.ArrayList;
import java.util.List;

public class YjlrlcTopest
{
    public class ChartInfo
    {
        public ChartInfo(String name,long value)
        {
            mName = name;
            mValue = value;
        }
        public String mName = "";
        /**
         * The constructor takes a long, but the value is stored as a float.
         */
        public float mValue = 0L;
    }

    public List<ChartInfo> mChartBKInfos = new ArrayList<ChartInfo>();
    public ObservableField<ChartAdapter> yjChartAdapterObservableField = new ObservableField<ChartAdapter>();
    public ObservableField<String> title = new ObservableField<String>("");


    public void init() {
        // The adapter is created before the rows are added. Because it shares the same list, it
        // still sees all six rows. Calling init again appends six more rows and sets a new
        // adapter.
        ChartAdapter chartAdapter = new ChartAdapter(title,mChartBKInfos);

        mChartBKInfos.add(new ChartInfo("----",0L));
        mChartBKInfos.add(new ChartInfo("----",0));
        mChartBKInfos.add(new ChartInfo("----",0));
        mChartBKInfos.add(new ChartInfo("----",0));
        mChartBKInfos.add(new ChartInfo("----",0));
        mChartBKInfos.add(new ChartInfo("----",0));

        yjChartAdapterObservableField.set(chartAdapter);
    }
}
