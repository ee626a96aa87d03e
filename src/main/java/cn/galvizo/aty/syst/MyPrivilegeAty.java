/*
 * Shows a two-tab screen of the user's coin tasks and privileges, under a header with avatar, coin
 * balance and level progress. initBlock builds the title bar, a menu bar and a ViewPager whose
 * adapter hosts the two sub-fragments' views; menu taps and page swipes keep each other in step
 * through selectedIndex and showCurrentPage. On the first visit a help overlay appears and is
 * dismissed by a tap, the back key or a 4-second timer, and a stored preference flag keeps it from
 * showing again. Each onResume redraws the header from the YMUser singleton and fetches both lists
 * over HTTP, handing the raw response text to the fragments. Anonymous users are sent to LoginAty,
 * and the screen closes unless login returns result 1.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.frag.sub.CoinsPrivilegesFragSub;
import cn.galvizo.frag.sub.CoinsTasksFragSub;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.LevelBadge;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyPrivilegeAty extends BaseAty {

	// 子页面列表
	private ViewPager viewPager;
	// 菜单
	CMenuBarView menuBar;
	/**
	 * Index in this array is both the menu item id and the ViewPager position, so the order must
	 * match the order fragments are added to the adapter.
	 */
	private static String[] tabTitles = { "我的任务", "我的特权" };
	// 标题栏
	CTitleBar titleBar;
	// 子模块

	private CoinsTasksFragSub tasksFragment;
	CoinsPrivilegesFragSub privilegesFragment;

	// 系统控制
	private ActivityCleaner helper;
	// 帮助提示图标
	ImageView helpIcon;
	// 关闭帮助提示
	private Handler handler = new Handler();
	/**
	 * Shared by the menu listener, handleIntent and showCurrentPage; it always holds the tab that
	 * was last requested.
	 */
	int selectedIndex = 0;

	private void dismissHelp(final View helpView) {
		// Cancels the pending 4-second auto-dismiss so the animation is not started a second time
		// after a tap.
		handler.removeCallbacksAndMessages(null);
		// Marks the help as seen so the overlay is skipped on later launches.
		PrefUtil.setBoolean(this, "settings", "coins_help", true);
		// 动画
		DisplayMetrics dis = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dis);

		AlphaAnimation aniAlpha = new AlphaAnimation(1, 0);
		// Pivot x as a fraction of the parent width, e.g. width 1080 px and density 3 give (1080 -
		// 90) / 1080 ≈ 0.917, which is 30 dp from the right edge when the parent spans the screen;
		// the two negations cancel out.
		float l = -(dis.widthPixels - 30 * dis.density);
		l = l / (float) dis.widthPixels;
		l = -l;
		// Pivot y as a fraction of the screen height, e.g. 12 * 3 / 1920 = 0.01875, about 12 dp
		// from the top.
		float idx = 12 * dis.density / dis.heightPixels;
		ScaleAnimation aniScale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_PARENT, l, Animation.RELATIVE_TO_PARENT, idx);
		AnimationSet aniSet = new AnimationSet(true);
		aniSet.addAnimation(aniAlpha);
		aniSet.addAnimation(aniScale);
		aniSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The animation runs on the icon only; the overlay container is hidden and
				// detached here, and the cast requires its parent to be a FrameLayout.
				helpView.setVisibility(View.GONE);
				helpIcon.setImageDrawable(null);
				((FrameLayout) helpView.getParent()).removeView(helpView);
			}
		});
		aniSet.setInterpolator(new AccelerateInterpolator(1.5f));
		aniSet.setDuration(500);
		// Holds the faded, shrunk end state so the icon does not flash back before the overlay is
		// removed.
		aniSet.setFillAfter(true);
		helpIcon.startAnimation(aniSet);
	}

	@Override
	public void initBlock() {
		// 系统控制
		helper = new ActivityCleaner(this);
		// 初始化界面
		setContentView(R.layout.cstock_hq_coins_and_privileges);
		// 标题栏
		titleBar = (CTitleBar) findViewById(R.id.coins_titlebar);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				// Button id 0 closes the screen and id 2 opens the level rules in a web page
				// through a bundle with title and URL keys.
				switch (id) {
				case 0:
					finish();
					break;
				case 2:
					Bundle b = new Bundle();
					b.putString("key_title", "等级规则");
					b.putString("key_url", "http://mt.app-service.example/platform/htmls/help/help_privilege2.html");
					MyPrivilegeAty.this.startWebPage(b);
					break;
				}
			}

		});
		menuBar = (CMenuBarView) findViewById(R.id.coins_menubar);

		int mSize = tabTitles.length;
		// 布局
		CMenu menu = menuBar.newMenu();
		for (int i = 0; i < mSize; i++) {
			CMenuItem item = menu.add(tabTitles[i]).setItemId(i);
			if (i == selectedIndex) {
				item.setSelected(true);
			}
		}
		menuBar.inflatedByMenu(menu);
		menuBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {

			@Override
			public void onMenuItemSelected(CMenuBarView view, View selected, CMenuItem item) {
				// The item id equals the page index, so it is copied straight into selectedIndex
				// before the pager is moved.
				selectedIndex = item.getItemId();
				switch (selectedIndex) {
				case 0:
					Analytics.onEvent("MyPrivilegeAty-my_priviledges_my_tasks", "");
					MyPrivilegeAty.this.finishTask(160201);
					break;
				case 1:
					Analytics.onEvent("MyPrivilegeAty-my_priviledges_my_priviledges", "");
					MyPrivilegeAty.this.finishTask(160201);
					break;
				}
				showCurrentPage();
			}

		});
		// 创建子fragment
		tasksFragment = new CoinsTasksFragSub(this);
		privilegesFragment = new CoinsPrivilegesFragSub(this);
		// 子模块列表
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		// 模块框架
		final PrivilegeAdapter adapter = new PrivilegeAdapter();
		adapter.addFragment(tasksFragment);
		adapter.addFragment(privilegesFragment);

		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps the menu bar highlight in step when the user swipes between pages.
				menuBar.selectMenuItemWithId(position, false);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
		// 初始化各个段落
		tasksFragment.initViews();
		privilegesFragment.initViews();

		// 显示帮助信息
		if (!PrefUtil.getBoolean(this, "settings", "coins_help")) {
			final View view = findViewById(R.id.coins_help);
			helpIcon = (ImageView) findViewById(R.id.coins_help_icn);
			helpIcon.setImageResource(R.drawable.hq_coins_help);
			// The back key hides the overlay at once, without the animation, and still cancels the
			// timer and stores the seen flag.
			view.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						handler.removeCallbacksAndMessages(null);
						PrefUtil.setBoolean(MyPrivilegeAty.this, "settings", "coins_help", true);
						view.setVisibility(View.GONE);
						return true;
					}
					return false;
				}
			});
			view.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-coins_help") {

				@Override
				public void onClick(View v) {
					super.onClick(v);
					dismissHelp(view);
				}
			});
			view.setVisibility(View.VISIBLE);
			// Auto-dismiss after 4000 ms if the user has not tapped or pressed back first.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					dismissHelp(view);
				}
			}, 4000);
		}
		// 默认显示那个页面
		handleIntent(getIntent());
		mPageID = 160200;
		// Anonymous users go to login with request code 404; the outcome is handled in
		// onActivityResult.
		if (YMUser.instance.isLoginByAnonymous()) {
			Intent intent = new Intent(getApplicationContext(), LoginAty.class);
			startActivityForResult(intent, 404);
		} else {
			finishTask(150015);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Called from initBlock and onNewIntent. An integer "page" extra selects that tab, and the
	 * action "160700" forces tab 1; the action is checked last, so it wins when both are present.
	 */
	private void handleIntent(Intent intent) {
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null && data.containsKey("page")) {
				selectedIndex = data.getInt("page", 0);
				showCurrentPage();
			}
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("160700")) {
					selectedIndex = 1;
					showCurrentPage();
				}
			}
		}
	}

	final void showCurrentPage() {
		// Jumps without smooth scrolling; the pager's page-change listener then updates the menu
		// bar.
		viewPager.setCurrentItem(selectedIndex, false);
	}

	public final void selectDefaultMenu() {
		menuBar.selectedMenuItem(0);
	}

	// 应用主题模式
	@Override
	protected void applyTheme() {
		// Colors and drawables are looked up through ThemeUtils so they follow the current theme;
		// refreshHeader runs last so the header text color uses the same theme.
		Resources res = getResources();
		findViewById(R.id.my_privilege_layout).setBackgroundColor(res.getColor(ThemeUtils.getThemeResource(ThemeRes.IconIds.BACKGROUND)));

		titleBar.setIcon(0, ThemeUtils.getThemeResource(ThemeRes.IconIds.ICON_LEFT));
		titleBar.setIcon(2, ThemeUtils.getThemeResource(ThemeRes.IconIds.ICON_RIGHT));

		menuBar.setItemTextColorResource(ThemeUtils.getThemeResource("color.coins_tab_bar_item_text"));
		menuBar.setMenuItemDrawableColor(res.getColor(ThemeUtils.getThemeResource(ThemeRes.IconIds.MENU_ITEM_COLOR)));
		menuBar.setBackgroundResource(ThemeUtils.getThemeResource(ThemeRes.IconIds.MENU_BAR_BACKGROUND));

		ProgressBar progressHorizontal = (ProgressBar) findViewById(R.id.coins_head_level_ind);
		Drawable progressDrawable = res.getDrawable(ThemeUtils.getThemeResource(ThemeRes.IconIds.PROGRESS_DRAWABLE));
		progressHorizontal.setProgressDrawable(progressDrawable);

		refreshHeader();
	}

	/**
	 * Reads everything from YMUser.instance and is also called from onResume, so the header
	 * reflects the latest user data each time the screen is shown.
	 */
	private void refreshHeader() {
		Resources res = getResources();
		String s;
		RoundImageView icon = (RoundImageView) findViewById(R.id.coins_head_center_img);
		// Uses the avatar URL when one is set; otherwise shows a badge for the user's level.
		if (!TextUtils.isEmpty(YMUser.instance.iconUrl)) {
			ImageLoader.load(icon, YMUser.instance.iconUrl);
		} else {
			LevelBadge.show(icon, YMUser.instance.level);
		}

		s = String.format("金币：<font color='#%x'>%d</font>&nbsp;&nbsp;去兑换", res.getColor(ThemeUtils.getThemeResource(ThemeRes.IconIds.HEAD_TEXT_COLOR)), YMUser.instance.coin);
		// Color ints format as eight hex digits with alpha first, e.g. 0xff3366cc becomes
		// ff3366cc; dropping a leading ff leaves the six-digit form 3366cc, while a non-opaque
		// color keeps all eight digits.
		s = s.replace("color='#ff", "color='#");
		((TextView) findViewById(R.id.coins_head_center_txt)).setText(Html.fromHtml(s));
		findViewById(R.id.coins_head_box).setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-coins_head_box") {

			@Override
			public void onClick(View v) {
				super.onClick(v);
				// Does nothing until the system config with the shop URL has loaded.
				if (SystemInfo.configs == null || SystemInfo.configs.systemConfig == null) {
					return;
				}
				// vip和金币详情
				Bundle b = new Bundle();
				b.putString("key_url", SystemInfo.configs.systemConfig.vipShopURL);
				MyPrivilegeAty.this.startWebPage(b);
			}

		});
		TextView textViewNextLevel = (TextView) findViewById(R.id.coins_head_next_level);
		// Reaching the maximum next-level value is treated as the top level, so no
		// remaining-points text is shown.
		if (YMUser.instance.nextEXP == YMUser.maxNextEXP) {
			textViewNextLevel.setText("恭喜你已经是超级VIP了");
		} else {
			// E.g. level 3, nextEXP 200 and exp 45 give "V4" with 155 points remaining.
			textViewNextLevel.setText(String.format("距离V%d还有%d点经验值", YMUser.instance.level + 1, YMUser.instance.nextEXP - YMUser.instance.exp));
		}
		((TextView) findViewById(R.id.coins_head_level_txt)).setText(String.format("V%d", YMUser.instance.level));

		((ProgressBar) findViewById(R.id.coins_head_level_ind)).setProgress(YMUser.instance.nextEXP > 0 ? (YMUser.instance.exp * 100 / YMUser.instance.nextEXP) : 0);
	}

	@Override
	protected void onResume() {
		// The header is redrawn before both requests, so it shows the cached user data while the
		// lists load.
		super.onResume();
		refreshHeader();
		// 载入特权说明
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		String url = "http://mt.app-service.example/api/mobile/shop/PrivilegeCatalog";
		url = YMUser.appendDoubleInfo(url);
		HttpClient2.requester.send(url, params, new RequestCallback2() {

			@Override
			public void onStart(Bundle userData) {
				super.onStart(userData);
				// The title bar spinner is visible from onStart to onFinish of the privilege
				// request only; the tasks request has no spinner.
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle userData) {
				super.onFinish(userData);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle userData, String data) {
				// The raw response string is passed on unparsed, and errors leave the previous
				// content in place.
				privilegesFragment.bindData(data);
			}

			@Override
			public void onErrorExt(Bundle userData) {
			}

		});
		// 载入任务
		HttpClient2.requester.send(YMUser.appendDoubleInfo(CUrlConstant.URL_COINS_TASKS), YMPackage.createHeader(YMUser.instance), new RequestCallback2() {

			@Override
			public void onSuccessExt(Bundle userData, String data) {
				tasksFragment.bindData(data);
			}

			@Override
			public void onErrorExt(Bundle userData) {
			}

		});
	}

	/**
	 * Pages are served in the order added, so position 0 is tasks and 1 is privileges. Each
	 * fragment's content view is the page object itself, which is why isViewFromObject compares by
	 * identity.
	 */
	final class PrivilegeAdapter extends PagerAdapter {

		List<SubFragment> pages = new ArrayList<SubFragment>();

		public final void addFragment(SubFragment fragment) {
			pages.add(fragment);
		}

		@Override
		public final int getCount() {
			return pages.size();
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			SubFragment f = pages.get(position);
			container.addView(f.getContentView());
			return f.getContentView();
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			SubFragment f = pages.get(position);
			// Only detaches the view; the fragment stays in the list, so the same view is added
			// again when the page comes back.
			container.removeView(f.getContentView());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 404) {
			// Result 1 from login continues the task step; any other result, including a cancel,
			// closes this screen.
			if (resultCode == 1) {
				finishTask(150015);
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the delayed auto-dismiss so it cannot run after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(Object event) {
	}
}
