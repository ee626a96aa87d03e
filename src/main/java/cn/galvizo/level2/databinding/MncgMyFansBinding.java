/*
 * Abstract binding base holding two ImageViews, a RelativeLayout and thirteen TextViews named
 * cell1 to cell13, with bindable WatchItem tab, index and DataProvider state for subclasses to
 * bind. None of these values has a setter declared here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel;

public abstract class MncgMyFansBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final RelativeLayout container;

    /**
     * cell1 through cell13 are filled from textView through textView13 in the same order.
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

    @NonNull
    public final TextView cell10;

    @NonNull
    public final TextView cell11;

    @NonNull
    public final TextView cell12;

    @NonNull
    public final TextView cell13;

    /**
     * Declared bindable only; how tab, index and state reach the views is left to subclasses.
     */
    @Bindable
    protected MncgMyFansWatViewModel.WatchItem tab;
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider state;

    /**
     * Nineteen parameters: component, root and local field count, then two ImageViews, the
     * RelativeLayout and thirteen TextViews. Arguments of the same type can be swapped without a
     * compile error, so callers must keep this exact order.
     */
    protected MncgMyFansBinding(Object o, View v, int i, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.avatarView = imageView;
        this.badgeView = imageView2;
        this.container = relativeLayout;
        this.cell1 = textView;
        this.cell2 = textView2;
        this.cell3 = textView3;
        this.cell4 = textView4;
        this.cell5 = textView5;
        this.cell6 = textView6;
        this.cell7 = textView7;
        this.cell8 = textView8;
        this.cell9 = textView9;
        this.cell10 = textView10;
        this.cell11 = textView11;
        this.cell12 = textView12;
        this.cell13 = textView13;
    }
}
