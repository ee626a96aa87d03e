/*
 * Shows a right-aligned, full-height list of radio buttons built from a list of strings and
 * reports the user's pick to one listener. showOptionList rebuilds the buttons, tags each with the
 * current value and shows the view. A pick of a different button reports its text, while a tap on
 * the already checked button reports null, and both hide the view. The tag is what tells the two
 * paths apart, so it is set on every button before the group listener is attached.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.pf.R;

import java.util.List;

public class StockAdvanceChooserOptionListView extends FrameLayout {
	
	View root;
	RadioGroup group;	
	OnItemClickListener listener;
	
	/**
	 * Receives the text of a newly picked option, or null when the user tapped the option that was
	 * already checked.
	 */
	public interface OnItemClickListener{
		public void onOptionListItemClicked(String item); //返回null表示没有选择任何一个
	}
	
	/**
	 * A tap on an unchecked button toggles it before its click listener runs, so this fires first
	 * and clears that button's tag; radioItemClickListener then sees null and stays silent.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			//隐藏自己
			
			RadioButton btn = (RadioButton)group.findViewById(checkedId);
			// Skips the report when the checked button's text equals the current value it was
			// tagged with.
			if(btn.getTag() != null && btn.getTag().toString().equals(btn.getText().toString())){
			}
			else{
				if(listener != null){
					listener.onOptionListItemClicked(btn.getText().toString());
				}
			}
			setVisibility(View.GONE);
			btn.setTag(null);
		}
	};
	
	//点击了选中项未改变的radio按钮时关闭列表
	OnClickListener radioItemClickListener = new OnClickListener() {
		
		// The tag is still set only when no check change ran for this button, as with a tap on the
		// button already checked, since a checked RadioButton does not toggle; if currentID was
		// null every tag is null and this does nothing.
		@Override
		public void onClick(View v) {
			
			//tag不为null表示选中项没有变化
			if(v.getTag() != null){
				//自己不显示了
				setVisibility(View.GONE);
				if(listener != null){
					listener.onOptionListItemClicked(null); //返回null
				}			
			}
		}
	};

	public StockAdvanceChooserOptionListView(Context context) {
		super(context);
		init(null, 0);
	}

	public StockAdvanceChooserOptionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public StockAdvanceChooserOptionListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

		root = LayoutInflater.from(getContext()).inflate(R.layout.stock_advance_chooser_option_list_view, null);
		
		// Width wraps the list and height fills this frame; right gravity pins the list to the
		// right edge.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.RIGHT;
		root.setLayoutParams(lp);
		addView(root);
		
		group = (RadioGroup)findViewById(R.id.stock_advance_chooser_option_list);
		
		setVisibility(GONE);	
		
		listener = null;
		
		//设定自己的点击消耗事件
		this.setClickable(true);
	}
	
	public void setOnItemClickListener(OnItemClickListener l){
		listener = l;
	}

	
	/**
	 * One fixed id per row, so showOptionList takes at most 20 items.
	 */
	private static final int ids[] = {
		R.id.stock_advance_chooser_opt_list_item0,
		R.id.stock_advance_chooser_opt_list_item1,
		R.id.stock_advance_chooser_opt_list_item2,
		R.id.stock_advance_chooser_opt_list_item3,
		R.id.stock_advance_chooser_opt_list_item4,
		R.id.stock_advance_chooser_opt_list_item5,
		R.id.stock_advance_chooser_opt_list_item6,
		R.id.stock_advance_chooser_opt_list_item7,
		R.id.stock_advance_chooser_opt_list_item8,
		R.id.stock_advance_chooser_opt_list_item9,
		R.id.stock_advance_chooser_opt_list_item10,
		R.id.stock_advance_chooser_opt_list_item11,
		R.id.stock_advance_chooser_opt_list_item12,
		R.id.stock_advance_chooser_opt_list_item13,
		R.id.stock_advance_chooser_opt_list_item14,
		R.id.stock_advance_chooser_opt_list_item15,
		R.id.stock_advance_chooser_opt_list_item16,
		R.id.stock_advance_chooser_opt_list_item17,
		R.id.stock_advance_chooser_opt_list_item18,
		R.id.stock_advance_chooser_opt_list_item19
	};
	
	public void showOptionList(List<String> items, String currentID){
		// Detached while rebuilding so that adding a pre-checked button does not fire a report; it
		// is reattached once all rows exist.
		group.setOnCheckedChangeListener(null);
		group.removeAllViews();

		int i = 0;
		for(String item : items){
			
			RadioButton radioButton = new RadioButton(getContext());
			radioButton.setText(item);
			
			//设定预定义的id
			radioButton.setId(ids[i]);
			radioButton.setTag(currentID);
			radioButton.setOnClickListener(radioItemClickListener);
			// Example: items A and B with currentID B leave only the second row checked.
			if(currentID != null && currentID.equals(item)){
				radioButton.setChecked(true);
			}else{
				radioButton.setChecked(false);
			}
			//添加到对应的容器
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			group.addView(radioButton, lp);
			
			++i;
		}
		group.setOnCheckedChangeListener(checkedChangeListener);
		setVisibility(VISIBLE);
		
		root.setBackgroundColor(Color.GREEN);
	}
	
	
	public void closeOptionList (){
		setVisibility(GONE);
	}
}
