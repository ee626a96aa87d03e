/*
 * Shows the accumulated profit of one fund, given by the fundId extra, as a total and a paged list
 * of daily profit records. onResume requests records when loginType is 2 and none are held yet.
 * The footer view asks for the next page by raising page first, and an error reply lowers it
 * again. Each successful reply sets the total and appends its records to profitDetailArrayList,
 * which the adapter reads. It then either keeps the lastid value for the next request or, when no
 * page follows, removes the footer.
 */
package cn.galvizo.fund.aty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.fund.data.FundProfitRecordJsonData;
import cn.galvizo.fund.data.ProfitDetail;
import cn.galvizo.fund.data.ProfitRecord;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FundProfitRecordAty extends BaseAty {

	/**
	 * Defaults to 0 when no extras or no fundId key arrive; sent as the fundId parameter.
	 */
	private int fundId;
	private TextView tvTotalIncome = null;
	private ListView listView = null;
	private View vLoadMore = null;
	private ProfitRecordListAdapter listAdapter = null;
	private ArrayList<ProfitDetail> profitDetailArrayList = new ArrayList<ProfitDetail>();
	private CTitleBar titleBar;
	/**
	 * Last record id from the previous reply; 0 means none yet, and the lastid parameter is then
	 * left out.
	 */
	private int lastHistoryId = 0;
	/**
	 * Raised by the footer click before each further request and lowered again by onErrorExt,
	 * never below 1.
	 */
	private int page = 1;
	private View vProfitLine;

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_fund_profit_record);
		initTitle();
		initView();
		initTheme();
	}

	@Override
	public void initData() {
		receiveData();
	}
	
	private void initTheme() {
		findViewById(R.id.ll_fund_profit_record).setBackgroundColor(ThemeUtils.getColor(FundProfitRecordAty.this, ThemeRes.colorRes2.pageBackground));
	}

	private void receiveData() {
		Bundle bulle = getIntent().getExtras();
		if (bulle != null) {
			fundId = bulle.getInt("fundId", 0);
		}
	}

	private void initTitle() {

		titleBar = (CTitleBar) findViewById(R.id.tb_fund_profit_record);

		// 背景灰色
		titleBar.setTitleBarBackground(0xffe9e9e9);
		// 文字黑色
		titleBar.setTitleBarTextColor(0xff000000);
		// 隐藏下划线
		titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(
				View.GONE);
		
		titleBar.setTitle("累计收益");
		titleBar.setIcon(0,  ThemeUtils.getDrawable(ThemeRes.themeAttr.recordIcon));

		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int buttonId) {

				switch (buttonId) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});
	}

	private void initView() {
		vLoadMore = getLayoutInflater().inflate(R.layout.cinfo_list_footer,
				null);
		if (vLoadMore != null) {
			vLoadMore.setVisibility(View.GONE);
		}
		vLoadMore.setOnClickListener(new ClickTracker.TrackedClickListener("") {
			@Override
			public void onClick(View v) {
				// page is raised before the request, so the request carries the new number;
				// onErrorExt undoes it.
				page++;
				requestJsonData();
			}
		});

		listView = (ListView) findViewById(R.id.lv_profit_record);
		vProfitLine = findViewById(R.id.v_fund_profit_line);
		listView.addFooterView(vLoadMore);
		listAdapter = new ProfitRecordListAdapter();
		listView.setAdapter(listAdapter);
		tvTotalIncome = (TextView) findViewById(R.id.tv_my_property_ljsy_value);
	}

	private void requestJsonData() {

		String url = "https://finance.example/api/mobile/fund/MyFundHistory";
		url = YMUser.appendDoubleInfo(url);
		RequestParams param = YMPackage
				.createHeader(YMUser.instance);
		param.addParam("fundId", fundId + "");
		if (lastHistoryId != 0) {
			param.addParam("lastid", lastHistoryId + "");
		}
		param.addParam("Page", page + "");
		// Each page asks for 10 records.
		param.addParam("pagesize", "10");

		HttpClient2.requester.request(url, param, new RequestCallback2() {

			@Override
			public void onStart(Bundle extra) {
				super.onStart(extra);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
			
			@Override
			public void onSuccessExt(Bundle extra, String content) {
				FundProfitRecordJsonData jsonData = new FundProfitRecordJsonData(content);
				updateDataFromJson(jsonData);
			}

			@Override
			public void onErrorExt(Bundle extra) {
				// Undoes the increment from the footer click so a retry asks for the same page;
				// the first page is left at 1.
				if (page > 1) {
					page--;
				}
			}
		});
	}

	private void updateDataFromJson(FundProfitRecordJsonData jsonData) {
		if (jsonData.status == 0) {
			listView.setVisibility(View.VISIBLE);
			ProfitRecord profitRecord = jsonData.getProfitRecord();
			// Two decimal places with at least one integer digit: 0.5 shows as 0.50 and 3.14159 as
			// 3.14.
			DecimalFormat df = new DecimalFormat("#0.00");
			tvTotalIncome.setText(df.format(profitRecord
					.getTotalProfitYield()));

			ArrayList<ProfitDetail> profitDetails = profitRecord
					.getProfitDetails();

			// The divider line is only ever shown here, once a reply holds at least one record; it
			// is never hidden again.
			if (profitDetails != null && profitDetails.size() > 0) {
				vProfitLine.setVisibility(View.VISIBLE);
			}

			profitDetailArrayList.addAll(profitDetails);
			listAdapter.notifyDataSetChanged();

			// With a next page the id for lastid is kept and the footer shown; on the last page
			// the footer is removed from the list, so no further loads are offered.
			if (jsonData.hasNextPage()) {
				lastHistoryId = jsonData.getLastId();
				vLoadMore.setVisibility(View.VISIBLE);
			} else {
				vLoadMore.setVisibility(View.GONE);
				listView.removeFooterView(vLoadMore);
			}
		}
	}

	private class ProfitRecordListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return profitDetailArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return profitDetailArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			View view;
			if (null == convertView) {
				view = getLayoutInflater().inflate(
						R.layout.cstock_fund_profit_record_list_item, null);
				viewHolder = new ViewHolder(view);
				if (view != null) {
					view.setTag(viewHolder);
				}
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			ProfitDetail profitDetail = (ProfitDetail) getItem(position);
			viewHolder.date.setText(profitDetail.getProfitDate());
			DecimalFormat df = new DecimalFormat("#0.00");
			viewHolder.value.setText(df
					.format(profitDetail.getProfiteValue()));

			if (view != null) {
				// Even and odd positions alternate between two background colors: position 0 uses
				// my_property_list_item_bg and position 1 my_property_list_item_bgs.
				if (position % 2 == 0) {
					view.setBackgroundResource(R.color.my_property_list_item_bg);
				} else {
					view.setBackgroundResource(R.color.my_property_list_item_bgs);
				}
			}

			return view;
		}

		class ViewHolder {
			TextView date;
			TextView value;

			ViewHolder(View v) {
				date = (TextView) v.findViewById(R.id.profit_record_lst_date);
				value = (TextView) v.findViewById(R.id.profit_record_lst_value);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records are requested only when loginType is 2 and none are held yet; otherwise the list
		// stays as it is.
		if (YMUser.instance.loginType == 2 && profitDetailArrayList.isEmpty()) {
			requestJsonData();
		}
	}

}
