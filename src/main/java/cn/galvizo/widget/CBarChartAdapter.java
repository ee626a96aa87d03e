package cn.galvizo.widget;

/**
 * Adds per-bar name labels and the scale maximum to the chart data.
 */
public abstract class CBarChartAdapter extends CChartAdapter {

	public abstract void getName(int position, CChartTextWrapper wrapper);

	/**
	 * @return the maximum value, used to scale the bars
	 */
	public abstract float getMax();

}
