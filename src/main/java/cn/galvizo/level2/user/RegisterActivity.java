/*
 * Registration entry screen: the user types a phone number and ticks the agreement box, and only
 * then is the get-code button enabled. A tap checks the number's format on the device and then
 * posts it to the server's username check. Status 0 opens the set-password route with the number
 * as guid. A negative status shows either an inline alert or the server's message in a dialog.
 * Requests go into subscriptions, which is cleared in onDestroy, and a guid extra in the launch
 * intent pre-fills the number.
 */
package cn.galvizo.level2.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.VerificationCodeResult;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.PackageUtils;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 注册界面
 */
@RouterMap("emstockl2://register")
@UB(alise = "FragSystemAuthCodeSettings")
public class RegisterActivity extends BaseActivity {

    private Button getCodeButton = null;
    private EditText phoneEdit = null;
    private View alertLayout;
    private TextView alertText;
    private CheckBox agreeCheckBox;

    /**
     * Holds the last number read by checkPhone, or the guid extra set in onCreate; empty until one
     * of them writes it.
     */
    private String phone = "";
    private SubscriptionManager subscriptions = new SubscriptionManager();

    /***
     * 判断手机号是否合法
     */
    private void checkPhone(){
        // The field is read again on every tap, so the check uses what is typed now rather than
        // the pre-filled extra.
        phone=phoneEdit.getText().toString();
        // Only a number that passes PackageUtils.isPhoneNumber reaches the network call; anything
        // else just updates the alert row.
        if (!PackageUtils.isPhoneNumber(phone)) {
            showAlert("您输入的手机号有误，请重新输入。");
        } else {
            checkUsername();
        }
    }

    /***
     * 判断用户是否存在
     */
    private void checkUsername(){
        CachedApiRequest request = new CachedApiRequest(CachedApiRequest.timestamp());
        request.addParam("Username" , phone);
        request.addParam("LoginType" , 2);
        subscriptions.add(request.setUrl("http://t.service.example/api/mobile/customer/CheckUsername").post()
                .flatMap(new ClassResponseMapper<>(VerificationCodeResult.class))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RxRequest<VerificationCodeResult>>() {
                    @Override
                    public void onNext(RxRequest<VerificationCodeResult> r) {
                        VerificationCodeResult result = r.getResult();
                        // A null result changes nothing on screen, so an alert shown earlier stays
                        // visible.
                        if(result != null) {
                            hideAlert();
                            // A negative status means the check failed and 0 means the name can be
                            // registered. A positive status only clears the alert and leaves the
                            // user on this screen.
                            if(result.status < 0){
                                if(result.isExceptionError){
                                    showAlert("获取信息发生异常...");
                                }else{
                                    String message = result.message;
                                    // With an empty server message no dialog appears, so a failed
                                    // check ends without feedback.
                                    if (!TextUtils.isEmpty(message)) {
                                        final RemindDialog dialog = new RemindDialog(RegisterActivity.this);
                                        dialog.setMessage(message);
                                        dialog.addDefaultScaledButton("确认", (view) -> {
                                            dialog.dismiss();
                                        });
                                        dialog.show();
                                    }
                                }
                            }else if(result.status == 0){
                                // The guid is read from the field again rather than from phone.
                                // Both hold the same text unless the user edits the field while
                                // the request is running.
                                AppRouter.buildRoute("register/setPassword")
                                        .withParams("guid", phoneEdit.getText().toString())
                                        .open();
                            }
                        }
                    }
                }));
    }

    /**
     * The row is switched to VISIBLE only from GONE, so a row set INVISIBLE stays hidden while its
     * text still changes.
     */
    private void showAlert(String tip) {
        //显示状态提示栏目
        if (alertLayout.getVisibility() == View.GONE) {
            alertLayout.setVisibility(View.VISIBLE);
        }
        //显示提示信息
        alertText.setText(tip);
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("注册");
        titleBar.setIcon(0, R.mipmap.ic_back);
        // Index 0 is the back icon set just above, and onTitleBarClick ignores every other index.
        titleBar.setOnClickListener((TitleBar.OnActionClickListener) (index) -> {
            onTitleBarClick(index);
        });
    }

    /**
     * Only a VISIBLE row is collapsed to GONE; the text is cleared in every case.
     */
    private void hideAlert() {
        // 隐藏提示栏目
        if (alertLayout.getVisibility() == View.VISIBLE) {
            alertLayout.setVisibility(View.GONE);
        }
        // 清空提示信息
        alertText.setText("");
    }
    /**
     * 初始化 协议
     */
    private void initAgreement(){
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
        agreeCheckBox.setOnCheckedChangeListener((button, check) -> {onAgreementChecked(button, check);});
        TextView agreementText = (TextView) findViewById(R.id.agree_text);
        // The HTML colours only the agreement title. Tapping anywhere on this text opens the
        // agreement page through AppRouter.
        agreementText.setText(Html.fromHtml("我已同意<font color=\"#f8a25a\">《用户协议》</font>"));
        agreementText.setOnClickListener((view) -> {
            String url = "http://m.service.example/yhxy/yhxy_zlb.html";
            AppRouter.waitForRoute(url).open();
        });
    }
    private void onTitleBarClick(int index) {
        if (index == 0) {
            finish();
        }
    }
    /**
     * 协议同意或不同意，设置获取验证码按钮的状态
     * @param view
     * @param checked
     */
    private void onAgreementChecked(CompoundButton view, boolean checked) {
        // This is the same rule as the text watcher in onCreate: enabled only with the box ticked
        // and exactly 11 characters typed. Change both places together, or the button state will
        // depend on which control changed last.
        if (checked && phoneEdit.getEditableText().length() ==11) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
    }
    /**
     * 获取验证码按钮的点击事件
     * @param view
     */
    private void onGetCodeClick(View view) {
        checkPhone();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_register);
        initTitleBar();
        getCodeButton = (Button) findViewById(R.id.btn_get_auth_code);
        getCodeButton.setOnClickListener((view) -> onGetCodeClick(view));
        // Starts disabled because the field is empty and the box unticked; the two listeners
        // decide its state from here on.
        getCodeButton.setEnabled(false);
        // The views are looked up only if still null, so showAlert and hideAlert can reach them
        // after onCreate.
        if (alertLayout == null) {
            alertLayout = findViewById(R.id.alert_layout);
        }
        if (alertText == null) {
            alertText = (TextView) findViewById(R.id.system_alert_tv);
        }

        phoneEdit = (EditText) findViewById(R.id.system_auth_code_phone);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is tested here, so 11 letters would enable the button. The real
                // format check runs in checkPhone on tap.
                boolean isPhone = editable.length() == 11;
                getCodeButton.setEnabled(isPhone && agreeCheckBox.isChecked());
            }
        });
        // This must run before the pre-fill below, because setText fires afterTextChanged, which
        // reads agreeCheckBox and would throw if it were still null.
        initAgreement();

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("guid")) {
                phone = getIntent().getExtras().getString("guid");
                if (!TextUtils.isEmpty(phone)) {
                    // Fires the watcher, but the button stays disabled until the agreement box is
                    // ticked.
                    phoneEdit.setText(phone);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the subscription set that checkUsername fills, tying those requests to this
        // activity's lifetime.
        subscriptions.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses; phoneEdit's window token names the
        // window that owns the input.
        InputMethodManager inputManager =
                (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if(inputManager != null) {
            inputManager.hideSoftInputFromWindow(
                    phoneEdit.getWindowToken(), 0);
        }
    }
}
