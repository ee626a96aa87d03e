/*
 * Shows the home screen for simulated stock trading: a header with either account scores or an
 * open-account prompt, four menu tiles, and a list that mixes the user's areas with small games.
 * onResume calls loadMncgInfo, which stores the user's accounts on YMUser.instance and then
 * requests scores. The score answer stores scoreData and calls refreshAccountState, which redraws
 * the header and, for non-anonymous users, requests areas and then settings, each request sent
 * from inside the previous success callback. dataList is shared by the list adapter, the settings
 * callback and the row click handler, and taps on views route through doEvent by view id.
 */
package cn.galvizo.mncg.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestCallback2;
import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.MncgMyAreaData;
import cn.galvizo.data.json.MncgGsbEntryList;
import cn.galvizo.data.json.MncgLittleGameList;
import cn.galvizo.data.json.MncgLittleGameListItem;
import cn.galvizo.data.json.MncgScoreData;
import cn.galvizo.data.json.MncgSettingsData;
import cn.galvizo.mncg.views.VerticalLinearListView;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.MncgInfoResult;
import cn.galvizo.pojo.MncgOpenResult;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.MncgAccountInfoHead;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

// 模拟炒股首页
public class MncgHomeAty extends BaseAty {
	/**
	 * Shown instead of accountInfoHead when YMUser.instance has no main account;
	 * refreshAccountState and openMncgAccount toggle the two so that one is visible and the other
	 * gone.
	 */
	private FrameLayout unopenHeaderLayout;
	private MncgAccountInfoHead accountInfoHead;
	LinearLayout emptyGameLayout;
	PullToRefreshScrollView scrollView;
	private LinearLayout middleLayout;
	private LinearLayout hotStockLayout, jygzLayout, gsbLayout, bshdLayout;
	VerticalLinearListView myGameList = null;
	/**
	 * Set from each settings answer that still matches the current areas; when it is null or
	 * empty, the bshd tile opens MncgBshdAty instead of a web page.
	 */
	String competitionUrl = null;
	MyGameAdapter gameAdapter;
	private FrameLayout headerLayout;
	CTitleBar titleBar;
	/**
	 * Default rule page. A settings answer with a non-empty rule address replaces it, and the
	 * title bar's rule button reads it at click time, so the latest value is used.
	 */
	String ruleUrl = "http://t.mncg.example/api/Home/Rule";
	/**
	 * Indexed by a game's position in the settings list modulo the array length, so with four
	 * icons the fifth game reuses the first icon.
	 */
	int[] gameIcons = { R.drawable.mncg_game_icon_dj,
			R.drawable.mncg_game_icon_ztpk, R.drawable.mncg_game_icon_ggdj,
			R.drawable.mncg_game_icon_bsdj };

	/**
	 * Last parsed score answer, null until one arrives; refreshAccountState passes it to the
	 * header as it is.
	 */
	MncgScoreData scoreData = null;
	/**
	 * Taken from every settings answer and passed to MncgGsbAty on a tap; it is still null if the
	 * tile is tapped before any settings answer arrives.
	 */
	MncgGsbEntryList gsbEntryList = null;

