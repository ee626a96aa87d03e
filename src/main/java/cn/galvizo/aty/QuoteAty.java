/*
 * Shows a quote screen for one goods item, using a SubFragment picked by the current orientation:
 * a portrait view with its own back button, or a landscape view. refreshContent builds this
 * fragment when the activity starts and rebuilds it on every configuration change, destroying the
 * previous one first. goodsParam comes from the intent extras, is saved to and restored from
 * instance state, and is shared with whichever fragment is current. Lifecycle calls, data requests
 * and QuoteEvents from the default EventBus are passed on to that fragment, and each resume
 * records the goods id in a viewed list.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import cn.galvizo.Analytics;
import cn.galvizo.QuoteEvent;
import cn.galvizo.data.CTradeInfo;
import cn.galvizo.data.GGParam;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.quote.QuoteLandFragSub;
import cn.galvizo.quote.QuotePortraitFragSub;
import cn.galvizo.quote.ctrl.CtrlQuoteVF;
import cn.galvizo.utils.ActivityCleaner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuoteAty extends BaseAty {

	private ActivityCleaner cleaner;

	public final GGParam goodsParam = new GGParam();

	private SubFragment contentFrag;

	@Override
	public void onBackPressed() {
		// When there is no fragment, or it does not consume the back press, the activity decides
		// what to do: goods opened with goodsFrom 2 go to the trade home instead of the previous
		// screen.
		if (null != contentFrag ? !contentFrag.handleBackPressed() : true) {
			if (isGoodsFromOther()) {
				gotoTradeHome();
			} else {
				super.onBackPressed();
			}
		}
	}

	private boolean isGoodsFromOther() {
		return goodsParam.goodsFrom == 2;
	}

	private void gotoTradeHome() {
		// goodsFrom is reset to 0 first, so a later back press on this same instance finishes
		// normally.
		goodsParam.goodsFrom = 0;
		CTradeInfo.gotoTrade(this, (byte) 0, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Subscribe
	public void onEventMainThread(Object o) {
		if (o instanceof QuoteEvent) {
			if (contentFrag instanceof QuotePortraitFragSub) {
				((QuotePortraitFragSub) contentFrag).onEventMainThread(o);
			} else if (contentFrag instanceof QuoteLandFragSub) {
				((QuoteLandFragSub) contentFrag).onEventMainThread(o);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);

		if (null != state) {
			goodsParam.read(state);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);

		// goodsParam is written here so that a recreated activity gets the same goods back through
		// read in onRestoreInstanceState.
		goodsParam.write(state);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page id is assigned before super.onCreate, so it is already set while the base class
		// creates the page.
		mPageID = 140000;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initBlock() {
		// This registration is balanced by unregister in onDestroy.
		EventBus.getDefault().register(this);
		cleaner = new ActivityCleaner(this);

		Bundle intentBundle = getIntent().getExtras();
		if (null != intentBundle) {
			goodsParam.read(intentBundle);
		}

		refreshContent();
	}

	@Override
	public void onPause() {
		super.onPause();

		contentFrag.pause();
	}

	@Override
	public void onResume() {
		super.onResume();

		contentFrag.resume();

		// This runs on every resume, but subscribeGoods skips ids it has already recorded.
		subscribeGoods(goodsParam.goodsID);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// goodsParam is an activity field, so the rebuilt fragment for the new orientation gets
		// the same goods.
		refreshContent();
	}

	private void refreshContent() {
		if (null != contentFrag) {
			contentFrag.destroy();
		}

		boolean isPortrait = isPortrait();
		if (isPortrait) {
			contentFrag = new QuotePortraitFragSub(this).setGoodsParam(goodsParam).setBackListener(new QuotePortraitFragSub.BackListener() {
				@Override
				public final void onBack() {
					if (isGoodsFromOther()) {
						gotoTradeHome();
					} else {
						finish();
					}
				}
			});
		} else {
			contentFrag = new QuoteLandFragSub(this).setParam(goodsParam);
		}

		// The fragment must be created before its content view is taken, and data is requested
		// only after that view is attached.
		contentFrag.create();

		View v = contentFrag.getContentView();
		setContentView(v);

		contentFrag.requestData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (null != contentFrag) {
			contentFrag.destroy();
		}

		// Resets the shared static selection to the FS item so it does not carry over from this
		// screen.
		GGParam.fsOrKlineBarId[0] = CtrlQuoteVF.ITEM.FS.id;

		if (cleaner != null) {
			cleaner.release();
		}
	}

	private boolean isPortrait() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	String subscribedIds;

	/**
	 * Example: with null, id 5 gives "5"; id 12 gives "5,12"; id 5 again matches ",5," in ",5,12,"
	 * and returns without recording; id 1 does not match, because ",1," is not in ",5,12,".
	 */
	public final void subscribeGoods(int id) {
		if (null == subscribedIds) {
			subscribedIds = String.valueOf(id);
		} else {
			// compare whole entries of the comma separated list
			if (("," + subscribedIds + ",").contains("," + id + ",")) {
				return;
			}
			subscribedIds = subscribedIds + "," + id;
		}

		Analytics.recordViewedGoods(subscribedIds);
	}

	@Override
	public void RequestData() {
		super.RequestData();

		// Only the portrait fragment gets forceRefresh before the shared requestData call.
		if (null != contentFrag) {
			if (contentFrag instanceof QuotePortraitFragSub) {
				((QuotePortraitFragSub) contentFrag).forceRefresh();
			}
			contentFrag.requestData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 100 in portrait updates the indicator; a landscape fragment ignores it.
		if (resultCode == 100 && isPortrait()) {
			if (contentFrag instanceof QuotePortraitFragSub) {
				((QuotePortraitFragSub) contentFrag).updateIndicator();
			}
		}
	}
}
