/*
 * Links a date text view and a time text view to a bindable GDTime value, a row position and a
 * DataProvider, so a single row can be bound from these three inputs.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.GDTime;

public abstract class GDTimeBinding extends ViewDataBinding {
  protected GDTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView timeText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.timeText = timeText;
  }

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected GDTime time;

  /**
   * A primitive int, so it stays 0 until assigned.
   */
  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;
}
