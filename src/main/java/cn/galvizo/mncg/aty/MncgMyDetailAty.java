/*
 * Hosts five tabs (account, trade, hot picks, cancellation, query), whose fragments are declared
 * in the layout and shown through a ViewFlipper driven by a menu bar. initBlock registers with
 * EventBus and collects the fragments in tab order. initData opens the tab named by the
 * "my_details_page" extra. selectPage tells the outgoing fragment it is hidden and the incoming
 * one it is visible, then syncs the flipper, the menu bar and the analytics event. Resume, pause,
 * back, connectivity and some activity results are forwarded to the fragments.
 */
package cn.galvizo.mncg.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ViewFlipper;

import cn.galvizo.Analytics;
import cn.galvizo.QuoteEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.mncg.frag.MncgMyAccountFrag;
import cn.galvizo.mncg.frag.MncgMyCancellationFrag;
import cn.galvizo.mncg.frag.MncgMyQueryFrag;
import cn.galvizo.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.mncg.frag.MncgZDLHFrag;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.widget.YMMenuBarView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MncgMyDetailAty extends BaseAty {

	/**
	 * Parallel to menuKeys and menuKeysAlt; all three arrays are indexed by tab in the same order
	 * as the fragments list.
	 */
	private static final String[] titles = { "账户", "交易", "热点推荐", "撤单", "查询" };

	private static final String[] menuKeys = { ThemeRes.ColorAttrs2.menuAccountIcon, ThemeRes.ColorAttrs2.menuTradeIcon,
			ThemeRes.ColorAttrs2.menuHotIcon, ThemeRes.ColorAttrs2.menuCancelIcon, ThemeRes.ColorAttrs2.menuQueryIcon };

	private static final String[] menuKeysAlt = { ThemeRes.ColorAttrs2.menuAccountIconAlt, ThemeRes.ColorAttrs2.menuTradeIconAlt,
			ThemeRes.ColorAttrs2.menuHotIconAlt, ThemeRes.ColorAttrs2.menuCancelIconAlt, ThemeRes.ColorAttrs2.menuQueryIconAlt };

	private YMMenuBarView menuBar;

	private ViewFlipper flipper;

	/**
	 * selectPage uses one index for this list, the flipper child and the menu item, so the order
	 * added below must match the layout and the titles.
	 */
	private ArrayList<BaseFrag> fragments = new ArrayList<BaseFrag>();
	private BaseFrag lastFrag;
	private BaseFrag currentFrag;
	/**
	 * Holds the launching intent's extras, such as stock code and name, and exposes them through
	 * getPageBundle.
	 */
	private Bundle pageBundle;

	private ActivityCleaner helper;

	public final Bundle getPageBundle() {
		return pageBundle;
	}

	/**
	 * 设置页面属性
	 */
	public final void setPageBundle(Bundle pageBundle) {
		this.pageBundle = pageBundle;
	}

	@Override
	public void initBlock() {
		// Registration is paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		setContentView(R.layout.aty_mncg_my_detail);
		mPageID = 130600;
		menuBar = (YMMenuBarView) findViewById(R.id.menuBar);
		menuBar.setOnItemClickListener(menuItemListener);
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);

		FragmentManager fm = getSupportFragmentManager();
		MncgMyAccountFrag accountFrag = (MncgMyAccountFrag) fm.findFragmentById(R.id.frag_my_account);
		MncgMyTradeFrag tradeFrag = (MncgMyTradeFrag) fm.findFragmentById(R.id.frag_my_trade);
		MncgZDLHFrag zdlhFrag = (MncgZDLHFrag) fm.findFragmentById(R.id.frag_zdlh);
		MncgMyCancellationFrag cancellationFrag = (MncgMyCancellationFrag) fm.findFragmentById(R.id.frag_my_cancellation);
		MncgMyQueryFrag queryFrag = (MncgMyQueryFrag) fm.findFragmentById(R.id.frag_my_query);

		fragments.add(accountFrag);
		fragments.add(tradeFrag);
		fragments.add(zdlhFrag);
		fragments.add(cancellationFrag);
		fragments.add(queryFrag);

		helper = new ActivityCleaner(this);
	}

	@Override
	public void initData() {

		int targetPage = 0; // 默认选中账户tab
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			setPageBundle(bundle);
			targetPage = bundle.getInt("my_details_page", 0);
		}
		selectPage(targetPage);
	}

	public final void selectPage(int pageIndex) {
		hideKeyboard();
		// Any invalid index falls back to the account tab. For example, 7 selects tab 0.
		if (!ListUtils.isValidIndex(fragments, pageIndex)) {
			pageIndex = 0;
		}

		currentFrag = fragments.get(pageIndex);
		// The first selection only records the fragment without signalling visibility; onResume
		// calls onFragVisible on the current fragment.
		if (currentFrag != lastFrag) {
			boolean isFirstLoad = false;
			if (lastFrag != null) {
				lastFrag.onFragHidden(); // 之前存在Frag需隐藏
			} else
				isFirstLoad = true;
			if (currentFrag != null && !isFirstLoad) {
				// 当前不是首次加载，则显示
				currentFrag.onFragVisible();
			}
			lastFrag = currentFrag;
		}

		flipper.setDisplayedChild(pageIndex);
		menuBar.setCurrentSelect(pageIndex);
		// The event name carries the tab index. For example, the hot-picks tab logs
		// "Mncg-My-Detail-2".
		Analytics.onEvent("Mncg-My-Detail-" + pageIndex, "");
	}

	/** Shows the account tab (the "mine" page), e.g. from the hot-picks page without rights. */
	public final void showMyers() {
		selectPage(0);
	}

	private YMMenuBarView.OnItemClickListener menuItemListener = new YMMenuBarView.OnItemClickListener() {

		@Override
		public void onItemClick(int index) {
			selectPage(index);
		}
	};

	/**
	 * Receives events of any type; only a QuoteEvent acts, and only while the hot-picks tab is
	 * showing.
	 */
	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof QuoteEvent) {
			// 刷新热点推荐
			if (currentFrag instanceof MncgZDLHFrag)
				((MncgZDLHFrag) currentFrag).reload();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Assumes selectPage has already set currentFrag.
		currentFrag.onFragVisible();
	}

	@Override
	protected void onPause() {
		super.onPause();
		currentFrag.onFragHidden();
	}

	@Override
	protected void applyTheme() {
		View root = findViewById(R.id.cstock_root_frame);
		int color = ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.pageBackground);
		root.setBackgroundColor(color);
		// The color variable is reused to hold a resource id, not a color value.
		color = ThemeUtils.getResId(ThemeRes.ColorIds.menuTextColor);
		int colorSelected = ThemeUtils.getResId(ThemeRes.ColorIds.menuTextSelectedColor);
		int colorBar = ThemeUtils.getResId(ThemeRes.ColorIds.menuBarColor);

		menuBar.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorIds.menuBarBackground));
		// Passes the alternate icon keys before the normal ones, matching setData's parameter
		// order.
		menuBar.setData(titles, menuKeysAlt, menuKeys, colorSelected, color, colorBar);
	}

	@Override
	public void onBackPressed() {
		// The fragment handles back first. If it declines, a non-account tab returns to the
		// account tab, and the account tab closes the screen.
		boolean isBack = currentFrag.onBackPressed();
		if (!isBack) {
			if (menuBar.currentSelect != 0) {
				KeyboardUtilNew.HideYmEditInput();
				selectPage(0);
			} else {
				finish();
			}
		}
	}

	@Override
	public void onNetConnectionChanged(boolean isConnected) {
		super.onNetConnectionChanged(isConnected);
		// Every fragment is told about connectivity, not only the visible one.
		for (BaseFrag frag : this.fragments) {
			frag.onNetConnectionChanged(isConnected);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 on request 404 reloads the hot-picks tab if it is current; request 17
		// starts an automatic login whatever the result.
		if (requestCode == 404) {
			if (resultCode == 1) {
				// 刷新热点推荐
				if (currentFrag instanceof MncgZDLHFrag) {
					((MncgZDLHFrag) currentFrag).reload();
				}
			}
		} else if (requestCode == 17) {
			new LoginHelper(this).autoLogin();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops events from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
		if (helper != null)
			helper.release();
	}
}
