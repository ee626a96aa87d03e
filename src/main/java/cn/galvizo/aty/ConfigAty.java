/*
 * Settings screen for server addresses, channel, test switches and device details. initBlock
 * copies the current values from AppContext, YMUser, YMProduct, DeviceUtil, TradeNavigator and
 * PreferenceStore into the fields. onDestroy writes the editable ones back, so changes take effect
 * only when the screen is destroyed. The two test switches are stored as "true" or "false"
 * strings, which isUbTestEnabled and isTestInterfaceEnabled read back.
 */
package cn.galvizo.aty;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.galvizo.AppContext;
import cn.galvizo.HttpClient2;
import cn.galvizo.PreferenceStore;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.DataLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.TradeNavigator;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

public class ConfigAty extends BaseAty
{
	private CTitleBar titleBar;
	private EditText dsEdit;
	private EditText ds1Edit;
	private EditText ds2Edit;
	private EditText lb1Edit;
	private EditText lb2Edit;
	private EditText zxCountEdit;
	private EditText sessionIdEdit;
	private EditText imeiEdit;
	private EditText vendorEdit;
	private CheckBox accCheck;
	private EditText modelEdit;
	private EditText versionEdit;
	private EditText appVersionEdit;
	private CheckBox ubCheck;
	private CheckBox testCheck;
	private CheckBox tradeTestCheck;
	public void initBlock()
	{
		setContentView(R.layout.act_config);
		dsEdit = (EditText) findViewById(R.id.etDs);
		ds1Edit = (EditText) findViewById(R.id.etDs1);
		ds2Edit = (EditText) findViewById(R.id.etDs2);
		lb1Edit = (EditText) findViewById(R.id.etLB1);
		lb2Edit = (EditText) findViewById(R.id.etLB2);
		zxCountEdit = (EditText) findViewById(R.id.etZxCount);
		sessionIdEdit = (EditText) findViewById(R.id.etSessionId);
		imeiEdit = (EditText) findViewById(R.id.etIMEI);
		vendorEdit = (EditText) findViewById(R.id.etVendor);
		accCheck = (CheckBox) findViewById(R.id.cbAcc);
		modelEdit = (EditText) findViewById(R.id.etModel);
		versionEdit = (EditText) findViewById(R.id.etVersion);
		appVersionEdit = (EditText) findViewById(R.id.etAppVersion);
		ubCheck =  (CheckBox) findViewById(R.id.cbUB);
		testCheck = (CheckBox)findViewById(R.id.cbTest);
		tradeTestCheck = (CheckBox) findViewById(R.id.cbTradeTest);
		

		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(int type)
			{
				finish();
			}
		});
		findViewById(R.id.rl_main).setBackgroundColor(
				ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.mainBgColor));

		dsEdit.setBackgroundResource(ThemeUtils
				.getResId(ThemeRes.ThemeIcons.editTextBg));
		vendorEdit.setBackgroundResource(ThemeUtils
				.getResId(ThemeRes.ThemeIcons.editTextBg));

		dsEdit.setText(AppContext.getDsAddress());
		ds1Edit.setText(AppContext.dsAddresses[0]);
		ds2Edit.setText(AppContext.dsAddresses[1]);
		lb1Edit.setText(AppContext.lbAddresses[0]);
		lb2Edit.setText(AppContext.lbAddresses[1]);
		zxCountEdit.setText(YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry.size() + "");
		sessionIdEdit.setText(YMUser.instance.sessionId + "");
		imeiEdit.setText(DeviceUtil.getInstance().deviceId);
		vendorEdit.setText(YMProduct.CHANNEL + "");
		accCheck.setChecked(YMUser.instance.isMAA);
		modelEdit.setText(DeviceUtil.getInstance().model);
		versionEdit.setText(DeviceUtil.getInstance().sdkModel);
		appVersionEdit.setText(DeviceUtil.getInstance().appVersion);
		ubCheck.setChecked(isUbTestEnabled());
		testCheck.setChecked(isTestInterfaceEnabled());
		// The box is checked for the test trading environment, the inverse of isProductionEnv.
		tradeTestCheck.setChecked( !TradeNavigator.isProductionEnv);
		
		
		
		((EditText)findViewById(R.id.etDeviceId)).setText(DeviceUtil.getInstance().deviceId);
	}
	
	/**
	 * Boolean.valueOf gives true only for "true" in any letter case; "yes" or a missing value
	 * gives false.
	 */
	public static boolean isTestInterfaceEnabled() {
		String v = PreferenceStore.getInstance().get("config_test_interface");
		boolean b = false;
		if (!TextUtils.isEmpty(v)) {
			try {
				b = Boolean.valueOf(v);
			} catch (Exception e) {}
		}
		return b;
	}
	
	
	@Override
	protected void onDestroy()
	{
		String name = dsEdit.getText().toString();
		// Only the first address field is read back, and its text goes into both address slots.
		AppContext.dsAddresses[0] = name;
		AppContext.dsAddresses[1] = name;
		// The vendor field must hold an integer. Empty or non-numeric text keeps
		// the current vendor.
		try {
			YMProduct.CHANNEL = Integer.valueOf(vendorEdit.getText().toString());
		} catch (NumberFormatException e) {}
		
		YMUser.instance.isMAA = accCheck.isChecked();
		PreferenceStore.getInstance().put("config_ub_test", "" + ubCheck.isChecked());
		PreferenceStore.getInstance().put("config_test_interface", "" + testCheck.isChecked());
		// The interface switch is stored and also applied to HttpClient2 at once.
		HttpClient2.useTestInterface = testCheck.isChecked();
		TradeNavigator.isProductionEnv = tradeTestCheck.isChecked() == false;
		
		
		// Runs after every global above has been written, so whatever DataLoader.reset sets up
		// sees the new values.
		DataLoader.reset();
		super.onDestroy();
	}
	
	public static boolean isUbTestEnabled() {
		String v = PreferenceStore.getInstance().get("config_ub_test");
		boolean b = false;
		if (!TextUtils.isEmpty(v)) {
			try {
				b = Boolean.valueOf(v);
			} catch (Exception e) {}
		}
		return b;
	}

}
