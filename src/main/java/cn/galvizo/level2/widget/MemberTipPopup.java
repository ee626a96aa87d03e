/*
 * Wraps a themed dialog built from a data-bound layout. Tapping the title text calls
 * PayNavigator.openHuiyuanPayFromCurrent and closes the dialog, and tapping the icon only closes
 * it; setMessage and show return this so calls can be chained.
 */
package cn.galvizo.level2.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cn.galvizo.level2.databinding.DialogMemeberTipBinding;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.pf.R;

public class MemberTipPopup {

  private Context context;
  private Dialog dialog;
  private View rootView;
  private DialogMemeberTipBinding binding;

  public MemberTipPopup(Context context) {
    this.context = context;
    setupViews();
  }

  private void setupViews() {
    dialog = new Dialog(context, R.style.YMDialogStyle);
    // Inflated with no parent; the dialog takes its root as the content view.
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_memeber_tip, null, false);
    binding.titleText.setOnClickListener(this::onConfirmClick);
    binding.iconView.setOnClickListener(this::onCancelClick);
    rootView = binding.getRoot();
    dialog.setContentView(rootView);
  }

  private void onConfirmClick(View view) {
    PayNavigator.openHuiyuanPayFromCurrent();
    // hide keeps the dialog and its binding, so the same instance can be shown again.
    dialog.hide();
  }

  private void onCancelClick(View view) {
    dialog.hide();
  }

  public MemberTipPopup setMessage(String message) {
    binding.text2.setText(message);
    return this;
  }

  public MemberTipPopup show() {
    dialog.show();
    return this;
  }
}
