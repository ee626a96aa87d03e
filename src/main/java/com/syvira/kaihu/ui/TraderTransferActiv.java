/*
 * Broker selection screen. onCreate builds the views and applies the optional bgColor and
 * fontColor intent extras to the title bar. It stores them in TradeGlobals so later screens can
 * reuse them, records the screen size and package name, shows a loading prompt, then sends a
 * TraderListPacket request with this activity as listener. A successful response hides the prompt
 * area and fills the list. Errors before any list has loaded replace the content with a
 * tap-to-retry prompt; errors after that only show a message. The traders field is the shared
 * state that decides between these two outcomes.
 */
package com.syvira.kaihu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.TradeSettings;

import com.lthj.stock.trade.DisplayUtil;
import com.lthj.stock.trade.Packet;
import com.lthj.stock.trade.PromptUtil;
import com.lthj.stock.trade.RequestSender;
import com.lthj.stock.trade.ResponseListener;
import com.lthj.stock.trade.TradeGlobals;
import com.lthj.stock.trade.TraderListPacket;
import com.syvira.kaihu.skin.MainActivity;

/**
 * 券商选择界面
 *
 */
public class TraderTransferActiv extends MainActivity implements ResponseListener {
	private MTTitleRLayout titleBar;
	private ListView listView;
	private LinearLayout contentLayout;
	private TextView titleView;

	LinearLayout rootLayout;
	private RelativeLayout bottomLayout;
	/**
	 * Stays null until the first successful response; onError checks it to choose between a
	 * full-screen prompt and a message.
	 */
	String[][] traders;

	private Handler dataHandler = new TraderDataHandler(this);
	Handler retryHandler = new RetryHandler(this);
	Handler statusHandler = new StatusHandler(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is added, so this must
		// precede setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResourceId("xct_kaihu_trader_transfer", "layout"));
		titleBar = (MTTitleRLayout) findViewById(getResourceId("xct_lthj_mt_kaihu_id_title_rlayout", "id"));
		titleBar.setTitle("选择券商");
		listView = (ListView) findViewById(getResourceId("xct_lthj_MyListViewL", "id"));
		contentLayout = (LinearLayout) findViewById(getResourceId("xct_lthj_view_content", "id"));
		titleView = (TextView)findViewById(getResourceId("xct_lthj_title", "id"));
		rootLayout = (LinearLayout) findViewById(getResourceId("xct_lthj_trader_view_root", "id"));

        bottomLayout = (RelativeLayout) findViewById(getResourceId("xct_lthj_bottom", "id"));
        bottomLayout.setOnClickListener(new BottomClickListener(this));

        // 修改bgcolor, fontcolor
        try {
            final Intent intent = getIntent();
            if (intent != null) {
                final String bgcolor = intent.getStringExtra("bgColor");
                if (bgcolor != null && bgcolor.length() > 0) {
                    try {
                        // parseColor throws IllegalArgumentException on a malformed string. The
                        // global is assigned only after parsing succeeds, so a bad value leaves
                        // both the bar and TradeGlobals unchanged.
                        titleBar.setBackgroundColor(Color.parseColor(bgcolor));
                        TradeGlobals.titleBgColor = bgcolor; // bgcolor
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                final String fontcolor = intent.getStringExtra("fontColor");
                if (fontcolor != null && fontcolor.length() > 0) {
                    // Here the value is stored before parsing, so it stays in TradeGlobals even if
                    // parseColor rejects it. That exception is then absorbed by the outer catch.
                    TradeGlobals.titleFontColor = fontcolor; // fontcolor
                    titleBar.getMainTitle().setTextColor(Color.parseColor(TradeGlobals.titleFontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		TradeGlobals.screenWidth = dm.widthPixels;
		TradeGlobals.screenHeight = dm.heightPixels;
		TradeGlobals.packageName = getPackageName();


		// This text begins with the prefix showPrompt tests for, so the loading layout is shown
		// with no click listener.
		showPrompt("云启汇正在为您准备数据...");
		requestTraders();
		
	}


	@Override
	public void onContext(Context context) {
		
	}

	@Override
	public void onResponse(Packet responseBase) {
		if (responseBase instanceof TraderListPacket) {
			TraderListPacket response = (TraderListPacket) responseBase;
			if (response.success) {
				traders = response.traders;
				contentLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.VISIBLE);
				
				// On a later successful response the existing adapter is updated in place, so a
				// second click listener is not installed.
				ListAdapter ad = listView.getAdapter();
				if (ad instanceof TraderListAdapter) {
					TraderListAdapter adapter = (TraderListAdapter) ad;
					adapter.setTraders(traders);
					adapter.notifyDataSetChanged();
				} else {
					listView.setAdapter(new TraderListAdapter(this, traders, listView));;
					listView.setOnItemClickListener(new TraderItemClickListener(this));
				}
				
			} else {
				// A parsed response with success false is handled the same as a transport error.
				onError(response.message, responseBase);
			}
		}
	}

	final void requestTraders() {
		RequestSender.send(this, new TraderListPacket(), this, TradeSettings.requestOption);
	}
	
	/**
	 * Switches the screen into prompt mode: the list and its header are hidden and any earlier
	 * prompt is removed, so repeated calls never stack views.
	 */
	public final void showPrompt(String prompt) {
		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.removeAllViews();
		listView.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(this);
		parent.setLayoutParams(params);
		parent.setBackgroundColor(getResources().getColor(getResourceId("xct_lthj_color_whitebackground", "color")));
		View view = null;
		// Only a prompt starting with the loading prefix gets the request layout. Any other text,
		// such as the failure message from onError, gets the no-data layout, and its parent
		// becomes clickable.
		if (prompt.indexOf("云启汇正在") == 0) {
			view = View.inflate(this, getResourceId("xct_kaihu_pulldown_nodata_request", "layout"), null);
		} else {
			view = View.inflate(this, getResourceId("xct_kaihu_pulldown_nodata", "layout"), null);
			view.findViewById(getResourceId("pulldown_nodata_prompt_img", "id"));
			parent.setOnClickListener(new PromptClickListener(this));
		}
		
		TextView weibo = (TextView) view.findViewById(getResourceId("pulldown_nodata_prompt", "id"));
		weibo.setText(prompt);
		parent.addView(view, params);
		contentLayout.addView(parent);
	}

	@Override
	public void onError(String prompt, Packet responseBase) {
		// With no list loaded yet there is nothing to keep on screen, so the retry prompt takes
		// over the content area. Otherwise the current list stays and the message is shown over
		// it.
		if (traders == null) {
			showPrompt("获取券商信息失败，请点击重试");
		} else {
			PromptUtil.showMessage(this, prompt);
		}
	}

	@Override
	public void onFailure(String prompt, Packet responseOrder) {
		onError(prompt, responseOrder);
	}

	
	/**
	 * Builds a small rounded label: a 5dp right margin separates neighbouring tags, with 3dp
	 * padding on all sides and 12dip text in the yellow color resource.
	 */
	public final TextView createTagView(String text) {
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = DisplayUtil.dipToPx(this, 5f);
		int padding = DisplayUtil.dipToPx(this, 3f);
		
		TextView tagView = new TextView(this);
		tagView.setLayoutParams(params);
		tagView.setGravity(Gravity.CENTER);
		tagView.setBackgroundResource(getResourceId("xct_kaihu_corner", "drawable"));
		tagView.setPadding(padding, padding, padding, padding);
		tagView.setTextColor(getResources().getColor(getResourceId("xct_lthj_color_dbp_yellow", "color")));
		tagView.setText(text);
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
		
		return tagView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
