/*
 * Shows the details of one fund trade, identified by a trade id passed in the launching intent.
 * initBlock inflates the layout, wires the title bar and the tap-to-call row, and attaches an
 * adapter. Each onResume then requests the detail from the server. The success callback fills the
 * header views, rewrites the step messages for two groups of order types and shows the list, split
 * lines, contact row and table. The callback touches views found in initBlock, so that method must
 * have run before a response arrives.
 */
package cn.galvizo.aty.fund;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.fund.data.FundTradeRecordDetailData;
import cn.galvizo.fund.data.TradeRecordDetail;
import cn.galvizo.fund.data.TradeRecordDetailItem;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class FundTradeRecordDetailAty extends BaseAty {

	CTitleBar titleBar;
	TextView fundNameView, amountView, bankNameView, bankCardView, servicePhoneView;
	ImageView bankIconView, splitLine1, splitLine2, splitLine3, splitLine4;
	/**
	 * Stays null when the intent carries no extras or no "tradeId" key, and is sent unchanged as
	 * the request parameter.
	 */
	private String tradeId;
	ListView listView = null;
	LinearLayout connectLayout = null;
	TableLayout detailTable = null;
	
	TradeRecordAdapter adapter = null;

	/**
	 * Null until the first successful response; the adapter reports zero rows while it is null and
	 * reads the replaced object after each refresh.
	 */
	TradeRecordDetail tradeRecordDetail = null;
	
	@Override
	public void initBlock() {
		readIntentExtras();
		setContentView(R.layout.aty_fund_trade_record_detail);
		titleBar = (CTitleBar)findViewById(R.id.tb_fund_trade_record_detail);
		titleBar.setTitleBarBackground(-1447447);
		titleBar.setTitleBarTextColor(-16777216);
		((View) titleBar.findViewById(R.id.widget_title_bar_bottom_line)).setVisibility(View.GONE);
		titleBar.setTitle("交易记录详情");
		titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ColorIds.titleBackIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener(){
			@Override
			public void onTitleButtonClicked(int btnId) {
				// Only button 0, the back icon set below, is handled; any other id is ignored.
				switch(btnId){
				case 0:
					finish();
					break;
				}
			}
		});

		listView = (ListView) findViewById(R.id.lv_trade_record_detail);
		adapter = new TradeRecordAdapter();
		listView.setAdapter(adapter);
		fundNameView = (TextView) findViewById(R.id.tv_fund_name);
		amountView = (TextView) findViewById(R.id.tv_fund_amount);
		bankNameView = (TextView) findViewById(R.id.tv_fund_bank_name);
		bankCardView = (TextView) findViewById(R.id.tv_fund_bank_card4);
		bankIconView = (ImageView) findViewById(R.id.iv_fund_bank);
		servicePhoneView = (TextView) findViewById(R.id.tv_fund_service_phone_number);
		splitLine1 = (ImageView) findViewById(R.id.iv_trade_record_detail_split_1);
		splitLine2 = (ImageView) findViewById(R.id.iv_trade_record_detail_split_2);
		splitLine3 = (ImageView) findViewById(R.id.iv_trade_record_detail_split_3);
		splitLine4 = (ImageView) findViewById(R.id.iv_trade_record_detail_split_4);
		connectLayout = (LinearLayout) findViewById(R.id.ll_trade_record_detail_connect);
		// The layout may not contain this row, so the listener is attached only when the view
		// exists.
		if (connectLayout != null) {
			connectLayout.setOnClickListener(new ClickTracker.TrackedClickListener(
					"FundTradeRecordDetailAty-ll_trade_record_detail_connect") {

				@Override
				public void onClick(View v) {
				    super.onClick(v);
				    if (servicePhoneView.getText() != null) {
				        // Spaces at the ends and every dash are stripped so the number forms a
				        // plain tel URI, e.g. " 400-123-4567 " becomes "4001234567".
				        String number = servicePhoneView.getText().toString().trim().replace("-", "");
				        // ACTION_CALL places the call at once instead of opening the dialer, which
				        // Android allows only with the CALL_PHONE permission.
				        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
				        startActivity(intent);
				    }
				}
			});
		}

		detailTable = (TableLayout) findViewById(R.id.tl_trade_record_detail);
		findViewById(R.id.ll_fund_trade_record_detail).setBackgroundColor(ThemeUtil.getColor(this, ResIds.MainColors.pageBackground));
	}

	public void readIntentExtras() {
		final Bundle data = getIntent().getExtras();
		if (data != null) {
			tradeId = data.getString("tradeId");
		}
	}
   
	/**
	 * Reads the outer tradeRecordDetail on every call, so notifyDataSetChanged after a new
	 * response is enough to redraw the timeline rows.
	 */
	private final class TradeRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return tradeRecordDetail != null ? tradeRecordDetail.getTradeRecordDetails().size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return tradeRecordDetail != null ? tradeRecordDetail.getTradeRecordDetails().get(position) : 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final RecordDetailViewHolder holder;
			// A new row view is inflated only when no recycled one is offered; recycled rows reuse
			// the holder stored in their tag.
			if (convertView == null) 
			{
				convertView = getLayoutInflater().inflate(R.layout.cstock_fund_trade_record_detail_list_item, null);
				holder = new RecordDetailViewHolder(convertView);
				if (convertView != null)
				{
					convertView.setTag(holder); // bind the data with view
				}
			}
			else
			{ // get the data from the view which has been initialized
				holder = (RecordDetailViewHolder) convertView.getTag();
			}
			
			TradeRecordDetailItem detailItem = (TradeRecordDetailItem) getItem(position);
			holder.messageView.setText(detailItem.getTradeMessage());
			// A message color of 0 means none was set, so the holder's default is restored;
			// without this, a recycled row would keep the previous row's color.
			if(detailItem.getMessageColor() != 0){
				// The value is treated as a color resource id and resolved through the resources.
				holder.messageView.setTextColor(getResources().getColor(detailItem.getMessageColor()));
			}else{
				holder.messageView.setTextColor(holder.defaultMessageColor);
			}
			holder.dateView.setText(detailItem.getDate());
			if(detailItem.isDone()){
				holder.markView.setImageResource(R.drawable.fund_trade_done);
				holder.lineView.setBackgroundColor(getResources().getColor(R.color.trade_record_detail_mark_done));
			}else{
				holder.markView.setImageResource(R.drawable.fund_trade_undone);
				holder.lineView.setBackgroundColor(getResources().getColor(R.color.trade_record_detail_mark_undone));
			}
			
			// The last row's connector is painted in the list item background so it looks like the
			// line ends there, e.g. with three items, position 2.
			if (position == getCount() - 1) {
				holder.lineView.setBackgroundColor(getResources()
						.getColor(R.color.my_property_list_item_bg));
			}
			return convertView;
		}

		final class RecordDetailViewHolder {
			TextView messageView;
			TextView dateView;
			ImageView markView;
			TextView lineView;
			int defaultMessageColor;

			RecordDetailViewHolder(View v) {
				messageView = (TextView) v.findViewById(R.id.message);
				// Captured before any color is applied, so it holds the color the layout defines
				// for the message text.
				defaultMessageColor = messageView.getCurrentTextColor();
				dateView = (TextView) v.findViewById(R.id.date);
				markView = (ImageView) v.findViewById(R.id.mark);
				lineView = (TextView) v.findViewById(R.id.line);
			}
		}

	}
	
	@Override
    protected void onResume() {
        super.onResume();
        final String url = YMUser.appendDoubleInfo("https://finance.example/api/mobile/fund/MyTradeDetail");
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("tradeId", tradeId); 
        HttpRequester.instance.request(url, params, new RequestCallback() {

            @Override
            public void onStart(Bundle data) {
                super.onStart(data);
                // The title bar's progress bar is visible between onStart and onFinish, that is,
                // while the request is running.
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle data) {
                super.onFinish(data);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
            	
                FundTradeRecordDetailData tradeRecordDetailData = new FundTradeRecordDetailData(result);
                tradeRecordDetail = tradeRecordDetailData.getTradeRecordDetail();
                fundNameView.setText(tradeRecordDetail.getFundName());
                bankNameView.setText(tradeRecordDetail.getBankName());
                ImageLoader.display(bankIconView, tradeRecordDetail.getBankIcon());
                // The bank icon is resized to a square as large as the card text size, e.g. a 42px
                // text size gives a 42x42 icon. If the view has no layout params yet, it keeps its
                // size.
                ViewGroup.LayoutParams param = bankIconView.getLayoutParams();
                if(param != null){
                	param.height = (int)bankCardView.getTextSize();
                	param.width = (int)bankCardView.getTextSize();
                	bankIconView.setLayoutParams(param);
                }
                bankCardView.setText(tradeRecordDetail.getBankCardLast4());
                servicePhoneView.setText(tradeRecordDetail.getServicePhoneNumber());
                ArrayList<TradeRecordDetailItem> itemArray =  tradeRecordDetail.getTradeRecordDetails();
                // Order types 5 and 10 show the amount with "+" and deposit wording; 15 and 20
                // show it with "-" and redemption wording. For any other type the amount text is
                // not set and the server's step messages are kept.
                if(tradeRecordDetail.getOrderTypeId() == 5 || tradeRecordDetail.getOrderTypeId() == 10){
                	amountView.setText("+" + tradeRecordDetail.getAmount());
                	amountView.setTextColor(getResources().getColor(R.color.trade_record_detail_value_in));
                	// The messages are rewritten only when at least three steps exist, and only
                	// the first three. Items after the third keep their text.
                	if(itemArray.size() >= 3){
                		itemArray.get(0).setTradeMessage("成功存入" + tradeRecordDetail.getAmount() + "元");
                		itemArray.get(1).setTradeMessage("计算收益");
                		itemArray.get(2).setTradeMessage("显示收益");
                	}
                }else if(tradeRecordDetail.getOrderTypeId() == 15 || tradeRecordDetail.getOrderTypeId() == 20){
                	amountView.setText("-" + tradeRecordDetail.getAmount());
                	amountView.setTextColor(getResources().getColor(R.color.trade_record_detail_value_out));
                	if(itemArray.size() >= 3){
                		itemArray.get(0).setTradeMessage("成功赎回" + tradeRecordDetail.getAmount() + "元");
                		itemArray.get(1).setTradeMessage("银行处理");
                		itemArray.get(2).setTradeMessage("已到账");
                	}
                }
                
				// The adapter is notified first so the list has its rows when it, the split lines,
				// the contact row and the table are made visible.
				adapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
                splitLine1.setVisibility(View.VISIBLE);
                splitLine2.setVisibility(View.VISIBLE);
                splitLine3.setVisibility(View.VISIBLE);
                splitLine4.setVisibility(View.VISIBLE);
                connectLayout.setVisibility(View.VISIBLE);
                detailTable.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
            }
        });
    }
	
}
