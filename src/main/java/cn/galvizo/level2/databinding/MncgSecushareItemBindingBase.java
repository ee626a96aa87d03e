package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;

/**
 * Row binding for one SecushareItem, with eight text views and an icon.
 */
public abstract class MncgSecushareItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView turnoverText;
    @NonNull
    public final TextView lowText;
    @NonNull
    public final ImageView icon;

    @Bindable
    protected MncgOthersDetailsViewModel.SecushareItem othersDetail;
    /**
     * pageIndex reads 0 until set; othersDetail and itemInfo start null.
     */
    @Bindable
    protected int pageIndex;
    @Bindable
    protected DataProvider itemInfo;

    /**
     * All eight texts are TextView and come before icon, so argument order alone decides which
     * text lands in which field; swapping two of them compiles silently.
     */
    protected MncgSecushareItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView codeText, TextView priceText, TextView changeText, TextView volumeText, TextView amountText, TextView turnoverText, TextView lowText, ImageView icon) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.turnoverText = turnoverText;
        this.lowText = lowText;
        this.icon = icon;
    }
}
