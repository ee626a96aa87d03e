package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.north_south_fund.HgtFundItem;

/**
 * Binding bound to a HgtFundItem named vm. It holds two DigitalTextViews, three boxes, three
 * labels and a divider.
 */
public abstract class ItemHgtFundContentTopIndustryBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final DigitalTextView priceText;
    @android.support.annotation.NonNull
    public final DigitalTextView changeText;
    @android.support.annotation.NonNull
    public final LinearLayout leftBox;
    @android.support.annotation.NonNull
    public final LinearLayout midBox;
    @android.support.annotation.NonNull
    public final LinearLayout rightBox;
    @android.support.annotation.NonNull
    public final TextView labelA;
    @android.support.annotation.NonNull
    public final TextView labelB;
    @android.support.annotation.NonNull
    public final TextView labelC;
    @android.support.annotation.NonNull
    public final View divider;
    @Bindable
    protected HgtFundItem vm;

    /**
     * The parameters fall into same-typed runs: two DigitalTextView, three LinearLayout and three
     * TextView. divider is a plain View and accepts any of them. A reordering therefore still
     * compiles, so callers must keep exactly this order.
     */
    protected ItemHgtFundContentTopIndustryBinding(Object bindingComponent, View root, int localFieldCount
            , DigitalTextView priceText
            , DigitalTextView changeText
            , LinearLayout leftBox
            , LinearLayout midBox
            , LinearLayout rightBox
            , TextView labelA
            , TextView labelB
            , TextView labelC
            , View divider
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.priceText = priceText;
        this.changeText = changeText;
        this.leftBox = leftBox;
        this.midBox = midBox;
        this.rightBox = rightBox;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.divider = divider;
    }

}
