/*
 * Shows the user's fund holdings: three summary figures (yesterday's income, total assets,
 * cumulative income) and a list of held products, all filled by loadData from one HTTP GET.
 * initView wires the title button, list rows and summary panels to detail and record activities,
 * then starts the first load. A phone-only login started from showLoginDialog that returns result
 * code 1 triggers a reload. While the fragment is visible and loginType is not 2, onResume covers
 * the page with a translucent popup that stops above the host's menu bar, and onPause removes it.
 * The fragment must be hosted by FundHomeAty, since the mask casts the activity to reach
 * getMenuBar; ProductAdapter renders the shared products list.
 */
package cn.galvizo.aty.fund;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpClient;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.data.FundMyProperty;
import cn.galvizo.fund.data.FundMyPropertyJsonData;
import cn.galvizo.fund.data.FundProductDetail;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RiseNumberTextView;
import cn.galvizo.yminfo.user.YMUser;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Also serves as the click listener for the three summary panels through onClick.
 */
public class FundMyPropertyFrag extends BaseFragment implements View.OnClickListener
{
	private CTitleBar titleBar;

	private ListView listView = null;
	ProductAdapter adapter = null;
	private ArrayList<FundProductDetail> products = new ArrayList<FundProductDetail>();

	// 昨日收益, 总资产，累计收益
	private RiseNumberTextView dailyIncomeView;
	private RiseNumberTextView totalAssetView;
	private RiseNumberTextView totalIncomeView;

	/**
	 * The login mask; kept so onResume does not stack a second one and dismissPopup can remove it.
	 */
	private PopupWindow popup = null;

	/**
	 * Two decimals with at least one integer digit, e.g. 3.456 becomes "3.46" and 0.5 becomes
	 * "0.50".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

	/** 保存资产记录中第一个基金的Id，昨日收益和累计收益使用 */
	private int fundId;

	@SuppressLint("InflateParams")
	@Override
	public void initView()
	{
		setContentLayout(R.layout.frag_fund_my_property);

		titleBar = (CTitleBar) findView(R.id.tb_fund_my_property);
		titleBar.setTitle("我的资产");
		titleBar.setTitleBarBackground(0xffe9e9e9);
		titleBar.setTitleBarTextColor(0xff000000);
		titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);

