/*
 * Recharge screen where the signed-in user enters a card name and card password. initBlock builds
 * and themes the form, wires the clear icons and tracked click listeners, and picks the title from
 * the launching Intent. doEvent is the one dispatcher for every button. The done button posts the
 * encrypted account, the card name and the password to the verify-card URL, and the response's idx
 * selects one of three outcomes. "-101" builds tipDialog with server-supplied tip lines and
 * buttons that route back into doEvent, "-1" shows a failure dialog, and any other value shows
 * success and finishes on dismiss.
 */
package cn.galvizo.aty.syst;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import cn.galvizo.yminfo.user.YMUser;

import java.util.List;

public class SystemCardSecretAty extends BaseAty {

	CTitleBar titleBar;
	
	private TextView accountText = null;
	
	EditText cardNameEdit = null;
	EditText cardPasswordEdit = null;
	
	/**
	 * Stays null until a "-101" verify response builds it, and is replaced by each later such
	 * response; the dialog-button branches of doEvent act on whichever instance is current.
	 */
	Dialog tipDialog = null;
	
	/**
	 * Each clear icon is visible only while its matching input holds text.
	 */
	ImageView cardClearIcon;
	ImageView passwordClearIcon;
	
	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_system_card_secret);
		titleBar = (CTitleBar)this.findViewById(R.id.hq_titlebar);
		titleBar.setIcon(0, ThemeUtils.resolve(ThemeRes.drawableAttrs.titleBackIcon));
		// Button id 0 is the back icon set just above and closes the screen; every other id is
		// ignored.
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
		findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.resolve(
				this, ThemeRes.dimenAttrs.pageBackground));
		
		findViewById(R.id.system_charge_header).setBackgroundColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.panelBackground));

		findViewById(R.id.line_1).setBackgroundColor(
				ThemeUtils.resolve(this, ThemeRes.dimenAttrs.dividerColor));
		findViewById(R.id.line_2).setBackgroundColor(
				ThemeUtils.resolve(this, ThemeRes.dimenAttrs.dividerColor));
		
		findViewById(R.id.system_charge_form).setBackgroundColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.panelBackground));
		findViewById(R.id.line_3).setBackgroundColor(
				ThemeUtils.resolve(this, ThemeRes.dimenAttrs.dividerColor));
		findViewById(R.id.line_4).setBackgroundColor(
				ThemeUtils.resolve(this, ThemeRes.dimenAttrs.dividerColor));
		
		findViewById(R.id.line_5).setBackgroundColor(
				ThemeUtils.resolve(this, ThemeRes.dimenAttrs.dividerColor));
		
		//配置显示颜色
		((TextView)findViewById(R.id.account_text)).setTextColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.labelTextColor));
		((TextView)findViewById(R.id.card_text)).setTextColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.labelTextColor));
		((TextView)findViewById(R.id.pwd_text)).setTextColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.labelTextColor));
		
		accountText = (TextView)findViewById(R.id.system_charge_account_code);
		accountText.setTextColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.inputTextColor));
		
		//设置卡名和卡密输入框颜色
		cardNameEdit = (EditText)findViewById(R.id.system_charge_card_name);
		cardNameEdit.setTextColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.inputTextColor));
		
		cardPasswordEdit = (EditText)findViewById(R.id.system_charge_card_password);
		cardPasswordEdit.setTextColor(ThemeUtils.resolve(this, ThemeRes.drawableAttrs.inputTextColor));
		
		
		//	设置按钮事件
		TextView tipView = (TextView)findViewById(R.id.system_charge_year_card_tip);
		// The tip link and the done button both go through doEvent, which branches on the view id,
		// so the ids in layout and switch must match.
		tipView.setOnClickListener(new ClickTracker.TrackedClickListener("dialog_cancel_btn-system_charge_year_card_tip"){
        	@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
		});
		
		String tipString = getString(R.string.system_charge_year_card_tip_label);
		
		// The span covers the whole label, from 0 to its length, so the entire tip reads as a blue
		// underlined link.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				tipString);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources()
				.getColor(R.color.charge_highlighted_blue)), 0, tipString
				.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new UnderlineSpan(), 0,
				tipString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		tipView.setText(spannableStringBuilder);
		
		Button okButton = (Button)findViewById(R.id.system_charge_done_btn);
		okButton.setBackgroundResource(ThemeUtils.resolve(ThemeRes.drawableAttrs.buttonBackground));
		okButton.setOnClickListener(new ClickTracker.TrackedClickListener("SystemCardSecretAty-system_charge_done_btn"){

			@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
			
		});
		
		//显示用户ID
		if(YMUser.instance != null)
		{
			// With no signed-in user the account text stays blank, and that blank text is what
			// doEvent later sends as the guid.
			accountText.setText(YMUser.instance.userName);
		}
		
		cardClearIcon = (ImageView)findViewById(R.id.card_iv_clear);
		cardClearIcon.setImageResource(ThemeUtils.resolve(ThemeRes.drawableAttrs.clearIcon));
		// Hidden at start because both inputs start empty; the watcher below toggles it.
		cardClearIcon.setVisibility(View.GONE);
		cardClearIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting empty text fires the watcher with length 0, which hides the icon again.
				cardNameEdit.setText("");
			}
		});
		
		// onTextChanged receives the full new text, so its length reflects the current content;
		// the other two callbacks are unused.
		cardNameEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//如果长度存在则显示清除事件，否则隐藏
				if(s.length() > 0)
					cardClearIcon.setVisibility(View.VISIBLE);
				else
					cardClearIcon.setVisibility(View.GONE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		passwordClearIcon = (ImageView)findViewById(R.id.password_iv_clear);
		passwordClearIcon.setImageResource(ThemeUtils.resolve(ThemeRes.drawableAttrs.clearIcon));
		passwordClearIcon.setVisibility(View.GONE);
		passwordClearIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cardPasswordEdit.setText("");
			}
		});
		
		cardPasswordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//如果长度存在则显示清除事件，否则隐藏
				if(s.length() > 0)
					passwordClearIcon.setVisibility(View.VISIBLE);
				else
					passwordClearIcon.setVisibility(View.GONE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		
		// The title depends on the int under "key_value" inside "key_bundle": 1 and 2 set their
		// own titles, and any other value or a missing extra leaves the layout's default title.
		Intent intent = this.getIntent();
		if(intent != null && intent.hasExtra("key_bundle"))
		{
			Bundle bd = intent.getBundleExtra("key_bundle");
			if(bd != null && bd.containsKey("key_value"))
			{
				int type = bd.getInt("key_value");
				switch (type) {
				case 1:
					titleBar.setTitle("激活卡充值（2/2）");
					break;
				case 2:
					titleBar.setTitle("卡密充值");
					break;
				}
			}
		}
		
	}
	
	/**
	 * Single click handler shared by the form, the tip link and the verify-failure dialog. Ids not
	 * listed fall through and do nothing.
	 */
	public void doEvent(View view) {
		RequestParams params;
		switch(view.getId())
		{
		case R.id.system_charge_done_btn:
			// TextUtils.isEmpty counts null and zero-length text as empty, so whitespace-only
			// input still passes.
			boolean ok = !TextUtils.isEmpty(cardNameEdit.getText()) && !TextUtils.isEmpty(cardPasswordEdit.getText());
			if(ok)
			{
				params = new RequestParams();
				// The guid comes from the displayed account text, encrypted by CToolsUtils, rather
				// than from YMUser directly.
				params.addParam("guid", CToolsUtils.getEncryptPhoneNum(accountText.getText().toString()));
				params.addParam("cardName", cardNameEdit.getText().toString());
				params.addParam("cardPass", cardPasswordEdit.getText().toString());
				HttpClient2.requester.request(CUrlConstant.getVerifyCard(), params, new RequestCallback2() {
					@Override
					public void onStart(Bundle extra) {
						super.onStart(extra);
						// The title-bar spinner is shown when the request starts and hidden in
						// onFinish.
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish(Bundle extra) {
						super.onFinish(extra);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}

					@Override
					public void onErrorExt(Bundle extra) {
						showTip("网络异常，请稍后重试");
					}

					@Override
					public void onSuccessExt(Bundle extra, String content) {
						CVerifyCardJsonData jsonData = new CVerifyCardJsonData(content);
						// "-101" means the card needs further action: a dialog lists server tips
						// and offers buying online, checking the user on another screen, or
						// cancelling.
						if(jsonData.getIdx().equals("-101"))
						{
							List<CVerifyCardJsonData.CVerifyCardTipItem> datalist = jsonData.getDatalist();
							//	Dialog显示提示信息
							tipDialog = new Dialog(SystemCardSecretAty.this, R.style.CSystemDialog);
							tipDialog.setContentView(R.layout.system_charge_tip_dialog);
							((TextView)tipDialog
									.findViewById(R.id.dialog_message)).setText(jsonData.getCnt());
							ViewGroup tipPanel = (ViewGroup)tipDialog.findViewById(R.id.dialog_tip_panel);
							if (datalist != null && !datalist.isEmpty()) {
								// show tip info
								int dp4Margin = (int) (4 * getResources().getDisplayMetrics().density);
								int tipCount = datalist.size();
								for (int i = 0; i < tipCount; i++) {
									CVerifyCardJsonData.CVerifyCardTipItem item = datalist.get(i);
									TextView tipView = new TextView(SystemCardSecretAty.this);
									tipView.setText(item.content);
									tipView.setTextSize(16);
									String type = item.type;
									// Type "1" lines are blue and type "2" lines orange; any other
									// type keeps the TextView's default color.
									if("1".equals(type))
										tipView.setTextColor(0xFF226F97);
									else
										if("2".equals(type))
											tipView.setTextColor(0xFFB65600);
									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									params.topMargin = dp4Margin;
									tipPanel.addView(tipView, params);
								}
							}
							// All three dialog buttons route back into doEvent, which handles them
							// by id and dismisses tipDialog.
							tipDialog.findViewById(R.id.dialog_buy_btn).setOnClickListener(new ClickTracker.TrackedClickListener("SystemCardSecretAty-dialog_buy_btn"){

								@Override
								public void onClick(View v) {
									super.onClick(v);
									doEvent(v);
								}
							});
							
							tipDialog.findViewById(R.id.dialog_check_pc_btn).setOnClickListener(new ClickTracker.TrackedClickListener("SystemCardSecretAty-dialog_check_pc_btn"){

								@Override
								public void onClick(View v) {
									super.onClick(v);
									doEvent(v);
								}
							});
							
							tipDialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new ClickTracker.TrackedClickListener("SystemCardSecretAty-dialog_cancel_btn"){

								@Override
								public void onClick(View v) {
									super.onClick(v);
									doEvent(v);
								}
							});
							tipDialog.show();
						}
						else if(jsonData.getIdx().equals("-1"))
						{
							// If the server gives no message, the default failure text from
							// resources is shown instead.
							String msg = jsonData.getMessage();
							if(!TextUtils.isEmpty(msg))
							{
								showDialogTip(getResources().getString(R.string.system_charge_tip_title_fail), msg, getResources().getString(R.string.system_ok_btn_text), null);
							}else
							{
								showDialogTip(getString(R.string.system_charge_tip_title_fail), getString(R.string.system_charge_tip_def_message_fail), getString(R.string.system_ok_btn_text), null);								
							}
						}
						else
						{
							String msg = jsonData.getMessage();
							// Any other idx is success; dismissing the dialog, however it happens,
							// finishes the screen.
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
				showDialogTip("无法完成充值", "充值卡号和充值密码都不能为空", getString(R.string.system_ok_btn_text), null);
			}
			break;
		// Opens a web page whose title is the link's visible text and whose URL is the year-card
		// info URL with user info appended by YMUser.
		case R.id.system_charge_year_card_tip:
			//year card tip
			String url = YMUser.instance.appendDoubleInfo(CUrlConstant.getYearCardChargeInfo());
			String uri = ((TextView)view).getText().toString();
			Bundle bd = new Bundle();
			bd.putString("key_title", uri);
			bd.putString("key_url", url);
			startWebPage(bd);
			break;
		case R.id.dialog_buy_btn:
		{
			// buy online
			String onlineUrl = CToolsUtils.getEncryptOnLinePayUrl(YMUser.instance.userName);
			Bundle buyBundle = new Bundle();
			buyBundle.putString("key_title", "在线购买");
			buyBundle.putString("key_url", onlineUrl);
			startWebPage(buyBundle);
			// The web page is started first, and then the dialog is closed only if it is still
			// showing.
			if(tipDialog.isShowing())
				tipDialog.dismiss();
		}
			break;
		case R.id.dialog_check_pc_btn:
		{
			// check pc user
			Intent guestIntent = new Intent(this, SystemCheckPcUserAty.class);
			Bundle guestBundle = new Bundle();
			guestBundle.putString("guid", accountText.getText().toString());
			guestBundle.putString("cardName", cardNameEdit.getText().toString());
			guestBundle.putString("cardPass", cardPasswordEdit.getText().toString());
			guestIntent.putExtra("key_bundle", guestBundle);
			startActivity(guestIntent);
			if(tipDialog.isShowing())
				tipDialog.dismiss();
		}
			break;
		// Cancel only closes the dialog and leaves the form contents in place.
		case R.id.dialog_cancel_btn:
		{
			//cancel button
			if(tipDialog.isShowing())
				tipDialog.dismiss();
		}
			break;
		}
	}
}
