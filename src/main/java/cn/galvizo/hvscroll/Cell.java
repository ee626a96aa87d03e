/*
 * Base class for a drawn table cell: it keeps its spec, the data position saved by bindData and
 * the rectangles from setArea, and subclasses override onDraw, bindData and performChildClick.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Cell抽象类
 */
public abstract class Cell {

	// 单元格所占的区域
	protected RectF area;
	// 考虑到padding情况下，内容所占的区域
	protected RectF areaContent;
	// 单元格属性对象
	protected CellSpec spec;
	protected Context context;
	// 单元格对应的数据源位置
	private int postion;

	public Cell(Context context, CellSpec spec) {
		this.context = context;
		this.spec = spec;
	}

	/**
	 * 数据绑定
	 */
	public void bindData(Object item, int position) {
		// 记录数据源位置
		this.postion = position;
	}

	public void onDraw(Canvas canvas) {
	}

	public RectF getArea() {
		return area;
	}

	public int getPostion() {
		return postion;
	}

	public CellSpec getSpec() {
		return spec;
	}

	/**
	 * areaContent starts as a separate copy of area, so a subclass can shrink it for padding
	 * without moving area itself.
	 */
	public void setArea(RectF area) {
		this.area = area;
		this.areaContent = new RectF(area);
	}

	// 截获事件
	public boolean performChildClick(MotionEvent event) {
		return false;
	}
}
