/*
 * Shows one fund's detail page and starts its buy, sell or account-opening flow. initData reads
 * the intent extras, fills the header labels, then sends the detail request and the first history
 * request (loadHistory) at the same time. The detail response fills productDetail, the header
 * values, the buttons, the list and the templates. onClick routes every registered view. Buy and
 * sell record pendingActionId and call startTrade, which checks the user and asks versionManager
 * for the plugin config through fundHandler. On success fundHandler calls permissionCallback,
 * which opens a local web page built from a template plus a fundId.
 */
package cn.galvizo.aty.fund;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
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
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.ui.FundCurveView;
import cn.galvizo.ui.FundDetailListView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.FundDetailHeadBottomView;
import cn.galvizo.widget.RiseNumberTextView;
import cn.galvizo.widget.TimeWheelView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * One onClick method serves every view that registers this activity as its listener, and it
 * switches on the view id.
 */
public class FundDetailAty extends BaseAty implements View.OnClickListener
{

	/**
	 * Read from the intent extras and sent as the "fundId" parameter in both the detail request
	 * and the history request.
	 */
	private int fundId;
	/**
	 * A fundTypeId of 2 makes loadHistory use the percent and net-value series instead of the two
	 * net-value series.
	 */
	private int fundTypeId;
	/**
	 * Compared with FundHomeAty.yqzFundCode to choose the endpoint, the header placeholders, the
	 * help entry and the profit-record link.
	 */
	String fundCode;
	private FundCurveView curveView = null;
	private FundVersionManager versionManager;
	ProductDetailAdapter detailAdapter = null;
	/**
	 * Backing list read directly by ProductDetailAdapter. The detail response replaces it, then
	 * notifyDataSetChanged redraws the list.
	 */
	ArrayList<ProductDetail.ListItemEntity> detailItems = null;
	private TextView progressText;
	private LinearLayout extraLayout;

	/**
	 * Header figures. runFloat is used when the value is numeric, and setText when it is a name or
	 * a placeholder.
	 */
	RiseNumberTextView valueView1;
	RiseNumberTextView valueView2;
	RiseNumberTextView valueView3;
	RiseNumberTextView valueView4;
	private TextView headText1;
	private TextView headText2;
	private TextView headText3;
	private TextView headText4;
	TextView buyButton;
	View timeWheelLine;
	TextView sellButton;
	LinearLayout bottomLayout;
	TextView extraText;
	TimeWheelView timeWheelView;
	private LinearLayout curveLayout;
	private TextView sevenDayTab;
	private TextView incomeTab;
	String vendorId;
	
	RelativeLayout helpLayout;
	String helpUrl;
	
	FundDetailHeadBottomView headBottomView;

	/**
	 * Stays null until a detail response arrives with status 0; startTrade and permissionCallback
	 * check it before reading any fund fields.
	 */
	ProductDetail productDetail = null;
	
	/**
	 * Sent as the "type" parameter of the history request; the time wheel replaces it when the
	 * user stops on a different tab.
	 */
	int historyType = 5;

	CTitleBar titleBar;

	/**
	 * Created on the first trade attempt and reused after that; fundHandler dismisses it.
	 */
	private AlertDialog progressDialog;

	/**
	 * Chooses which of the two series loadHistory draws. It starts on the left side, matching the
	 * seven-day tab that initView selects.
	 */
	private CurveSide curveSide = CurveSide.CURVE_DATA_SIDE_LEFT;

	

