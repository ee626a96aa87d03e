/*
 * Lists forum entries for stocks, each row showing a change value, view and post counts and a star
 * rating, with pull-to-refresh. Becoming visible or pulling down calls requestData, and the JSON
 * request built by createHotBarsParam is answered in handleHotBarsResult. That method stores the
 * list, seeds a change value per row from cached goods, redraws the list and asks for grid data,
 * which createGridParam builds from the list's goods ids. handleGridResult then replaces those
 * values with the returned quotes. Rows come from dataLists and the static percents array, which
 * every instance of the class shares.
 */
package cn.galvizo.community;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.community.data.HotBarsResponse;
import cn.galvizo.community.data.RMGJsonData;
import cn.galvizo.community.data.RMGJsonDataList;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.pf.R;

import com.galvizo.data.DataManager;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGridData;
import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.pack.param.quote.YMGridDataParam;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Vector;

public final class FragRDGB extends BaseFragment {
	private ListView listView;
	private PullToRefreshListView pullToRefreshList;
	/**
	 * Sent as the grid request's offset; nothing shown changes it from 0.
	 */
	private int sortOrder = 0;
	private RdgListAdapter adapter;
	/**
	 * Null until the first successful JSON result and replaced wholesale by each later one; the
	 * adapter and the grid request both read it.
	 */
	private RMGJsonDataList[] dataLists;
	/**
	 * Sent as the grid market byte, and it also picks the grid subtype in createGridParam.
	 */
	private short marketType = 12;
	/**
	 * Static, so one array is shared by all instances. Indexes line up with dataLists only when
	 * both were filled from the same list in the same order.
	 */
	private static float[] percents = null;
	/**
	 * Sent as the grid request's code.
	 */
	private String groupName = "自选股";

	public FragRDGB(BaseFragment2 fragParent) {
		super(fragParent);
	}

