/*
 * Wraps a GridView inflated from a layout in a horizontal scroll view. It sizes the grid so that
 * itemPerPage columns fill the screen width and any further columns scroll into view. The column
 * count comes from gridItemsSize and falls back to itemPerPage. Column widths are computed only in
 * onAttachedToWindow, so setItemPerPage takes effect at the next attach.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;
import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * 
 * @DESC 用来封装每页默认4个item的横向滚动gridView
 * 
 */
public class HorizontalGridView extends HorizontalScrollView {
	public static final int DEFAULT_ITEM_NUM_PER_PAGE=4;
	private int itemPerPage=DEFAULT_ITEM_NUM_PER_PAGE;
	private GridView gridView;
	private int gridItemsSize;
	
	public HorizontalGridView(Context context) {
		super(context);
		initLayout(context);
		
	}
	
	public HorizontalGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
		initAttrs(context,attrs);
		
	}
	
	public void setItemPerPage(int itemPerPage){
		this.itemPerPage=itemPerPage;
	}
	
	public void setAdapter(BaseAdapter adapter ){
		
		if (adapter!=null) {
			gridView.setAdapter(adapter);
		}
	}
	
	/**
	 * 
	 * @DESC 决定gridView的子项会有多少列，一般要和item_per_page相等，
	 *  这在当adapter里面的数值不足4个时十分有用，可用代码动态设置，
	 *  也可以在布局文件里面设置，和gridView使用列的属性一样
	 * @param size
	 */
	public void setGridItemsSize(int size) {
		this.gridItemsSize=size;
		if (gridView!=null) {
			gridView.setNumColumns(this.gridItemsSize);
		}
		
	}
	
	private void initAttrs(Context context,AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalGridView);
		if (typedArray!=null) {
			// Index 0 of the styleable is the per-page count, default 4; this runs after
			// initLayout, so gridView already exists.
			itemPerPage = typedArray.getInteger(0, 4);
			typedArray.recycle();
		}
		
	}
	
	private void initLayout(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.horizontal_grid_view, this);
		gridView=(GridView)root.findViewById(R.id.gridView);
	}

	/*
	 * 在attach到window后重新设置gridView的宽度
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// Both casts need LinearLayout params, so this view's parent and the grid's parent in the
		// inflated layout must be LinearLayouts, or ClassCastException is thrown; an itemPerPage
		// of 0 throws ArithmeticException.
		LinearLayout.LayoutParams layout=(LinearLayout.LayoutParams)this.getLayoutParams();
		// Example: screen 1080 px, margins 20 + 20, no padding, 4 per page gives (1080 - 40) / 4 =
		// 260 px per column; with 6 grid items the grid becomes 1560 px wide and shows 4 columns
		// at a time.
		int width = (DeviceUtil.getInstance().getScreenWidth()-(layout.leftMargin+layout.rightMargin) - this.getPaddingLeft() - this.getPaddingRight())/this.itemPerPage;
		
		// A zero gridItemsSize means unset, so it takes the per-page count.
		if (gridItemsSize==0) {
			gridItemsSize=itemPerPage;
		}
		
		 width=width*gridItemsSize;
		
		
		LinearLayout.LayoutParams lai=(LinearLayout.LayoutParams)gridView.getLayoutParams();
		lai.width=width;
		lai.height=LayoutParams.MATCH_PARENT;
		gridView.setLayoutParams(lai);
		gridView.setColumnWidth(width/gridItemsSize);
		gridView.setNumColumns(gridItemsSize);
	}
}