	/**
	 * Only calls super; the page loads its data in initData, not on resume.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		

	}

	
	/**
	 * Builds the title bar, inflates the list header with the figures, tabs, curve and time wheel,
	 * and attaches the header and the adapter to the list.
	 */
	@Override
	public void initView()
	{
		setContentView(R.layout.aty_fund_detail);

		versionManager = FundVersionManager.getInstance(this);

		titleBar = (CTitleBar) findViewById(R.id.tb_fund_detail);
		// Opaque light-gray bar with opaque black text.
		titleBar.setTitleBarBackground(0xffe9e9e9);
		titleBar.setTitleBarTextColor(0xff000000);
		titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);
		titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ThemeDrawableKeys.backIcon));
		// Button id 0 is the back icon set at index 0 just above, so it closes the page.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int buttonId)
			{
				switch (buttonId)
				{
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});

		// Head record:
		View viewHead = getLayoutInflater().inflate(R.layout.view_fund_detail_list_head, null);
		if (viewHead != null)
		{
			extraText = (TextView)viewHead.findViewById(R.id.tv_fund_detail_extra);
			valueView1 = (RiseNumberTextView) viewHead.findViewById(R.id.tv_my_property_zrsy_value);
			headText1 = (TextView) viewHead.findViewById(R.id.tv_fund_detail);
			
			headText2 = (TextView) viewHead.findViewById(R.id.tv_fund_detail_2);
			headText3 = (TextView) viewHead.findViewById(R.id.tv_fund_detail_3);
			headText4 = (TextView) viewHead.findViewById(R.id.tv_fund_detail_4);
			sevenDayTab = (TextView) viewHead.findViewById(R.id.tv_fund_detail_5);
			sevenDayTab.setOnClickListener(this);
			// Seven-day tab starts selected, matching curveSide's initial left value.
			sevenDayTab.setSelected(true);
			
			timeWheelLine = viewHead.findViewById(R.id.v_fund_detail_head_time_wheel_line);
			extraLayout = (LinearLayout) viewHead.findViewById(R.id.ll_fund_detail_3);
			headBottomView = (FundDetailHeadBottomView) viewHead.findViewById(R.id.v_fund_detail_head_bottom);
			helpLayout =  (RelativeLayout) viewHead.findViewById(R.id.rl_fund_help);
			helpLayout.setOnClickListener(this);
			
			valueView2 = (RiseNumberTextView) viewHead.findViewById(R.id.tv_fund_detail_2_value);
			valueView3 = (RiseNumberTextView) viewHead.findViewById(R.id.tv_fund_detail_3_value);
			valueView4 = (RiseNumberTextView) viewHead.findViewById(R.id.tv_fund_detail_4_value);
			incomeTab = (TextView) viewHead.findViewById(R.id.tv_fund_detail_6);
			incomeTab.setOnClickListener(this);
			
			viewHead.findViewById(R.id.ll_fund_ljsy).setOnClickListener(this);
			

			// Curve view:
			curveLayout = (LinearLayout) viewHead.findViewById(R.id.ll_fund_detail_curve);
			curveView = (FundCurveView) viewHead.findViewById(R.id.curve_fund_detail);
			
			timeWheelView = (TimeWheelView)viewHead.findViewById(R.id.time_wheel_fund_list_head);

			FundDetailListView lv = (FundDetailListView) findViewById(R.id.lv_fund_detail);
			lv.addHeaderView(viewHead);
			// Starts empty so getCount returns 0 until the detail response provides the items.
			detailItems = new ArrayList<ProductDetail.ListItemEntity>();
			detailAdapter = new ProductDetailAdapter(this);
			lv.setAdapter(detailAdapter);
		}

		sellButton = (TextView) this.findViewById(R.id.tv_fund_detail_sell);
		buyButton = (TextView) this.findViewById(R.id.tv_fund_detail_buy);
		bottomLayout = (LinearLayout) this.findViewById(R.id.ll_fund_detail_bottom);
		// Only the buy button gets a listener here; the sell button gets one only when the
		// response supplies sale text.
		buyButton.setOnClickListener(this);

		View lllayout = findViewById(R.id.ll_fund_detail);
		lllayout.setBackgroundColor(ThemeUtil.getColor(this, ResIds.MainColors.pageBackground));
	}
	


	/**
	 * Must run after initView, because it writes into the header views and the titleBar that
	 * initView looks up.
	 */
	@Override
	public void initData()
	{
		Bundle data = getIntent().getExtras();
		String productName = "";
		if (data != null)
		{
			productName = data.getString("fundName");
			fundId = data.getInt("fundId");
			fundTypeId = data.getInt("fundTypeId");
			fundCode = data.getString("fundCode");
			vendorId = data.getString("vendorId");
		}
		titleBar.setTitle(productName);
		
		// fundArray holds six labels in order: three value captions, a fourth caption, and the two
		// curve tab names. Index 2 is optional, and its row is shown only when it is non-empty.
		String[] fundArray = data.getStringArray(FundHomeAty.fundArrayKey);
		
		if(fundArray != null){
			headText1.setText(fundArray[0]);
			headText2.setText(fundArray[1]);
			if(!TextUtils.isEmpty(fundArray[2])){
				headText3.setText(fundArray[2]);
				extraLayout.setVisibility(View.VISIBLE);
			}
			headText4.setText(fundArray[3]);
			sevenDayTab.setText(fundArray[4]);
			incomeTab.setText(fundArray[5]);
		}
		
		 // For the special fund code with an opened vendor account, the user-specific detail
		 // endpoint replaces the default one.
		 String url = "https://finance.example/api/mobile/fund/details";
		if(FundHomeAty.yqzFundCode.equals(fundCode) && CFundInfo.getInstance().isAccountOpend(vendorId)){
			url = "https://finance.example/api/mobile/fund/MyFundDetail";
        }
        url = YMUser.appendDoubleInfo(url);
        
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.put("fundId",String.valueOf(fundId));
		HttpRequester.instance.request(url, params, new RequestCallback(){

			@Override
			public void onResponse(String result)
			{
				FundFundDetailJsonData jData = new FundFundDetailJsonData(result);
				// Status 0 means success. On any other status, only the bottom bar is shown and
				// the account-opening template is read.
				if (jData.status == 0) {
					ProductDetail detailData = jData.getProductDetail();
					productDetail = detailData;

					// Update head view values:

					if (YMUser.instance.loginType == 2 && CFundInfo.getInstance().isAccountOpend(vendorId)) {
						String[] fundData = new String[4];
						FundDetail fundDetail = detailData.getFundDetail();
						// There are three layouts. The special fund shows yesterday's profit,
						// floating profit, a blank and market value. Type 2 shows the seven-day
						// percent, income per ten thousand, a type name and a risk name. Any other
						// type shows this year's yield and total net value instead of the first
						// two.
						if(FundHomeAty.yqzFundCode.equals(fundDetail.getFundCode())){
							fundData[0] = "" + fundDetail.getYesterdaypl();
							fundData[1] = "" + fundDetail.getFloatProfitLoss();
							fundData[2] = "" ;
							fundData[3] = "" + fundDetail.getMarketValue();
						}else if(fundDetail.getFundTypeId() == 2){
							fundData[0] = "" + fundDetail.getPercentSevenDays();
							fundData[1] = "" + fundDetail.getIncomePerTenThousand();
							fundData[2] = getFundTypeName(fundDetail.getFundTypeId());
							fundData[3] = getRiskLevelName(fundDetail.getRiskLevelId());
						}else{
							fundData[0] = "" + fundDetail.getYieldThisYear();
							fundData[1] = "" + fundDetail.getTotalNetvalue();
							fundData[2] = getFundTypeName(fundDetail.getFundTypeId());
							fundData[3] = getRiskLevelName(fundDetail.getRiskLevelId());
						}
						if (fundData.length > 0) {
							if(FundHomeAty.yqzFundCode.equals(fundCode)){
								// A zero yesterday profit, written "0.00" or "0.0", shows the
								// placeholder text instead of animating to zero.
								if ("0.00".equals(fundData[0]) || "0.0".equals(fundData[0])) {
									valueView1.setText("暂无收益");
								}else{
									if(!fundData[0].equals("null")){
										valueView1.runFloat(Float.parseFloat(fundData[0]));
									}
								}
							}else{
								if(!fundData[0].equals("null")){
									valueView1.runFloat(Float.parseFloat(fundData[0]));
								}
							}
							if(!fundData[1].equals("null")){
								valueView2.runFloat(Float.parseFloat(fundData[1]));
							}
							if(!TextUtils.isEmpty(fundData[2]) && !fundData[2].equals("null")){
								valueView3.setText(fundData[2]);
							}
							if(!fundData[3].equals("null")){
								// Only the special fund puts a number in slot 3 (market value).
								// Other funds put a risk-level name there, which is set as plain
								// text.
								if(FundHomeAty.yqzFundCode.equals(fundDetail.getFundCode())){
									valueView4.runFloat(Float.parseFloat(fundData[3]));
								}else{
									valueView4.setText(fundData[3]);
								}
							}
						}
					}else if(FundHomeAty.yqzFundCode.equals(fundCode)){
						valueView1.setText("暂无收益");
					}

					// Buy/sell:
					String buyButtonText = detailData.getFundDetail().getBuyButtonText();
					if (!TextUtils.isEmpty(buyButtonText)) {
						buyButton.setText(buyButtonText);
					}
					String saleButtonText = detailData.getFundDetail().getSaleButtonText();
					// Without sale text the sell button keeps its default look and gets no
					// listener, so tapping it does nothing.
					if (!TextUtils.isEmpty(saleButtonText)) {
						sellButton.setText(saleButtonText);
						sellButton.setTextColor(getResources().getColor(R.color.fund_detail_tv));
						sellButton.setOnClickListener(FundDetailAty.this);

					}
					
					// The special fund shows a help entry and leaves the detail list empty; every
					// other fund fills the list.
					if(FundHomeAty.yqzFundCode.equals(detailData.getFundDetail().getFundCode())){
						helpUrl = detailData.getFundDetail().getHelpUrl();
						helpLayout.setVisibility(View.VISIBLE);
					}else{
						// List display:
						detailItems = detailData.getDetailItemsList();
						detailAdapter.notifyDataSetChanged();
					}
					
					// Time wheel view:
					if(detailData.getFundDetail().getDisplayHistoryTabs()){
						ArrayList<ProductDetail.HistoryTabs> historyTabsData = detailData.getHistoryTabsList();
						if(historyTabsData != null){
							timeWheelView.setVisibility(View.VISIBLE);
							timeWheelView.setScaleArray(historyTabsData);
							timeWheelView.setOnValueStopListener(new TimeWheelView.OnValueStopListener()
							{
								@Override
								public void onValueStop(ProductDetail.HistoryTabs data)
								{
									if(data != null && historyType != data.getType()){
										historyType = data.getType();
										loadHistory();
									}
								}
							});
							
						}
					}else{
						// Without history tabs, the separator becomes a one-pixel line with a
						// 30-pixel top margin.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
						params.setMargins(0, 30, 0, 0);
						timeWheelLine.setLayoutParams(params);
					}
					
					// navigationUrl is kept for the click on headBottomView in onClick.
					if(detailData.getFundDetail().getDisplayNavigation()){
						navigationUrl = detailData.getFundDetail().getNavigationUrl();
						headBottomView.setVisibility(View.VISIBLE);
						headBottomView.setOnClickListener(FundDetailAty.this);
						headBottomView.initView(detailData);
					}
					
					if(!TextUtils.isEmpty(jData.getProductDetail().getFundDetail().getTip())){
						
						extraText.setText(jData.getProductDetail().getFundDetail().getTip());
						extraText.setVisibility(View.VISIBLE);
					}
					
					// buyTemplate and saleTemplate are appended to the local web path by
					// permissionCallback when it builds the trade page address.
					buyTemplate = productDetail.getFundDetail().getBuytemplate();
					saleTemplate = productDetail.getFundDetail().getSaleTemplate();
				}
				bottomLayout.setVisibility(View.VISIBLE);
				openAccountTemplate = jData.getProductDetail().getFundDetail().getKaihuTemplate();
			}
		
			@Override
            public void onKeyUpdate() {
            }
			@Override
			public void onStart(Bundle data)
			{
				super.onStart(data);
				titleBar.getProgressBar().startLoading();
			}
			
			@Override
			public void onFinish(Bundle data)
			{
				super.onFinish(data);
				titleBar.getProgressBar().stopLoading();
			}
			
		});
		
		// Sent right after the detail request without waiting for its reply. Each request starts
		// and stops the title-bar progress bar on its own.
		loadHistory();
	}


	/**
	 * Runs only from the buy and sell clicks, after pendingActionId is set. The login-type and
	 * level checks apply only once productDetail has loaded.
	 */
	private void startTrade()
	{
		if (productDetail != null){
			FundDetail fundDetail= productDetail.getFundDetail();
			// 其他用户不能操作
			if (YMUser.instance.loginType == 0 ||
					YMUser.instance.loginType != 2) {
				showMessageDialog("为了您的账户安全，请用手机号登录，开始赚钱之旅");
				return;
			}
			
			// For example, with a minimum level of 3 and a user level of 2, a toast names level 3
			// and the method returns.
			if(YMUser.instance.level < fundDetail.getMinLevel()){
				Toast.makeText(this, fundDetail.getMinLevel() + "等级以上用户可先享受，赶紧做任务哦。", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// permissionChecker is what fundHandler calls back. The static KEY_VENDOR_ID is copied
		// here because onCheckSuccess reads the account state from it.
		CheckPermissionImp f2 = permissionCallback;
		CFundInfo.KEY_VENDOR_ID = FundDetailAty.this.vendorId;
		this.permissionChecker = f2;
		
		//check login 
		if(YMUser.instance.isLoginByNoneAnonymous()){
			if (YMUser.instance.isAutonym()){
				if (progressDialog != null){
					progressDialog.show();
				}
				else{
					progressDialog = new AlertDialog.Builder(this).create();
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					Window window = progressDialog.getWindow();
					// The custom layout is set on the window after show(), once the dialog's
					// window exists.
					window.setContentView(R.layout.app_fund_progress_view);
					View mView = window.getDecorView();
	        		if (mView.getResources() != null) {
						View mMProgressView = mView.findViewById(R.id.app_fund_progress);
						mMProgressView.setBackgroundDrawable(mView.getResources().getDrawable(
								ThemeUtil.getResId("drawable.toast_task_complete_bg")));
					}
	        		// Kept so fundHandler can update the stage text while the plugin loads.
	        		progressText = (TextView)mView.findViewById(R.id.showText);
				}
				// The result comes back asynchronously through fundHandler's callbacks.
				versionManager.getVersionConfig(0, false, null, fundHandler);
			}else{
				showMessageDialog("为了您的账户安全，请用手机号登录，开始赚钱之旅");
			}
			
		}
	}
	
	/**
	 * The cancel button only closes the dialog. The go-ahead button closes it and opens LoginAty
	 * with otherLogin set to false.
	 */
	private void showMessageDialog(final String msg){
		final Dialog recDialog = new Dialog(FundDetailAty.this, R.style.GuiderTipWindow);    
        recDialog.setContentView(R.layout.fund_home_rec_pop);
        TextView txt_content = (TextView) recDialog.findViewById(R.id.txt_content);
        txt_content.setText(msg);
        TextView txt_cancel = (TextView) recDialog.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				recDialog.dismiss();
			}
		});
        
        TextView txt_gohead = (TextView) recDialog.findViewById(R.id.txt_gohead);
        txt_gohead.setOnClickListener(new ClickTracker.TrackedClickListener("FundDetailAty-txt_gohead") {
			
			@Override
			public void onClick(View v) {
				super.onClick(v);
				recDialog.dismiss();
                Bundle b = new Bundle();
                b.putBoolean("otherLogin", false);
                Intent l = new Intent(FundDetailAty.this,LoginAty.class);
                l.putExtras(b);
				startActivity(l);
			}
		});
        recDialog.show();
	}
	
	
	/**
	 * Requests the history for fundId and the current historyType, then draws the series that
	 * curveSide selects; an empty series hides the curve.
	 */
	final void loadHistory(){
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.put("fundId",String.valueOf(fundId));
		params.put("type",String.valueOf(historyType));
		
		String url = "https://finance.example/api/mobile/fund/History";
        url = YMUser.appendDoubleInfo(url);
		HttpRequester.instance.request(url, params, new RequestCallback(){

			@Override
			public void onKeyUpdate() {
			}

			@Override
			public void onResponse(String result)
			{
				FundDetailHistoryJsonData jData = new FundDetailHistoryJsonData(result);
              
				// Pick the curve series for the selected tab:
				ArrayList<CurveData> titleList ;
				// Series table: for the special fund or type 2, left is percent history and right
				// is net value. For any other fund, left is net value and right is total net
				// value. setLeftSide tells the curve which side it shows.
				if(FundHomeAty.yqzFundCode.equals(fundCode) || fundTypeId == 2){
					if(CurveSide.CURVE_DATA_SIDE_LEFT == curveSide){
						titleList = jData.getPercentHistoryList();
						curveView.setLeftSide(true);
					}else{
						titleList = jData.getNetValueHistoryList();
						curveView.setLeftSide(false);
					}
				}else{
					if(CurveSide.CURVE_DATA_SIDE_LEFT == curveSide){
						titleList = jData.getNetValueHistoryList();
						curveView.setLeftSide(true);
					}else{
						titleList = jData.getTotalNetvalueHistoryList();
						curveView.setLeftSide(false);
					}
				}
				
				// An empty series hides the whole curve block instead of drawing a blank chart.
				if(titleList.size() != 0){
					curveLayout.setVisibility(View.VISIBLE);
					
					curveView.setData(titleList);
					curveView.postInvalidate();
				}else{
					curveLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onStart(Bundle data)
			{
				super.onStart(data);
				titleBar.getProgressBar().startLoading();
			}
			
			@Override
			public void onFinish(Bundle data)
			{
				super.onFinish(data);
				titleBar.getProgressBar().stopLoading();
			}
		});
	}
	
	/**
	 * Reports plugin-loading progress in the dialog. On success it runs permissionChecker and then
	 * dismisses the dialog. On failure it logs the code, passes it on, deletes the config files
	 * for versionManager.version, and dismisses the dialog.
	 */
	private FundHandler fundHandler = new FundHandler() {

		@Override
		public void onRequestVersion() {
			// progressText exists only once the dialog has been built, so the dialog check guards
			// the text update.
			if (progressDialog != null) {
				progressText.setText("正在加载安全插件...");
			}
			super.onRequestVersion();
		}

		@Override
		public void onRequestUpload() {
			if (progressDialog != null) {
				progressText.setText("正在更新安全插件...");
			}
			super.onRequestUpload();
		}
		
		@Override
		public void onZipFile() {
			if (progressDialog != null) {
				progressText.setText("更新成功，正在安装...");
			}
			super.onZipFile();
		}

		@Override
		public void onFileSuccess() {
			if (permissionChecker != null) {
				permissionChecker.onCheckSuccess();
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onFileFailed(int errorCode) {
			if (permissionChecker != null) {
				Log.i("FragFundBase", "errorCode = " + errorCode);
				permissionChecker.onCheckFailed(errorCode);
			}
			versionManager.deleteConfigFiles(versionManager.version);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	};

	// 基金账户开户校验
	private CheckPermissionImp permissionChecker;
	/**
	 * Holds the id of the button clicked (sell or buy); onCheckSuccess uses it to choose the sale
	 * or buy template.
	 */
	private int pendingActionId = 0;
	String buyTemplate = "";
	String saleTemplate = "";
	String openAccountTemplate = "";
	/**
	 * Called by fundHandler after the plugin check. It opens the trade page when the vendor
	 * account is open, and the account-opening page otherwise.
	 */
	private CheckPermissionImp permissionCallback = new CheckPermissionImp(){

		@Override
		public void onCheckSuccess()
		{
			// With an open account and no loaded productDetail, nothing opens.
			if (CFundInfo.getInstance().isAccountOpend(CFundInfo.KEY_VENDOR_ID)){
				if (FundDetailAty.this.productDetail != null){
					FundDetail mFundDetail = FundDetailAty.this.productDetail.getFundDetail();
					 if (FundDetailAty.this.pendingActionId == R.id.tv_fund_detail_sell){
						
						EventTracker.onEvent("Fund-yqz-quchu");
						
	        			 // 切换到赎回页
	        			 String fundCode = String.valueOf(mFundDetail.getFundId());
	        			 StringBuilder buy = new StringBuilder("file://" + FundUtils.FUND_WEB_FILE_PATH);
	        			 buy.append(saleTemplate);
	        			 if (!TextUtils.isEmpty(String.valueOf(fundCode)))
	        			 {
		        			 if (buy.toString().contains("?")){
		        			     buy.append("&fundId=").append(fundCode);
		        			 }
		        			 else{
		        			     buy.append("?fundId=").append(fundCode);
		        			 }
		        			 FundUtils.formatStringBuider(buy);
	             	         Bundle b = new Bundle();
	             	         b.putString("key_url", buy.toString());
	             	         b.putBoolean("key_is_fund", true);
	             	         FundDetailAty.this.openWebPage(b);
	        			 }
	        		 }
	        		 else if (FundDetailAty.this.pendingActionId == R.id.tv_fund_detail_buy){
						
						EventTracker.onEvent("Fund-yqz-cunru");
						
	        			 // 切换到买入页
	        			 String fundCode = String.valueOf(mFundDetail.getFundId());
	        			 StringBuilder buy = new StringBuilder("file://" + FundUtils.FUND_WEB_FILE_PATH);
	        			 buy.append(buyTemplate);
	        			 if (!TextUtils.isEmpty(String.valueOf(fundCode)))
	        			 {
		        			 if (buy.toString().contains("?")){
		        			     buy.append("&fundId=").append(fundCode);
		        			 }
		        			 else{
		        			     buy.append("?fundId=").append(fundCode);
		        			 }
		        			 FundUtils.formatStringBuider(buy);
	             	         Bundle b = new Bundle();
	             	         b.putString("key_url", buy.toString());
	             	         b.putBoolean("key_is_fund", true);
	             	         FundDetailAty.this.openWebPage(b);
	        			 }
	        		 }
				}
			}
			else{
				//基金开户
				String fundCode = String.valueOf(FundDetailAty.this.fundId);
    			 StringBuilder buy = new StringBuilder("file://" + FundUtils.FUND_WEB_FILE_PATH);
    			 buy.append(openAccountTemplate);
    			 if (!TextUtils.isEmpty(String.valueOf(fundCode)))
    			 {
        			 if (buy.toString().contains("?")){
        			     buy.append("&fundId=").append(fundCode);
        			 }
        			 else{
        			     buy.append("?fundId=").append(fundCode);
        			 }
        			 FundUtils.formatStringBuider(buy);
             	     Bundle b = new Bundle();
             	     b.putString("key_url", buy.toString());
             	     b.putBoolean("key_is_fund", true);
             	     FundDetailAty.this.openWebPage(b);
    			 }
			}
			
		}

		@Override
		public void onCheckFailed(int errorCode)
		{
			// Re-enables the buy button and shows a toast. Codes 3, 4 and 5 have messages; any
			// other code gives an empty message.
			FundDetailAty.this.buyButton.setEnabled(true);
			String errorMsg = "";
			switch (errorCode){
			case 3:
				errorMsg = "获取版本信息失败，请检查网络后重试";
				break;
			case 4:
				errorMsg = "下载更新文件失败，请检查网络后重试";
				break;
			case 5:
				errorMsg = "文件解析异常，请检查网络后重试";
				break;
			}
			Toast.makeText(FundDetailAty.this, errorMsg, Toast.LENGTH_SHORT).show();
		}
		
	};
	/**
	 * Maps ids 1 to 5 to risk names, then strips the common "风险" suffix. For example, 4 gives
	 * "中高"; any other id gives "".
	 */
	private static String getRiskLevelName(int riskLevelId){
		String riskLevel = "";
		switch (riskLevelId) {
		case 5:
			riskLevel = "高风险";
			break;
		case 4:
			riskLevel = "中高风险";
			break;
		case 3:
			riskLevel = "中风险";
			break;
		case 2:
			riskLevel = "中低风险";
			break;
		case 1:
			riskLevel = "低风险";
			break;
		}
		riskLevel = riskLevel.replace("风险", "");
		
		return riskLevel;
	}
	
	/**
	 * Ids 0 to 3, 5 and 6 have names; 4 and any other value give "".
	 */
	private static String getFundTypeName(int fundTypeId) {
		String fundTypeName = "";
		switch (fundTypeId) {
		case 0:
			fundTypeName = "股票型";
			break;

		case 1:
			fundTypeName = "债券型";
			break;

		case 2:
			fundTypeName = "货币型";
			break;

		case 3:
			fundTypeName = "混合型";
			break;

		case 5:
			fundTypeName = "指数型";
			break;

		case 6:
			fundTypeName = "QDII型";
			break;
		}

		return fundTypeName;
	}
	
	private enum CurveSide{
		CURVE_DATA_SIDE_LEFT,/**左边数据*/
		CURVE_DATA_SIDE_RIGHT,/**右边数据*/
	}
	
	String navigationUrl;

	/**
	 * Buy and sell record pendingActionId before calling startTrade. Each curve tab swaps the
	 * underline, the colors and the selection, sets curveSide and reloads history.
	 */
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
			case R.id.tv_fund_detail_sell:
				pendingActionId = R.id.tv_fund_detail_sell;
				this.startTrade();
				break;
			case R.id.tv_fund_detail_buy:
				pendingActionId = R.id.tv_fund_detail_buy;
				this.startTrade();
				break;
			case R.id.rl_fund_help:{
				EventTracker.onEvent("Fund-Detail-cjwt");
				Bundle b = new Bundle();
                b.putString("key_url", helpUrl);
                b.putString("key_title", "常见问题");
                b.putBoolean("key_is_fund", true);
                this.openWebPage(b);
				break;
			}
			case R.id.ll_fund_ljsy:{
				EventTracker.onEvent("Fund-Detail-ljsy");
				// Profit records open only for the special fund code; for other funds the click is
				// only tracked.
				if(FundHomeAty.yqzFundCode.equals(fundCode)){
					Bundle bundle = new Bundle();
					bundle.putInt("fundId", fundId);
					Intent intent = new Intent(this, FundProfitRecordAty.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			}
			case R.id.tv_fund_detail_5:{
				EventTracker.onEvent("Fund-Detail-7daysyear");
				findViewById(R.id.v_fund_qrnh_line).setVisibility(View.INVISIBLE);
				findViewById(R.id.v_fund_wfsy_line).setVisibility(View.VISIBLE);
				sevenDayTab.setTextColor(this.getResources().getColor(R.color.my_property_ljsy_value_text));
				incomeTab.setTextColor(this.getResources().getColor(R.color.text_gray));
				sevenDayTab.setSelected(true);
				incomeTab.setSelected(false);
				curveSide = CurveSide.CURVE_DATA_SIDE_LEFT;
				loadHistory();
				break;
			}
			case R.id.tv_fund_detail_6:{
				EventTracker.onEvent("Fund-Detail-wfsy");
				findViewById(R.id.v_fund_qrnh_line).setVisibility(View.VISIBLE);
				findViewById(R.id.v_fund_wfsy_line).setVisibility(View.INVISIBLE);
				sevenDayTab.setTextColor(this.getResources().getColor(R.color.text_gray));
				incomeTab.setTextColor(this.getResources().getColor(R.color.my_property_ljsy_value_text));
				sevenDayTab.setSelected(false);
				incomeTab.setSelected(true);
				// Sets a static flag on FundDetailHistoryJsonData when the tab text matches this
				// label; this activity only ever sets it to true.
				if(incomeTab.getText() != null && "万份收益".equals(incomeTab.getText().toString())){
					FundDetailHistoryJsonData.isMillionCopiesOfIncome = true;
				}
				curveSide = CurveSide.CURVE_DATA_SIDE_RIGHT;
				loadHistory();
				break;
			}
			// Opens navigationUrl, which the detail response stores only when navigation is
			// enabled.
			case R.id.v_fund_detail_head_bottom:{
				Bundle b = new Bundle();
                b.putString("key_url", navigationUrl);
                b.putBoolean("key_is_fund", true);
                this.openWebPage(b);
			}
		}
		
	}
	
	


	

	// Adapter for product detail:
	final class ProductDetailAdapter extends BaseAdapter{
		/**
		 * Reads the outer detailItems on every call, so replacing that list and calling
		 * notifyDataSetChanged is enough to refresh.
		 */
		private Context context;

		ProductDetailAdapter(Context c){
			context = c;
		}

		/**
		 * item.type picks the layout: 0 for a title row, 1 for a content row. It must stay below
		 * getViewTypeCount's 2.
		 */
		@Override
		public int getItemViewType(int position){
			ProductDetail.ListItemEntity eItem = (ProductDetail.ListItemEntity) getItem(position);
			return eItem.type;
		}

		@Override
		public int getViewTypeCount(){
			return 2;
		}

		@Override
		public int getCount(){
			return detailItems.size();
		}

		@Override
		public Object getItem(int position){
			return detailItems.get(position);
		}

		@Override
		public long getItemId(int position){
			return position;
		}

		/**
		 * Reuses convertView when given one, relying on the list to pass back a view of the same
		 * type, so the tag casts to the matching holder.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View view = null;

			// Item type:
			int itemType = getItemViewType(position);

			// Create view holder if necessary:
			if(convertView == null){
				LayoutInflater inflater = LayoutInflater.from(context);
				switch(itemType){
				case 0:
					view = inflater.inflate(R.layout.cstock_fund_fund_detail_title_item, null);
					if(view != null){
						view.setTag(new TitleViewHolder(view));
					}
					break;
				case 1:
					view = inflater.inflate(R.layout.cstock_fund_fund_detail_content_item, null);
					if(view != null){
						view.setTag(new ContentViewHolder(view));
					}
					break;
				}
			}
			else{
				view = convertView;
			}

			// Get data of the item:
			Object oData = getItem(position);
			final ProductDetail.ListItemEntity item = (ProductDetail.ListItemEntity)oData;
			
			// Set info to the views:
			switch(itemType){
			case 0:
				TitleViewHolder holderTitle = (TitleViewHolder) view.getTag();
				holderTitle.titleView.setText(item.name);
				break;
			case 1:
				ContentViewHolder holderContent = (ContentViewHolder) view.getTag();
				holderContent.nameView.setText(item.name);
				// INVISIBLE rather than GONE, so rows without a value keep the same layout.
				if(!TextUtils.isEmpty(item.value)){
					holderContent.valueView.setText(item.value);
					holderContent.valueView.setVisibility(View.VISIBLE);
				}
				else{
					holderContent.valueView.setVisibility(View.INVISIBLE);
				}
				
				// The listener is set or cleared on every bind, because a recycled view would
				// otherwise keep the previous row's link.
				if(!TextUtils.isEmpty(item.url)){
					holderContent.moreIcon.setVisibility(View.VISIBLE);
					view.setOnClickListener(new ClickTracker.TrackedClickListener("FundDetailAty-fund_fund_detail_content_more"){
						@Override
						public void onClick(View v)
						{
							super.onClick(v);
							
							if(item.url != null && !TextUtils.isEmpty(item.url)){
								Bundle b = new Bundle();
				                b.putString("key_url", item.url);
				                b.putBoolean("key_is_fund", true);
				                openWebPage(b);
							}
						}
					});
				}else{
					holderContent.moreIcon.setVisibility(View.INVISIBLE);
					view.setOnClickListener(null);
				}
				// Split line:
				if(!item.hasSplitLine){
					view.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.fund_fund_detail_white_bg)));
				} else {
					view.setBackgroundDrawable(holderContent.background);
				}
				

				break;
			}

			return view;
		}

		class TitleViewHolder{
			TextView titleView;

			TitleViewHolder(View view){
				titleView = (TextView) view.findViewById(R.id.fund_fund_detail_title_name);
			}
		}

		class ContentViewHolder{
			TextView nameView;
			TextView valueView;
			ImageView moreIcon;
			Drawable background;

			ContentViewHolder(View view){
				// Captured when the holder is created, before any bind replaces it, so recycled
				// rows can restore it.
				background = view.getBackground();
				nameView = (TextView) view.findViewById(R.id.fund_fund_detail_content_name);
				valueView = (TextView) view.findViewById(R.id.fund_fund_detail_content_value);
				moreIcon = (ImageView) view.findViewById(R.id.fund_fund_detail_content_more);
			}
		}
	}
	
	
	
}
