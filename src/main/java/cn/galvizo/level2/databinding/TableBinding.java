/*
 * Abstract binding base with no bindable values, holding nine layout references (FrameLayouts,
 * LinearLayouts, a divider View and a TableHorizontalScrollView) and nine TextViews named cell1 to
 * cell9, all supplied by a subclass constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;

public abstract class TableBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final LinearLayout bodyRow;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final TableHorizontalScrollView scrollView;

    @NonNull
    public final LinearLayout footerRow;

    /**
     * The field frameLayout takes the constructor's frameLayout4, the fourth FrameLayout; the
     * parameter named frameLayout goes to topFrame.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * cell1 to cell9 take textView through textView9 in order.
     */
    @NonNull
    public final TextView cell1;

    @NonNull
    public final TextView cell2;

    @NonNull
    public final TextView cell3;

    @NonNull
    public final TextView cell4;

    @NonNull
    public final TextView cell5;

    @NonNull
    public final TextView cell6;

    @NonNull
    public final TextView cell7;

    @NonNull
    public final TextView cell8;

    @NonNull
    public final TextView cell9;

    /**
     * Twenty-one parameters: three for ViewDataBinding, then nine containers and nine TextViews.
     * Many share a type (four FrameLayouts, three LinearLayouts, nine TextViews), so a misordered
     * call compiles and swaps fields silently; the order must match the field assignments below.
     */
    protected TableBinding(Object o, View v, int i, FrameLayout frameLayout, FrameLayout frameLayout2, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout3, TableHorizontalScrollView tableHorizontalScrollView, LinearLayout linearLayout3, FrameLayout frameLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.topFrame = frameLayout;
        this.bottomFrame = frameLayout2;
        this.divider = view2;
        this.headerRow = linearLayout;
        this.bodyRow = linearLayout2;
        this.middleFrame = frameLayout3;
        this.scrollView = tableHorizontalScrollView;
        this.footerRow = linearLayout3;
        this.frameLayout = frameLayout4;
        this.cell1 = textView;
        this.cell2 = textView2;
        this.cell3 = textView3;
        this.cell4 = textView4;
        this.cell5 = textView5;
        this.cell6 = textView6;
        this.cell7 = textView7;
        this.cell8 = textView8;
        this.cell9 = textView9;
    }
}
