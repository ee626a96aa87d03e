package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Base for a search bar with back and clear buttons around the input. It has no bindable variable.
 */
@SuppressWarnings("unchecked")
public abstract class YmAskStockEditLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearButton;

    /**
     * The two ImageViews share a type, so the argument order decides back versus clear.
     */
    protected YmAskStockEditLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, EditText searchInput, ImageView clearButton) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
    }

}
