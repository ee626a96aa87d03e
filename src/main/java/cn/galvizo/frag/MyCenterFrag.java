/*
 * Runs the personal center side menu. initViews inflates the layout, caches its views and attaches
 * a tracked click listener to each tappable row. applyTheme recolors the menu for the stored day
 * or night style, and onResume and onVisible refresh the account area from the shared
 * YMUser.instance. Each click listener holds the same switch over view ids, so a tap routes by the
 * id of the view it lands on: rows open activities, the upgrade row starts an HTTP check that ends
 * in showUpgradeDialog, the group row goes through joinQQGroup, and the day button flips the
 * theme.
 */
package cn.galvizo.frag;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.utils.AppInstallChecker;
import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.utils.DownloadHelper;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.LevelBadge;
import cn.galvizo.RequestCallback;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.level2.about.AboutActivity;
import cn.galvizo.msg.MsgActivity;
import cn.galvizo.aty.syst.CheckDueAty;
import cn.galvizo.aty.syst.MyPrivilegeAty;
import cn.galvizo.aty.syst.SigninAty;
import cn.galvizo.aty.syst.UserManagerAty;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.data.CUpgradeInfoData;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.InfoRootData;
import cn.galvizo.data.InfoRootJsonData;
import cn.galvizo.guider.GuiderDialog;
import cn.galvizo.pf.R;
import cn.galvizo.shop.ShoppingAty;
import cn.galvizo.std.view.AlertDialogBuilder;
import cn.galvizo.ui.ImageViewExtends;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 我的中心界面
 */
public class MyCenterFrag extends BaseFragment {
	/**
	 * Avatar view. updateUserInfo fills it with a remote image, a level badge or the theme
	 * default, and applyTheme resets it to the default.
	 */
	private RoundImageView userIcon;
	private TextView loginText, registText;
	private TextView loginInfoText;

	private TextView accountText;

	private TextView goldText;
	private TextView levelText;
	private TextView userLevelText;

	private ImageView tipArrow;
	/**
	 * Frame animation taken from tipArrow once its drawable is set. It is started in initViews and
	 * set to null when an anonymous user is shown.
	 */
	private AnimationDrawable tipAnimation;

	/**
	 * The two account panels are toggled as a pair: loginNormalLayout is shown for anonymous users
	 * and loginedLayout for signed-in users, never both.
	 */
	private LinearLayout loginNormalLayout;
	private LinearLayout loginedLayout;
	/**
	 * Unread marker. onResume shows it only when the user's message state allows a notification,
	 * and sets its notice flag to match.
	 */
	private ImageViewExtends msgCountView;

	private RelativeLayout msgLayout;
	private RelativeLayout upgradeLayout;
	private View joinGroupLayout;
	private ImageView aboutIcon;

	private LinearLayout loginLayout;
	private RelativeLayout privilegeLayout;
	private RelativeLayout checkupLayout;

	/**
	 * Snapshot of YMUser.instance taken at the start of each updateUserInfo. The rest of that
	 * method reads the singleton directly rather than this field.
	 */
	private YMUser user;

	private ImageView signinIcon;
	private ImageView shoppingIcon;

	/**
	 * Day/night button icon and label. They show the mode a tap would switch to, not the mode
	 * currently active.
	 */
	ImageView dayIcon;
	TextView dayText;

	/**
	 * Mirrors SystemInfo.getThemeStyle() != 0. applyTheme sets it and each tap on the day button
	 * inverts it, so it must stay in step with the stored style for the button to pick the right
	 * branch.
	 */
	boolean isNightMode;
	/**
	 * Dismissed and cleared when the theme is switched, if it is showing at that moment.
	 */
	GuiderDialog guideDialog = null;
	PopupWindow popupWindow = null;

