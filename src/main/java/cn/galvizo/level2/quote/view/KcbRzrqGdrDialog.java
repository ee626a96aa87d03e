/*
 * Full-height dialog that marks which of three categories the currently quoted goods falls into.
 * The constructor sizes the window like the other quote popups, binds KcbRzrqGdrVm, looks up the
 * cached detail for QuoteViewModel's current goods id, and sets starSelected, marginSelected and
 * gdrSelected from an exchange/category check and a bit-flag field. Tapping the background or the
 * text view dismisses it.
 */
package cn.galvizo.level2.quote.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.galvizo.level2.databinding.KcbRzrqGdrBinding;
import cn.galvizo.level2.quote.vm.KcbRzrqGdrVm;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;
import data.GoodsCache;

public class KcbRzrqGdrDialog extends Dialog {

  private KcbRzrqGdrBinding binding;

  private KcbRzrqGdrVm viewModel;

  public KcbRzrqGdrDialog(Context context) {
    super(context, R.style.YMDialogStyle);
    setupWindow(context);
  }

  private void setupWindow(Context context) {
    Window win = getWindow();
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height =
        DisplayUtil.getInstance().screenHeight() - DisplayUtil.statusBarHeightOf();
    win.setAttributes(lp);
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kcb_rzrq_gdr_pop,
        (ViewGroup)win.getDecorView(), false);
    FragmentActivity activity = (FragmentActivity)context;
    viewModel = ViewModelProviders.of(activity).get(KcbRzrqGdrVm.class);
    binding.setVariable(55, viewModel);

    QuoteViewModel quoteViewModel = ViewModelProviders.of(activity).get(QuoteViewModel.class);
    Goods goods = GoodsCache.getGoodsDetail(quoteViewModel.currentGoodsId());
    if (goods != null) {
      String fss = goods.getValue(1065);
      // The field must be empty or a decimal integer; null or empty becomes 0, which clears every
      // flag.
      int fst = TextUtils.isEmpty(fss) ? 0 : Integer.valueOf(fss);

      boolean isSlxg = (fst & 0x01) > 0;
      boolean isRzb = (fst & 0x02) > 0;
      boolean isRqb = (fst & 0x04) > 0;
      boolean isGdr = (fst & 0x40) > 0;

      boolean isKcb = DataUtils.isSH_KCB(goods.exchange, goods.category);
      // Either bit 0x02 or bit 0x04 sets marginSelected; e.g. "6" (0b110) turns on both isRzb and
      // isRqb, while "64" turns on only isGdr.
      boolean isRzRq = isRzb || isRqb;

      viewModel.starSelected.set(isKcb);
      viewModel.marginSelected.set(isRzRq);
      viewModel.gdrSelected.set(isGdr);
    } else {
      viewModel.starSelected.set(false);
      viewModel.marginSelected.set(false);
      viewModel.gdrSelected.set(false);
    }

    setContentView(binding.getRoot());
    binding.getRoot().setOnClickListener(this::onCloseClick);
    binding.textView.setOnClickListener(this::onButtonClick);
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  private void onButtonClick(View v) {

    dismiss();
  }


  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void show() {
    super.show();
  }
}
