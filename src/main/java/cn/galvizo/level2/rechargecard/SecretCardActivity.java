/*
 * Recharges the logged-in account with a card number and password. initViews shows the account's
 * username, wires the agreement link, and wires the confirm button. Confirm sends that username,
 * the card number and the password to viewModel.verifyCard, but only when both fields are
 * non-empty. The view model answers through SecretCardCallback in one of three ways: success shows
 * a dialog whose button clears the task and opens MainActivity, failure shows a dialog that can
 * only be dismissed, and onTipsReceived opens showTipDialog. The tip dialog lists the tips and
 * offers buying, a PC-user check that forwards the current inputs to the checkpcuser route, or
 * cancelling.
 */
package cn.galvizo.level2.rechargecard;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.SecretCardBinding;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.rechargecard.pojo.SystemVerifyCardResult;
import cn.galvizo.level2.rechargecard.vm.SecretCardViewModel;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

import java.util.List;

/**
 * 卡密充值激活页
 */
@UB(alise = "FragSystemCardSecret")
@RouterMap("emstockl2://secretcard")
public class SecretCardActivity extends BaseActivity {

    SecretCardBinding binding;
    SecretCardViewModel viewModel;
    /**
     * Set by each showDialog call to the dialog it opens; the success button dismisses through
     * this field.
     */
    RemindDialog tipDialog;

    /**
     * Takes the message before the title, the reverse of CheckPcUserActivity.showDialog. A null
     * listener gives a button that dismisses whatever tipDialog holds when clicked. A non-null
     * listener replaces that behavior, so it must dismiss the dialog itself.
     */
    private RemindDialog showDialog(String msg, String title, String btnText, View.OnClickListener listener){
        tipDialog = new RemindDialog(this);
        tipDialog.setMessage(msg);
        tipDialog.setTitleText(title);

        tipDialog.addDefaultButton(btnText, listener==null?new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        }:listener);
        tipDialog.show();

        return tipDialog;
    }

    /**
     * 跳转到首页
     */
    private void goToMain(){
        Intent intent = new Intent(SecretCardActivity.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity is the only
        // activity left and Back does not return to this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Both the card field and the password field must be non-empty after trimming; input made only
     * of whitespace fails.
     */
    private boolean checkInput(){
        String user = binding.cardEdit.getText().toString().trim();
        String pass = binding.passwordEdit.getText().toString().trim();
        return !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass);
    }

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

    private void initViews(){

        // Reads the login info on the shared YMUser.instance. The same username is later sent as
        // the guid to verifyCard and to the PC-user check.
        binding.hintText.setText(YMUser.instance.getLoginInfo().username);

        binding.tipText.setText(buildAgreementSpan());
        binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.pageRoute(1000000).withParams("url", "http://t.example/2pt/gd/feecard").open();
            }
        });

        // 提交
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkInput()){

                    String guid = YMUser.instance.getLoginInfo().username;
                    String cardName = binding.cardEdit.getText().toString().trim();
                    String cardPass = binding.passwordEdit.getText().toString().trim();

                    viewModel.verifyCard(guid, cardName, cardPass);
                }else {

                    showDialog("充值卡号和充值密码都不能为空", "无法完成充值", "确认", null);
                }
            }
        });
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
     * onTipsReceived carries a dialog title and a tip list that may be null or empty; tips are
     * drawn only when the list has items.
     */
    public interface SecretCardCallback{
        void onSuccess(String data);
        void onTipsReceived(String msg, List<SystemVerifyCardResult.VerifyCardTipItem> tips);
        void failed(String reason);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_secretcard);
        viewModel = ViewModelProviders.of(this).get(SecretCardViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.setCallback(new SecretCardCallback() {
            @Override
            public void onSuccess(String data) {

                showDialog(data, "恭喜！充值成功", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(tipDialog != null){
                            tipDialog.dismiss();
                        }

                        goToMain();
                    }
                });
            }

            @Override
            public void onTipsReceived(String msg, List<SystemVerifyCardResult.VerifyCardTipItem> tips) {
                showTipDialog(msg, tips);
            }

            @Override
            public void failed(String reason) {
                showDialog(reason, "充值失败", "确认", null);
            }
        });

        initTitleBar();
        loadExtras();
        // Runs after loadExtras; both need the binding and the view model created above.
        initViews();
    }

    /**
     * Opens the purchase page without a query string by passing null to openWebUrl.
     */
    protected void openRechargePage(){
        openWebUrl(null);
    }

    protected void openWebUrl(String param){
        // A null or empty param gives the bare page address; any other value is appended verbatim
        // after '?'.
        String url = !TextUtils.isEmpty(param)
                ? "https://appstatic.example/vip-service/views/index.html?" + param
                : "https://appstatic.example/vip-service/views/index.html";
        AppRouter.pageRoute(1000000).withParams("url", url).open();
    }

    // 卡密校验提示框：显示提示列表及购买、核对 PC 用户、取消按钮
    private void showTipDialog(String title, List<SystemVerifyCardResult.VerifyCardTipItem> tips){

        // A plain Dialog with the SecretCartDialog style and a fixed layout; every view looked up
        // below must exist in that layout.
        Dialog detailDialog = new Dialog(this, R.style.SecretCartDialog);
        detailDialog.setContentView(R.layout.secretcard_perchuse_tip);

        TextView titleTextView = (TextView)detailDialog.findViewById(R.id.dialog_message);
        titleTextView.setText(title);

        if(tips != null && !tips.isEmpty()){
            ViewGroup tipContainer = (ViewGroup)detailDialog.findViewById(R.id.dialog_tip_panel);
            float density = getResources().getDisplayMetrics().density;
            // Four dp expressed in pixels and truncated. For example, density 2.75 gives 11.0 and
            // a margin of 11 px, and density 1.5 gives 6.
            int margin = (int)(density * 4);

            int size = tips.size();
            TextView textView;
            SystemVerifyCardResult.VerifyCardTipItem item;
            String type;

            for (int i = 0; i < size; i++) {
                item = tips.get(i);
                textView = new TextView(getApplicationContext());
                textView.setText(item.content);
                // The size is converted from 16 dp to pixels and passed with COMPLEX_UNIT_PX, so
                // it is not scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dpToPx(this, 16.0F));

                type = item.type;
                // Types "1" and "2" each get their own fixed color; any other type, or a null
                // type, keeps the TextView's default color.
                if("1".equals(type)){
                    textView.setTextColor(0xFF226F97);
                }else if("2".equals(type)){
                    textView.setTextColor(0xFFB65600);
                }

                // Each tip takes the container's full width and is separated from the preceding
                // view by the top margin computed above.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = margin;
                tipContainer.addView(textView, params);
            }
        }

        // Every button dismisses the dialog before doing its own work, so the dialog does not stay
        // open after any choice.
        detailDialog.findViewById(R.id.dialog_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                detailDialog.dismiss();
                openRechargePage();
            }
        });

        detailDialog.findViewById(R.id.dialog_check_pc_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                detailDialog.dismiss();

                // Forwards the account username and the current trimmed inputs as guid, cardName
                // and cardPass to the checkpcuser route. CheckPcUserActivity is mapped to that
                // path, and its loadExtras hands these values to restoreArguments.
                AppRouter.buildRoute("checkpcuser")
                        .withParams("guid", YMUser.instance.getLoginInfo().username)
                        .withParams("cardName", binding.cardEdit.getText().toString().trim())
                        .withParams("cardPass", binding.passwordEdit.getText().toString().trim())
                        .open();
            }
        });

        detailDialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailDialog.dismiss();
            }
        });

        detailDialog.show();
    }
}
