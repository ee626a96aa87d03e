/*
 * Builds and shows a non-cancelable two-button dialog whose body asks the user to phone the
 * customer hotline, with the hotline characters coloured inside the message. createView must run
 * first: it creates the CustomerServiceVm that onConfirm later reads, and its returned view is
 * what show takes as content. Cancel logs and calls ConfirmCallback.cancel; confirm logs and
 * passes the hotline to ConfirmCallback.confirm.
 */
package cn.galvizo.level2.settings.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.databinding.CanceldialogBinding;
import cn.galvizo.level2.settings.callback.ConfirmCallback;
import cn.galvizo.level2.settings.vm.CustomerServiceVm;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class CancelDialog {
    /**
     * Set only by createView, so createView must run on this instance before the confirm button is
     * tapped.
     */
    private CustomerServiceVm viewModel;

    public View createView(Context context) {
        CanceldialogBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.canceldialog, null, false);
        viewModel = new CustomerServiceVm();
        viewModel.fillMessage();
        viewDataBinding.setViewModel(viewModel);
        View rootView = viewDataBinding.getRoot();
        // fillMessage formatted the hotline into message, so indexOf finds it; the template puts
        // it at offset 8, so the span covers 8 up to 8 + 12 = 20.
        int start = viewModel.message.get().indexOf(viewModel.hotline);
        SpannableString spannableString = new SpannableString(viewModel.message.get());
        spannableString.setSpan(new ForegroundColorSpan(Theme.C5),start,start+viewModel.hotline.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView txtCancelContent = rootView.findViewById(R.id.txtCancelContent);
        txtCancelContent.setText(spannableString);
        return rootView;
    }

    public void show(Context context, View content, ConfirmCallback callback, String titleStr, String cancelStr, String confirmStr) {
        if (content == null) return;
        RemindDialog dialog = new RemindDialog(context);
        dialog.setCancelable(false);
        // Both buttons get the same size argument: the R.dimen.S9 value times UI_SCALE, truncated
        // to int.
        dialog.setTitleText(titleStr).addSizedButton(cancelStr, Theme.T3, (int) (Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.get()), v -> {
            UBLogger.logEventWithAttr("cancel_no",cancelStr);
            // Dismissed before the callback runs, so the callback always sees the dialog closed.
            dialog.dismiss();
            if (callback != null) {
                callback.cancel();
            }
        }).addSizedDividedButton(confirmStr, Theme.C7,(int) (Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.get()), (v) ->onConfirm(confirmStr,dialog,callback,v))
                .setCustomContent(content);
        // With a null or empty title the title bar is hidden rather than shown blank.
        if (TextUtils.isEmpty(titleStr)) {
            dialog.hideTitleBar();
        }
        dialog.show();
    }

    private void onConfirm(String text, RemindDialog dialog, ConfirmCallback callback, View v) {
        UBLogger.logEventWithAttr("cancel_yes", text);
        dialog.dismiss();
        if (callback != null) {
            callback.confirm(viewModel.hotline);
        }
    }
}
