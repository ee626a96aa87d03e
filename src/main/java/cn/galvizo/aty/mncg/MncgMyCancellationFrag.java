/*
 * Order-cancellation screen that loads the current mncg account's cancellable orders on every
 * resume, lists them with a tick per row, and posts the ticked ones to the cancel endpoint. The
 * items array is the shared state: the load callback replaces it, the adapter reads it for count
 * and rows, the row click handler flips each item's selected flag, and cancelOrders reads those
 * flags. The submit button is enabled only while at least one item is ticked. A successful cancel
 * triggers a fresh load, which clears every tick and disables the button again.
 */
package cn.galvizo.aty.mncg;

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
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.data.json.MncgCancellationData;
import cn.galvizo.data.json.MncgCancellationList;
import cn.galvizo.data.json.MncgCancellationListItem;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class MncgMyCancellationFrag extends BaseFragment {
	/**
	 * Disabled at start and after every load; the row click handler enables it only while some
	 * item is ticked.
	 */
	Button submitButton = null;
	private CTitleBar titleBar;
	private TextView emptyHint = null;
    ListView listView = null;
    /**
     * Null when the last load returned no orders; otherwise one entry per order in response order,
     * indexed by list position minus the header count.
     */
    CancellationItem[] items = null;
    CancellationAdapter adapter = null;
	
	@Override
	public final void initView() {
		
        setContentLayout(R.layout.frag_mncg_my_cancellation);
        
        titleBar = (CTitleBar)findView(R.id.tb_my_cancellation);
        titleBar.setTitle("撤单");
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ThemeDrawableKeys.back));
        titleBar.setIcon(3, ThemeUtil.getResId(ResIds.ThemeColorKeys.titleRight));
        // Button 0 goes back, and button 3 is passed to the host activity, which must be a
        // MncgMyDetailAty or the cast fails.
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					getActivity().onBackPressed();
					break;
				case 3:
					((MncgMyDetailAty)getActivity()).onTitleRightButton();
					break;
				}
			}
		});

        emptyHint = (TextView) findView(R.id.tv_my_cancellation_empty_hint);
        emptyHint.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.emptyHintText));

		
		submitButton = (Button) findView(R.id.btn_my_cancellation_submit);
		submitButton.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.submitButtonBg));
		submitButton.setOnClickListener(new ClickTracker.TrackedClickListener(
				"MncgMyCancellationFrag-btn_my_cancellation_submit") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				cancelOrders();
			}
		});
		// Starts disabled because nothing is loaded or ticked yet.
		submitButton.setEnabled(false);
		
		listView = (ListView) findView(R.id.lv_my_cancellation);
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		
		// The header row is added before setAdapter, and its presence shifts every click position
		// by the header count.
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mncg_cancellation_list_header, null);
		if (headerView != null) {
			View headerContainer = headerView.findViewById(R.id.ll_cancellation_header);
			headerContainer.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.listHeaderBg));
			View divider = headerView.findViewById(R.id.v_cancellation_header_divider);
			divider.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.divider));
			listView.addHeaderView(headerView);
		}
		
		adapter = new CancellationAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions include header rows, so they are shifted back; e.g. with one
				// header, position 1 is items[0]. A header click gives a negative index and is
				// ignored.
				int position2 = position - listView.getHeaderViewsCount();
				if (position2 >= 0 && position2 < adapter.getCount()) {
					CancellationItem item = items[position - listView.getHeaderViewsCount()];
					item.selected = !item.selected;
					// After the toggle, any remaining ticked item keeps the button enabled, and
					// unticking the last one disables it.
					boolean hasSelected = false;
					for (CancellationItem item2 : items) {
						if (item2.selected) {
							hasSelected = true;
							break;
						}
					}
					submitButton.setEnabled(hasSelected);
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume rebuilds items from the response, so earlier ticks are
		// discarded.
		loadCancellableList();
		setRequestTag(HttpRequester.INSTANCE.getRequestTag());
	}
	
	/**
	 * Builds the request from the account header plus the counter user id (empty when null) and
	 * zone id, then posts the ticked orders. The submit button calls it and is enabled only while
	 * items holds a ticked entry.
	 */
	public final void cancelOrders() {
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		String counterUserId = YMUser.instance.currentMncgAccount.counterUserId;
		params.put("userid", counterUserId == null ? "" : counterUserId);
		params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);
        CancellationItem[] items = this.items;
        StringBuilder orderItemsBuilder = new StringBuilder();
        boolean firstSelectedItem = true;
        // Selected orders are sent as "market,date,contractCode,secuId" joined by "|"
        for (CancellationItem item : items) {
        	if (item.selected) {
        		// The separator goes before every ticked item except the first; e.g. two ticked
        		// orders give "A,D1,C1,S1|B,D2,C2,S2".
        		if (firstSelectedItem) {
        			firstSelectedItem = false;
        		} else {
        			orderItemsBuilder.append("|");
        		}
        		orderItemsBuilder.append(item.market).append(",").append(item.date).append(",").append(item.contractCode).append(",").append(item.secuId);
        	}
		}
		
        // With nothing ticked, the request parameter is null rather than an empty string.
        String request = orderItemsBuilder.length() > 0 ? orderItemsBuilder.toString() : null;

		params.put("request", request);
		
		HttpRequester.INSTANCE.post("https://api.trade.example/api/mobile/trade/CancelOrder", params, new RequestCallback() {
			@Override
			public void onStart(Bundle data) {
				super.onStart(data);
				titleBar.getProgressBar().show();
			}
			
			public void onFinish(Bundle data) {
				super.onFinish(data);
				titleBar.getProgressBar().hide();
			}

			@Override
			public void onSuccess(String result) {
				MncgCancellationData data = new MncgCancellationData(result);
				// On an ok result a toast confirms and the list reloads, which clears ticks and
				// disables the button. A not-ok result or an error shows nothing.
				if (data.isOk()) {
					Toast.makeText(getActivity(), "撤单成功", Toast.LENGTH_SHORT).show();
					loadCancellableList();
				}
			}

			@Override
			public void onError() {
			}
		});
	}
	
	/**
	 * Fetches the cancellable orders with the same account parameters as cancelOrders and rebuilds
	 * items from the response.
	 */
	private void loadCancellableList() {
		String counterUserId = YMUser.instance.currentMncgAccount.counterUserId;
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.put("userid", counterUserId == null ? "" : counterUserId);
		params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);

		HttpRequester.INSTANCE.get("https://api.trade.example/api/mobile/trade/GetCanCancelEntrust", params, new RequestCallback() {
			@Override
			public void onStart(Bundle data) {
				super.onStart(data);
				titleBar.getProgressBar().show();
			}
			
			public void onFinish(Bundle data) {
				super.onFinish(data);
				titleBar.getProgressBar().hide();
			}

			@Override
			public void onSuccess(String jsonString) {
				MncgCancellationList list = new MncgCancellationList(jsonString);
		        int length = list.getCount();
		        // An empty response sets items to null, so the adapter count becomes 0 and the
		        // empty hint is shown.
		        if (length > 0) {
		        	items = new CancellationItem[length];
		        	for (int index = 0; index < length; ++index) {
		        		MncgCancellationListItem data = list.getItemAt(index);
		        		CancellationItem item = new CancellationItem();
		        		item.stockName = data.getStockName();
		        		item.stockCode = data.getStockCode();
		        		// Price is formatted to two decimals in the default locale, e.g. 12.5
		        		// becomes "12.50".
		        		item.price = String.format("%.2f", data.getPrice());
		        		item.number = "" + data.getNumber();
		        		String state = data.getState();
		        		// State "B" shows as buy and "S" as sell. Any other state leaves direction
		        		// null, which the row shows as empty text and colours as down.
		        		item.direction = "B".equals(state) ? "买入" : "S".equals(state) ? "卖出" : null;
		        		item.secuId = data.getSecuId();
		        		item.contractCode = data.getContractCode();
		        		item.date = data.getDate();
		        		item.market = data.getMarket();
		        		items[index] = item;
		        	}
		        } else {
		        	items = null;
		        }
		        adapter.notifyDataSetChanged();
		        if (items == null || items.length == 0) {
		        	emptyHint.setVisibility(View.VISIBLE);
		        } else {
		        	emptyHint.setVisibility(View.GONE);
		        }
		        // Fresh items all start unticked, so the button is disabled.
		        submitButton.setEnabled(false);
			}

			@Override
			public void onError() {
			}
		});
	}
	
	/**
	 * Reads the fragment's items array directly, so notifyDataSetChanged must follow any change to
	 * it.
	 */
	final class CancellationAdapter extends BaseAdapter {
        private Context context = null;
        
        CancellationAdapter(Context context) {
            super();
            this.context = context;
        }
        
        @Override
		public final int getCount() {
            return items != null ? items.length : 0;
        }
        
        @Override
		public final Object getItem(int position) {
            return getItemAt(position);
        }
        
        private CancellationItem getItemAt(int position) {
        	return items[position];
        }

        @Override
		public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder itemHolder;
            if (convertView == null) {
            	itemHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mncg_cancellation_list_item, null);
                if (convertView != null) {
                	View itemContainer = convertView.findViewById(R.id.ll_cancellation_item);
                	itemContainer.setBackgroundColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.listItemBg));
                	itemHolder.checkIcon = (ImageView) itemContainer.findViewById(R.id.iv_cancellation_item_check);
                	itemHolder.stockName = (TextView) itemContainer.findViewById(R.id.tv_cancellation_item_stock_name);
                	itemHolder.stockName.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));
                	itemHolder.stockCode = (TextView) itemContainer.findViewById(R.id.tv_cancellation_item_stock_code);
                	itemHolder.stockCode.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));
                	itemHolder.state = (TextView) itemContainer.findViewById(R.id.tv_cancellation_item_state);
                	itemHolder.price = (TextView) itemContainer.findViewById(R.id.tv_cancellation_item_price);
                	itemHolder.price.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));

                	itemHolder.number = (TextView) itemContainer.findViewById(R.id.tv_cancellation_item_number);
                	itemHolder.number.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));
                	
                	View divider = convertView.findViewById(R.id.v_cancellation_item_border);
                	divider.setBackgroundColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.divider));
                	convertView.setTag(itemHolder);
                }
            } else {
            	itemHolder = (ViewHolder) convertView.getTag();
            }
            CancellationItem item = getItemAt(position);
            itemHolder.stockName.setText(item.stockName);
            itemHolder.stockCode.setText(item.stockCode);
            itemHolder.state.setText(item.direction);
            // Buy rows use the up colour, while sell and unknown directions use the down colour.
            if ("买入".equals(item.direction)) {
            	itemHolder.state.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.up));
            } else {
            	itemHolder.state.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.down));
            }
            itemHolder.price.setText(item.price);
            itemHolder.number.setText(item.number);
            // The check icon mirrors the item's selected flag.
            if (item.selected) {
            	itemHolder.checkIcon.setImageResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.checked));
            } else {
            	itemHolder.checkIcon.setImageResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.unchecked));
            }
            return convertView;
        }
    }
	
	private static final class ViewHolder {
		ImageView checkIcon;
		TextView stockName;
		TextView stockCode;
		TextView state;
		TextView price;
		TextView number;
	}
	
	/**
	 * One list row: display strings, plus the market, date, contract code and security id that
	 * cancelOrders sends, and the tick state.
	 */
	final static class CancellationItem {
		String stockName;
		String stockCode;
		String price;
		String number;
		String direction;
		String secuId;
		String market;
		String contractCode;
		String date;
		
		boolean selected = false;
	}
}
