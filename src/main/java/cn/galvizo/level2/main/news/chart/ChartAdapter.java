/*
 * Adapts a list of chart entries and a shared observable title to the AxisDataSource interface, so
 * a chart widget can read count, labels, values and title by index. It keeps the list by
 * reference, so entries added to that list later still show up in every getter.
 */
package cn.galvizo.level2.main.news.chart;

import android.databinding.ObservableField;

import cn.galvizo.level2.main.news.pojo.YjlrlcTopest;
import cn.galvizo.level2.widget.AxisDataSource;

import java.util.List;

public class ChartAdapter extends AxisDataSource
{
	private List<YjlrlcTopest.ChartInfo> chartInfos = null;
	private ObservableField<String> title = null;

	public  ChartAdapter(ObservableField<String> title,List<YjlrlcTopest.ChartInfo> chartInfos)
	{
		this.chartInfos = chartInfos;
		this.title = title;
	}

	@Override
	public float getBaseValue()
	{
		// largest absolute value among all entries
		float baseValue = 0;
		// Starts at zero, so an empty list gives 0; with values 3, -7 and 5 the result is 7.
		for (int i = 0; i < getCount(); i++)
		{
			float value = Math.abs(getValueAt(i));
			if (baseValue < value)
			{
				baseValue = value;
			}
		}
		return baseValue;
	}
	@Override
	public int getCount()
	{
		return chartInfos.size();
	}
	@Override
	public String getLabelAt(int index)
	{
		String text = "";
		YjlrlcTopest.ChartInfo chartInfo = chartInfos.get(index);
		text = chartInfo.mName;
		return text;
	}
	@Override
	public String getTitle()
	{
		return title.get();
	}
	@Override
	public float getValueAt(int index)
	{
		return chartInfos.get(index).mValue;
	}
}
