/*
 * Follow-up recharge screen, reached from the verify-failure dialog, where the user enters an
 * account id and password. initBlock reads guid, card name and card password from the Intent's
 * "key_bundle". On confirm, doEvent sends those values, the typed account and password, and the
 * app's major version to the free-card-pass URL. Response idx "-1" shows a failure dialog; any
 * other value shows success and closes the screen on dismiss.
 */
package cn.galvizo.aty.syst;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.json.CVerifyCardJsonData;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

public class SystemCheckPcUserAty extends BaseAty {
	
	private EditText accountEdit = null;
	private EditText passwordEdit = null;
	
	//url 附加卡类型参数
	private String guid = null;
	private String cardName = null;
	private String cardPass = null;
	
	CTitleBar titleBar;

	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_system_check_pc_user);
		findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.resolve(
				this, ThemeRes.dimenAttrs.pageBackground));
		
		accountEdit = (EditText)findViewById(R.id.system_check_pc_account);
		passwordEdit = (EditText)findViewById(R.id.system_check_pc_password);
		
		Button okBtn = (Button)findViewById(R.id.system_check_pc_ok);
		okBtn.setOnClickListener(new ClickTracker.TrackedClickListener("SystemCheckPcUserAty-system_check_pc_ok"){
			@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
			
		});
				
		titleBar = (CTitleBar)this.findViewById(R.id.hq_titlebar);
		titleBar.setIcon(0, ThemeUtils.resolve(ThemeRes.drawableAttrs.titleBackIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener(){

			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
        	
        });
		
		Intent intent = getIntent();
		if(intent != null && intent.hasExtra("key_bundle"))
		{
			Bundle bd = intent.getBundleExtra("key_bundle");
			if(bd != null)
			{
				// Each key is read only if present, so a missing one leaves its field null when it
				// is later passed to addParam.
				if(bd.containsKey("guid"))
					guid = bd.getString("guid");
				if(bd.containsKey("cardName"))
					cardName = bd.getString("cardName");
				if(bd.containsKey("cardPass"))
					cardPass = bd.getString("cardPass");
			}
		}			
	}
	
	public void doEvent(View view) {
		RequestParams params;
		switch(view.getId())
		{
		case R.id.system_check_pc_ok:
			//check it
			boolean ok = !TextUtils.isEmpty(accountEdit.getText()) && !TextUtils.isEmpty(passwordEdit.getText());
			
			if(ok)
			{
				params = new RequestParams();
				// The guid is encrypted here because the caller passes it in plain text.
				params.addParam("guid", CToolsUtils.getEncryptPhoneNum(guid));
				params.addParam("cardName", cardName);
				params.addParam("cardPass", cardPass);
				params.addParam("uid", accountEdit.getText().toString());
				params.addParam("pwd", passwordEdit.getText().toString());
				// Sends the leading part of the version name, e.g. "3.2.1" gives "3".
				params.addParam("maxVersion", getMajorVersion());
				HttpClient2.requester.request(CUrlConstant.getFreeCardPass(), params, new RequestCallback2() {
					@Override
					public void onStart(Bundle extra) {
						super.onStart(extra);
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish(Bundle extra) {
						super.onFinish(extra);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}

					// A network error shows no tip; the user sees only the spinner go away.
					@Override
					public void onErrorExt(Bundle extra) {
					}

					@Override
					public void onSuccessExt(Bundle extra, String content) {
						CVerifyCardJsonData jsonData = new CVerifyCardJsonData(content);
						// "-1".equals copes with a null idx, and any other value, null included,
						// is treated as success.
						if("-1".equals(jsonData.getIdx()))
						{
							showDialogTip(getString(R.string.system_charge_tip_title_fail), jsonData.getMessage(), getString(R.string.system_ok_btn_text), null);
						}
						else
						{
							String msg = jsonData.getMessage();
							showDialogTip(getString(R.string.system_charge_tip_title_ok), msg, getString(R.string.system_ok_btn_begin), new DialogInterface.OnDismissListener(){

								@Override
								public void onDismiss(DialogInterface dialog) {
									finish();
								}});
						}
					}
				});
			}else
			{
				//提示错误信息
				showDialogTip(getString(R.string.system_charge_tip_title_fail), "EX/RXT号和产品密码不能为空", getString(R.string.system_ok_btn_text), null);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Splits versionName on a literal dot and returns the first piece, so "5" without dots returns
	 * "5". It returns null if the package lookup throws NameNotFoundException.
	 */
	private String getMajorVersion()
	{
		PackageManager pkManager = getApplicationContext().getPackageManager();
		String versionMajor = null;
		try {
			PackageInfo packageinfo = pkManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
			String version = packageinfo.versionName;
			versionMajor = version.split("\\.")[0];
		} catch (PackageManager.NameNotFoundException e) {
			// version stays null
		}
		return versionMajor;
	}
}
