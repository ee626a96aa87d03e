/*
 * Abstract binding base for a k-line area holding twenty-four views and two bindable view models,
 * KViewModel and QuoteViewModel. The views include a KLineView, a CtrlView, three grids, three
 * images, five text views, two constraint layouts, a barrier and eight plain View fields. The
 * constructor assigns each parameter to the field of the same name and does nothing more.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.CtrlView;
import cn.galvizo.level2.quote.view.KLineView;
import cn.galvizo.level2.quote.vm.KViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;

/**
 * 股票详情页 - k线区域
 */
public abstract class QuoteKLineBinding extends ViewDataBinding {

    @NonNull
    public final View topDivider;
    @Bindable
    protected KViewModel kViewModel;
    /**
     * A Barrier is a virtual ConstraintLayout helper that positions against the edge of the views
     * it references and draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View midDivider;
    @NonNull
    public final CtrlView ctrlView;
    @NonNull
    public final GridView gridA;
    @NonNull
    public final GridView gridB;
    @NonNull
    public final GridView gridC;
    @NonNull
    public final ImageView imageA;
    @NonNull
    public final ImageView imageB;
    @NonNull
    public final ImageView imageC;
    @NonNull
    public final KLineView klineView;
    @NonNull
    public final ConstraintLayout layoutA;
    @NonNull
    public final View viewA;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final TextView textC;
    @NonNull
    public final TextView textD;
    @NonNull
    public final TextView textE;
    @NonNull
    public final View viewB;
    @NonNull
    public final View viewC;
    @NonNull
    public final View viewD;
    @NonNull
    public final View viewE;
    @NonNull
    public final ConstraintLayout layoutB;
    @NonNull
    public final View viewF;
    /**
     * Second bindable variable; this class declares no setter for it or for kViewModel.
     */
    @Bindable
    protected QuoteViewModel quoteViewModel;

    protected QuoteKLineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View topDivider
            , Barrier barrier
            , View midDivider
            , CtrlView ctrlView
            , GridView gridA
            , GridView gridB
            , GridView gridC
            , ImageView imageA
            , ImageView imageB
            , ImageView imageC
            , KLineView klineView
            , ConstraintLayout layoutA
            , View viewA
            , TextView textA
            , TextView textB
            , TextView textC
            , TextView textD
            , TextView textE
            , View viewB
            , View viewC
            , View viewD
            , View viewE
            , ConstraintLayout layoutB
            , View viewF) {
        // Every argument is stored unchecked, so a subclass that passes the many same-typed View,
        // TextView or GridView arguments out of order compiles yet fills the wrong fields; the
        // component must be a DataBindingComponent or null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.barrier = barrier;
        this.midDivider = midDivider;
        this.ctrlView = ctrlView;
        this.gridA = gridA;
        this.gridB = gridB;
        this.gridC = gridC;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.klineView = klineView;
        this.layoutA = layoutA;
        this.viewA = viewA;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.viewB = viewB;
        this.viewC = viewC;
        this.viewD = viewD;
        this.viewE = viewE;
        this.layoutB = layoutB;
        this.viewF = viewF;
    }
}
