/*
 * Shows one stock's simulated-trading deal detail as a pull-to-refresh list under a summary
 * header. initBlock builds the title bar, the header views and the adapter. initData reads the
 * intent extras and sends one request for the first page of up to 100 records. Its success
 * callback fills the shared records array, which the adapter reads directly, then notifies the
 * adapter and fills the header with the stock summary. The callbacks dereference titleBar and the
 * header views, so they rely on the fields initBlock assigns.
 */
package cn.galvizo.mncg.aty;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.CMncgPagableDataList;
import cn.galvizo.data.json.MncgBusinessList;
import cn.galvizo.data.json.MncgBusinessListItem;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 模拟炒股成交明细页面类
 */
public class MncgTradeDetailAty extends BaseAty {

	// 请求交易记录项
	private TradeRecord2[] records;
	// 请求token
	private String requestToken = null;
	/**
	 * Any user_id extra is overwritten in initData by the current account's counterUserId before
	 * the request is built.
	 */
	private String userId = null;
	/**
	 * Sent as the code parameter, so it stays null when the stock_code extra is absent.
	 */
	private String stockCode = null;

	TradeListAdapter adapter;
	/**
	 * -1 is a sentinel meaning no quote code was passed, which disables the tap on the stock name.
	 */
	int stockCodeExtend = -1;

	PullToRefreshListView listView;
	private View headerView;

	TextView stockNameView;
	TextView plView;
	TextView yieldView;
	TextView dealAmtView;

	CTitleBar titleBar;
	
	@Override
	public void initBlock() {
		setContentView(R.layout.aty_mncg_trade_detail);

		titleBar = (CTitleBar) this.findViewById(R.id.tb_mncg_trade_detail);
		titleBar.setTitle("成交明细");
		// The icon is set at index 0, which is the only index the click listener below acts on.
		titleBar.setIcon(0, ThemeUtils.getResourceId(ThemeRes.ThemeAttr.backIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int idx) {
				switch (idx) {
				case 0:
					finish();
					break;
				}

			}
		});
		
