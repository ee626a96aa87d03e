package cn.galvizo.fund.aty;

import static cn.galvizo.fund.aty.FundHomeAty.YQZ_FUND_CODE;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.fund.CheckPermissionImp;
import cn.galvizo.fund.FundHandler;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.FundVersionManager;
import cn.galvizo.fund.data.CFundInfo;
import cn.galvizo.fund.data.CurveData;
import cn.galvizo.fund.data.FundDetail;
import cn.galvizo.fund.data.FundDetailHistoryJsonData;
import cn.galvizo.fund.data.FundFundDetailJsonData;
import cn.galvizo.fund.data.ProductDetail;
import cn.galvizo.fund.data.ProductDetail.HistoryTabs;
import cn.galvizo.fund.data.ProductDetail.ListItemEntity;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.ui.FundCurveView;
import cn.galvizo.ui.FundDetailListView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.CTitleBar.OnTitleButtonClickListener;
import cn.galvizo.widget.FundDetailHeadBottomView;
import cn.galvizo.widget.RiseNumberTextView;
import cn.galvizo.widget.TimeWheelView;
import cn.galvizo.widget.TimeWheelView.OnValueStopListener;
import cn.galvizo.yminfo.user.YMUser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * @Description: 基金详情列表页(产品详情页)
 */
public class FundDetailAty extends BaseAty implements OnClickListener {

	/**
	 * Filled from the intent extras in receiveData; when there are no extras, fundId stays 0 and
	 * is still sent as the request parameter.
	 */
	private int fundId;
	private int fundTypeId;
	private String fundCode;
	private String vendorId;

	/**
	 * Listener for the current permission check, set in checkUserPermission; fundHandler forwards
	 * download success or failure to it and skips that while it is null.
	 */
	private CheckPermissionImp callBack;
	/**
	 * Header values for slots 1 to 3 of getFundArrayValue, written in setTopAllTextView.
	 */
	private RiseNumberTextView tvRisNum2;
	private RiseNumberTextView tvRiseNum3;
	private RiseNumberTextView tvRiseNum4;
	/**
	 * Row for the third header label; initTopView makes it visible only when that label from the
	 * intent is non-empty.
	 */
	private LinearLayout ll3;
	private CTitleBar titleBar;
	private FundCurveView curveView = null;
	/**
	 * Shown only when the detail says to display history tabs and the tabs list is non-null; the
	 * tab it stops on sets curveDataType.
	 */
	private TimeWheelView timeWheelView;
	private FundDetailAdapter listViewAdapter = null;

	/**
	 * Starts as an empty list so the adapter can count it before any response; setTopAllTextView
	 * replaces it with the detail items for funds other than the yqz fund.
	 */
	private ArrayList<ProductDetail.ListItemEntity> listViewData = null;

	/**
	 * Null until a detail response arrives with status 0; doButtonClick skips its login-type and
	 * level checks while it is null.
	 */
	private ProductDetail productDetail = null;

	/**
	 * tvBuy listens for clicks from initButton, but tvSale gets a listener only once a non-empty
	 * sale button text arrives.
	 */
	private TextView tvSale, tvBuy;
	private LinearLayout llBottom;

	// 当前操作类型
	private int currentOperationType = 0;

	/**
	 * Header labels; tv5 and tv6 double as the left and right curve-side tabs.
	 */
	private TextView tv1,  tv3,tv4, tv6;
	private RelativeLayout rlHelp;
	/**
	 * Shows the fund tip text, made visible only when the detail carries a non-empty tip.
	 */
	private TextView tvExtra;

	/**
	 * Header value for slot 0 of getFundArrayValue, or the no-income text for the yqz fund.
	 */
	private RiseNumberTextView tvRiseNumValue;
	/**
	 * Separator under the time wheel, given a 1-pixel height and a 30-pixel top margin when the
	 * history tabs are not displayed.
	 */
	private View vTimeWheelLine;
	private FundDetailHeadBottomView vHeadBottom;

	/**
	 * helpUrl is set only for the yqz fund and opened by the help row; navigationUrl is set only
	 * when navigation is displayed and opened by vHeadBottom.
	 */
	private String helpUrl, navigationUrl;

	/**
	 * 买入模版
	 */
	private String buyTemplate = "";

	/**
	 * 卖出模版
	 */
	private String saleTemplate = "";

	/**
	 * 开户模版
	 */
	private String kaiHuTemplate = "";

	/**
	 * 曲线图当前显示的数据侧
	 */
	private CURVE_DATA_SIDE curveDataSide = CURVE_DATA_SIDE.CURVE_DATA_SIDE_LEFT;

	/**
	 * 曲线数据的时间类型
	 */
	private int curveDataType = 5;

