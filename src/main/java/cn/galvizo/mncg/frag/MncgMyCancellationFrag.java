/*
 * Shows the current account's cancelable orders as a checkable list and sends the checked ones to
 * a remote cancel service. The flow is: initBlock builds the title bar, the submit button and the
 * list; onFragVisible triggers loadCancelable; row clicks toggle selection; submitCancel posts the
 * selection and, on an ok reply, reloads the list. The items array is shared by CancelAdapter, the
 * row click listener, submitCancel and the load callback. Each load replaces the array wholesale,
 * which clears every check mark.
 */
package cn.galvizo.mncg.frag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.json.MncgCancellationData;
import cn.galvizo.data.json.MncgCancellationList;
import cn.galvizo.data.json.MncgCancellationListItem;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class MncgMyCancellationFrag extends BaseFrag {

	/**
	 * Holds the back and search buttons, and its progress bar is shown while either request is
	 * running.
	 */
	private CTitleBar titleBar;

	Button submitButton = null;
	private TextView emptyHintView = null;
	ListView listView = null;
	/**
	 * Null until the first load, and set back to null when the server returns no orders.
	 */
	CancelItem[] items = null;
	CancelAdapter adapter = null;

	/**
	 * 可撤委托条目
	 */
	static final class CancelItem {

		/**
		 * 股票名称
		 */
		String stockName;

		/**
		 * 股票代码
		 */
		String stockCode;

		/**
		 * 买卖状态描述, 如: "买入"
		 */
		String stateText;

		/**
		 * 委托价格描述, 如: "1.95"
		 * <p>价格值的描述是通过格式化浮点数的方式得的, 如: <code>String.format("%.2f", f);</code></p>
		 */
		String priceText;

		/**
		 * 委托数量描述, 如: "500"
		 */
		String numberText;

		/**
		 * 交易所代码
		 */
		String secuId;

		/**
		 * 交易所分类（Market）
		 */
		String market;

		/**
		 * 委托合同编号
		 */
		String contractCode;

		/**
		 * 委托日期
		 */
		String date;

		/**
		 * 是否已选中
		 */
		boolean checked = false;
	}

	/**
	 * Adapter for the list of cancelable items.
	 */
	final class CancelAdapter extends BaseAdapter {

		/**
		 * Used both to inflate rows and to resolve theme colors and icons.
		 */
		private Context context = null;

		CancelAdapter(Context c) {
			context = c;
		}

		@Override
		public int getCount() {
			// A null items array counts as zero rows, so only the header row shows before loading
			// or when nothing can be cancelled.
			return items != null ? items.length : 0;
		}

		/**
		 * Has no bounds check, so callers must pass a position below getCount.
		 */
		private CancelItem itemAt(int positon) {
			return items[positon];
		}

		@Override
		public Object getItem(int position) {
			return itemAt(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the array index.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			if (null == convertView) {

				holder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.mncg_cancellation_list_item, null);
				if (null != convertView) {

					View contentView = convertView.findViewById(R.id.ll_cancellation_item);
					contentView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.listItemBgColor));

					holder.checkIcon = (ImageView) contentView.findViewById(R.id.iv_cancellation_item_check);

					holder.stockNameView = (TextView) contentView.findViewById(R.id.tv_cancellation_item_stock_name);
					holder.stockNameView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryTextColor));

					holder.stockCodeView = (TextView) contentView.findViewById(R.id.tv_cancellation_item_stock_code);
					holder.stockCodeView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.secondaryTextColor));

					holder.stateView = (TextView) contentView.findViewById(R.id.tv_cancellation_item_state);

					holder.priceView = (TextView) contentView.findViewById(R.id.tv_cancellation_item_price);
					holder.priceView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryTextColor));

					holder.numberView = (TextView) contentView.findViewById(R.id.tv_cancellation_item_number);
					holder.numberView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryTextColor));

					contentView = convertView.findViewById(R.id.v_cancellation_item_border);
					contentView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));

					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			CancelItem item = itemAt(position);

			holder.stockNameView.setText(item.stockName);
			holder.stockCodeView.setText(item.stockCode);
			holder.stateView.setText(item.stateText);
			// Only the buy label gets the buy color; the sell label and a null state (any code
			// other than B or S) both get the sell color.
			if ("买入".equals(item.stateText)) {
				holder.stateView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.buyColor));
			} else {
				holder.stateView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.sellColor));
			}
			holder.priceView.setText(item.priceText);
			holder.numberView.setText(item.numberText);

			// Both branches are needed because recycled rows would otherwise keep the previous
			// item's icon.
			if (item.checked) {
				holder.checkIcon.setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.checkedIcon));
			} else {
				holder.checkIcon.setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.uncheckedIcon));
			}

			return convertView;
		}
	}

	private static final class ViewHolder {

		ImageView checkIcon;
		TextView stockNameView;
		TextView stockCodeView;
		TextView stateView;
		TextView priceView;
		TextView numberView;
	}

	/**
	 * Must run before any load callback, since those callbacks touch titleBar, adapter,
	 * emptyHintView and submitButton.
	 */
	@Override
	public void initBlock() {

		setContentView(R.layout.frag_mncg_my_cancellation);

		titleBar = (CTitleBar) findViewById(R.id.tb_my_cancellation);
		titleBar.setTitle("撤单");
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ShareIds.backIcon));
		titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ColorAttrs2.searchIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int type) {
				// Button type 0 goes back and type 3 opens the host activity's search; other types
				// are ignored.
				switch (type) {
					case 0:
						getActivity().onBackPressed();
						break;
					case 3:
						((MncgMyDetailAty) getActivity()).startGoodSeach();
						break;
					default:
						break;
				}
			}
		});

		emptyHintView = (TextView) findViewById(R.id.tv_my_cancellation_empty_hint);
		emptyHintView.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.emptyHintTextColor));

		submitButton = (Button) findViewById(R.id.btn_my_cancellation_submit);
		submitButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.submitButtonBg));
		submitButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyCancellationFrag-btn_my_cancellation_submit") {

			@Override
			public void onClick(View v) {
				// The super call runs first, before the cancel request is sent.
				super.onClick(v);
				submitCancel();
			}
		});
		// Starts disabled and is enabled only while at least one row is checked.
		submitButton.setEnabled(false);

		listView = (ListView) findViewById(R.id.lv_my_cancellation);
		// Uses a zero cache color hint and no list divider, because each row draws its own border
		// view.
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mncg_cancellation_list_header, null);
		if (null != headerView) {
			View contentView = headerView.findViewById(R.id.ll_cancellation_header);
			contentView.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.listHeaderBgColor));

			contentView = headerView.findViewById(R.id.v_cancellation_header_divider);
			contentView.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.dividerColor));

			// The header is added before setAdapter, which older Android versions require for
			// header views.
			listView.addHeaderView(headerView);
		}
		adapter = new CancelAdapter(getActivity());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position counts header rows. With the one header, position 0 is the header
				// itself and position 3 maps to items[2]. Positions outside the item range are
				// ignored.
				if (position - listView.getHeaderViewsCount() < 0 || position - listView.getHeaderViewsCount() >= adapter.getCount()) {
					return;
				}

				CancelItem item = items[position - listView.getHeaderViewsCount()];
				item.checked = !item.checked;

				// Scans the whole array so the button reflects whether any row is still checked
				// after this toggle, not just the one clicked.
				boolean hasCheckedItem = false;
				for (CancelItem curItem : items) {
					if (curItem.checked) {
						hasCheckedItem = true;
						break;
					}
				}
				submitButton.setEnabled(hasCheckedItem);

				// Redraws the rows so the changed check icon appears.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onFragVisible() {
		super.onFragVisible();

		// Reloads on every visit, so selections made before leaving the screen are discarded.
		loadCancelable();
		// Passes the current network state to onNetConnectionChanged right after starting the
		// load.
		onNetConnectionChanged(isNetworkOk());
	}

	/**
	 * 提交撤单请求
	 */
	public final void submitCancel() {

		// Sends the same user id and zone id parameters as loadCancelable, plus one request
		// parameter describing every checked order.
		RequestParams params = null;
		String tmp = null;

		params = YMPackage.createHeader(YMUser.instance);

		// A missing counter user id is sent as an empty string.
		tmp = YMUser.instance.currentMncgAccount.counterUserId;
		params.addParam("userid", tmp == null ? "" : tmp);
		params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);


		String request = null;

		CancelItem[] entrusts = items;

		tmp = null;
		StringBuilder tmpBuilder = new StringBuilder();
		boolean first = true;
		// Each checked item becomes four comma-separated fields (market, date, contract code,
		// security id), and items are joined with a vertical bar. Two checked orders give
		// "m1,d1,c1,s1|m2,d2,c2,s2"; unchecked items add nothing.
		for (CancelItem item : entrusts) {

			if (item.checked) {

				if (first) {
					first = false;
				} else {
					tmpBuilder.append("|");
				}

				tmpBuilder.append(item.market).append(",");
				tmpBuilder.append(item.date).append(",");
				tmpBuilder.append(item.contractCode).append(",");
				tmpBuilder.append(item.secuId);
			}
		}
		// With no checked item the builder is empty and request stays null.
		if (tmpBuilder.length() > 0) {
			tmp = tmpBuilder.toString();
		}
		request = tmp;
		params.addParam("request", request);

		HttpClient2.requester.post("https://api.trade.example/api/mobile/trade/CancelOrder", params, new RequestCallback2() {

			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				MncgMyCancellationFrag.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				MncgMyCancellationFrag.this.titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle bundle, String json) {
				// Only an ok reply shows the success toast and reloads; the reload clears all
				// checks and disables the button again.
				MncgCancellationData data = new MncgCancellationData(json);
				if (data.isOk()) {
					Toast.makeText(MncgMyCancellationFrag.this.getActivity(), "撤单成功", Toast.LENGTH_SHORT).show();
					loadCancelable();
				}
			}

			@Override
			public void onErrorExt(Bundle bundle) {
			}
		});
	}

	/**
	 * 异步加载可撤委托
	 */
	private void loadCancelable() {

		RequestParams params = null;
		String tmp = null;

		// The user id is read before the header is built, then both ids are added as in
		// submitCancel.
		tmp = YMUser.instance.currentMncgAccount.counterUserId;
		params = YMPackage.createHeader(YMUser.instance);
		params.addParam("userid", tmp == null ? "" : tmp);
		params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);

		HttpClient2.requester.get("https://api.trade.example/api/mobile/trade/GetCanCancelEntrust", params, new RequestCallback2() {

			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				MncgMyCancellationFrag.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				MncgMyCancellationFrag.this.titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle bundle, String json) {
				MncgCancellationList list = new MncgCancellationList(json);

				// An empty reply sets items to null rather than to an empty array, and getCount
				// treats both the same way.
				if (list.getCount() > 0) {

					items = new CancelItem[list.getCount()];
					String tmp;
					for (int i = 0; i < list.getCount(); i++) {

						MncgCancellationListItem item0 = list.getItemAt(i);

						CancelItem item = new CancelItem();

						item.stockName = item0.getStockName();
						item.stockCode = item0.getStockCode();
						// Formats the price to two decimals, so 1.9 becomes "1.90".
						item.priceText = String.format("%.2f", item0.getPrice());
						item.numberText = item0.getNumber() + "";
						tmp = item0.getState();
						// State code B maps to the buy label and S to the sell label; any other
						// code leaves stateText null.
						item.stateText = ("B".equals(tmp) ? "买入" : ("S".equals(tmp) ? "卖出" : null));
						item.secuId = item0.getSecuId();
						item.contractCode = item0.getContractCode();
						item.date = item0.getDate();
						item.market = item0.getMarket();

						items[i] = item;
					}
				} else {
					items = null;
				}

				// Refreshes the rows first, then shows the empty hint only when there is nothing
				// to list.
				adapter.notifyDataSetChanged();

				if (null == items || items.length == 0) {
					emptyHintView.setVisibility(View.VISIBLE);
				} else {
					emptyHintView.setVisibility(View.GONE);
				}

				// Every freshly built item starts unchecked, so the button is disabled to match.
				submitButton.setEnabled(false);
			}

			@Override
			public void onErrorExt(Bundle bundle) {
			}
		});
	}
}
