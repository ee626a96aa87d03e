/*
 * Lets the user bind a phone number with an SMS code. Tapping the timer view checks the phone and
 * requests a code. A reply of 101 carries a captcha image and key, and a reply of 7 fetches a new
 * image; both appear in one reused dialog whose confirm button sends the SMS request again with
 * the entered captcha and key. A reply of 0 starts a countdown that keeps the timer view disabled
 * until it ends. Submitting checks phone and code with autoBind set to 1, calls autoLogin and
 * closes the screen on success.
 */
package cn.galvizo.level2.bind;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.bind.pojo.SmsCodeResp;
import cn.galvizo.level2.bind.pojo.VerImgResp;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.user.u0.PhoneValidator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ImageDecoder;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.ComResp.Result;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@RouterMap("emstockl2://accountBind")
public class BindingPhoneActivity extends BaseActivity {

	protected EditText phoneEdit = null;
	protected EditText smsCodeEdit = null;
	protected TextView submitButton = null;

	protected String phone = "";
	protected String smsCode = "";

	private SubscriptionManager subscriptions = new SubscriptionManager();

	/**
	 * The next value the countdown shows. It is reset to 59 on each start, so the display runs
	 * from 59s down to 0s, sixty ticks in all.
	 */
	private int countdownSeconds = 59;
	/**
	 * Kept outside subscriptions so that a new countdown can cancel only the previous one.
	 */
	private Subscription countdownSubscription;
	private TextView timerView;

	/**
	 * Built lazily by showImageCodeDialog and set back to null on dismiss, so the next captcha
	 * builds a fresh dialog and rebinds imageCodeView and imageCodeEdit.
	 */
	private RemindDialog imageCodeDialog;
	private ImageView imageCodeView;
	private EditText imageCodeEdit;
	private ImageDecoder imageDecoder = new ImageDecoder();

	/**
	 * The captcha key and the entered text are never cleared, so every later SMS request sends the
	 * last values again until they change.
	 */
	private String imageKey;
	private String imageCode;

	private void onTimerClick(View v) {
		requestSmsCode();
	}

	private void onImageRefreshClick(View v) {
		fetchImageCode();
	}

	private void onImageDialogCancel(View v) {
		// Cancelling the captcha closes the whole screen, not just the dialog.
		imageCodeDialog.dismiss();
		finish();
	}

	private void onImageDialogConfirm(View v) {
		imageCode = imageCodeEdit.getText().toString().trim();
		// An empty entry keeps the dialog open, but the SMS request below still goes out, without
		// an imageCode parameter.
		if (!TextUtils.isEmpty(imageCode)) {
			imageCodeDialog.dismiss();
		}
		requestSmsCode();
	}

	private void onImageDialogDismiss(DialogInterface dialog) {
		imageCodeDialog = null;
	}

