/*
 * Shows and edits the signed-in user's profile. Every login type gets a nickname; login type 1
 * also gets QQ, Weibo, email and three security answers, and types 1, 4 and 5 get a phone-binding
 * row. initBlock inflates view stubs according to YMUser.instance.loginType, themes the rows that
 * now exist and starts fetchUserInfo. Each successful fetch copies server fields into the shared
 * YMUser.instance and calls refreshUserInfo to redraw from it. The save button runs checkInput,
 * posts the edited values and re-fetches on success, and the saved flag then makes that fetch
 * close the screen.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CComplete;
import cn.galvizo.data.json.CCompleteData;
import cn.galvizo.data.user.BindWXHelper;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.SpanUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener only for the two phone rows; the save button, title bar, email row
 * and tkzh row each get their own listener.
 */
public class UpdateUserInfoAty extends BaseAty implements View.OnClickListener {

    /**
     * The phone-row views stay null unless the bind-mobile stub was inflated, which initBlock does
     * only for login types 1, 4 and 5.
     */
    private LinearLayout phoneLayout;
    private TextView phoneValue;
    /**
     * answerLayout, the three answer fields, emailGoldText, gold2, emailValue, qqValue and
     * weiboValue are bound only inside the login-type-1 branch, so they are null for every other
     * type.
     */
    private LinearLayout answerLayout;
    EditText middleNameValue;
    EditText familyNameValue;
    EditText loveColorValue;
    TextView emailGoldText;
    /**
     * Reward icon beside the phone row; refreshUserInfo hides it once a phone number is stored.
     */
    private ImageView gold1;
    ImageView gold2;
    EditText emailValue;
    /**
     * Always bound in initBlock, and refreshUserInfo reads it without a null check, so
     * refreshUserInfo must not run before initBlock.
     */
    EditText nicknameValue;
    EditText qqValue;
    EditText weiboValue;
    CTitleBar titleBar;
    private TextView accountValue;
    /**
     * Set after a successful save; fetchUserInfo's success callback reads it and finishes the
     * activity when it is true.
     */
    boolean saved = false;
    /**
     * Receives the masked real name from showMaskedTruthName.
     */
    private TextView truthNameText;
    /**
     * Row that opens either the bound-account screen or the binding web page, depending on
     * YMUser.instance.isBindTKZH.
     */
    private View tkzhView;

