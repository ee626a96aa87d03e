/*
 * Shows a full-screen dialog, styled with the app's dialog theme and built from the guide layout,
 * that closes when the user taps anywhere on its root view.
 */
package cn.galvizo.level2.quote.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.galvizo.pf.R;

public class GuideDialog extends Dialog {

    public GuideDialog(@NonNull Context context) {
        super(context, R.style.YMDialogStyle);
        setupLayout();
    }

    private void setupLayout() {
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.quote_guide_dlg, null, false);
        setContentView(b.getRoot());
        // The window layout is set after setContentView so that the dialog fills the screen
        // instead of wrapping its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        b.getRoot().setOnClickListener(this::dismissOnClick);
    }

    private void dismissOnClick(View w) {
        dismiss();
    }

}
