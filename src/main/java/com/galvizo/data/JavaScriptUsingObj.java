/*
 * Bridges JavaScript running in a WebView to native screens and user state through the fragment
 * held in m_blockBack. The bridge calls these @JavascriptInterface methods off the UI thread, so
 * most of them post their work to cwjHandler, to a Handler on the activity's main looper, or
 * through runOnUiThread before touching views or fragments. The showgoods overloads and
 * searchStock only write the goods id, type, name and action into fields and then post
 * mUpdateResults, which reads those fields when it runs. A later call made before it runs
 * therefore overwrites the earlier target. Task calls keep a pending "javascript:" callback that
 * onTaskDone or completeTask later loads back into the page through callJavascriptCallback.
 */
package com.galvizo.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.galvizo.AppStatistics;
import cn.galvizo.PackageUtils;
import cn.galvizo.PageNavigator;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.VideoPlayer;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.frag.FragWebPage;
import cn.galvizo.frag.HomeFragment;
import cn.galvizo.frag.ZxDetailFragment;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;

import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.data.user.CUserOptionalStockInfo;
import com.galvizo.rsa.RsaEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Stack;

/**
 * 和WebView里JavaScript进行交互的实现对象
 * 
 */
public class JavaScriptUsingObj implements AppStatistics.TaskDoneListener {
	/**
	 * Script URL of the form javascript:fn; set by completeTask, and cleared by onTaskDone just
	 * before it is loaded, so onTaskDone fires each stored callback at most once.
	 */
	private String completeTaskCallback = null;

	/**
	 * 与js交互的对象对应名称的固定静态常量值
	 */
	public static final String jsToJavaObj = "goods";
	/**
	 * Marker that login stores as the web page's extra text, next to the URL it keeps as the extra
	 * tag, when the page has no extra text yet.
	 */
	public static final String GOBACkWEBUSE = "goBackWebUse";

	/**
	 * String shared with the page: setJsonParams replaces it and getJsonParams returns it as is;
	 * it starts empty, not null.
	 */
	protected String requestParams = "";

	/**
	 * 由WebView绑定此Object时传入，与哪个BlockBack控件进行交互
	 */
	protected BaseFragment2 m_blockBack = null;

	/**
	 * Posted runnables read the field when they run, so they act on whichever fragment is bound at
	 * that moment.
	 */
	public void setBlockBack(BaseFragment2 m_blockBack) {
		this.m_blockBack = m_blockBack;
	}

	/** 处理界面更新的Handler */
	private final Handler cwjHandler = new Handler();

	/** 股票代码 */
	private int m_nGoodsId;
	/** 股票名称 */
	private String m_strName = "";
	/** 动作编号 */
	private int m_nGoodsAction = 0;
	/** 品种类型 */
	private int m_nType = AppSettings.getDefaultType();

	// 动作编号与对应参数值成对排列
	private static final int GoodsPageDownActions[] = {
		140018, 4098
	};
	/**
	 * Pairs of (action id, indicator flag); mUpdateResults passes the value of a matching id to
	 * setMainFlags.
	 */
	private static final int GoodsPageIndActions[] = {
		140026, 266, 140027, 264, 140028, 267, 140025, 265, 140024, 268, 140029, 288, 140030, 289
	};
	/**
	 * Pairs of (action id, variation); a matching value goes to setVariation.
	 */
	private static final int GoodsPageTypeActions[] = {
		140033, 17, 140002, 18, 140003, 19, 140004, 20
	};
	/**
	 * One pair whose value goes to setExtraArg as the K-line argument.
	 */
	private static final int GoodsKLineTypeActions[] = {
		140034, 1
	};

	/**
	 * Checks only the even indexes, so a value is never matched as an id, and returns the odd
	 * entry that follows the first match, or -1 when nothing matches. Example: with
	 * GoodsPageTypeActions and 140002 it checks index 0, then index 2, and returns 18. Each table
	 * must have an even length, because the i + 1 read follows the match.
	 */
	private int getGoodsAction(int actionIds[], int actionId) {
		for (int i = 0; i < actionIds.length; i += 2) {
			if (actionIds[i] == actionId) {
				return actionIds[i + 1];
			}
		}
		return -1;
	}

	/**
	 * 构造方法
	 * 
	 * @param mblockBack
	 *            绑定的BlockBack控件
	 */
	public JavaScriptUsingObj(BaseFragment2 mblockBack) {
		// Binds the fragment that all navigation, dialogs and script callbacks are routed through.
		m_blockBack = mblockBack;
	}

