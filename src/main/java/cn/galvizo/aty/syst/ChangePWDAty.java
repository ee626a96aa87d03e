/*
 * Runs a password-change screen for the current YMUser account: three text fields for the old
 * password, the new password and its repeat, each with a clear icon, plus a submit button.
 * initBlock wires the views once; a click on the button calls checkInput, and only if that passes
 * does submitChange send the request. The server's reply is parsed in the callback. On success
 * saveNewPassword stores the new password in YMUser.instance, calls PrefUtil.save and the screen
 * closes. The fields are shared state that all of these methods read.
 */
package cn.galvizo.aty.syst;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.CCheckAccountData;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.rsa.RSAHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;

public class ChangePWDAty extends BaseAty{
    private TextView changeButton;
    CTitleBar titleBar;
    /**
     * Assigned in initBlock and read by checkInput, submitChange and saveNewPassword, so none of
     * those may run before initBlock.
     */
    EditText oldPwdEdit,newPwdEdit,rePwdEdit;
    /**清空按钮图标*/
    private ImageView oldClearIcon,newClearIcon,reClearIcon;

    /**
     * One watcher is attached to each field, keyed by that field's view id, so a single class can
     * drive all three clear icons. It shows the matching icon while the field holds any text and
     * hides it when the field becomes empty.
     */
    private final class ClearIconWatcher implements TextWatcher{
        private int viewId;

        private ClearIconWatcher(int viewId){
            this.viewId = viewId;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An id that matches none of the three branches changes nothing. Each branch needs its
            // icon field to be assigned already; the watchers are attached before the icons are
            // looked up later in initBlock.
            if(viewId==R.id.change_edt_oldpwd) {
                if (s.length() > 0) {
                    oldClearIcon.setVisibility(View.VISIBLE);
                } else {
                    oldClearIcon.setVisibility(View.GONE);
                }
            }else if(viewId==R.id.change_edt_pwd) {
                if (s.length() > 0) {
                    newClearIcon.setVisibility(View.VISIBLE);
                } else {
                    newClearIcon.setVisibility(View.GONE);
                }
            }else if(viewId==R.id.change_edt_repwd) {
                if (s.length() > 0) {
                    reClearIcon.setVisibility(View.VISIBLE);
                } else {
                    reClearIcon.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * Applies the rules in a fixed order and stops at the first one that fails, showing exactly
     * one tip and returning false. It returns true only when every rule passes. Example: old
     * "123456", new "654321", repeat "654320" pass every length check, then fail the match check,
     * which clears both new fields.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(oldPwdEdit.getText().toString())) {
            oldPwdEdit.setText("");
            oldPwdEdit.requestFocus();
            showTip("请输入旧密码");
        } else if (oldPwdEdit.getText().toString().length()!=6) {
            showTip("请输入6位数字密码");
        }else if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
            newPwdEdit.setText("");
            newPwdEdit.requestFocus();
            showTip("请输入新密码");
        }else if (newPwdEdit.getText().toString().length()!=6) {
            showTip("请输入6位数字密码");
        } else if (TextUtils.isEmpty(rePwdEdit.getText().toString())) {
            rePwdEdit.setText("");
            rePwdEdit.requestFocus();
            showTip("请输入确认密码");
        }else if (rePwdEdit.getText().toString().length()!=6) {
            showTip("请输入6位数字密码");
        } else if (!newPwdEdit.getText().toString().equals(rePwdEdit.getText().toString())) {
            // Both new-password fields are wiped on a mismatch, so the user has to type the pair
            // again. Focus then returns to the first of them.
            newPwdEdit.setText("");
            rePwdEdit.setText("");
            newPwdEdit.requestFocus();
            showTip("两次输入的新密码不一致，请重新输入");
        } else if (oldPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())) {
            showTip("新密码和旧密码不能相同，请重新输入");
        } else

            return true;
        return false;
    }

