/*
 * Describes a question card in a list. It holds an icon, three text views and five divider views,
 * all fixed at construction. Three bindable inputs feed the layout: a QuestionItem model, the
 * row's int position and a DataProvider presenter, which an item layout typically uses to look up
 * data or handle clicks for that position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.consult.item.QuestionItem;

public abstract class ConsultCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @Bindable
  protected QuestionItem viewModel;

  /**
   * An int field, so it reads as 0 until a value is assigned. Row 0 and "never set" therefore look
   * the same.
   */
  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;

  /**
   * Five consecutive View parameters (divider1 to divider5) follow the text views. Only their
   * order links each one to its field, so reordering the call compiles but swaps the dividers.
   */
  protected ConsultCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, TextView content, View divider1,
      View divider2, View divider3, View divider4, View divider5) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
  }
}
