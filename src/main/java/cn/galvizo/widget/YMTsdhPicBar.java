/*
 * Horizontally scrolling bar of item cells, each an icon over a two-color HTML title, built from a
 * list of maps. setData stores the list and icon bitmaps, caps how many cells share the width, and
 * posts addItems, which rebuilds every cell; upate rebuilds only when the list size changed. A tap
 * on a cell other than the current one reports its index to the listener and records it as
 * selected. currentSelect, MAX_SHOW_COUNT and the stored list are shared by these methods and read
 * again on each rebuild.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ResourceLookup;
import cn.galvizo.ThemeAttrs;

import java.util.ArrayList;
import java.util.HashMap;

public class YMTsdhPicBar extends HorizontalScrollView {
	
	private OnItemClickListener onItemClickListener;
	
	private LinearLayout mContent;
	private LinearLayout mDividerLayout;
	
	private static final float MARKET_BAR_HEIGHT_PROPORTION = 0.0625f;

	private int drawableHeight;

	private int currentSelect;

	/**
	 * How many cells share the visible width; setData only ever lowers it, so after a 2-item list
	 * a later 5-item list still gets halves.
	 */
	private int MAX_SHOW_COUNT = 3;
	
	private Handler mHandle = new Handler();

	private static int selectDrawable = ColorResolver.getResourceId(ThemeAttrs.Bar.selectBackground);
	
	private static final int MAX_SHOW_COUNT_THREE = 3;
	
	float density;

	float scale;
	
	ArrayList<HashMap> bkInfoList;
	
	HashMap<String, Object> icon_bitmap_list;

	public YMTsdhPicBar(Context context) {
		super(context);
		init();
	}

	public YMTsdhPicBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		Context context = getContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		setHorizontalFadingEdgeEnabled(false);
		//横向滚动条不显示
		this.setHorizontalScrollBarEnabled(false);
		
		// Screen height in pixels; density scales the 4 dp cell padding in addItems.
		drawableHeight = dm.heightPixels ;
		density = dm.density;
	    scale = this.getContext().getResources().getDisplayMetrics().scaledDensity;
	}
	
	public void setData(ArrayList<HashMap> datalist, HashMap<String, Object> icon_bitmap_list_){
		bkInfoList = datalist;
		icon_bitmap_list = icon_bitmap_list_;
		
		if(bkInfoList != null && bkInfoList.size() > 0){
			// Example: 5 items keep the cap at 3, while 2 items lower it to 2; an empty or null
			// list leaves it unchanged.
			MAX_SHOW_COUNT = Math.min(MAX_SHOW_COUNT,bkInfoList.size());
		}
		// Posting runs addItems after the current message; the list must be non-null by then,
		// since addItems reads its size.
		mHandle.post(new Runnable() {
			@Override
			public void run() {
				addItems();
			}
		});
	}

	/**
	 * Cell for one entry; addItems makes it vertical with the icon above the title.
	 */
	class ItemView extends LinearLayout {
		private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public ItemView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public ItemView(Context context) {
			super(context);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);

			// With no children nothing beyond the default drawing is done.
			if (this.getChildCount() == 0) {
				return;
			}

			int w = getMeasuredWidth();
			
			int rightX = getMeasuredWidth();
			int bottomY = getBottom() - getPaddingBottom();
			
			mPaint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.Bar.borderColor));
			mPaint.setStyle(Style.STROKE);
			mPaint.setAntiAlias(true);// 抗锯齿
			mPaint.setFakeBoldText(true);
			// 设置边框粗细
			mPaint.setStrokeWidth(2);
			Path path1 = new Path();
			
			mPaint.setStrokeWidth(1);
			mPaint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.Line.color));
			int top = getTop();
		}
	}

	public static interface OnItemClickListener {

		public void onItemClick(int index);
	}

	/**
	 * List size at the last upate rebuild; setData does not set it, so the first upate after
	 * setData rebuilds once more.
	 */
	private int oldChildSize = 0;
	
	private void addItems() {
		
		//删除所有的子视图
		removeAllViews();
		
		// A HorizontalScrollView may host only one direct child, which is why the old views are
		// removed first and every cell goes into this single row.
		mContent = new LinearLayout(getContext());
		mContent.setOrientation(LinearLayout.HORIZONTAL);
		int CustomFrameLayoutColor = ColorResolver.getColor(getContext(), ThemeAttrs.Bar.background);
		mContent.setBackgroundColor(CustomFrameLayoutColor);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mContent.setLayoutParams(lp);
		mContent.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(mContent);
		
		// Example: a bar measured 1080 px wide with a cap of 3 gives 360 px cells, so five items
		// make an 1800 px row that scrolls. If the bar has not been measured yet the width is 0.
		FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams(//宽：总宽度/显示的数量、高：全部高度
				this.getMeasuredWidth() / MAX_SHOW_COUNT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		itemLp.gravity = Gravity.CENTER;
		itemLp.bottomMargin = 10;
		
		FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imgLp.gravity = Gravity.CENTER;
		
		FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		textLp.gravity = Gravity.CENTER;
		
		for (int i = 0; i < bkInfoList.size(); i++) {
			
			ItemView item = new ItemView(this.getContext());
			
			item.setGravity(Gravity.CENTER);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setPadding(2, (int)(4f * density), 2, (int)(4f * density));
			int customColor = ColorResolver.getColor(getContext(), ThemeAttrs.ColorIds.itemBackground);
			item.setBackgroundColor(customColor);
			
			HashMap map = bkInfoList.get(i);
			Bitmap bitmap = null;
			// Icons come from a named drawable with the "_gray" suffix, or, only when that key
			// maps to an empty string, from the bitmap passed under "icon_bitmap_" plus the index,
			// e.g. "icon_bitmap_2" for the third item.
			if(map != null && map.containsKey("Hash_nex_item_icon_drawable_")){
				// Concatenation turns a null value into the text "null", which is not empty and
				// goes down the named-drawable path.
				String iconDrawable = "" + map.get("Hash_nex_item_icon_drawable_");
				if(!TextUtils.isEmpty(iconDrawable)){//取到drawable名称
					int drawableId = ResourceLookup.getDrawableId(iconDrawable, "_gray");
					// If the first lookup's drawable cannot be loaded or is not a BitmapDrawable,
					// the catch retries with the name and suffix joined; an exception there
					// propagates.
					try{
						Drawable drawable = getResources().getDrawable(drawableId);//得到灰色的图片
						bitmap = ((BitmapDrawable)drawable).getBitmap();
					}catch(Exception e){
						//按名称重新取资源id
						int drawable_id = ColorResolver.getDrawableId(iconDrawable + "_gray");
						Drawable drawable = getResources().getDrawable(drawable_id);//得到灰色的图片
						bitmap = ((BitmapDrawable)drawable).getBitmap();
					}
				}else if(icon_bitmap_list!=null && icon_bitmap_list.containsKey("icon_bitmap_" + i)){//使用传入的图片
					Object bmItem = null;
						bmItem = icon_bitmap_list.get("icon_bitmap_" + i) ;
					if(bmItem != null){
						// A value that is not a Bitmap is ignored and the cell shows no image.
						if(bmItem instanceof Bitmap ){
							bitmap = (Bitmap)bmItem;
						}
					}
				}
			}
			
			ImageView iconView = new ImageView(this.getContext());
			iconView.setLayoutParams(imgLp);
			iconView.setImageBitmap(bitmap);
			
			String colorStr = "";
			String itemName = "";
			String itemInfo = "";
			String descString = "";
			String keyString = "";
			String valuString = "";
			if(map.containsKey("itemName")){
				itemName = "" + map.get("itemName");
				if(map.containsKey("itemInfo")){
					itemInfo = "" + map.get("itemInfo");
				}else{
					itemInfo = "";
				}
				if(!TextUtils.isEmpty(itemName)){
					// For A<span style=color:red;>B</span>, colorStr is red, keyString is A and
					// itemName becomes B. The first ':' after the span tag, the next ';' and the
					// first '>' are used.
					if(itemName.contains("<span")){//遇到span标签
						int firstIndex = itemName.indexOf("<span");
						int foridIndex = 0;
						int lastIndex = 0;
						// When no ':' follows the span tag, foridIndex is -1 or stays 0, the check
						// below fails and colorStr stays empty.
						if(itemName.contains(":")){
						foridIndex = itemName.indexOf(":", firstIndex);
						}
						if(itemName.contains(";")){
							lastIndex = itemName.indexOf(";", foridIndex);
						}
						// Needs a ':' after the span start and a ';' after that ':'.
						if(foridIndex > 0 && lastIndex > 0 && lastIndex > foridIndex && itemName.length() > lastIndex){
							colorStr = itemName.substring(foridIndex+1, lastIndex).trim();
							
						}else{
							colorStr = "";
						}
						
						//验证colorStr是否为颜色值
						if(!TextUtils.isEmpty(colorStr)){
							// parseColor throws IllegalArgumentException on text it cannot read,
							// and nothing here catches it, so a bad color stops the rebuild.
							Color.parseColor(colorStr);
						}
						
						// With the span at the very start there is no key text, and itemName keeps
						// the raw markup.
						if(firstIndex > 0){
							keyString = itemName.substring(0, firstIndex);
							if(itemName.contains("</span>") && itemName.contains(">")){
								int spanIndex = itemName.indexOf(">");
								int endspanIndex = itemName.indexOf("</span>");
								if(spanIndex > 0  && endspanIndex > 0 && endspanIndex > spanIndex && itemName.length() > endspanIndex){
									itemName = itemName.substring(spanIndex+1, endspanIndex);
								}
							}
						}
					}
				}
			}
			
			// The gray part is the text before the span, or else itemInfo.
			if(!TextUtils.isEmpty(keyString)){
				descString = keyString;
			}else{
				if(!TextUtils.isEmpty(itemInfo)){
					descString = itemInfo;
				}
			}
			
			if(!TextUtils.isEmpty(itemName)){
				valuString = itemName;
			}
			//标题: 固定灰色部分加其他颜色部分
			TextView titleView = new TextView(this.getContext());
			titleView.setTextSize(14);
			
			if(!TextUtils.isEmpty(valuString)){
				// The colored part is dropped unless it differs from the gray part and contains
				// "折"; e.g. key "Top" and value "8折" in red show "Top" in gray followed by "8折" in
				// red.
				if(descString.equals(valuString) || !valuString.contains("折")){
					valuString = "";
				}
				
				titleView.setText(Html.fromHtml(
						"<font color=#8e8e8e>"+descString+"</font>"+
						"<font color="+colorStr+">"+valuString+"</font>"
				));
			}else{
				titleView.setText(Html.fromHtml(
						"<font color=#8e8e8e>"+descString+"</font>"
				));
			}

			// Applies to any text whose font tag gives no color.
			titleView.setTextColor(ColorResolver.getColor(getContext(), ThemeAttrs.Bar.textColor));
			titleView.setGravity(Gravity.CENTER);
			
			titleView.setLayoutParams(textLp);	

			// Only the cell at currentSelect starts selected; setCurrentSelect takes effect on the
			// next rebuild.
			item.setSelected(i == currentSelect);
			
			item.addView(iconView);
			item.addView(titleView);
			
			item.setLayoutParams(itemLp);
			this.mContent.addView(item);

			final int pos = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Tapping the current cell does nothing; otherwise the listener hears the new
					// index before currentSelect changes.
					if (YMTsdhPicBar.this.currentSelect == pos) {
						return;
					}
					
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(pos);
					}
					currentSelect = pos;
					updateViewPadding();
				}
			});
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setCurrentSelect(int currentSelect) {
		this.currentSelect = currentSelect;
	}

	private void updateViewPadding() {
	
		int childCount = mContent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = mContent.getChildAt(i);
		}
	}

	public void upate() {
		int childSize = bkInfoList.size();
		// Example: with oldChildSize 0, four items rebuild and store 4; a second call with four
		// items only runs updateViewPadding. An empty list never rebuilds.
		if(childSize == oldChildSize || childSize == 0){
			updateViewPadding();
			return;
		}
		
		oldChildSize = childSize;
		
		addItems();
	}
}
