/*
 * Builds and shows the privacy consent dialog and records the user's choice. A create*View method
 * inflates a layout and binds a PrivacyTextBase text to it. For the agree and disagree texts it
 * also turns the bracketed policy titles into coloured links that open WebActivity. The returned
 * view goes to showDialog or showIfNotAgreed, which wrap it in a non-cancelable RemindDialog with
 * two buttons. Each button sets SystemInfo.instance.isPrivacyAgree before calling the
 * PrivacyCallback, and submitPrivacyAgree posts that flag to the server; showWithdrawDialog chains
 * these steps for taking consent back.
 */
package cn.galvizo.level2.privacy.dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.CloseAppEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.privacy.callback.PrivacyCallback;
import cn.galvizo.level2.privacy.text.AgreeText;
import cn.galvizo.level2.privacy.text.DisagreeText;
import cn.galvizo.level2.privacy.text.PrivacyTextBase;
import cn.galvizo.level2.privacy.text.WithdrawText;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.web.WebActivity;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.pf.R;
import cn.galvizo.utils.EventBus;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class PrivacyDialog {
    /**
     * Binding and text of the most recently built view; each create*View call replaces both, so
     * one instance keeps only the latest.
     */
    private ViewDataBinding binding;
    private PrivacyTextBase content;
    /**
     * Fixed dialog height set through setHeight; 0, the default, leaves the dialog at its own
     * height.
     */
    int height;
    public PrivacyDialog(){}

    /**
     * Click hook handed to ClickableLinkSpan, so each link span can run its own action.
     */
    public interface SpanClickListener {
        void onClick2(View view);
    }
    /**
     * Posts the device id and the current isPrivacyAgree value, maps the reply to ComResp and
     * observes it on the main thread; the flag is read at call time, so call this after the flag
     * has been set, as the continue button in showWithdrawDialog does.
     */
    public static void submitPrivacyAgree(){
        new CachedApiRequest(CachedApiRequest.timestamp())
                .addParam("deviceGuid", DisplayUtil.getInstance().deviceId)
                .addParam("agree",SystemInfo.instance.isPrivacyAgree)
                .setUrl("https://api.stockapp.example/Config/PlatformSystem/SetPrivacy")
                .post()
                .flatMap(new ComRespMapper<ComResp<Object>>(new TypeToken<ComResp<Object>>(){}.getType()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<ComResp<Object>>(){
            @Override
            public void onNext(ComResp<Object> objectComResp) {
                Object data = objectComResp.detail;
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to the ResponseSubscriber default handling; nothing here retries or
                // changes the flag.
                super.onError(e);
            }
        });
    }
    /**
     * Returns null once consent is recorded, and showDialog then shows nothing.
     */
    public View createAgreeView(Context context){
        if (SystemInfo.instance.isPrivacyAgree)return null;
        binding = null;
        content = null;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.privacywithdrawandagree, null, false);
        content = new AgreeText();
        // Binds the text object to the layout's variable 55; the same object's text is read back
        // just below to build the spans.
        binding.setVariable(55, content);
        View view = binding.getRoot();
        String s = content.text.get();
        // Spans are built only when the privacy title is present; otherwise the view is returned
        // without links.
        if (s.contains("《隐私政策》")) {
            // 隐私政策
            final SpanClickListener agree = new SpanClickListener() {
                @Override
                public void onClick2(View view) {
                    SafeRunner.runSafely(() -> {
                                UBLogger.logEvent("privacyplicy");
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", "https://static.stockapp.example/privacy/");
                                context.startActivity(intent);
                            });
                }
            };
            ClickableSpan clickableLinkSpanAgree = new ClickableLinkSpan(agree);
            int startPrivacy = s.indexOf("《隐私政策》");
            // Each bracketed title is six characters including 《 and 》, so adding 6 gives the
            // exclusive end; a title starting at index 3 covers 3 to 9.
            int endPrivacy = startPrivacy + 6;
            SpannableString spannablePrivacy = new SpannableString(s);
            ForegroundColorSpan privacyForegroundColorSpan = new ForegroundColorSpan(Theme.C5);
            // The colour span and the click span share one range, so the whole title, brackets
            // included, looks and acts as a single link.
            spannablePrivacy.setSpan(privacyForegroundColorSpan, startPrivacy,endPrivacy , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePrivacy.setSpan(clickableLinkSpanAgree, startPrivacy,endPrivacy , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 用户协议
            int startAgreement = s.indexOf("《用户协议》");
            // The agreement title gets the same colour and click treatment as the privacy title,
            // but it opens the agreement page.
            int endAgreement = startAgreement + 6;
            ForegroundColorSpan agreementForegroundColorSpan = new ForegroundColorSpan(Theme.C5);
            spannablePrivacy.setSpan(agreementForegroundColorSpan, startAgreement, endAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            SpanClickListener withdraw = new SpanClickListener() {
                @Override
                public void onClick2(View view) {
                    SafeRunner.runSafely(() -> {
                                UBLogger.logEvent("clientagreement");
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", "https://static.stockapp.example/agreement.html");
                                context.startActivity(intent);
                            });
                }
            };
            ClickableSpan clickableLinkSpanWithdraw = new ClickableLinkSpan(withdraw);
            spannablePrivacy.setSpan(clickableLinkSpanWithdraw, startAgreement, endAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            TextView textView = view.findViewById(R.id.txtPrivacyContent);
            textView.setText(spannablePrivacy);
            // LinkMovementMethod passes touches on the text to the ClickableSpans; without it the
            // links would not react.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // setMovementMethod makes the TextView focusable and clickable, so these calls must
            // come after it to turn that off again; taps on links still reach the spans through
            // the movement method.
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);


        }
        return view;
    }
    /**
     * ClickableSpan that hands clicks to a SpanClickListener and is drawn without an underline.
     */
    class ClickableLinkSpan extends ClickableSpan {
        private SpanClickListener listener;
        public ClickableLinkSpan(SpanClickListener listener) {
            super();
            this.listener = listener;
        }
        @Override
        public void onClick(@NonNull View widget) {
            // With a null listener the link does nothing instead of failing.
            if(listener != null)listener.onClick2(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

            // super is not called, so the default link colour and underline are skipped; the
            // colour comes from the ForegroundColorSpan with Theme.C5 on the same range.
            ds.setUnderlineText(false);
        }
    }


    /**
     * Same flow as createAgreeView but with the disagree layout and text, and links are added only
     * when both titles are present.
     */
    public View createDisagreeView(Context context){
        if (SystemInfo.instance.isPrivacyAgree)return null;
        binding = null;
        content = null;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.privacyno, null, false);
        content = new DisagreeText();
        binding.setVariable(55, content);
        View view = binding.getRoot();
        String s = content.text.get();
        if (s.contains("《隐私政策》") && s.contains("《用户协议》")) {
            // 隐私政策
            final SpanClickListener agree = new SpanClickListener() {
                @Override
                public void onClick2(View view) {
                    SafeRunner.runSafely(() -> {
                                UBLogger.logEvent("privacyplicy");
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", "https://static.stockapp.example/privacy/");
                                context.startActivity(intent);
                            });
                }
            };
            ClickableSpan clickableLinkSpanAgree = new ClickableLinkSpan(agree);
            final SpanClickListener withdraw = new SpanClickListener() {
                @Override
                public void onClick2(View view) {
                    SafeRunner.runSafely(() -> {
                                UBLogger.logEvent("clientagreement");
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", "https://static.stockapp.example/agreement.html");
                                context.startActivity(intent);
                            });
                }
            };
            ClickableSpan clickableLinkSpanWithdraw = new ClickableLinkSpan(withdraw);

            // In the DisagreeText string, 《隐私政策》 follows the three characters 不同意, giving 3 to 9;
            // 《用户协议》 comes after 与 at index 10, giving 10 to 16.
            int startPrivacy = s.indexOf("《隐私政策》");
            int endPrivacy = startPrivacy + 6;
            SpannableString spannablePrivacy = new SpannableString(s);
            ForegroundColorSpan privacyForegroundColorSpan = new ForegroundColorSpan(Theme.C5);

            int startAgreement = s.indexOf("《用户协议》");
            int endAgreement = startAgreement + 6;
            ForegroundColorSpan agreementForegroundColorSpan = new ForegroundColorSpan(Theme.C5);

            spannablePrivacy.setSpan(privacyForegroundColorSpan, startPrivacy,endPrivacy , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePrivacy.setSpan(agreementForegroundColorSpan, startAgreement, endAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePrivacy.setSpan(clickableLinkSpanAgree, startPrivacy,endPrivacy , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannablePrivacy.setSpan(clickableLinkSpanWithdraw, startAgreement, endAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            TextView textView = view.findViewById(R.id.txtPrivacyContent);
            textView.setText(spannablePrivacy);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);


        }
        return view;
    }

    /**
     * Unlike the other two builders, this never returns null and adds no links, so
     * showWithdrawDialog can show it after consent was given.
     */
    public View  createWithdrawView(Context context){
        binding = null;
        content = null;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.privacywidthdrawview, null, false);
        content = new WithdrawText();
        binding.setVariable(55, content);
        View view = binding.getRoot();
        return view;
    }
    /**
     * Returns this so the call can be chained before showDialog.
     */
    public PrivacyDialog setHeight(int height){
        this.height = height;
        return this;
    }
    /**
     * Shows the dialog only while consent is not yet recorded.
     */
    public void showIfNotAgreed(Context context,View view,PrivacyCallback callback,String title,String btnText2,String btnText1){
        if(SystemInfo.instance.isPrivacyAgree)return;
        showDialog(context,view,callback,title,btnText2,btnText1);
    }
    public void showDialog(Context context,View view,PrivacyCallback callback,String title,String btnText2,String btnText1){
        // A null view means no dialog; createAgreeView and createDisagreeView return one once
        // consent is recorded.
        if (view == null)return;

        RemindDialog dialog = new RemindDialog(context);
        // Back presses and outside touches do not close it, so the user has to pick a button.
        dialog.setCancelable(false);
        dialog.setTitleText(title)
                .addSizedButton(btnText2, Theme.T3, Theme.getDimm(R.dimen.S9), v -> {
                    UBLogger.logEventWithAttr("privacy_no", btnText2);
                    // The dialog is dismissed and the flag updated before the callback runs, so
                    // the callback already sees the new isPrivacyAgree value.
                    dialog.dismiss();
                    SystemInfo.instance.isPrivacyAgree = false;
                    if (callback != null)callback.onAgree(v);
                })
                .addSizedDividedButton(btnText1, Theme.C7, Theme.getDimm(R.dimen.S9), v -> {
                    UBLogger.logEventWithAttr("privacy_yes", btnText1);
                    dialog.dismiss();
                    SystemInfo.instance.isPrivacyAgree = true;
                    if (callback != null)callback.onDisagree(v);
                })
                .setCustomContent(view);
        // With a fixed height, weight 1 lets the content area fill the height left over in the
        // root view.
        if (this.height != 0){
            dialog.getRootView().getLayoutParams().height = this.height;
            ((LinearLayout.LayoutParams)dialog.getContentArea().getLayoutParams()).weight = 1;
        }

        // An empty or null title hides the title bar, as with the "" that showWithdrawDialog
        // passes.
        if (TextUtils.isEmpty(title))dialog.hideTitleBar();
        dialog.show();
    }
    public void showWithdrawDialog(Context context){
        // The withdraw view is built without checking consent, so this dialog appears whatever the
        // flag is.
        View view = createWithdrawView(context);
        showDialog(context, view, new PrivacyCallback() {
            @Override
            public void onAgree(View v) {
                // The withdraw button has already cleared the flag; a CloseAppEvent is then posted
                // on the EventBus.
                EventBus.instance.post(new CloseAppEvent());
            }

            @Override
            public void onDisagree(View v) {
                // The continue button has set the flag to true, so this call reports agreement to
                // the server.
                PrivacyDialog.submitPrivacyAgree();
            }
        }, "", "撤回并退出", "继续使用");
    }

}
