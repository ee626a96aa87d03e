/*
 * Verifies a phone number with an SMS code, using the same captcha and countdown flow as
 * BindingPhoneActivity, but every view is reached through data-binding objects. binding.cancelText
 * is both the send-code button and the countdown display, binding.clearInput and
 * binding.keywordInput hold the phone and the code, and dialogBinding supplies the captcha image
 * and its input. Verification calls CheckSmsCode with autoBind set to 0. On a reply of 0 it stores
 * the phone under a per-user SharedPrefs key and closes the screen, without logging in again.
 * Pending requests and the countdown are released in onDestroy.
 */
package cn.galvizo.level2.check;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.bind.pojo.SmsCodeResp;
import cn.galvizo.level2.bind.pojo.VerImgResp;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.databinding.SearchBarBinding;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.u0.PhoneValidator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.SharedPrefs;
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

@RouterMap("emstockl2://checkphonecode")
public class CheckPhoneActivity extends BaseActivity {

	// 手机号
	protected String phone = "";
	// 验证码
	protected String smsCode = "";

	private SubscriptionManager subscriptions = new SubscriptionManager();

	// 倒计时秒数
	private int countdownSeconds = 59;
	/**
	 * Kept apart from subscriptions so that each new countdown cancels only the previous one.
	 */
	private Subscription countdownSubscription;

	// 图片验证码弹窗
	private RemindDialog imageCodeDialog;
	// 图片验证码控件 binding
	private SearchBarBinding dialogBinding;
	// 图片验证码 key
	private String imageKey;
	// 图片验证码值
	private String imageCode;
	private ImageDecoder imageDecoder = new ImageDecoder();

	/**
	 * Root binding of activity_checkphone, set in onCreate. Every screen view is read through it,
	 * so nothing may use it before setContentView has run.
	 */
	private cn.galvizo.level2.databinding.SearchEditBinding binding;


	private void onSubmitClick(View v) {
		verifySmsCode();
	}

	// 点击了 获取验证码
	private void onSendSmsClick(View v) {
		requestSmsCode();
	}


	// 刷新图片验证码
	private void onImageRefreshClick(View v) {
		fetchImageCode();
	}

	// 点击了 图片验证码 取消按钮
	private void onImageDialogCancel(View v) {
		imageCodeDialog.dismiss();
		// Cancelling the captcha closes the whole screen, because back presses and outside taps
		// cannot close the dialog.
		finish();
	}

	// 点击了 图片验证码 确定
	private void onImageDialogConfirm(View v) {
		imageCode = dialogBinding.inputEdit.getText().toString().trim();
		// Empty input keeps the dialog open, yet the SMS request still goes out without an
		// imageCode parameter.
		if (!TextUtils.isEmpty(imageCode)) {
			imageCodeDialog.dismiss();
		}
		requestSmsCode();
	}

	// 图片验证码弹窗 关闭
	private void onImageDialogDismiss(DialogInterface dialog) {
		// Setting this to null makes showImageCodeDialog build a fresh dialog and dialogBinding
		// next time.
		imageCodeDialog = null;
	}