	private void requestSmsCode() {
		// isPhoneValid also copies the field text into phone, which is the value the request below
		// sends.
		if (!isPhoneValid()) {
			return;
		}
		// 先禁用掉获取验证码 按钮
		timerView.setEnabled(false);
		CachedApiRequest r = new CachedApiRequest(CachedApiRequest.timestamp())
				.setUrl("https://app.example/user/PlatformLogin/GetSmsCode")
				.addParam("phone", phone);
		if (!TextUtils.isEmpty(imageCode)) {
			r.addParam("imageCode", imageCode);
		}
		if (!TextUtils.isEmpty(imageKey)) {
			r.addParam("imageKey", imageKey);
		}
		Subscription subscription = r.get()
				.flatMap(new json.ComRespMapper<ComResp<SmsCodeResp>>(
						new TypeToken<ComResp<SmsCodeResp>>() {
						}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<SmsCodeResp>>() {
					@Override
					public void onNext(ComResp<SmsCodeResp> o) {
						// 101 means the server wants a captcha, so show its image and keep its key
						// for the next request. Like 7, it also falls into the failure branch
						// below, which enables the timer view again and shows msg.
						if (o.result.code == 101) {
							showImageCodeDialog(o.detail.image);
							imageKey = o.detail.key;
						}

						// On 7, fetch a fresh captcha image; fetchImageCode stores the new key as
						// well.
						if (o.result.code == 7) {
							fetchImageCode();
						}


						// Only a reply of 0 leaves the timer view disabled and hands it to the
						// countdown.
						if (o.result.code == 0) {
							startCountdown();
						} else {
							//请求失败也要让 获取验证码 按钮可用
							timerView.setEnabled(true);
							//如果请求失败，提示错误信息
							if (!TextUtils.isEmpty(o.result.msg)) {
								Toast.makeText(BindingPhoneActivity.this, o.result.msg, Toast.LENGTH_SHORT)
										.show();
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Without this, a failed request would leave the timer view disabled for
						// good.
						timerView.setEnabled(true);
					}
				});
		subscriptions.add(subscription);
	}

	private void submitBinding() {
		// Reads both fields into phone and smsCode, and stops after one toast if either is
		// invalid.
		if (!isInputValid()) {
			return;
		}

		// Uses the same endpoint as CheckPhoneActivity, but with autoBind set to 1 instead of 0.
		Subscription subscription = new CachedApiRequest(
				CachedApiRequest.timestamp())
				.setUrl("https://app.example/user/PlatformLogin/CheckSmsCode")
				.addParam("phone", phone)
				.addParam("smsCode", smsCode)
				.addParam("autoBind", "1")
				.get()
				.flatMap(new json.ComRespMapper<ComResp<Object>>(
						new TypeToken<ComResp<Object>>() {
						}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<Object>>() {
					@Override
					public void onNext(ComResp<Object> o) {
						Result result = o.result;
						if (result.code == 0) {
							Toast.makeText(BindingPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT)
									.show();
							LoginManager.autoLogin();
							finish();
						} else {
							Toast.makeText(BindingPhoneActivity.this, result.msg, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
		subscriptions.add(subscription);
	}

	private void fetchImageCode() {
		Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp())
				.setUrl("https://app.example/user/PlatformLogin/GetVerificationImage")
				.get()
				.flatMap(new json.ComRespMapper<ComResp<VerImgResp>>(
						new TypeToken<ComResp<VerImgResp>>() {
						}.getType()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<VerImgResp>>() {
					@Override
					public void onNext(ComResp<VerImgResp> o) {
						// The key is stored before the image is shown, so a confirm in the dialog
						// always sends the key that matches the image.
						imageKey = o.detail.key;
						showImageCodeDialog(o.detail.image);
					}
				});
		subscriptions.add(subscription);
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private void showImageCodeDialog(String image) {
		// The dialog is reused while it exists, so a refresh only swaps the bitmap and keeps any
		// text already typed in imageCodeEdit.
		if (imageCodeDialog == null) {
			imageCodeDialog = new RemindDialog(this);
			imageCodeDialog.setTitleText("请输入图片验证码");

			View customContent = DataBindingUtil
					.inflate(LayoutInflater.from(getApplicationContext()),
							R.layout.regist_vercode_custom_view,
							null, false).getRoot();
			imageCodeEdit = (EditText) customContent.findViewById(R.id.vercode_custom_vc_et);
			imageCodeView = (ImageView) customContent.findViewById(R.id.vercode_custom_vc_iv);
			// Tapping the image requests a new captcha.
			imageCodeView.setOnClickListener(v -> onImageRefreshClick(v));

			imageCodeDialog.setCustomContent(customContent);
			imageCodeDialog.addScaledPlainButton("取消", Theme.T3, v -> onImageDialogCancel(v));
			imageCodeDialog.addScaledButton("确定", Theme.C7, v -> onImageDialogConfirm(v));
			imageCodeDialog.setOnDismissListener(dialog -> onImageDialogDismiss(dialog));
			// Back presses and outside taps cannot close the dialog, which leaves its buttons as
			// the only way out.
			imageCodeDialog.setCancelable(false);
			imageCodeDialog.setCanceledOnTouchOutside(false);
		}

		imageCodeView.setImageBitmap(imageDecoder.decode(image));

		// show is skipped when the dialog is already visible, so a refresh updates the image in
		// place.
		if (!imageCodeDialog.isShowing()) {
			imageCodeDialog.show();
		}
	}

	private void startCountdown() {
		countdownSeconds = 59;
		stopCountdown();
		// interval fires at once and then every second. sample at 500 ms passes on only the latest
		// tick in each window, so about one tick per second reaches the main thread.
		countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS) // 每秒一次
				.sample(500, TimeUnit.MILLISECONDS) // 丢弃过期事件
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<Long>() {
					@Override
					public void onNext(Long t) {
						// The value is shown first and then decremented. After 0s is shown the
						// value is -1, which ends the countdown and brings back the retry text.
						timerView.setText(String.format("%ss", countdownSeconds--));
						if (countdownSeconds < 0) {
							stopCountdown();
							timerView.setText("重新获取");
							timerView.setEnabled(true);
						}
					}
				});
	}

	private void stopCountdown() {
		// This is null until the first countdown starts.
		if (countdownSubscription != null) {
			countdownSubscription.unsubscribe();
		}
	}

	private void initTitleBar() {
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setIcon(0, R.mipmap.ic_back);
		titleBar.setOnClickListener((TitleBar.OnTitleBarClickListener) index -> onTitleBarClick(index));
		titleBar.setTitle("绑定手机号");
	}

	private boolean isSmsCodeValid() {
		// Only length is checked: "123" is rejected and "1234" is accepted.
		smsCode = smsCodeEdit.getEditableText().toString();
		if (TextUtils.isEmpty(smsCode) || smsCode.length() < 4) {
			showToast("验证码输入不正确，请重新输入");
			return false;
		}
		return true;
	}

	private boolean isPhoneValid() {
		// phone is refreshed from the field on every check, and the requests send that value.
		phone = phoneEdit.getEditableText().toString();
		if (TextUtils.isEmpty(phone)
				|| !(new PhoneValidator()).isValidPhone(phone)) {
			showToast("手机号输入不正确，请重新输入");
			return false;
		}
		return true;
	}

	private void onTitleBarClick(int index) {
		// Index 0 is the back icon set in initTitleBar.
		if (index == 0) {
			finish();
		}
	}

	private void onSubmitClick(View v) {
		submitBinding();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataBindingUtil.setContentView(this,
				R.layout.systemsettingbindphonenew);
		initTitleBar();

		phoneEdit = (EditText) findViewById(R.id.binding_phone_edt_username);
		smsCodeEdit = (EditText) findViewById(R.id.binding_phone_edt_password);
		submitButton = (TextView) findViewById(R.id.bingding_finish);
		submitButton.setOnClickListener(v -> onSubmitClick(v));

		phoneEdit.requestFocus();

		timerView = (TextView) findViewById(R.id.tvTimer);
		timerView.setText("获取验证码");
		timerView.setOnClickListener(v -> onTimerClick(v));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is not held in subscriptions, so it is stopped separately.
		subscriptions.clear();
		stopCountdown();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected boolean isInputValid() {
		// && short-circuits, so an invalid phone shows only one toast and smsCode is not read.
		return isPhoneValid() && isSmsCodeValid();
	}
}
