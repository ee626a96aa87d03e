/*
 * Lets the user verify a PC account by entering a code and a user name, then reports the result in
 * a dialog. onCreate first creates the binding and the view model, because every init method reads
 * them. It then registers an ActivateCallback for the view model's answer, restores the view
 * model's arguments from the launch intent, and wires the submit button. Submit calls verifyPcUser
 * only when both trimmed fields are non-empty. On success, the dialog's button clears the task and
 * opens MainActivity; failure and empty input show a dialog that can only be dismissed.
 */
package cn.galvizo.level2.rechargecard;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.CheckPcUserBinding;
import cn.galvizo.level2.main.MainActivity;
import cn.galvizo.level2.rechargecard.vm.CheckPcUserViewModel;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@UB(alise = "FragSystemCheckPcUser")
@RouterMap("emstockl2://checkpcuser")
public class CheckPcUserActivity extends BaseActivity {

    CheckPcUserBinding binding;
    CheckPcUserViewModel viewModel;
    /**
     * Holds the dialog most recently opened by showDialog. Each call replaces it, and both the
     * default button and the success button dismiss through it.
     */
    RemindDialog tipDialog;

    /**
     * True only when both fields are non-empty after trimming, so input made only of spaces counts
     * as empty.
     */
    private boolean isInputValid(){
        String cardCode = binding.codeEdit.getText().toString().trim();
        String cardUser = binding.userEdit.getText().toString().trim();
        return !TextUtils.isEmpty(cardCode) && !TextUtils.isEmpty(cardUser);
    }

    private void initTitleBar(){
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> {
            onTitleBarClick(i);
        });
    }

    private void initSubmitButton(){
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isInputValid()){

                    String cardCode = binding.codeEdit.getText().toString().trim();
                    String cardUser = binding.userEdit.getText().toString().trim();

                    viewModel.verifyPcUser(cardCode, cardUser);
                }else {

                    showDialog("充值失败", "EX/RXT号和产品密码不能为空", "确认", null);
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
        viewModel.restoreArguments(bundle);
    }

    /**
     * Creates a RemindDialog with one button, stores it in tipDialog and shows it. With a null
     * listener, the button dismisses whatever tipDialog holds at click time, which is this dialog
     * unless showDialog has run again since. A non-null listener replaces that behavior entirely,
     * so it must dismiss the dialog itself.
     */
    private RemindDialog showDialog(String title, String msg, String buttonText, View.OnClickListener listener){
        tipDialog = new RemindDialog(this);
        tipDialog.setMessage(msg);
        tipDialog.setTitleText(title);

        tipDialog.addDefaultButton(buttonText, listener==null?new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        }:listener);
        tipDialog.show();

        return tipDialog;
    }

    private void goToMain(){
        Intent intent = new Intent(CheckPcUserActivity.this, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK empties the current task, so MainActivity becomes the
        // only activity and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The view model answers verifyPcUser through this interface: onSuccess carries the text for
     * the success dialog, and failed carries the reason to show.
     */
    public interface ActivateCallback{
        void onSuccess(String data);
        void failed(String reason);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkpcuser);
        viewModel = ViewModelProviders.of(this).get(CheckPcUserViewModel.class);
        // Binds the view model into the layout under its generated variable id, so the layout's
        // expressions can read it.
        binding.setVariable(52, viewModel);
        viewModel.setCallback(new ActivateCallback() {
            @Override
            public void onSuccess(String data) {

                showDialog("恭喜！充值成功", data, "开始使用", new View.OnClickListener() {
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
            public void failed(String reason) {

                showDialog("充值失败", reason, "确认", null);
            }
        });

        initTitleBar();
        // Needs the view model to exist already. The intent's extras, including the guid, cardName
        // and cardPass sent from SecretCardActivity's PC-user check, go to restoreArguments.
        loadExtras();
        initSubmitButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
