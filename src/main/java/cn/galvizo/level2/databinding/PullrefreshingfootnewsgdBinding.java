/*
 * Holds one layout's progress bar and text view for a subclass, which fills the two bindable
 * fields and writes them onto those views. The constructor hands its arguments to ViewDataBinding
 * before keeping the view references.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.level2.main.news.adapter.AbstractNewsAdapter.NewsItem;

/**
 * Binds a progress bar and its text, with an int progress and a news item as bindable variables.
 */
public abstract class PullrefreshingfootnewsgdBinding extends ViewDataBinding {
  @Bindable
  protected int mProgress;
  @Bindable
  protected NewsItem mItem;

  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView progressText;

  protected PullrefreshingfootnewsgdBinding(Object component, View root, int localFieldCount,
      ProgressBar progressBar,
      TextView progressText) {
    // Passing a component that is not a DataBindingComponent throws ClassCastException here.
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
    this.progressBar = progressBar;
    this.progressText = progressText;
  }
}
