/*
 * Renders a home section header with a name, an optional description and a "more" control.
 * bindData refreshes only when the data object changes. The more click records a tracking event
 * for known pids, then asks the hosting BaseAty to start the page for that pid.
 */
package cn.galvizo.homepage.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.EventTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.homepage.pojo.HomeSubTitleData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;

public class HomeSubTitleItem extends BaseHomeItem {

	private Object object;
	private TextView subTitleNameTV;
	private TextView subTitleDescTV;
	private TextView subTitleMoreTV;

	public HomeSubTitleItem(ViewGroup parent) {
		super(parent);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.homepage_subtitle_layout);

		// Mode 0 selects light colors; every other mode selects dark ones.
		boolean isLight = ThemeRes.mode == 0;
		subTitleNameTV = (TextView) findViewById(R.id.homepage_subtitle_name);
		subTitleDescTV = (TextView) findViewById(R.id.homepage_subtitle_desc);
		subTitleMoreTV = (TextView) findViewById(R.id.homepage_subtitle_more);
		View div = findViewById(R.id.homepage_subtitle_div);

		getContentView().setBackgroundColor(isLight ? Color.WHITE : 0xff282a2c);
		div.setBackgroundColor(isLight ? 0xffe5e5e5 : 0xff3d3f42);
		subTitleNameTV.setTextColor(isLight ? 0xff3d3d3d : 0xffdddddd);
		subTitleDescTV.setTextColor(isLight ? 0xff3d3d3d : 0xffdddddd);
	}

	@Override
	public void bindData(Object data, int idx) {
		// This identity check means the same object bound twice keeps its current views and
		// listener.
		if (object != data) {
			object = data;
			final HomeSubTitleData subTitleData = (HomeSubTitleData) data;
			// An empty name leaves whatever text the view already shows.
			if (!TextUtils.isEmpty(subTitleData.subTitleName)) {
				subTitleNameTV.setText(subTitleData.subTitleName);
			}
			if (!TextUtils.isEmpty(subTitleData.subTitleDesc)) {
				subTitleDescTV.setVisibility(View.VISIBLE);
				subTitleDescTV.setText(subTitleData.subTitleDesc);
			} else {
				subTitleDescTV.setVisibility(View.GONE);
			}
			// Each new bind replaces the listener, which captures that bind's data.
			subTitleMoreTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A pid that is not an integer throws here. The exception is printed, tracking
					// is skipped, and the activity still starts.
					try {
						addUserAsyEvent(Integer.valueOf(subTitleData.pid));
					} catch (Exception e) {
						e.printStackTrace();
					}
					((BaseAty) getContext()).startActivity(String.valueOf(subTitleData.pid));

				}
			});
		}
	}

	/**
	 * 添加事物统计记录
	 */
	private void addUserAsyEvent(int pid) {

		// Four pids map to event names, for example 230100 records "homepage_more_gdkx". Any other
		// pid records nothing.
		switch (pid) {
		case 110600:
			EventTracker.track("homepage_more_spjx");
			break;

		case 230100:
			EventTracker.track("homepage_more_gdkx");
			break;

		case 230200:
			EventTracker.track("homepage_more_rdzx");
			break;

		case 2000009:// 公司直播
			EventTracker.track("homepage_more_gszb");
			break;
		default:
			break;
		}
	}
}
