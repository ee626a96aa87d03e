/*
 * Runs the fund section as an activity with a bottom menu bar that switches among three fragment
 * pages, keyed by page id 0, 1 and 2. initView builds the menu from the static menuEntries table
 * and installs the selection listener; initData reads the starting page id from the intent extras
 * and calls showPage. showPage creates each fragment on first use, caches it in fragCache, and
 * hides the previous page rather than removing it, so currentFrag and currentPageId track what is
 * on screen. Selecting page 2 after a type-2 login has timed out first asks for the password, and
 * the back key returns to page 0 before it finishes the activity.
 */
package cn.galvizo.aty.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.galvizo.EventTracker;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.FindPwdAty;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.data.InfoRootJsonData;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;

public class FundHomeAty extends BaseAty
{
	/**
	 * One bottom-menu button; each instance is stored as its menu item's tag so the selection
	 * listener can read itemId and flags back from the tapped item.
	 */
	static final class MenuEntry
	{
		int itemId; // 按钮id
		String title; // 标题
		int iconRes; // 图标
		int flags; // 标志
		Class<? extends BaseFragment> fragClass; // 页面类名

		MenuEntry(int id, String title, int iconName, Class<? extends BaseFragment> fragClass)
		{
			this.itemId = id;
			this.title = title;
			this.iconRes = iconName;
			this.fragClass = fragClass;
		}
	}

	public static String yqzFundCode = "000686"; // 显示昨日收益的基金编码
	public static String fundArrayKey = "fund_array";

	// 标志位定义
	private static final int FLAG_NO_CACHE = 0x01;

	/**
	 * Button table in display order; each itemId equals the page id that showPage switches on. The
	 * static block builds a fresh list before filling it.
	 */
	private static ArrayList<MenuEntry> menuEntries = new ArrayList<MenuEntry>();
	static
	{
		menuEntries = new ArrayList<MenuEntry>();
		menuEntries.add(new MenuEntry(0, "精品推荐", R.drawable.fund_home_nav_icon_recommend, FundRecommendFrag.class));
		menuEntries.add(new MenuEntry(1, "理财产品", R.drawable.fund_home_nav_icon_product_list, FundProductListFrag.class));
		menuEntries.add(new MenuEntry(2, "我的资产", R.drawable.fund_home_nav_icon_my_property, FundMyPropertyFrag.class));
	}

	private FragmentManager fragManager;
	private Bundle pageArgs;

	// 缓存的页面
	private HashMap<Integer, BaseFragment> fragCache = new HashMap<Integer, BaseFragment>();

	// 当前显示的页面
	private BaseFragment currentFrag;

	CMenuBarView menuBar = null;

	public CMenuBarView getMenuBar()
	{
		return menuBar;
	}

	int currentPageId = 0;

