/*
 * Title bar container whose child views are found by resource name once inflation finishes, and
 * then cached in fields. Only the main title is used by the public methods: setTitle makes it
 * visible and sets its text, and getMainTitle exposes it so screens can recolor it. Both depend on
 * onFinishInflate having run. Before that, mainTitle is null, so the bar must come from an
 * inflated layout that contains these ids.
 */
package com.syvira.kaihu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvira.kaihu.skin.MainActivity;

public class MTTitleRLayout extends RelativeLayout {
	private Button leftButton;
	private Button rightButton;
	private RelativeLayout titleLayout;
	private TextView mainTitle;
	private TextView subTitle;
	private TextView horizontalSubTitle;
	private ImageView indicator;
	private ImageView searchButton;
	private ImageView refreshButton;
	private View loadingView;
	private LinearLayout rightButtonLayout;
	
	public MTTitleRLayout(Context context) {
		super(context);
	}
	
	public MTTitleRLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	}
	
	public MTTitleRLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		// Type "id" makes getResourceId look up every child in the SDK package, never the host's.
		// A name missing from the layout leaves its field null.
		leftButton = (Button) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_lbutton", "id"));
		rightButton = (Button) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_rbutton", "id"));
		titleLayout = (RelativeLayout) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_text_rlayout", "id"));
		mainTitle = (TextView) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_text_maintitle", "id"));
		subTitle = (TextView) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_text_subtitle", "id"));
		horizontalSubTitle = (TextView) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_text_subtitle_horizontal", "id"));
		indicator = (ImageView) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_text_indicator", "id"));
		searchButton = (ImageView) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_search", "id"));
		refreshButton = (ImageView) findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_refresh", "id"));
		loadingView = findViewById(MainActivity.getResourceId("xct_lthj_mt_id_pulldown_header_loading", "id"));
		rightButtonLayout=(LinearLayout)findViewById(MainActivity.getResourceId("xct_lthj_mt_kaihu_id_title_rbutton_llayout", "id"));
	}
	
	/**
	 * The title view may be hidden in the layout, so it is forced visible before the text is set.
	 * The visibility check skips a redundant call.
	 */
	public final void setTitle(String title){
		if(mainTitle.getVisibility() != View.VISIBLE){
			mainTitle.setVisibility(View.VISIBLE);
		}
		mainTitle.setText(title);
	}
	
	/**
	 * Callers use this to apply a title font color, as the trader and web screens do from
	 * TradeGlobals.
	 */
	public final TextView getMainTitle() {
		return mainTitle;
	}

}
