/*
 * Recharges with a card code and the phone number used when ordering; the field named cardPwdEdit
 * is read as that phone. While the phone passes isValidPhone, a tip shows its last four digits;
 * otherwise the tip is cleared. Submit sends code and phone to viewModel.activateKey only when the
 * code is non-empty and the phone is valid. The view model answers through RechargeCallback:
 * success shows an optional toast and opens the secretcard route, and failure shows a dialog.
 * Intent extras set the title through setTitleByType.
 */
package cn.galvizo.level2.rechargecard;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.RechargeCardDetailBinding;
import cn.galvizo.level2.rechargecard.vm.RechargeCardDetailViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@UB(alise = "FragSystemActivationCard")
@RouterMap("emstockl2://rechargecard")
public class RechargeCardDetailActivity extends BaseActivity {

    RechargeCardDetailBinding binding;
    RechargeCardDetailViewModel viewModel;

    /**
     * Returns null when the phone has fewer than four characters; otherwise it takes the last
     * four. For example, an 11-character number uses substring(7, 11). The only caller checks
     * isValidPhone first, so the input always has at least 11 characters.
     */
    private String buildTipText(String phone){
        int len = phone.length();
        if(len < 4){
            return null;
        }
        return "*温馨提示：卡号和密码我们会以短信形式发送到您下单时使用的尾号为"
                + phone.substring(len-4, len) + "的手机上。";
    }

    private boolean checkInput(String cardCode, String phone){
        return !TextUtils.isEmpty(cardCode) && isValidPhone(phone);
    }

    /**
     * Colors and underlines offsets 0 to 6, which is the full length of the six-character text, so
     * the whole label is styled.
     */
    private Spannable buildAgreementSpan(){
        SpannableStringBuilder spannableString = new SpannableStringBuilder("年卡充值说明");
        spannableString.setSpan(new ForegroundColorSpan(Theme.C7), 0, 6, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initTitleBar(){
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> {
            onTitleBarClick(i);
        });
    }

    private void initListeners(){

        binding.cardPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone is re-validated on every edit, so the tip follows the text as it is
                // typed or deleted.
                String phone = editable.toString().trim();
                if(isValidPhone(phone)){
                    binding.tipText.setText(buildTipText(phone));
                }else{
                    binding.tipText.setText("");
                }
            }
        });

        // Tapping the label opens a page route with the explanation page's address passed as its
        // url parameter.
        binding.hintText.setText(buildAgreementSpan());
        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.pageRoute(1000000).withParams("url", "http://t.example/2pt/gd/feecard").open();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cardCode = binding.cardNumberEdit.getText().toString().trim();
                String phone = binding.cardPwdEdit.getText().toString().trim();
                if(checkInput(cardCode, phone)){
                    viewModel.activateKey(cardCode, phone);
                }else{
                    showDialog("填写有误",
                            "请核对您填写的手机号码和激活码是否有效，请重新输入。", "确认",
                            null);
                }
            }
        });

    }

    /**
     * Trims the input, drops a leading +86 prefix and trims again, then accepts exactly 11
     * characters starting with '1'; the remaining characters are not checked. Example: "+86
     * 12345678901" becomes "12345678901", which has length 11 and starts with '1', so the result
     * is true. "2345678901" fails on length.
     */
    public static boolean isValidPhone(String phoneNumber){

        if(TextUtils.isEmpty(phoneNumber)){
            return false;
        }

        phoneNumber = phoneNumber.trim();
        if(phoneNumber.startsWith("+86")){
            phoneNumber = phoneNumber.substring(3);
            phoneNumber = phoneNumber.trim();
        }
        return (phoneNumber.length() == 11 && phoneNumber.charAt(0) == '1');
    }

    private void onTitleBarClick(int i){
        switch (i){
            case 0:
                finish();
                break;
        }
    }

    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        viewModel.setTitleByType(bundle);
    }

    /**
     * Each call creates its own local RemindDialog, whose single button dismisses that same
     * dialog.
     */
    private void showDialog(String title, String msg, String btnText, View.OnClickListener listener){
        final RemindDialog dialog = new RemindDialog(this);
        dialog.setMessage(msg);
        dialog.setTitleText(title);
        dialog.addDefaultButton(btnText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface RechargeCallback{
        void onSuccess(String data);
        void failed(String reason);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rechargecarddetail);
        viewModel = ViewModelProviders.of(this).get(RechargeCardDetailViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.setCallback(new RechargeCallback() {
            @Override
            public void onSuccess(String data) {

                // A null or empty message skips the toast, but the route below still opens.
                if(!TextUtils.isEmpty(data)){
                    Toast.makeText(RechargeCardDetailActivity.this, data, Toast.LENGTH_SHORT).show();
                }
                // Opens the secretcard route with type 1. SecretCardActivity, mapped to that path,
                // hands its extras to setTitleByType.
                AppRouter.buildRoute("secretcard")
                        .withParams("type", 1)
                        .open();
            }

            @Override
            public void failed(String reason) {
                showDialog("充值失败", reason, "确认", null);
            }
        });

        initTitleBar();
        loadExtras();
        initListeners();
    }
}
