/*
 * Full-height dialog that shows the kcb_pop layout bound to two activity-scoped view models and
 * keeps it fresh with a timer. The constructor sizes the window, binds KcbPopViewModel and
 * QuoteViewModel, copies the current goods id into KcbPopViewModel and points AutoRefresher at
 * loadMinuteData. show starts the timer and dismiss stops it, so refreshes run only while the
 * dialog is up.
 */
package cn.galvizo.level2.quote.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.quote.vm.KcbPopViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

public class KcbPopDialog extends Dialog {

  private KcbPopViewModel viewModel;
  /**
   * Owned by this dialog; it is started in show and stopped in dismiss.
   */
  private AutoRefresher timerHelper = new AutoRefresher();

  public KcbPopDialog(Context context) {
    super(context, R.style.YMDialogStyle);
    setupWindow(context);
  }

  private void setupWindow(Context context) {
    Window win = getWindow();
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // The height is the screen height minus the status bar, e.g. 2340 − 66 = 2274 px, so the
    // window fills the area below the status bar.
    lp.height =
        DisplayUtil.getInstance().screenHeight() - DisplayUtil.statusBarHeightOf();
    win.setAttributes(lp);
    ViewDataBinding kcbBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kcb_pop,
        (ViewGroup)win.getDecorView(), false);
    // The context must be a FragmentActivity, and both view models come from its store, so they
    // are the same instances other callers with this activity get.
    FragmentActivity activity = (FragmentActivity)context;
    viewModel = ViewModelProviders.of(activity).get(KcbPopViewModel.class);
    QuoteViewModel quoteViewModel = ViewModelProviders.of(activity).get(QuoteViewModel.class);
    kcbBinding.setVariable(52, viewModel);
    kcbBinding.setVariable(54, quoteViewModel);
    // Copied once here; a later change of QuoteViewModel's current goods does not reach this
    // dialog.
    viewModel.goodsId = quoteViewModel.currentGoodsId();
    View root = kcbBinding.getRoot();
    setContentView(root);
    timerHelper.setListener(this::onRefresh);

    root.setOnClickListener(this::onDismissClick);
  }


  private void onRefresh(){
    viewModel.loadMinuteData();
  }

  private void onDismissClick(View v) {
    dismiss();
  }


  @Override
  public void dismiss() {
    super.dismiss();
    timerHelper.stop();
  }

  @Override
  public void show() {
    super.show();
    timerHelper.start();
  }
}