	/**
	 * 权限监听器
	 */
	private CheckPermissionImp checkPermissionCallBack = new CheckPermissionImp() {
		// Reached after the security files are ready. If the vendor account in
		// CFundInfo.KEY_VENDOR_ID is open, it opens the redeem or buy page for the fund id from
		// the detail response; otherwise it opens the open-account page with the fundId from the
		// intent.
		@Override
		public void onCheckSuccess() {

			if (CFundInfo.getInstance().isAccountOpend(
					CFundInfo.KEY_VENDOR_ID)) {
				if (productDetail != null) {
					FundDetail fundDetail = productDetail.getFundDetail();

					// currentOperationType is set by the tap that started the check; if it matches
					// neither button, nothing opens.
					if (currentOperationType == R.id.tv_fund_detail_sell) {
						Analytics.onEvent("Fund-yqz-quchu", "");
						activateRedeemWeb(String.valueOf(fundDetail
								.getFundId()));
					} else if (currentOperationType == R.id.tv_fund_detail_buy) {
						Analytics.onEvent("Fund-yqz-cunru", "");
						activateApplyWeb(String.valueOf(fundDetail.getFundId()));
					}
				}
			} else {
				activateOpenAccountWeb(String.valueOf(fundId));
			}
		}

		@Override
		public void onCheckFailed(int code) {
			// Re-enables the buy button and shows a toast mapped from the failure code.
			tvBuy.setEnabled(true);
			showErrorToast(code);
		}
	};

	/**
	 * 更新文件的处理
	 */
	private FundHandler fundHandler = new FundHandler() {
		@Override
		public void onFileSuccess() {
			// Passes success to the pending check first and only then hides the progress dialog.
			if (callBack != null) {
				callBack.onCheckSuccess();
			}
			dismissProgressDialog();
		}

		@Override
		public void onFileFailed(int code) {
			if (callBack != null) {
				callBack.onCheckFailed(code);
			}
			// A failed download also removes the config files of the manager's current version
			// before the dialog is hidden.
			versionManager.deleteConfigFiles(versionManager.version);
			dismissProgressDialog();
		}

		@Override
		public void onRequestVersion() {
			// Each stage of the download replaces the progress dialog text before running the base
			// handler step.
			updateDialogMessage("正在加载安全插件...");
			super.onRequestVersion();
		}

		@Override
		public void onRequestUpload() {
			updateDialogMessage("正在更新安全插件...");
			super.onRequestUpload();
		}

		@Override
		public void onZipFile() {
			updateDialogMessage("更新成功，正在安装...");
			super.onZipFile();
		}

	};

	/**
	 * When tv6 shows exactly this label, choosing the right tab sets the static flag in
	 * FundDetailHistoryJsonData.
	 */
	private static final String MILLION_COPIES_OF_INCOME = "万份收益";

	private TextView tv5;

	private TextView tv2;

	private FundVersionManager versionManager;

	/**
	 * Created on first use in showProgressDialog and reused after that; showText belongs to the
	 * same window.
	 */
	private AlertDialog progressDialog;

	private TextView showText;

	/**
	 * initListView must run before data arrives, since it assigns the header views that
	 * receiveData and the response handlers write into; titleBar is likewise needed by
	 * receiveData.
	 */
	@Override
	public void initBlock() {
		setContentView(R.layout.aty_fund_detail);
		this.versionManager = FundVersionManager.getInstance();
		initTitle();
		initListView();
		initButton();
		initTheme();
	}

	@Override
	public void initData() {
		receiveData();
	}

