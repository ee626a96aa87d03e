/*
 * Shows a paged feed of abnormal-movement events for the user's optional stocks, grouped under
 * pinned date headers. loadData sends the cached comma-joined stock codes and the last seen id; a
 * pull-to-refresh clears lastId so the reply replaces the list, while load-more appends to it.
 * Each reply is merged into the shared items list, with a header row inserted whenever the date
 * changes, and the same list object is what YiDongAdapter renders. The empty view covers both an
 * empty result and a failed first load. stockCodes is cleared on every adapter refresh and
 * refilled as item rows are bound.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.data.YiDongItemData;
import cn.galvizo.data.YiDongJsonData;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.PinnedSectionListView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 股票异动
 */
public class YiDongAty extends BaseAty {

	private CTitleBar titleBar;
	private PinnedSectionListView listView;
	private YMRootEmptyView emptyView;
	private YiDongAdapter adapter;
	/**
	 * Built once from the optional-stock list and reused for later pages. An empty join stays
	 * empty, so it is rebuilt on the next load.
	 */
	private String secuCodes;
	/**
	 * Shared by reference with the adapter, so mutating it and calling notifyDataSetChanged is the
	 * only step needed to update the list.
	 */
	private ArrayList<YiDongItemData> items = new ArrayList<YiDongItemData>();
	// 记录最后一条ID
	String lastId = "";
	/**
	 * Filled from items on the first successful load. It is emptied by the adapter's
	 * notifyDataSetChanged and refilled with each bound item's code.
	 */
	private ArrayList<Integer> stockCodes = new ArrayList<Integer>();
	private boolean firstLoad = true;
	private Handler handler = new Handler();
	//自选股
	protected UserOptionalStockInfo optionalStocks = YMDataMemory.getInstance().getUserOptionalStockInfo();
	private ArrayList<Integer> selectedCodes = new ArrayList<Integer>();