	/**
	 * 暴露在js中的getJsonParams方法，用于js获取相关参数
	 * 
	 * @return json格式的参数
	 */
	@JavascriptInterface
	public String getJsonParams() {
		return requestParams;
	}
	
	/**
	 * 暴露在js中的setJsonParams方法，用于js设置相关参数
	 */
	@JavascriptInterface
	public void setJsonParams(String jsonObjStr) {
		this.requestParams = jsonObjStr;
	}

	/**
	 * 显示商品 此方法供js调用
	 * 
	 * @param goodid
	 *            商品编号
	 */
	@JavascriptInterface
	public void showgoods(int goodid) {
		// Only the id changes here. The type, name and action left by earlier calls still apply
		// when mUpdateResults runs.
		searchStock(goodid);
	}

	/**
	 * 显示商品 此方法供js调用 合约定义的参数
	 * 
	 * @param goodid
	 *            商品编号
	 * @param type
	 *            品种类型
	 * @param name
	 *            商品名称
	 * @param action
	 *            动作编号
	 */
	@JavascriptInterface
	public void showgoods(int goodid, int type, String name, String action) {
		// Only 0 selects primaryType; any other value, negative ones included, selects
		// secondaryType.
		if (type == 0) {
			m_nType = AppSettings.primaryType;

		} else {
			m_nType = AppSettings.secondaryType;
		}
		m_nGoodsId = goodid;
		m_strName = name;
		// 解析对应action
		try {
			// A non-numeric or null action throws, and the exception is swallowed, so
			// m_nGoodsAction keeps whatever value an earlier call left.
			m_nGoodsAction = Integer.valueOf(action);
		} catch (NumberFormatException e) {}

		// The short-lived thread only posts mUpdateResults to cwjHandler, so the page opens on the
		// handler's thread after this call has returned.
		Thread cwjThread = new Thread() {
			public void run() {
				cwjHandler.post(mUpdateResults);
			}
		};
		cwjThread.start();
	}

	/**
	 * 显示商品 此方法供js调用
	 * 
	 * @param goodid
	 *            商品编号
	 * @param type
	 *            品种类型
	 * @param name
	 *            商品名称
	 */
	@JavascriptInterface
	public void showgoods(int goodid, int type, String name) {
		// This overload leaves m_nGoodsAction as the last four-argument call set it.
		if (type == 0) {
			m_nType = AppSettings.primaryType;

		} else {
			m_nType = AppSettings.secondaryType;
		}
		m_nGoodsId = goodid;
		m_strName = name;

		Thread cwjThread = new Thread() {
			public void run() {
				cwjHandler.post(mUpdateResults);
			}
		};
		cwjThread.start();
	}

	/**
	 * 打开某个个股
	 */
	@JavascriptInterface
	public void showgoods(String goodid, String name) {
		// Zero stays the "no id" value, so only a digit string that parses to a non-zero id opens
		// a quote, with single quotes removed from the name.
		int ngoodid = 0;
		if (TextUtils.isDigitsOnly(goodid)) {
			ngoodid = Integer.valueOf(goodid);
		}
		if (ngoodid != 0) {
			showgoods(ngoodid, AppSettings.getDefaultType(), name.replace("'", ""));
		}
	}

	/**
	 * 显示商品 此方法供js调用
	 */
	@JavascriptInterface
	public void showgoods(int goodid, String name) {
		// The default type is passed in the type slot. Following the mapping above, the goods open
		// with primaryType only when getDefaultType returns 0.
		showgoods(goodid, AppSettings.getDefaultType(), name.replace("'", ""));
	}

	/**
	 * 显示商品 此方法供js调用
	 * 
	 * @param goodid
	 *            商品编号
	 */
	@JavascriptInterface
	public void showgoods(String goodid) {
		// A string that is not all digits is dropped without notice.
		if (TextUtils.isDigitsOnly(goodid)) {
			searchStock(Integer.valueOf(goodid));
		}
	}

	/**
	 * 获取他人关注
	 */
	@JavascriptInterface
	public void myFunsTopics(String data) {
		// The page's value is handed to the activity as the userid of the profile to show. When
		// the fragment is detached, the call falls back to CStock.sInstance.
		Bundle b = new Bundle();
		b.putString("userid", data);
		FragmentActivity activity = m_blockBack.getActivity();
		((CStock) (activity == null ? CStock.sInstance : activity)).showShequOtherMoneyFriends(
				m_blockBack, -1, b);
	}

