/*
 * Shows a feedback form with a multi-line content box, an optional phone field and a radio group
 * of six categories, and posts it to the suggestion URL from a submit button in the title bar.
 * initBlock builds and themes the views, and the radio listener keeps selectedType current. The
 * submit listener reads all three inputs, validates them and builds the request. Its callback
 * toggles the title-bar progress bar, shows successTip or failTip, and clears the fields when the
 * server reports success.
 */
package cn.galvizo.aty.syst;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.std.view.StyleRadioGroup;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

import android.os.Bundle;

import java.net.URLEncoder;

/**
 * 意见反馈
 */
public class FeedbackAty extends BaseAty
{
	
	/**
	 * Labels appear in the radio group in this order; the checked position plus one is sent as
	 * TypeName, so "功能类" is sent as 1 and "其他类" as 6.
	 */
	private final String[] typeNames = new String[] { "功能类", "操作类",
			"培训类", "意见类", "充值类", "其他类"};
	EditText contentEdit;
	EditText phoneEdit;
	/**
	 * One-based category code, computed from selectedType at submit time.
	 */
	int typeName;
	String failTip="提交失败，请稍后再试！";
	String successTip="提交成功！感谢您的建议，我们会尽快处理！";
	String realNameTip="实名反馈意见可获经验升等级";
	CTitleBar titleBar;
	private StyleRadioGroup typeGroup;
	String content = "";
	String phone = "";
	
	/**
	 * Holds the checkedId the group last reported, and submit treats it as a zero-based position.
	 * It starts at 0 to match typeGroup.check(0).
	 */
	int selectedType = 0;
	
	@Override
	public void initBlock()
	{
		setContentView(R.layout.cstock_suggest);
		findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this,
                ThemeRes.ThemeDimenAttrs.pageBackground));
		((TextView)findViewById(R.id.e_title3)).setTextColor(ThemeUtils.getColor(this,
                ThemeRes.DrawableAttrs.contentTextColor));
		// These null guards mean only the first pass looks up, styles and wires each edit field.
		if (contentEdit == null)
		{
			contentEdit = (EditText)this.findViewById(R.id.e_hbedtsuggest);
			contentEdit.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.editBackground));
			contentEdit.setTextColor(ThemeUtils.getColor(this,
	                ThemeRes.DrawableAttrs.contentTextColor));
			contentEdit.setOnTouchListener(new View.OnTouchListener()
			{
				
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					// Stops the parent from intercepting touches, so scrolling inside the
					// multi-line box is not taken by an outer container. Returning false still
					// lets the EditText handle the event.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
		}
		if (phoneEdit == null)
		{
			phoneEdit = (EditText)this.findViewById(R.id.e_edtphonenum);
			phoneEdit.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.editBackground));
			phoneEdit.setTextColor(ThemeUtils.getColor(this,
	                ThemeRes.DrawableAttrs.contentTextColor));
			// Caps input at 11 characters, which matches the submit rule of an empty phone or
			// exactly 11 digits.
			InputFilter[] filters = {
				new InputFilter.LengthFilter(11)
			};
			phoneEdit.setFilters(filters);
		}
		
		titleBar = (CTitleBar)this.findViewById(R.id.titlebar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
		titleBar.customizeRightArea(getSubmitArea());
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(int buttonId)
			{
				
				switch (buttonId)
				{
					// Id 0 is the back icon set above; the keyboard is hidden before the screen
					// closes.
					case 0:
						closeKeyBoard();
						finish();
						break;
					default:
						break;
				}
				
			}
		});
		
		typeGroup = (StyleRadioGroup) findViewById(R.id.radiogroup_sy);
		typeGroup.setItems(typeNames);
		typeGroup.check(0);
		typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				selectedType = checkedId;
			}
		});
		mPageID = 162300;
	}
	


	private TextView getSubmitArea() {
		TextView btn = (TextView) getLayoutInflater().inflate(
				R.layout.cstock_top_right_button, null);
		btn.setBackgroundDrawable(btn.getResources().getDrawable(
        ThemeUtils.getResId(ThemeRes.DrawableAttrs.topButtonBackground)));
		ClickTracker.TrackedClickListener listener = new ClickTracker.TrackedClickListener(
				"FeedbackAty-mc_layout_bg_gray_selector") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				// Content must be 1 to 500 characters, and the phone must be empty or exactly 11
				// digits. Each failure shows its own tip and leaves success false. For example,
				// 500 characters with an empty phone passes, but a 10-digit phone fails.
				boolean success = false; // 预判断是否满足提交条件
				content = contentEdit.getText().toString();
				typeName = selectedType + 1;
				phone = phoneEdit.getText().toString();

				if (content.length() > 0) {

					if (content.length() < 501) {
						if (phone.equals("")
								|| (TextUtils.isDigitsOnly(phone) && phone
										.length() == 11)) {
							success = true; // 满足提交条件
						} else {
							showTip("手机号码格式有误，请重新输入。");
						}
					} else {
						showTip("信息长度大于500，请重新输入。");
					}

				} else {
					showTip("反馈信息为空，请您重新输入。");
				}

				if (success) // 通过预判执行提交
				{
					finishTask(162301);
					RequestParams params = YMPackage.createHeader(YMUser.instance);
					params.addParam("Pd", String.valueOf(YMProduct.PRODUCT_ID));
					params.addParam("Ar", String.valueOf(YMProduct.MOBILE_OS));
					params.addParam("Mv", DeviceUtil.getInstance().appVersion);
					params.addParam("Vd",
							String.valueOf(YMProduct.CHANNEL));

					// If encoding throws, contents stays empty and the request is still sent with
					// an empty Contents value.
					String contents = "";
					try {
						contents = URLEncoder.encode(content, "utf-8");
					} catch (Exception e) {
					}
					params.addParam("Contents", contents);
					// The phone is RSA-encrypted to base64 and then URL-encoded. An empty phone is
					// passed through the same call.
					params.addParam("UsersContact",
							URLEncoder.encode(RSAHelper.getInstance().getRsaBase64ByPublicKey(phone)));
					params.addParam("TypeName", String.valueOf(typeName));

					HttpClient2.instance.send(CUrlConstant.getSuggestUrl(),
							params, new RequestCallback2()
							{
								@Override
								public void onStart(Bundle param) {
									super.onStart(param);
									// The progress bar shown here is hidden again in onFinish.
									titleBar.getProgressBar().setVisibility(View.VISIBLE);

								}

								@Override
								public void onSuccessExt(Bundle param, String response) {
									// The endsWith check makes sure the real-name hint is appended
									// only once, however many times the user submits. Both tips
									// gain the hint together.
									if(YMUser.instance.isLoginByAnonymous() && !successTip.endsWith(realNameTip)){
										//如果是匿名登录
										successTip = successTip+realNameTip;
										failTip = failTip+realNameTip;
									}
									// Success is decided only by whether the response text
									// contains "成功". On success both fields are cleared and focus
									// returns to the content box.
									if (response.contains("成功")) {
										showTip(successTip);
										contentEdit.setText("");
										phoneEdit.setText("");
										contentEdit.requestFocus();
									} else {
										showTip(failTip);
									}
								}

								@Override
								public void onErrorExt(Bundle param) {
									// 提交失败
									showTip(failTip);
								}

								@Override
								public void onFinish(Bundle param) {
									super.onFinish(param);
									titleBar.getProgressBar().setVisibility(View.GONE);
								}
							});

				}
			}
		};
		btn.setOnClickListener(listener);
		btn.setText(this.getString(R.string.commit_text));
		btn.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.topButtonTextColor));
		return btn;
	}
	
}
