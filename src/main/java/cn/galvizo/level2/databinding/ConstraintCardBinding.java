/*
 * Describes a ConstraintLayout card with a title, a subtitle and a content TextView. It only
 * stores references to these views and declares no bindable input.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class ConstraintCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView content;

  /**
   * The three TextViews share a type, so the compiler cannot catch an argument passed in the wrong
   * position.
   */
  protected ConstraintCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView title, TextView subtitle, TextView content) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    // The root field is filled from its own parameter, independent of the _root argument that goes
    // to the superclass.
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
  }
}
