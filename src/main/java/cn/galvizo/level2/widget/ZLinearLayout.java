/*
 * LinearLayout that can append a child with explicit params through addViewInLayout.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ZLinearLayout extends LinearLayout {

  public ZLinearLayout(Context context) {
    super(context);
  }

  public ZLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void addViewWithParams(View view, LinearLayout.LayoutParams params) {
    // The true flag skips requesting a new layout, so the child appears after the next layout
    // pass.
    this.addViewInLayout(view, this.getChildCount(), params, true);
  }
}