	@Override
	public void initBlock() {
		setContentView(R.layout.yidong_layout);
		// 主题
		findViewById(R.id.zxg_yidong_parent).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeAttr.yidongParentBg));
		titleBar = (CTitleBar) findViewById(R.id.zxg_yidong_title);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBackIcon));
		
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int index) {
				switch (index) {
				// left icon
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});

		listView = (PinnedSectionListView) findViewById(R.id.zxg_yidong_list);
		emptyView = (YMRootEmptyView) findViewById(R.id.zxg_yidong_loading);
		listView.setShadowVisible(false);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onScrolled(int dy) {

			}

			@Override
			public void onRefresh() {
				// Resetting the cursor turns this request into a first-page load, which replaces
				// items instead of appending.
				lastId = "";
				loadData();
			}

			@Override
			public void onLoadMore() {
				loadData();
			}
		});

		adapter = new YiDongAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);

		loadData();
	}

	final void loadData() {
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		if(TextUtils.isEmpty(secuCodes)){
			ArrayList<Integer> zxgAry = optionalStocks.zxgAry;
			int sl = zxgAry.size();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < sl; i++) {
				sb.append(zxgAry.get(i));
				// Joins codes with commas and no trailing separator, e.g. [600000, 1] becomes
				// "600000,1".
				if (i < sl - 1)
					sb.append(",");
			}
			secuCodes = sb.toString();
		}
		params.addParam("lastid", lastId);
		params.addParam("secuCodes", secuCodes);
		HttpClient2.instance.request("http://mt.quotes.example/platform/zxg/abnormal", params, new RequestCallback2() {

			@Override
			public void onSuccessExt(Bundle header, String response) {
				listView.onRefreshComplete();

				// 如果lastID为空,说明现在加载的是第一页
				if (TextUtils.isEmpty(lastId)) {
					items.clear();
				}

				YiDongJsonData data = new YiDongJsonData(response);

				// A missing cursor is normalised to "" so the next load-more is treated as a first
				// page and clears items.
				lastId = data.getLastid();

				if (TextUtils.isEmpty(lastId))
					lastId = "";

				ArrayList<YiDongItemData> list = data.getmYiDongData();

				if (!ListUtils.isEmpty(list)) {

					// Groups consecutive events by their date string. Example: dates A, A, B yield
					// header A, item, item, header B, item. When items is empty, the first header
					// takes its date from list.get(0), which is the item being added at that
					// moment.
					for (YiDongItemData itemData : list) {

						//还没有数据
						if (ListUtils.isEmpty(items)) {
							YiDongItemData section = new YiDongItemData();
							YiDongItemData tempsection =  list.get(0);
							section.setItemType(YiDongAdapter.SECTION);
							
							//初始化某些数据
							section.setShowMdStr(tempsection.getShowMdStr());
							items.add(section);
							items.add(itemData);
						} else {
							// The last row is either an item or a header, and both carry a date
							// string, so the comparison works in both cases. Dates are compared
							// with the previous page's tail, so a page that continues the same day
							// adds no new header.
							String mdStr = items.get(items.size() - 1).getShowMdStr();//与上一条同一日期则不再加分组
							if (mdStr.equals(itemData.getShowMdStr())) {
								items.add(itemData);
							} else {
								YiDongItemData section = new YiDongItemData();
								section.setItemType(YiDongAdapter.SECTION);
								section.setShowMdStr(itemData.getShowMdStr());
								items.add(section);
								items.add(itemData);
							}
						}
					}
				}
				if (ListUtils.isEmpty(items)) {
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyText(
							"\u4e3b\u4eba\uff0c\u81ea\u9009\u80a1\u6682\u65e0\u5927\u4e8b\uff0c\r\n\u79fb\u9a7e\u4ed6\u5904\u770b\u770b~");
				} else {
					// Codes are collected only after the first successful non-empty load. Header
					// rows have no code and are skipped, and codes that do not parse as integers
					// are skipped as well.
					if(firstLoad)
					{
						firstLoad = false;
						if(!ListUtils.isEmpty(items)){
							for(YiDongItemData tempdata : items)
							{
								if(!TextUtils.isEmpty(tempdata.getSecuCode()))
								{
									try
									{
										stockCodes.add(Integer.parseInt(tempdata.getSecuCode()));
									}catch(Exception e)
									{
										e.printStackTrace();
									}
								}					
							}
						}					
					}
		
					emptyView.setVisibility(View.GONE);
					// Tells the list whether load-more may fire again, based on the reply's
					// has-next-page flag.
					listView.onPageLoaded(data.isHasNextPage());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorExt(Bundle header) {
				listView.onRefreshComplete();
				// The failure message is shown only when nothing is on screen; a failed load-more
				// keeps the existing rows.
				if (ListUtils.isEmpty(items)) {
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyText("加载失败，请下拉刷新重试");
				}
			}

			// 请求开始
			@Override
			public void onStart(Bundle header) {
				// The title-bar progress bar is shown here and hidden in onFinish, which runs
				// after both success and error.
				super.onStart(header);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			/** 请求结束调用,包含成功和失败 */
			@Override
			public void onFinish(Bundle header) {
				super.onFinish(header);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Renders the shared items list as two row kinds: date headers, whose type equals SECTION and
	 * which are pinned, and event rows.
	 */
	final class YiDongAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
		// The Section
		private final static int SECTION = 1;
		private ArrayList<YiDongItemData> items;
		private Context context;

		public YiDongAdapter(Context context, ArrayList<YiDongItemData> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		private YiDongItemData getItemAt(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The view type decides which layout is inflated and which holder class is read back
			// from a recycled view's tag. This relies on the list recycling views only within the
			// same type.
			int type = getItemViewType(position);
			ItemHolder ih = null;
			SectionHolder sh = null;

			if (convertView == null) {
				if (type == SECTION) {
					sh = new SectionHolder();

					convertView = LayoutInflater.from(context).inflate(
							R.layout.yidong_listitem_section_layout, null);
					sh.sectionLayout = convertView
							.findViewById(R.id.yidong_section_listitem);
					sh.timeTagText = (TextView) convertView
							.findViewById(R.id.yidong_list_section_timetag_tv);
					convertView.setTag(sh);

					// 主题
					sh.sectionLayout.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.yidongItemBg));
					sh.timeTagText.setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.yidongTimeTagBg));
					sh.timeTagText.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.yidongLineColor));
				} else {
					ih = new ItemHolder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.yidong_listitem_layout, null);
					ih.sectionLayout = convertView.findViewById(R.id.yidong_item);
					ih.dotImage = (ImageView) convertView.findViewById(R.id.yidong_item_dot_iv);
					ih.dividerView = convertView.findViewById(R.id.yidong_item_hdivier_v);
					ih.timeText = (TextView) convertView.findViewById(R.id.yidong_item_time_tv);
					ih.stockNameText = (TextView) convertView
							.findViewById(R.id.yidong_item_stockname_tv);
					ih.contentText = (TextView) convertView
							.findViewById(R.id.yidong_item_content_tv);
					convertView.setTag(ih);
					
					// 主题
					ih.sectionLayout.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.yidongItemBg));
					ih.dotImage.setImageResource(ThemeUtils.getResId(ThemeRes.IconAttrs.yidongDotIcon));
					ih.dividerView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.yidongLineColor));
					ih.timeText.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.yidongTimeColor));
					ih.stockNameText.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.yidongStockNameColor));
					ih.contentText.setTextColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.yidongContentColor));
				}
			} else {
				if (type == SECTION) {
					sh = (SectionHolder) convertView.getTag();
				} else {
					ih = (ItemHolder) convertView.getTag();
				}
			}

			YiDongItemData itemAt = getItemAt(position);

			if (itemAt != null) {
				if (type == SECTION) {
					sh.timeTagText.setText(itemAt.getShowMdStr());
				} else {
					ih.timeText.setText(itemAt.getShowDateStr());
					ih.stockNameText.setText(itemAt.getSecuName());
					ih.contentText.setText(itemAt.getTitle());
					try
					{
						// Records each bound item's code once. The list is refilled this way after
						// notifyDataSetChanged clears it, and codes that fail to parse are
						// ignored.
						int code = Integer.parseInt(itemAt.getSecuCode());
						if(!stockCodes.contains(code))
						{
							stockCodes.add(Integer.parseInt(itemAt.getSecuCode()));
						}	
					}catch(Exception e)
					{
						
					}				
				}
			}
			return convertView;
		}
		
		@Override
		public void notifyDataSetChanged(){
			super.notifyDataSetChanged();
			// Runs after the base notification, so stockCodes is emptied and then repopulated only
			// by rows rebound in getView.
			stockCodes.clear();
		}

		// 分组标题行固定在列表顶部
		@Override
		public boolean isItemViewTypePinned(int viewType) {
			return viewType == SECTION;
		}

		@Override
		public int getItemViewType(int position) {
			// Android requires this value to be between 0 and getViewTypeCount() - 1. With SECTION
			// = 1 and a count of 2, any other item type must be 0.
			return items.get(position).getItemType();
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		final class SectionHolder {
			// 时间
			TextView timeTagText;
			View sectionLayout;
		}

		final class ItemHolder {
			// 分割底纹
			View sectionLayout;
			// 点
			ImageView dotImage;
			// 线
			View dividerView;
			// 时间
			TextView timeText;
			// 股票名称
			TextView stockNameText;
			// 内容
			TextView contentText;
		}
	}
}
