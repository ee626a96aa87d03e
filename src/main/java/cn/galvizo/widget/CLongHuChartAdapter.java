/*
 * Base data source for the buy/sell donut chart: eight slices, the first four for buy and the last
 * four for sell, plus four table rows per side with fixed titles and default colors. Subclasses
 * supply getValueAt and fill in the text for the table methods, which here only set colors.
 */
package cn.galvizo.widget;

import android.graphics.Color;

public abstract class CLongHuChartAdapter extends CChartAdapter
{
	/** 默认的数据项个数*/
	private static final int DEFAULT_DATA_COUNT = 8;
	private static final int DEFAULT_AMT_COUNT  = 4;
	/**
	 * Width of the title column in pixels; it is not scaled by density.
	 */
	private static final int DEFAULT_ITEM_TITLE_BAR_WIDTH = 100;
	private static final float DEFAULT_RADIUS = 120.0f;
	
	/**
	 * Row titles indexed by row position; there are only four, so getTotalPriceTitle needs i from
	 * 0 to 3.
	 */
	public static final String[] PRICE_TYPE_TITLE = {"特大","大单","中单","小单"};
	
	/** 默认的数据颜色 */
	public static final int[] DATA_PIE_COLOR = {
		0xFFFE4F27,
		0xFFE73C15,
		0xFFCD3513,
		0xFFA72B0F,
		0xFF188531,
		0xFF1D9F3A,
		0xFF21B643,
		0xFF29DE51
	};
	
	public int getItemTitleBarWidth() {
		return DEFAULT_ITEM_TITLE_BAR_WIDTH;
	}
	
	
	/**
	 * 返回此环数据内容的一个数据相对于整个数据内容的百分比
	 */
	public abstract float getValueAt(int index);
	
	/**
	 * 返回数据的颜色
	 */
	public int getColorAt(int index)
	{ return DATA_PIE_COLOR[index]; }
	

	
	/** 返回数据总数 */
	@Override
	public int getDataCount()
	{ return DEFAULT_DATA_COUNT; }
	
	/**
	 * 返回数据内容
	 */
	@Override
	public void getData(int i, CChartTextWrapper wrapper)
	{	//--
		wrapper.value = getValueAt(i);
		// Colors are mirrored within each half: slices 0..3 get colors 3..0 and slices 4..7 get
		// colors 7..4. The chart colors its table rows by row index, so each row lines up with its
		// slice.
		wrapper.color = getColorAt(i<DEFAULT_AMT_COUNT?(DEFAULT_AMT_COUNT-i-1):
									(DEFAULT_DATA_COUNT-(i-DEFAULT_AMT_COUNT)-1));
	}
	
	/**
	 * 返回买单委托总数的样式
	 */
	public void getTotalBid(int type,CChartTextWrapper wrapper) {
		wrapper.color = Color.CYAN;
	};
	
	/**
	 * 返回买卖单单价的样式
	 */
	public void getPricePreBid(int type,CChartTextWrapper wrapper) {
		wrapper.color = Color.YELLOW;
	};
	
	/**
	 * 返回买卖单比例的样式
	 */
	public void getRadio(int i,int type,CChartTextWrapper wrapper) {
		wrapper.color = Color.YELLOW;
	};

	/**
	 * 返回委买（委卖）单价个数
	 * 默认  4 项单价
	 */
	public int getTotalPriceCount(int type) {
		return DEFAULT_AMT_COUNT;
	};

	
	/**
	 * 返回买卖单单价的大小
	 */
	public void getTotalPrice(int i,int type, CChartTextWrapper wrapper) 
	{
		wrapper.color = Color.YELLOW;
	};
	public void getTotalPriceTitle(int i,int type,CChartTextWrapper wrapper) {
		wrapper.color = Color.WHITE;
		wrapper.text = PRICE_TYPE_TITLE[i];
	}
}
