/*
 * Hosts a five-tab market screen: a menu bar picks which sub-page is shown in the content area,
 * and the pages are created lazily and kept in a cache keyed by tab id. Every tab change goes
 * through switchTab, which hides the old page, shows the new one and logs analytics. The fifth tab
 * does not switch straight away. It first opens a dimmed popup listing SCQTFragSub.groups, and
 * switches only once a group is picked; groupIndex carries that choice into the sub-page. If the
 * popup is dismissed with no pick, the previous tab is selected again.
 */
package cn.galvizo.frag;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.frag.sub.SCBKFragSub;
import cn.galvizo.frag.sub.SCDPFragSub;
import cn.galvizo.frag.sub.SCPMFragSub;
import cn.galvizo.frag.sub.SCQTFragSub;
import cn.galvizo.frag.sub.SCZLFragSub;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.PrefUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SCFrag extends BaseFrag implements ProgressBarProvider {

	// 当前分组
	int groupIndex = 0;

	// 选中的TAB
	public int selectedMenuId = SCFrag.tabIds[2];

	/**
	 * Last tab chosen other than the fifth. The popup's dismiss listener restores it when no group
	 * was picked.
	 */
	int lastMenuId = selectedMenuId;
	// 当前已经显示的TAB
	int shownMenuId = selectedMenuId;

	/**
	 * Rebuilt each time the fifth tab is tapped. Any popup still showing is dismissed first.
	 */
	PopupWindow popup;

	/**
	 * Parallel to tabIds: entry i titles the menu item with id tabIds[i].
	 */
	protected static String[] tabTitles = new String[] { "大盘",
			"板块", "排名", "主力", "其他" };
	private static int[] tabIds = { 1, 2, 3, 4, 5 };

	/**
	 * One sub-page per tab id, created on first use and reused after that, so each page keeps its
	 * state across tab switches.
	 */
	private HashMap<Integer, SubFragment> fragCache = new HashMap<Integer, SubFragment>();

	private CTitleBar titleBar;

	private ViewGroup contentLayout;

	private GroupAdapter adapter;
	private LinearLayout popupRoot;
	private ListView listView;
	CMenuBarView menuBar;

	Runnable pendingTask = null;

	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_hq_sc);
		contentLayout = (ViewGroup) findViewById(R.id.sc_content);
		contentLayout.setBackgroundColor(ThemeUtils.resolveColor(getActivity(),
				ThemeRes.DrawableIds.contentBg));
		menuBar = (CMenuBarView) findViewById(R.id.sc_menu_bar);
		menuBar.setMenuItemDrawableColor(ThemeUtils.resolveColor(getActivity(),
				ThemeRes.DrawableIds.menuItemColor));
		menuBar.setBackgroundResource(ThemeUtils.resolveId(ThemeRes.DrawableIds.menuBarBackground));
		menuBar.setItemTextColor(getResources().getColorStateList(ThemeUtils.resolveId(ThemeRes.DrawableIds.menuTextColor)));
		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("市场");

		titleBar.setIcon(1, null);
		titleBar.setIcon(0, null);

		titleBar.setIcon(2,
				ThemeUtils.resolveId(ThemeRes.ColorIds.refreshIcon));
		titleBar.setIcon(3,
				ThemeUtils.resolveId(ThemeRes.ColorIds.searchIcon));

		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 2:
					Analytics.onEvent("sc_refresh", "");
					((BaseAty) getActivity()).finishTask(150005);
					if (currentFrag != null) {
						currentFrag.refreshData();
					}
					break;
				case 3:
					Analytics.onEvent("zxg_search", "");
					((BaseAty) getActivity()).finishTask(150006);
					((BaseAty) getActivity()).startGoodSeach();
					break;
				}
			}
		});

		int count = tabTitles.length;
		CMenu menu = this.menuBar.newMenu();
		for (int i = 0; i < count; i++) {
			CMenuItem mi = menu.add(tabTitles[i]).setItemId(tabIds[i]);
			if (tabIds[i] == selectedMenuId) {
				mi.setSelected(true);
			}

		}
		this.menuBar.inflatedByMenu(menu);
		menuBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
			@Override
			public void onMenuItemSelected(CMenuBarView view,
					View menuItemView, CMenuItem item) {
				selectedMenuId = item.getItemId();

				if (selectedMenuId == 5) {
					if (popup != null) {
						if (popup.isShowing()) {
							popup.dismiss();
						}
					}

					// The popup's views and adapter are built once and reused. The click and touch
					// listeners below are attached again on every open.
					if (listView == null) {
						if (getActivity() == null)
							return;

						popupRoot = new LinearLayout(getActivity());
						popupRoot.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));
						listView = new ListView(getActivity());
						LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

						listView.setLayoutParams(lps);
						popupRoot.addView(listView);
						popupRoot.setBackgroundColor(Color.parseColor("#77000000"));
						listView.setHorizontalFadingEdgeEnabled(false);
						listView.setCacheColorHint(getResources().getColor(
								R.color.transparent));
						listView.setDivider(getResources().getDrawable(
								ThemeUtils
										.resolveId(ThemeRes.DrawableIds.listDivider)));
					}
					if (adapter == null) {
						// Wraps the shared SCQTFragSub.groups list directly, so a row position is
						// also that group's index.
						adapter = new GroupAdapter(SCQTFragSub.groups);
						listView.setAdapter(adapter);
					}

					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							groupIndex = position;
							if (currentFrag instanceof SCQTFragSub) {
								((SCQTFragSub) currentFrag).resetPaging();
							}
							// switchTab runs before dismiss and sets shownMenuId to 5. The dismiss
							// listener then sees no mismatch and leaves the new selection alone.
							switchTab(selectedMenuId, false);
							popup.dismiss();
						}

					});
					// Touching the dimmed area outside the list closes the popup. Returning false
					// lets the touch carry on as normal.
					popupRoot.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (popup != null) {
								if (popup.isShowing()) {
									popup.dismiss();
								}
							}
							return false;
						}
					});

					int h = DeviceUtil.getInstance().getScreenHeight();

					Rect outRect = new Rect();
					contentLayout.getWindowVisibleDisplayFrame(outRect);

					// Fills the space below the menu bar: screen height minus the window's top
					// inset, the title bar and the menu bar. For example, 1920 - 72 - 144 - 120 =
					// 1584 pixels.
					int height = h
							- outRect.top
							- titleBar.getMeasuredHeight()
							- menuBar.getMeasuredHeight();
					popup = new PopupWindow(popupRoot, getView()
							.getMeasuredWidth(), height);

					popup.setOutsideTouchable(true);
					popup.setTouchable(true);
					popup.setFocusable(true);
					// With a background drawable set, PopupWindow lets outside touches dismiss the
					// popup.
					popup.setBackgroundDrawable(new BitmapDrawable());
					popup.showAsDropDown(menuBar.getCurrentSelectedItem()
							.getMenuView());
					popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
						public void onDismiss() {
							// The popup closed without a switch to the fifth tab, so its menu item
							// is cleared and the tab shown before it is reselected.
							if (shownMenuId != selectedMenuId && menuBar != null) {
								((CMenuBarView) menuBar).getCurrentSelectedItem()
										.setSelected(false);
								((CMenuBarView) menuBar).selectMenuItemWithId(
										lastMenuId, false);
							}
						}
					});
				} else {
					// Ordinary tabs switch at once and become the fallback for the popup's dismiss
					// path.
					lastMenuId = selectedMenuId;
					switchTab(selectedMenuId, false);
				}
			}

		});
		// First display passes noReport, so no analytics are sent, but the task code for the tab
		// is still reported to the activity.
		switchTab(selectedMenuId, true);
	}

	/**
	 * Shows the sub-page for menuId. When noReport is false it closes the old page's analytics
	 * session and opens one for the new page. The old page gets onHide before the new one gets
	 * onShow. currentFrag and shownMenuId are updated before the view is put into contentLayout.
	 */
	final void switchTab(int menuId, boolean noReport) {
		if (currentFrag != null && !noReport) {
			reportCurrentGroup();
			Analytics.onPageEnd(currentFrag.getClass().getSimpleName());
		}

		SubFragment subFrag = fragCache.get(menuId);
		if (subFrag == null) {

			switch (menuId) {
			case 1:
				subFrag = new SCDPFragSub(this);
				break;
			case 2:
				subFrag = new SCBKFragSub(this);
				break;
			case 3:
				subFrag = new SCPMFragSub(this);
				break;
			case 4:
				subFrag = new SCZLFragSub(this);
				break;
			case 5:
				subFrag = new SCQTFragSub(this);
				break;
			}
			fragCache.put(menuId, subFrag);
			// The fifth tab's views are not built here. They need the chosen group, so they are
			// built below after selectGroup.
			if (menuId != 5)
				subFrag.initViews();
		}

		// Runs on every switch to the fifth tab, cached or not, so a newly picked groupIndex
		// rebuilds its views.
		if (menuId == 5) {
			((SCQTFragSub)subFrag).selectGroup(groupIndex);
			subFrag.initViews();
		}

		if (currentFrag != null)
			currentFrag.onHide();
		subFrag.onShow();
		currentFrag = subFrag;

		if (!noReport) {
			Analytics.onPageStart(currentFrag.getClass().getSimpleName());
		}

		shownMenuId = menuId;
		replace(contentLayout, subFrag);

		// The activity is told each tab's task code even when noReport is true. Only the analytics
		// event depends on the flag.
		switch (menuId) {
		case 1:
			if (!noReport)
				Analytics.onEvent("SCFrag-market_dapan_item", "");
			((BaseAty) getActivity()).finishTask(30100);
			break;
		case 2:
			if (!noReport)
				Analytics.onEvent("SCFrag-market_bk_item", "");
			((BaseAty) getActivity()).finishTask(30300);
			break;
		case 3:
			if (!noReport)
				Analytics.onEvent("SCFrag-market_rank_item", "");
			((BaseAty) getActivity()).finishTask(30200);
			break;
		case 4:
			if (!noReport)
				Analytics.onEvent("SCFrag-market_zl_item", "");
			((BaseAty) getActivity()).finishTask(30400);
			break;
		case 5:
			if (!noReport)
				Analytics.onEvent("SCFrag-market_other_item", "");
			((BaseAty) getActivity()).finishTask(30500);
			break;
		default:
			break;
		}

	}

	/**
	 * The sub-page now showing, or null before the first switchTab. The refresh, visibility and
	 * reporting paths all act through it.
	 */
	SubFragment currentFrag = null;

	/**
	 * Builds the rows for the group popup. Each row shows a group name in the current theme's
	 * colours.
	 */
	private final class GroupAdapter extends BaseAdapter {
		private ArrayList<Goods.GROUP> groups;

		public GroupAdapter(ArrayList<Goods.GROUP> group) {
			this.groups = group;
		}

		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public Object getItem(int index) {
			return groups.get(index);
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			if (getActivity() == null)
				return null;
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.frag_extra_list_item, null);
			TextView content = (TextView) view.findViewById(R.id.groupText);

			view.setBackgroundColor(ThemeUtils.resolveColor(getActivity(),
					ThemeRes.DrawableIds.itemBackground));
			content.setTextColor(ThemeUtils.resolveColor(getActivity(),
					ThemeRes.DrawableIds.itemTextColor));
			content.setText(groups.get(index).name);

			return view;
		}

	}

	/**
	 * Logs the group the fifth-tab page itself holds, read from its getGroupIndex, when that page
	 * is the one showing.
	 */
	private void reportCurrentGroup() {
		if (currentFrag instanceof SCQTFragSub) {
			Analytics.onGroupEvent(SCQTFragSub.groups.get(((SCQTFragSub) currentFrag)
					.getGroupIndex()).name);
		}
	}

	/**
	 * Resumes the current sub-page and its analytics session, then passes the current network
	 * state on through the inherited connection hook.
	 */
	@Override
	public void onFragVisible() {
		if (currentFrag != null) {
			currentFrag.onShow();
			Analytics.onPageStart(currentFrag.getClass().getSimpleName());
		}
		onNetConnectionChanged(isNetworkOk());
	}

	/**
	 * Mirror of onFragVisible: hides the page, logs its group if it has one, and ends its page
	 * session.
	 */
	@Override
	public void onFragHidden() {
		if (currentFrag != null) {
			currentFrag.onHide();
			reportCurrentGroup();
			Analytics.onPageEnd(currentFrag.getClass().getSimpleName());
		}
	}

	// 显示其他Tab
	public final void showOtherTab() {

		// Does nothing if the fifth tab is already showing group 1. Otherwise it moves to group 1,
		// resets the open page's paging and syncs the menu bar to the shown tab.
		if (!(currentFrag instanceof SCQTFragSub) || groupIndex != 1) {
			this.groupIndex = 1;
			if (currentFrag instanceof SCQTFragSub) {
				((SCQTFragSub) currentFrag).resetPaging();
			}
			switchTab(5, false);
			menuBar.selectMenuItemWithId(shownMenuId, false);
		}

	}

	/**
	 * Uses the one-argument overload, unlike the other calls that pass false.
	 */
	public final void selectMainForceTab() {
		menuBar.selectMenuItemWithId(4);
	}

	/**
	 * The shown flag is stored per index, and only when the button is pressed. If the dialog is
	 * closed any other way, it appears again on the next call.
	 */
	public final void showTipOnce(final int index) {
		String key = "sc_is_tiped" + index;
		String title = "温馨提示";
		String content = "根据香港交易所规定，实时港股行情不支持自动推送，需要手动刷新。\n"
				+ "此报价旨在为投资者提供基本市场资讯作为参考，请谨慎投资。\n"
				+ "\n"
				+ "【免责声明】香港交易所资讯服务有限公司、其控股公司及/或该等控股公司的任何附属公司均竭力确保所提供信息的准确和可靠度，但不能保证其绝对准确和可靠，且亦不会承担因任何不准确或遗漏而引起的任何损失或损害的责任（不管是否侵权法下的责任或合约责任又或其他责任）。";
		if (!PrefUtil.isSet(getContext(), key)) {
			YMAlertDialog dialog = new YMAlertDialog(getActivity());
			dialog.setTitleText(title);
			dialog.setContentString(content);
			dialog.addPositiveButton("我知道了", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PrefUtil.setFlag(getContext(), key);
				}
			}).show();
		}
	}

	/**
	 * Sub-pages reach the title bar's progress indicator through ProgressBarProvider.
	 */
	@Override
	public final YMProgressBar getProgressBar() {
		return titleBar.getProgressBar();
	}

	/**
	 * After the base request, also refreshes whichever sub-page is showing, if any.
	 */
	@Override
	public void requestData() {
		super.requestData();
		if (currentFrag != null)
			currentFrag.refreshData();
	}
}