	// Shows the first occurrence of part in a 12dp bold font
	private static CharSequence highlightPart(String text, String part) {
		// When part is not found, the plain text is returned with no spans.
		CharSequence result = text;
		SpannableStringBuilder builder = new SpannableStringBuilder();
		int index = text.indexOf(part);
		if (index >= 0) {
			builder.append(text.substring(0, index));
			int start = builder.length();
			builder.append(part);
			int end = builder.length();
			builder.setSpan(new AbsoluteSizeSpan(12, true), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// end is both a builder offset and the matching offset in text, because the builder
			// holds exactly text up to and including part. For "1.25%" and "%", index is 4, the
			// span covers 4 to 5, and the tail is empty.
			builder.append(text.substring(end, text.length()));
			result = builder;
		}
		return result;
	}

	@Override
	public int getTabIndex() {
		return 0;
	}

	@Override
	public void initView() {
		setContentLayout(R.layout.cstock_hq_rdgb_layout);
		getContentView().setBackgroundColor(
				ColorResolver.getColor(getHostContext(), ThemeAttrs.Page.background));
		pullToRefreshList = (PullToRefreshListView) findView(R.id.rdgList);
		pullToRefreshList.getLoadingLayoutProxy().setLoadingDrawable(
				ColorResolver.getDrawable(getHostContext(), ThemeAttrs.Page.loadingIndicator));

		pullToRefreshList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Reloads the list; the spinner is stopped later by handleHotBarsResult or
						// onRequestFailed.
						requestData(1);
						refreshView.setRefreshing();
					}

				});
		listView = pullToRefreshList.getRefreshableView();
		listView.setCacheColorHint(getHostFragment().getResources().getColor(
				R.color.transparent));
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setHeaderDividersEnabled(false);
		adapter = new RdgListAdapter(getHostFragment().getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (getHostFragment() != null) {
					// position - 1 skips the header row that the pull-to-refresh list places
					// before the adapter's rows.
					getHostFragment().showGoodsDetail(
							adapter.getItemData(position - 1).getGoodsId(),
							adapter.getItemData(position - 1).getName(), false,
							getHostFragment());
				}
			}
		});
	}

	@Override
	public boolean isTabVisible(int index) {
		// Only tab 1 is visible or enabled here, while getTabIndex reports 0.
		return index == 1;
	}

	@Override
	public boolean isTabEnabled(int index) {
		return index == 1;
	}

	@Override
	public YMJsonParam createHotBarsParam() {
		// Stays null when there is no user info, so no request is built.
		YMJsonParam param = null;
		CUserInfo ui = DataManager.getInstance().getUserInfo();
		if (ui != null) {
			String strData = ui.buildUserUrl();
			// An empty or null user query falls back to a fixed default query string.
			if (null == strData || strData.length() == 0) {
				strData = "fm=0&se=16&mv=";
			}
			StringBuilder strUrlBuilder = new StringBuilder(
					"http://forum.example/bbs/forum/HotBars?");
			strUrlBuilder.append(strData);
			param = new YMJsonParam(strUrlBuilder.toString());
			param.setHeaders(ui.buildAuthHeaders());
			// jsonBody carries the response class name, which handleHotBarsResult compares before
			// it parses the bundle.
			param.jsonBody = HotBarsResponse.class.getName();
		}
		return param;
	}

	@Override
	public void handleHotBarsResult(YMJsonParam param, Bundle bundle) {
		super.handleHotBarsResult(param, bundle);
		// The bundle needs the response class's loader to unparcel the "json" entry.
		bundle.setClassLoader(HotBarsResponse.class.getClassLoader());
		bundle.getParcelable("json");
		if (param.jsonBody.equals(HotBarsResponse.class.getName())) {
			RMGJsonData jsonData = bundle.getParcelable("json");
			// Only a result with code "0" and a non-null list replaces the data. Otherwise the old
			// rows stay, but the spinner still stops at the end.
			if (null != jsonData && jsonData.getCode().equals("0")
					&& jsonData.getList() != null) {
				// Copying into a new array leaves dataLists independent of the parsed response's
				// array.
				dataLists = new RMGJsonDataList[jsonData.getList().length];
				System.arraycopy(jsonData.getList(), 0, dataLists, 0, dataLists.length);

				if (adapter != null) {
					if (dataLists != null && dataLists.length != 0) {
						percents = new float[dataLists.length];
						for (int i = 0; i < dataLists.length; i++) {
							CGoods g = DataManager.getInstance().getGoods(dataLists[i].getGoodsId());
							if (g != null) {
								// Funds get Float.MAX_VALUE, which getView later shows as the
								// fixed label instead of a number. Goods not found in the cache
								// get 0, which shows as the flat colour.
								if (g.isFund) {
									percents[i] = Float.MAX_VALUE;
								} else {
									percents[i] = g.getValue((short) 42);
								}
							} else {
								percents[i] = 0;
							}
						}
					}
					adapter.notifyDataSetChanged();
					// Fresh quotes are requested only after the list is stored, because
					// createGridParam reads goods ids from dataLists.
					requestGridData();
				}
			}
		}
		// Runs on every result, so the pull-down spinner always ends.
		pullToRefreshList.onRefreshComplete();
	}

	@Override
	public void onVisible() {
		super.onVisible();
		// Each time the tab becomes visible, the list is fetched again.
		requestData(1);
	}

	@Override
	public boolean onRequestFailed(YMJsonParam param, String errmsg) {
		// Stops the spinner before the base class handles the failure.
		pullToRefreshList.onRefreshComplete();
		return super.onRequestFailed(param, errmsg);
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById and colour
	 * setup.
	 */
	private final class ItemViewHolder {
		private TextView stockNameText;
		private TextView personCountText;
		private TextView replyCountText;
		private RatingBar ratingBar;
		private TextView changeText;
		private View rootView;
		private View divider1;
		private View divider2;
		private View itemView;
		private View dividerLine;
		public View detailIcon;

		private ItemViewHolder() {
		}
	}

	private final class RdgListAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Holds the holder of the row most recently bound; getView sets it before each use.
		 */
		private ItemViewHolder holder;

		public RdgListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			return dataLists != null && dataLists.length != 0 ? dataLists.length
					: 0;
		}

		public RMGJsonDataList getItemData(int position) {
			// Returns null past the end, and getView then leaves the row's old content untouched.
			return position >= dataLists.length ? null : dataLists[position];
		}

		@Override
		public Object getItem(int position) {
			return getItemData(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns -1 for an empty list or a position past the end.
			return dataLists != null && dataLists.length != 0
					&& position < dataLists.length ? dataLists[position]
					.getGoodsId() : -1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			if (convertView != null) {
				// Recycled rows keep the theme colours applied when they were inflated, so only
				// the data fields are rebound.
				holder = (ItemViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.cstock_hq_rdgb_item, null);
				holder = new ItemViewHolder();
				holder.changeText = (TextView) convertView
						.findViewById(R.id.zdf_text);
				holder.stockNameText = (TextView) convertView
						.findViewById(R.id.stocks_name_text);
				holder.personCountText = (TextView) convertView
						.findViewById(R.id.person_count_text);
				holder.replyCountText = (TextView) convertView
						.findViewById(R.id.reply_count_text);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.rb_rating);
				holder.rootView = convertView.findViewById(R.id.rootView);
				holder.divider1 = convertView.findViewById(R.id.divider1);
				holder.divider2 = convertView.findViewById(R.id.divider2);
				holder.itemView = convertView.findViewById(R.id.itemView);
				holder.dividerLine = convertView.findViewById(R.id.dividerLine);
				holder.detailIcon = convertView.findViewById(R.id.detailIcon);
				convertView.setTag(holder);
				holder.rootView
						.setBackgroundColor(ColorResolver
								.getColor(getHostContext(), ThemeAttrs.ListItem.rootBackground));
				holder.itemView
						.setBackgroundColor(ColorResolver.getColor(getHostContext(),
								ThemeAttrs.ListItem.itemBackground));
				holder.divider1
						.setBackgroundColor(ColorResolver.getColor(getHostContext(),
								ThemeAttrs.ListItem.divider));
				holder.divider2
						.setBackgroundColor(ColorResolver.getColor(getHostContext(),
								ThemeAttrs.ListItem.divider));
				holder.changeText
						.setTextColor(ColorResolver.getColor(getHostContext(),
								ThemeAttrs.ListItem.highlightText));
				holder.stockNameText.setTextColor(ColorResolver.getColor(getHostContext(),
						ThemeAttrs.ListItem.primaryText));
				holder.personCountText
						.setTextColor(ColorResolver.getColor(getHostContext(),
								ThemeAttrs.ListItem.secondaryText));
				holder.replyCountText.setTextColor(ColorResolver.getColor(getHostContext(),
						ThemeAttrs.ListItem.secondaryText));
				holder.dividerLine
						.setBackgroundColor(ColorResolver.getColor(getHostContext(),
								ThemeAttrs.ListItem.secondaryText));
				holder.detailIcon.setBackgroundResource(ColorResolver
						.getResourceId(ThemeAttrs.Icon.detailArrow));
			}
			RMGJsonDataList itemData = getItemData(position);
			if (itemData != null) {
				float nPercent = 0;
				if (percents != null && percents.length > position) {
					// A stored value of 250 becomes 2.50 here and shows as "2.50%" in the rise
					// colour. A missing entry keeps 0 and shows "0.00%" in the flat colour.
					nPercent = percents[position] / 100;
				}
				String stockName = itemData.getName();
				String personCount = itemData.getViewCount();
				String replyCount = itemData.getPostCount();
				int star = itemData.getStars();

				// Float.MAX_VALUE divided by 100 is far above 100, so fund rows always take this
				// branch. So does any stored value above 10000.
				if (nPercent > 100) {
					holder.changeText.setText("停牌");
					holder.changeText.setBackgroundColor(ColorResolver
							.getColor(context, ThemeAttrs.ListItem.flatColor));
				} else {
					holder.changeText.setText(highlightPart(
							String.format("%.2f", nPercent) + "%", "%"));

					holder.changeText.setBackgroundColor((nPercent > 0 ? ColorResolver
							.getColor(context, ThemeAttrs.ListItem.riseColor)
							: (nPercent == 0 ? ColorResolver.getColor(context, ThemeAttrs.ListItem.flatColor)
									: ColorResolver
											.getColor(context, ThemeAttrs.ListItem.fallColor))));
				}

				holder.stockNameText.setText(stockName);
				holder.personCountText.setText("浏览:" + personCount + "次");
				holder.replyCountText.setText("帖子:" + replyCount + "条");

				// INVISIBLE keeps the bar's space, so rows stay aligned. For a non-zero count, the
				// star count and rating match, so every star is filled.
				if (star == 0) {
					holder.ratingBar.setVisibility(View.INVISIBLE);
				} else {
					holder.ratingBar.setVisibility(View.VISIBLE);
					holder.ratingBar.setNumStars(star);
					holder.ratingBar.setRating(star);
				}
			}
			return convertView;
		}
	}
	
	@Override
	public YMDataParam createGridParam() {
		YMGridDataParam gridParam = null;
		int[] goodsID = null;
		// Collects goods ids in list order; handleGridResult writes values back by that same
		// index.
		if (dataLists != null && dataLists.length != 0) {
			goodsID = new int[dataLists.length];
			for (int i = 0; i < goodsID.length; i++) {
				goodsID[i] = dataLists[i].getGoodsId();
			}
		}
		if (goodsID != null && goodsID.length != 0) {
			gridParam = new YMGridDataParam();

			gridParam.setMarket((byte) marketType);
			// The subtype below is 1 when marketType is a stock or index type, 2 for 17, 3 for 19
			// or 41, 4 for 22, otherwise 0. With the default 12, the result rests on
			// GoodsTypeHelper.
			gridParam.setCode(groupName);
			// Subtype category derived from the market type
			gridParam
					.setSubtype(marketType > 0
							&& (GoodsTypeHelper.isStockType(marketType) || GoodsTypeHelper.isIndexType(marketType)) ? (byte) 1
							: 17 == marketType ? (byte) 2
									: 19 != marketType && 41 != marketType ? 22 == marketType ? (byte) 4 : (byte) 0
											: (byte) 3);
			gridParam.setOffset((short) sortOrder);
			gridParam.setCount(0);
			gridParam.setIds(goodsID);
			// The limit equals the number of ids, so each listed goods can come back. With no ids
			// the method returns null.
			gridParam.setLimit(goodsID.length);
			gridParam.setFlagged(false);
			gridParam.setFlags(1);
		}
		return gridParam;
	}

	@Override
	public FragSQManager.SQDataCarrier wrapParam(YMDataParam params) {
		// Copies the grid fields into a Parcelable wrapper that the FragSQManager carrier
		// interface accepts.
		GridDataParamsWrapper wrapper = new GridDataParamsWrapper();
		wrapper.copyFrom(params);
		return wrapper;
	}

	/**
	 * Extends the grid parameter with two integers and a nested parameter, which the carrier
	 * interface reads through getTypeId, getItemId2 and getWrappedParam.
	 */
	private static class GridDataParamsWrapper extends YMGridDataParam
			implements FragSQManager.SQDataCarrier {
		public static final Parcelable.Creator<GridDataParamsWrapper> CREATOR = new Parcelable.Creator<FragRDGB.GridDataParamsWrapper>() {

			@Override
			public GridDataParamsWrapper createFromParcel(Parcel source) {
				return new GridDataParamsWrapper(source);
			}

			@Override
			public GridDataParamsWrapper[] newArray(int size) {
				return new GridDataParamsWrapper[size];
			}

		};
		private int startIndex;
		private int endIndex;
		private YMGridDataParam wrappedParam;

		public GridDataParamsWrapper() {
			super();
		}

		public GridDataParamsWrapper(Parcel source) {
			// Fields must be read in the order writeToParcel writes them: superclass data,
			// startIndex, endIndex, then wrappedParam.
			super(source);
			startIndex = source.readInt();
			endIndex = source.readInt();
			wrappedParam = source
					.readParcelable(YMGridDataParam.class.getClassLoader());
		}

		@Override
		public int getTypeId() {
			return startIndex;
		}

		@Override
		public int getItemId2() {
			return endIndex;
		}

		@Override
		public void setIds(int startIndex, int count) {
			this.startIndex = startIndex;
			this.endIndex = count;
		}

		@Override
		public YMDataParam getWrappedParam() {
			return wrappedParam;
		}

		@Override
		public YMDataParam toParams() {
			return this;
		}

		public void copyFrom(YMDataParam params) {
			// Parameters that are not grid parameters are ignored and leave the wrapper at its
			// defaults.
			if (params instanceof YMGridDataParam) {
				YMGridDataParam gridParam = ((YMGridDataParam) params);
				setMarket(gridParam.getMarket());
				setCode(gridParam.getCode());
				setSubtype(gridParam.getSubtype());
				setOffset(gridParam.getOffset());
				setCount(gridParam.getCount2());
				setIds(gridParam.getIds());
				setLimit(gridParam.getLimit());
				setFlagged(gridParam.isFlagged());
				// flags is copied as a field rather than through a setter.
				flags = gridParam.flags;
			}
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(startIndex);
			dest.writeInt(endIndex);
			dest.writeParcelable(wrappedParam, flags);
		}
	}

	@Override
	public void handleGridResult(YMDataParam param, Bundle data) {
		super.handleGridResult(param, data);
		// The bundle needs CGridData's loader to unparcel "griddata".
		data.setClassLoader(CGridData.class.getClassLoader());
		CGridData cdata = data.getParcelable("griddata");
		if (cdata != null) {
			if (!cdata.isEmpty()) {
				Vector<CGoods> vecCGoods = cdata.goods;
				int size = vecCGoods == null ? 0 : vecCGoods.size();
				// Replaces percents with values in the order the goods come back. A null goods
				// vector gives an empty array, so every row then shows 0.00%. An empty grid result
				// keeps the previous values.
				percents = new float[size];
				if (size > 0) {
					for (int i = 0; i < size; i++) {
						CGoods goods = vecCGoods.get(i);
						percents[i] = goods.getValue((short) 42);

					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

}