	/**
	 * Opens the editor for a reply to a post, or for a comment on a topic.
	 */
	@JavascriptInterface
	public void reply(String topicId, String contentid, String contentLimit) {
		// contentLimit must be an integer string. It is parsed first, so a bad value throws before
		// any fragment state changes.
		int limit = Integer.parseInt(contentLimit);
		if (m_blockBack != null) {
			// Stores the topic and post ids on the web page fragment. An empty content id clears
			// topicType, so the page does not keep a post id from an earlier call.
			if (m_blockBack instanceof FragWebPage) {
				((FragWebPage) m_blockBack).topicId = topicId;
				if (!TextUtils.isEmpty(contentid)) {
					((FragWebPage) m_blockBack).topicType = contentid;
				} else {
					((FragWebPage) m_blockBack).topicType = null;
				}
			}
		}
		boolean hasTitle = false;
		if (m_blockBack != null) {
			if (m_blockBack instanceof FragWebPage) {
				hasTitle = ((FragWebPage) m_blockBack).hasTitle;
			}

		}
		// Guests are sent to login instead of the editor, but topicId and topicType have already
		// been set on the fragment.
		if (DataManager.getInstance().getUserInfo().isGuest()) {
			FragmentActivity activity = m_blockBack.getActivity();
			((CStock) (activity == null ? CStock.sInstance : activity)).showLogin(m_blockBack);
		} else {
			// With a post id the editor opens as a reply to that post; without one it opens as a
			// comment on the topic. Both paths open the same page id and differ only in the
			// bundle.
			if (!TextUtils.isEmpty(contentid)) {
				Bundle b = new Bundle();
				b.putString("topicId", topicId);
				b.putString("postId", contentid);
				b.putString("title", "回复帖子");
				b.putBoolean("hasTitle", hasTitle);
				b.putInt("contentLimit", limit);
				try {
					FragmentActivity activity = m_blockBack.getActivity();
					PageNavigator.showPage(activity == null ? CStock.sInstance : activity, 2000001,
							m_blockBack, b);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				Bundle b = new Bundle();
				b.putString("topicId", topicId);
				b.putString("title", "评论");
				b.putBoolean("hasTitle", hasTitle);
				b.putInt("contentLimit", limit);
				try {
					FragmentActivity activity = m_blockBack.getActivity();
					PageNavigator.showPage(activity == null ? CStock.sInstance : activity, 2000001,
							m_blockBack, b);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 返回登陆界面
	 * 
	 * @param url
	 *            返回时使用的标识
	 */
	@JavascriptInterface
	public void login(final String url) {
		// getActivity is dereferenced without a check, so this call expects the fragment to be
		// attached.
		if (m_blockBack != null) {
			Looper mainLooper = m_blockBack.getActivity().getMainLooper();
			if (mainLooper != null) {
				Handler handler = new Handler(mainLooper);
				handler.post(new Runnable() {

					@Override
					public void run() {
						// On a news detail fragment, the activity first pops back to the entry
						// tagged ZX_ZXDETAIL before the login page is shown.
						if (m_blockBack instanceof ZxDetailFragment) {
							((CStock) m_blockBack.getActivity()).popBackTo("ZX_ZXDETAIL");
						}
						// A non-empty url is kept as the fragment's extra tag so the flow can
						// return to it. GOBACkWEBUSE is written only when the extra text is empty,
						// so existing text is kept.
						if (!TextUtils.isEmpty(url)) {
							if (m_blockBack instanceof FragWebPage) {
								// link 传入标识 --> 返回用
								((FragWebPage) m_blockBack).setExtraTag(url);

								if (((FragWebPage) m_blockBack).getExtraText().equals("")) {
									((FragWebPage) m_blockBack).setExtraText(GOBACkWEBUSE);
								}
							}
						}
						m_blockBack.showLoginPage();

					}
				});
			}
		}
	}

	/**
	 * Returns to the home screen. The fragment must be attached, because its activity's main
	 * looper is read here; replaceFragment is posted there because it commits fragment
	 * transactions.
	 */
	@JavascriptInterface
	public void homepage(String data) { 
		Looper mainLooper = m_blockBack.getActivity().getMainLooper();
		if (mainLooper != null) {
			Handler handler = new Handler(mainLooper);
			handler.post(new Runnable() { 
				@Override
				public void run() {
					replaceFragment();
				}
			});
		}
	}

	/**
	 * When the bound fragment is the home fragment, it is put back into hq_content and its current
	 * child is reactivated. Otherwise the activity is asked to check its back stack, unless its
	 * current fragment is already a HomeFragment, in which case nothing happens.
	 */
	private void replaceFragment() {
		// popback 到首页
		CStock stock = CStock.getInstance();
		if (stock != null) {
			if (m_blockBack instanceof HomeFragment) {
				HomeFragment homeFragment = (HomeFragment) m_blockBack;
				FragmentManager fragmentManager = stock.getSupportFragmentManager();
				// commitAllowingStateLoss lets this commit run after the activity has saved its
				// state. executePendingTransactions applies the commit before the child's page
				// info is read below.
				fragmentManager.beginTransaction().replace(R.id.hq_content, homeFragment).commitAllowingStateLoss();
				fragmentManager.executePendingTransactions();
				// 激活下
				if (homeFragment.currentFragment != null) {
					// The child records the page it came from: -1 when there is no previous
					// fragment, otherwise the previous fragment's page id.
					if (homeFragment.lastFragment == null)
						homeFragment.currentFragment.setFromPageId(-1);
					else
						homeFragment.currentFragment.setFromPageId(homeFragment.lastFragment.getPageId());

					stock.updatePageInfo(homeFragment.currentFragment.getPageInfo());
				}

				// Shifts the history: the child becomes lastFragment, and the home fragment itself
				// becomes currentFragment.
				homeFragment.lastFragment = homeFragment.currentFragment;
				homeFragment.currentFragment = homeFragment;
			} else if (!(stock.mCurrentFragment instanceof HomeFragment)){
				stock.checkBackStackTop();
			}
		}
	}

	/**
	 * 关闭h5页面
	 */
	@JavascriptInterface
	public void close() {

		// Takes the same path as homepage, but only when a fragment is bound.
		if (m_blockBack != null) {
			Looper mainLooper = m_blockBack.getActivity().getMainLooper();
			if (mainLooper != null) {
				Handler handler = new Handler(mainLooper);
				handler.post(new Runnable() {

					@Override
					public void run() {
						replaceFragment();
					}
				});
			}
		}
	}

	@JavascriptInterface
	public void share(final String title, final String content, final int flag, final String thumbhref,
			final String shorttitle, final String url, final int shareType) {
		// Needs a bound and attached fragment. The share runs on the main looper, using the
		// arguments captured as finals.
		if (m_blockBack != null) {
			if (m_blockBack.getActivity() != null) {
				Looper mainLooper = m_blockBack.getActivity().getMainLooper();
				if (mainLooper != null) {
					Handler handler = new Handler(mainLooper);
					handler.post(new Runnable() {

						@Override
						public void run() {
							m_blockBack.share(title, content, flag, thumbhref, shorttitle, url, shareType);
						}
					});
				}
			}
		}
	}

	/**
	 * 获取版本号
	 * 
	 * @return VersionString
	 */
	@JavascriptInterface
	public String getVersion() {
		// The user info result is discarded; the version text comes from a static method on
		// CUserInfo.
		DataManager.getInstance().getUserInfo();
		return CUserInfo.getVersionText();
	}

	/**
	 * 外理打开页面 *
	 * 
	 * @param url
	 */
	@JavascriptInterface
	public void openurl(final String url) {
		if (m_blockBack != null) {
			Looper mainLooper = m_blockBack.getActivity().getMainLooper();
			if (mainLooper != null) {
				Handler handler = new Handler(mainLooper);
				handler.post(new Runnable() {

					@Override
					public void run() {
						String cUrl = url;

						CUserInfo busytype = DataManager.getInstance().getUserInfo();

						if (!TextUtils.isEmpty(cUrl)) {
							if (cUrl.indexOf("?") < 0) {
								cUrl = cUrl + "?";
							} else {
								cUrl = cUrl + "&";
							}
							if ((busytype.buildUserUrl() != null && busytype.buildUserUrl().length() > 0)) {
								cUrl = cUrl + busytype.buildUserUrl();
							}
						}
						String strPackage = "";
						String strPubkeyPath = "public_key.der";
						// Credentials are added only when account and password are both set and
						// the bound web page reports the url as an entry host. The
						// "account|password" text is RSA-encrypted with public_key.der,
						// URL-encoded as UTF-8 and appended as UsernameAndPassword. If any step in
						// that try block throws, the url is sent without it.
						if (cUrl != null && !TextUtils.isEmpty(busytype.userAccount)
								&& !TextUtils.isEmpty(busytype.userPassword)
								&& m_blockBack instanceof FragWebPage && ((FragWebPage) m_blockBack).isEntryHost(cUrl)) {
							strPackage = busytype.userAccount + "|" + busytype.userPassword;
							RsaEncryptor rsaEncryptor = new RsaEncryptor();
							String strEncode = rsaEncryptor.encrypt(strPackage, strPubkeyPath);
							try {
								String strGetEncode = strEncode;
								String ntemp = URLEncoder.encode(strGetEncode, "UTF-8");
								strEncode = "&UsernameAndPassword=" + ntemp;
								cUrl += strEncode;
							} catch (Exception ex) {
							}
						}
						if (m_blockBack.getActivity() != null) {
							// A url containing searchNewUrl opens inside the current web page
							// using the raw url argument, without the user query or credentials
							// added above. Any other url opens as a new web page with a fixed
							// title.
							if (cUrl.contains("searchNewUrl") && m_blockBack instanceof FragWebPage) {
								// 在当前webview中打开
								((CStock) m_blockBack.getActivity()).showWebPageIn(m_blockBack, url, "");
							} else {
								((CStock) m_blockBack.getActivity()).showWebPage(cUrl, "活动");
							}
						}
					}
				});

			}
		}
	}

	/**
	 * 在线充钱
	 */
	@JavascriptInterface
	public void onlinepay() {
		// The fragment is looked up when the runnable runs on cwjHandler's thread, so unbinding it
		// before then skips the online pay screen.
		if (cwjHandler != null) {
			cwjHandler.post(new Runnable() {
				public void run() {
					if (m_blockBack != null) {
						m_blockBack.openOnlinePay();
					}
				}
			});
		}
	}

	/**
	 * 打开 发短信的页面
	 * 
	 * @param num
	 *            收信号码
	 * @param text
	 *            短信内容
	 */
	@JavascriptInterface
	public void purchase(String num, String text) {
		// Opens the SMS composer addressed to num with text prefilled. It starts from the calling
		// thread and needs an attached fragment.
		Uri smsToUri = Uri.parse("smsto:" + num);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", text); // 短信内容
		m_blockBack.getActivity().startActivity(intent);
	}

	/**
	 * 空实现，仅向Handler投递一个空任务
	 */
	@JavascriptInterface
	public void login() {
		cwjHandler.post(new Runnable() {
			public void run() {

			}
		});
	}

	/**
	 * 搜索股票，在此显示对应股票
	 * 
	 * @param nGoodID
	 *            商品编号
	 */
	@JavascriptInterface
	private void searchStock(int nGoodID) {
		// Only the id is set; the type, name and action from earlier calls are reused when
		// mUpdateResults runs.
		m_nGoodsId = nGoodID;

		Thread cwjThread = new Thread() {
			public void run() {
				cwjHandler.post(mUpdateResults);
			}
		};
		cwjThread.start();
	}

	// Create runnable for posting
	private final Runnable mUpdateResults = new Runnable() {
		public void run() {

			// A non-positive id falls back to the first entry of the optional stock list, or to 1
			// when that list is empty. The fallback is written back into m_nGoodsId, so later
			// calls start from it.
			if (m_nGoodsId <= 0) {
				CUserOptionalStockInfo optional = DataManager.getInstance().getOptionalStockInfo();
				if (optional.optionalList.size() > 0) {
					m_nGoodsId = optional.optionalList.get(0);
				} else {
					m_nGoodsId = 1;
				}
			}

			if (m_blockBack != null) {
				// Goods with a positive type that GoodsTypeHelper marks as opening directly skip
				// the page arguments entirely.
				short goodsType = GoodsTypeHelper.getGoodsType(m_nGoodsId);
				if (goodsType > 0 && GoodsTypeHelper.opensDirectly(goodsType)) {
					m_blockBack.showGoodsDirect(m_nGoodsId);
				} else {

					// Page 32 is used unless m_nType equals primaryType, which selects page 16.
					int toPageId = 32;
					if (m_nType == AppSettings.primaryType) {
						toPageId = 16;
					}

					CPageArguments args = new CPageArguments(toPageId);

					// 下钻的处理
					int dAction = getGoodsAction(GoodsPageDownActions, m_nGoodsAction);
					// Each of the four tables is looked up with the same action id. A match sets
					// that table's argument, and -1 leaves it unset. Example: action 140002
					// appears only in GoodsPageTypeActions, so only the variation is set, to 18.
					if (dAction != -1)
						args.setActionFlags(dAction);

					// K线类型的处理
					int kAction = getGoodsAction(GoodsKLineTypeActions, m_nGoodsAction);
					if (kAction != -1)
						args.setExtraArg(kAction);

					// 指标的处理
					int iAction = getGoodsAction(GoodsPageIndActions, m_nGoodsAction);
					if (iAction != -1)
						args.setMainFlags(iAction);

					// 品种的处理
					int typAction = getGoodsAction(GoodsPageTypeActions, m_nGoodsAction);
					if (typAction != -1)
						args.setVariation(typAction);

					// 单个股票跳转的处理
					if (m_blockBack != null) {

						m_blockBack.showGoods(m_nGoodsId, args);
					}
				}
			}
		}
	};

	/**
	 * 退出当前浏览器
	 */
	@JavascriptInterface
	public void goback() {
		// Acts only for a web page fragment, popping the static activity instance back to the
		// entry tagged WEBPAGE.
		if (cwjHandler != null) {
			cwjHandler.post(new Runnable() {
				public void run() {
					if (m_blockBack != null) {
						if (m_blockBack instanceof FragWebPage) {
							if (CStock.sInstance != null) {
								CStock.sInstance.popBackTo("WEBPAGE");
							}
						}
					}
				}
			});
		}
	}

	/**
	 * 路由跳转
	 * 
	 * @param viewName
	 *            view名称
	 * @param param
	 *            参数
	 */
	@JavascriptInterface
	public void routeview(String viewName, String param) {
		// Only "homepage" navigates, by passing param to homepage; "znxg" posts a runnable with an
		// empty body, and any other name is ignored.
		if ("znxg".equals(viewName)) {
			Looper mainLooper = Looper.getMainLooper();
			new Handler(mainLooper).post(new Runnable() {

				@Override
				public void run() {
				}
			});

		} else if ("homepage".equals(viewName)) {
			homepage(param);
		}
	}

	@JavascriptInterface
	public void addZxg(String param) {
	}

	@JavascriptInterface
	public void search(String ztype, String searchType, String searchContent) {
		// Only a web page fragment can load a goods list; other fragments ignore the call.
		if (m_blockBack instanceof FragWebPage) {
			((FragWebPage) m_blockBack).loadGoodsList(ztype, searchType, searchContent);
		}

	}

	@JavascriptInterface
	public String getStockList() {
		// The page gets null when the bound fragment is not a web page.
		if (m_blockBack instanceof FragWebPage) {
			return ((FragWebPage) m_blockBack).getStockList();
		} else {
			return null;
		}
	}

	@JavascriptInterface
	public void reload() {
		// On a web page this reloads the page; on a news detail fragment it refreshes. Any other
		// fragment type ignores the call.
		cwjHandler.post(new Runnable() {
			public void run() {
				if (m_blockBack != null) {
					if (m_blockBack instanceof FragWebPage) {
						((FragWebPage) m_blockBack).reloadPage();
					} else if (m_blockBack instanceof ZxDetailFragment) {
						((ZxDetailFragment) m_blockBack).refresh();
					}
				}
			}
		});
	}

	@JavascriptInterface
	public void playVideo(final String id, final int type, final String title, final String cover, final String size,
			final String url) {
		// Playback starts on cwjHandler's thread with the page's url, title, cover and size, and
		// with whatever fragment is bound at that point.
		cwjHandler.post(new Runnable() {
			public void run() {
				VideoPlayer.play(m_blockBack, type, url, title, cover, size);
			}
		});
	}

	@JavascriptInterface
	public void openCommentList(String id) {
		// Fills in a fixed share title and share text for the topic page.
		openCommentList(id, "行情通专业版.为您投资获利", "您的朋友在行情通里面发表了新评论，快来一起吐槽");
	}

	public void openCommentList(final String id, final String title, final String content) {
		if (m_blockBack != null) {
			Looper mainLooper = m_blockBack.getActivity().getMainLooper();
			if (mainLooper != null) {
				Handler handler = new Handler(mainLooper);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only a web page fragment with a non-empty id opens the topic. Theme 0
						// picks Expert-Topic.html; any other theme picks the -b file.
						if (m_blockBack instanceof FragWebPage) {
							if (!TextUtils.isEmpty(id)) {
								StringBuffer urlBuf = new StringBuffer();
								urlBuf.append("file:///android_asset/topicDetail/");
								if (ThemeAttrs.currentTheme == 0) {
									urlBuf.append("Expert-Topic.html");
								} else {
									urlBuf.append("Expert-Topic-b.html");
								}

								urlBuf.append("?topicId=" + id);
								CUserInfo busytype = DataManager.getInstance().getUserInfo();
								if (busytype != null) {

									// Adds the access token, then prefixes the user query string
									// with "&" and URL-encodes it whole as doubleInfo, so its own
									// & and = stay inside one parameter. Example: the fallback
									// fm=0&se=16&mv= becomes %26fm%3D0%26se%3D16%26mv%3D.
									urlBuf.append("&Authorization-AccessToken=" + busytype.buildEncodedToken());

									String doubleStr = busytype.buildUserUrl();
									if (doubleStr == null || doubleStr.length() == 0) {
										doubleStr = "fm=0&se=16&mv=";
									}
									try {
										doubleStr = URLEncoder.encode("&" + doubleStr, "utf-8");
										urlBuf.append("&doubleInfo=" + doubleStr);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}

								// The bundle carries the built url, the topic id, and the share
								// title and content. The fragment's activity must be a CStock.
								if (m_blockBack != null && m_blockBack.getActivity() != null) {
									Bundle b = new Bundle();
									b.putBoolean("key_show_share", true);
									b.putString("key_tipicid", id);
									b.putString("key_url", urlBuf.toString());
									b.putString("key_title", "帖子详情");
									b.putString("EXTRA_KEY_SHARE_CONTENT", content);
									b.putString("EXTRA_KEY_SHARE_TITLE", title);
									((CStock) m_blockBack.getActivity()).showWebPageFragment(m_blockBack, b);
								}
							}
						}

					}
				});
			}
		}
	}

	/**
	 * 加入QQ群
	 */
	@JavascriptInterface
	public void joinQQGroup(String selftype, final String key) {
		// An empty key is dropped before anything is posted, and only web page fragments handle
		// the join.
		if (!TextUtils.isEmpty(key)) {
			cwjHandler.post(new Runnable() {
				@Override
				public void run() {
					if (m_blockBack != null) {
						if (m_blockBack instanceof FragWebPage) {
							m_blockBack.joinQQGroup(key);
						}
					}
				}
			});
		}
	}

	@JavascriptInterface
	public void toggleTitleBar(final boolean show) {
		// Works for any fragment implementing WebPageHost, not only FragWebPage. The same holds
		// for clearHistory below.
		cwjHandler.post(new Runnable() {
			@Override
			public void run() {
				if (m_blockBack != null) {
					if (m_blockBack instanceof com.galvizo.data.user.WebPageHost) {
						((com.galvizo.data.user.WebPageHost) m_blockBack).toggleTitleBar(show);
					}
				}
			}
		});

	}

	@JavascriptInterface
	public void clearHistory() {
		cwjHandler.post(new Runnable() {
			@Override
			public void run() {
				if (m_blockBack != null) {
					if (m_blockBack instanceof com.galvizo.data.user.WebPageHost) {
						((com.galvizo.data.user.WebPageHost) m_blockBack).clearHistory();
					}
				}
			}
		});

	}

	/**
	 * 更新用户的积分信息
	 * 
	 * @param totalExp
	 *            当前会员真实总的经验值
	 * @param score
	 *            当前会员积分币
	 * @param level
	 *            当前会员等级
	 * @param levelExp
	 *            当前会员等级总经验值
	 * @param levelUname
	 *            当前用户等级的称谓
	 */
	@JavascriptInterface
	public void updateUserInfo(int totalExp, int score, int level, int levelExp, int levelUname) {
		// Writes the page's values into the cached user info on the calling thread; levelUname is
		// an int and is stored in userRight.
		CUserInfo userInfo = DataManager.getInstance().getUserInfo();
		userInfo.userExp = totalExp;
		userInfo.userCoin = score;
		userInfo.userLevel = level;
		userInfo.userNextExp = levelExp;
		userInfo.userRight = levelUname;
	}

	/**
	 * 上一个界面也是网页时执行返回
	 */
	@JavascriptInterface
	public void goLastWeb() {
		// Goes back only when the top of the activity's back stack is also a web page; the last
		// index of a Stack is its top. With an empty stack, prevFragment stays null and nothing
		// happens.
		if (m_blockBack != null) {
			if (m_blockBack instanceof FragWebPage) {
				if (CStock.sInstance != null) {
					int size = CStock.sInstance.getBackStack().size();
					BaseFragment2 prevFragment = null;
					if (size > 0) {
						Stack<BaseFragment2> stack = CStock.sInstance.getBackStack();
						prevFragment = stack.get(size - 1);
					}
					if (prevFragment != null && prevFragment instanceof FragWebPage) {
						CStock.sInstance.onBackPressed();
					}
				}
			}
		}
	}

	/**
	 * 判断指定包名是否已经安装
	 */
	@JavascriptInterface
	public boolean isApkInstall(String packageName) {
		// Returns false when no fragment is bound; otherwise the check uses the fragment's host
		// context.
		boolean result = false;
		if (m_blockBack != null) {
			Context context = m_blockBack.getHostContext();
			result = PackageUtils.isAppInstalled(context, packageName);
		}
		return result;
	}

	/**
	 * 打开指定地址，失败时按包名启动应用程序
	 */
	@JavascriptInterface
	public boolean kaihu(String packageName, String lowurl) {
		// Tries to view lowurl in a new task. If starting it throws, for example when no activity
		// handles the URI, it launches the app by package name and returns that result instead.
		boolean result = false;
		if (m_blockBack != null) {
			Context context = m_blockBack.getHostContext();
			if (context != null) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lowurl));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

					result = true;
				} catch (Exception e) {
					result = PackageUtils.openApp(context, packageName);
				}
			}
		}
		return result;
	}

	/**
	 * 网页进行了任务的操作，结束任务后回调
	 */
	@Override
	public void onTaskDone() {
		// Clears the pending callback before loading it, so a second onTaskDone does nothing.
		if (completeTaskCallback != null) {
			String url = completeTaskCallback;
			completeTaskCallback = null;
			callJavascriptCallback(url);
		}
	}

	@JavascriptInterface
	public void completeTask(String task, String function) {
		// A blank function keeps any earlier callback. Otherwise the script is "javascript:" plus
		// the trimmed name and ";", so " done() " becomes javascript:done();.
		if (function != null && function.trim().length() > 0) {
			completeTaskCallback = String.format("javascript:%s;", function.trim());
		}
		if (CStock.sInstance != null) {
			int nTask = 0;
			try {
				nTask = Integer.valueOf(task);
				// When completeTask returns false, the callback is loaded immediately. Otherwise
				// this object, registered as the listener, waits for onTaskDone. A non-numeric
				// task id skips both.
				if (!CStock.sInstance.getDataManager().completeTask(nTask, this)) {
					callJavascriptCallback(completeTaskCallback);
				}
			} catch (NumberFormatException e) {
			}
		}
	}

	@JavascriptInterface
	public void pointChange(String taskId, final String point) {
		try {
			Activity activity = m_blockBack.getActivity();
			(activity == null ? CStock.sInstance : activity).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CUserInfo info = DataManager.getInstance().getUserInfo();
					if (info != null) {
						try {
							info.userCoin += Integer.parseInt(point);
						} catch (NumberFormatException e) {
						}
					}
				}
			});
		} catch (NumberFormatException e) {
		}
	}

	// openPage接口
	@JavascriptInterface
	public void openPage(final String params) {
		try {
			// Runs doFragJump on the UI thread of the fragment's activity, or of CStock.sInstance
			// when the fragment is detached.
			Activity activity = m_blockBack.getActivity();
			(activity == null ? CStock.sInstance : activity).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					doFragJump(params);
				}
			});
		} catch (NumberFormatException e) {

		}
	}

	/**
	 * params must be a page id written in decimal; anything else is ignored.
	 */
	private void doFragJump(String params) {
		try {
			FragmentActivity activity = m_blockBack.getActivity();
			PageNavigator.showPage(activity == null ? CStock.sInstance : activity, Integer.valueOf(params),
					m_blockBack, null);
		} catch (NumberFormatException e) {
		}
	}

	@JavascriptInterface
	public void checkTaskStatus(String taskId, String function) {
		// Builds javascript:function(taskId,status,login); where status is 0 when done and 1
		// otherwise, and login is 0 for guests and 1 otherwise. Example: a finished task 7 for a
		// logged-in user with callback cb gives javascript:cb(7,0,1);. A non-numeric task id sends
		// nothing.
		int nTask = 0;
		try {
			nTask = Integer.valueOf(taskId);
			if (CStock.sInstance != null) {
				boolean isDone = CStock.sInstance.getDataManager().isTaskDone(nTask);
				StringBuilder builder = new StringBuilder("javascript:");
				builder.append(function);
				builder.append("(");
				builder.append(taskId);
				if (isDone) {
					builder.append(",0,");
				} else {
					builder.append(",1,");
				}
				if (DataManager.getInstance().getUserInfo().isGuest()) {
					builder.append("0);");
				} else {
					builder.append("1);");
				}
				callJavascriptCallback(builder.toString());
			}
		} catch (NumberFormatException e) {

		}
	}

	/**
	 * Loads the script as a URL into the web page on the UI thread. Nothing happens when the
	 * fragment is detached or is not a FragWebPage.
	 */
	private void callJavascriptCallback(final String url) {
		Activity act = m_blockBack.getActivity();
		if (act != null) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (m_blockBack instanceof FragWebPage) {
						((FragWebPage) m_blockBack).loadUrl(url);
					}
				}
			});
		}
	}
}
