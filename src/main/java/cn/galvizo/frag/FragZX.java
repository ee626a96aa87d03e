/*
 * Hosts a paged information feed: a navigation bar of menu items sits above a nested ViewPager.
 * Each page is a list view or a web view that getPageView builds lazily and caches by info type.
 * An InfoManager owns the data and the menu state and reports back through InfoCallback, which
 * finds the page view and the per-type adapter from getInfoAdapter and refreshes them. Selecting a
 * tab moves the pager, and its setPrimaryItem asks InfoManager to open that menu; item taps build
 * Bundles of parallel url, id and title arrays for the host activity's detail screen and set
 * returnedFromDetail, so onResume refreshes only the current menu. A paid report is bought through
 * actionType, buyUrl and buyPosition, which are set before sendRequest and read back in
 * createParam and onParamResult. initViews has to run first, since the lifecycle and callback
 * methods read the infoManager, handler and blockManager it creates.
 */
package cn.galvizo.frag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.BuyJsonHandler;
import cn.galvizo.ColorResolver;
import cn.galvizo.PageNavigator;
import cn.galvizo.SpanHelper;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.UrlBuilder;
import cn.galvizo.WebViewHelper;
import cn.galvizo.WelcomeImageLoader;
import cn.galvizo.level2.CStock;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CBengbeng;
import cn.galvizo.widget.CInfoNavigationBar;
import cn.galvizo.widget.CInfoRootPanel;
import cn.galvizo.widget.CInformationListView;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CNestedViewPager;
import cn.galvizo.widget.CTitleBar;

import com.galvizo.data.AppSettings;
import com.galvizo.data.DataManager;
import com.galvizo.data.Logger;
import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.CInfoRootElement;
import com.galvizo.data.json.CJsonData;
import com.galvizo.data.json.CRuyicaiInfo;
import com.galvizo.data.json.CTZBGBuy;
import com.galvizo.data.json.InfoRootHolder;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.info.CRefreshableInfoListView;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoBlockManager;
import com.galvizo.info.InfoCallbackApi;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoHeaderBlock;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoManager;
import com.galvizo.info.InfoMenuItem;
import com.galvizo.info.impl.CaijingyaowenInfoListHeaderBlock;
import com.galvizo.info.impl.DujiaInfoListHeaderBlock;
import com.galvizo.info.impl.ShenduyanjiuInfoList;
import com.galvizo.info.impl.TZBGInfoList;
import com.galvizo.info.impl.ZXInfoList;
import com.galvizo.level2.YMParamCallback;
import com.galvizo.pack.param.YMParam;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.pack.param.quote.YMGridDataParam;
import com.galvizo.pack.result.YMResult;
import com.galvizo.pack.result.quote.YMGridDataResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The fragment registers itself as the listener for the navigation bar, the ad root panel and
 * every information list it builds. Menu moves, banner events, item taps, "load more" taps and
 * hint taps therefore all arrive at the methods near the end of the class.
 */
