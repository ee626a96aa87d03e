/*
 * Provides the screen for redeeming an activation code: the user enters a code and a phone number,
 * and the screen sends both to the server and shows the outcome in a dialog. initBlock builds and
 * themes the views. It also wires the clear icons, which show only while their field has text. The
 * year-card link and the next button both go through doEvent, which dispatches on the clicked
 * view's id. After a successful request, dismissing the result dialog closes the screen; after a
 * failure the screen stays open so the user can try again.
 */
package cn.galvizo.aty.syst;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker.TrackedClickListener;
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
import cn.galvizo.widget.CSystemTip;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class SystemActivationCardAty extends BaseAty {
	/**
	 * View fields are assigned in initBlock and read later by doEvent and the listeners, so they
	 * stay null until initBlock has run.
	 */
	EditText activationCodeInput = null;
	EditText phoneNumberInput = null;
	CTitleBar titleBar;
	private TextView chargeTipView = null;
	ImageView activationClearIcon;
	ImageView phoneClearIcon;

	@Override
	public void initBlock() {
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.cstock_system_activation_card_charge);

		titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
		titleBar.setIcon(0, ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.titleBackIcon));
		// Only button id 0, the back icon set just above, is handled; any other id is ignored.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					SystemActivationCardAty.this.finish();
					break;
				}
			}
		});
		
		findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.pageBackground));
		findViewById(R.id.system_charge_form).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.formBackground));

		activationCodeInput = (EditText) findViewById(R.id.system_charge_activation_code);
		activationCodeInput.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
		
		activationClearIcon = (ImageView) findViewById(R.id.act_iv_clear);
		activationClearIcon.setImageResource(ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.clearIcon));
		// The icon starts hidden because the field starts empty; the watcher below keeps it in
		// step with the text.
		activationClearIcon.setVisibility(View.GONE);
		activationClearIcon.setOnClickListener(new TrackedClickListener("") {
			public void onClick(View v) {
				// setText("") notifies the TextWatcher, so onTextChanged sees length 0 and hides
				// this icon again.
				activationCodeInput.setText("");
			}
		});
		
		activationCodeInput.addTextChangedListener(new TextWatcher(){   
		     @Override  
		     public void beforeTextChanged(CharSequence s, int start, int count, int after) {   
		     }   
		  
		     @Override  
		     public void onTextChanged(CharSequence s, int start, int before, int count) {   
		    	 // The check uses the whole current text, not the changed range: typing "1" into
		    	 // an empty field gives length 1 and shows the icon, and deleting it gives 0 and
		    	 // hides it.
		    	 if(s.length()>0){
		    		 activationClearIcon.setVisibility(View.VISIBLE);
		    	 }else{
		    		 activationClearIcon.setVisibility(View.GONE);
		    	 }
		     }   
		  
		     @Override  
		    public void afterTextChanged(Editable s) {   
		    }
		    
		});   

		phoneNumberInput = (EditText) findViewById(R.id.system_charge_phone_number);
		phoneNumberInput.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputTextColor));
		
		phoneClearIcon = (ImageView) findViewById(R.id.phone_iv_clear);
		phoneClearIcon.setImageResource(ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.clearIcon));
		phoneClearIcon.setVisibility(View.GONE);
		phoneClearIcon.setOnClickListener(new TrackedClickListener("") {
			public void onClick(View v) {
				phoneNumberInput.setText("");
			}
		});
		
		// Same show-or-hide rule as the activation field, applied to the phone field and its own
		// icon.
		phoneNumberInput.addTextChangedListener(new TextWatcher(){   
		     @Override  
		     public void beforeTextChanged(CharSequence s, int start, int count, int after) {   
		     }   
		  
		     @Override  
		     public void onTextChanged(CharSequence s, int start, int before, int count) {   
		    	 if(s.length()>0){
		    		 phoneClearIcon.setVisibility(View.VISIBLE);
		    	 }else{
		    		 phoneClearIcon.setVisibility(View.GONE);
		    	 }
		     }   
		  
		     @Override  
		    public void afterTextChanged(Editable s) {   
		    }
		    
		});   
		
		chargeTipView = (TextView) findViewById(R.id.system_charge_tip);

		TextView yearCardTip = (TextView) findViewById(R.id.system_charge_year_card_tip);
		String yearCardTipText = getString(R.string.system_charge_year_card_tip_label);

		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(yearCardTipText);
		// Both spans cover index 0 up to the full length, so the whole label is drawn blue and
		// underlined like a link; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
		// the spans.
		spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.charge_highlighted_blue)), 0, yearCardTipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(new UnderlineSpan(), 0, yearCardTipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		yearCardTip.setText(spanBuilder);
		// super.onClick runs first, with the tag given to TrackedClickListener, then doEvent
		// handles the action by view id.
		yearCardTip.setOnClickListener(new TrackedClickListener("SystemActivationCardAty-system_charge_tip") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
		});

		Button nextBtn = (Button) findViewById(R.id.system_charge_next_btn);
		nextBtn.setBackgroundResource(ThemeUtils.getDrawableRes(ThemeRes.DrawableAttrs.buttonBackground));
		nextBtn.setOnClickListener(new TrackedClickListener("SystemActivationCardAty-system_charge_next_btn") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				doEvent(v);
			}
		});
		((TextView) findViewById(R.id.activation_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
		((TextView) findViewById(R.id.phone_num_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
		
		findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
		findViewById(R.id.line_2).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
		findViewById(R.id.line_3).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));

		Intent intent = getIntent();

		// opened from the activation-code entry of the charge page
		if (null != intent && intent.hasExtra("key_bundle")) {
			Bundle bundle = intent.getBundleExtra("key_bundle");
			// The title is replaced only when the bundle exists, holds key_value and that value is
			// 1; in every other case the layout's default title stays.
			if (null != bundle && bundle.containsKey("key_value") && bundle.getInt("key_value") == 1) {
				titleBar.setTitle("激活卡充值");
			}
		}
	}

	/**
	 * Ids other than the two cases do nothing.
	 */
	public void doEvent(View view) {
		switch (view.getId()) {
		case R.id.system_charge_year_card_tip:
		{
			// The URL comes from CUrlConstant and then passes through appendDoubleInfo. The page
			// title is the tapped label's own text, so this case relies on the view being a
			// TextView.
			String url = CUrlConstant.getYearCardChargeInfo();
			url = YMUser.instance.appendDoubleInfo(url);
			String title = ((TextView) view).getText().toString();
			Bundle extra = new Bundle();
			extra.putString("key_title", title);
			extra.putString("key_url", url);

			startWebPage(extra);
		}
			break;
		case R.id.system_charge_next_btn:
		{
			String number = activationCodeInput.getText().toString().trim();
			String virNumber = phoneNumberInput.getText().toString().trim();

			// Local validation happens before any request: an empty code or a phone number
			// rejected by isPhoneNumberAvailable shows an error dialog and sends nothing. For
			// example, a code of "  " trims to "" and fails.
			if (TextUtils.isEmpty(number) || !CToolsUtils.isPhoneNumberAvailable(virNumber)) {
				showDialogTip("填写有误", "请核对您填写的手机号码和激活码是否有效，请重新输入。", getString(R.string.system_ok_btn_text), null);
			} else {
				RequestParams params = new RequestParams();
				// The phone number is passed through getEncryptPhoneNum and sent as guid, and the
				// trimmed code is sent as actKey.
				params.addParam("guid", CToolsUtils.getEncryptPhoneNum(phoneNumberInput.getText().toString().trim()));
				params.addParam("actKey", activationCodeInput.getText().toString().trim());

				HttpClient2.requester.request(CUrlConstant.getActKey(), params, new RequestCallback2() {

					@Override
					public void onStart(Bundle bundle) {
						super.onStart(bundle);
						// The title-bar progress bar is shown here and hidden in onFinish, so it
						// stays visible for the length of the request.
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccessExt(Bundle bundle, String json) {
						CVerifyCardJsonData data = new CVerifyCardJsonData(json);

						// Only an idx of exactly "-1" counts as failure; any other value,
						// including null, takes the success branch.
						if ("-1".equals(data.getIdx())) {
							String message = data.getMessage();
							// A non-empty message from the server is shown; otherwise the default
							// failure text from resources is used.
							if (!TextUtils.isEmpty(message)) {
								showDialogTip(getString(R.string.system_charge_tip_title_fail), message, getString(R.string.system_ok_btn_text), null);
							} else {
								showDialogTip(getString(R.string.system_charge_tip_title_fail), getString(R.string.system_charge_tip_def_message_fail),
										getString(R.string.system_ok_btn_text), null);
							}
						} else {
							String message = data.getMessage();
							// Only the success dialog gets a dismiss listener, so dismissing it
							// finishes this screen; the failure dialogs pass null and leave the
							// form open.
							showDialogTip(getString(R.string.system_charge_tip_title_ok), message, getString(R.string.system_ok_btn_begin), new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									SystemActivationCardAty.this.finish();
								}
							});
						}
					}

					@Override
					public void onErrorExt(Bundle bundle) {
						// The progress bar is not touched here; onFinish handles it.
						showTip("网络异常，请稍后重试");
					}

					@Override
					public void onFinish(Bundle bundle) {
						super.onFinish(bundle);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}
				});
			}
		}
			break;
		}

	}

	@Override
	public void showDialogTip(String title, String message, String buttonText, DialogInterface.OnDismissListener listener) {
		// Each call builds a new CSystemTip, and the dismiss listener is attached only when one is
		// given.
		CSystemTip tip = new CSystemTip(this);
		tip.setTitle(title).setMessage(message).setButtonText(buttonText);

		if (null != listener) {
			tip.setOnDismissListener(listener);
		}
		tip.show();
	}
}