		// Slot 3 of the title bar holds the trade-history icon, and the listener reacts only to
		// side 3.
		titleBar.setIcon(3, R.drawable.fund_trade_history);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{

			@Override
			public void onTitleButtonClicked (int side)
			{
				switch (side)
				{
				case 3:
				{
					Intent intent = new Intent(getActivity(), FundTradeRecordAty.class);
					startActivity(intent);
				}
					break;

				default:
					break;
				}
			}

		});

		listView = (ListView) findView(R.id.lv_my_property);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick (AdapterView<?> parent, View view, int position, long id)
			{
				// Passes the clicked product to the detail screen, with vendorId as a string; the
				// fund array chosen depends on whether the code equals FundUtils.YQZ_FUND_CODE.
				FundProductDetail item = (FundProductDetail) adapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putString("fundName", item.getProductName());
				bundle.putInt("fundId", item.getFundId());
				bundle.putInt("fundTypeId", item.getFundTypeId());
				bundle.putString("fundCode", item.getFundCode());
				bundle.putString("vendorId", item.getVendorId() + "");
				if (FundUtils.YQZ_FUND_CODE.equals(item.getFundCode()))
				{
					bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mYqzFundArray);
				}
				else
				{
					bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mPositionFundArray);
				}

				Intent intent = new Intent(getActivity(), FundDetailAty.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// The adapter must exist before loadData, because the success callback notifies it.
		adapter = new ProductAdapter(getActivity());
		listView.setAdapter(adapter);

		dailyIncomeView = (RiseNumberTextView) findView(R.id.tv_my_property_zrsy_value);
		totalAssetView = (RiseNumberTextView) findView(R.id.tv_my_property_zzc_value);
		totalIncomeView = (RiseNumberTextView) findView(R.id.tv_my_property_ljsy_value);

		((LinearLayout) findView(R.id.ll_my_property_zrsy)).setOnClickListener(this);
		((LinearLayout) findView(R.id.ll_my_property_ljsy)).setOnClickListener(this);
		((RelativeLayout) findView(R.id.rl_my_property_zzc)).setOnClickListener(this);

		// A load runs each time the view is built, besides the reload after login.
		loadData();
	}

	/** 点击事件 */
	@Override
	public void onClick (View v)
	{
		Intent intent;
		Bundle bundle;
		switch (v.getId())
		{
		// The total-asset panel opens trade records with type 5; both income panels open the same
		// profit record screen with the stored fundId.
		case R.id.rl_my_property_zzc: // 总资产资产记录
			EventTracker.trackEvent("Fund-zzc");
			bundle = new Bundle();
			bundle.putInt("type", 5);
			intent = new Intent(getActivity(), FundTradeRecordAty.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.ll_my_property_zrsy: // 昨日收益
			EventTracker.trackEvent("Fund-zrsy");
			bundle = new Bundle();
			bundle.putInt("fundId", fundId);
			intent = new Intent(getActivity(), FundProfitRecordAty.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.ll_my_property_ljsy: // 累计收益
			EventTracker.trackEvent("Fund-ljsy");
			bundle = new Bundle();
			bundle.putInt("fundId", fundId);
			intent = new Intent(getActivity(), FundProfitRecordAty.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 弹出框，手机号登录 */
	public void showLoginDialog (String describe)
	{
		// The login screen is started with request code 404, which onActivityResult matches.
		final Dialog dialog = new Dialog(getActivity(), R.style.GuiderTipWindow);
		dialog.setContentView(R.layout.fund_home_rec_pop);
		TextView txtContent = (TextView) dialog.findViewById(R.id.txt_content);
		txtContent.setText(describe);
		TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				dialog.dismiss();
			}
		});
		TextView txt_gohead = (TextView) dialog.findViewById(R.id.txt_gohead);
		txt_gohead.setOnClickListener(new ClickTracker.TrackedClickListener("FundMyPropertyFrag-txt_gohead")
		{
			@Override
			public void onClick (View v)
			{
				super.onClick(v);
				dialog.dismiss();

				Bundle bundle = new Bundle();
				// Restricts the login screen to phone-number sign-in.
				bundle.putBoolean("otherLogin", false);			// 不显示其他的方式登录
				bundle.putBoolean("onlyPhone", true);
				Intent intent = new Intent(getActivity(), LoginAty.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 404);
			}
		});
		dialog.show();
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		// Only code 404 with result 1 reloads; any other result leaves the figures as they are.
		if (requestCode == 404)
		{
			if (resultCode == 1)
			{
				// 返回成功，更新界面
				loadData();
			}
		}
	}

	private void dismissPopup()
	{
		if (popup != null && popup.isShowing())
		{
			popup.dismiss();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The mask logic runs only when the fragment reports itself visible to the user.
		boolean isVisibleToUser = getUserVisibleHint();

		if (isVisibleToUser)
		{
			// 非手机号登录时显示登录遮罩
			boolean isAnonymousLogin = !(YMUser.instance.loginType == 2);
			if (!isAnonymousLogin)
			{
				dismissPopup();
			}
			else
			{
				// Skips building a new mask while one is already showing.
				if (popup == null || !popup.isShowing())
				{
					View maskView = getActivity().getLayoutInflater().inflate(R.layout.cstock_fund_my_property_no_login, null, false);

					if (maskView != null)
					{
						if (maskView.getBackground() != null)
						{
							// Alpha 128 of 255 makes the mask background about half transparent.
							maskView.getBackground().setAlpha(128);
						}

						Button kszqBtn = (Button) maskView.findViewById(R.id.my_property_kszq_btn);
						kszqBtn.setOnClickListener(new ClickTracker.TrackedClickListener("FundMyPropertyFrag-my_property_kszq_btn")
						{
							@Override
							public void onClick(View v)
							{
								super.onClick(v);
								// The login type is checked again at click time, since it may have
								// changed after the mask appeared.
								if (YMUser.instance.loginType != 2)
								{
									showLoginDialog("为了您的账户安全，请用手机号登录，开始赚钱之旅");
								}
							}
						});
					}

					if (maskView != null)
					{
						// The mask height is the visible frame's bottom, raised to the decor view
						// height if that is larger, minus the menu bar height. E.g. frame bottom
						// 1800, decor 1920, bar 150 gives a 1770-pixel mask ending above the bar.
						Rect rect = new Rect();
						getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

						int rectBottom = getActivity().getWindow().getDecorView().getHeight();
						if (rectBottom > rect.bottom)
						{
							rect.bottom = rectBottom;
						}

						CMenuBarView menuBar = ((FundHomeAty) getActivity()).getMenuBar();

						popup = new PopupWindow(maskView, ViewGroup.LayoutParams.MATCH_PARENT, rect.bottom - menuBar.getHeight());
						popup.showAtLocation(menuBar, Gravity.TOP, 0, 0);
					}
				}
			}
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Hiding on pause keeps the mask from outliving the page; the next onResume decides again.
		dismissPopup();
	}

	/**
	 * Animates the parsed value through runFloat; text that parseFloat rejects leaves the view
	 * empty.
	 */
	private void showAmount(RiseNumberTextView view, String amount)
	{
		try
		{
			view.runFloat(Float.parseFloat(amount));
		}
		catch (NumberFormatException e)
		{
			view.setText("");
		}
	}

	private void loadData()
	{
		// Request headers come from YMPackage for the current user, and the URL is extended by
		// appendDoubleInfo.
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		String url = YMUser.appendDoubleInfo("https://finance.example/api/mobile/fund/MyFund");
		HttpClient.instance.get(url, params, new RequestCallback()
		{
			@Override
			public void onStart(Bundle bundle)
			{
				super.onStart(bundle);
				titleBar.getProgressBar().showProgress();
			}

			@Override
			public void onFinish(Bundle bundle)
			{
				super.onFinish(bundle);
				titleBar.getProgressBar().hideProgress();
			}

			@Override
			public void onSuccess(String msg)
			{
				FundMyPropertyJsonData data = new FundMyPropertyJsonData(msg);
				// A non-zero status shows all three figures as "0.00", empties the list and hides
				// it.
				if (data.status != 0)
				{
					dailyIncomeView.setText("0.00");
					totalAssetView.setText("0.00");
					totalIncomeView.setText("0.00");
					if (products != null)
					{
						products.clear();
						adapter.notifyDataSetChanged();
					}
					listView.setVisibility(View.GONE);
				}
				else
				{
					FundMyProperty property = data.getMyProperty();
					// Amounts arrive as strings; text that is not a number is shown empty.
					showAmount(dailyIncomeView, property.getLastDayIncome());
					showAmount(totalAssetView, property.getTotalAmount());
					showAmount(totalIncomeView, property.getTotalIncome());
					products.clear();
					products.addAll(property.getProductDetails());
					adapter.notifyDataSetChanged();
					listView.setVisibility(View.VISIBLE);

					// The first product's fund id is kept for the two income panels.
					if(property.getProductDetails().size() > 0)
					{
						fundId = property.getProductDetails().get(0).getFundId();
					}
				}
			}

			// A failed request leaves whatever was shown before.
			@Override
			public void onFailure()
			{
			}
		});
	}

	final class ProductAdapter extends BaseAdapter
	{
		private Context context;

		ProductAdapter(Context context)
		{
			this.context = context;
		}

		/**
		 * Counts and items are read live from products, so clearing it and calling
		 * notifyDataSetChanged keeps the list in step.
		 */
		@Override
		public int getCount()
		{
			return products.size();
		}

		@Override
		public Object getItem(int position)
		{
			return products.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row position doubles as its id.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView (int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			ViewHolder viewHolder;
			// New rows store a ViewHolder in the view tag; recycled rows reuse it instead of
			// calling findViewById again.
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cstock_fund_mypro_item, null);
				if (convertView != null)
				{
					viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_fund_item_name);
					viewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_fund_item_type_value);
					viewHolder.incomeView = (TextView) convertView.findViewById(R.id.tv_fund_item_sy);
					viewHolder.incomeLabelView = (TextView) convertView.findViewById(R.id.tv_fund_item_type_name);
					viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_fund_my_property);

					convertView.setTag(viewHolder);
				}
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			FundProductDetail item = (FundProductDetail) getItem(position);
			viewHolder.nameView.setText(item.getProductName());
			// Market value uses moneyFormat, so it always shows two decimals.
			viewHolder.valueView.setText(moneyFormat.format(item.getMarketValue()));
			
			// 特定基金显示昨日收益 yesterdaypl，其他基金显示收益 floatProfitLoss
			if ( FundHomeAty.yqzFundCode.equals(item.getFundCode()))
			{
				viewHolder.incomeLabelView.setText("昨日收益");
				viewHolder.iconView.setImageResource(R.drawable.icon_yqz_fund);
				try
				{
					double incomeFloat = Double.valueOf(item.getYesterdaypl());
					String incomeFloatStr = moneyFormat.format(incomeFloat);
					viewHolder.incomeView.setText(incomeFloatStr);
				}
				catch (Exception e)
				{
					// 数值无法解析时不显示
					viewHolder.incomeView.setText("");
				}
			}
			else
			{
				viewHolder.incomeLabelView.setText("收益");
				viewHolder.iconView.setImageResource(R.drawable.icon_other_fund);
				// Other funds show floatProfitLoss through String.valueOf, without moneyFormat.
				viewHolder.incomeView.setText(String.valueOf(item.getFloatProfitLoss()));
			}
			
			return convertView;
		}

		final class ViewHolder
		{
			TextView nameView;
			TextView valueView;		//市值
			TextView incomeView;
			TextView incomeLabelView;

			ImageView iconView;		//标记图片
		}
	}
}