	@Override
	public void initView()
	{
		setContentView(R.layout.aty_fund_home);

		fragManager = getSupportFragmentManager();

		// 初始化底部菜单
		menuBar = (CMenuBarView) findViewById(R.id.menu_bar_fund_home);
		menuBar.setBackgroundColor(0xfffafafa);

		menuBar.setMenuItemStyle(3);
		menuBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener()
		{
			@Override
			public void onMenuItemSelected (CMenuBarView menubar, View view, CMenuItem item)
			{
				MenuEntry menuEntry = (MenuEntry) item.getTag();

				// Every page except 0 gets FLAG_NO_CACHE OR-ed in; the entries are static, so the
				// bit stays set for later activity instances too.
				if (menuEntry.itemId != 0)
				{
					menuEntry.flags |= FLAG_NO_CACHE;
				}

				// The my-assets page is gated: when FundUtils reports a login timeout and
				// loginType is 2, the password dialog takes over navigation and the listener
				// returns without calling showPage.
				if (menuEntry.itemId == 2)
				{
					// 登录超时，需要输入密码重新登录
					if (FundUtils.isLoginTimeout() && YMUser.instance.loginType == 2)
					{
						final PasswordVerifier verifier = new PasswordVerifier(FundHomeAty.this);
						verifier.setPasswordCallback(new PasswordVerifier.PasswordCallback()
						{
							@Override
							public void onPasswordVerified (String password)
							{
								// 密码不对，显示错误
								if (!password.equals(YMUser.instance.pwd))
								{
									verifier.showWrongPassword();
									return;
								}
								else
								{
									// 登录成功，更新最后登录时间
									YMUser.instance.lastLoginTime = System.currentTimeMillis();
									verifier.dismiss();
									showPage(2);
								}
							}
						});

						verifier.setCancelCallback(new PasswordVerifier.CancelCallback()
						{
							@Override
							public void onPasswordCancelled ()
							{
								// Cancelling moves the highlight back to the page still on screen,
								// since the tapped item was already selected.
								menuBar.selectMenuItemWithId(currentPageId, false);
								showPage(currentPageId);
							}
						});
						
						verifier.setForgotPasswordCallback(new PasswordVerifier.ForgotPasswordCallback()
						{
							@Override
							public void onForgotPassword ()
							{
								// Restores the highlight, then opens password recovery with
								// "key_value" set to the user name for non-anonymous logins and to
								// an empty string otherwise.
								menuBar.selectMenuItemWithId(currentPageId, false);
								
								Bundle bundle = new Bundle();
								String value = "";
								if (YMUser.instance.isLoginByNoneAnonymous())
								{
									value = YMUser.instance.userName;
								}
								else
								{
									value = "";
								}
								bundle.putString("key_value", value);
								Intent intent = new Intent(FundHomeAty.this, FindPwdAty.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						verifier.show();
						return;
					}
				}

				showPage(menuEntry.itemId);
			}

		});

		// 获取公募基金是否包含这个产品列表
		InfoRootJsonData data = CInformationCenter.getInfoRoot();

		CMenu menu = menuBar.newMenu();
		int count = menuEntries.size();
		for (int i = 0; i < count; i++)
		{
			MenuEntry entry = menuEntries.get(i);
			// The button at index 1 (the product list) is left out only when the info root and its
			// fund node both exist and report the list hidden; a null root or fund node keeps it.
			// The test uses the loop index, not itemId.
			if (i == 1 && data != null && data.getData().getFund() != null && !(data.getData().getFund().isShowProductList()))
			{
				// 如果是产品列表页，并且不包含这个产品列表，那么不添加这个产品列表按钮
			}
			else
			{
				menu.add(entry.title, ThemeUtil.getThemeValue(this, entry.iconRes)).setItemId(entry.itemId).setTag(entry);
			}
		}
		menuBar.inflatedByMenu(menu);

		// 设置界面背景颜色
		findViewById(R.id.cstock_root_frame).setBackgroundColor(ThemeUtil.getThemeValue(this, ThemeAttrs.MainColors.background));

		findViewById(R.id.v_fund_home).setBackgroundColor(ThemeUtil.getThemeValue(this, ThemeAttrs.PanelColors.background));
	}

	@Override
	public void initData()
	{
		pageArgs = getIntent().getExtras();

		// Without extras the start page stays 0; pageArgs is kept so showPage can hand it to each
		// fragment.
		if (pageArgs != null)
		{
			currentPageId = pageArgs.getInt("pageid", 0);
		}
		showPage(currentPageId);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		currentFrag.onShown();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		currentFrag.onHidden();
	}

	public void showPage(int pageId)
	{
		// An id outside 0..2 falls to default: a recommend page is created but cached under that
		// id, and the menu is asked to select that id.
		BaseFragment frag = fragCache.get(pageId);

		if (frag == null)
		{
			// 缓存里没有，创建一个新的
			switch (pageId)
			{
			case 0:
				frag = new FundRecommendFrag();
				break;
			case 1:
				frag = new FundProductListFrag();
				break;
			case 2:
				frag = new FundMyPropertyFrag();
				break;
			default:
				frag = new FundRecommendFrag();
				break;
			}

			// 放到缓存里
			fragCache.put(pageId, frag);
		}

		// 显示
		final FragmentTransaction transaction = fragManager.beginTransaction();

		// On first display with a page already shown, the old one is hidden and the new one added
		// over it so both keep their state; the very first call uses replace.
		// commitAllowingStateLoss lets the switch go through even after the state has been saved.
		if (!frag.isAdded())
		{
			// 还没有加入管理器
			if (currentFrag != null)
			{
				// 有之前显示的一页
				transaction.hide(currentFrag).add(R.id.fl_contentView, frag).commitAllowingStateLoss();
				currentFrag.onPause();
			}
			else
			{
				transaction.replace(R.id.fl_contentView, frag).commitAllowingStateLoss();
			}
		}
		else
		{
			// 已经加入管理器，只要隐藏老的，显示新的就可以了
			transaction.hide(currentFrag).show(frag).commitAllowingStateLoss();
			currentFrag.onPause();
			frag.onResume();
		}
		// onHidden and onShown fire only on a switch; the first page gets onShown from the
		// activity's onResume.
		if (currentFrag != null)
		{
			currentFrag.onHidden();
			frag.onShown();
		}

		currentFrag = frag;

		// Intent extras go to a fragment only if it has no arguments yet, so each cached page
		// keeps the first bundle it received.
		if (pageArgs != null && currentFrag.getArguments() == null)
		{
			currentFrag.setArguments(pageArgs);
		}

		// Syncs the highlight and currentPageId, then logs the view, e.g. "Fund-Home-1" for the
		// product list.
		menuBar.selectMenuItemWithId(pageId, false);
		currentPageId = pageId;
		EventTracker.trackEvent("Fund-Home-" + pageId);
	}

	@Override
	public void onBackPressed ()
	{
		// 不在首页则返回首页，否则退出
		if (menuBar.getCurrentSelected() != 0)
		{
			showPage(0);
		}
		else
		{
			finish();
		}
	}

}
