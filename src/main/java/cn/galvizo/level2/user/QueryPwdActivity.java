/*
 * Forgot-password entry screen: takes an account name, prefilled from the phonename extra or
 * locked to the logged-in user's old username when that user is a phone user, and opens the
 * set-password route with it as guid. The query button is enabled only while the field holds more
 * than three characters, checked on every text change and again in onResume. A tap disables the
 * button, then a valid phone number navigates and any other account name shows a toast instead.
 */
package cn.galvizo.level2.user;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.PhoneValidator;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

/**
 * 功能：忘记密码
 */
@RouterMap("emstockl2://forgetPassword")
public class QueryPwdActivity extends BaseActivity {
    /**
     * Holds the account name passed on as guid, taken from the field at submit time or from the
     * logged-in user.
     */
    private String guid = "";// 用户名
    private SubscriptionManager queryHelper = new SubscriptionManager();
    private TextView phoneInput;
    private TextView queryButton;
    private View alertLayout;
    private TextView alertText;
    private ImageView clearButton;
    private String phoneName;

    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("找回密码");
        titleBar.setIcon(0, R.mipmap.ic_back);
        titleBar.setOnClickListener(this::onTitleBack);
    }

    private View.OnClickListener createQueryClickListener() {
        return this::onQueryClick;
    }

    private void onQueryClick(View view) {
        submitQuery();
        UBLogger.logEvent("queryPwd");
    }

    /**
     * Index 0 is the back icon set just above.
     */
    private void onTitleBack(int textView) {
        if (textView == 0) {
            finish();
        }
    }

    /**
     * The button stays disabled after navigation; onResume enables it again on return if the field
     * still has more than three characters.
     */
    private void submitQuery() {
        guid = phoneInput.getText().toString();
        queryButton.setEnabled(false);
        navigateToReset();
    }

    /**
     * A missing bundle or missing key leaves phoneName null, so the field is not prefilled.
     */
    private void readPhoneName(Bundle bunalde) {
        if (bunalde != null) {
            if (bunalde.containsKey("phonename")) {
                phoneName = bunalde.getString("phonename");
            }
        }
    }

    /**
     * 前往重置密码页面
     */
    private void navigateToReset() {
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        boolean isPhoneNumber = new PhoneValidator().isValidPhone(guid);
        if (isPhoneNumber) {
            AppRouter.buildRoute("forgetPassword/setPassword").withParams("guid", guid).open();
        } else {
            Toast.makeText(this, "双平台账号, 请到PC端修改密码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_query_pwd);
        Bundle bundle = getIntent().getExtras();
        readPhoneName(bundle);
        initTitleBar();

        // Each view is looked up once; a reference that is already set is kept.
        if (phoneInput == null) {
            phoneInput = (TextView) findViewById(R.id.system_searchpwd_et);
        }
        if (!TextUtils.isEmpty(phoneName)) {
            phoneInput.setText(phoneName);
        }
        if (queryButton == null) {
            queryButton = (TextView) findViewById(R.id.system_searchpwd_btn);
            queryButton.setOnClickListener(createQueryClickListener());
        }
        if (alertLayout == null) {
            alertLayout = findViewById(R.id.alert_layout);
        }
        if (alertText == null) {
            alertText = (TextView) findViewById(R.id.system_alert_tv);
        }
        clearButton = (ImageView) findViewById(R.id.imgClear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // For example "1381" has four characters and enables the button, while "138"
                // disables it.
                boolean enabled = s.length() > 3;
                if (enabled) {
                    queryButton.setEnabled(true);
                } else {
                    queryButton.setEnabled(false);
                }
            }
        });

        // Runs after the phonename prefill, so a logged-in phone user's own name replaces it and
        // the field is locked.
        if (YMUser.instance.isPhoneNumber()) {
            guid = YMUser.instance.getUserNameOld();
            phoneInput.setText(guid);
            phoneInput.setEnabled(false);
        }
        // The watcher fires only on changes, so an empty field at start must disable the button
        // here.
        if (TextUtils.isEmpty(phoneInput.getText())) {
            queryButton.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only enables here; disabling is left to the text watcher and to onCreate.
        boolean enabled = phoneInput.getText().length() > 3;
        if (enabled) {
            queryButton.setEnabled(true);
        }
    }
}