	// 请求短信验证码
	private void requestSmsCode() {
		// 验证手机号是否正常
		if (!isPhoneValid()) {
			return;
		}
		// 先禁用掉获取验证码按钮
		binding.cancelText.setEnabled(false);
		// 开始 请求短信验证码 网络请求
		CachedApiRequest r = new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(
				"https://app.example/user/PlatformLogin/GetSmsCode").addParam("phone", phone);
		// 如果图片验证码 不为空，则加上当前 图片验证码 字符串
		if (!TextUtils.isEmpty(imageCode)) {
			// imageCode and imageKey are never cleared, so later requests send the last values
			// again.
			r.addParam("imageCode", imageCode);
		}

		// 如果图片验证码 key 不为空，则加上当前的 key
		if (!TextUtils.isEmpty(imageKey)) {
			r.addParam("imageKey", imageKey);
		}

		// 当上面的 相应步骤做完之后，开始真正的网络请求
		Subscription subscription = r.get().flatMap(
				new json.ComRespMapper<ComResp<SmsCodeResp>>(new TypeToken<ComResp<SmsCodeResp>>() {
				}.getType())).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<SmsCodeResp>>() {
					@Override
					public void onNext(ComResp<SmsCodeResp> o) {
						// 101 shows the captcha and keeps its key. It also falls into the failure
						// branch below, which enables the button again and shows msg.
						if (o.result.code == 101) {
							showImageCodeDialog(o.detail.image);
							imageKey = o.detail.key;
						}
						// On 7, request a fresh captcha; fetchImageCode stores its own key.
						if (o.result.code == 7) {
							fetchImageCode();
						}

						// 请求成功，开始倒计时
						if (o.result.code == 0) {
							// The button stays disabled, and the countdown enables it again when
							// it ends.
							startCountdown();
						} else {
							//请求失败也要让 获取验证码 按钮可用
							binding.cancelText.setEnabled(true);
							//如果请求失败，提示错误信息
							if (!TextUtils.isEmpty(o.result.msg)) {
								Toast.makeText(CheckPhoneActivity.this, o.result.msg, Toast.LENGTH_SHORT)
										.show();
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Without this, an error would leave the send button disabled for good.
						binding.cancelText.setEnabled(true);
					}
				});
		subscriptions.add(subscription);
	}

	// 校验 短信验证码
	private void verifySmsCode() {
		// Reads phone and smsCode from the inputs, and returns after one toast if either fails.
		if (!isInputValid()) {
			return;
		}

		// autoBind is 0 here, unlike the 1 the binding screen sends to the same endpoint.
		Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(
				"https://app.example/user/PlatformLogin/CheckSmsCode").addParam("phone", phone)
				.addParam("smsCode", smsCode).addParam("autoBind", "0").get().flatMap(
						new json.ComRespMapper<ComResp<Object>>(new TypeToken<ComResp<Object>>() {
						}.getType())).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<Object>>() {
					@Override
					public void onNext(ComResp<Object> o) {
						Result result = o.result;
						if (result.code == 0) {
							// The phone is saved under a per-user key: for user id 42 the key is
							// key_trade_phone_num_42.
							Toast.makeText(CheckPhoneActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
							// 保存已验证的手机号
							SharedPrefs.putString(CheckPhoneActivity.this,
									String.format("key_trade_phone_num_%s", UserInfo.instance.id), phone);

							finish();
						} else {
							Toast.makeText(CheckPhoneActivity.this, result.msg, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
		subscriptions.add(subscription);
	}

	// 拉取 图片验证码
	private void fetchImageCode() {
		Subscription subscription = new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(
				"https://app.example/user/PlatformLogin/GetVerificationImage").get().flatMap(
						new json.ComRespMapper<ComResp<VerImgResp>>(new TypeToken<ComResp<VerImgResp>>() {
						}.getType())).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<ComResp<VerImgResp>>() {
					@Override
					public void onNext(ComResp<VerImgResp> o) {
						// The key is stored before the image is shown, so a confirm sends the key
						// that matches the image.
						imageKey = o.detail.key;
						showImageCodeDialog(o.detail.image);
					}
				});
		subscriptions.add(subscription);
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}



	// 显示 图片验证码
	private void showImageCodeDialog(String image) {
		// The dialog is reused while it is open, so a refresh only swaps the bitmap in
		// dialogBinding.clearIcon.
		if (imageCodeDialog == null) {
			imageCodeDialog = new RemindDialog(this);
			imageCodeDialog.setTitleText("请输入图片验证码");

			// dialogBinding is kept so that the bitmap view and inputEdit can still be reached
			// after the dialog is built.
			dialogBinding = DataBindingUtil.inflate(
					LayoutInflater.from(getApplicationContext()), R.layout.regist_vercode_custom_view,
					null, false);
			// 图片验证码布局
			View customContent = dialogBinding.getRoot();

			// 点击图片刷新验证码
			dialogBinding.clearIcon.setOnClickListener(v -> onImageRefreshClick(v));
			imageCodeDialog.setCustomContent(customContent);
			//cancel button
			imageCodeDialog.addScaledPlainButton("取消", Theme.T3, v -> onImageDialogCancel(v));
			//confirm button
			imageCodeDialog.addScaledButton("确定", Theme.C7, v -> onImageDialogConfirm(v));
			imageCodeDialog.setOnDismissListener(dialog -> onImageDialogDismiss(dialog));
			// Back presses and outside taps are disabled, which leaves the two buttons as the only
			// way out.
			imageCodeDialog.setCancelable(false);
			imageCodeDialog.setCanceledOnTouchOutside(false);
		}

		// This runs on every call, both on the first show and on each refresh.
		dialogBinding.clearIcon.setImageBitmap(imageDecoder.decode(image));

		// show is skipped when the dialog is already visible, so a refresh updates the image in
		// place.
		if (!imageCodeDialog.isShowing()) {
			imageCodeDialog.show();
		}
	}

	// 开始 短信验证码 发送之后的 60s 倒计时
	private void startCountdown() {
		// Reset to 59, so the ticks show 59s down to 0s, sixty in all. After 0s the value is -1,
		// which ends the countdown.
		countdownSeconds = 59;
		stopCountdown();
		// interval fires at once and then every second. sample at 500 ms forwards only the latest
		// tick in each window, so about one tick per second reaches onNext.
		countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS) // 每秒一次
				.sample(500, TimeUnit.MILLISECONDS) // 丢弃过期事件
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Long>() {
					@Override
					public void onNext(Long t) {
						// Post-decrement: the current value is shown and then lowered.
						binding.cancelText.setText(String.format("%ss", countdownSeconds--));
						if (countdownSeconds < 0) {
							stopCountdown();
							binding.cancelText.setText("重新获取");
							binding.cancelText.setEnabled(true);
						}
					}
				});
	}

	// 停止 短信验证码 倒计时
	private void stopCountdown() {
		// This is null until the first countdown starts.
		if (countdownSubscription != null) {
			countdownSubscription.unsubscribe();
		}
	}

	// 初始化 title
	private void initTitleBar() {

		// Icon slot 0 is the back button that onTitleBarClick handles.
		binding.titleBar.setIcon(0, R.mipmap.ic_back);
		binding.titleBar.setOnClickListener((TitleBar.OnTitleBarClickListener) index -> onTitleBarClick(index));
		binding.titleBar.setTitle("验证");
	}

	// 判断 短信验证码 是否 合法，客户端校验
	private boolean isSmsCodeValid() {
		smsCode = binding.keywordInput.getEditableText().toString();
		// Only length is checked: "123" is rejected and "1234" is accepted.
		if (TextUtils.isEmpty(smsCode) || smsCode.length() < 4) {
			showToast("验证码输入不正确，请重新输入");
			return false;
		}
		return true;
	}

	// 判断 手机号 是否 合法，客户端校验
	private boolean isPhoneValid() {
		// phone is refreshed from the input on every check, and the requests send that value.
		phone = binding.clearInput.getEditableText().toString();
		if (TextUtils.isEmpty(phone) || !(new PhoneValidator()).isValidPhone(phone)) {
			showToast("手机号输入不正确，请重新输入");
			return false;
		}
		return true;
	}

	private void onTitleBarClick(int index) {
		if (index == 0) {
			finish();
		}
	}

	private void bindViews() {
		binding.hintText.setOnClickListener(v -> onSubmitClick(v));
		binding.clearInput.requestFocus();
		binding.cancelText.setText("获取验证码");
		binding.cancelText.setOnClickListener(v -> onSendSmsClick(v));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// binding must be set before initTitleBar and bindViews, because both read it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_checkphone);
		initTitleBar();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is not held in subscriptions, so it is stopped on its own.
		subscriptions.clear();
		stopCountdown();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected boolean isInputValid() {
		// && short-circuits, so with an invalid phone only one toast shows and the code is not
		// read.
		return isPhoneValid() && isSmsCodeValid();
	}
}
