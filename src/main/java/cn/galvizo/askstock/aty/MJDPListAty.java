/*
 * Shows the questions asked about one stock in three swipeable tabs: all, hot and free. Each tab
 * has its own WenGuListView and WenGuAdapter, plus paging state kept in tabStates under the TYPE
 * code. initBlock builds the title bar, the ask button and the pager, then initData reads the
 * stock name and code, selects the starting tab and loads every tab. loadQuestions fetches one
 * page, merges the returned ids into the tab's adapter and advances that tab's page counter. The
 * ask button and the empty-list link share one flow: anonymous users are sent to login,
 * phone-bound users have their daily quota checked before the question page opens, and everyone
 * else is shown a prompt.
 */
package cn.galvizo.askstock.aty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.OnQuestionJumpListener;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.WenGuAdapter;
import cn.galvizo.WenGuPresenter;
import cn.galvizo.askstock.data.AskStockData;
import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.askstock.data.AskStockListData;
import cn.galvizo.askstock.data.BeforeAskData;
import cn.galvizo.askstock.usedview.WenGuListView;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.community.item.WGItem;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.user.JSEnSureWebResultHelper;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.memory.YMAskStockMemory;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.std.view.PagerSlidingTabStrip;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMGuideView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnQuestionJumpListener so the list can report which question was opened in another
 * screen, and onActivityResult can later refetch that question.
 */
public class MJDPListAty extends BaseAty implements OnQuestionJumpListener {

	/**
	 * Filled by initData from the "name" and "code" extras and sent with every request; they stay
	 * null when the extras are absent.
	 */
	String stockName;
	String stockCode;

	// 头部布局
	private CTitleBar titleBar;

	/**
	 * rightButton is the ask button and also the view the guide overlay points at.
	 */
	private TextView titleView, rightButton;
	private PagerSlidingTabStrip tabStrip;
	// 整个内容区View
	ViewPager viewPager;
	/**
	 * Holds one list view per TYPE in enum order, so a pager position indexes both this list and
	 * TYPE.values().
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	// 每一页对应的数据
	SparseArray<TabState> tabStates = new SparseArray<MJDPListAty.TabState>();

	/**
	 * Written by every successful load of any tab and read by the guide logic and dismissGuide, so
	 * it reflects the most recent response.
	 */
	private boolean noData;// 无数据
	private String questionId;// 提问返回后用于刷新的问题id
	/**
	 * Non-null only while the guide overlay is on screen; onBackPressed checks it to close the
	 * guide before leaving.
	 */
	private YMGuideView guideView;

	/**
	 * One presenter is shared by all tabs; selectTab hands it the data of the visible tab.
	 */
	WenGuPresenter presenter;

	
	/**
	 * Non-null only while a quota query is in flight; both callbacks dismiss it and reset it to
	 * null.
	 */
	LoadingDialog loadingDialog = null;
	