	private void initTheme() {
		findViewById(R.id.ll_fund_detail).setBackgroundColor(
				ThemeUtils.getColor(this, ThemeRes.ColorRes2.pageBackground));
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		this.titleBar = (CTitleBar) findViewById(R.id.tb_fund_detail);
		// ARGB ints: -1447447 is opaque light gray 0xFFE9E9E9 and -16777216 is opaque black
		// 0xFF000000.
		this.titleBar.setTitleBarBackground(-1447447);
		this.titleBar.setTitleBarTextColor(-16777216);
		this.titleBar.findViewById(R.id.widget_title_bar_bottom_line)
				.setVisibility(View.GONE);
		this.titleBar.setIcon(0, ThemeUtils
				.getColor(ThemeRes.ShareIds.backIcon));
		this.titleBar.setOnClickListener(new OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int index) {
				// Index 0 is the back icon set above, so only that button closes the screen.
				switch (index) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 接收到外界传过来的数据
	 */
	private void receiveData() {
		// Reads name, ids, code and vendor from the extras, then fills the header from the bundle
		// and starts both requests; their responses can arrive in either order.
		Bundle aBundle = this.getIntent().getExtras();

		String fundName = "";

		if (aBundle != null) {
			fundName = aBundle.getString("fundName");
			fundId = aBundle.getInt("fundId");
			fundTypeId = aBundle.getInt("fundTypeId");
			fundCode = aBundle.getString("fundCode");			
			vendorId = aBundle.getString("vendorId");
		}

		titleBar.setTitle(fundName);
		initTopView(aBundle);
		// 基金详情
		requestFundDetail();
		requestFundHistory();
	}

	/**
	 * 初始化按钮
	 */
	private void initButton() {
		this.tvSale = (TextView) findViewById(R.id.tv_fund_detail_sell);
		this.tvBuy = (TextView) findViewById(R.id.tv_fund_detail_buy);
		this.llBottom = (LinearLayout) findViewById(R.id.ll_fund_detail_bottom);

		tvBuy.setOnClickListener(this);
	}

	private void initTopView(Bundle aBundle) {
		// The array is indexed up to 5, so it must hold at least six entries; an empty third entry
		// leaves ll3 as it was.
		String[] arrayValue = aBundle.getStringArray(FundHomeAty.FUND_ARRAY);
		if (arrayValue != null) {
			tv1.setText(arrayValue[0]);
			tv2.setText(arrayValue[1]);
			if (!TextUtils.isEmpty(arrayValue[2])) {
				tv3.setText(arrayValue[2]);
				ll3.setVisibility(View.VISIBLE);
			}
			tv4.setText(arrayValue[3]);
			tv5.setText(arrayValue[4]);
			tv6.setText(arrayValue[5]);
		}
	}

	/**
	 * 初始化ListView
	 */
	@SuppressLint("InflateParams")
	private void initListView() {
		// The header is inflated without a parent and holds the extra views, the curve, and the
		// time wheel.
		View headView = getLayoutInflater().inflate(
				R.layout.view_fund_detail_list_head, null); // 添加头部，底部等view

		if (headView != null) {
			initExtraView(headView);

			this.llCurve = (LinearLayout) headView
					.findViewById(R.id.ll_fund_detail_curve);
			this.curveView = (FundCurveView) headView
					.findViewById(R.id.curve_fund_detail);
			this.timeWheelView = (TimeWheelView) headView
					.findViewById(R.id.time_wheel_fund_list_head);

			FundDetailListView listview = (FundDetailListView) this
					.findViewById(R.id.lv_fund_detail);
			// 头部view需加在setAdapter之前
			listview.addHeaderView(headView);

			// The data list and adapter are created only when the header inflated; the adapter
			// reads listViewData directly.
			this.listViewData = new ArrayList<ProductDetail.ListItemEntity>();
			this.listViewAdapter = new FundDetailAdapter(this);
			listview.setAdapter(listViewAdapter);
		}
	}

	private LinearLayout llCurve;

	private void initExtraView(View headView) {
		this.tvExtra = (TextView) headView.findViewById(R.id.tv_fund_detail_extra);
		this.tvRiseNumValue=(RiseNumberTextView) headView.findViewById(R.id.tv_my_property_zrsy_value);
		this.tv1 = (TextView) headView.findViewById(R.id.tv_fund_detail);
		this.tv2 = (TextView) headView.findViewById(R.id.tv_fund_detail_2);
		this.tv3 = (TextView) headView.findViewById(R.id.tv_fund_detail_3);
		this.tv4 = (TextView) headView.findViewById(R.id.tv_fund_detail_4);
		this.tv5 = (TextView) headView.findViewById(R.id.tv_fund_detail_5);
		tv5.setOnClickListener(this);
		// tv5 starts selected, matching the default left curve side.
		this.tv5.setSelected(true);
		this.vTimeWheelLine = headView
				.findViewById(R.id.v_fund_detail_head_time_wheel_line);
		this.ll3 = (LinearLayout) headView
				.findViewById(R.id.ll_fund_detail_3);
		this.vHeadBottom = (FundDetailHeadBottomView) headView
				.findViewById(R.id.v_fund_detail_head_bottom);
		this.rlHelp=(RelativeLayout) headView.findViewById(R.id.rl_fund_help);
		rlHelp.setOnClickListener(this);		
		this.tvRisNum2 = (RiseNumberTextView) headView.findViewById(R.id.tv_fund_detail_2_value);
		this.tvRiseNum3 = (RiseNumberTextView) headView.findViewById(R.id.tv_fund_detail_3_value);
		this.tvRiseNum4 = (RiseNumberTextView) headView.findViewById(R.id.tv_fund_detail_4_value);



		this.tv6 = (TextView) headView.findViewById(R.id.tv_fund_detail_6);
		this.tv6.setOnClickListener(this);
		headView.findViewById(R.id.ll_fund_ljsy).setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		// Both button cases record which button was tapped before starting the checks, because the
		// permission callback reads currentOperationType later.
		switch (v.getId()) {
		case R.id.tv_fund_detail_sell:
			this.currentOperationType = R.id.tv_fund_detail_sell;
			doButtonClick();
			break;
		case R.id.tv_fund_detail_buy:
			this.currentOperationType = R.id.tv_fund_detail_buy;
			doButtonClick();
			break;
		case R.id.rl_fund_help:
			Analytics.onEvent("Fund-Detail-cjwt", "");
			Bundle bundle = new Bundle();
			bundle.putString("key_url", helpUrl);
			bundle.putString("key_title", "常见问题");
			bundle.putBoolean("key_is_fund", true);
			startWebPage(bundle);
			break;
		case R.id.ll_fund_ljsy:
			Analytics.onEvent("Fund-Detail-ljsy", "");
			// Only the yqz fund opens the profit-record screen; other funds log the event and do
			// nothing.
			if (YQZ_FUND_CODE.equals(fundCode)) {
				Bundle b1 = new Bundle();
				b1.putInt("fundId", fundId);
				Intent i1 = new Intent(this,FundProfitRecordAty.class);
				i1.putExtras(b1);
				this.startActivity(i1);
			} 
			break;
		case R.id.tv_fund_detail_5:
			// Selects the left tab by swapping the underline, colors and selection state, then
			// reloads history with the same curveDataType so that updateDataFromJson picks the
			// left series.
			Analytics.onEvent("Fund-Detail-7daysyear", "");
			this.findViewById(R.id.v_fund_qrnh_line).setVisibility(View.INVISIBLE);
			this.findViewById(R.id.v_fund_wfsy_line).setVisibility(View.VISIBLE);
			this.tv5.setTextColor(this.getResources().getColor(R.color.my_property_ljsy_value_text));
			this.tv6.setTextColor(this.getResources().getColor(R.color.text_gray));
			this.tv5.setSelected(true);
			this.tv6.setSelected(false);
			this.curveDataSide = CURVE_DATA_SIDE.CURVE_DATA_SIDE_LEFT;
			requestFundHistory();
			break;
		case R.id.tv_fund_detail_6:
			Analytics.onEvent("Fund-Detail-wfsy", "");
			this.findViewById(R.id.v_fund_qrnh_line).setVisibility(View.VISIBLE);
			this.findViewById(R.id.v_fund_wfsy_line).setVisibility(View.INVISIBLE);
			this.tv5.setTextColor(this.getResources().getColor(R.color.text_gray));
			this.tv6.setTextColor(this.getResources().getColor(R.color.my_property_ljsy_value_text));
			this.tv5.setSelected(false);
			this.tv6.setSelected(true);
			// The flag is set only when the label reads the ten-thousand-units income text; this
			// screen never sets it back to false.
			if (this.tv6.getText() != null && MILLION_COPIES_OF_INCOME.equals(tv6.getText().toString())) {
				FundDetailHistoryJsonData.isMillionCopiesOfIncome = true;
			}
			this.curveDataSide = CURVE_DATA_SIDE.CURVE_DATA_SIDE_RIGHT;
			requestFundHistory();
			break;
		case R.id.v_fund_detail_head_bottom:
			// Opens the navigation page; the listener is attached only when navigation is
			// displayed.
			Bundle bundle2 = new Bundle();
			bundle2.putString("key_url", navigationUrl);
			bundle2.putBoolean("key_is_fund", true);
			startWebPage(bundle2);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击按钮之后的检查操作
	 */
	private void doButtonClick() {
		// 下面的这些都是一些预处理的判断
		if (productDetail != null) {
			FundDetail fundDetail = productDetail.getFundDetail();

			// This test is true for any loginType other than 2 (0 included), so only type 2 logins
			// pass on to the level check.
			if (YMUser.instance.loginType == 0
					|| YMUser.instance.loginType != 2) { // 登录方式未知，或者不是手机号登录
				showUsePhoneLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
				return;
			}

			// Example: minLevel 3 and user level 2 shows "3等级以上用户可先享受…" and stops.
			if (YMUser.instance.level < fundDetail.getMinLevel()) {
				Toast.makeText(this,
						fundDetail.getMinLevel() + "等级以上用户可先享受，赶紧做任务哦。",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		checkUserPermission(checkPermissionCallBack,vendorId);
	}

	/**
	 * 检测当前版本资料
	 */
	private void checkUserPermission(CheckPermissionImp listener,String vendorId) {
		// Writes the vendor id into the static key that checkPermissionCallBack later checks; for
		// an anonymous login the method then does nothing more.
		CFundInfo.KEY_VENDOR_ID = vendorId;
		this.callBack = listener;
		if (YMUser.instance.isLoginByNoneAnonymous()) {
			if (!YMUser.instance.isAutonym()) { // 不是实名认证用户时给出提示
				showUsePhoneLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
				return;
			}
			getVersionConfig();
		}
	}

	/**
	 *  获取版本资料
	 */
	private void getVersionConfig() {
		// The dialog is shown before the request so that fundHandler's callbacks have a dialog to
		// update and dismiss.
		showProgressDialog();
		versionManager.getVersionConfig(0,
				false, null, fundHandler);
	}

	/**
	 *  展示进度的弹出框
	 */
	private void showProgressDialog() {
		if (progressDialog != null) {
			progressDialog.show();
		} else {
			// The dialog's content is replaced only after show(), and its background drawable is
			// looked up by resource name through ThemeUtils.
			progressDialog = new AlertDialog.Builder(this).create();	
			progressDialog.setCanceledOnTouchOutside(false);			
			progressDialog.show();
			Window window = progressDialog.getWindow();
			window.setContentView(R.layout.app_fund_progress_view);
			View view = window.getDecorView();
			if (view.getResources() != null){
				view.findViewById(R.id.app_fund_progress).setBackgroundDrawable(
						 view.getResources().getDrawable(
								ThemeUtils.getResourceId("drawable.toast_task_complete_bg")));
			}		
			showText = (TextView) view.findViewById(R.id.showText);
		}
	}

	/**
	 * 提示用户使用手机号登录
	 */
	@SuppressLint("InflateParams")
	private void showUsePhoneLoginTip(String txt) {
		// Two-button tip dialog: cancel only closes it; the other button is tracked by
		// ClickTracker, closes it and opens LoginAty with otherLogin set to false.
		final Dialog dialog = new Dialog(this, R.style.GuiderTipWindow);
		dialog.setContentView(R.layout.fund_home_rec_pop);
		TextView txtview = (TextView) dialog.findViewById(R.id.txt_content);
		txtview.setText(txt);

		TextView cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView goHead = (TextView) dialog.findViewById(R.id.txt_gohead);
		goHead.setOnClickListener(new ClickTracker.CTrack("FundDetailAty-txt_gohead") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				dialog.dismiss();
				Bundle bundle = new Bundle();
				bundle.putBoolean("otherLogin", false);
				Intent intent = new Intent(FundDetailAty.this, LoginAty.class);
				intent.putExtras(bundle);
				FundDetailAty.this.startActivity(intent);
			}
		});
		dialog.show();
	}

	/**
	 *  展示错误信息
	 */
	private void showErrorToast(int code) {
		String errorText = "";
		// Codes 3, 4 and 5 have messages; any other code shows a toast with empty text.
		switch (code) {
		case 3:
			errorText = "获取版本信息失败，请检查网络后重试";
			break;
		case 4:
			errorText = "下载更新文件失败，请检查网络后重试";
			break;
		case 5:
			errorText = "文件解析异常，请检查网络后重试";
			break;
		default:
			break;
		}
		Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Renders listViewData as two row kinds: type 0 is a section title and type 1 is a content
	 * row.
	 */
	private class FundDetailAdapter extends BaseAdapter {

		/**
		 * The entity's type drives view recycling, so it must be 0 or 1 to fit the count of 2.
		 */
		@Override
		public int getItemViewType(int position) { // 决定getView创建的View能否重用
			ProductDetail.ListItemEntity listItem = (ProductDetail.ListItemEntity) getItem(position);
			return listItem.type;
		}

		@Override
		public int getViewTypeCount() { 
			// getItemViewType返回的type从0开始，所以此处为2
			return 2;
		}


		@Override
		public int getCount() {
			// Reads the outer field each time, so replacing listViewData and then calling
			// notifyDataSetChanged is enough to show the new rows.
			return listViewData.size();
		}

		@Override
		public Object getItem(int position) {
			return listViewData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView arrives only for the same view type, so its tag holds the
			// holder that matches viewType.
			int viewType = getItemViewType(position);
			if (convertView == null) {
				convertView = createView(viewType);
			}

			updateView(convertView, viewType,
					(ProductDetail.ListItemEntity) getItem(position));

			return convertView;
		}

		private Context mContext;

		FundDetailAdapter(Context context) {
			this.mContext = context;
		}

		private void updateView(View v, int viewType, ListItemEntity data) {
			switch (viewType) {
			case 0: // 小标题
				updateTitleView(v, data);
				break;
			case 1: // 内容

				updateContentView(v, data);
				break;

			default:
				break;
			}
		}

		/**
		 * 更新内容view
		 */
		private void updateContentView(View v, final ListItemEntity data) {
			// Content rows are recycled, so every branch sets both states: an empty value is made
			// INVISIBLE (its space is kept), and the click listener is set or cleared so a row
			// never keeps a previous item's link.
			ContentViewHolder holder = (ContentViewHolder) v.getTag();
			holder.contentName.setText(data.name);
			
			if (!TextUtils.isEmpty(data.value)) {
				holder.contentValue.setText(data.value);
				holder.contentValue.setVisibility(View.VISIBLE);
			} else {
				holder.contentValue.setVisibility(View.INVISIBLE);
			}

			if (!TextUtils.isEmpty(data.url)) {
				holder.contentMore.setVisibility(View.VISIBLE);
				v.setOnClickListener(new ClickTracker.CTrack(
						"FundDetailAty-fund_fund_detail_content_more") {
					@Override
					public void onClick(View v) {
						super.onClick(v);
						if (data.url != null && !TextUtils.isEmpty(data.url)) {
							Bundle bundle = new Bundle();
							bundle.putString("key_url", data.url);
							bundle.putBoolean("key_is_fund", true);
							startWebPage(bundle);
						}
					}
				});
			} else {
				holder.contentMore.setVisibility(View.INVISIBLE);
				v.setOnClickListener(null);
			}
			
			// Without a split line the row gets a plain white background; otherwise the background
			// saved in the holder is restored, undoing an earlier white background on a recycled
			// row.
			if (!data.hasSplitLine) {
				//去掉分割线
				v.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.fund_fund_detail_white_bg)));
			} else {
				v.setBackgroundDrawable(holder.background);
			}
		}

		/**
		 * 更新标题View
		 */
		private void updateTitleView(View v, ListItemEntity data) {
			TitleViewHolder holder = (TitleViewHolder) v.getTag();
			holder.titleName.setText(data.name);
		}

		/**
		 * 根据当前的显示元素决定显示的展示的View
		 */
		private View createView(int viewType) {
			// An unknown view type returns null.
			View v = null;
			LayoutInflater inflater = LayoutInflater.from(mContext);
			switch (viewType) {
			case 0:
				v = inflater.inflate(
						R.layout.cstock_fund_fund_detail_title_item, null);
				if (v != null)
					v.setTag(new TitleViewHolder(v));
				break;

			case 1:
				v = inflater.inflate(
						R.layout.cstock_fund_fund_detail_content_item, null);
				if (v != null)
					v.setTag(new ContentViewHolder(v));
				break;

			default:
				break;
			}
			return v;
		}

		class TitleViewHolder {
			TextView titleName;

			TitleViewHolder(View v) {
				this.titleName = (TextView) v
						.findViewById(R.id.fund_fund_detail_title_name);
			}
		}

		class ContentViewHolder {
			TextView contentName;
			TextView contentValue;
			ImageView contentMore;
			Drawable background;

			ContentViewHolder(View v) {
				// Keeps the layout's own background so updateContentView can restore it later.
				this.background = v.getBackground();
				this.contentName = (TextView) v
						.findViewById(R.id.fund_fund_detail_content_name);
				this.contentValue = (TextView) v
						.findViewById(R.id.fund_fund_detail_content_value);
				this.contentMore = (ImageView) v
						.findViewById(R.id.fund_fund_detail_content_more);
			}
		}
	}

	/**
	 * 请求基金详细
	 */
	private void requestFundDetail() {
		// The yqz fund with an open vendor account uses the MyFundDetail endpoint; every other
		// case uses the details endpoint.
		String host = FundHomeAty.YQZ_FUND_CODE.equals(fundCode) && CFundInfo.getInstance().isAccountOpend(vendorId) ? "https://finance.fund-service.example/api/mobile/fund/MyFundDetail"
				: "https://finance.fund-service.example/api/mobile/fund/details";
		final String path = YMUser.appendDoubleInfo(host);

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("fundId", String.valueOf(fundId));

		HttpClient2.requester.request(path, params, new RequestCallback2() {

			@Override
			public void onStart(Bundle bdl) {
				super.onStart(bdl);
				// Both requests drive the same title-bar progress bar, so whichever finishes first
				// hides it.
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bdl) {
				super.onFinish(bdl);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle bdl, String txt) {

				// Only success updates the screen; an error response leaves the views as they
				// were.
				FundFundDetailJsonData jsonData = new FundFundDetailJsonData(
						txt);
				updateDataFromJson(jsonData);
			}

			@Override
			public void onErrorExt(Bundle bdl) {	
					
			}
		});
	}

	/**
	 *  请求基金的历史记录数据
	 */
	private void requestFundHistory() {
		final String path = YMUser
				.appendDoubleInfo("https://finance.fund-service.example/api/mobile/fund/History");

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("fundId", String.valueOf(fundId));
		// curveDataType starts at 5 and changes only when the time wheel stops on a different tab.
		params.addParam("type", String.valueOf(curveDataType));

		HttpClient2.requester.request(path, params, new RequestCallback2() {

			@Override
			public void onStart(Bundle bdl) {
				super.onStart(bdl);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bdl) {
				super.onFinish(bdl);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle bdl, String txt) {

				FundDetailHistoryJsonData jsonData = new FundDetailHistoryJsonData(
						txt);
				updateDataFromJson(jsonData);
			}

			@Override
			public void onErrorExt(Bundle bdl) {
			}
		});
	}

	/**
	 * 处理FundFundDetailJsonData数据
	 */
	private void updateDataFromJson(FundFundDetailJsonData data) {
		// status: 0 正常返回 ， 其它。错误返回
		if (data.status == 0) {
			// Status 0 fills the header, center views and tip, and stores the buy and sale
			// templates.
			ProductDetail pDetail = data.getProductDetail();

			this.productDetail = pDetail;

			this.setTopAllTextView(pDetail);
			this.setCenterView(pDetail);						
			if (!TextUtils.isEmpty(data.getProductDetail().getFundDetail().getTip())) {
				this.tvExtra.setText((data.getProductDetail().getFundDetail().getTip()));
				this.tvExtra.setVisibility(View.VISIBLE);
			}
			buyTemplate = productDetail.getFundDetail().getBuytemplate();
			saleTemplate = productDetail.getFundDetail().getSaleTemplate();
		}

		// The bottom bar and the open-account template are set whatever the status.
		llBottom.setVisibility(View.VISIBLE);
		kaiHuTemplate = data.getProductDetail().getFundDetail()
				.getKaihuTemplate();
	}

	/**
	 * 设置顶部 文本
	 */
	private void setTopAllTextView(ProductDetail pDetail) {

		// Header figures are filled only for login type 2 with an open vendor account; otherwise
		// only the yqz fund gets the no-income text.
		if (YMUser.instance.loginType == 2 && CFundInfo.getInstance().isAccountOpend(vendorId)) {
			String[] array = getFundArrayValue(pDetail);
			if (array.length > 0) {				
				if (YQZ_FUND_CODE.equals(fundCode)) {
					// Example: yqz value "0.00" shows "暂无收益", while "12.5" animates to 12.5; the
					// text "null" is skipped.
					if ("0.00".equals(array[0]) || "0.0".equals(array[0])) {
						tvRiseNumValue.setText("暂无收益");
					} else if (!array[0].equals("null")) {
						tvRiseNumValue.runFloat(Float.parseFloat(array[0]));
					}
				} else {
					if (!array[0].equals("null"))
					tvRiseNumValue.runFloat(Float.parseFloat(array[0]));
				}

				if (!array[1].equals("null"))
					tvRisNum2.runFloat(Float.parseFloat(array[1]));

				// The fund type and risk are words; only the yqz fund's total assets in slot 4 are a number.
				if (!TextUtils.isEmpty(array[2]) && !array[2].equals("null"))
					tvRiseNum3.setText(array[2]);

				// For other funds slot 3 is the short risk text, so it is set as plain text; for
				// the yqz fund it is the market value, which is animated.
				if (!YQZ_FUND_CODE.equals(fundCode))
					tvRiseNum4.setText(array[3]);
				else if (!array[3].equals("null"))
					tvRiseNum4.runFloat(Float.parseFloat(array[3]));
			}
		} else {
			if (YQZ_FUND_CODE.equals(fundCode)) {
				tvRiseNumValue.setText("暂无收益");
			}
		}

		// Button texts change only when the server sends non-empty text; the sale button becomes
		// clickable only here.
		String buyButtonText = pDetail.getFundDetail().getBuyButtonText();
		if (!TextUtils.isEmpty(buyButtonText)) {
			tvBuy.setText(buyButtonText);
		}

		String saleButtonText = pDetail.getFundDetail().getSaleButtonText();
		if (!TextUtils.isEmpty(saleButtonText)) {
			tvSale.setText(saleButtonText);
			tvSale.setTextColor(this.getResources().getColor(
					R.color.fund_detail_tv));
			tvSale.setOnClickListener(this);
		}

		// Uses the fund code from the response, not the intent: the yqz fund shows the help row,
		// and other funds fill the detail list.
		if (YQZ_FUND_CODE.equals(pDetail.getFundDetail().getFundCode())) {
			helpUrl = pDetail.getFundDetail().getHelpUrl();
			rlHelp.setVisibility(View.VISIBLE);
		} else {
			listViewData = pDetail.getDetailItemsList();
			listViewAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds the four header values for a detail. Slots are: yqz fund gives yesterday's P/L,
	 * floating P/L, an empty slot and market value; money funds (type 2) give the seven-day
	 * percent, income per ten thousand, type name and short risk; other funds give this year's
	 * yield, total net value, type name and short risk.
	 */
	public static String[] getFundArrayValue(ProductDetail pDetail) {
		FundDetail fundDetail = pDetail.getFundDetail();
		String[] array = new String[4];
		if (YQZ_FUND_CODE.equals(fundDetail.getFundCode())) {
			array[0] = fundDetail.getYesterdaypl() + "";
			array[1] = fundDetail.getFloatProfitLoss() + "";
			array[2] = "";
			array[3] = fundDetail.getMarketValue() + "";
		} else {
			if (fundDetail.getFundTypeId() == 2) {
				array[0] = fundDetail.getPercentSevenDays() + "";
				array[1] = fundDetail.getIncomePerTenThousand() + "";
				array[2] = getFundTypeId(fundDetail.getFundTypeId());
				array[3] = getRiskLevelId(fundDetail.getRiskLevelId(), true);
			} else {
				array[0] = fundDetail.getYieldThisYear() + "";
				array[1] = fundDetail.getTotalNetvalue() + "";
				array[2] = getFundTypeId(fundDetail.getFundTypeId());
				array[3] = getRiskLevelId(fundDetail.getRiskLevelId(), true);
			}
		}
		return array;
	}

	/**
	 * Maps risk levels 1 to 5 to labels, with "" for others; the short form drops "风险", so level 4
	 * gives "中高".
	 */
	public static String getRiskLevelId(int riskLevelId, boolean isShort) {

		String str = "";
		switch (riskLevelId) {
		case 1:
			str = "低风险";
			break;
		case 2:
			str = "中低风险";
			break;
		case 3:
			str = "中风险";
			break;
		case 4:
			str = "中高风险";
			break;
		case 5:
			str = "高风险";
			break;
		}
		if (isShort)
			return str.replace("风险", "");// 去掉“风险”
		else
			return str;
	}

	/**
	 * Ids 0 to 3, 5 and 6 have names; 4 and any other id give "".
	 */
	public static String getFundTypeId(int fundTypeId) {
		String str = "";
		switch (fundTypeId) {
		case 0:
			str = "股票型";
			break;
		case 1:
			str = "债券型";
			break;
		case 2:
			str = "货币型";
			break;
		case 3:
			str = "混合型";
			break;
		case 5:
			str = "指数型";
			break;
		case 6:
			str = "QDII型";
			break;
		}
		return str;
	}

	/**
	 * 设置中间部分：曲线旁的TimeWheel和底部导航
	 */
	private void setCenterView(ProductDetail pDetail) {

		// 设置曲线旁的TimeWheel

		if(pDetail.getFundDetail().getDisplayHistoryTabs()){
			// The listener reloads history only when the stopped tab's type differs from the
			// current curveDataType, so stopping on the same tab does not send a request.
			ArrayList<HistoryTabs> historyTabs = pDetail.getHistoryTabsList();
			if (historyTabs != null) {
				this.timeWheelView.setVisibility(View.VISIBLE);
				this.timeWheelView.setScaleArray(historyTabs);
				this.timeWheelView
						.setOnValueStopListener(new OnValueStopListener() {

							@Override
							public void onValueStop(HistoryTabs history) {
								if (history != null) {
									if (curveDataType != history.getType()) {
										curveDataType = history.getType();
										requestFundHistory();
									}
								}
							}
						});
			}
		}else{
			LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
			lineParams.setMargins(0, 30, 0, 0);
			vTimeWheelLine.setLayoutParams(lineParams);			
		}
		// When navigation is displayed, the URL is stored, the bottom view is shown and made
		// clickable, and it is filled from the detail.
		if (pDetail.getFundDetail().getDisplayNavigation()) {
			navigationUrl=pDetail.getFundDetail().getNavigationUrl();			
			this.vHeadBottom.setVisibility(View.VISIBLE);			
			this.vHeadBottom.setOnClickListener(this);
			this.vHeadBottom.initView(pDetail);
		}
	}

	/**
	 * 处理FundDetailHistoryJsonData数据
	 */
	private void updateDataFromJson(FundDetailHistoryJsonData data) {
		ArrayList<CurveData> curveDatas;
		// The yqz fund and money funds (type 2 from the intent) plot percent on the left and net
		// value on the right; other funds plot net value on the left and total net value on the
		// right. Percent labels show only on the left side.
		if (YQZ_FUND_CODE.equals(fundCode) || fundTypeId == 2) {
			if (CURVE_DATA_SIDE.CURVE_DATA_SIDE_LEFT == curveDataSide) {
				curveDatas = data.getPercentHistoryList();
				this.curveView.setPercentVisible(true);
			} else {
				curveDatas = data.getNetValueHistoryList();
				this.curveView.setPercentVisible(false);
			}

		} else {
			if (CURVE_DATA_SIDE.CURVE_DATA_SIDE_LEFT == curveDataSide) {
				curveDatas = data.getNetValueHistoryList();
				this.curveView.setPercentVisible(true);
			} else {
				curveDatas = data.getTotalNetvalueHistoryList();
				this.curveView.setPercentVisible(false);
			}
		}
		// An empty series hides the whole curve container instead of drawing an empty chart.
		if (curveDatas.size() != 0) {
			this.llCurve.setVisibility(View.VISIBLE);
			this.curveView.setCurveDatas(curveDatas);
			this.curveView.postInvalidate();
		} else {
			this.llCurve.setVisibility(View.GONE);
		}
	}

	/**
	 * 曲线图左右两侧数据的标识
	 */
	private enum CURVE_DATA_SIDE {
		/**
		 * Which tab is active for the curve: LEFT for tv5, RIGHT for tv6.
		 */
		CURVE_DATA_SIDE_LEFT, CURVE_DATA_SIDE_RIGHT;
	}

	/**
	 * 激活开户
	 */
	private void activateOpenAccountWeb(String fundIdString) {
		if (!isInsideFundWebDir(kaiHuTemplate)) {
			return;
		}
		StringBuilder url = new StringBuilder(
				("file://" + FundUtils.FUND_WEB_FILE_PATH));
		url.append(kaiHuTemplate);

		// String.valueOf turns a null id into "null", so this check fails only for an empty
		// string.
		if (!TextUtils.isEmpty(String.valueOf(fundIdString))) {
			if (url.toString().contains("?")) {
				url.append("&fundId=")
						.append(fundIdString);
			} else {
				url.append("?fundId=").append(
						fundIdString);
			}

			FundUtils.formatStringBuider(url);

			Bundle bundle = new Bundle();
			bundle.putString("key_url", url.toString());
			bundle.putBoolean("key_is_fund", true);
			startWebPage(bundle);
		}
	}

	/**
	 * 激活申购
	 */
	private void activateApplyWeb(String code) {
		// Same URL building as the open-account page, using the buy template from the detail
		// response.
		if (!isInsideFundWebDir(buyTemplate)) {
			return;
		}
		StringBuilder url = new StringBuilder(
				("file://" + FundUtils.FUND_WEB_FILE_PATH));
		url.append(buyTemplate);

		if (!TextUtils.isEmpty(String.valueOf(code))) {
			if (url.toString().contains("?")) {
				url.append("&fundId=").append(code);
			} else {
				url.append("?fundId=").append(code);
			}

			FundUtils.formatStringBuider(url);

			Bundle bundle = new Bundle();
			bundle.putString("key_url", url.toString());
			bundle.putBoolean("key_is_fund", true);
			startWebPage(bundle);
		}
	}

	/**
	 * 激活赎回
	 */
	private void activateRedeemWeb(String code) {
		// Same URL building as the open-account page, using the sale template.
		if (!isInsideFundWebDir(saleTemplate)) {
			return;
		}
		StringBuilder url = new StringBuilder(
				("file://" + FundUtils.FUND_WEB_FILE_PATH));
		url.append(saleTemplate);

		if (!TextUtils.isEmpty(String.valueOf(code))) {
			if (url.toString().contains("?")) {
				url.append("&fundId=").append(code);
			} else {
				url.append("?fundId=").append(code);
			}
			FundUtils.formatStringBuider(url);

			Bundle bundle = new Bundle();
			bundle.putString("key_url", url.toString());
			bundle.putBoolean("key_is_fund", true);
			startWebPage(bundle);
		}
	}

	/**
	 * 模版页面须位于基金页面目录内
	 */
	private static boolean isInsideFundWebDir(String template) {
		// An empty template passes, since the URL then points at the directory itself.
		if (TextUtils.isEmpty(template)) {
			return true;
		}
		// The path ends at the first '?' or '#', whichever comes first; example "a/b.html?x#y"
		// keeps "a/b.html".
		int end = template.length();
		int query = template.indexOf('?');
		if (query >= 0) {
			end = query;
		}
		int fragment = template.indexOf('#');
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		// The path is URL-decoded and backslashes become '/' before resolving, so encoded or
		// backslash "../" steps are resolved too.
		String path = Uri.decode(template.substring(0, end)).replace('\\', '/');
		try {
			String base = new File(String.valueOf(FundUtils.FUND_WEB_FILE_PATH)).getCanonicalPath();
			// Canonical paths collapse "..", so "../x.html" resolves outside the base and fails
			// the test.
			String target = new File(base, path).getCanonicalPath();
			// The trailing separator stops a sibling such as base + "2" from matching base by
			// prefix alone.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			// If a path cannot be resolved, the template is rejected.
			return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 *  隐藏进度弹出框
	 */
	private void dismissProgressDialog() {
		// The dialog may never have been created if no check was started.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 更新弹出框消息
	 */
	private void updateDialogMessage(String message) {
		// showText is assigned in the same branch that creates progressDialog, so it is set
		// whenever the dialog exists.
		if (progressDialog != null) {
			showText.setText(message);
		}
	}

}
