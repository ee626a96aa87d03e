package cn.galvizo.widget;

/**
 * 图绘制的文本数据
 *
 */
public class CChartTextWrapper
{
	// 文本大小
	public float size;
	// 文本颜色
	public int color;
	// 文本实际值
	public float value;
	// 显示的文本
	public String text;
	// 是否需要绘制
	public boolean draw = true;
}