	@Override
	public void initBlock() {
		setContentView(R.layout.activity_mjdp_list);

		presenter = new WenGuPresenter(this);

		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setIcon(0, ThemeUtils.getDrawable(ThemeRes.Icons.ic_answer_stock));

		titleView = new TextView(this);
		titleView.setLayoutParams(new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setMaxEms(6);
		titleView.setTextColor(ThemeUtils.getColor(this, ThemeRes.Header.headerTextColor));
		titleView.setGravity(Gravity.CENTER);
		titleBar.setCustomTitleView(titleView);

		// The button is inflated without a parent and then placed in the title bar by
		// customizeRightArea.
		rightButton = (TextView) getLayoutInflater().inflate(
				R.layout.cstock_top_right_button, null);
		rightButton
				.setOnClickListener(new ClickTracker.TrackedClickListener("MJDPListAty-top_right_button") {
					@Override
					public void onClick(View v) {
						super.onClick(v);
					{
						// Anonymous users get the login screen with request code 404, phone-bound
						// users have their quota checked, and all other users get a dialog that
						// leads to login.
						if (YMUser.instance.isLoginByAnonymous()) {
	                		Intent intent = new Intent(MJDPListAty.this, LoginAty.class);
	                		MJDPListAty.this.startActivityForResult(intent, 404);
	                	} else if (YMUser.instance.isBindingPhone()) {
							/* 查询名额 */
							if (loadingDialog == null) {
								// The dialog is created only when none exists, so repeated taps
								// during a pending query do not stack dialogs, although each tap
								// still sends a request.
								loadingDialog = new LoadingDialog(MJDPListAty.this);
								loadingDialog.setMessage("查询名额中...");
								loadingDialog.show();
							}
							RequestParams params = YMPackage.createHeader(YMUser.instance);
					        params.addParam("ar", ""+YMProduct.MOBILE_OS);
					        params.addParam("mv", YMProduct.getAppVersion());
					        params.addParam("productId", ""+YMProduct.PRODUCT_ID);
					        params.addParam("vd", YMProduct.CHANNEL+"");
					        params.addParam("stockCode", stockCode);
					        ResponseCallback callback = new ResponseCallback<BeforeAskData>(MJDPListAty.this) {
					            @Override
					            public void onSuccess(Bundle param, BeforeAskData obj, boolean isModel) {
					            	BeforeAskData response = obj;
					            	if (loadingDialog != null) {
					            		loadingDialog.dismiss();
					            		loadingDialog = null;
					            	}
					                // The question page opens only when the status is 0, data is
					                // present and today's quota allows a question; otherwise the
					                // server message is shown, if there is one.
					                if (response.status == 0 && response.data != null && response.data.myTodayCanQuestion) {//可提问
					                	if (!TextUtils.isEmpty(response.data.questionPageUrl)) {
					                		Bundle bundle = new Bundle();
											// Appends the stock code and name as query parameters
											// to the page address returned by the server.
											bundle.putString(
													"key_url", 
													response.data.questionPageUrl+ String.format("?stockcode=%s&name=%s", stockCode, stockName));
											
											startWebPage(bundle);
										} else {
											Toast.makeText(MJDPListAty.this, "提问数据出错啦", Toast.LENGTH_SHORT).show();
										}
					                } else {
					                	if (!TextUtils.isEmpty(response.message)) {
					                		Toast.makeText(MJDPListAty.this, response.message, Toast.LENGTH_SHORT).show();
										}
					                }
					            }


					            @Override
					            public void onError(Bundle param) {
					                // A failed request also clears the loading dialog, so the next
					                // tap can create a fresh one.
					                super.onError(param);
					                if (loadingDialog != null) {
					            		loadingDialog.dismiss();
					            		loadingDialog = null;
					            	}
					                Toast.makeText(MJDPListAty.this, "查询失败，请稍后", Toast.LENGTH_SHORT).show();
					            }


					            @Override
					            public void onFinish(Bundle param) {
					                super.onFinish(param);
					            }
					        };
					        String url = "http://qa.example/mobile/Default/Properties";
					        HttpClient2.defaultClient.request(url, params, callback);

	                	} else {
	                		YMAlertDialog dialog = new YMAlertDialog(MJDPListAty.this);
	                		dialog.setTitleText("提示")
	                			  .setContentString("此功能为手机号用户使用！")
	                			  .addNegativeButton("取消", null)
	                			  .addPositiveButton("确定", new View.OnClickListener() {
	                				
	                				@Override
	                				public void onClick(View v) {
	                					Intent intent = new Intent(MJDPListAty.this, LoginAty.class);
	                					MJDPListAty.this.startActivity(intent);
	                				}
	                			  }).show();
	                	}

					}
					}
				});
		rightButton.setText("我要提问");
		titleBar.customizeRightArea(rightButton);
		// Button type 0 closes the screen; every other type is ignored.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int buttonType) {
				switch (buttonType) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});
		// Must run before the offscreen limit and adapter are set, because it fills pageViews.
		initTabs();
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerTab);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// With three tabs the limit is 2, so every list stays attached and keeps its scroll
		// position and data.
		viewPager.setOffscreenPageLimit(pageViews.size() - 1);
		TabPagerAdapter adapter = new TabPagerAdapter(this.pageViews);
		viewPager.setAdapter(adapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				presenter.stop();
				// A page counter of 1 means the tab has not loaded successfully yet, so it loads
				// only then; later visits reuse the existing data.
				if (tabStates.get(TYPE.findEnumByIndex(position).type).page == 1) {
					loadQuestions(TYPE.findEnumByIndex(position).type);
				}
				MJDPListAty.this.selectTab(position);

				viewPager.setCurrentItem(position);

				// 统计事件
				switch (position) {
				case 0:
					Analytics.onEvent("wg_quote_all_click", "");
					break;
				case 1:
					Analytics.onEvent("wg_quote_hot_click", "");
					break;
				case 2:
					Analytics.onEvent("wg_quote_free_click", "");
					break;
				}

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	/**
	 * Maps a pager position to its TYPE code; for example, position 1 gives HOT and key 20, and
	 * out-of-range positions fall back to ALL.
	 */
	private void selectTab(int position) {
		TYPE consultType = TYPE.findEnumByIndex(position);
		TabState tabState = tabStates.get(consultType.type);
		presenter.setData(tabState.adapter.getData());
	}

	private void initTabs() {
		// Builds one tab per TYPE, in enum order, so pageViews positions line up with
		// TYPE.values().
		for (final TYPE type : TYPE.values()) {
			final TabState tabState = new TabState();
			WenGuListView list = new WenGuListView(MJDPListAty.this);
			
			tabState.list = list;

			SpannableString ss = new SpannableString("还没有提问过，赶快去提问吧！");
			// The clickable range runs from index 9 up to, but not including, 12 of the empty-list
			// text, which covers the three-character "去提问" (go ask) phrase.
			ss.setSpan(new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(ThemeUtils.getColor(MJDPListAty.this, ThemeRes.Common.h_text));
				}

				public void onClick(View widget) {
					// Builds a listener on the spot and calls it right away with the tapped
					// widget, so the link follows the same login, quota and dialog path as the ask
					// button.
					new View.OnClickListener()
					{
						public void onClick(View v)
						{
							{
								if (YMUser.instance.isLoginByAnonymous()) {
					            		Intent intent = new Intent(MJDPListAty.this, LoginAty.class);
					            		MJDPListAty.this.startActivityForResult(intent, 404);
					            	} else if (YMUser.instance.isBindingPhone()) {
									/* 查询名额 */
									if (loadingDialog == null) {
										loadingDialog = new LoadingDialog(MJDPListAty.this);
										loadingDialog.setMessage("查询名额中...");
										loadingDialog.show();
									}
									RequestParams params = YMPackage.createHeader(YMUser.instance);
							        params.addParam("ar", ""+YMProduct.MOBILE_OS);
							        params.addParam("mv", YMProduct.getAppVersion());
							        params.addParam("productId", ""+YMProduct.PRODUCT_ID);
							        params.addParam("vd", YMProduct.CHANNEL+"");
							        params.addParam("stockCode", stockCode);
							        ResponseCallback callback = new ResponseCallback<BeforeAskData>(MJDPListAty.this) {
							            @Override
							            public void onSuccess(Bundle param, BeforeAskData obj, boolean isModel) {
							            	BeforeAskData response = obj;
							            	if (loadingDialog != null) {
							            		loadingDialog.dismiss();
							            		loadingDialog = null;
							            	}
							                if (response.status == 0 && response.data != null && response.data.myTodayCanQuestion) {//可提问
							                	if (!TextUtils.isEmpty(response.data.questionPageUrl)) {
							                		Bundle bundle = new Bundle();
													bundle.putString(
															"key_url", 
															response.data.questionPageUrl+ String.format("?stockcode=%s&name=%s", stockCode, stockName));
													
													startWebPage(bundle);
												} else {
													Toast.makeText(MJDPListAty.this, "提问数据出错啦", Toast.LENGTH_SHORT).show();
												}
							                } else {
							                	if (!TextUtils.isEmpty(response.message)) {
							                		Toast.makeText(MJDPListAty.this, response.message, Toast.LENGTH_SHORT).show();
												}
							                }
							            }


							            @Override
							            public void onError(Bundle param) {
							                super.onError(param);
							                if (loadingDialog != null) {
							            		loadingDialog.dismiss();
							            		loadingDialog = null;
							            	}
							                Toast.makeText(MJDPListAty.this, "查询失败，请稍后", Toast.LENGTH_SHORT).show();
							            }


							            @Override
							            public void onFinish(Bundle param) {
							                super.onFinish(param);
							            }
							        };
							        String url = "http://qa.example/mobile/Default/Properties";
							        HttpClient2.defaultClient.request(url, params, callback);

			                	} else {
			                		YMAlertDialog dialog = new YMAlertDialog(MJDPListAty.this);
			                		dialog.setTitleText("提示")
			                			  .setContentString("此功能为手机号用户使用！")
			                			  .addNegativeButton("取消", null)
			                			  .addPositiveButton("确定", new View.OnClickListener() {
			                				
			                				@Override
			                				public void onClick(View v) {
			                					Intent intent = new Intent(MJDPListAty.this, LoginAty.class);
			                					MJDPListAty.this.startActivity(intent);
			                				}
			                			  }).show();
			                	}

							}
						}
					}.onClick(widget);

				}
			}, 9, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// Each list shows this text, with its clickable ask link, when its adapter has no
			// items.
			list.setEmptyText(ss);
			list.resetEmptyTextSize();
			list.setEmptyTextColor(ThemeUtils.getColor(this, ThemeRes.Common.h_text_disabled));
			tabState.adapter = new WenGuAdapter(this);

			tabState.adapter.setPresenter(presenter);
			tabState.adapter.setFrom(WGItem.FROM.QUOTE);
			list.setAdapter(tabState.adapter);
			// Every tab starts at page 1, which onPageSelected treats as not yet loaded.
			tabState.page = 1;

			pageViews.add(list);
			
			// Tabs are keyed by TYPE code (10, 20, 30), not by position, so lookups by position
			// must go through findEnumByIndex.
			tabStates.put(type.type, tabState);
		}
		// A second pass attaches the refresh and load-more listeners; each listener captures its
		// own key and TabState.
		for (int i = 0; i < tabStates.size(); i++) {
			final int key = tabStates.keyAt(i);
			final TabState tab = tabStates.get(key);
			tab.list.setWenGuListViewListener(new WenGuListView.WenGuListViewListener() {

				@Override
				public void onRefresh() {
					presenter.stop();
					// A refresh restarts at page 1 and clears the known ids, so the reloaded first
					// page replaces the old list instead of adding to it.
					tab.page = 1;
					tab.adapter.questionIds.clear();
					loadQuestions(key);
				}

				@Override
				public void onLoadMore() {
					// Load-more requests tab.page, which the last successful response has already
					// moved one page ahead.
					loadQuestions(key);
				}
			});
		}
	}
	
	@Override
	protected void applyTheme() {
		// Theme type 0 uses the first colour and any other theme uses the second.
		findViewById(R.id.root).setBackgroundColor(
				Color.parseColor(ThemeRes.themeType == 0 ? "#efeff4" : "#111112"));
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		// Defaults to the first tab when no extras or no "pageIndex" are given.
		int index = TYPE.ALL.ordinal();
		if (bundle != null) {
			if (bundle.containsKey("name")) {
				stockName = bundle.getString("name");
			}
			if (bundle.containsKey("code")) {
				stockCode = bundle.getString("code");
			}
			// The title is built only when both name and code are present; otherwise titleView
			// stays empty.
			if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)) {
				String str = "";
				try {
					// A code that is not numeric throws NumberFormatException, which leaves str
					// empty, so the title ends up blank.
					Goods data = YMDataMemory.getInstance().getGoods(Integer.valueOf(stockCode));
					str = stockName + "\r\n" + GoodsUtils.getStr(data, Goods.ID.CODE);
				} catch (NumberFormatException e) {
				}
				SpannableString ss = new SpannableString(str);
				// For "ABC\r\n600000" the code starts at index 5, so the smaller, dimmer spans
				// cover 5 to 11; for an empty string lastIndexOf gives -1, so both spans sit at 0
				// to 0.
				int codeStart = str.lastIndexOf('\n') + 1;
				ss.setSpan(new RelativeSizeSpan(0.85f), codeStart, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(ThemeUtils.getColor(this, ThemeRes.Font.f_text_third)), codeStart, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleView.setText(ss);
			}
			
			index = bundle.getInt("pageIndex", TYPE.ALL.ordinal());
		}
		// Binds the presenter, the pager and the tab strip to the same starting index before any
		// data arrives.
		selectTab(index);
		viewPager.setCurrentItem(index);
		tabStrip.setCurSelectIndex(index);
		
		// Loads the first page of every tab at once, so switching tabs later usually finds data
		// already present.
		for (TYPE type : TYPE.values()) {
			loadQuestions(type.type);
		}
	}

	@Override
	public void onBackPressed() {
		if (guideView != null) {
			dismissGuide();
		} else {
			super.onBackPressed();
		}
	}

	final void dismissGuide() {
		guideView.dismiss();
		guideView = null;
		// Stores a flag for whichever case was last shown, so the guide for that case is not shown
		// again.
		if (noData) {
			PrefUtil.putBoolean(this, "KEY_SHOW_GUIVIEW_MJDP_WITHOUT_DATA", true);
		} else {
			PrefUtil.putBoolean(this, "KEY_SHOW_GUIVIEW_MJDP_WITH_DATA", true);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with a web result code is handled here; the result JSON comes from
		// the "KEY_RESULT" extra.
		if (1 == requestCode
				&& JSEnSureWebResultHelper.IsEnsureWebResultCode(resultCode)) {
			String callbackResult = data.getStringExtra("KEY_RESULT");
			try {
				JSONObject jb = new JSONObject(callbackResult);
				// A missing status reads as -1; a malformed result throws JSONException, which is
				// swallowed, so nothing happens.
				int status = jb.optInt("status", -1);
				if (JSEnSureWebResultHelper.IsOK(status)) {
					// Refetches the question recorded by onQuestionJump, so the list can show its
					// updated state after returning.
					if (!TextUtils.isEmpty(questionId)) {
						String id = questionId;
						RequestParams params = YMPackage.createHeader(YMUser.instance);
						params.addParam("questionId", id);
						ResponseCallback askstockDetailCallback = new ResponseCallback<AskStockData>(this) {
							@Override
							public void onSuccess(final Bundle param, AskStockData obj, boolean isModel) {
								final AskStockData response = obj;
								// The refreshed item goes into the shared question memory, and the
								// adapter is only told to redraw.
								YMAskStockMemory.getInstance().putItem(response.data);
								int index = viewPager.getCurrentItem();
								tabStates.valueAt(index).adapter.notifyDataSetChanged();
							}
						};
						String url = "http://qa.example/mobile/Question/Get";
						HttpClient2.defaultClient.request(
								YMUser.appendDoubleInfo(url), params, askstockDetailCallback);
					}
				}

			} catch (JSONException e) {

			}

		}
	}

	/** 记录跳转到另一个页面时的问题id */
	@Override
	public void onQuestionJump(String questionId) {
		this.questionId = questionId;
	}

	/**
	 * Per-tab state: the list view, its adapter, the next page to request and a fixed page size of
	 * 10.
	 */
	final class TabState {
		WenGuListView list;
		WenGuAdapter adapter;
		int page = 1;
		int pageSize = 10;
	}
	
	final void loadQuestions(final int tabType) {
		final TabState tab = tabStates.get(tabType);
		// Captures the page at send time, so the counter advances from the page actually requested
		// even if the state changed meanwhile.
		final int requestPage = tab.page;

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("page", ""+tab.page);
		params.addParam("pageSize", ""+tab.pageSize);
		params.addParam("stockCode", stockCode);
		// The "banner" parameter carries the tab's TYPE code, 10, 20 or 30.
		params.addParam("banner", String.valueOf(tabType));
		String url = "http://qa.example/mobile/Question/StockQuestions";
		ResponseCallback callback = new ResponseCallback<AskStockListData>(MJDPListAty.this) {
			@Override
			public void onStart(Bundle param) {
				super.onStart(param);
				// Shows the title bar spinner while the request runs; onFinish hides it again.
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(Bundle arg0, AskStockListData obj, boolean arg2) {
				AskStockListData response = obj;
				if (response.status == 0) {
					// The server's hasNextPage flag is passed to the list's setRefreshing.
					tab.list.setRefreshing(response.hasNextPage);
					if (response.data != null) {
						// 判断是否有数据
						noData = !ListUtils.isEmpty(response.data) || tab.page > 1 ? false : true;
						if (!noData) {
							YMAskStockMemory.getInstance().putItems(response.data);
							for (AskStockItem item : response.data) {
								// Adds only unseen ids, so overlapping pages never produce
								// duplicate rows.
								if (!tab.adapter.questionIds.contains(item.id)) {
									tab.adapter.questionIds.add(item.id);
								}
							}
							tab.adapter.setResources(response.resources);
							tab.adapter.notifyDataSetChanged();
						}

						// 是否显指引，全部面板显示，第一页进入
						if (TYPE.ALL.type == tabType && tab.page == 1) {// 第一页显示指引
							// 判断是否显示引导层
							
							if (guideView == null) {
								// Reads both guide flags; the with-data guide is skipped if either
								// was ever shown, while the no-data guide is skipped only by its
								// own flag.
								boolean isWithDataShow = PrefUtil.getBoolean(MJDPListAty.this, "ym_sp_data", "KEY_SHOW_GUIVIEW_MJDP_WITH_DATA");
								boolean isWithOutDataShow = PrefUtil.getBoolean(MJDPListAty.this, "ym_sp_data", "KEY_SHOW_GUIVIEW_MJDP_WITHOUT_DATA");
								boolean isShow = true;
								if (noData) {// 无数据
									if (isWithOutDataShow) {
										isShow = false;
									}
								} else {// 有数据
									if (isWithDataShow || isWithOutDataShow) {
										isShow = false;
									}
								}
								if (isShow) {

									ImageView imageView = new ImageView(MJDPListAty.this);
									imageView.setImageResource(R.drawable.goto_ask_stock_guide);
									imageView.setLayoutParams(new RelativeLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT));
									
									guideView = new YMGuideView(MJDPListAty.this);
									guideView.setTargetView(rightButton);
									// Offsets the guide 10 density-independent pixels below the
									// ask button.
									guideView.setOffsetY((int)(10 * DeviceUtil.getInstance().density));
									guideView.setCustomGuideView(imageView);
									guideView.setDirection(YMGuideView.Direction.BOTTOM_CENTER);
									guideView.setShape(YMGuideView.MyShape.RECT);
									guideView.setOnclickListener(new YMGuideView.OnGuideDismissListener() {

										@Override
										public void onDismiss() {
											dismissGuide();
										}
									});
									// prepare is called after all settings and before show.
									guideView.prepare();
									guideView.show();
								}
							}
							
						}
					}
					// Runs only when the status is 0, so a failed or rejected page is requested
					// again next time.
					tab.page = requestPage + 1;
				}
			}
			
			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				// Runs after both success and failure, so the spinner and the pull-to-refresh
				// state are always cleared.
				titleBar.getProgressBar().setVisibility(View.GONE);
				tab.list.stopRefreshing();
			}
		};
		url = YMUser.appendDoubleInfo(url);
		HttpClient2.defaultClient.request(url, params, callback);
	}


	
	/**
	 * The enum order defines the tab order and titles; type is the server code and the tabStates
	 * key.
	 */
	public enum TYPE {
		ALL("全部", 10), 
		HOT("热门", 20), 
		FREE("免费", 30);
		
		public String name;
		public int type;
		
		TYPE(String _name, int _type) {
			name = _name;
			type = _type;
		}
		
		static public TYPE findEnumByIndex(int index) {
			// Any index outside 0 to 2 returns ALL instead of throwing.
			return ListUtils.isValidIndex(TYPE.values(), index) ? TYPE.values()[index] : TYPE.ALL;
		}
	}
	
	/**
	 * Serves the fixed, pre-built page views; it keeps the same list as pageViews, not a copy.
	 */
	private final class TabPagerAdapter extends PagerAdapter {
		private ArrayList<View> pages;

		public TabPagerAdapter(ArrayList<View> pageViews) {
			pages = pageViews;

		}

		public int getCount() {
			return pages.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so identity is the correct match.
			return arg0 == arg1;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			View v = pages.get(position);
			container.addView(v);

			return v;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes only the view from the container; the view stays in pages for reuse.
			container.removeView(pages.get(position));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			TYPE[] items = TYPE.values();
			// Tab titles come from the TYPE names; out-of-range positions fall back to the default
			// title.
			return ListUtils.isValidIndex(items, position) ? items[position].name : super.getPageTitle(position);
		}
	}

	@Override
	protected void onPause() {
		// Stops the shared presenter whenever the screen leaves the foreground.
		super.onPause();

		if (presenter != null) {
			presenter.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (presenter != null) {
			// The presenter is released when the activity is destroyed.
			presenter.release();
		}
	}
	@Override
	public void onNetConnectionChanged(boolean isConnected) {
		super.onNetConnectionChanged(isConnected);
		// Losing the network stops the presenter; regaining it does not restart it.
		if(!isConnected){
			if (presenter != null) {
				presenter.stop();
			}
		}
	}
}