		listView = (PullToRefreshListView) this.findViewById(R.id.lv_mncg_trade_detail);
		listView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtils.getDrawable(this, ThemeRes.DrawableIds.loadingDrawable));
		ListView actualListView = listView.getRefreshableView();
		// A transparent selector, a zero cache hint and no divider, so the row layouts alone draw
		// the list's look.
		actualListView.setSelector(new ColorDrawable(0));
		actualListView.setCacheColorHint(0);
		actualListView.setDividerHeight(0);
		actualListView.setDivider(null);
		
		// Inflated with no parent, then added as a list header, so it scrolls with the rows and
		// shifts adapter positions by one inside the ListView.
		headerView = getLayoutInflater().inflate(R.layout.v_mncg_trade_detail_top, null);
		if (headerView != null) {
			actualListView.addHeaderView(headerView);
			
			View header = this.headerView;
	
			stockNameView = (TextView) header.findViewById(R.id.tv_trade_detail_ccyk_name_value);
			stockNameView.setOnClickListener(new ClickTracker.TrackedClickListener(
					"MncgTradeDetailAty-tv_trade_detail_ccyk_name_value") {
				// The list is created once per listener and cleared on each click, so it always
				// holds exactly the one current code when passed on.
				ArrayList<Integer> quoteCodes = new ArrayList<Integer>();

				@Override
				public void onClick(View v) {
					super.onClick(v);

					// Only jumps to a quote when initData received stock_code_extends.
					if (stockCodeExtend != -1) {
						quoteCodes.clear();
						quoteCodes.add(Integer.valueOf(stockCodeExtend));
						MncgTradeDetailAty.this.startQuote(null,
								quoteCodes, 0);
					}
				}
			});
	
			plView = (TextView) header.findViewById(R.id.tv_other_detail_ccyk_value);
			yieldView = (TextView) header.findViewById(R.id.tv_other_detail_ccsz_value);
			dealAmtView = (TextView) header.findViewById(R.id.tv_other_detail_zjje_value);
		}

		// The adapter has no copy of the data; it reads the activity's records field on every
		// call.
		adapter = new TradeListAdapter(this);
		actualListView.setAdapter(adapter);
		
		// Page background and section title colors come from the current theme rather than the
		// layout files.
		View rootView = this.findViewById(R.id.ll_mncg_trade_detail);
		 rootView.setBackgroundColor(ThemeUtils.getColor(this,
		 ThemeRes.ColorAttrs2.pageBackground));
		 TextView titleText = (TextView) headerView.findViewById(R.id.tv_other_trade_recode_title);
		 titleText.setTextColor(ThemeUtils.getColor(this,
		 ThemeRes.ColorAttrs2.sectionTitleColor));
	}
	
	@Override
	public void initData() {
		Bundle params = this.getIntent().getExtras();
		if (params != null) {
			if (params.containsKey("request_token")) {
				requestToken = params.getString("request_token");
			}
			if(params.containsKey("user_id")){
				userId = params.getString("user_id");
			}
			if (params.containsKey("stock_code")) {
				stockCode = params.getString("stock_code");
			}

			if (params.containsKey("stock_code_extends")) {
				stockCodeExtend = params
						.getInt("stock_code_extends");
			}
		}

		// Runs after the extras, so the account's counter user id always wins over a passed
		// user_id.
		userId = YMUser.instance.currentMncgAccount.counterUserId;
		
		// 查询分组交易记录
		RequestParams params1 = YMPackage.createHeader(YMUser.instance);
		// requestToken stays null when the request_token extra is missing.
		params1.addHeader("Impersonate-AccessToken", requestToken);
		// Falls back to an empty string so the parameter is always present.
		params1.addParam("userid", userId != null ? userId : "");
		params1.addParam("zoneid",YMUser.instance.currentMncgAccount.zoneId);
		// Only page 1 with size 100 is requested; nothing here asks for later pages.
		params1.addParam("Page", "1");
		params1.addParam("Pagesize", "100");
		params1.addParam("code", stockCode);
		HttpClient2.instance.request(
				"https://t.trade-api.example/api/mobile/trade/GetGroupBusinessDetails",
				params1,
				new RequestCallback2() {
					@Override
					public void onStart(Bundle response) {
						super.onStart(response);
						// The title bar's progress bar stays visible from request start until
						// onFinish hides it.
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}
					@Override
					public void onFinish(Bundle response) {
						super.onFinish(response);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}
					@Override
					public void onSuccessExt(Bundle response, String msg) {
						if (listView != null) {
							// Ends any pull-to-refresh animation on success; onErrorExt does the
							// same on failure.
							listView.onRefreshComplete();
						}

						MncgBusinessList bussinessArr = new MncgBusinessList(
								msg);
						// 分组查询交易记录
						int count = bussinessArr.getCount();
						// With zero items the previous records array and list are left untouched.
						if (count > 0) {
							// A new array replaces the old one, so the adapter sees the new count
							// after notifyDataSetChanged.
							records = new TradeRecord2[count];
							for (int i = 0; i < count; i++) {
								MncgBusinessListItem item = bussinessArr.getItemAt(i);
								TradeRecord2 r = new TradeRecord2();

								// 买卖标志，1 为买入，其余为卖出
								r.flag = LevelIcons.normalizeInt(item.getFlag());
								// 股票名称
								r.name = item.getName();
								// 股票代码
								try {
									// On a code that cannot be parsed, r.code keeps Java's int
									// default of 0.
									r.code = LevelIcons.normalizeInt(Integer.parseInt(item.getCode()));
								} catch (NumberFormatException e) {
									// 代码无法解析时保持默认值
								}
								// 价格, number, fee, date,time, pl
								r.priceText = String.format("%.2f", item.getPrice());
								r.numberText = item.getNumber()+"";
								r.feeText = String.format("%.2f", item.getFee());
								// Date and time are joined with one space, e.g. a date formatted
								// as 2020/01/02 followed by the formatted time.
								r.timeText = LevelIcons.formatDate(item.getDate(), "yyyy/MM/dd") + " " + LevelIcons.formatTime(item.getTime());
								// 买卖方向
								r.direction = LevelIcons.toDirection(item.getFlag());
								// 盈亏
								r.pl = item.getPl();
								// 盈亏
								r.plText = String.format("%.2f", r.pl);

								records[i] = r;
							}

							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
						}
						
						// The header summary is filled independently of the item count, so it
						// updates even when no rows arrive.
						CMncgPagableDataList.Info info = bussinessArr.getInfo();
						if (info != null) {
							stockNameView.setText(info.secuname);
							plView.setText(String.format("%.2f", info.pl));
							// A zero profit takes the rise color here, since only a strictly
							// negative value selects the fall color.
							if (info.pl < 0) {
								plView.setTextColor(ThemeUtils.getColor(MncgTradeDetailAty.this,
										ThemeRes.ListColorKeys.fallColor));
							} else {
								plView.setTextColor(ThemeUtils.getColor(MncgTradeDetailAty.this,
										ThemeRes.ListColorKeys.riseColor));
							}
							// The yield is shown with a percent sign, e.g. 3.5 becomes "3.50%".
							yieldView.setText(String.format("%.2f", info.yield) + "%");
							dealAmtView.setText(String.format("%.2f", info.dealamt));
						}
					}
					
					@Override
					public void onErrorExt(Bundle response) {
						if (listView != null) {
							listView.onRefreshComplete();
						}
					}
				});

	}

	/**
	 * Adapts the activity's records array to rows, one row per record, using a ViewHolder to skip
	 * repeated view lookups.
	 */
	private final class TradeListAdapter extends BaseAdapter {
		private Context context;

		TradeListAdapter(Context context) {
			super();
			this.context = context;
		}

		public int getCount() {
			// A null array, meaning no successful response yet, gives an empty list.
			return records != null ? records.length : 0;
		}

		public Object getItem(int position) {
			// No bounds or null check; callers must pass a position below getCount().
			return records[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;

			// New rows get their theme colors once at inflation; recycled rows reuse them via the
			// tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.mncg_succ_trade_item, null);

				if (convertView != null) {

					vh.itemLayout = convertView
							.findViewById(R.id.rl_out_succ_det);
					vh.itemLayout.setBackgroundResource(ThemeUtils.getResourceId(
							 ThemeRes.ColorAttrs2.itemBackground));

					vh.flagView = (ImageView) convertView
							.findViewById(R.id.iv_trade_recode_item_flag);

					vh.priceLabel = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_price_label);
					vh.priceLabel.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.labelTextColor));
					vh.priceValue = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_price_value);
					vh.priceValue.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.valueTextColor));

					vh.numberLabel = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_number_label);
					vh.numberLabel.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.labelTextColor));
					vh.numberValue = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_number_value);
					vh.numberValue.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.valueTextColor));

					vh.timeLabel = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_time_label);
					vh.timeLabel.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.labelTextColor));
					vh.timeValue = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_time_value);
					vh.timeValue.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.valueTextColor));

					// The fee label's text never changes per row, so it is not kept in the holder.
					TextView labelFeeView = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_sxf_label);
					labelFeeView.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.labelTextColor));
					vh.feeValue = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_sxf_value);
					vh.feeValue.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.valueTextColor));

					vh.plLabel = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_yl_label);
					vh.plLabel.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.labelTextColor));
					vh.plValue = (TextView) convertView
							.findViewById(R.id.tv_trade_recode_item_yl_value);
					vh.plValue.setTextColor(ThemeUtils.getColor(this.context, 
							 ThemeRes.ColorAttrs2.valueTextColor));

					// The holder is stored as the tag so the else branch can recover it for a
					// recycled view.
					convertView.setTag(vh);
				}
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			TradeRecord2 r;
			// Guards positions beyond the current array, leaving such a row's old content as is.
			if (records != null && records.length > position)
				r = records[position];
			else
				r = null;

			if (r != null) {
				// Flag 1 means a buy; any other value is treated as a sell.
				if (r.flag == 1) {
					vh.flagView.setImageResource(R.drawable.mncg_flag_buy);
					vh.priceLabel.setText("买入价格:");
					vh.numberLabel.setText("买入数量:");
					vh.timeLabel.setText("买入时间:");

					// Buys have no realized profit, so the profit row is hidden.
					vh.plLabel.setVisibility(View.GONE);
					vh.plValue.setVisibility(View.GONE);
				} else {
					vh.flagView.setImageResource(R.drawable.mncg_flag_sell);
					vh.priceLabel.setText("卖出价格:");
					vh.numberLabel.setText("卖出数量:");
					vh.timeLabel.setText("卖出时间:");

					// Visibility is set in both branches because a recycled view may come from a
					// buy row with the profit row hidden.
					vh.plLabel.setVisibility(View.VISIBLE);
					vh.plValue.setVisibility(View.VISIBLE);
				}

				vh.priceValue.setText(r.priceText);
				vh.numberValue.setText(r.numberText);
				vh.timeValue.setText(r.timeText);
				vh.feeValue.setText(r.feeText);
				vh.plValue.setText(r.plText);
				// The row color follows the sign of pl: positive rises, negative falls, and
				// exactly zero takes the flat color, unlike the header.
				if (r.pl > 0) {
					vh.plValue.setTextColor(ThemeUtils.getColor(this.context,
							ThemeRes.ListColorKeys.riseColor));
				} else if (r.pl < 0) {
					vh.plValue.setTextColor(ThemeUtils.getColor(this.context,
							ThemeRes.ListColorKeys.fallColor));
				} else {
					vh.plValue.setTextColor(ThemeUtils.getColor(this.context,
							ThemeRes.ListColorKeys.flatColor));
				}
			}

			return convertView;
		}

	}

	/**
	 * One display-ready deal, with numbers already turned into the strings the rows show so
	 * getView does no formatting.
	 */
	private static final class TradeRecord2 {
		int flag;
		String name;
		int code; // 股票代码
		String priceText;
		String numberText;
		String timeText;
		String feeText;
		int direction;

		/**
		 * Kept as a number alongside plText so getView can pick the color from its sign.
		 */
		float pl; // 盈利
		String plText;
	}

	/**
	 * Caches a row's child views and is stored as the row's tag.
	 */
	private static final class ViewHolder {
		View itemLayout;
		ImageView flagView;

		TextView priceLabel;
		TextView priceValue;
		TextView numberLabel;
		TextView numberValue;
		TextView timeLabel;
		TextView timeValue;
		TextView feeValue;

		TextView plLabel;
		TextView plValue;
	}

}
