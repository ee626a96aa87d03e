/*
 * Keeps final references to the views of one record row: three header texts, a
 * TableHorizontalScrollView with four cell texts, and a footer layout. It also holds a bindable
 * RecordItem, row index and DataProvider. Its view set matches BusinessCompleteBinding except that
 * it has no total text. Subclasses supply the views through the protected constructor after the
 * component, root and field count.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.vm.MncgSecuRecordViewModel;

public abstract class SecuRecordBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;
    /**
     * tableScroll and the four cell texts are separate fields. A caller can reach each cell
     * directly without walking the children of the scroll view.
     */
    @NonNull
    public final TableHorizontalScrollView tableScroll;
    @NonNull
    public final TextView cellText1;
    @NonNull
    public final TextView cellText2;
    @NonNull
    public final TextView cellText3;
    @NonNull
    public final TextView cellText4;
    @NonNull
    public final LinearLayout footerLayout;
    @Bindable
    protected MncgSecuRecordViewModel.RecordItem viewModel;
    /**
     * rowIndex is 0 and styleHolder is null until a subclass assigns them; the constructor sets
     * neither.
     */
    @Bindable
    protected int rowIndex;
    @Bindable
    protected DataProvider styleHolder;

    protected SecuRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                View divider, TextView titleText, TextView subtitleText, TextView amountText, TableHorizontalScrollView tableScroll, TextView cellText1, TextView cellText2, TextView cellText3, TextView cellText4, LinearLayout footerLayout) {
        // The cast of the component happens before any view is stored, so a mismatched component
        // fails with ClassCastException first.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.tableScroll = tableScroll;
        this.cellText1 = cellText1;
        this.cellText2 = cellText2;
        this.cellText3 = cellText3;
        this.cellText4 = cellText4;
        this.footerLayout = footerLayout;
    }

}
