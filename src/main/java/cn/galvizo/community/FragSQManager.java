/*
 * Hosts a community section of six pages in a ViewPager, with a market bar at the top that is kept
 * in step with the pager in both directions. Pages ask for refreshes through markJsonDirty and
 * markDataDirty. These record the pending item id in a per-type IdList and start a request.
 * buildJsonParam and buildDataParam wrap the first active page's pending request in a carrier
 * stamped with that page's type and item ids. The result and error callbacks use those ids to
 * route each reply back to the matching page and clear its pending id. The pager adapter keeps
 * activeFragments and currentFragment up to date, and every routing loop depends on them.
 */
package cn.galvizo.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.PageNavigator;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.frag.sub.AlertSubFragment;
import cn.galvizo.frag.sub.DiagnosisFragment;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleActionBarView;
import cn.galvizo.widget.YMSQMarketBar;

import com.galvizo.data.DataManager;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMJsonParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the single request owner for its pages: pages never see raw replies, only the unwrapped
 * param that this class forwards to them.
 */
public final class FragSQManager extends BaseFragment2 {

	// 模块顶部行情条目组
	protected static String[] marketTitles = new String[] { "热门股",
			"名师专栏", "赚钱八卦", "高手讨论", "专家诊股", "知识切磋" };
	// 模块所含页码引用集合
	private static int[] pageIndexes = new int[] { 0, 1, 2, 3, 4, 5 };

	// Json与Data刷新冲突锁
	private static final Object lock = new Object();
	// viewpager页
	ViewPager viewPager;

	private CTitleActionBarView titleBar;
	// 默认引用子页
	private BaseFragment defaultFragment;
	/**
	 * Created lazily in initView only while null, so a repeated initView keeps the same spinner;
	 * showProgress and hideProgress tolerate null.
	 */
	private ProgressBar progressBar;
	// 主导航
	private YMSQMarketBar marketBar = null;
	// 待处理页面
	private int pendingIndex = -1;
	// 待处理JSON刷新项IdList集合
	private SparseArray<IdList> jsonCounters = new SparseArray<IdList>();
	// 待处理DATA刷新项IdList集合
	private SparseArray<IdList> dataCounters = new SparseArray<IdList>();
	// 活动窗口列表，当前窗口与之前/后窗口集合
	private ArrayList<BaseFragment> activeFragments = new ArrayList<BaseFragment>();
	// 当前页
	private BaseFragment currentFragment = null;
	// 窗口映射
	private HashMap<Integer, BaseFragment> fragmentMap = new HashMap<Integer, BaseFragment>();

	// 当前选中市场的下标
	private int selectedIndex = 0;

	// Handler
	private Handler handler = new Handler();

