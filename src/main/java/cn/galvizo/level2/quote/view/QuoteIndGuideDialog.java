/*
 * Overlay that adds an inflated guide view directly to the activity's decor view instead of
 * opening a Dialog window. show and hide add or remove the binding's root through SafeRunner, and
 * a tap anywhere on it hides it. setLayoutOffset moves and resizes the inner root view. The
 * context must be an Activity, since both add and remove cast it.
 */
package cn.galvizo.level2.quote.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.level2.databinding.SubItemBinding;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

public class QuoteIndGuideDialog {

  public Context context;

  public SubItemBinding binding;

  public QuoteIndGuideDialog(Context context) {
    this.context = context;
    initBinding();
  }

  private void initBinding() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.quote_ind_guide_dlg, null, false);
    binding.getRoot().setOnClickListener(v -> onCloseClick(v));
  }


  private void onCloseClick(View v) {
    hide();
  }

  private void addToWindow() {
    ((ViewGroup)((Activity)context).getWindow().getDecorView()).addView(binding.getRoot());
  }

  private void removeFromWindow() {
    ((ViewGroup)((Activity)context).getWindow().getDecorView()).removeView(binding.getRoot());
  }

  public void hide() {
    SafeRunner.runSafely(this::removeFromWindow);
  }

  public void show() {
    SafeRunner.runSafely(this::addToWindow);
  }

  /**
   * Values are truncated, e.g. 120.7 gives a top margin of 120. A height of -1 keeps the current
   * height, and any other height gets 2 dp added. The inner view's parent must be a
   * ConstraintLayout for the cast to hold.
   */
  public void setLayoutOffset(float offset, float height) {
    ConstraintLayout.LayoutParams lp =
        (ConstraintLayout.LayoutParams)binding.root.getLayoutParams();
    lp.topMargin = (int)offset;
    if (height != -1) {
      lp.height = (int)height + DpUtil.dpToPx(context, 2);
    }
    binding.getRoot().requestLayout();
  }
}