    @Override
    public void initBlock() {
        setContentView(R.layout.system_account_changepwd);

        findViewById(R.id.rel_main).setBackgroundColor(
                ThemeUtils.getColor(this,
                        ThemeRes.ThemeDimenAttrs.mainBackground));

        titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonId) {
                switch (buttonId) {
                    // Button 0 is the back icon set just above; the keyboard is closed before
                    // finish so it does not stay open over the previous screen.
                    case 0:
                        closeKeyBoard();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        oldPwdEdit=(EditText)findViewById(R.id.change_edt_oldpwd);
        oldPwdEdit.setTextColor(ThemeUtils.getColor(this,ThemeRes.DrawableAttrs.editTextColor));
        oldPwdEdit.addTextChangedListener(new ClearIconWatcher(R.id.change_edt_oldpwd));

        newPwdEdit=(EditText)findViewById(R.id.change_edt_pwd);
        newPwdEdit.setTextColor(ThemeUtils.getColor(this,ThemeRes.DrawableAttrs.editTextColor));
        newPwdEdit.addTextChangedListener(new ClearIconWatcher(R.id.change_edt_pwd));

        rePwdEdit=(EditText)findViewById(R.id.change_edt_repwd);
        rePwdEdit.setTextColor(ThemeUtils.getColor(this,ThemeRes.DrawableAttrs.editTextColor));
        rePwdEdit.addTextChangedListener(new ClearIconWatcher(R.id.change_edt_repwd));

        changeButton=(TextView)findViewById(R.id.btn_change);
        changeButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.buttonBackground));
        changeButton.setOnClickListener(new ClickTracker.TrackedClickListener("ChangePWDAty-btn_change") {
            @Override
            public void onClick(View v) {
                // The tracker's own onClick runs first, so the click is recorded even when
                // validation fails.
                super.onClick(v);
                if (checkInput()){
                    submitChange();
                }
            }
        });

        ((View) findViewById(R.id.ll_old_pwd)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputBackground));
        ((View) findViewById(R.id.ll_pwd)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.inputBackground));
        ((View) findViewById(R.id.line_top)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.divider));
        ((View) findViewById(R.id.item_0)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemBackground));
        ((View) findViewById(R.id.line_0)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.divider));

        oldClearIcon = (ImageView) findViewById(R.id.old_iv_clear);
        oldClearIcon.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
        oldClearIcon.setVisibility(View.GONE);
        oldClearIcon.setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View v) {
                // Setting empty text fires ClearIconWatcher, which hides this icon again; the same
                // holds for the other two icons.
                oldPwdEdit.setText("");
            }
        });

        newClearIcon = (ImageView) findViewById(R.id.new_iv_clear);
        newClearIcon.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
        newClearIcon.setVisibility(View.GONE);
        newClearIcon.setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View v) {
                newPwdEdit.setText("");
            }
        });

        reClearIcon = (ImageView) findViewById(R.id.renew_iv_clear);
        reClearIcon.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.clearIcon));
        reClearIcon.setVisibility(View.GONE);
        reClearIcon.setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View v) {
                rePwdEdit.setText("");
            }
        });

        mPageID=161800;
    }

    /**
     * Builds the request from the header that YMPackage creates for YMUser.instance, then sends it
     * through HttpClient2. The title-bar progress bar is shown in onStart and hidden in onFinish.
     */
    private void submitChange() {

        RequestParams params = YMPackage.createHeader(YMUser.instance);

        // The user name is RSA-encrypted with the public key and Base64-encoded. It is then
        // URL-encoded, because Base64 text can contain '+', '/' and '=' characters.
        params.put("Username",
                URLEncoder.encode( RSAHelper.getInstance().getRsaBase64ByPublicKey(YMUser.instance.userName) ));
        params.put("Password",
                oldPwdEdit.getText().toString());
        params.put("NewPassword",
                newPwdEdit.getText().toString() );
        params.put("Imei",
                DeviceUtil.getInstance().deviceId );
        // Appending "" turns the login type into the String that the params take.
        params.put("LoginType",
                YMUser.instance.getLoginType() + "");

        HttpClient2.instance.request(
                "https://mobile.example/api/mobile/customer/ChangePassowrd",
                params, new RequestCallback2() {

                    public void onStart(Bundle bdl) {
                        super.onStart(bdl);
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onSuccessExt(Bundle bdl, String s) {
                        // Wraps the response text in CCheckAccountData. On success it shows a tip,
                        // saves the new password and closes the screen. Otherwise it shows the
                        // server's message and keeps the form so the user can retry.
                        CCheckAccountData mCheckAccountData =
                                new CCheckAccountData(s);

                        if (mCheckAccountData.isSuccess()) {
                            showTip("修改成功");
                            saveNewPassword();
                            finish();
                        }else{
                            showTip(mCheckAccountData.getMessage());
                        }
                }

                // No tip is shown here on error, and the form keeps its content.
                public void onErrorExt(Bundle bdl) {

                }

                public void onFinish(Bundle bdl) {
                    super.onFinish(bdl);
                    titleBar.getProgressBar().setVisibility(View.GONE);
                }
            });
    }

    /**
     * The new password must be read from its field before the field is cleared, or an empty string
     * would be stored. PrefUtil.save is called only after YMUser.instance.pwd has been updated.
     */
    public final void saveNewPassword(){
        YMUser.instance.pwd = newPwdEdit.getEditableText().toString();
        newPwdEdit.setText("");
        rePwdEdit.setText("");
        newPwdEdit.requestFocus();
        PrefUtil.save(this);
    }
}