	@Override
	public final void initView() {
		// Builds the title bar, market bar, progress view and menu first, then the pages, because
		// the pager listener set up in initPages calls into marketBar.
		setContentLayout(R.layout.sq_base_layout);

		titleBar = ((CTitleActionBarView) findView(R.id.sq_title_bar));
		titleBar.setTitle(getResources().getString(R.string.stocks_sq_title_text));
		findView(R.id.linear_fg_top).setBackgroundColor(
				getResources().getColor(ColorResolver.getResId(ThemeAttrs.Attr.topBackgroundColor)));

		// 行情bar初始化
		marketBar = ((YMSQMarketBar) findView(R.id.sqTitleBar));
		marketBar.setBackgroundColor(ColorResolver.getColor(getActivity(),
				ThemeAttrs.Attr.marketBarBackground));
		marketBar.setData(marketTitles);
		// 行情bar点击事件
		marketBar
				.setOnItemClickListener(new YMSQMarketBar.OnItemClickListener() {

					// Jumps to the tapped page without animation, and only when it is not already
					// shown; it then reports a tracking id for indexes 0 to 5, while any other
					// index is not tracked.
					@Override
					public final void onItemClick(int index) {
						if (viewPager != null) {
							if (viewPager.getCurrentItem() != index)
								viewPager.setCurrentItem(index, false);
						}
						switch (index) {
						case 0:
							trackPage(210100);
							break;
						case 1:
							trackPage(210400);
							break;
						case 2:
							trackPage(210500);
							break;
						case 3:
							trackPage(210200);
							break;
						case 4:
							trackPage(210600);
							break;
						case 5:
							trackPage(210300);
							break;
						}
					}

				});

		// Section-level tracking id; the item clicks above report per-page ids on their own.
		pageId = 210000;
		// 标题后退按钮事件
		titleBar.setOnBackButtonClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View view) {
				// getStock returns null once detached, so the back press does nothing in that
				// state.
				if (getStock() != null)
					getStock().popBackTo("FRAG_POPUP_KEY_SHEQU_BASIC");
			}
		});
		// 标题右侧操作条事件
		titleBar.setOnOptionsBarSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {

			@Override
			public final void onMenuItemSelected(CMenuBarView menuBarView,
					View view, CMenuItem menuItem) {
				// Only the custom item given id 2 below reacts; a logged-in user goes to their own
				// community page, anyone else is sent to page 162000 through PageNavigator.
				if (menuItem.getItemId() == 2 && getStock() != null)
					if (DataManager.getInstance().getUserInfo().isLoggedInUser()) {
						getStock().showShequMyself(fromPageId);
					} else {
						PageNavigator.open(getActivity(), 162000, fromPageId, null);
					}
			}

		});

		// 标题进度条
		View progressView = null;
		// Builds a square spinner sized by density; for example, at density 2.0 it gets a 40 px
		// side and an 8 px left margin. Gravity 16 is CENTER_VERTICAL, and visibility 8 (GONE)
		// hides it until a request starts.
		if (progressBar == null) {
			progressView = getActivity().getLayoutInflater().inflate(
					R.layout.app_widget_progressbar, null);
			float density = getResources().getDisplayMetrics().density;
			int padding = (int) (20.0F * density);
			LinearLayout.LayoutParams progressPara = new LinearLayout.LayoutParams(padding, padding);
			progressPara.gravity = 16;
			progressPara.leftMargin = (int)(4.0F * density);
			progressView.setLayoutParams(progressPara);
			progressBar = (ProgressBar) progressView.findViewById(R.id.widget_title_bar_progress_bar);
			progressBar.setVisibility(8);
			if (titleBar != null)
				titleBar.setHomeView(progressView);
		}

		// 标题右侧按钮
		CMenu menu = titleBar.newMenu();
		// The title is empty because the custom TextView supplies the look; setItemId(2) ties this
		// item to the selection listener above.
		CMenuItem menuItem = ((CMenu) menu).add("");
		int refreshRes = ColorResolver.getResId(ThemeAttrs.Attr.titleButtonBackground);
		TextView searchView = new TextView(getActivity().getApplicationContext());
		searchView.setBackgroundResource(refreshRes);
		float d = getResources().getDisplayMetrics().density;
		// 4 dp of horizontal padding, e.g. 12 px at density 3.0.
		int padding = (int)(d * 4.0F);
		searchView.setPadding(padding, 0, padding, 0);
		((CMenuItem) menuItem).setCustomView(searchView).setItemId(2);
		titleBar.inflateOptionsBarByMenu(menu);

		initPages();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only the page in the primary slot is told about lifecycle changes; neighbouring pages
		// kept alive by the pager are not.
		if (currentFragment != null)
			currentFragment.onShow();
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (currentFragment != null)
			currentFragment.onHide();
	}

	@Override
	protected final void restoreState(Bundle bundle) {
		if (bundle != null) {
			// Bundle.getInt yields 0 when the key is absent, so a bundle without "item_index"
			// selects the first tab; marketBar must already exist, so this runs only after
			// initView.
			selectedIndex = bundle.getInt("item_index");
		}

		marketBar.selectItem(selectedIndex);
	}

	// 初始化窗口
	private void initPages() {
		viewPager = ((ViewPager) findView(R.id.sqPager));
		// With a limit of 1 the pager keeps the current page and one neighbour on each side, so
		// activeFragments holds up to three pages.
		viewPager.setOffscreenPageLimit(1);
		// Each index maps to one page that gets this host for callbacks; an index outside 0 to 5
		// would leave a null and be skipped, leaving no page for that position.
		for (int index : pageIndexes) {
			BaseFragment fragment = null;
			switch (index) {
			case 0:
				fragment = new FragRDGB(this);
				break;
			case 1:
				fragment = new cn.galvizo.community.ColumnFragment(this);
				break;
			case 2:
				fragment = new GossipFragment(this);
				break;
			case 3:
				fragment = new cn.galvizo.frag.sub.DiscussionFragment(this);
				break;
			case 4:
				fragment = new DiagnosisFragment(this);
				break;
			case 5:
				fragment = new cn.galvizo.frag.sub.KnowledgeFragment(this);
				break;
			}
			if (fragment != null)
				fragmentMap.put(Integer.valueOf(index), fragment);
		}
		defaultFragment = fragmentMap
				.get(Integer.valueOf(0));
		// The adapter keeps a reference to the same map, so its positions must equal the map keys.
		viewPager.setAdapter(new SQPagerAdapter(fragmentMap));
		viewPager.setCurrentItem(0, false);
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public final void onPageScrollStateChanged(int state) {
					}

					@Override
					public final void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public final void onPageSelected(int position) {
						// Keeps the bar highlight in step when the user swipes.
						marketBar.selectItem(position);
					}

				});
	}

	public final CStock getStock() {
		// The cast assumes the hosting activity is a CStock.
		if (getActivity() == null)
			return null;
		else
			return (CStock) getActivity();
	}

	@Override
	public final void requestJson() {
		// Shows the spinner before the base request starts, so it stays visible until a result or
		// error hides it.
		prepareRequest();
		// 显示进度环
		showProgress();
		super.requestJson();
	}
	
	@Override
	public final void requestData() {
		// 显示进度环
		showProgress();
		super.requestData();
	}

	@Override
	public final void refresh() {
		// Refresh reloads JSON only; data requests start only through markDataDirty.
		prepareRequest();
		// 刷新JSON
		requestJson();
	}

	@Override
	public final void onJsonResult(YMJsonParam params, Bundle bundle) {
		// Delivers the reply to the first active page whose type id matches. This happens only
		// when that type has a pending list and the page accepts the item id. For example, after
		// markJsonDirty(3, 2) the list for type 3 is [2], and a reply stamped (3, 2) reaches that
		// page and empties the list. Scanning stops at the first type match even when nothing is
		// delivered.
		if (params instanceof SQJsonParams) {
			SQJsonParams jsonParams = (SQJsonParams) params;
			int typeId = jsonParams.getTypeId();
			int size = activeFragments.size();
			for (int i = 0; i < size; i++) {
				BaseFragment frag = activeFragments.get(i);
				if ((frag == null) || (frag.getTypeId() != typeId))
					continue;
				IdList idlist = jsonCounters.get(frag.getTypeId(), null);
				if (idlist != null) {
					int itemId = jsonParams.getItemId();
					if (frag.acceptsJsonItem(itemId)) {
						frag.onJsonResult(jsonParams.getWrappedParam(), bundle);
						idlist.removeId(itemId);
					}
				}
				break;
			}
		}
		// Hidden on every reply, matched or not.
		hideProgress();
	}

	@Override
	public final boolean onJsonError(YMJsonParam params, String error) {
		// Errors are routed like results. The return value still comes from the base handler, so
		// routing to the page does not change how the error is treated.
		if (params instanceof SQJsonCarrier) {
			SQJsonCarrier jsonCarrier = (SQJsonCarrier) params;
			int typeId = jsonCarrier.getTypeId();
			
			int size = activeFragments.size();
			for (int i = 0; i < size; i++) {
				BaseFragment frag = activeFragments.get(i);
				if ((frag == null) || (frag.getTypeId() != typeId))
					continue;
				IdList idlist = jsonCounters.get(frag.getTypeId(), null);
				if (idlist != null) {
					int itemId = jsonCarrier.getItemId();
					if (frag.acceptsJsonItem(itemId)) {
						frag.onJsonError(jsonCarrier.getWrappedParam(),
								error);
						idlist.removeId(itemId);
					}
				}
				break;
			}
		}
		hideProgress();
		return super.onJsonError(params, error);
	}

	@Override
	public final void onDataResult(YMDataParam params, Bundle bundle) {
		// Uses the data-side item id getItemId2, acceptsDataItem and dataCounters; otherwise it
		// works like the JSON routing.
		if (params instanceof SQDataCarrier) {
			SQDataCarrier sqdatacarrier = (SQDataCarrier) params;
			int typeId = sqdatacarrier.getTypeId();
			
			int size = activeFragments.size();
			for (int i = 0; i < size; i++) {
				BaseFragment frag = activeFragments.get(i);
				if ((frag == null) || (frag.getTypeId() != typeId))
					continue;
				IdList idlist = dataCounters.get(frag.getTypeId(), null);
				if (idlist != null) {
					int itemId = sqdatacarrier.getItemId2();
					if (frag.acceptsDataItem(itemId)) {
						frag.onDataResult(sqdatacarrier.getWrappedParam(), bundle);
						idlist.removeId(itemId);
					}
				}
				break;
			}
		}
		hideProgress();
	}

	@Override
	public final boolean onDataError(YMDataParam params, String error) {
		// Data errors are not forwarded to any page; only the spinner is hidden.
		hideProgress();
		return super.onDataError(params, error);
	}

	// 显示进度环
	private void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(0);
		}
	}

	// 隐藏进度环
	private void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(8);
		}
	}

	// 标记Data刷新窗口类型与窗口全局编号
	public final void markDataDirty(int type) {
		// Shares the lock with markJsonDirty, so the counter maps are not changed by both at once.
		// Data marks always use id 1, so two marks before a reply leave [1, 1], and each delivered
		// result removes one entry.
		synchronized (lock) {
			IdList idlist = dataCounters.get(type);
			if (idlist == null) {
				idlist = new IdList();
				dataCounters.put(type, idlist);
			}
			idlist.addId(1);
			// 进度环显示
			requestData();
		}
	}

	@Override
	public final YMDataParam buildDataParam() {
		// Scans active pages in the order they were instantiated. It picks the first page whose
		// pending data list holds its own getDataItemId, then has that page wrap its param and
		// stamps it with the type and item ids. It returns null when no page has a pending match
		// or when the chosen page supplies no param.
		YMDataParam ydp = null;
		boolean flag = false;
		int size = activeFragments.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				BaseFragment frag = activeFragments.get(i);
				if (frag != null) {
					IdList idlist = dataCounters.get(frag.getTypeId(), null);
					if (idlist != null) {
						int count = idlist.size();
						int id = -1;
						for (int j = 0; j < count; j++) {
							id = idlist.getId(j);
							if (id == frag.getDataItemId()) {
								flag = true;
								break;
							}
						}
						if (flag) {
							YMDataParam carrier = frag.getDataParam();
							if (carrier != null) {
								SQDataCarrier sqdatacarrier = frag
										.wrapDataParam((carrier));
								sqdatacarrier.setIds(frag.getTypeId(), frag.getDataItemId());
								ydp = sqdatacarrier.toParams();
							}
						}
					}
				}
				// Once a match is found the scan stops, even if the page gave no param, so later
				// pages wait for another build.
				if (flag) {
					break;
				}
			}
		}
		return ydp;
	}

	// 标记Json刷新
	public final void markJsonDirty(int type,
			int index) {
		synchronized (lock) {
			// Unlike the data side, the caller chooses the item id, so one type can have several
			// distinct JSON items pending.
			IdList idlist = jsonCounters.get(type);
			if (idlist == null) {
				idlist = new IdList();
				jsonCounters.put(type, idlist);
			}
			idlist.addId(index);
			requestJson();
		}
	}

	@Override
	public final YMJsonParam buildJsonParam() {
		// Mirrors buildDataParam, except the carrier is created here from the page param's URL
		// rather than by the page itself.
		YMJsonParam ypm = null;
		boolean flag = false;
		int size = activeFragments.size();
		if (size > 0)
			for (int i = 0; i < size; i++) {
				BaseFragment frag = activeFragments.get(i);
				if (frag != null) {
					IdList idlist = jsonCounters
							.get(frag.getTypeId(), null);
					if (idlist != null) {
						int count = idlist.size();
						int id = -1;
						for (int j = 0; j < count; j++) {
							id = idlist.getId(j);
							if (id == frag.getJsonItemId()) {
								flag = true;
								break;
							}
						}
						if (flag) {
							YMJsonParam carrier = frag.getJsonParam();
							if (carrier != null) {
								SQJsonParams sqjsonparams = new SQJsonParams(
										carrier.getUrl());
								// Copies the request fields so the carrier sends the same request,
								// while keeping the original for delivery back to the page.
								sqjsonparams.wrap(carrier);
								sqjsonparams.setIds(frag.getTypeId(), frag.getJsonItemId());
								ypm = sqjsonparams.toParams();
							}
						}
					}
				}
				if (flag) {
					break;
				}
			}
		return ypm;
	}

	@Override
	public final void onVisibilityChanged(boolean flag) {
		if (flag && currentFragment != null)
			currentFragment.onShow();
	}

	// 内部定义一个跟踪数据更新的id集合类
	static final class IdList {

		/**
		 * Keeps insertion order and allows duplicate ids.
		 */
		private ArrayList<IdHolder> ids = new ArrayList<IdHolder>();

		public final void addId(int i) {
			ids.add(IdHolder.of(i));
		}

		public final void removeId(int i) {
			// ArrayList.remove drops only the first entry equal by value, and removing an id that
			// is absent changes nothing.
			ids.remove(IdHolder.of(i));
		}

		public final int size() {
			return ids.size();
		}

		public final int getId(int i) {
			// Returns -1 past the end; a negative index still reaches ArrayList.get and throws.
			return ids.size() > i ? ids.get(i).value : -1;
		}

		private static final class IdHolder {

			// 持有的id
			int value;

			private IdHolder(int i) {
				value = i;
			}

			final static IdHolder of(int i) {
				return new IdHolder(i);
			}

			/**
			 * Matches equals, which compares only value.
			 */
			@Override
			public final int hashCode() {
				return value;
			}

			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof IdHolder))
					return false;
				else
					return value == ((IdHolder) obj).value;
			}
		}
	}

	// 内部定义一个Json接口组
	public static interface SQJsonCarrier {
		// 模块类型
		int getTypeId();

		// 设置模块类型,页类型
		void setIds(int type, int itemId);

		// 模块页码
		int getItemId();

		// 负载的json数据
		YMJsonParam getWrappedParam();

		YMJsonParam toParams();
	}

	// 包装后的Json参数
	public static class SQJsonParams extends YMJsonParam implements
			SQJsonCarrier {

		/**
		 * Rebuilds through the parcel constructor, which must read typeId, itemId and then the
		 * wrapped param in the same order writeToParcel writes them.
		 */
		public final static Parcelable.Creator<SQJsonParams> CREATOR = new Parcelable.Creator() {

			public final SQJsonParams createFromParcel(Parcel parcel) {
				return new SQJsonParams(parcel);
			}

			public final SQJsonParams[] newArray(int i) {
				return new SQJsonParams[i];
			}
		};
		private YMJsonParam wrappedParam;
		private int typeId;
		private int itemId;

		/**
		 * Only the URL goes to the base class; the remaining request fields arrive through wrap.
		 */
		SQJsonParams(String requestParams) {
			super(requestParams);
		}

		SQJsonParams(Parcel parcel) {
			super(parcel);
			typeId = parcel.readInt();
			itemId = parcel.readInt();
			wrappedParam = (YMJsonParam) parcel
					.readParcelable(YMJsonParam.class.getClassLoader());
		}

		// 设置模块类型,页类型
		public final void setIds(int type, int itemId) {
			typeId = type;
			this.itemId = itemId;
		}

		/**
		 * wrap must be called before sending; otherwise the carrier holds only the URL and
		 * getWrappedParam returns null.
		 */
		public final void wrap(YMJsonParam params) {
			jsonBody = params.jsonBody;
			jsonCode = params.jsonCode;
			requestType = params.requestType;
			state = params.state;
			charset = params.charset;
			requestParams = params.requestParams;
			setBody(params.getBody());
			setHeaders(params.getHeaders());
			wrappedParam = params;
		}

		// 模块类型
		public final int getTypeId() {
			return typeId;
		}

		// 模块页码
		public final int getItemId() {
			return itemId;
		}

		// 负载的json数据
		public final YMJsonParam getWrappedParam() {
			return wrappedParam;
		}

		public final YMJsonParam toParams() {
			return this;
		}

		/**
		 * The write order after the base fields must match the reading order in the parcel
		 * constructor.
		 */
		public void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(typeId);
			parcel.writeInt(itemId);
			parcel.writeParcelable(wrappedParam, flags);
		}
	}

	// 内部定义一个Data接口组
	public static interface SQDataCarrier {
		// 模块类型
		int getTypeId();

		// 设置模块类型,页类型
		void setIds(int type, int itemId);

		// 模块页码
		int getItemId2();

		// 负载的data数据
		YMDataParam getWrappedParam();

		YMDataParam toParams();
	}

	// 包装后的Data参数
	public static class SQDataParams extends YMDataParam implements
			SQDataCarrier {
		/**
		 * Reads back through the parcel constructor, so its field order must match writeToParcel.
		 */
		public final static Parcelable.Creator<SQDataParams> CREATOR = new Parcelable.Creator() {

			public final SQDataParams createFromParcel(Parcel parcel) {
				return new SQDataParams(parcel);
			}

			public final SQDataParams[] newArray(int i) {
				return new SQDataParams[i];
			}
		};
		private YMDataParam wrappedParam;
		private int typeId;
		private int itemId;

		/**
		 * The int is passed straight to the base constructor; ids and the wrapped param come from
		 * setIds and wrap.
		 */
		public SQDataParams(int i) {
			super(i);
		}

		public SQDataParams(Parcel parcel) {
			super(parcel);
			typeId = parcel.readInt();
			itemId = parcel.readInt();
			wrappedParam = (YMDataParam) parcel
					.readParcelable(YMDataParam.class.getClassLoader());
		}

		// 设置模块类型,页类型
		public final void setIds(int type, int itemId) {
			typeId = type;
			this.itemId = itemId;
		}

		/**
		 * Copies the base request settings and keeps the original param for routing the reply.
		 */
		public final void wrap(YMDataParam params) {
			category = params.category;
			flags = params.flags;
			active = params.isAvailable();
			locked = params.getLocked();
			wrappedParam = params;
		}

		// 模块类型
		public final int getTypeId() {
			return typeId;
		}

		// 模块页码
		public final int getItemId2() {
			return itemId;
		}

		// 负载的data数据
		public final YMDataParam getWrappedParam() {
			return wrappedParam;
		}

		public final YMDataParam toParams() {
			return this;
		}

		/**
		 * typeId, itemId and then the wrapped param, matching the parcel constructor.
		 */
		public void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(typeId);
			parcel.writeInt(itemId);
			parcel.writeParcelable(wrappedParam, flags);
		}
	}

	// 模块ViewPager适配器
	public final class SQPagerAdapter extends PagerAdapter {

		HashMap<Integer, BaseFragment> fragments;

		public SQPagerAdapter(HashMap<Integer, BaseFragment> mapfragments) {
			fragments = mapfragments;
		}

		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			// Removing the page from activeFragments first means later replies for its type are no
			// longer routed to it.
			BaseFragment frag = (BaseFragment) fragments.get(Integer
					.valueOf(position));
			activeFragments.remove(frag);
			frag.destroyView();
			container.removeView(frag.getRootView());
			frag.release();
		}

		public final void setPrimaryItem(ViewGroup container,
				int position, Object object) {
			// Runs on every pager layout pass, so hide and show fire only when the page type
			// changes, or for the first page when nothing was current.
			BaseFragment frag = fragments.get(position);
			if (frag != null && currentFragment != null
					&& currentFragment.getTypeId() != frag.getTypeId())
				currentFragment.onHide();
			if (frag != null
					&& (currentFragment != null
							&& currentFragment.getTypeId() != frag.getTypeId() || currentFragment == null))
				frag.onShow();
			currentFragment = frag;
		}

		public final int getCount() {
			// The count comes from the index table, six pages, while lookups use the map; both
			// must stay the same size.
			return pageIndexes.length;
		}

		public final Object instantiateItem(ViewGroup container,
				int position) {
			BaseFragment frag = fragments.get(position);
			// The order of this list decides which page buildJsonParam and buildDataParam serve
			// first.
			activeFragments.add(frag);
			frag.createView();
			container.addView(frag.getRootView());
			frag.onShow();
			return frag.getRootView();
		}

		public final boolean isViewFromObject(View view,
				Object object) {
			// The page's root view is the key object returned by instantiateItem.
			return view == object;
		}
	}
}
