/*
 * Screen for entering a numeric privilege code and sending it to an activation endpoint. onCreate
 * binds the layout and view model, then wires the title bar and the input, in that order, because
 * both setup methods read the binding. The submit button is enabled only while the trimmed input
 * is non-empty, and a click validates the text before submitInviteCode sends a GET with the code.
 * The response is handled on the main thread: any delivered response posts a
 * RefreshPermissionEvent, a nonzero result code shows the server message, and code 0 shows a
 * success toast and closes the screen.
 */
package cn.galvizo.level2.invatecode;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.eventdriven.event.RefreshPermissionEvent;
import cn.galvizo.level2.databinding.InviteCodeBinding;
import cn.galvizo.level2.invatecode.vm.InvateViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.EventBus;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered under a router URI so other screens can open it by that path.
 */
@RouterMap("emstockl2://invatecode")
@UB(alise = "FragPrivilegeCodeActivated")
public class InvateCodeActivity extends BaseActivity{
    /**
     * Created in onCreate; every listener below assumes onCreate has already run.
     */
    InviteCodeBinding binding;
    InvateViewModel viewModel;



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invatecode);
        // ViewModelProviders.of(this) hands back the same view model instance for this activity
        // across configuration changes.
        viewModel = ViewModelProviders.of(this).get(InvateViewModel.class);
        // 52 is the layout's variable id for the view model
        binding.setVariable(52, viewModel);
        setupTitleBar();
        setupInputListeners();
    }

    private void setupInputListeners(){
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps the button disabled for whitespace-only input, e.g. "   ".
                if(!TextUtils.isEmpty(s.toString().trim())){
                    binding.submitButton.setEnabled(true);
                }
                else{
                    binding.submitButton.setEnabled(false);
                }
            }
        });
        // The watcher only fires on edits, so the button starts disabled until the first non-empty
        // text enables it.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UBLogger.logEvent("btnCodeCommit");
                // Validation happens again at click time: empty text shows a "please enter the
                // code" toast, and text with any non-digit character, e.g. "12a", shows a "wrong
                // code, re-enter" toast instead of sending.
                String s = binding.codeInput.getText().toString().trim();
                if(TextUtils.isEmpty(s)){
                    Toast.makeText(InvateCodeActivity.this,"请填入特权码！",Toast.LENGTH_SHORT).show();
                }
                else if(!TextUtils.isDigitsOnly(s)){
                    Toast.makeText(InvateCodeActivity.this,"特权码错误，请重新输入",Toast.LENGTH_SHORT).show();
                }
                else{
                    submitInviteCode();
                }
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setupTitleBar(){
        // Slot 0 gets the back icon, and onTitleBarClick treats flag 0 as back.
        binding.titleBar.setIcon(0,R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) this::onTitleBarClick);
    }

    private void onTitleBarClick(int flag){
        if(flag == 0){
            this.finish();
        }
    }

    private void submitInviteCode(){
        // The code is read and trimmed again from the field, so the sent value is the one that
        // passed the digit check. The mapper turns the body into ComResp<Object>, and observeOn
        // moves onNext to the main thread where toasts and finish() are allowed.
        viewModel.compose(new CachedApiRequest(viewModel.getClass().getName()).
                setUrl("http://api.quotes.example/user/customerService/Active").
                addParam("code",binding.codeInput.getText().toString().trim()).
                get().
                flatMap(new ComRespMapper(new TypeToken<ComResp<Object>>(){}.getType())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseSubscriber<ComResp<Object>>() {
                    @Override
                    public void onNext(ComResp<Object> data) {
                        // Posted before the result is inspected, so even a rejected code triggers
                        // a permission refresh.
                        EventBus.instance.post(new RefreshPermissionEvent());
                        // With a null result nothing is shown and the screen stays open.
                        if (data.result!=null) {
                            if (data.result.code != 0) {
                                Toast.makeText(InvateCodeActivity.this, data.result.msg, Toast.LENGTH_SHORT).show();
                            } else {
                                // The server's detail is shown only when it is a non-empty String.
                                // A detail of "" or a non-String value falls back to the fixed
                                // success message.
                                if (data.detail != null && data.detail instanceof String) {
                                    if (!TextUtils.isEmpty(String.valueOf(data.detail))) {
                                        Toast.makeText(InvateCodeActivity.this, String.valueOf(data.detail), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(InvateCodeActivity.this, "特权码激活成功！", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(InvateCodeActivity.this, "特权码激活成功！", Toast.LENGTH_SHORT).show();
                                }
                                // The screen closes only on result code 0. On failure the user
                                // stays here and can retry.
                                InvateCodeActivity.this.finish();
                            }
                        }
                    }
                }));
    }

}