public class FragZX extends BaseFragment2 implements
		CInfoNavigationBar.OnExpandMenuPanelTransformListener,
		CInfoNavigationBar.OnInfoMenuItemSelectedListener,
		CInfoNavigationBar.OnMoveExpandMenuListener,
		CInfoRootPanel.OnAdBannerClickListener,
		CInfoRootPanel.OnAdBannerVisibilityChangeListener,
		CInformationListView.COnInfoItemClickListener,
		CInformationListView.COnLoadingMoreItemClickListener,
		CInformationListView.OnHintClickListener {
	/**
	 * Places every visible child at its own LayoutParams x and y, measured from the top-left
	 * padding corner, and reports as its size the farthest child edge plus padding.
	 * onAdBannerVisibilityChange moves the wizard container by rewriting those x and y values.
	 */
	static class WizzardLayout extends ViewGroup {

		/**
		 * Adds fields beyond width and height. x and y are pixel offsets from the padded corner.
		 * gravity is read only for its CENTER_HORIZONTAL and CENTER_VERTICAL bits, and each bit
		 * adds a centering offset on top of x or y.
		 */
		public static class LayoutParams extends ViewGroup.LayoutParams {
			public LayoutParams() {
				super(WRAP_CONTENT, WRAP_CONTENT);
			}

			public LayoutParams(Context c, AttributeSet attrs) {
				super(c, attrs);
			}

			public LayoutParams(ViewGroup.LayoutParams source) {
				super(source);
			}

			public int x = 0;
			public int y = 0;

			public int gravity = 0;
		}

		public WizzardLayout(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
		}

		public WizzardLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int count = getChildCount();

			// Children must be measured before the loop, because the extents below read
			// getMeasuredWidth and getMeasuredHeight; GONE children are skipped and take no space.
			measureChildren(widthMeasureSpec, heightMeasureSpec);

			int maxWidth = 0;
			int maxHeight = 0;
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != GONE) {
					LayoutParams params = (LayoutParams) child.getLayoutParams();

					// A child's extent is its offset plus its measured size. With children at x=20
					// width 100 and at x=0 width 150, the widest extent is 150; padding of 8 on
					// both sides makes the wanted width 166.
					int width = params.x + child.getMeasuredWidth();
					int height = params.y + child.getMeasuredHeight();

					maxWidth = Math.max(maxWidth, width);
					maxHeight = Math.max(maxHeight, height);
				}
			}

			maxWidth += getPaddingLeft() + getPaddingRight();
			maxHeight += getPaddingTop() + getPaddingBottom();
			// Both axes are raised to the suggested minimum before resolveMeasuredSize applies the
			// parent's spec.
			maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

			setMeasuredDimension(
					resolveMeasuredSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
					resolveMeasuredSize(maxHeight, heightMeasureSpec));
		}

		/**
		 * Applies the parent's MeasureSpec to a wanted size: EXACTLY returns the spec size,
		 * UNSPECIFIED keeps the wanted size, and AT_MOST caps it. A wanted 166 under AT_MOST 120
		 * gives 120, flagged MEASURED_STATE_TOO_SMALL on Honeycomb and later so the parent can
		 * tell the content did not fit. Under AT_MOST 200 it stays 166.
		 */
		private static int resolveMeasuredSize(int suggestedSize, int measureSpec) {
			int result = suggestedSize;
			int specMode = MeasureSpec.getMode(measureSpec);
			int specSize = MeasureSpec.getSize(measureSpec);
			switch (specMode) {
			case MeasureSpec.AT_MOST:
				if (specSize < suggestedSize) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						result = specSize | View.MEASURED_STATE_TOO_SMALL;
					} else {
						result = specSize;
					}
				}
				break;
			case MeasureSpec.EXACTLY:
				result = specSize;
				break;
			default:
				break;
			}

			return result;
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int count = getChildCount();

			int pw = getMeasuredWidth();
			int ph = getMeasuredHeight();

			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != GONE) {
					int width = child.getMeasuredWidth();
					int height = child.getMeasuredHeight();

					LayoutParams lp = (LayoutParams) child.getLayoutParams();
					// Centering offset inside the padded area. With a measured width of 300,
					// padding of 8 and 8 and a child 100 wide, cx is (300-16-100)/2 = 92, so the
					// child's left edge lands at 92+8+x.
					int cx = (lp.gravity & Gravity.CENTER_HORIZONTAL) != 0 ? (pw
							- getPaddingLeft() - getPaddingRight() - width) / 2
							: 0;
					int cy = (lp.gravity & Gravity.CENTER_VERTICAL) != 0 ? (ph
							- getPaddingTop() - getPaddingBottom() - height) / 2
							: 0;

					// The l and t parameters are reused as the child's left and top; the parent
					// bounds they held are not needed, because measured sizes are used instead.
					l = cx + (getPaddingLeft() + lp.x);
					t = cy + (getPaddingTop() + lp.y);

					child.layout(l, t, l + width, t + height);
				}
			}
		}

		/**
		 * These generate methods give any child added without this class's LayoutParams one of its
		 * own, so the casts in onMeasure and onLayout hold. checkLayoutParams rejects other types,
		 * and a converted plain LayoutParams keeps width and height with x, y and gravity at 0.
		 */
		@Override
		protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
			return new LayoutParams();
		}

		@Override
		protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
			return new LayoutParams(p);
		}

		@Override
		public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
			return new LayoutParams(getContext(), attrs);
		}

		@Override
		protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
			return super.checkLayoutParams(p) && p instanceof LayoutParams;
		}
	}

	/**
	 * Rows show a stock name, a title, a summary for the first three rows of a group, a date and
	 * an optional label. Tapping the name forwards the item's goodsId to clickCallback, which
	 * getInfoAdapter sets for type 103 to call openGoods.
	 */
	private static final class BigNewsInfoListAdapter extends InfoListAdapter {

		/**
		 * onClick is overridden with an empty body, so the span does not open its empty URL; taps
		 * on the name reach the NewsClickListener set on the view.
		 */
		private class GoodsNameURLSpan extends URLSpan {

			public GoodsNameURLSpan() {
				super("");
			}

			@Override
			public void onClick(View widget) {

			}
		}

		private OnIndexSelectListener clickCallback;

		public BigNewsInfoListAdapter(FragZX fragment,
				InfoManager infoManager, int infoType) {
			super(fragment, infoManager, infoType);
		}

		public final void setClickCallback(OnIndexSelectListener clickCallback) {
			this.clickCallback = clickCallback;
		}

		@Override
		public View getItemViewForGroupAtPosition(int groupIndex, int itemIndex, int flatIndex,
				View convertView, ViewGroup parent) {
			// View-holder pattern: theme colors are applied only when a row is inflated. A
			// recycled row keeps them, and only its data is rebound below.
			NewsViewHolder holder = null;
			if (convertView == null) {
				holder = new NewsViewHolder();
				convertView = LayoutInflater.from(getAppContext()).
						inflate(R.layout.cstock_zixun_big_news_adapter_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.big_news_unexpired_stock_info_row_name);
				holder.nameView.setTextColor(ColorResolver.getColor(parent.getContext(), ThemeAttrs.Info.titleText));
				holder.titleView = (TextView) convertView.findViewById(R.id.big_news_unexpired_stock_info_row_title);
				holder.titleView.setTextColor(ColorResolver.getColor(parent.getContext(), ThemeAttrs.Info.secondaryText));
				holder.contentView = (TextView) convertView.findViewById(R.id.big_news_unexpired_stock_info_row_content);
				holder.contentView.setTextColor(ColorResolver.getColor(parent.getContext(), ThemeAttrs.Info.secondaryText));
				holder.dateView = (TextView) convertView.findViewById(R.id.big_news_unexpired_stock_info_row_date);
				holder.dateView.setTextColor(ColorResolver.getColor(parent.getContext(), ThemeAttrs.Info.secondaryText));
				holder.labelView = (TextView) convertView.findViewById(R.id.big_news_unexpired_stock_info_row_label);

				convertView.setBackgroundColor(ColorResolver.getColor(parent.getContext(), ThemeAttrs.Info.listItemBackground));
				convertView.setTag(holder);
			} else {
				holder = (NewsViewHolder) convertView.getTag();
			}

			InfoItem infoItem = getInfoManager().getItem(
					getInfoType(), groupIndex, itemIndex);

			// The whole goods name is covered by the URL-style span and by a ForegroundColorSpan
			// in the theme's title color; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
			// end outside the spans.
			TextView contentView = holder.nameView;
			String url = infoItem.goodsName;
			SpannableStringBuilder ssb = new SpannableStringBuilder(url);
			GoodsNameURLSpan urlSpan = new GoodsNameURLSpan();
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(getAppContext().getResources().getColor(ColorResolver.getResId(ThemeAttrs.Info.titleText)));
			ssb.setSpan(urlSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(colorSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			contentView.setText(ssb);
			holder.nameView.setOnClickListener(new NewsClickListener(infoItem.goodsName, infoItem.goodsId, clickCallback));

			holder.titleView.setText(infoItem.title);

			// Only rows 0 to 2 of a group show the summary. From the fourth row on the view is
			// GONE, so a recycled row never shows a stale summary there.
			if (itemIndex < 3) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(infoItem.summary);
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			holder.dateView.setText(infoItem.dateText);

			// An empty or null label hides the label view; otherwise it is shown with the text, so
			// a recycled row never keeps an old label.
			if (TextUtils.isEmpty(infoItem.label)) {
				holder.labelView.setVisibility(View.GONE);
			} else {
				holder.labelView.setVisibility(View.VISIBLE);
				holder.labelView.setText(infoItem.label);
			}

			return convertView;
		}
	}

	/**
	 * Always asks for a header view and returns false from showViewForGroup for every group. Rows
	 * show a title, a summary, a sector tag and a formatted time, with a title color that depends
	 * on the visited state.
	 */
	private static final class DujiaInfoAdapter extends InfoListAdapter {
		public DujiaInfoAdapter(FragZX fragment,
				InfoManager infoManager, int infoType) {
			super(fragment, infoManager, infoType);
		}

		@Override
		public boolean showHeaderView() {
			return true;
		}

		@Override
		public View getItemViewForGroupAtPosition(int groupIndex,
				int itemIndex, int flatIndex, View convertView,
				ViewGroup parent) {
			DujiaViewHolder holder = null;
			if (convertView == null) {
				holder = new DujiaViewHolder();
				convertView = LayoutInflater.from(getAppContext()).inflate(R.layout.cstock_dujia_adapter_item,
						null);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_desc);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.bankuaView = (TextView) convertView
						.findViewById(R.id.tv_bankua);

				// 设置颜色
				convertView.setBackgroundColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.listItemBackground));
				holder.descView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.descText));
				holder.timeView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.timeText));
				holder.titleView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.titleText));

				holder.bankuaView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.sectorText));
				holder.bankuaView.setBackgroundColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.sectorBackground));

				convertView.findViewById(R.id.v_sep).setBackgroundResource(
						ColorResolver
								.getResId(ThemeAttrs.Divider.line));

				convertView.setTag(holder);
			} else {
				holder = (DujiaViewHolder) convertView.getTag();
			}

			InfoItem item = getInfoManager().getItem(getInfoType(),
					groupIndex, itemIndex);
			holder.titleView.setText(item.title);
			holder.descView.setText(item.summary);

			// INVISIBLE rather than GONE keeps the sector tag's space, so rows without a sector
			// keep the same layout as rows that have one.
			if (!TextUtils.isEmpty(item.sector)) {
				holder.bankuaView.setText(item.sector);
				holder.bankuaView.setVisibility(View.VISIBLE);
			} else {
				holder.bankuaView.setVisibility(View.INVISIBLE);
			}

			holder.timeView.setText(InfoFormatter.formatTime(item.time));
			// visited is a lazily filled cache. -1 means not yet known, so InfoManager.isVisited
			// is asked once and the answer is stored as 1 or 0. Other code sets 0 back to -1 to
			// force a recheck after the user may have opened the item.
			if (item.visited == -1) {
				boolean v = getInfoManager().isVisited(item.type, item.id);
				item.visited = v ? 1 : 0;
			}

			if (item.visited == 1) {
				holder.titleView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.visitedTitleText));
			} else {
				holder.titleView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.titleText));
			}

			return convertView;
		}

		@Override
		public boolean showViewForGroup(int groupIndex) {
			return false;
		}

		final class DujiaViewHolder {
			TextView titleView;
			TextView descView;
			TextView bankuaView;
			TextView timeView;
		}
	}

	/**
	 * On each click, forwards the goodsId given at construction to the callback; with a null
	 * callback a tap does nothing.
	 */
	private static final class NewsClickListener implements
			View.OnClickListener {
		private String url;
		private int goodsId;
		private OnIndexSelectListener callback;

		NewsClickListener(String url, int id, OnIndexSelectListener callback) {
			super();
			this.url = url;
			this.goodsId = id;
			this.callback = callback;
		}

		@Override
		public void onClick(View v) {
			if (callback != null) {
				callback.onIndexSelected(goodsId);
			}
		}
	}

	private static final class NewsViewHolder {
		TextView nameView;
		TextView titleView;
		TextView contentView;
		TextView labelView;
		TextView dateView;
	}

	/**
	 * Default adapter for one info type. Groups, items and the "load more" item are all read from
	 * the shared InfoManager under infoType, so calling notifyDataSetChanged after a load is
	 * enough to rebind. The subclasses change only the row layout, the item source or the group
	 * handling.
	 */
	static class InfoListAdapter extends
			CInformationListView.CInformationAdapter {

		protected LayoutInflater inflater = null;
		protected int infoType = 0;
		protected InfoManager infoManager = null;
		protected FragZX fragment = null;
		protected Context appContext = null;
		/**
		 * Copied from the fragment at construction, so adapters must be created after initViews
		 * has set the fragment's blockManager; getHeaderView depends on it.
		 */
		private InfoBlockManager blockManager = null;
		/** 监听子组“更多”被点击 */
		private OnGroupMoreListener groupListener = null;

		/**
		 * Needs an attached fragment, since getActivity() is dereferenced for the base class and
		 * for the application context.
		 */
		public InfoListAdapter(FragZX fragment,
				InfoManager infoManager, int infoType) {
			super(fragment.getActivity());
			this.appContext = fragment.getActivity().getApplicationContext();
			this.infoType = infoType;
			this.fragment = fragment;
			this.infoManager = infoManager;
			this.inflater = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			blockManager = fragment.blockManager;
		}

		/**
		 * 设置当相应菜单组的更多被点击时，更新该组已读状态
		 * 
		 * @param l 监听器
		 */
		public final void setGroupListener(OnGroupMoreListener l) {
			groupListener = l;
		}

		public final Context getAppContext() {
			return appContext;
		}

		public final InfoManager getInfoManager() {
			return infoManager;
		}

		public final int getInfoType() {
			return infoType;
		}

		@Override
		public int getGroupCount() {
			return infoManager.getGroupCount(infoType);
		}

		@Override
		public int getItemCountForGroup(int groupIndex) {
			// Taking the minimum with Integer.MAX_VALUE never lowers a count, so this returns the
			// manager's item count for the group as it is.
			return Math.min(Integer.MAX_VALUE, infoManager.getItemCount(infoType,
					groupIndex));
		}

		@Override
		public Object getItemForGroup(int groupIndex) {
			return infoManager.getGroupItem(infoType, groupIndex);
		}

		@Override
		public Object getItemForGroupAtPosition(int groupIndex, int itemIndex) {
			return infoManager.getItem(infoType, groupIndex, itemIndex);
		}

		@Override
		public View getItemViewForGroupAtPosition(int groupIndex,
				int itemIndex, int flatIndex, View convertView,
				ViewGroup parent) {
			ItemViewHolder holder;
			// && binds tighter than ||. A fresh row is therefore inflated when there is no
			// convertView, when the view has no tag, or when the row's view type is neither 0 nor
			// 4. For type 2 every call inflates, while a tagged row of type 0 or 4 is reused.
			int itemType = getItemViewType(flatIndex);
			if (convertView == null || convertView.getTag() == null
					|| itemType != 0 && itemType != 4) {
				holder = new ItemViewHolder();
				convertView = inflater
						.inflate(R.layout.cinfo_list_today_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.info_title);
				holder.descView = (TextView) convertView
						.findViewById(R.id.info_desc);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.info_time);
				holder.importantFlag = convertView
						.findViewById(R.id.info_important_flag);
				holder.jianIcon = (ImageView) convertView
						.findViewById(R.id.iv_jian);
				convertView.findViewById(R.id.v_sep).setBackgroundResource(
						ColorResolver.getResId(
								ThemeAttrs.Divider.line));
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			// Goes through getItemForGroupAtPosition, so a subclass that overrides the item lookup
			// also changes what this method binds.
			InfoItem item = (InfoItem) getItemForGroupAtPosition(
					groupIndex, itemIndex);
			holder.titleView.setText(item.title);
			holder.timeView.setText(InfoFormatter.formatTime(item.time));
			// A summary is shown only in rows 0 to 2 and only when it is non-empty; otherwise the
			// view is GONE.
			if (itemIndex < 3 && !TextUtils.isEmpty(item.summary)) {
				holder.descView.setText(item.summary);
				holder.descView.setVisibility(View.VISIBLE);
			} else {
				holder.descView.setVisibility(View.GONE);
			}
			holder.importantFlag.setVisibility(item.important ? View.VISIBLE
					: View.GONE);

			if (item.visited == -1) {
				boolean v = infoManager.isVisited(item.type, item.id);
				item.visited = v ? 1 : 0;
			}

			// Visited rows take the dimmed visited title color and use the item background
			// attribute as a resource. Unvisited rows take the normal title color and use the same
			// attribute as a plain color. Both branches set every color, so a recycled row never
			// keeps the other state's look.
			if (item.visited == 1) {
				holder.titleView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.visitedTitleText));
				holder.timeView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				holder.descView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				convertView.setBackgroundResource(ColorResolver.getResId(
						ThemeAttrs.Info.itemBackground));
			} else {
				holder.titleView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.titleText));
				holder.timeView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				holder.descView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				convertView.setBackgroundColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.itemBackground));
			}
			
			// The icon rule is checked in order. Type 101 rows 0 and 1 of group 0 get ic_zx_jian.
			// Type 102 rows with a non-blank label get ic_zx_yi. Anything else is INVISIBLE and
			// keeps its space, so a type 101 row in group 1 shows no icon.
			if(item.type == 101 && itemIndex < 2 && groupIndex == 0){
				holder.jianIcon.setVisibility(View.VISIBLE);
				holder.jianIcon.setImageResource(R.drawable.ic_zx_jian);
			} else if(item.type == 102 && item.label != null && !item.label.trim().equals("")){
				holder.jianIcon.setImageResource(R.drawable.ic_zx_yi);
				holder.jianIcon.setVisibility(View.VISIBLE);
			} else {
				holder.jianIcon.setVisibility(View.INVISIBLE);
			}
			
			return convertView;
		}

		/**
		 * Builds the group header row: the title comes from the manager's group item, with the
		 * theme's group icon on its left, spaced by cinfo_block_gap. The block separator shows
		 * only in theme type 0 for the group titled "历史资讯". The "more" view is set GONE, while its
		 * listener still forwards infoType and the group to groupListener.
		 */
		@Override
		public View getViewForGroup(final int groupIndex, View convertView,
				ViewGroup parent) {
			GroupViewHolder holder = null;
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(appContext).inflate(
						R.layout.cinfo_list_group_title, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.info_group_title);
				holder.titleView.setTextColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.groupTitleText));
				holder.moreView = (TextView) convertView
						.findViewById(R.id.info_group_more);

				holder.moreView.setTextColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.groupTitleText));
				holder.sepView = convertView.findViewById(R.id.v_block_sep);
				holder.sepView.setBackgroundColor(ColorResolver.getColor(appContext, ThemeAttrs.Divider.block));
				convertView.setBackgroundColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.groupBackground));
				convertView.findViewById(R.id.v_sep).setBackgroundResource(
						ColorResolver
								.getResId(ThemeAttrs.Info.groupSeparator));

				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}

			if (holder != null) {
				int widthGap = appContext.getResources().getDimensionPixelSize(
						R.dimen.cinfo_block_gap);

				infoManager.getItemCount(infoType, groupIndex);
				// For these types the manager's group item is the group title string, hence the
				// cast; a group item that is not a String would throw ClassCastException here.
				String section1 = (String) getItemForGroup(groupIndex);
				holder.titleView.setText(section1);

				if (ThemeAttrs.themeType == 0 && section1 != null && section1.equals("历史资讯")) {
					holder.sepView.setVisibility(View.VISIBLE);
				} else {
					holder.sepView.setVisibility(View.GONE);
				}

				holder.titleView.setCompoundDrawablePadding(widthGap);
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
						ColorResolver.getDrawable(appContext, ThemeAttrs.Info.groupTitleIcon),
						null, null, null);
				holder.moreView.setVisibility(View.GONE);
				holder.moreView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (groupListener != null) {
							groupListener.onGroupMoreClick(infoType, groupIndex);
						}
					}
				});
			}

			return convertView;
		}

		@Override
		public Object getMoreItem() {
			return infoManager.getMoreItem(infoType);
		}

		@Override
		public boolean showGroupTitle() {
			return true;
		}

		/**
		 * Type 4 never shows the "load more" row. For other types the loaded block's hasMore
		 * decides, and while the manager or the block is still missing the answer is true.
		 */
		@Override
		public boolean showLoadingMoreItem() {
			if(infoType == 4) return false;
			return infoManager != null && infoManager.getInfoBlock(infoType) != null ? infoManager
					.getInfoBlock(infoType).hasMore() : true;
		}

		@Override
		public boolean showHeaderView() {
			// Only types 101, 102 and 103 ask for a header here; DujiaInfoAdapter overrides this
			// and always returns true.
			return infoType == 101 || infoType == 103 || infoType == 102;
		}

		@Override
		public boolean showTopThree() {
			return false;
		}

		/**
		 * Each call creates a new header block through blockManager, points it at this fragment
		 * and at the manager, and runs performCreate. When the type's InfoBlock is loaded, the
		 * block also binds its header data. ScrollListener and destroyItem look blocks up with
		 * getBlock(menu id) to start, stop or destroy them.
		 */
		@Override
		public View getHeaderView() {
			InfoHeaderBlock block = blockManager
					.createBlock(infoType);
			block.setMainBlock(fragment);
			block.setInfoDataDelegate(infoManager);
			block.setId(infoType);
			block.setContext(appContext);
			block.performCreate();

			InfoBlock infoBlock = infoManager
					.getInfoBlock(infoType);
			if (infoBlock != null) {
				View view = infoBlock.getHeader();
				block.bindView(view);
			}

			return block.getView();
		}

		final static class ItemViewHolder {
			TextView titleView;
			TextView descView;
			TextView timeView;
			View importantFlag;
			ImageView jianIcon;
		}

		final static class GroupViewHolder {
			TextView titleView;
			TextView moreView;
			View sepView;
		}
	}

	/**
	 * Used for type 15; it differs from the base adapter only in returning true from
	 * showViewForGroup for every group.
	 */
	private static final class TodayInfoAdapter extends InfoListAdapter {

		public TodayInfoAdapter(FragZX fragment,
				InfoManager infoManager, int infoType) {
			super(fragment, infoManager, infoType);
		}

		@Override
		public boolean showViewForGroup(int groupIndex) {
			return true;
		}

	}

	/**
	 * Pages are keyed by InfoMenuItem. instantiateItem returns the item, and the page view, taken
	 * from the fragment's per-type cache, carries that item as its tag so isViewFromObject can
	 * match the two. Views outlive destroyItem in the cache and are re-added when the page
	 * returns.
	 */
	static final class InfoPagerAdapter extends PagerAdapter {
		private SparseBooleanArray loadedFlags = null;
		private InfoManager infoManager = null;
		private FragZX fragment = null;

		InfoPagerAdapter(FragZX fragment,
				InfoManager infoManager) {
			this.fragment = fragment;
			this.infoManager = infoManager;
		}

		@Override
		public final int getCount() {
			// Only the first showCount menu items get pages: with 12 menu items and a show count
			// of 8, the pager has 8 pages, matching MenuItemAdapter.getShowCount.
			return Math.min(infoManager.getShowCount(), infoManager.getMenuCount());
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return object.equals(view.getTag());
		}

		/**
		 * After notifyDataSetChanged, for example from onMoveMenu, ViewPager reads each item's
		 * sortIndex as its new position.
		 */
		@Override
		public final int getItemPosition(Object object) {
			return ((InfoMenuItem) object).sortIndex;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			InfoMenuItem item = infoManager.getMenuItem(position);
			// The copy is used only to read the id. The original item is the one stored as the tag
			// and returned, so isViewFromObject compares against the same object.
			InfoMenuItem itemCopy = item.copy();
			View view = fragment.getPageView(itemCopy.id);
			// Cached views can already sit in the container, and ViewGroup.addView throws for a
			// child that still has a parent, hence the parent check.
			if (view.getParent() == null) {// 初次创建的View，加到现有的Container中
				view.setTag(item);
				container.addView(view);
			}
			return item;
		}

		/**
		 * Stops and destroys the type's header block when the page leaves the pager. The view is
		 * removed only when its tag equals the object being destroyed, and it stays in the
		 * fragment's cache for reuse.
		 */
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			InfoMenuItem item = infoManager.getMenuItem(position);
			View view = fragment.getPageView(item.id);
			InfoHeaderBlock block = fragment.blockManager
					.getBlock(item.id);
			if (block != null) {
				block.performStop();
				block.performDestroy();
			}

			if (object.equals(view.getTag())) {
				container.removeView(view);
			}
		}

		/**
		 * Marks a menu id so that the next time its page becomes primary, setPrimaryItem reopens
		 * it passing true as the third openMenu argument, even if the position did not change.
		 * refreshCurrentMenu uses this for type 15.
		 */
		public final void setLoadedFlag(int key, boolean enabled) {
			if (loadedFlags == null) {
				loadedFlags = new SparseBooleanArray();
			}
			loadedFlags.put(key, enabled);
		}

		/**
		 * ViewPager calls this repeatedly, so the menu is opened only when the position differs
		 * from currentPage or a loaded flag is set for the item's id. With currentPage 2, position
		 * 2 and no flag, nothing happens; a set flag makes the page reopen and is then cleared.
		 */
		@Override
		public final void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
			InfoMenuItem item = (InfoMenuItem) object;
			boolean ignoreReload = loadedFlags != null ? loadedFlags.get(item.id, false) : false;
			if (ignoreReload || position != fragment.currentPage) {
				fragment.currentPage = position;
				// Before any setLoadedFlag call the plain openMenu(item) is used. Once loadedFlags
				// exists it is never reset to null, so every later open uses the four-argument
				// form with the flag value.
				if (loadedFlags == null) {
					infoManager.openMenu(item);
				} else {
					infoManager.openMenu(item, item.url, ignoreReload, false);
					if (ignoreReload) {
						// 复位
						loadedFlags.delete(item.id);
					}
				}
			}
		}
	}

	/**
	 * Shows ranked research rows: a 1-based rank badge, the goods name, the title, up to two
	 * related stock names, and a change value looked up in the fragment's goodsList, which is why
	 * the class is not static.
	 */
	private final class YanjiuInfoAdapter extends InfoListAdapter {

		final class YanjiuViewHolder {
			TextView numView;
			TextView nameView;
			TextView zdfView;
			TextView descView;

			TextView linzhang1View;
			TextView linzhang2View;
		}

		public YanjiuInfoAdapter(FragZX fragment,
				InfoManager infoManager, int infoType) {
			super(fragment, infoManager, infoType);
		}

		@Override
		public View getItemViewForGroupAtPosition(int groupIndex,
				int itemIndex, int flatIndex, View convertView,
				ViewGroup parent) {
			YanjiuViewHolder holder = null;
			if (convertView == null) {
				holder = new YanjiuViewHolder();
				convertView = LayoutInflater.from(getAppContext()).inflate(R.layout.cstock_yanjiu_adapter_item,
						null);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_desc);
				holder.numView = (TextView) convertView
						.findViewById(R.id.tv_num);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.zdfView = (TextView) convertView
						.findViewById(R.id.tv_zdf);
				holder.linzhang1View = (TextView) convertView
						.findViewById(R.id.tv_linzhang_1);
				holder.linzhang2View = (TextView) convertView
						.findViewById(R.id.tv_linzhang_2);

				// 设置颜色
				convertView.setBackgroundColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.listItemBackground));
				holder.numView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.rankText));
				holder.numView.setBackgroundResource(ColorResolver.getResId(
						ThemeAttrs.Info.rankBackground));
				holder.zdfView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.changeText));
				holder.zdfView
						.setBackgroundResource(ColorResolver.getResId(
								ThemeAttrs.Info.changeBackground));
				holder.nameView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.titleText));
				holder.descView.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.researchDescText));
				holder.linzhang1View.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.relatedStockText));
				holder.linzhang2View.setTextColor(ColorResolver.getColor(parent
						.getContext(), ThemeAttrs.Info.relatedStockText));

				convertView.findViewById(R.id.v_sep).setBackgroundResource(
						ColorResolver
								.getResId(ThemeAttrs.Divider.line));

				convertView.setTag(holder);
			} else {
				holder = (YanjiuViewHolder) convertView.getTag();
			}

			InfoItem item = getInfoManager().getItem(getInfoType(),
					groupIndex, itemIndex);
			
			holder.nameView.setText(item.goodsName);
			holder.descView.setText(item.title);

			// One stock fills the first slot and blanks the second, and two or more fill both
			// slots. An empty list shows "-" in both; when stocks is null, both views are left as
			// they are.
			if (item.stocks != null) {
				List<ShenduyanjiuInfoList.Stock> stocks = (List<ShenduyanjiuInfoList.Stock>)item.stocks;
				if (stocks.size() == 1) {
					holder.linzhang1View.setText(stocks.get(0).name);
					holder.linzhang2View.setText("");
				} else if (stocks.size() > 1) {
					holder.linzhang1View.setText(stocks.get(0).name);
					holder.linzhang2View.setText(stocks.get(1).name);
				} else {
					holder.linzhang1View.setText("-");
					holder.linzhang2View.setText("-");
				}
			}

			// 设置排序值
			holder.numView.setText(itemIndex + 1 + "");

			// 设置排序值宽度
			if (itemIndex >= 99) {
				// The rank text is itemIndex + 1, so row 0 shows "1". From itemIndex 99 (rank 100)
				// the badge width becomes 1.5 times its current measured width, so 40 px becomes
				// 60; lower ranks use the fixed yanjiu_num_size dimension.
				holder.numView.getLayoutParams().width = (int) (holder.numView
						.getMeasuredWidth() * 1.5);
			} else {
				holder.numView.getLayoutParams().width =  (int) parent.getResources().getDimension(R.dimen.yanjiu_num_size);
			}
			// 设置涨跌幅
			if (FragZX.this.goodsList != null) {
				// goodsList is filled asynchronously by the quote request in onGroupLoaded for
				// type 104. Each goods whose code equals the row's goodsId writes its value into
				// zdfView, and a row with no match keeps whatever zdfView already held.
				for (CGoods goods : FragZX.this.goodsList) {
					if (goods.code == item.goodsId) {
						InfoFormatter.setGoodsValue(holder.zdfView, goods,
								(short) 42, true);
					}
				}
			}

			return convertView;
		}

		@Override
		public boolean showViewForGroup(int groupIndex) {
			return false;
		}
	}

	/**
	 * Single-group adapter for type 4, backed directly by the ZXInfoList block's datas list rather
	 * than the manager's group and item accessors. zxList is fetched from the manager on each call
	 * while it is null, and kept once found.
	 */
	private final class ZXInfoAdapter extends InfoListAdapter {

		final class ZXViewHolder {
			public TextView titleView;
			public TextView descView;
			public TextView timeView;
		}

		private ZXInfoList zxList;

		public ZXInfoAdapter(FragZX fragment,
				InfoManager infoManager, int infoType) {
			super(fragment, infoManager, infoType);

		}

		@Override
		public int getGroupCount() {
			// 自选股只有一组数据
			return 1;
		}

		@Override
		public int getItemCountForGroup(int groupIndex) {
			if (zxList == null) {
				zxList = (ZXInfoList) infoManager.getInfoBlock(infoType);
			}
			// Zero rows while the block is missing, so the list is simply empty.
			return zxList == null ? 0 : zxList.datas.size();
		}

		@Override
		public Object getItemForGroupAtPosition(int groupIndex, int itemIndex) {
			if (zxList == null) {
				zxList = (ZXInfoList) infoManager.getInfoBlock(infoType);
			}
			return zxList == null ? null : zxList.datas.get(itemIndex);
		}

		@Override
		public View getItemViewForGroupAtPosition(int groupIndex,
				int itemIndex, int flatIndex, View convertView,
				ViewGroup parent) {
			ZXViewHolder holder = null;
			if (convertView == null) {
				holder = new ZXViewHolder();
				convertView = inflater.inflate(
						R.layout.cinfo_list_today_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.info_title);
				holder.descView = (TextView) convertView
						.findViewById(R.id.info_desc);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.info_time);
				convertView.findViewById(R.id.v_sep).setBackgroundResource(
						ColorResolver
								.getResId(ThemeAttrs.Divider.line));

				convertView.setTag(holder);
			} else {
				holder = (ZXViewHolder) convertView.getTag();
			}

			ZXInfoList.Item infoItem = (ZXInfoList.Item) getItemForGroupAtPosition(
					groupIndex, itemIndex);

			holder.titleView.setText(infoItem.n_title);
			holder.descView.setText(infoItem.n_Abstract);
			holder.timeView.setText(infoItem.date);
			// Visited state here is keyed by the adapter's infoType and the item's n_id_id.
			if (infoItem.visited == -1) {
				boolean v = infoManager.isVisited(infoType, infoItem.n_id_id);
				infoItem.visited = v ? 1 : 0;
			}

			if (infoItem.visited == 1) {
				holder.titleView.setTextColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.visitedTitleText));
				holder.timeView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				holder.descView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				convertView.setBackgroundResource(ColorResolver.getResId(
						ThemeAttrs.Info.itemBackground));
			} else {
				holder.titleView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.titleText));
				holder.timeView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				holder.descView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				convertView.setBackgroundColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.itemBackground));
			}

			return convertView;
		}

		@Override
		public boolean showViewForGroup(int groupIndex) {
			return false;
		}

		/**
		 * The "load more" object is the block's URL for group 0, which onLoadingMoreItemClick
		 * passes to InfoManager.loadMore as a String. Unlike the count methods, this one requires
		 * the block to be loaded.
		 */
		@Override
		public Object getMoreItem() {
			if (zxList == null) {
				zxList = (ZXInfoList) infoManager.getInfoBlock(infoType);
			}
			return zxList.getPdUrlForGroup(0);
		}

		/**
		 * Resets every item's visited cache to -1 so that colors are recomputed on rebinding, for
		 * example after returning from a detail page. While the block is missing, the list is not
		 * notified at all.
		 */
		@Override
		public void notifyDataSetChanged() {
			if (zxList == null) {
				zxList = (ZXInfoList) infoManager.getInfoBlock(infoType);
			}
			if (zxList != null) {
				for (ZXInfoList.Item item : zxList.datas) {
					item.visited = -1;
				}
				super.notifyDataSetChanged();
			}
		}

		@Override
		public boolean showLoadingMoreItem() {
			if (zxList == null) {
				zxList = (ZXInfoList) infoManager.getInfoBlock(infoType);
			}
			return zxList == null ? false : zxList.mHasMore;
		}
	}

	/**
	 * Single-group adapter for the type 106 reports. Rows with a permission other than 0 show an
	 * arrow and open the detail. Locked rows show a subscribe button whose tap leads to login for
	 * guests, to an upgrade dialog when userLevel is below requireLevel, or to a coin purchase
	 * confirmation.
	 */
	private final class TZBGInfoAdapter extends InfoListAdapter {

		final class TZBGViewHolder {
			ImageView picView;
			TextView titleView;
			TextView contentView;
			TextView timeView;
			ImageView moreView;
			TextView subscribeView;
		}

		private TZBGInfoList tzbgList;

		public TZBGInfoAdapter(FragZX fragment,
				InfoManager infoManager, int infoType) {
			super(fragment, infoManager, infoType);
		}

		@Override
		public int getGroupCount() {
			return 1;
		}

		@Override
		public int getItemCountForGroup(int groupIndex) {
			if (tzbgList == null) {
				tzbgList = (TZBGInfoList) infoManager.getInfoBlock(infoType);
			}
			return tzbgList == null ? 0 : tzbgList.datas.size();
		}

		@Override
		public Object getItemForGroupAtPosition(int groupIndex, int itemIndex) {
			if (tzbgList == null) {
				tzbgList = (TZBGInfoList) infoManager.getInfoBlock(infoType);
			}
			return tzbgList == null ? null : tzbgList.datas.get(itemIndex);
		}

		@Override
		public View getItemViewForGroupAtPosition(final int groupIndex,
				final int itemIndex, int flatIndex, View convertView,
				ViewGroup parent) {
			TZBGViewHolder holder = null;
			if (convertView == null) {
				holder = new TZBGViewHolder();
				convertView = inflater.inflate(R.layout.item_info_tzbg, null);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.subscribeView = (TextView) convertView
						.findViewById(R.id.tv_subscrib);
				holder.moreView = (ImageView) convertView
						.findViewById(R.id.iv_more);
				holder.picView = (ImageView) convertView
						.findViewById(R.id.iv_pic);

				convertView.findViewById(R.id.v_sep)
						.setBackgroundResource(
								ColorResolver.getResId(ThemeAttrs
										.Divider.line));

				holder.timeView.setTextColor(ColorResolver.getColor(
						fragment.getActivity(), ThemeAttrs.Info.descText));
				holder.titleView.setTextColor(ColorResolver.getColor(
						getAppContext(), ThemeAttrs.Info.titleText));
				holder.contentView.setTextColor(ColorResolver.getColor(
						fragment.getActivity(), ThemeAttrs.Info.descText));
				holder.moreView.setImageResource(ColorResolver.getResId(
						ThemeAttrs.Icon.arrowMore));

				convertView.setTag(holder);
			} else {
				holder = (TZBGViewHolder) convertView.getTag();
			}

			final TZBGInfoList.Item infoItem = (TZBGInfoList.Item) getItem(itemIndex);

			holder.contentView.setText(infoItem.summary);
			holder.titleView.setText(infoItem.name);
			holder.timeView.setText(infoItem.dateRange);

			// The same listener handles the subscribe button and the whole row, so either tap
			// starts the same login, upgrade or purchase flow.
			if (infoItem.permission == 0) {// 没有权限
				holder.moreView.setVisibility(View.GONE);
				holder.subscribeView.setVisibility(View.VISIBLE);
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 准备跳转
						if (DataManager.getInstance().getUserInfo().isGuest()) { // 游客
							((CStock) FragZX.this.getActivity()).showLogin(FragZX.this);
							// Set so that onResume treats the return from the login screen like a
							// return from a detail, which reopens the current menu when it is 106.
							returnedFromDetail = true;
						} else if (DataManager.getInstance().getUserInfo().userLevel < infoItem.requireLevel) { // 等级不够
							if (FragZX.this.getActivity() == null)
								return;
							// Action id 1 of this dialog opens page 160200 through PageNavigator;
							// other action ids do nothing here.
							CBengbeng dialog = new CBengbeng(FragZX.this.getActivity());
							String msgString = "你还未达到“" + infoItem.requireLevel
									+ "等级”，去升等级吧！";
							dialog.setTitle("提示")
									.setMessage(msgString)
									.setNegativeButtonText("取消")
									.setPositiveButtonText("升等级")
									.setOnActionListener(
											new CBengbeng.OnBengbengActionListener() {

												@Override
												public boolean onBengbengAction(
														CBengbeng dialog,
														int buttonId,
														int actionId) {
													switch (actionId) {
													case 1:
														PageNavigator
																.open(
																		FragZX.this.getActivity(),
																		160200,
																		FragZX.this,
																		null);
														break;
													default:
														break;
													}
													return false;
												}
											});
							dialog.show();
						} else {
							if (FragZX.this.getActivity() == null)
								return;
							CBengbeng dialog = new CBengbeng(FragZX.this.getActivity());
							// SpanHelper.highlight colors the price inside the message with
							// #F56441.
							CharSequence msg = SpanHelper
									.highlight("订阅“" + infoItem.name + "”将扣除"
											+ infoItem.price + "个金币",
											infoItem.price, Color.parseColor("#F56441"), 0);
							dialog.setTitle("提示")
									.setMessage(msg)
									.setNegativeButtonText("取消")
									.setPositiveButtonText("兑换")
									.setOnActionListener(
											new CBengbeng.OnBengbengActionListener() {
												@Override
												public boolean onBengbengAction(
														CBengbeng dialog,
														int buttonId,
														int actionId) {
													switch (actionId) {
													case 1:// 去购买
														// These three fields must be set before sendRequest:
														// createParam reads actionType and buyUrl to build
														// the purchase request, and onParamResult uses
														// buyPosition to unlock that row. A second purchase
														// started before the reply arrives overwrites them.
														actionType = 1;
														buyUrl = infoItem.buyUrl;
														buyPosition = itemIndex;
														FragZX.this.sendRequest();
														break;
													default:
														break;
													}
													return false;
												}
											});
							dialog.show();
						}

					}
				};
				holder.subscribeView.setOnClickListener(listener);
				convertView.setOnClickListener(listener);
			} else {
				holder.moreView.setVisibility(View.VISIBLE);
				holder.subscribeView.setVisibility(View.GONE);
				// An unlocked row opens the report detail for its own index.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FragZX.this.openTzbgDetail(itemIndex);
					}
				});
			}

			// Loads the report icon into picView, with the theme's report placeholder.
			fragment.contentHelper.load(holder.picView, infoItem.icon,
					ColorResolver.getResId(
		                    ThemeAttrs.Placeholder.reportIcon));

			// Uses the same visited cache as the other adapters, keyed by infoType and the report
			// id.
			if (infoItem.visited == -1) {
				boolean v = infoManager.isVisited(infoType, infoItem.id);
				infoItem.visited = v ? 1 : 0;
			}

			if (infoItem.visited == 1) {
				holder.titleView.setTextColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.visitedTitleText));
				holder.contentView.setTextColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.secondaryText));
				holder.timeView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				convertView.setBackgroundResource(ColorResolver.getResId(
						ThemeAttrs.Info.itemBackground));
			} else {
				holder.titleView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.titleText));
				holder.contentView.setTextColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.secondaryText));
				holder.timeView.setTextColor(ColorResolver
						.getColor(parent.getContext(),
								ThemeAttrs.Info.secondaryText));
				convertView.setBackgroundColor(ColorResolver.getColor(
						parent.getContext(), ThemeAttrs.Info.itemBackground));
			}

			return convertView;
		}

		@Override
		public boolean showViewForGroup(int groupIndex) {
			return false;
		}

		@Override
		public Object getMoreItem() {
			if (tzbgList == null) {
				tzbgList = (TZBGInfoList) infoManager.getInfoBlock(infoType);
			}
			return tzbgList.getPdUrlForGroup(0);
		}

		@Override
		public void notifyDataSetChanged() {
			if (tzbgList == null) {
				tzbgList = (TZBGInfoList) infoManager.getInfoBlock(infoType);
			}
			if (tzbgList != null) {
				for (TZBGInfoList.Item item : tzbgList.datas) {
					item.visited = -1;
				}
				super.notifyDataSetChanged();
			}
		}

		@Override
		public boolean showLoadingMoreItem() {
			if (tzbgList == null) {
				tzbgList = (TZBGInfoList) infoManager.getInfoBlock(infoType);
			}
			return tzbgList == null ? false : tzbgList.mHasMore;
		}
	}

	/**
	 * Receives InfoManager's events and maps each one onto the fragment's views: page creation,
	 * periodic refresh scheduling, list refresh after a group load, image routing, and rebuilding
	 * the navigation bar and pager after a menu refresh.
	 */
	private final class InfoCallback implements InfoCallbackApi {
		private Context context;

		InfoCallback(Context context) {
			this.context = context;
		}

		@Override
		public void onMenuItemOpened(InfoMenuItem mi) {
			// Makes sure a page view exists in the cache for the opened menu, except for id 6,
			// whose view getPageView creates when onGroupLoaded asks for it.
			if (mi.id != 6) {
				getPageView(mi.id);
			}
		}

		@Override
		public void onInfoCountChanged(int count) {
			if (count > 0) {
				showLoading();
			}
		}

		@Override
		public void scheduleRefresh() {
			// Removing the task first keeps at most one refreshTask queued. A refreshSeconds below
			// 3 is raised to 3 globally, so a setting of 1 posts the task after 3000 ms.
			handler.removeCallbacks(refreshTask);
			if (AppSettings.refreshSeconds < 3) {
				AppSettings.refreshSeconds = 3;
			}
			handler.postDelayed(refreshTask, AppSettings.refreshSeconds * 1000);
		}

		@Override
		public void onGroupLoaded(boolean usingCache, final int infoType, String url) {
			// Results that arrive after the manager reports itself released are dropped here.
			if (infoManager.isReleased()) {
				return;
			}
			if (listViews != null) {
				CRefreshableInfoListView lv = listViews.get(infoType);
				if (lv != null) {
					lv.isRefreshing();
				}
			}
			View view = getPageView(infoType);
			// Dispatches by type. Type 5 needs nothing, type 6 is a WebView page, and type 15 is
			// the list with a hint bar. Every other type is a plain list, and types 1, 100 and 104
			// also refresh their header block first.
			if (infoType == 5) {
			} else if (infoType == 6) {// 直播室
				if (view instanceof WebView) {
					// lastUrl stops the page from being reloaded when the same URL arrives again.
					if (!TextUtils.isEmpty(url) && !url.equals(lastUrl)) {
						((WebView) view).loadUrl(url);
						lastUrl = url;
					}
				}
			} else if (infoType == 15) { // 今日要闻
				if (view instanceof FrameLayout) {
					CInformationListView.CInfoHint hint = (CInformationListView.CInfoHint) view
							.findViewWithTag(CInformationListView.CInfoHint.class
									.getSimpleName());
					// The hint is found by the tag getPageView gave it. Users lacking right 524288
					// get the expiry message and the hint shown; users who have the right get the
					// hint hidden.
					if (!DataManager.getInstance().getUserInfo().hasRight(524288L)) {// 无权限
						hint.setHintMessage("已过期仅看7天前信息\n开通VIP资讯及时把握股市动态");
						if (!hint.isShowing()) {
							hint.show();
						}
					} else {
						if (hint.isShowing()) {
							hint.hide();
						}
					}

					CInformationListView ptr = (CInformationListView) view
							.findViewWithTag(CInformationListView.class
									.getSimpleName());
					// The adapter is attached lazily on the first load for the type and then
					// notified, so its rows rebind from the manager.
					InfoListAdapter adapter = (InfoListAdapter) ptr
							.getInformationAdapter();
					if (adapter == null) {
						adapter = getInfoAdapter(infoType);
						ptr.setInformationAdapter(adapter);
					}
					adapter.notifyDataSetChanged();

					// When a fresh, non-cached load is empty, the progress bar in the empty view
					// is replaced by a text. A cached empty result leaves the spinner in place
					// until a fresh result arrives.
					if (infoManager.isEmpty(infoType)) {
						if (!usingCache) {
							View loadView = ptr.getEmptyView();
							TextView textView = (TextView) loadView
									.findViewById(R.id.tv_no_data);
							loadView.findViewById(R.id.pb).setVisibility(
									View.GONE);
							textView.setVisibility(View.VISIBLE);
							if (infoType == 4) {
								textView.setText("还没有自选股，请先添加");
							} else {
								textView.setText("抱歉，无数据");
							}
						}
					}
				}
			} else {
				// 头部模块的类型先刷新头部，之后与其余类型一样刷新列表
				if (infoType == 1 || infoType == 100 || infoType == 104) {
					// For a fresh type 104 load, the goods ids of the full research list are sent
					// in one grid-quote request: 20 items give 20 ids with offset 0 and limit 20.
					// The callback stores the goods in goodsList and re-notifies the adapter, so
					// YanjiuInfoAdapter fills the change column.
					if (infoType == 104 && !usingCache) {
						InfoBlock infoBlock = infoManager
								.getInfoBlock(104);
						if (infoBlock != null) {
							InfoItem[] items = ((ShenduyanjiuInfoList) infoBlock)
									.getFullList();
							if (items != null && items.length > 0) {
								int[] ids = new int[items.length];
								int index = 0;
								for (InfoItem item : items) {
									ids[index] = item.goodsId;
									index++;
								}
								// Any exception while building or sending the request is
								// swallowed, and the list then has no change values.
								try {
									YMGridDataParam param = new YMGridDataParam();
									param.setMarket((byte) 12);
									param.setCode("自选股");
									param.setDirection((byte) 0);
									param.setSubtype((byte) 0);
									param.setIds(ids);
									param.setOffset((short) 0);
									param.setCount(0);
									param.setLimit(ids.length);

									HttpManager
											.getInstance()
											.request(param,
													new YMParamCallback() {
														@Override
														public void onSuccess(
																YMParam param,
																YMResult result) {
															// Runs from HttpManager's callback. goodsList is
															// replaced as a whole, and the list is re-notified
															// only when the reply holds goods and the type's
															// list view was registered through registerListView.
															goodsList = ((YMGridDataResult) result)
																	.getGoods();
															if (goodsList != null
																	&& goodsList.size() > 0
																	&& listViews != null) {
																CRefreshableInfoListView lv = listViews
																		.get(infoType);
																if (lv != null) {
																	CInformationListView ptr = (CInformationListView) lv
																			.getRefreshableView();
																	InfoListAdapter listAdapter = (InfoListAdapter) ptr
																			.getInformationAdapter();
																	if (listAdapter == null) {
																		listAdapter = getInfoAdapter(infoType);
																		ptr.setInformationAdapter(listAdapter);
																	}
																	listAdapter
																			.notifyDataSetChanged();
																}
															}
														}
													});
								} catch (Exception e) {
								}
							}
						}
					}
					// Types 1, 100 and 104 notify their header block here and again after the list
					// refresh below.
					InfoHeaderBlock block = blockManager
							.getBlock(infoType);
					if (block != null) {
						block.notifyChanged();
					}
				}

				// The list is located by the tag getPageView set on it.
				View listHolder = view
						.findViewWithTag(CInformationListView.class
								.getSimpleName());
				if (listHolder instanceof CInformationListView) {
					CInformationListView ptr = (CInformationListView) listHolder;
					InfoListAdapter adapter = (InfoListAdapter) ptr
							.getInformationAdapter();
					if (adapter == null) {
						adapter = getInfoAdapter(infoType);
						ptr.setInformationAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
					// Same empty handling as type 15: only a fresh empty load replaces the
					// spinner. Type 4 asks the user to add stocks first; any other type shows a
					// generic "no data" text.
					if (infoManager.isEmpty(infoType) && !usingCache) {
						View loadView = ptr.getEmptyView();
						TextView textView = (TextView) loadView
								.findViewById(R.id.tv_no_data);
						loadView.findViewById(R.id.pb).setVisibility(
								View.GONE);
						textView.setVisibility(View.VISIBLE);
						if (infoType == 4) {
							textView.setText("还没有自选股，请先添加");
						} else {
							textView.setText("抱歉，无数据");
						}
					}
				}
				InfoHeaderBlock block = blockManager
						.getBlock(infoType);
				if (block != null) {
					block.notifyChanged();
				}
			}
			if (!usingCache && infoManager.getCurrentMenuItem() != null) {
				int currentId = infoManager.getCurrentMenuItem().id;
			}
		}

		/**
		 * Two ad keys feed the root panel's banners: the first with its resolved link, the second
		 * without one. Other keys go to the type's header block when it is one of the two
		 * image-aware block classes. The bitmap is returned unchanged, and a null bitmap passes
		 * straight through.
		 */
		@Override
		public Bitmap onImageLoaded(int infoType,
				String key, String link, Bitmap bitmap) {
			if (bitmap == null) {
				bitmap = null;
			} else if ("$ad-image".equals(key)) {
				infoRootPanel.addAdBanner(1,
						bitmap, infoManager.getAdLink(link));
				if (InfoManager.shouldExpandAd()) {
					infoRootPanel.expandAdPanel();
				}
			} else if ("$ad-image-third".equals(key)) {
				infoRootPanel.addAdBanner(2, bitmap, null);
				if (InfoManager.shouldExpandAd()) {
					infoRootPanel.expandAdPanel();
				}
			} else {
				InfoHeaderBlock block = blockManager
						.getBlock(infoType);
				if (block != null) {
					if (block instanceof CaijingyaowenInfoListHeaderBlock) {
						((CaijingyaowenInfoListHeaderBlock) block)
								.onLoadedImage(key, link, bitmap);
					} else if (block instanceof DujiaInfoListHeaderBlock) {
						((DujiaInfoListHeaderBlock) block).onLoadedImage(key,
								link, bitmap);
					}
				}
			}
			return bitmap;
		}

		@Override
		public Context getContext2() {
			return context;
		}

		/**
		 * Called after InfoManager refreshes its menus. The menu adapter is created only once, the
		 * nav bar is redrawn, and the pager adapter is set again so ViewPager re-instantiates its
		 * pages. 500 ms later the nav bar is synced to the pager's current item, provided both
		 * views are still set.
		 */
		@Override
		public void onInfoRefresh(boolean usingCache) {
			if (menuAdapter == null) {
				menuAdapter = new MenuItemAdapter();
				navBar.setAdapter(menuAdapter);
			}
			navBar.notifyDataSetChanged();
			if (pagerAdapter == null) {
				pagerAdapter = new InfoPagerAdapter(FragZX.this, infoManager);
			}

			detailsPager.setAdapter(pagerAdapter);
			if (handler != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (navBar != null && detailsPager != null) {
							navBar.selectItem(detailsPager.getCurrentItem());
						}
					}
				}, 500L);
			}
		}

		@Override
		public void onJsonLoaded(String url) {
			FragZX.this.hideLoading();
			// The JSON result is handed to onJsonResult only once the view has been created.
			if (viewCreated) {
				onJsonResult((YMJsonParam) null, url);
			}
		}

		@Override
		public void onLoadFinished() {
			FragZX.this.hideLoading();
		}

		@Override
		public void onRuyicaiInfo(CRuyicaiInfo info) {
			// The panel interval is the info's type times 1000, so type 5 gives 5000.
			infoRootPanel.setInvertal(info.getType() * 1000);
		}
	}

	/**
	 * Keeps link navigation inside the same WebView by loading the URL itself and returning true.
	 * webHelper then processes each finished page under this fragment's TAG.
	 */
	private final class InfoWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			FragZX.this.showLoading();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			FragZX.this.hideLoading();
			if (webHelper != null) {
				webHelper.onPageFinished(view, FragZX.TAG, url);
			}
		}
	}

	private interface OnIndexSelectListener {
		void onIndexSelected(int goodsId);
	}

	private interface OnGroupMoreListener {
		void onGroupMoreClick(int infoType, int groupIndex);
	}

	/**
	 * Feeds InfoManager's menu list to the navigation bar. Each entry's id is the InfoMenuItem id,
	 * which onMenuItemSelected switches on.
	 */
	private final class MenuItemAdapter extends
			CInfoNavigationBar.CInfoMenuItemAdapter {

		@Override
		public int getTotalCount() {
			return infoManager.getMenuCount();
		}

		@Override
		public int getShowCount() {
			// Uses the same clamp as InfoPagerAdapter.getCount, so tabs and pages stay one to one.
			return Math.min(infoManager.getMenuCount(), infoManager.getShowCount());
		}

		@Override
		public CMenuItem getMenuItem(CMenu menu, int position) {
			InfoMenuItem mi = (InfoMenuItem) getItem(position);
			// A missing item still adds an entry, with a null title and id -1.
			CMenuItem menuItem = menu.add(mi != null ? mi.name : null);
			menuItem.setItemId(getItemId(position));
			return menuItem;
		}

		@Override
		public int getItemId(int position) {
			InfoMenuItem mi = infoManager.getMenuItem(position);
			return mi != null ? mi.id : -1;
		}

		@Override
		public Object getItem(int position) {
			return infoManager.getMenuItem(position);
		}
	}

	/**
	 * Starts the page's header block while the list is at its top, and stops it once the first
	 * data row scrolls past the top. With one header view, firstVisibleItem 0 gives fvIndex -1 and
	 * starts the block; firstVisibleItem 2 gives 1 and stops it.
	 */
	private final class ScrollListener implements AbsListView.OnScrollListener {
		private int menuId;

		ScrollListener(int menuId) {
			this.menuId = menuId;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			int lvIndex = 0;
			if (view instanceof ListView) {
				lvIndex = ((ListView) view).getHeaderViewsCount();
			}
			final int fvIndex = firstVisibleItem - lvIndex;
			ListAdapter adapter = view.getAdapter();

			// A ListView with header views wraps its adapter in a HeaderViewListAdapter, so the
			// adapter is unwrapped to reach the CInformationAdapter.
			if (lvIndex > 0 && adapter instanceof HeaderViewListAdapter) {
				HeaderViewListAdapter hvla = (HeaderViewListAdapter) adapter;
				adapter = hvla.getWrappedAdapter();
			}
			if (adapter != null
					&& adapter instanceof CInformationListView.CInformationAdapter) {
				CInformationListView.CInformationAdapter ia = (CInformationListView.CInformationAdapter) adapter;
				if (ia.showHeaderView() && blockManager != null) {
					InfoHeaderBlock block = blockManager
							.getBlock(menuId);
					if (block != null) {
						if (fvIndex <= 0) {
							block.performStart();
						} else {
							block.performStop();
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the nav bar's selected tab in step when the user swipes between pages.
	 */
	private final class InfoFragmentPageChangedListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			navBar.selectItem(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	@Override
	protected final void onInitData() {
	}

	private static final Object sLock = new Object();

	/**
	 * Passed as the tag to webHelper.onPageFinished.
	 */
	private static final String TAG = FragZX.class.getSimpleName();

	private static final Integer EMPTY_ID = null;

	private CTitleBar titleBar;

	protected WebViewHelper webHelper;

	private WelcomeImageLoader contentHelper;

	/**
	 * Holds the purchase state. actionType selects the request in createParam (1 is a report
	 * purchase), buyUrl is that request's URL, and buyPosition is the row in the type 106 list to
	 * unlock.
	 */
	private int actionType;

	private String buyUrl;

	private int buyPosition;

	/**
	 * Grid quotes for the type 104 research list; each quote reply replaces them, and
	 * YanjiuInfoAdapter reads them.
	 */
	List<CGoods> goodsList;

	InfoPagerAdapter pagerAdapter;

	private CInfoRootPanel infoRootPanel = null;

	private View maskLayer = null;

	CInfoNavigationBar navBar = null;

	private MenuItemAdapter menuAdapter = null;

	private CNestedViewPager detailsPager = null;

	private InfoManager infoManager = null;

	/**
	 * Page views by info type. They survive destroyItem, so a page that re-enters the pager reuses
	 * the same view.
	 */
	private SparseArray<View> viewCache = null;

	/**
	 * Adapters by info type, filled by getInfoAdapter; onResume notifies the current type's
	 * adapter from here.
	 */
	SparseArray<InfoListAdapter> adapterCache = null;

	int selectedIndex = 0;

	/**
	 * Pager position last opened through setPrimaryItem. -1 means none; onStop sets it so that the
	 * first setPrimaryItem after a restart opens its menu again.
	 */
	private int currentPage = -1;

	/**
	 * URL last loaded into the type 6 WebView.
	 */
	private String lastUrl = null;

	Handler handler = null;

	boolean needsReload = false;

	private InfoWebViewClient webClient = null;

	/**
	 * Set whenever the fragment opens another screen (detail, login or shop). onResume then
	 * refreshes only the current menu instead of running the rebuild check.
	 */
	boolean returnedFromDetail = false;

	private InfoBlockManager blockManager = null;

	private boolean skipResume = false;

	/**
	 * Refreshable list views by type, filled by registerListView. onGroupLoaded and the quote
	 * callback look lists up here, and onDestroy completes any refresh still running.
	 */
	SparseArray<CRefreshableInfoListView> listViews = null;

	/**
	 * This task re-posts itself after every run, so periodic refresh keeps going until onDestroy
	 * removes it. The delay is never below 3 seconds, and a smaller AppSettings.refreshSeconds is
	 * raised to 3 globally.
	 */
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			if (infoManager != null) {
				infoManager.refresh(true);
			}
			if (handler != null) {
				handler.removeCallbacks(this);
				if (AppSettings.refreshSeconds < 3) {
					AppSettings.refreshSeconds = 3;
				}
				handler.postDelayed(this, AppSettings.refreshSeconds * 1000);
			}
		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new InfoFragmentPageChangedListener();

	private LinearLayout wizardContainer = null;

	private boolean wizardVisible = false;

	private final int initialType;

	public FragZX() {
		initialType = 1;
	}

	public final void setTitleBar(CTitleBar titleBar) {
		this.titleBar = titleBar;
	}

	/**
	 * Arguments can open a detail straight away. Flag 1 opens a single item of type 14 titled
	 * "直播"; flag 2 opens one URL from "detail-url-list" with type "info-menu-id". In both cases
	 * the matching menu tab is selected 1 s later through mainHandler.
	 */
	@Override
	protected final void handleArguments(Bundle args) {
		if (args != null) {
			int flag = args.getInt("flag");
			if (flag == 1) {
				String url = args.getString("detail-content-url");
				if (url != null && !TextUtils.isEmpty(url)) {
					InfoItem item = new InfoItem();
					item.url = url;
					item.type = 14;
					openDetailsTitled(new InfoItem[]{item}, 0, "直播");
					mainHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							navBar.selectInfoMenu(14);
						}
					}, 1000L);
				}
			} else if (flag == 2) {
				// Without "detail-url-list" the URL stays empty and nothing is opened.
				String url = "";
				if (args.containsKey("detail-url-list")) {
					String[] urls = args.getStringArray("detail-url-list");
					int index;
					if (args.containsKey("detail-current-index")) {
						index = args.getInt("detail-current-index");
					} else {
						index = 0;
					}
					// An out-of-range index, such as 3 in a list of 3, returns at once and skips
					// super.handleArguments.
					if (index >= urls.length) {
						return;
					}
					url = urls[index];
				}
				final int menuId = args.getInt("info-menu-id");
				String title = args.getString("detail-title");
				if (url != null && !TextUtils.isEmpty(url)) {
					InfoItem item = new InfoItem();
					item.url = url;
					item.type = menuId;
					openDetailsTitled(new InfoItem[]{item}, 0, title);
					mainHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							navBar.selectInfoMenu(menuId);
						}
					}, 1000L);
				}
			}
		}
		super.handleArguments(args);
	}

	/**
	 * Order matters here. blockManager must exist before the InfoManager that receives it, and
	 * adapters copy fragment.blockManager. load() is followed by clearRebuildRequired, so the
	 * first onResume does not call reload on top of it.
	 */
	@Override
	public final void initViews() {
		statPageId = 40000;
		setContentLayout(R.layout.cstock_hq_zx);

		// Periodic refresh and nav bar syncing run on the main thread through this handler.
		handler = new Handler(Looper.getMainLooper());
		infoRootPanel = (CInfoRootPanel) findView(R.id.info_root_panel);
		infoRootPanel.setOnAdBannerClickListener(this);
		infoRootPanel.setOnAdBannerVisibilityChangeListener(this);
		maskLayer = findView(R.id.info_mask_layer);
		navBar = (CInfoNavigationBar) findView(R.id.info_nav_bar);
		navBar.setOnInfoMenuItemSelectedListener(this);
		navBar.setOnMoveExpandMenuListener(this);
		navBar.setOnExpandMenuPanelTransformListener(this);
		if (menuAdapter != null) {
			navBar.setAdapter(menuAdapter);
		}

		detailsPager = (CNestedViewPager) findView(R.id.info_details_page);
		detailsPager.setOnPageChangeListener(pageChangeListener);
		// Keeps one page on each side of the current one attached.
		detailsPager.setOffscreenPageLimit(1);

		blockManager = InfoBlockManager
				.getInstance(getActivity().getApplicationContext());
		infoManager = new InfoManager(blockManager, new InfoCallback(getActivity().getApplicationContext()));
		infoManager.setHost(this);
		infoManager.load();

		InfoManager.clearRebuildRequired();

		findView(R.id.info_root_panel).setBackgroundColor(ColorResolver.getColor(getActivity(), ThemeAttrs.Info.rootBackground));
		navBar.setBackgroundColor(ColorResolver.getColor(getActivity(), ThemeAttrs.Info.navBackground));
		findView(R.id.v_sep).setBackgroundResource(ColorResolver.getResId(ThemeAttrs.Divider.line));

		contentHelper = new WelcomeImageLoader(getActivity());
	}

	/**
	 * Has two paths. Returning from a screen opened here refreshes only the current menu's
	 * adapter, and reopens menus 15 and 106. Otherwise a pending global rebuild reloads the
	 * manager, or else refreshCurrentMenu runs, and the ad panel expands when an ad URL exists and
	 * InfoManager allows it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (returnedFromDetail && !skipResume){
			returnedFromDetail = false;
			
			// adapterCache stays null until a list has loaded; in that case the current menu is
			// not refreshed here.
			if (adapterCache != null && infoManager.getCurrentMenuItem() != null) {
				int id = infoManager.getCurrentMenuItem().id;
				InfoListAdapter adapter = adapterCache.get(id);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				
				if(id == 15){ // 重新加载单独处理
					refreshCurrentMenu();
				}
				if( id == 106 ){
					InfoMenuItem mi = infoManager.getCurrentMenuItem();
					infoManager.openMenu(mi, mi.url, true, false);
				}
			}
			
		} else {
			
			if (skipResume) {
				skipResume = false;
			}
			
			if (infoManager != null) {
				boolean needRebuild = false;

				// A rebuild replaces the normal refresh: the flag is cleared, reload(false) runs
				// once, and refreshCurrentMenu is skipped.
				if (InfoManager.isRebuildRequired()) {
					InfoManager.clearRebuildRequired();
					infoManager.reload(false);
					needRebuild = true;
				}

				if (!TextUtils.isEmpty(infoManager.getAdUrl())) {
					if (InfoManager.shouldExpandAd()) {
						infoRootPanel.expandAdPanel();
					}
				}

				if (!needRebuild) {
					refreshCurrentMenu();
				}
			}
		}
	}

	/**
	 * Applies pending reload work to the current menu. If the global reload flag is set, menu 15
	 * first takes its URL and message from InfoRootHolder's "urls" list, and a message that is
	 * neither empty nor the text "null" (in any case) turns the VIP hint on. Menu 15 then reopens
	 * at once if it is current; otherwise it is flagged to reopen when its page next becomes
	 * primary. Menu 4 is reopened whenever it is current.
	 */
	private void refreshCurrentMenu() {
		InfoMenuItem mi = infoManager.getCurrentMenuItem();
		if (mi != null) {
			boolean needRefreshTodayNews = false;

			if (InfoManager.isTodayNewsReloadRequired()) {

				int count = infoManager.getMenuCount();
				InfoMenuItem todayNewsInfo = null;
				for (int i = 0; i < count; i++) {
					if (infoManager.getMenuItem(i).id == 15) {
						todayNewsInfo = infoManager.getMenuItem(i);
						break;
					}
				}
				if (todayNewsInfo != null) {
					CInfoRoot roots = InfoRootHolder.getInfoRoot();
					if (roots != null) {
						Vector<CInfoRootElement> items = roots
								.getUrls("urls");
						if (items != null && !items.isEmpty()) {
							final int length = items.size();
							for (int i = 0; i < length; i++) {
								CInfoRootElement item = items.get(i);
								if (item.getId() == 15) {
									todayNewsInfo.url = item.getUrl();
									todayNewsInfo.message = item.getMsg();

									boolean incertVip = !TextUtils
													.isEmpty(todayNewsInfo.message)
													&& !"null"
															.equalsIgnoreCase(todayNewsInfo.message);
									InfoManager.setShowVipHint(incertVip);

									break;
								}
							}
						}
					}
				}

				InfoManager.clearTodayNewsReload();
				needRefreshTodayNews = true;
			}

			// On page 15, a user lacking right 524288 gets the hint shown, whether or not a reload
			// is pending.
			if (mi.id == 15) {
				boolean hasRight = DataManager.getInstance().getUserInfo()
						.hasRight(524288L);
				if (!hasRight) {
					View view = getPageView(mi.id);
					if (view != null) {
						CInformationListView.CInfoHint hintView = (CInformationListView.CInfoHint) view
								.findViewWithTag(CInformationListView.CInfoHint.class
										.getSimpleName());
						if (!hintView.isShowing()) {
							hintView.show();
						}
					}
				}

				if (needRefreshTodayNews) {
					infoManager.openMenu(mi, mi.url, true,false);
				}
			} else {
				if (needRefreshTodayNews) {
					pagerAdapter.setLoadedFlag(15,
							true);
				}
				if (mi.id == 4) {
					infoManager.openMenu(mi, mi.url, true,false);
				}
			}
		}
	}

	/**
	 * Resets currentPage so that setPrimaryItem reopens the current menu when the fragment comes
	 * back, hides the type 15 hint, and stops outstanding requests.
	 */
	@Override
	public void onStop() {
		super.onStop();
		currentPage = -1;

		InfoMenuItem mi = infoManager.getCurrentMenuItem();
		if (mi != null) {
			if (mi.id == 15) {
				View view = getPageView(mi.id);
				if (view != null) {
					CInformationListView.CInfoHint hintView = (CInformationListView.CInfoHint) view
							.findViewWithTag(CInformationListView.CInfoHint.class
									.getSimpleName());
					if (hintView.isShowing()) {
						hintView.hide();
					}
				}
			}
		}

		stopRequests();
	}

	/**
	 * Completes running list refreshes and removes the refresh task before handler is cleared,
	 * then releases and clears the manager and the block manager.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		contentHelper.release();

		if (viewCache != null) {
			viewCache.clear();
			viewCache = null;
		}
		if (adapterCache != null) {
			adapterCache.clear();
			viewCache = null;
		}
		if (listViews != null) {
			int size = listViews.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					CRefreshableInfoListView lv = listViews.valueAt(i);
					if (lv != null && lv.isRefreshing()) {
						lv.onRefreshComplete();
					}
				}
				listViews.clear();
			}
			listViews = null;
		}

		menuAdapter = null;
		pagerAdapter = null;

		if (handler != null) {
			handler.removeCallbacks(refreshTask);
		}

		if (infoManager != null) {
			infoManager.release();
			infoManager = null;
		}
		handler = null;

		if (blockManager != null) {
			blockManager.release();
			blockManager = null;
		}

	}

	/**
	 * Records the refreshable list of a page under its type and shows its refreshing UI; only the
	 * first list registered for a type is kept. The page must hold a view with id
	 * zx_refeshable_listview, which getPageView gives every list page.
	 */
	public final void registerListView(int type) {
		View view = getPageView(type);
		CRefreshableInfoListView lv = (CRefreshableInfoListView) view
				.findViewById(R.id.zx_refeshable_listview);
		lv.setRefeshingUi();

		if (listViews == null) {
			listViews = new SparseArray<CRefreshableInfoListView>();
		}

		CRefreshableInfoListView temp = listViews.get(type);
		if (temp == null) {
			listViews.put(type, lv);
		}
	}

	public final void finishRefresh(int type) {
		View view = getPageView(type);
		CRefreshableInfoListView lv = (CRefreshableInfoListView) view
				.findViewById(R.id.zx_refeshable_listview);
		lv.onRefreshComplete();
	}

	@Override
	public final void showLoading() {
	}

	@Override
	public final void hideLoading() {
	}

	/**
	 * Creates each type's adapter once and caches it: TodayInfoAdapter for 15,
	 * BigNewsInfoListAdapter with a stock-opening callback for 103, YanjiuInfoAdapter for 104,
	 * DujiaInfoAdapter for 105, TZBGInfoAdapter for 106, ZXInfoAdapter for 4, and the base adapter
	 * for any other type.
	 */
	private InfoListAdapter getInfoAdapter(int type) {
		if (adapterCache == null) {
			adapterCache = new SparseArray<InfoListAdapter>();
		}
		InfoListAdapter adapter = adapterCache.get(type);
		if (adapter == null) {
			if (type == 15) {
				adapter = new TodayInfoAdapter(this, infoManager, type);
			} else if (type == 103) {
				adapter = new BigNewsInfoListAdapter(this, infoManager, type);
				((BigNewsInfoListAdapter) adapter).setClickCallback(new OnIndexSelectListener() {
					@Override
					public void onIndexSelected(int goodsId) {
						openGoods(goodsId);
					}
				});
			} else if (type == 104) {
				adapter = new YanjiuInfoAdapter(this, infoManager, type);
			} else if (type == 105) {
				adapter = new DujiaInfoAdapter(this, infoManager, type);
			} else if (type == 106) {
				adapter = new TZBGInfoAdapter(this, infoManager, type);
			} else if (type == 4) {
				adapter = new ZXInfoAdapter(this, infoManager, type);
			} else {
				adapter = new InfoListAdapter(this, infoManager, type);
			}

			// The group "more" listener resets visited from 0 to -1 for the group's items, so
			// their colors are rechecked on the next bind; this happens only when infoType matches
			// some menu item.
			adapter.setGroupListener(new OnGroupMoreListener() {
				@Override
				public void onGroupMoreClick(final int infoType, int groupIndex) {
					InfoMenuItem mi = null;
					final int count = infoManager.getMenuCount();
					for (int i = 0; i < count; i++) {
						InfoMenuItem candidate = infoManager.getMenuItem(i);
						if (candidate != null && candidate.id == infoType) {
							mi = candidate;
							break;
						}
					}

					if (mi != null) {
						final int itemCount = infoManager.getItemCount(infoType, groupIndex);
						for (int i = 0; i < itemCount; i++) {
							InfoItem item = infoManager.getItem(infoType, groupIndex, i);
							if (item != null && item.visited == 0) {
								item.visited = -1;
							}
						}
					}
				}
			});

			adapterCache.put(type, adapter);
		}
		return adapter;
	}

	/**
	 * Keeps the show count, the menu order and the pager in step after a drag in the nav bar's
	 * menu panel. The early return needs both a drag object that is not an InfoMenuItem and no
	 * movement at all.
	 */
	@Override
	public void onMoveMenu(Object dragView, int oldIndex, int oldGroup, int newIndex, int newGroup) {
		if (!(dragView instanceof InfoMenuItem) &&
				oldIndex == newIndex && oldGroup == newGroup) {
			return ;
		}
		// A move toward a lower index grows the show count by one, and a move toward a higher
		// index shrinks it; moving from index 5 to 2 turns a count of 8 into 9.
		int newTotal = infoManager.getShowCount();
		if (oldIndex != newIndex) {
			if (oldIndex > newIndex) {
				infoManager.setShowCount(++newTotal);
			} else {
				infoManager.setShowCount(--newTotal);
			}
		}
		infoManager.moveMenu(oldGroup, newGroup);
		navBar.notifyDataSetChanged();

		if (oldGroup != newGroup || oldIndex != newIndex) {
			pagerAdapter.notifyDataSetChanged();

			// If the page being shown was the moved one, the pager follows it: current page 2
			// moved from group 2 to 4 lands on 4.
			int index = detailsPager.getCurrentItem();
			if (index == oldGroup && (newGroup - oldGroup != 0)) {
				detailsPager.setCurrentItem(index + (newGroup - oldGroup));
			}
		}
	}

	@Override
	public void onClickAdBanner(int bannerType, String bannerVal) {
		switch (bannerType) {
		case 1:
			if (TextUtils.isEmpty(bannerVal)) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAdBannerClose() {
		infoManager.setAdVisible(false);
	}

	/**
	 * Guests are sent to login, and signed-in users to the shop with the infoVip item; a null user
	 * info does nothing. Either way returnedFromDetail makes onResume refresh the current menu.
	 */
	@Override
	public void onClickHint(View view) {
		CUserInfo userInfo = DataManager.getInstance().getUserInfo();
		if (userInfo != null) {
			if (!userInfo.isGuest()) {
				Bundle args = new Bundle();
				args.putInt("itemid", ShopItemIds.infoVip);
				if (getActivity() != null) {
					((CStock) getActivity()).showShoppingWithArgs(this, args);
					returnedFromDetail = true;
				}
			} else if (getActivity() != null) {
				((CStock) getActivity()).showLogin(this);
				returnedFromDetail = true;
			}
		}
	}

	@Override
	public void onHintClose() {
		InfoManager.setShowVipHint(false);
	}

	/**
	 * The expand panel spans the full screen width and reaches from the anchor's top to the bottom
	 * of the display: with a 1920 px display and the anchor at y 300, its height is 1620.
	 */
	@Override
	public void onPrepareShowExpandMenuPanel(PopupWindow ppw) {
		int[] location = new int[2];
		getAnchorView().getLocationOnScreen(location);
		final int width = getActivity().getResources().getDisplayMetrics().widthPixels;
		final int height = getActivity().getResources().getDisplayMetrics().heightPixels;
		ppw.setWidth(width);
		ppw.setHeight(height - location[1]);
		navBar.setLocationForShowExpandMenuPanel(location[0], location[1]);
		navBar.setGravityForShowExpandMenuPanel(Gravity.LEFT
				| Gravity.TOP);
	}

	/**
	 * Shows the mask with a 200 ms linear fade-in. When the fade ends, the animation is cleared
	 * and the mask stays VISIBLE.
	 */
	@Override
	public void onShowExpandMenuPanel() {
		maskLayer.setVisibility(View.VISIBLE);

		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(200);
		anim.setFillAfter(true);
		anim.setInterpolator(new LinearInterpolator());
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				maskLayer.clearAnimation();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		maskLayer.startAnimation(anim);
	}

	/**
	 * Fades the mask out over 200 ms and sets it GONE only when the fade ends, so it stays visible
	 * during the animation.
	 */
	@Override
	public void onDismissExpandMenuPanel() {
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(200);
		anim.setFillAfter(true);
		anim.setInterpolator(new LinearInterpolator());
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				maskLayer.clearAnimation();
				maskLayer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		maskLayer.startAnimation(anim);
	}

	/**
	 * Moves the pager to the tab's index with a smooth scroll, which leads ViewPager to call
	 * setPrimaryItem. trackEvent is called with a code chosen by menu id; other ids record
	 * nothing.
	 */
	@Override
	public void onMenuItemSelected(CInfoNavigationBar navBar, CMenuItem menuItem, int index) {
		selectedIndex = index;
		detailsPager.setCurrentItem(index, true);
		switch (menuItem.getItemId()) {
		case 4:
			trackEvent(40005);
			break;
		case 9:
			trackEvent(40006);
			break;
		case 14:
			trackEvent(40008);
			break;
		case 15:
			trackEvent(40007);
			break;
		case 101:
			trackEvent(40001);
			break;
		case 102:
			trackEvent(40003);
			break;
		case 104:
			trackEvent(40004);
			break;
		case 105:
			trackEvent(40002);
			break;
		default:
			break;
		}
	}

	/**
	 * Needs a current menu item, which is dereferenced first. Type 4 rows open the detail with
	 * every item's n_id as URL, n_id_id as id and n_title as title, and the tapped position as the
	 * current index; date-list is sent as zeros of the same length. Type 104 opens the research
	 * screen for the item, and any other type goes through startBlock with the tapped group.
	 */
	@Override
	public void onInfoItemClick(AdapterView<?> parent, View view, int group,
			int child, int position) {
		if (infoManager.getCurrentMenuItem().id == 4) {
			// 自选股 会走这块
			Bundle args = new Bundle();
			args.putString("title", "自选股");

			ZXInfoList tempList = (ZXInfoList) infoManager
					.getInfoBlock(4);
			String[] urls = new String[tempList.datas.size()];
			long[] dates = new long[tempList.datas.size()];
			String[] idArray = new String[tempList.datas.size()];
			String[] titleStr = new String[tempList.datas.size()];

			for (int i = 0; i < tempList.datas.size(); i++) {
				urls[i] = tempList.datas.get(i).n_id;
				idArray[i] = tempList.datas.get(i).n_id_id;
				titleStr[i] = tempList.datas.get(i).n_title;
			}

			args.putStringArray("url-list", urls);
			args.putLongArray("date-list", dates);
			args.putStringArray("id-list", idArray);
			args.putStringArray("descs-list", titleStr);
			args.putInt("current-index", position);

			args.putInt("itemid", 4);

			args.putInt("content-type", 1);

			returnedFromDetail = true;
			if (getActivity() != null) {
				((CStock) getActivity()).showZxDetail(hostFragment, args);
			}
		} else {
			InfoItem item = infoManager.getCurrentItem(group, child);
			if (item != null) {
				if (infoManager.getCurrentMenuItem().id == 104) {
					if (getActivity() != null) {
						((CStock) getActivity()).showZxYanjiu(this, item);
					}
				} else {
					startBlock(group, item);
				}
			}
		}
	}
	
	/**
	 * Builds the detail Bundle for one report. Only the entry at position passes the filter, and
	 * only when it has a dataSource and a permission other than 0. The arrays therefore hold one
	 * entry, or none for a locked report, and current-index is always 0.
	 */
	private void openTzbgDetail(int position) {
		Bundle args = new Bundle();
		args.putString("title", "投资报告");

		TZBGInfoList tempList = (TZBGInfoList) infoManager
				.getInfoBlock(106);
		if (tempList != null) {
			ArrayList<String> urls = new ArrayList<String>();
			new ArrayList<Long>();
			ArrayList<String> idItem = new ArrayList<String>();
			ArrayList<String> nameItem = new ArrayList<String>();

			for (int i = 0; i < tempList.datas.size(); i++) {
				String url = tempList.datas.get(i).dataSource;
				int permission = tempList.datas.get(i).permission;
				if (!TextUtils.isEmpty(url) && permission != 0 && i == position) {
					urls.add(url);
					idItem.add(tempList.datas.get(i).id);
					nameItem.add(tempList.datas.get(i).name);
				}
			}
			String[] arr1 = (String[]) urls.toArray(new String[urls.size()]);
			long[] arr2 = new long[urls.size()];

			String[] arr4 = (String[]) idItem.toArray(new String[idItem.size()]);
			String[] arr3 = (String[]) nameItem
					.toArray(new String[nameItem.size()]);
			if (arr1 != null) {
				args.putStringArray("url-list", arr1);
			}
			args.putLongArray("date-list", arr2);
			if (arr4 != null) {
				args.putStringArray("id-list", arr4);
			}
			if (arr3 != null) {
				args.putStringArray("descs-list", arr3);
			}

			args.putInt("current-index", 0);

			args.putInt("itemid", 106);

			args.putInt("content-type", 1);

			returnedFromDetail = true;
			if (getActivity() != null) {
				((CStock) getActivity()).showZxDetail(hostFragment, args);
			}
		}
	}
	
	/**
	 * With a null title, the detail screen is titled with the current menu's name.
	 */
	public final void openDetails(InfoItem[] items, int mark) {
		openDetailsTitled(items, mark, null);
	}

	/**
	 * Opens the detail screen on items[mark], with every item's URL, title and id in parallel
	 * arrays. date-list is added only when the marked item is type 4, which also selects
	 * content-type 2 instead of 1. Nothing happens for a null array, an out-of-range mark or a
	 * null infoManager; items whose visited is 0 go back to -1 so their colors are rechecked on
	 * return.
	 */
	private void openDetailsTitled(InfoItem[] items, int mark, String title) {
		if (items != null && mark >= 0 && items.length > mark) {
			String temp = null;
			String[] urls = null;
			long[] dates = null;
			String[] descs = null;
			String[] ids = null;

			InfoItem item = items[mark];
			
			if (infoManager != null) {
				if(infoManager.getCurrentMenuItem() != null){
					temp = infoManager.getCurrentMenuItem().name;
				}
				if (items.length > 0) {
					int size = items.length;
					urls = new String[size];
					descs = new String[size];
					boolean hasDate = (item.type == 4 ? true : false);
					if (hasDate) {
						dates = new long[size];
					}
					ids = new String[size];
					for (int i = 0; i < size; i++) {
						urls[i] = items[i].url;
						descs[i] = items[i].title;
						ids[i] = items[i].id;
						if (hasDate) {
							dates[i] = items[i].time;
						}
						if (items[i].visited == 0) {
							items[i].visited = -1;
						}
					}
				}
				
				Bundle args = new Bundle();
				args.putString("title", title == null ? temp : title);

				if (urls != null) {
					args.putStringArray("url-list", urls);
				}
				if (dates != null) {
					args.putLongArray("date-list", dates);
				}
				if (descs != null) {
					args.putStringArray("descs-list", descs);
				}
				if (ids != null) {
					args.putStringArray("id-list", ids);
				}
				args.putInt("current-index", mark);
				
				int infoType = item.type;
				
				args.putInt("itemid", infoType);
				

				if (infoType == 4) {
					args.putInt("content-type", 2);
				} else {
					args.putInt("content-type", 1);
				}
				returnedFromDetail = true;
				if (getActivity() != null) {
					((CStock) getActivity()).showZxDetail(hostFragment, args);
				}
			}
		}
	}
	
	/**
	 * Opens the detail on the tapped item, with the whole group of the current block as the paging
	 * list. current-index is the last position whose URL equals the item's URL: in a group with
	 * URLs a, b and c, tapping item b gives 1. An empty item URL or no match leaves -1; type 105
	 * also records event 41500.
	 */
	private void startBlock(int group, InfoItem item) {
		if (item == null) {
			String text;
			text = "start block faild, cause item " + item + " is invalid";
			Logger.logError();
		} else {
			if (item.type == 105) {
				trackEvent(41500);
			}
			String temp = null;
			String[] urls = null;
			long[] dates = null;
			String[] titles = null;
			String[] ids = null;

			boolean isZx = false;
			int mmKey = -1;
			
			InfoBlock block = infoManager.getCurrentInfoBlock();
			if (block != null) {
				InfoItem[] items = block.getItemListForGroup(group);
				temp = block.getInfoTitleForGroup(group);
				if (items != null && items.length > 0) {
					int length = items.length;
					urls = new String[items.length];
					titles = new String[items.length];
					isZx = item.type == 4 ? true : false;
					if (isZx) {
						dates = new long[items.length];
					}
					ids = new String[items.length];
					for (int i = 0; i < length; i++) {
						urls[i] = items[i].url;
						ids[i] = items[i].id;
						titles[i] = items[i].title;
						if (isZx) {
							dates[i] = items[i].time;
						}
						if (!TextUtils.isEmpty(item.url) && item.url.equals(urls[i])) {
							mmKey = i;
						}
						if (items[i].visited == 0) {
							items[i].visited = -1;
						}
					}
				}
			}

			Bundle args = new Bundle();
			args.putString("title", temp);

			if (urls != null) {
				args.putStringArray("url-list", urls);
			}
			if (dates != null) {
				args.putLongArray("date-list", dates);
			}
			if (ids != null) {
				args.putStringArray("id-list", ids);
			}
			if (titles != null) {
				args.putStringArray("descs-list", titles);
			}
			args.putInt("current-index", mmKey);

			int infoType = item.type;
			
			args.putInt("itemid", infoType);
			

			if (infoType == 4) {
				args.putInt("content-type", 2);
			} else {
				args.putInt("content-type", 1);
			}
			returnedFromDetail = true;
			if (getActivity() != null) {
				((CStock) getActivity()).showZxDetail(hostFragment, args);
			}
		}
	}

	/**
	 * object is the adapter's getMoreItem value, the URL string for the next page.
	 */
	@Override
	public void onLoadingMoreItemClick(AdapterView<?> parent, View view,
			Object object) {
		if (object != null) {
			infoManager.loadMore((String) object);
		}
	}

	/**
	 * 100 ms after the banner shows or hides, the wizard container, while it is visible, is moved
	 * to the screen position of nav item 103. A new main-looper Handler is used here instead of
	 * the handler field.
	 */
	@Override
	public void onAdBannerVisibilityChange(boolean show) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (wizardContainer != null && wizardVisible) {
					CMenuItem menuItem = navBar.findMenuItemWithId(103);
					if (menuItem != null) {
						View view = menuItem.getMenuView();
						if (view != null) {
							int[] location = new int[2];
							view.getLocationOnScreen(location);
							WizzardLayout.LayoutParams params = (WizzardLayout.LayoutParams) wizardContainer.getLayoutParams();
							if (params != null) {
								params.x = location[0];
								params.y = location[1];
								wizardContainer.setLayoutParams(params);
							}
						}
					}
				}
			}
		}, 100l);
	}

	/**
	 * Returns the cached page for a type, or builds one. Types 5 and 6 get a JavaScript-enabled
	 * WebView sharing one InfoWebViewClient, type 15 gets a hint bar above a pull-to-refresh list,
	 * and every other type gets just the list. onGroupLoaded, refreshCurrentMenu and onStop later
	 * find the list and the hint by the tags set here; all these views are built with the
	 * application context.
	 */
	private View getPageView(final int infoType) {
		View view = null;
		if (viewCache != null) {
			view = viewCache.get(infoType, null);
			if (view != null) {
				return view;
			}
		}
		Context context = getActivity().getApplicationContext();
		switch (infoType) {
		case 5:
		case 6: {
			view = new WebView(context);
			if (webClient == null) {
				webClient = new InfoWebViewClient();
			}
			(((WebView) view)).setWebViewClient(webClient);
			(((WebView) view)).getSettings().setJavaScriptEnabled(true);

			if (webHelper != null) {
				webHelper.setup(((WebView) view));
			}

			break;
		}
		case 15: {
			view = LayoutInflater.from(context).inflate(
					R.layout.cinfo_list_content, null);
			ImageView bg = (ImageView) view.findViewById(R.id.iv_no_data);
			bg.setImageResource(ColorResolver
					.getResId(ThemeAttrs.Info.noDataImage));
			View loadView = view.findViewById(R.id.ll_load_view);
			// 今日要闻在列表上方加一条提示栏
			LinearLayout todayNewsRoot = new LinearLayout(context);
			todayNewsRoot.setOrientation(LinearLayout.VERTICAL);
			CInformationListView.CInfoHint hint = new CInformationListView.CInfoHint(context);
			hint.setTag(CInformationListView.CInfoHint.class.getSimpleName());
			hint.setOnHintClickListener(this);
			float dimen = context.getResources().getDisplayMetrics().density;
			todayNewsRoot.addView(hint, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			CRefreshableInfoListView ptr = new CRefreshableInfoListView(
					context, PullToRefreshBase.Mode.PULL_FROM_START,
					PullToRefreshBase.AnimationStyle.FLIP);
			ptr.setId(R.id.zx_refeshable_listview);
			ptr.getLoadingLayoutProxy().setLoadingDrawable(
					ColorResolver.getDrawable(
							getActivity(), ThemeAttrs.Refresh.loadingDrawable));
			// Pulling down reopens this type's menu through reloadMenu.
			ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(
						PullToRefreshBase<ListView> refreshView) {
					reloadMenu(infoType);
				}
			});
			CInformationListView todayNewsEx = (CInformationListView) ptr
					.getRefreshableView();

			todayNewsEx.setOnScrollListener(new ScrollListener(infoType));
			// Tagged with the simple class name so that onGroupLoaded can find it with
			// findViewWithTag. The layout's ll_load_view becomes its empty view, whose spinner
			// onGroupLoaded swaps for a text.
			todayNewsEx
					.setTag(CInformationListView.class.getSimpleName());
			todayNewsEx.setEmptyHintView(loadView).setOnInfoItemClickListener(
					this).setOnLoadingMoreItemClickListener(this);
			todayNewsEx.setDivider(null);
			// The list fills the rest of the vertical root through weight 1. The root is then
			// inserted at index 0 of the inflated frame, beneath the frame's existing children in
			// drawing order.
			todayNewsRoot.addView(ptr, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((ViewGroup) view).addView(todayNewsRoot, 0,
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			break;
		}
		default: {
			view = LayoutInflater.from(context).inflate(
					R.layout.cinfo_list_content, null);
			ImageView bg = (ImageView) view.findViewById(R.id.iv_no_data);
			bg.setImageResource(ColorResolver
					.getResId(ThemeAttrs.Info.noDataImage));
			View loadView = view.findViewById(R.id.ll_load_view);
			CRefreshableInfoListView ptr = new CRefreshableInfoListView(
					context, PullToRefreshBase.Mode.PULL_FROM_START,
					PullToRefreshBase.AnimationStyle.FLIP);
			ptr.setId(R.id.zx_refeshable_listview);
			ptr.getLoadingLayoutProxy().setLoadingDrawable(
					ColorResolver.getDrawable(getActivity(), ThemeAttrs.Refresh.loadingDrawable));
			ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(
						PullToRefreshBase<ListView> refreshView) {
					reloadMenu(infoType);
				}
			});
			CInformationListView ptr2 = (CInformationListView) ptr.getRefreshableView();
			ptr2.setOnScrollListener(new ScrollListener(infoType));
			ptr2.setTag(CInformationListView.class.getSimpleName());
			ptr2.setEmptyHintView(loadView).setOnInfoItemClickListener(
					this).setOnLoadingMoreItemClickListener(this);
			ptr2.setDivider(null);
			((ViewGroup) view).addView(ptr, 0,
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
			break;
		}
		}

		if (viewCache == null) {
			viewCache = new SparseArray<View>();
		}
		viewCache.put(infoType, view);
		return view;
	}

	/** 下拉刷新：重新打开当前菜单 */
	private void reloadMenu(int infoType) {
		// needsReload is set on every pull, but only a pull on the current menu's page reopens
		// that menu.
		needsReload = true;
		if (infoManager != null) {
			InfoMenuItem mi = infoManager.getCurrentMenuItem();
			if (mi != null && mi.id == infoType) {
				infoManager.openMenu(mi, mi.url, true, false);
			}
		}
	}

	@Override
	public final CTitleBar getTitleBar() {
		return titleBar != null ? titleBar : null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Only actionType 1 produces a request: a JSON request to buyUrl with the user's auth headers,
	 * naming BuyJsonHandler in jsonBody. Any other value returns null.
	 */
	@Override
	public final YMJsonParam createParam() {
		YMJsonParam param;
		switch (actionType) {
		case 1:
			param = new YMJsonParam(UrlBuilder.build(buyUrl, null));
			param.setHeaders(DataManager.getInstance().getUserInfo().buildAuthHeaders());
			param.jsonBody = BuyJsonHandler.class.getName();
			break;
		default:
			param = null;
			break;
		}
		return param;
	}

	/**
	 * Handles the purchase reply. A reply that is not a CTZBGBuy, or one that arrives after the
	 * fragment detached, is ignored. Code 0 with data unlocks the row at buyPosition with the
	 * returned dataSource, opens its detail, shows a success toast, and copies coin, experience,
	 * level and rights into the shared user info. Any other code shows the server's message.
	 */
	@Override
	public final void onParamResult(YMJsonParam param, Bundle data) {
		CJsonData json = (CJsonData) data.getParcelable("json");
		if (json == null || !(json instanceof CTZBGBuy) || getActivity() == null) return;
		CTZBGBuy dataBuy = (CTZBGBuy) json;
		if (dataBuy.getCode() == 0) {
			TZBGInfoList tempList = (TZBGInfoList) infoManager
					.getInfoBlock(106);
			CTZBGBuy.BuyData tzbgData = dataBuy.getData();
			if (tzbgData != null) {
				// buyPosition must still point at the same row of the type 106 list, because the
				// list is indexed directly.
				tempList.datas.get(buyPosition).dataSource = tzbgData.dataSource;
				tempList.datas.get(buyPosition).permission = 1;
				
				openTzbgDetail(buyPosition);
				
				Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
				CTZBGBuy.UserState userState = tzbgData.userState;
				if (userState != null) {
					CUserInfo mUserInfo = DataManager.getInstance().getUserInfo();
					mUserInfo.userCoin = userState.coin;
					mUserInfo.userExp = userState.exp;
					mUserInfo.userLevel = userState.level;
					mUserInfo.userNextExp = userState.nextExp;
					mUserInfo.userRight = userState.right;
				}
			}
		} else {
			Toast.makeText(getActivity(), dataBuy.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