	@Override
	public final void initViews() {
		// Inflates the side menu layout. Every findView call below, and all later use of the
		// cached fields, depends on this running first.
		setContentLayout(R.layout.cstock_hq_sidemenu);

		userIcon = (RoundImageView) findView(R.id.user_icon);
		signinIcon = (ImageView) findView(R.id.signin_icon);
		shoppingIcon = (ImageView) findView(R.id.mycenter_shopping_icn);
		// Each tracked listener in this class carries the same id switch. Because v is the view
		// the listener sits on, only the case for that view runs; here it is the sign-in row
		// opening SigninAty.
		findView(R.id.ll_signin).setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-ll_signin") {
			@Override
			public void onClick(View v) {
				// Calls through to the tracked listener first, with the tag passed to its
				// constructor, before the switch routes the tap.
				super.onClick(v);

				// Routes by the tapped view's id. Cases for ids this listener is not attached to
				// are never reached from this view.
				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				// Reports event code 160007 through HomeAty, then opens ShoppingAty.
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					// Only proceeds while the fragment still has a host activity, since the intent
					// is built from the host context.
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					// Puts the int extra "page" with value 1 into the bundle handed to
					// MyPrivilegeAty.
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					// upgradeRequesting blocks a second check while one is outstanding. It is
					// cleared by onFailure below or inside showUpgradeDialog, never at the end of
					// this case.
					if (!upgradeRequesting) {
						upgradeRequesting = true;
						// The URL is the base from CUrlConstant, then productId set to
						// YMProduct.PRODUCT_ID, then whatever string
						// YMUser.instance.getDoubleInfo() returns, appended after an ampersand.
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								// Hands the raw response body to showUpgradeDialog, which decides
								// between the upgrade dialog and the "latest version" notice and
								// manages the flag from there.
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								// On a network failure the flag is released so the next tap can
								// retry.
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						// isNightMode false means the day style is active, so this branch stores
						// style 1 and shows the day icon and "白天" as the way back. The else branch
						// stores style 0 and shows the night icon instead.
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							// ResIds.themeIndex is written alongside the stored style, so both
							// hold the same index after the switch.
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						// Flipped only after the branch above, which needed the old value to
						// choose the new style.
						isNightMode = !isNightMode;

						// When the host is HomeAty, its tabs are reset and the side pane is closed
						// after the switch.
						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						// A guide dialog still on screen is dismissed and its reference dropped.
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});

		// Shop entry. It uses the same routing and reaches the mycenter_shopping case.
		findView(R.id.mycenter_shopping).setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-mycenter_shopping") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});

		// The about icon is cached because applyTheme recolors it. Its listener reaches the
		// about_icon case.
		aboutIcon = (ImageView) findView(R.id.about_icon);
		aboutIcon.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-about_icon") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});

		loginText = (TextView) findView(R.id.login_text);
		registText = (TextView) findView(R.id.regist_text);

		loginInfoText = (TextView) findView(R.id.login_text_info);
		accountText = (TextView) findView(R.id.login_account);
		goldText = (TextView) findView(R.id.logined_text_gold);
		levelText = (TextView) findView(R.id.logined_text_level);
		userLevelText = (TextView) findView(R.id.user_level_info);
		tipArrow = (ImageView) findView(R.id.tip_arrow);
		// The drawable is set from an animation resource and then cast to AnimationDrawable. The
		// resource must therefore be an animation list, or the cast throws ClassCastException.
		tipArrow.setImageResource(R.drawable.anim_user_tip_arrow);
		tipAnimation = (AnimationDrawable) tipArrow.getDrawable();
		// Started once here. applyTheme later hides the arrow, and updateUserInfo shows it again
		// for signed-in users.
		tipAnimation.start();

		msgCountView = (ImageViewExtends) findView(R.id.msg_count);
		dayText = (TextView) findView(R.id.day_text);
		dayIcon = (ImageView) findView(R.id.day_icon);
		loginLayout = (LinearLayout) findView(R.id.linear_login);
		// Tapping the account area reaches the linear_login case and opens UserManagerAty.
		loginLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-linear_login") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});
		loginNormalLayout = (LinearLayout) findView(R.id.linear_login_normal);
		// Holds name, coins, level and progress. updateUserInfo shows it only for users not logged
		// in anonymously.
		loginedLayout = (LinearLayout) findView(R.id.linear_login_logined);

		msgLayout = (RelativeLayout) findView(R.id.rel_msg);
		checkupLayout = (RelativeLayout) findView(R.id.rel_checkup);
		upgradeLayout = (RelativeLayout) findView(R.id.rel_upgrade);
		privilegeLayout = (RelativeLayout) findView(R.id.rel_privilege);
		joinGroupLayout = findView(R.id.rl_join_group);

		// Upgrade row. It reaches the rel_upgrade case and its guarded HTTP check.
		upgradeLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-rel_upgrade") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});
		// Group row. It reaches the rl_join_group case, which calls joinQQGroup().
		joinGroupLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-rl_join_group") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});
		// Messages row. It reaches rel_msg, which opens MsgActivity only while the fragment is
		// attached.
		msgLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-rel_msg") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});
		// Checkup row. It reaches rel_checkup and opens CheckDueAty.
		checkupLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-rel_checkup") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});
		// Privilege row. It reaches rel_privilege and opens MyPrivilegeAty with the page extra set
		// to 1.
		privilegeLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-rel_privilege") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void applyTheme() {
		// Recolors the menu from the current theme through ThemeUtil. It dereferences fields that
		// only initViews assigns, so it relies on initViews having run first.
		RelativeLayout rel_main = (RelativeLayout) findView(R.id.rel_main);
		rel_main.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.pageBackground));

		userIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.defaultUserIcon));
		signinIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.signinIcon));
		shoppingIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.shoppingIcon));

		TextView text = (TextView) findView(R.id.signin_text);
		text.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));

		TextView shoppingText = (TextView) findView(R.id.mycenter_shopping_txt);
		shoppingText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));

		aboutIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.aboutIcon));

		findView(R.id.linear_logined_info).setBackgroundResource(ThemeUtil.getResId(ResIds.Theme.loginedInfoBackground));

		TextView zfText = (TextView) findView(R.id.zf);
		// setTextSize(float) takes scaled pixels, so 16 here and 18 for the account name are sp
		// values reapplied on every theme pass.
		zfText.setTextSize(16);
		zfText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));
		loginText.setTextSize(16);
		loginText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));
		registText.setTextSize(16);
		registText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));

		loginInfoText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textHint));
		accountText.setTextSize(18);
		accountText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));
		goldText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));
		levelText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));
		userLevelText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Shared.levelInfoColor));
		// The tip arrow is hidden on each theme pass. updateUserInfo makes it visible again for
		// signed-in users.
		tipArrow.setVisibility(View.GONE);

		// Re-read from SystemInfo on each pass, so the day button's branch choice matches the
		// stored style even if it changed elsewhere.
		isNightMode = SystemInfo.getThemeStyle() != 0;// 是否夜间模式

		// The button shows the target mode: the night style shows the day icon and "白天", and the
		// day style shows the night icon.
		if (isNightMode) {
			dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
			dayText.setText("白天");
		} else {
			dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
			dayText.setText("夜晚");
		}

		// Each list row gets the same item background color, including the group row, which is
		// held as a plain View.
		msgLayout.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.itemBackground));
		checkupLayout.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.itemBackground));
		upgradeLayout.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.itemBackground));
		privilegeLayout.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.itemBackground));
		joinGroupLayout.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.itemBackground));

		TextView msgText = (TextView) findView(R.id.msg_text);
		msgText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));

		TextView checkupText = (TextView) findView(R.id.checkup_text);
		checkupText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));

		TextView upgradeText = (TextView) findView(R.id.upgrade_text);
		upgradeText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));

		TextView privilegeText = (TextView) findView(R.id.privilege_text);
		privilegeText.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));

		TextView qqMsg = (TextView) findView(R.id.tv_join_qq);
		qqMsg.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.textPrimary));
		((ImageView) findView(R.id.logined_icon_gold)).setImageResource(ThemeUtil.getResId(ResIds.Theme.goldIcon));
		((ImageView) findView(R.id.logined_icon_level)).setImageResource(ThemeUtil.getResId(ResIds.Theme.levelIcon));
		((ImageView) findView(R.id.msg_icon)).setImageResource(ThemeUtil.getResId(ResIds.Theme.msgIcon));
		((ImageView) findView(R.id.checkup_icon)).setImageResource(ThemeUtil.getResId(ResIds.Theme.checkupIcon));
		((ImageView) findView(R.id.upgrade_icon)).setImageResource(ThemeUtil.getResId(ResIds.Theme.upgradeIcon));
		((ImageView) findView(R.id.privilege_icon)).setImageResource(ThemeUtil.getResId(ResIds.Theme.privilegeIcon));

		((ImageView) findView(R.id.iv_join_qq)).setImageResource(ThemeUtil.getResId(ResIds.Theme.joinQqIcon));

		// Divider lines all share the theme divider color. line_4 is cast to TextView and forced
		// visible after it is colored.
		findView(R.id.line_0).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));
		findView(R.id.line_2).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));
		findView(R.id.line_1).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));
		findView(R.id.line_3).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));
		TextView line4 = (TextView) findView(R.id.line_4);
		line4.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));
		findView(R.id.line_5).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));
		line4.setVisibility(View.VISIBLE);
		findView(R.id.line_left).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));
		findView(R.id.line_right).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.Theme.dividerColor));

		// The day button's listener is attached here rather than in initViews. setOnClickListener
		// replaces any earlier listener, so repeated theme passes leave exactly one in place.
		LinearLayout ll = (LinearLayout) findView(R.id.ll_middle_day);
		ll.setBackgroundResource(ThemeUtil.getResId(ResIds.Theme.dayButtonBackground));
		// Its switch reaches the ll_middle_day case, which stores the other style and updates the
		// icon, label and isNightMode together.
		ll.setOnClickListener(new ClickTracker.TrackedClickListener("MyCenterFrag-ll_middle_day") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				switch (v.getId()) {
				case R.id.linear_login:
					startActivity(new Intent(getHostContext(), UserManagerAty.class));
					break;
				case R.id.ll_signin:
					startActivity(new Intent(getHostContext(), SigninAty.class));
					break;
				case R.id.mycenter_shopping: {
					HomeAty.trackEvent(160007);
					startActivity(new Intent(getHostContext(), ShoppingAty.class));
				}
					break;
				case R.id.rel_msg:
					if (getActivity() != null) {
						HomeAty.trackEvent(160004);
						startActivity(new Intent(getHostContext(), MsgActivity.class));
					}
					break;
				case R.id.rel_privilege: {
					Intent intent = new Intent(getHostContext(), MyPrivilegeAty.class);
					Bundle b = new Bundle();
					b.putInt("page", 1);
					intent.putExtras(b);
					startActivity(intent);
					break;
				}
				case R.id.rel_checkup:
					startActivity(new Intent(getHostContext(), CheckDueAty.class));
					break;
				case R.id.rel_upgrade: {
					HomeAty.trackEvent(160001);

					if (!upgradeRequesting) {
						upgradeRequesting = true;
						final String updateUrl = CUrlConstant.getUpdateUrl() + "?productId=" + YMProduct.PRODUCT_ID + "&"
								+ YMUser.instance.getDoubleInfo();
						HttpRequester.HttpClient.request(updateUrl, new RequestCallback() {
							@Override
							public void onSuccess(String result) {
								showUpgradeDialog(result);
							}

							@Override
							public void onFailure() {
								upgradeRequesting = false;
							}
						});
					}
					break;
				}
				case R.id.rl_join_group:
					joinQQGroup();
					break;
				case R.id.ll_middle_day:
					if (getActivity() != null) {
						if (!isNightMode) {
							SystemInfo.setThemeStyle(1);
							ResIds.themeIndex = 1;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.dayIcon));
							dayText.setText("白天");
							EventTracker.onEvent("my_center_switch_black");
						} else {
							SystemInfo.setThemeStyle(0);
							ResIds.themeIndex = 0;
							dayIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.nightIcon));
							dayText.setText("夜间");
							EventTracker.onEvent("my_center_switch_white");
						}
						isNightMode = !isNightMode;

						if (getActivity() instanceof HomeAty) {
							((HomeAty) getActivity()).resetTabs();
							((HomeAty) getActivity()).getSideMenuView().closePane();
						}
						if (guideDialog != null && guideDialog.isShowing()) {
							if (getActivity() != null) {
								guideDialog.dismiss();
								guideDialog = null;
							}
						}
					}
					break;
				case R.id.about_icon:
					HomeAty.trackEvent(160010);
					startActivity(new Intent(getHostContext(), AboutActivity.class));
					break;
				}
			}
		});
	}

	/**
	 * 当个人中心可见时
	 */
	@Override
	public void onResume() {
		// Refreshes the account panels first, then the notice line under the login prompt and the
		// message marker.
		super.onResume();
		updateUserInfo();

		InfoRootJsonData infoRoot = CInformationCenter.getInfoRoot();

		InfoRootData.MSG msg = null;
		// The notice text falls back to an empty string when the info root, its message block or
		// the register text is missing.
		if (infoRoot != null) {
			msg = infoRoot.getData().getMsg();
		}
		String noticeText = "";
		if (msg != null) {
			noticeText = msg.getRegist() == null ? "" : msg.getRegist();
		}
		// The null checks allow onResume to run before initViews has cached these views.
		if (loginInfoText != null) {
			loginInfoText.setText(noticeText);
		}
		// In both branches the marker's visibility and its notice flag are set together, so they
		// never disagree.
		if (YMUser.instance.msg.canShowNotificationFlag() && msgCountView != null) {
			msgCountView.setVisibility(View.VISIBLE);
			msgCountView.setNoticeFlag(true);
		} else if (msgCountView != null) {
			msgCountView.setNoticeFlag(false);
			msgCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * 可见回调
	 */
	@Override
	public final void onVisible() {
		// Refreshes the account area whenever the fragment becomes visible, in addition to the
		// refresh in onResume.
		updateUserInfo();
	}

	final void joinQQGroup() {
		// A host activity is needed for both the install check and the alert, so the method
		// returns quietly without one.
		FragmentActivity context = getActivity();
		if (context == null)
			return;

		InfoRootJsonData infoRoot = CInformationCenter.getInfoRoot();

		InfoRootData.MSG msg = null;
		if (infoRoot != null) {
			msg = infoRoot.getData().getMsg();
		}

		// Two package names are checked, and the join flow goes ahead if either one is installed.
		// Otherwise an alert asks the user to install the app first.
		if (!AppInstallChecker.isInstalled(context, "com.tencent.mobileqq") && !AppInstallChecker.isInstalled(context, "com.tencent.qqlite")) {
			new AlertDialogBuilder(context).setTitle("提示").setMessage("对不起，您还没有安装QQ，请先安装QQ！").setPositiveButton("确定", null).show();
		} else {
			// 没有群key时传空，使用默认key
			String qqGrooupKey = msg == null || msg.getQqGroupKeyAndroid() == null ? "" : msg.getQqGroupKeyAndroid();
			// Passes the configured group key, or an empty string when none is configured; the
			// overload then substitutes its default key.
			joinQQGroup(qqGrooupKey);
		}
	}

	private void updateUserInfo() {
		// Reads the singleton each time, so changes from login or logout elsewhere show up on the
		// next resume or visibility callback.
		this.user = YMUser.instance;
		if (user != null) {
			String iWentWellUserName = "";
			// Anonymous login shows the normal panel and "未登录" and hides the tip arrow. Every
			// other state fills the logged-in panel below.
			if (YMUser.instance.isLoginByAnonymous()) {
				loginNormalLayout.setVisibility(View.VISIBLE);
				loginedLayout.setVisibility(View.GONE);
				tipArrow.setVisibility(View.GONE);
				tipAnimation = null;
				if (accountText != null) {
					accountText.setText("未登录");
				}
			} else {
				String receiveType = "";
				// The login type picks the fallback display name. Types 1 and 2 use the user name,
				// 4 and 5 use fixed labels, and any other type leaves the name empty.
				switch (YMUser.instance.loginType) {
				case 1:
					// 普通用户
					receiveType = YMUser.instance.userName;
					break;
				case 2:
					// 手机用户
					receiveType = YMUser.instance.userName;
					// For a user name longer than 8 characters such as "abcdefghijk", middle is
					// "defgh", which is never empty here, so it becomes "****". The result is
					// "abc" + "****" + "hijk" = "abc****hijk".
					if (receiveType.length() > 8) {
						String middle = receiveType.substring(3, 8);
						if (!middle.equals(""))
							middle = "****";
						receiveType = receiveType.substring(0, 3) + middle
								+ receiveType.substring(7);
					}
					break;
				case 4:
					// QQ用户
					receiveType = "QQ";
					break;
				case 5:
					// 新浪微博用户
					receiveType = "新浪微博";
					break;
				}
				iWentWellUserName = receiveType;

				// A non-empty nickname takes precedence over the name derived from the login type.
				if (!TextUtils.isEmpty(YMUser.instance.nickName)) {
					iWentWellUserName = YMUser.instance.nickName;
				}

				if (tipArrow != null) {
					tipArrow.setVisibility(View.VISIBLE);
				}
				if (loginNormalLayout != null) {
					loginNormalLayout.setVisibility(View.GONE);
				}
				if (loginedLayout != null) {
					loginedLayout.setVisibility(View.VISIBLE);
				}

				if (accountText != null) {
					accountText.setText(iWentWellUserName);
				}
				if (goldText != null) {
					// The coin count is shown followed by "金币", so 120 coins read "120金币".
					goldText.setText(YMUser.instance.coin + "金币");
				}
				if (levelText != null) {
					levelText.setText("V" + YMUser.instance.level);
				}
				String levelInfoText = "";
				// When nextEXP equals YMUser.maxNextEXP, the user is treated as top level and gets
				// a fixed message instead of a distance.
				if (YMUser.instance.nextEXP == YMUser.maxNextEXP) {
					levelInfoText = "恭喜你已经是超级VIP了";
				} else {
					// Example: at level 3 with exp 320 and nextEXP 500, temp is 180 and the text
					// reads "距离V4还差180经验值". Math.abs keeps the number positive even if exp exceeds
					// nextEXP.
					int temp = YMUser.instance.nextEXP - YMUser.instance.exp;
					levelInfoText = String.format("距离V%d还差%d经验值", YMUser.instance.level + 1, Math.abs(temp));
				}
				if (userLevelText != null) {
					userLevelText.setText(levelInfoText);
				}
			}
		}

		// Avatar choice: a non-anonymous user with an icon URL gets the remote image, one without
		// gets a badge for their level, and everyone else gets the theme's default icon.
		if (YMUser.instance.isLoginByNoneAnonymous()) {
			if (!TextUtils.isEmpty(YMUser.instance.iconUrl)) {
				ImageLoader.load(userIcon, YMUser.instance.iconUrl);
			} else {
				LevelBadge.show(userIcon, YMUser.instance.level);
			}
		} else {
			if (userIcon != null) {
				userIcon.setImageResource(ThemeUtil.getResId(ResIds.Theme.defaultUserIcon));
			}
		}
	}

	/**
	 * This flag guards against starting overlapping update checks. It is set before each request
	 * and cleared only on a network failure, when an upgrade dialog is shown, or when the response
	 * arrives after the fragment has lost its activity.
	 */
	boolean upgradeRequesting = false;

	/**
	 * Parses the update response into CUpgradeInfoData and asks YMUser.instance whether it
	 * warrants an upgrade. A non-null text means show the dialog; null means the app is current.
	 */
	public final void showUpgradeDialog(String result) {
		// Without an activity nothing can be shown, so the flag is released to allow a later
		// check.
		if (getActivity() == null) {
			upgradeRequesting = false;
			return;
		}
		final CUpgradeInfoData cup = new CUpgradeInfoData(result);
		String showText = YMUser.instance.isNeedUpgradeAlways(cup.getMaxVersion(), cup.getMidVersion(), cup.getMinVersion(), cup.getUpgradeInfo());

		if (showText != null) {
			// Marks in SystemInfo that update info exists, then releases the flag before the
			// dialog is shown.
			SystemInfo.g_hasUpdateInfo = true;
			upgradeRequesting = false;
			// The title joins the three version parts with dots, so 2, 1 and 0 give "版本：2.1.0".
			String showTitle = "版本：" + cup.getMaxVersion() + "." + cup.getMidVersion() + "." + cup.getMinVersion();
			final AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity());
			dialog.setTitle(showTitle).setMessage(showText).setNegativeButton("下次再说", new View.OnClickListener() {
				public void onClick(View v) {
					// Declining only closes the dialog and updates the shared show counter. No
					// download starts.
					dialog.dismiss();
					SystemInfo.g_updateDialogShowTimes = 3;
				}
			}).setPositiveButton("马上升级", new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					FragmentActivity ctx = getActivity();
					// The download of the upgrade URL starts only when the host is HomeAty. Other
					// hosts just close the dialog.
					if (ctx instanceof HomeAty) {
						DownloadHelper.download(ctx, cup.getUpgradeUrl());
					}
				}
			}).show();
		} else {
			// The flag stays set here, so later taps on the upgrade row send no new request while
			// this fragment instance lives. The row label and a short toast both report that the
			// app is current.
			upgradeRequesting = true;
			TextView upgradeText = (TextView) findView(R.id.upgrade_text);
			if (upgradeText != null) {
				upgradeText.setText("已是最新版本");
			}
			Toast.makeText(getHostContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	/****************
	 *
	 * 发起添加QQ群流程，key为空时使用默认群key
	 *
	 * @param key  群key
	 * @return 返回true表示呼起手Q成功，返回false表示呼起失败
	 ******************/
	public boolean joinQQGroup(String key) {
		// TextUtils.isEmpty treats both null and "" as empty, and either one falls back to the
		// fixed default key.
		if (TextUtils.isEmpty(key)) {
			key = "YOUR_QQ_GROUP_KEY";
		}
		Intent intent = new Intent();
		// The key is appended raw as the last parameter of a URL-encoded link wrapped in a
		// custom-scheme URI. It is not encoded here, so it must already be safe to place in that
		// position.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			// startActivity throws when no installed app handles the URI, and the catch turns that
			// into a false return. joinQQGroup() ignores the result.
			startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}


}