	/**
	 * Holds MncgMyAreaData.MyArea entries followed by LittleGameItem entries. Each areas answer
	 * replaces this reference, and the settings callback appends games to whatever list it then
	 * holds.
	 */
	ArrayList<Object> dataList = new ArrayList<Object>();

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_mncg_home);

		mPageID = 130000;

		titleBar = (CTitleBar) findViewById(R.id.tb_mncg_home);
		titleBar.setTitle("模拟炒股");
		titleBar.setIcon(0, ThemeUtils
				.getResId(ThemeRes.ShareIds.backIcon));
		titleBar.setIcon(3, ThemeUtils
				.getResId(ThemeRes.ColorAttrs2.ruleIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				// Ids 0 and 3 match the icon slots set above; any other id does nothing.
				switch (id) {
				case 0: {
					finish();
				}
					break;
				case 3: {
					Analytics.onEvent("MncgHomeAty-mock_rules", "");

					String url = ruleUrl;
					// Theme type 1 adds a query parameter to the rule address; other theme types
					// open it unchanged.
					if (ThemeRes.themeType == 1) {
						url += "?css=b";
					}

					Bundle bundle = new Bundle();
					bundle.putString("key_title", "模拟炒股规则");
					bundle.putString("key_url", url);
					startWebPage(bundle);
				}
					break;
				}
			}
		});

		scrollView = (PullToRefreshScrollView) findViewById(R.id.sv_mncg_home);

		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						scrollView.setRefreshing();
						// 刷新账户数据
						if (YMUser.instance.mainMncgAccount != null) {
							RequestParams params = YMPackage
									.createHeader(YMUser.instance);
							params
									.addParam(
											"Userid",
											YMUser.instance.mainMncgAccount.counterUserId);
							params.addParam("zoneid",
									YMUser.instance.mainMncgAccount.zoneId);
							HttpClient2.instance
									.get(
											"http://t.mncg.example/api/mobile/trade/Score",
											params, new RequestCallback2() {
												@Override
												public void onStart(Bundle data) {
													super.onStart(data);
													titleBar.getProgressBar()
															.setVisibility(
																	View.VISIBLE);
												}

												@Override
												public void onFinish(Bundle data) {
													super.onFinish(data);
													titleBar.getProgressBar()
															.setVisibility(
																	View.GONE);
												}

												@Override
												public void onSuccessExt(
														Bundle data,
														String json) {
													// Stored before refreshAccountState runs, so the
													// header is drawn from this answer.
													scoreData = new MncgScoreData(
															json);

													if (scrollView != null
															&& scrollView
																	.isRefreshing()) {
														scrollView
																.onRefreshComplete();
													}

													refreshAccountState();
												}

												@Override
												public void onErrorExt(
														Bundle data) {
													// An error only ends the pull; scoreData and the
													// header keep their previous values.
													scrollView.onRefreshComplete();
												}
											});
						} else {
							scrollView.onRefreshComplete();
						}
					}
				});

		headerLayout = (FrameLayout) findViewById(R.id.fl_mncg_home_header);
		unopenHeaderLayout = (FrameLayout) findViewById(R.id.fl_unopen_header);
		ImageView vTmp = (ImageView) findViewById(R.id.iv_mncg_home_open);
		vTmp.setImageResource(ThemeUtils
				.getResId(ThemeRes.ColorAttrs2.openAccountImage));
		// ClickTracker's onClick runs first with the tag given here, then doEvent picks the action
		// by the view's id.
		vTmp.setOnClickListener(new ClickTracker.TrackedOnClickListener(
				"MncgHomeAty-iv_mncg_home_open") {
			@Override
			public void onClick(View view) {
				super.onClick(view);
				MncgHomeAty.this.doEvent(view);
			}
		});

		TextView tvTmp = (TextView) findViewById(R.id.tv_mncg_home_bottom);
		String source = "开通就送10万模拟炒股资金";
		CharSequence text = source;
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// The prefix "开通就送" has 4 characters, so indexOf returns 4, offsetStart is 4 and offsetEnd
		// is 7. Because the prefix was copied unchanged, 7 is also the index in source just past
		// "10万", so the tail is appended from there. If the substring is missing, the plain text
		// is shown.
		int offset = source.indexOf("10万");
		if (offset >= 0) {
			ssb.append(source.substring(0, offset));
			int offsetStart = ssb.length();
			ssb.append("10万");
			int offsetEnd = ssb.length();
			ssb.setSpan(
					new ForegroundColorSpan(
							0xFFFF0000), offsetStart,
					offsetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Passing true to AbsoluteSizeSpan makes 16 a size in dip, not in pixels.
			ssb.setSpan(
					new AbsoluteSizeSpan(16, true), offsetStart, offsetEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(source.substring(offsetEnd, source.length()));
			text = ssb;
		}
		tvTmp.setText(text);

		accountInfoHead = (MncgAccountInfoHead) findViewById(R.id.account_info_header);
		accountInfoHead.setOnClickListener(new ClickTracker.TrackedOnClickListener(
				"MncgHomeAty-fl_open_header") {
			@Override
			public void onClick(View view) {
				super.onClick(view);
				MncgHomeAty.this.doEvent(view);
			}
		});

		emptyGameLayout = (LinearLayout) findViewById(R.id.ll_my_game_empty);
		middleLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_middle);
		hotStockLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_hot_stock);
		hotStockLayout.setOnClickListener(new ClickTracker.TrackedOnClickListener(
				"MncgHomeAty-ll_mncg_home_hot_stock") {
			@Override
			public void onClick(View view) {
				super.onClick(view);
				MncgHomeAty.this.doEvent(view);
			}
		});

		jygzLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_jygz);
		jygzLayout.setOnClickListener(new ClickTracker.TrackedOnClickListener(
				"MncgHomeAty-ll_mncg_home_jygz") {
			@Override
			public void onClick(View view) {
				super.onClick(view);
				MncgHomeAty.this.doEvent(view);
			}
		});

		gsbLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_gsb);
		gsbLayout.setOnClickListener(new ClickTracker.TrackedOnClickListener(
				"MncgHomeAty-ll_mncg_home_gsb") {
			@Override
			public void onClick(View view) {
				super.onClick(view);
				MncgHomeAty.this.doEvent(view);
			}
		});

		bshdLayout = (LinearLayout) findViewById(R.id.ll_mncg_home_bshd);
		bshdLayout.setOnClickListener(new ClickTracker.TrackedOnClickListener(
				"MncgHomeAty-ll_mncg_home_bshd") {
			@Override
			public void onClick(View view) {
				super.onClick(view);
				MncgHomeAty.this.doEvent(view);
			}
		});

		myGameList = (VerticalLinearListView) findViewById(R.id.lv_mncg_my_game);
		myGameList.setOnItemClickListener(new VerticalLinearListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Analytics.onEvent("MncgHomeAty-mncg_my_game", "");

				// Ignores positions beyond the current dataList, because a later areas answer can
				// replace the list with a shorter one.
				if (position <= dataList.size() - 1) {
					if (dataList.get(position) instanceof MncgMyAreaData.MyArea) {
						MncgMyAreaData.MyArea info = (MncgMyAreaData.MyArea) dataList.get(position);
						UrlOpener.open(MncgHomeAty.this, info
								.getUrl());
					} else if (dataList.get(position) instanceof LittleGameItem) {
						// Game taps do nothing until loadMncgInfo has stored an account list on
						// the user.
						if (YMUser.instance.mncgAccounts != null) {
							finishTask(130006);
							LittleGameItem item = (LittleGameItem) dataList
									.get(position);
							// A game with a click address opens as a web page titled with the
							// game's name; a game without one opens MncgGameDemoAty.
							if (!TextUtils.isEmpty(item.clickUrl)) {
								Bundle bundle = new Bundle();
								bundle
										.putString("key_title",
												item.title);
								bundle
										.putString("key_url",
												item.clickUrl);
								startWebPage(bundle);
							} else {
								Intent i = new Intent(MncgHomeAty.this,
										MncgGameDemoAty.class);
								startActivity(i);
							}
						}
					}
				}
			}
		});

		findViewById(R.id.ll_mncg_home).setBackgroundColor(
				ThemeUtils.getColor(this,
								ThemeRes.ColorAttrs2.homeBackground));

		scrollView.getLoadingLayoutProxy().setLoadingDrawable(
				ThemeUtils.getDrawable(this,
						ThemeRes.DrawableIds.loadingDrawable));

		headerLayout.setBackgroundColor(ThemeUtils.getColor(this,
						ThemeRes.ColorAttrs2.headerBackground));
		middleLayout.setBackgroundColor(ThemeUtils.getColor(this,
						ThemeRes.ColorAttrs2.middleBackground));

		findViewById(R.id.view_mncg_home_line_bg).setBackgroundColor(
				ThemeUtils.getColorByName(this, "color.wdbs_line_bg_color"));

		// Each tile is themed through its child views tagged "text" and "icon".
		applyTheme2(this, hotStockLayout);
		applyTheme2(this, jygzLayout);
		applyTheme2(this, gsbLayout);
		applyTheme2(this, bshdLayout);

		// Draws the header from the current YMUser state before any answer arrives, so scoreData
		// is still null on this first call.
		refreshAccountState();
	}

	/**
	 * A view with no child tagged "text" or "icon" keeps that part unthemed; the lookup also
	 * searches v itself.
	 */
	private static void applyTheme2(Context context, View v) {
		TextView tv = (TextView) v.findViewWithTag("text");
		if (tv != null) {
			tv.setTextColor(ThemeUtils.getColor(context,
					ThemeRes.ColorAttrs2.menuTextColor));
		}
		ImageView iv = (ImageView) v.findViewWithTag("icon");
		if (iv != null) {
			iv.setBackgroundResource(ThemeUtils
					.getResId(ThemeRes.ColorAttrs2.menuIconBackground));
		}
	}

	/**
	 * 刷新账户状态
	 */
	final void refreshAccountState() {
		// The header choice depends only on whether a main account is stored, not on whether
		// scoreData has arrived.
		if (YMUser.instance.mainMncgAccount != null) {
			accountInfoHead.setVisibility(View.VISIBLE);
			unopenHeaderLayout.setVisibility(View.GONE);
			accountInfoHead.setData(scoreData);
			accountInfoHead
					.notifyDataSetChanged(MncgAccountInfoHead.TYPE.MY_HOME);
		} else {
			accountInfoHead.setVisibility(View.GONE);
			unopenHeaderLayout.setVisibility(View.VISIBLE);
		}

		// Anonymous users skip both requests and see only the empty-list layout.
		if (!YMUser.instance.isLoginByAnonymous()) {
			String url = YMUser
					.appendDoubleInfo("http://t.mncg.example/api/mobile/trade/Area?filter=1");
			RequestParams params = YMPackage.createHeader(YMUser.instance);
			HttpClient2.instance.get(url, params,
					new RequestCallback2() {
						@Override
						public void onStart(Bundle data) {
							super.onStart(data);
							titleBar.getProgressBar().setVisibility(
									View.VISIBLE);
						}

						@Override
						public void onFinish(Bundle data) {
							super.onFinish(data);
							titleBar.getProgressBar().setVisibility(View.GONE);
						}

						@Override
						public void onSuccessExt(Bundle data, String json) {
							MncgMyAreaData mncgMyAreaData = new MncgMyAreaData(
									json);

							// Replaces the list rather than adding to it, so repeated refreshes
							// don't duplicate area rows; games from the settings answer are
							// appended afterwards.
							dataList = mncgMyAreaData.getDataList();
							// This reference is kept so the settings callback below can check that
							// dataList hasn't been replaced meanwhile.
							final ArrayList<Object> areas = dataList;
							if (dataList != null) {
								if (dataList.size() > 0) {
									findViewById(R.id.tv_mncg_home_wdbs)
											.setVisibility(View.VISIBLE);
									myGameList
											.setBackgroundResource(ThemeUtils
													.getResId(ThemeRes.ColorIds.myGameListBackground));
									// The new adapter wraps this same list object, so games
									// appended to it later appear after notifyDataChanged.
									gameAdapter = new MyGameAdapter(dataList);
									myGameList.setAdapter(gameAdapter);
									emptyGameLayout.setVisibility(View.GONE);
								} else {
									// An empty answer shows the empty layout and leaves the
									// adapter as it was.
									emptyGameLayout.setVisibility(View.VISIBLE);
								}
							} else {
								emptyGameLayout.setVisibility(View.VISIBLE);
							}

							/* 加载模拟炒股首页小游戏列表 */
							String path = "http://t.mncg.example/api/mobile/trade/Settings";
							// The settings request is sent only after an areas answer succeeds; an
							// areas error leaves the list and the settings fields unchanged.
							RequestParams params = new RequestParams();
							params
									.addParam("keys",
											"trade.game,trade.mastermenu,trade.rule,trade.defaultInvestType,trade.competition");
							params.addParam("zoneid", "112");
							HttpClient2.instance.get(path, params,
									new RequestCallback2() {

										@Override
										public void onStart(Bundle data) {
											super.onStart(data);
											titleBar.getProgressBar()
													.setVisibility(
															View.VISIBLE);
										}

										@Override
										public void onFinish(Bundle data) {
											super.onFinish(data);
											titleBar.getProgressBar()
													.setVisibility(View.GONE);
										}

										@Override
										public void onSuccessExt(Bundle data,
												String json) {
											MncgSettingsData settingsData = new MncgSettingsData(
													json);
											// 小游戏
											MncgLittleGameList littleGameList = settingsData
													.getLittleGameList();
											// only onto the areas this answer was asked after: a later areas answer
											// replaced them, and its own settings answer brings the games
											if (littleGameList != null && dataList == areas) {
												// dataList is null when the areas answer held none,
												// and the games then go into a new list.
												if (dataList == null) {
													dataList = new ArrayList<Object>();
												}
												for (int i = 0; i < littleGameList
														.getCount(); i++) {
													LittleGameItem item = new LittleGameItem(
															littleGameList
																	.getItemAt(i));
													// The games cycle through the four entries of
													// gameIcons by their position in the settings list.
													// Icons are matched to games only by this order.
													item.iconRes = gameIcons[i % gameIcons.length];
													dataList.add(item);
												}

												// The adapter draws rows from its own list
												// reference, so this picks up the games just
												// appended when that reference is dataList.
												if (gameAdapter != null)
													gameAdapter
															.notifyDataChanged();

												if (!TextUtils
														.isEmpty(settingsData
																.getRuleUrl())) {
													ruleUrl = settingsData
															.getRuleUrl();
												}

												// Assigned even when the answer has no competition
												// address, which sends later bshd taps to
												// MncgBshdAty.
												competitionUrl = settingsData
														.getCompetitionUrl();
											}
											// 股神榜
											gsbEntryList = settingsData
													.getGsbEntryList();
										}

										@Override
										public void onErrorExt(Bundle data) {
										}
									});
						}

						@Override
						public void onErrorExt(Bundle data) {
						}
					});
		} else {
			// The header was already chosen above; only the list area changes for anonymous users.
			emptyGameLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 点击事件
	 * 
	 * @param view
	 *            事件对象
	 */
	public void doEvent(View view) {
		Intent i = null;
		// Each case matches a view that initBlock gave a listener; any other id does nothing.
		switch (view.getId()) {
		case R.id.iv_mncg_home_open: {
			// Anonymous users are sent to log in first; an account is opened only for a logged-in
			// user.
			if (YMUser.instance.isLoginByAnonymous()) {
				i = new Intent(this, LoginAty.class);
				startActivity(i);
			} else {
				finishTask(130001);
				openMncgAccount();
			}
			break;
		}
		case R.id.account_info_header: {
			// Only a non-anonymous user with a main account reaches MncgMyDetailAty; every other
			// case falls through to the login screen below.
			if (YMUser.instance.isLoginByNoneAnonymous()) {
				if (YMUser.instance.mainMncgAccount != null) {
					finishTask(130007);
					i = new Intent(this, MncgMyDetailAty.class);
					startActivity(i);
					break;
				}
			}
			i = new Intent(this, LoginAty.class);
			startActivity(i);
			break;
		}
		case R.id.ll_mncg_home_hot_stock: {
			i = new Intent(this, MncgTopStockAty.class);
			startActivity(i);
			break;
		}
		case R.id.ll_mncg_home_gsb: {
			finishTask(130004);
			Bundle b = new Bundle();
			// Passes whatever the last settings answer gave, so the extra is null if none has
			// arrived yet.
			b.putSerializable("gsb_entry_list", gsbEntryList);
			Intent gsbIntent = new Intent(MncgHomeAty.this, MncgGsbAty.class);
			gsbIntent.putExtras(b);
			startActivity(gsbIntent);
			break;
		}
		case R.id.ll_mncg_home_jygz: {
			finishTask(130003);
			i = new Intent(this, MncgJygzAty.class);
			startActivity(i);
			break;
		}
		case R.id.ll_mncg_home_bshd: {
			if (YMUser.instance.isLoginByAnonymous()) {
				i = new Intent(this, LoginAty.class);
				startActivity(i);
			} else {
				if (YMUser.instance.mainMncgAccount != null) {
					finishTask(130005);
					// competitionUrl comes from the settings answer; before that answer arrives,
					// or when it has no address, the MncgBshdAty screen opens instead.
					if (!TextUtils.isEmpty(competitionUrl)) {
						Bundle bundle = new Bundle();
						bundle.putString("key_title", "比赛活动");
						bundle.putString("key_url", competitionUrl);
						startWebPage(bundle);
					} else {
						i = new Intent(this, MncgBshdAty.class);
						startActivity(i);
					}
				} else {
					// A logged-in user without a main account gets a prompt whose positive button
					// calls openMncgAccount; the negative button is given no listener.
					YMAlertDialog dialog = new YMAlertDialog(this);
					dialog.setTitleText("提示").setContentText("您尚未开通模拟炒股账号，请先开通再继续。").addNegativeButton(
							"关闭", null).addPositiveButton("立即开通",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									openMncgAccount();
								}
							}).show();
				}
			}
			break;
		}
		}
	}

	/**
	 * Caches a game row's views on the row through setTag, so a reused row skips the findViewById
	 * lookups.
	 */
	private static final class ItemHolder {
		ImageView icon;
		TextView title, summary;
		View divider;
	}

	/**
	 * Builds one row per element, choosing the layout by the element's class: a MyArea row with a
	 * coloured yield, or a game row with icon, title and summary.
	 */
	final class MyGameAdapter extends VerticalLinearListView.ListAdapter2 {

		/**
		 * Same object as dataList when the adapter is built, so later appends to that list show
		 * here, but a replacement dataList does not until a new adapter is set.
		 */
		private ArrayList<Object> items;

		public MyGameAdapter(ArrayList<Object> items) {
			this.items = items;
		}

		@Override
		public final int getCount4() {
			// A null list gives zero rows.
			return items != null ? items.size() : 0;
		}

		@Override
		public final View getView3(View convertView, int position) {
			// An element of any other class gets no binding, and convertView is returned as it was
			// passed in.
			if (items.get(position) instanceof MncgMyAreaData.MyArea) {
				MncgMyAreaData.MyArea myArea = (MncgMyAreaData.MyArea) items.get(position);

				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							R.layout.mncg_my_game_item, null);
				}
				if (convertView != null) {
					convertView.findViewById(R.id.my_game_bottom)
							.setBackgroundColor(
									ThemeUtils.getColorByName(MncgHomeAty.this,
													"color.wdbs_line_bg_color"));
					ImageView icon = (ImageView) convertView
							.findViewById(R.id.my_game_iv);
					// The literal text "R.drawable.ic_bshd" selects the bundled icon; any other
					// value is handed to ImageLoader as an image address.
					if (myArea.getIcon().equals("R.drawable.ic_bshd")) {
						icon.setImageResource(R.drawable.ic_bshd);
					}
					if (!myArea.getIcon().equals("R.drawable.ic_bshd")) {
						ImageLoader.load(icon, myArea.getIcon());
					}
					((TextView) convertView.findViewById(R.id.my_game_name))
							.setText(myArea.getTitle());
					((TextView) convertView.findViewById(R.id.my_game_title))
							.setText(myArea.getDescription());
					((TextView) convertView.findViewById(R.id.my_game_time))
							.setText("参与时间：" + myArea.getTime());

					// 设置我的区人数
					TextView tv = (TextView) convertView
							.findViewById(R.id.my_game_number);
					tv.setTextColor(ThemeUtils.getColorByName(
							MncgHomeAty.this, "color.share_text_color"));
					tv.setText(myArea.getUserTotal() + "");

					TextView ts = (TextView) convertView
							.findViewById(R.id.my_game_ts);
					TextView bl = (TextView) convertView
							.findViewById(R.id.my_game_bl);
					double yield = myArea.getGlyield();
					// Positive yields are drawn red and negative ones green; zero is drawn grey
					// and also shows the ts label.
					if (yield > 0) {
						bl.setTextColor(Color.parseColor("#f5380a"));
					} else if (yield < 0) {
						// The value is negated, so the label shows the magnitude and the green
						// colour carries the direction. For example, -1.234 becomes 1.234 and is
						// shown as "1.23%".
						yield = -yield;
						bl.setTextColor(Color.parseColor("#00a727"));
					} else {
						ts.setVisibility(View.VISIBLE);
						bl.setTextColor(Color.parseColor("#91928f"));
					}
					// 设置我的区的区收益率

					String combinedRate = String.format("%.2f", yield) + "%";
					// 处理%
					CharSequence text = combinedRate;
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					int offset = combinedRate.indexOf("%");
					if (offset >= 0) {
						ssb.append(combinedRate.substring(0, offset));
						int offsetStart = ssb.length();
						ssb.append("%");
						int offsetEnd = ssb.length();
						ssb.setSpan(new AbsoluteSizeSpan(12, true),
								offsetStart, offsetEnd,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
								offsetStart, offsetEnd,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.append(combinedRate.substring(offsetEnd,
								combinedRate.length()));
						text = ssb;
					}

					bl.setText(text);
					// The last row hides its bottom line with INVISIBLE, so it still takes up its
					// space; other rows show the line.
					if (position == getCount4() - 1) {
						convertView.findViewById(R.id.my_game_bottom)
								.setVisibility(View.INVISIBLE);
					} else {
						convertView.findViewById(R.id.my_game_bottom)
								.setVisibility(View.VISIBLE);
					}
				}
			} else if (items.get(position) instanceof LittleGameItem) {
				ItemHolder holder;

				// A new row gets its views looked up and themed once; a reused row takes them from
				// its tag below.
				if (convertView == null) {
					holder = new ItemHolder();

					convertView = LayoutInflater.from(MncgHomeAty.this)
							.inflate(R.layout.mncg_game_item, null);
					if (convertView != null) {
						holder.icon = (ImageView) convertView
								.findViewById(R.id.mncg_game_item_icon);

						holder.title = (TextView) convertView
								.findViewById(R.id.mncg_game_item_title);
						holder.title
								.setTextColor(ThemeUtils
										.getColor(MncgHomeAty.this,
												ThemeRes.ColorAttrs2.gameTitleColor));

						holder.summary = (TextView) convertView
								.findViewById(R.id.mncg_game_item_summary);
						holder.summary
								.setTextColor(ThemeUtils
										.getColor(MncgHomeAty.this,
												ThemeRes.ColorAttrs2.gameSummaryColor));

						holder.divider = convertView
								.findViewById(R.id.mncg_game_item_divider);
						holder.divider
								.setBackgroundColor(ThemeUtils
										.getColor(MncgHomeAty.this,
												ThemeRes.ColorAttrs2.gameDividerColor));

						convertView.setTag(holder);
					}
				} else {
					holder = (ItemHolder) convertView.getTag();
				}
				LittleGameItem item = (LittleGameItem) items.get(position);
				// iconRes is set from gameIcons by the settings callback when the item is built.
				holder.icon.setImageDrawable(getResources().getDrawable(
						item.iconRes));
				holder.title.setText(item.title);
				holder.summary.setText(item.description);

				// Every game row but the last shows a divider; the last one removes it from the
				// layout with GONE.
				if (position < getCount4() - 1) {
					holder.divider.setVisibility(View.VISIBLE);
				} else {
					holder.divider.setVisibility(View.GONE);
				}
			}

			return convertView;
		}
	}

	/**
	 * Requests the user's account list, stores it on YMUser.instance with the main-zone account as
	 * both main and current, and then requests scores for that account. The score answer stores
	 * scoreData and calls refreshAccountState.
	 */
	private void loadMncgInfo() {
		RequestParams params = YMPackage.createHeader(YMUser.instance);

		RequestCallback cb = new RequestCallback(this) {
			@Override
			public void onStart(Bundle data) {
				super.onStart(data);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle data) {
				super.onFinish(data);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(Object result, boolean isFromCache) {
				MncgInfoResult res = (MncgInfoResult) result;
				// Only an answer with status 0 and a non-null account list updates the user; any
				// other answer changes nothing.
				if (res.status == 0
						&& res.data.counterAccounts != null) {
					YMUser.instance.mncgAccounts = res.data.counterAccounts;

					// There is no break, so when several accounts are marked mainZone the last one
					// wins; when none is, the previously stored accounts are kept.
					for (int i = 0; i < YMUser.instance.mncgAccounts.size(); i++) {
						if (YMUser.instance.mncgAccounts.get(i).mainZone) {
							YMUser.instance.currentMncgAccount = YMUser.instance.mncgAccounts
									.get(i);
							YMUser.instance.mainMncgAccount = YMUser.instance.mncgAccounts
									.get(i);
						}
					}

					// 请求账户信息
					if (YMUser.instance.mainMncgAccount != null) {
						RequestParams params = YMPackage
								.createHeader(YMUser.instance);
						params
								.addParam("Userid",
										YMUser.instance.mainMncgAccount.counterUserId);
						params.addParam("zoneid",
								YMUser.instance.mainMncgAccount.zoneId);
						HttpClient2.instance
								.get(
										"http://t.mncg.example/api/mobile/trade/Score",
										params, new RequestCallback2() {
											@Override
											public void onStart(Bundle data) {
												super.onStart(data);
												titleBar.getProgressBar()
														.setVisibility(
																View.VISIBLE);
											}

											@Override
											public void onFinish(Bundle data) {
												super.onFinish(data);
												titleBar.getProgressBar()
														.setVisibility(
																View.GONE);
											}

											@Override
											public void onSuccessExt(
													Bundle data, String json) {
												scoreData = new MncgScoreData(
														json);

												if (scrollView != null
														&& scrollView
																.isRefreshing()) {
													scrollView
															.onRefreshComplete();
												}

												refreshAccountState();
											}

											@Override
											public void onErrorExt(Bundle data) {
											}
										});
					} else {
						// Without a main account no score request is made, so any pull in progress
						// is ended here.
						scrollView.onRefreshComplete();
					}
				}
			}
		};
		// onSuccess casts result to the class given here.
		cb.setResultClass(MncgInfoResult.class);
		HttpClient2.instance.get("http://t.mncg.example/api/mobile/trade/Info", params,
				cb);
	}

	/**
	 * Posts an open-account request with a fixed invest type and zone. When the answer carries an
	 * account, it stores that account as main and current, shows the account header, and reloads
	 * through loadMncgInfo.
	 */
	final void openMncgAccount() {
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("InvestType", "0");
		params.addParam("zoneid", "112");

		RequestCallback cb = new RequestCallback(this) {

			@Override
			public void onStart(Bundle data) {
				super.onStart(data);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle data) {
				super.onFinish(data);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(Object result, boolean isFromCache) {
				MncgOpenResult ret = (MncgOpenResult) result;
				// An answer with no account leaves the user and the header unchanged.
				if (ret.data != null) {
					YMUser.instance.mainMncgAccount = ret.data;
					YMUser.instance.currentMncgAccount = ret.data;

					accountInfoHead.setVisibility(View.VISIBLE);
					unopenHeaderLayout.setVisibility(View.GONE);

					// Reloads the full account list, whose chain then requests scores and redraws
					// through refreshAccountState.
					loadMncgInfo();
				}
			}
		};
		cb.setResultClass(MncgOpenResult.class);
		HttpClient2.instance.post("http://t.mncg.example/api/mobile/trade/KaiHu",
				params, cb);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume reruns the whole chain: accounts, then scores, then refreshAccountState with
		// its areas and settings requests.
		loadMncgInfo();
	}

	/**
	 * Copies a settings game entry's title, description and click address; iconRes stays 0 until
	 * the settings callback assigns it from gameIcons.
	 */
	static final class LittleGameItem {
		int iconRes;
		String title, description, clickUrl;

		LittleGameItem(MncgLittleGameListItem item) {
			title = item.getTitle();
			description = item.getDescription();
			clickUrl = item.getClickUrl();
		}
	}
}