    @Override
    public void initBlock() {
        setContentView(R.layout.cstock_mydata);

        titleBar = (CTitleBar) findViewById(R.id.titlebar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBackIcon));
        // The button is inflated without a parent and later handed to the title bar through
        // customizeRightArea, which places it.
        TextView saveButton = (TextView) getLayoutInflater().inflate(R.layout.cstock_top_right_button, null);
        saveButton.setBackgroundDrawable(saveButton.getResources().getDrawable(
                ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleButtonBackground)));
        // Save flow: validate, hide the keyboard, send every editable field, then re-fetch the
        // profile so the screen and YMUser.instance reflect what the server stored.
        saveButton.setOnClickListener(
                new TrackedClickListener("UpdateUserInfoAty-cstock_top_right_button") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (checkInput()) {
                            closeKeyBoard();
                            // The request starts from the header that YMPackage builds out of the
                            // current user; the profile fields are added to it as parameters.
                            RequestParams rp = YMPackage.createHeader(YMUser.instance);
                            // For login types other than 1 this field was never bound, so the
                            // value already held in YMUser.instance is sent and the server
                            // receives an unchanged value. The same null fallback is used for each
                            // field below.
                            String qq = qqValue == null ? YMUser.instance.qq : qqValue.getText().toString().trim();
                            rp.addParam("qq", qq);
                            String nick = nicknameValue == null ? YMUser.instance.nickName : nicknameValue.getText()
                                    .toString().trim();
                            rp.addParam("nickname", nick);
                            String email = emailValue == null ? YMUser.instance.email : emailValue.getText().toString()
                                    .trim();
                            rp.addParam("email", email);
                            String weibo = weiboValue == null ? YMUser.instance.sinaUid : weiboValue.getText().toString()
                                    .trim();
                            rp.addParam("weibo", weibo);
                            String q1 = middleNameValue == null ? YMUser.instance.midname : middleNameValue.getText()
                                    .toString().trim();
                            // The three security answers go out as Q1answer, Q2answer and
                            // Q3answer, taken from the middle-name, family-name and
                            // favourite-colour fields in that order.
                            rp.addParam("Q1answer", q1);
                            String q2 = familyNameValue == null ? YMUser.instance.familyName : familyNameValue.getText()
                                    .toString().trim();
                            rp.addParam("Q2answer", q2);
                            String q3 = loveColorValue == null ? YMUser.instance.loveColor : loveColorValue.getText()
                                    .toString().trim();
                            rp.addParam("Q3answer", q3);
                            String url = "https://mt.service.example/platform/user/improve";
                            // The progress bar in the title bar is shown in onStart and hidden in
                            // onFinish, so it brackets the whole request.
                            HttpClient2.instance.post(url, rp, new RequestCallback2() {
                                @Override
                                public void onStart(Bundle bundle) {
                                    super.onStart(bundle);
                                    titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onSuccessExt(Bundle extras, String result) {
                                    CCompleteData data = new CCompleteData(result);
                                    // Status 0 counts as success; any other status shows the
                                    // message the server returned and leaves the screen open.
                                    if (data.getStatus() == 0) {
                                        showTip("保存成功");
                                        // The re-fetch is started before saved is set, and it is
                                        // the re-fetch's success callback that reads saved to
                                        // close the screen.
                                        fetchUserInfo();
                                        saved = true;
                                    } else {
                                        showTip(data.getMessage());
                                    }
                                }

                                @Override
                                public void onErrorExt(Bundle extras) {

                                }

                                @Override
                                public void onFinish(Bundle bundle) {
                                    super.onFinish(bundle);
                                    titleBar.getProgressBar().setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
        saveButton.setText(getString(R.string.t_top_right_save_text));
        saveButton.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.titleButtonTextColor));
        titleBar.customizeRightArea(saveButton);

        // Button index 0 is the back icon set by setIcon(0, ...); it hides the keyboard and
        // leaves. Any other index is ignored.
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int m) {
                switch (m) {
                    case 0:
                        closeKeyBoard();
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });

        // Case 1 deliberately has no break, so type 1 inflates both the extra stub and the
        // bind-mobile stub, while types 4 and 5 inflate only the phone stub. Any other type
        // inflates neither.
        switch (YMUser.instance.loginType) {
            case 1:
                ((ViewStub) findViewById(R.id.stub_more)).inflate();

                // The QQ and Weibo rows are hidden but their fields are still bound, so
                // refreshUserInfo still fills them and the save request still sends their
                // contents.
                findViewById(R.id.rl_qq).setVisibility(View.GONE);
                findViewById(R.id.rl_weibo).setVisibility(View.GONE);
                findViewById(R.id.line_1).setVisibility(View.GONE);
                findViewById(R.id.line_2).setVisibility(View.GONE);
                qqValue = (EditText) findViewById(R.id.qq_value);
                weiboValue = (EditText) findViewById(R.id.weibo_value);

                // Tapping anywhere on the email row moves focus into the email field.
                findViewById(R.id.ll_email).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        emailValue.requestFocus();
                    }
                });
                emailGoldText = (TextView) findViewById(R.id.email_gold_text);
                emailGoldText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.tipTextColor));
                gold2 = (ImageView) findViewById(R.id.gold_2);
                gold2.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.goldIcon));
                emailValue = (EditText) findViewById(R.id.email_value);
                // The '送50' prompt and its gold icon are hidden while the field has focus or holds
                // text, and are shown again only when focus leaves an empty field.
                emailValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            emailGoldText.setVisibility(View.GONE);
                            gold2.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(emailValue.getText().toString())) {
                            emailGoldText.setVisibility(View.GONE);
                            gold2.setVisibility(View.GONE);
                        } else {
                            emailGoldText.setVisibility(View.VISIBLE);
                            emailGoldText.setText("送50");
                            gold2.setVisibility(View.VISIBLE);
                        }
                    }
                });

                answerLayout = (LinearLayout) findViewById(R.id.ll_answer);
                middleNameValue = (EditText) findViewById(R.id.middle_name_value);
                familyNameValue = (EditText) findViewById(R.id.family_name_value);
                loveColorValue = (EditText) findViewById(R.id.love_color_value);
            // Falls into the phone setup, so login type 1 also gets the phone row.
            case 4:
            case 5:
                ((ViewStub) findViewById(R.id.stub_bind_mobile)).inflate();

                // Both the outer row and the inner layout route to this activity's onClick, which
                // decides whether to open the phone-binding screen.
                findViewById(R.id.rl_phone).setOnClickListener(this);
                phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
                phoneLayout.setOnClickListener(this);
                phoneValue = (TextView) findViewById(R.id.phone_value);
                gold1 = (ImageView) findViewById(R.id.gold_1);
                gold1.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.goldIcon));
                break;
        }

        // The account and nickname views exist for every login type, unlike the stub-inflated rows
        // above.
        accountValue = (TextView) findViewById(R.id.account_value);
        nicknameValue = (EditText) findViewById(R.id.nickname_value);

        truthNameText = (TextView) findViewById(R.id.txt_name);
        // Called here for the first draw; onResume calls it again so the name updates after
        // returning from binding.
        showMaskedTruthName();

        tkzhView = findViewById(R.id.rl_tkzh);
        // A bound user opens UserTkzhAty. An unbound user gets the default binding page from
        // BindWXHelper, passed under key_url to startWebPage.
        tkzhView.setOnClickListener(new TrackedClickListener("user_tkzh") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (YMUser.instance.isBindTKZH) {
                    Intent intent = new Intent();
                    intent.setClass(UpdateUserInfoAty.this, UserTkzhAty.class);
                    startActivity(intent);
                } else {
                    String url = BindWXHelper.getInstance().getDefaultBindUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", url);
                    startWebPage(bundle);
                }
            }
        });

        // 获取颜色对象
        int color = ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.valueTextColor);
        // 分隔行
        findViewById(R.id.item_0).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.sectionBackground));

        findViewById(R.id.rl_account).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
        ((TextView) findViewById(R.id.account_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
        accountValue.setTextColor(color);
        findViewById(R.id.rl_nickname).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
        ((TextView) findViewById(R.id.nickname_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
        nicknameValue.setTextColor(color);

        findViewById(R.id.line_0).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
        findViewById(R.id.rl_tkzh).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
        ((TextView) findViewById(R.id.txt_tqzh)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
        ((TextView) findViewById(R.id.txt_name)).setTextColor(color);
        findViewById(R.id.line_tk).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));

        // This switch must use the same fall-through as the one above, because the views it
        // colours exist only after the matching stubs were inflated. Colouring a row whose stub
        // was skipped would fail.
        switch (YMUser.instance.loginType) {
            case 1:
                // qq
                findViewById(R.id.rl_qq).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
                ((TextView) findViewById(R.id.qq_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
                qqValue.setTextColor(color);

                // 微博
                findViewById(R.id.rl_weibo).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
                ((TextView) findViewById(R.id.weibo_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
                weiboValue.setTextColor(color);

                // email
                findViewById(R.id.rl_email).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
                ((TextView) findViewById(R.id.email_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
                emailValue.setTextColor(color);

                TextView tv2 = (TextView) findViewById(R.id.item_2);
                tv2.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.sectionBackground));
                tv2.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.tipTextColor));
                // Only the first character of the section header gets the highlight colour,
                // through SpanUtils.colorRange over the range 0 to 1.
                tv2.setText(SpanUtils.colorRange(tv2.getText().toString(), 0, 1, ThemeUtils.getColor(this, ThemeRes.TextAttrs.highlightColor)));

                findViewById(R.id.rl_middle_name).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
                ((TextView) findViewById(R.id.middle_name_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
                middleNameValue.setTextColor(color);

                findViewById(R.id.rl_family_name).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
                ((TextView) findViewById(R.id.family_name_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
                familyNameValue.setTextColor(color);

                findViewById(R.id.rl_love_color).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
                ((TextView) findViewById(R.id.love_color_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
                loveColorValue.setTextColor(color);

                // 分隔线
                findViewById(R.id.line_wx_top).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
                findViewById(R.id.line_2).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
                findViewById(R.id.line_3).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
                findViewById(R.id.line_4).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
                findViewById(R.id.line_5).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
            case 4:
            case 5:
                // 手机
                findViewById(R.id.line_6).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
                findViewById(R.id.rl_phone).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.rowBackground));
                ((TextView) findViewById(R.id.phone_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.labelTextColor));
                phoneValue.setTextColor(color);
                TextView tv = (TextView) findViewById(R.id.item_1);
                tv.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.sectionBackground));
                tv.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.tipTextColor));
                // Same one-character highlight, applied to the phone section header.
                tv.setText(SpanUtils.colorRange(tv.getText().toString(), 0, 1, ThemeUtils.getColor(this, ThemeRes.TextAttrs.highlightColor)));
                break;
        }


        mPageID = 161200;

        // 从网络获取最新的用户信息
        fetchUserInfo();
    }

    @Override
    protected void applyTheme() {
        // Only the page background is set here; initBlock applies the per-row colours.
        findViewById(R.id.rel_main).setBackgroundColor(
                ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.pageBackground));
    }

    /**
     * Shows the real name only for a bound account with a non-empty name. It keeps the first
     * UTF-16 unit and appends two asterisks whatever the name's length. Otherwise the view is left
     * as it is.
     */
    private void showMaskedTruthName() {
        if (YMUser.instance.isBindTKZH && truthNameText != null) {
            String truthName = YMUser.instance.truthName;
            if (!TextUtils.isEmpty(truthName)) {
                // A three-character name such as 'ABC' becomes 'A**', and a two-character name
                // also becomes first character plus '**'.
                truthNameText.setText(truthName.substring(0, 1) + "**");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from YMUser.instance on every resume, so changes made on the phone-binding or
        // tkzh screens appear without waiting for a fetch.
        refreshUserInfo();
        showMaskedTruthName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
            case R.id.ll_phone:
                // The binding screen opens only while no phone is stored; refreshUserInfo also
                // disables phoneLayout once a phone exists.
                if (TextUtils.isEmpty(YMUser.instance.phone)) {
                    Bundle bundle = new Bundle();
                    // Passes the row's current text, which refreshUserInfo sets to the '送50' label
                    // when no phone is stored.
                    bundle.putString("key_phone", phoneValue.getText().toString());
                    Intent mainIntent = new Intent(getApplicationContext(), CustomBindPhoneAty.class);
                    mainIntent.putExtras(bundle);
                    startActivity(mainIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws every visible field from YMUser.instance alone and does no network work. The switch
     * relies on fall-through: type 1 fills its extra rows and then continues into the phone
     * handling shared with types 4 and 5.
     */
    public final void refreshUserInfo() {
        nicknameValue.setText(YMUser.instance.nickName);
        Editable etext = nicknameValue.getText();
        // Puts the cursor at the end of the nickname so the user can keep typing after it.
        Selection.setSelection(etext, etext.length());

        String accountName = "";
        // accountName starts empty, so a login type the switch does not handle shows an empty
        // account.
        switch (YMUser.instance.loginType) {
            case 1:
                accountName = YMUser.instance.userName;
                qqValue.setText(YMUser.instance.qq);
                weiboValue.setText(YMUser.instance.sinaUid);

                // A stored email is locked and shown as is. Otherwise the field stays editable,
                // and the reward prompt appears only if the user has not typed anything yet, the
                // same rule the focus listener uses.
                if (!TextUtils.isEmpty(YMUser.instance.email)) {
                    emailValue.setText(YMUser.instance.email);
                    emailValue.setEnabled(false);
                    emailGoldText.setVisibility(View.GONE);
                    gold2.setVisibility(View.GONE);
                } else {
                    emailValue.setEnabled(true);
                    if (!TextUtils.isEmpty(emailValue.getText().toString())) {
                        emailGoldText.setVisibility(View.GONE);
                        gold2.setVisibility(View.GONE);
                    } else {
                        emailGoldText.setVisibility(View.VISIBLE);
                        emailGoldText.setText("送50");
                        gold2.setVisibility(View.VISIBLE);
                    }
                }

                // A value of 1 means the answers are already on file: the answer block is hidden
                // and each field is set to '已完善' and made unfocusable. Because the fields keep
                // that text, checkInput still passes for them.
                if (YMUser.instance.bingAnwer == 1) {
                    answerLayout.setVisibility(View.GONE);
                    middleNameValue.setText("已完善");
                    middleNameValue.setEnabled(false);
                    middleNameValue.setFocusable(false);
                    middleNameValue.setFocusableInTouchMode(false);
                    familyNameValue.setText("已完善");
                    familyNameValue.setEnabled(false);
                    familyNameValue.setFocusable(false);
                    familyNameValue.setFocusableInTouchMode(false);
                    loveColorValue.setText("已完善");
                    loveColorValue.setEnabled(false);
                    loveColorValue.setFocusable(false);
                    loveColorValue.setFocusableInTouchMode(false);
                } else {
                    answerLayout.setVisibility(View.VISIBLE);
                }
                // 继续处理手机号部分
            case 4:
            case 5:
                // With a stored phone the row is locked and the arrow and section header are
                // removed. Without one the row is enabled and shows the reward label and icon.
                if (!TextUtils.isEmpty(YMUser.instance.phone)) {
                    phoneValue.setText(YMUser.instance.phone);
                    phoneLayout.setEnabled(false);
                    gold1.setVisibility(View.GONE);
                    findViewById(R.id.phone_arrow).setVisibility(View.GONE);
                    findViewById(R.id.item_1).setVisibility(View.GONE);
                    findViewById(R.id.line_6).setVisibility(View.VISIBLE);
                } else {
                    phoneValue.setText("送50");
                    phoneLayout.setEnabled(true);
                    gold1.setVisibility(View.VISIBLE);
                }
                // Only types 4 and 5 replace accountName here; type 1 keeps the userName set
                // above. A Weibo user's Sina nickname wins over the fixed label when it is
                // non-empty.
                if (YMUser.instance.loginType == 4) {
                    accountName = "QQ";
                } else if (YMUser.instance.loginType == 5) {//微博用户
                    accountName = "新浪微博";
                    if (!TextUtils.isEmpty(YMUser.instance.sinaNickName)) {
                        accountName = YMUser.instance.sinaNickName;
                    }
                }
                accountValue.setText(accountName);
                // Returns so the shared setText at the end is not reached twice for these types.
                return;
            case 2:
                // Type 2 has no stub rows; only the account name is masked.
                accountName = YMUser.instance.userName;
                if (accountName.length() > 8) {
                    // 用星号遮住第 4 到第 7 位
                    String xx = accountName.substring(3, 8);
                    // When the length is over 8, substring(3, 8) is always five characters, so xx
                    // always becomes four asterisks.
                    if (!xx.equals("")) {
                        xx = "****";
                    }
                    // Characters 3 to 6 are replaced and the rest from index 7 is kept, so the
                    // length is unchanged: 'abcdefghijk' becomes 'abc****hijk', and a 9-character
                    // 'abcdefghi' becomes 'abc****hi'.
                    accountName = accountName.substring(0, 3) + xx + accountName.substring(7);
                }
                accountValue.setText(accountName);
                return;
            default:
                break;
        }
        // Reached only from the default branch, with the empty accountName.
        accountValue.setText(accountName);
    }

    /**
     * Loads the profile, stores it in YMUser.instance and redraws the screen. It is called at
     * startup and after each successful save, and the saved flag decides whether success also
     * closes the activity.
     */
    void fetchUserInfo() {
        RequestParams rp = YMPackage.createHeader(YMUser.instance);
        String url = "https://mt.service.example/platform/user/getinfo";
        HttpClient2.instance.get(url, rp, new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle bundle, String result) {
                CCompleteData data = new CCompleteData(result);
                // Only status 0 updates anything. A failed status or a network error leaves
                // YMUser.instance and the screen as they were.
                if (data.getStatus() == 0) {
                    updateUserInfo(data.getData());
                    refreshUserInfo();
                    // True only after a successful save, so the first fetch from initBlock never
                    // closes the screen.
                    if (saved) {
                        closeKeyBoard();
                        finish();
                    }
                }

            }

            @Override
            public void onErrorExt(Bundle bundle) {
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Overwrites the contact fields, the answer flag, the phone and the nickname in the shared
     * YMUser.instance, so other screens see the new values as well. A null payload leaves
     * everything unchanged.
     */
    private void updateUserInfo(CComplete complete) {
        if (complete == null) {
            return;
        }
        YMUser.instance.qq = complete.getQq();
        YMUser.instance.sinaUid = complete.getWeibo();
        YMUser.instance.email = complete.getEmail();
        // The server's flag becomes bingAnwer, which refreshUserInfo compares with 1 to lock the
        // answer fields.
        YMUser.instance.bingAnwer = complete.getFlag();
        YMUser.instance.phone = complete.getTel();
        YMUser.instance.nickName = complete.getNickName();
        // Coins only ever go up here. With 100 stored, a point value of 150 sets 150, while 80 or
        // a null value keeps 100.
        if (complete.getPoint() != null && complete.getPoint() > YMUser.instance.coin) {
            YMUser.instance.coin = complete.getPoint();
        }
    }

    /**
     * Returns false after showing a tip at the first rule that fails. The nickname is checked for
     * every login type; email and the three answers are checked only for type 1, whose views are
     * bound.
     */
    public final boolean checkInput() {
        if (nicknameValue != null) {
            Editable editable = nicknameValue.getText();
            if (editable != null) {
                String nickName = nicknameValue.getText().toString();
                // The pattern allows zero to ten characters, so an empty nickname passes.
                if (!matchNickname(nickName).find()) {
                    showTip("昵称为中文、英文或数字，最多10个字");
                    return false;
                }
            }
        }

        // Types other than 1 skip straight to returning true.
        switch (YMUser.instance.loginType) {
            case 1: {

                String email = emailValue.getText().toString().trim();
                String midName = middleNameValue.getText().toString();
                String familyName = familyNameValue.getText().toString();
                String loveColor = loveColorValue.getText().toString();
                String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
                Pattern regex = Pattern.compile(check);
                Matcher matcher = regex.matcher(email);
                // 邮箱可以不填，填写时须符合格式
                if (!TextUtils.isEmpty(email) && !(matcher.matches())) {
                    // An empty email is accepted; only a non-empty one must match, which is why
                    // matches() and not find() is used here.
                    showTip("请输入正确的邮箱地址");
                    return false;
                }
                // Each answer must be non-empty and also pass the nickname pattern, so an answer
                // longer than ten characters or containing symbols is refused.
                if (TextUtils.isEmpty(midName)) {
                    showTip("您没有正确填写更新资料，请正确填写资料。");
                    return false;

                }

                if (TextUtils.isEmpty(familyName)) {
                    showTip("您没有正确填写更新资料，请正确填写资料。");
                    return false;
                }

                // The pattern check for the middle name runs last, after the family name and
                // colour checks.
                if (!matchNickname(familyName).find()) {
                    showTip("昵称为中文，数字或英文，最多10个字符");
                    return false;
                }

                if (TextUtils.isEmpty(loveColor)) {
                    showTip("您没有正确填写更新资料，请正确填写资料。");
                    return false;
                }

                if (!matchNickname(loveColor).find()) {
                    showTip("昵称为中文，数字或英文，最多10个字符");
                    return false;
                }

                if (!matchNickname(midName).find()) {
                    showTip("昵称为中文，数字或英文，最多10个字符");
                    return false;
                }


            }
            break;
        }
        return true;
    }

    /**
     * Builds a fresh Matcher on every call, and callers use find(). Because the pattern is
     * anchored with ^ and $, find() succeeds only when the whole string matches.
     */
    private static Matcher matchNickname(String nickName) {
        // Allows ASCII letters, digits and CJK ideographs in U+4E00 to U+9FA5, at most ten of
        // them. '张三abc' passes, while 'abc_d' (underscore) or any 11-character input fails.
        String check = "^[a-zA-Z0-9\\u4e00-\\u9fa5]{0,10}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(nickName);
        return matcher;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
