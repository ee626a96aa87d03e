/*
 * Shows a fund's total profit and its dated profit history to a logged-in user. initData reads
 * fundId from the extras. Each onResume with loginType 2 clears the list, resets lastId and page,
 * and requests the first page of up to 10 entries. On success the total is formatted to two
 * decimals, the entries are appended, and the footer is kept or removed depending on hasNextPage.
 * The adapter shows each entry's date and value on alternating backgrounds.
 */
package cn.galvizo.aty.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.fund.data.FundProfitRecordJsonData;
import cn.galvizo.fund.data.ProfitDetail;
import cn.galvizo.fund.data.ProfitRecord;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 
 * 功能描述：基金收益历史纪录
 */
public class FundProfitRecordAty extends BaseAty {
	CTitleBar titleBar;
	TextView totalProfitView = null;

	ListView listView = null;
	View footerView = null;
	ProfitRecordAdapter adapter = null;
	ArrayList<ProfitDetail> profitDetails = new ArrayList<ProfitDetail>();
	/**
	 * Taken from the response when another page exists, and reset to 0 on each resume.
	 */
	int lastId = 0;
	int page = 1;//第一页
	private int fundId;
	View profitLine;

	@Override
	public final void initViews() {

		setContentView(R.layout.aty_fund_profit_record);
		titleBar = (CTitleBar) findViewById(R.id.tb_fund_profit_record);
		titleBar.setTitleBarBackground(0xFFE9E9E9);
		titleBar.setTitleBarTextColor(Color.BLACK);
		titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);

		titleBar.setTitle("累计收益");

		titleBar.setIcon(0, ThemeUtil.getResId(ResIds.Fund.titleBackIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int buttonId) {
				switch (buttonId) {
				case 0:
					finish();
					break;
				}
			}
		});

		footerView = getLayoutInflater().inflate(R.layout.cinfo_list_footer, null);
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}

		footerView.setOnClickListener(new TrackedClickListener("") {
			@Override
			public final void onClick(View v) {
				page++;

			}
		});

		listView = (ListView) findViewById(R.id.lv_profit_record);
		profitLine = findViewById(R.id.v_fund_profit_line);

		listView.addFooterView(footerView);
		adapter = new ProfitRecordAdapter();
		listView.setAdapter(adapter);
		totalProfitView = (TextView) findViewById(R.id.tv_my_property_ljsy_value);
		findViewById(R.id.ll_fund_profit_record).setBackgroundColor(ThemeUtil.getColor(this, ResIds.Colors.pageBackground));
	}

	@Override
	public final void initData() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Falls back to 0 when the intent carries no "fundId".
			fundId = bundle.getInt("fundId", 0);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a loginType of 2 fetches data. In any other case the list keeps its contents and no
		// request is sent.
		if (YMUser.instance.loginType == 2) {
			// Clearing before the request stops a second resume from appending a duplicate copy of
			// the same entries.
			profitDetails.clear();
			adapter.notifyDataSetChanged();
			lastId = 0;
			page = 1;
			String url1 = "https://finance.galvizo.cn/api/mobile/fund/MyFundHistory";
			url1 = YMUser.appendDoubleInfo(url1);
			RequestParams params = YMPackage.createHeader(YMUser.instance);
			params.put("fundId", "" + fundId);
			// 首次进入页面不传lastid
			if (lastId != 0) {
				params.put("lastid", "" + lastId);
			}
			// The page key here is "Page" with a capital letter, and the page size is fixed at
			// "10".
			params.put("Page", "" + page);
			params.put("pagesize", "10");

			HttpRequester.instance.request(url1, params, new RequestCallback() {
				@Override
				public final void onStart(Bundle data) {
					super.onStart(data);
					titleBar.getProgressBar().show();
				}

				@Override
				public final void onFinish(Bundle data) {
					super.onFinish(data);
					titleBar.getProgressBar().hide();

				}

				@Override
				public final void onFailure() {
				}

				@Override
				public final void onSuccess(String response) {
					FundProfitRecordJsonData data = new FundProfitRecordJsonData(response);
					if (data.status == 0) {
						listView.setVisibility(View.VISIBLE);
						ProfitRecord profitRecord = data.getProfitRecord();

						// Example: 3.456 is shown as "3.46" and 0.5 as "0.50". There is no
						// grouping separator, so 1234.5 is shown as "1234.50".
						DecimalFormat format = new DecimalFormat("#0.00");
						String totalProfitValue = format.format(profitRecord.getTotalProfitYield());
						totalProfitView.setText(totalProfitValue);
						ArrayList<ProfitDetail> details = profitRecord.getProfitDetails();
						if (details != null && details.size() > 0) {
							// The line above the list is made visible once at least one entry has
							// arrived.
							profitLine.setVisibility(View.VISIBLE);// 前一个线条
						}
						if (details != null) {
							profitDetails.addAll(details);
						}
						adapter.notifyDataSetChanged();
						// With a next page, the server's lastId is kept and the footer stays. On
						// the last page the footer is taken out of the list.
						if (data.hasNextPage()) {
							lastId = data.getLastId();
							footerView.setVisibility(View.VISIBLE);
						} else {
							footerView.setVisibility(View.GONE);
							// 删除加载更多
							listView.removeFooterView(footerView);
						}
					}
				}
			});

		}
	}

	private final class ProfitRecordAdapter extends BaseAdapter {
		@Override
		public final int getCount() {
			// profitDetails is created with the activity and is only cleared and appended to, so
			// size() here always has a list to read.
			return profitDetails.size();
		}

		@Override
		public final Object getItem(int position) {
			return profitDetails.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The holder is created once per inflated row and read back from the tag when the row
			// is recycled.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.cstock_fund_profit_record_list_item, null);
				holder = new ViewHolder(convertView);
				if (convertView != null) {
					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ProfitDetail detail = (ProfitDetail) getItem(position);
			String dateStr = detail.getProfitDate();
			holder.dateView.setText(dateStr);
			DecimalFormat format = new DecimalFormat("#0.00");
			// Each value is shown to two decimals in the same way as the total.
			holder.valueView.setText(format.format(detail.getProfiteValue()));
			if (convertView != null) {
				// Even positions such as 0 and 2 get the first background, and odd positions get
				// the second. The background is set on every bind because recycled rows keep their
				// old one.
				if (position % 2 == 0) {
					convertView.setBackgroundResource(R.color.my_property_list_item_bg);
				} else {
					convertView.setBackgroundResource(R.color.my_property_list_item_bgs);
				}
			}
			return convertView;
		}

		final class ViewHolder {
			TextView dateView;
			TextView valueView;

			ViewHolder(View convertView) {
				dateView = (TextView) convertView.findViewById(R.id.profit_record_lst_date);
				valueView = (TextView) convertView.findViewById(R.id.profit_record_lst_value);
			}
		}
	}
}
