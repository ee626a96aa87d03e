/*
 * Adapts a list of fund-flow items to the AxisDataSource used by a bar chart. Count, labels and
 * values are read straight from the list on each call, and the title is read from the
 * ObservableField each time. The list is kept by reference, so later changes to it show up in the
 * next read.
 */
package cn.galvizo.level2.quote.zj;

import android.databinding.ObservableField;

import cn.galvizo.level2.quote.vm.ZjViewModel;
import cn.galvizo.level2.widget.AxisDataSource;

import java.util.List;

/**
 * 资金条形图标的数据源
 */
public class ZjBarData extends AxisDataSource
{
	private List<ZjViewModel.FlowItem> items = null;
	private ObservableField<String> title = null;

	public ZjBarData(ObservableField<String> title, List<ZjViewModel.FlowItem> data)
	{
		this.items = data;
		this.title = title;
	}

	@Override
	public int getCount()
	{
		// Throws if the data list passed in was null.
		return items.size();
	}

	@Override
	public float getBaseValue()
	{
		// Finds the largest absolute value so positive and negative bars share one scale. Values
		// 3, -5 and 2 give 5; an empty list gives 0.
		float max = 0;
		for (int i = 0; i < getCount(); i++)
		{
			float val = Math.abs(getValueAt(i));
			if (max < val)
			{
				max = val;
			}
		}
		return max;
	}

	@Override
	public String getLabelAt(int index)
	{
		return items.get(index).name;
	}

	@Override
	public String getTitle()
	{
		return title.get();
	}

	@Override
	public float getValueAt(int dataIndex)
	{
		return items.get(dataIndex).value;
	}
}
