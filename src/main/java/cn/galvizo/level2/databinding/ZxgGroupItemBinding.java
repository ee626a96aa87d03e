/*
 * Abstract data-binding holder for one group row: a CheckedTextView, icon and arrow images, and an
 * AutoShrinkTextView name. The row's int position, its Group and a GroupSelectionViewModel are
 * held as bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.level2.zxg.vm.GroupSelectionViewModel;

public abstract class ZxgGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final AutoShrinkTextView nameText;

    @Bindable
    protected int position;
    @Bindable
    protected Group group;
    /**
     * All three variables stay at their defaults, 0, null and null, until a subclass assigns them;
     * no setters are declared here.
     */
    @Bindable
    protected GroupSelectionViewModel viewModel;

    /**
     * icon and arrow are both ImageViews, so their argument order must match the fields.
     */
    protected ZxgGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckedTextView checkBox, ImageView icon, ImageView arrow, AutoShrinkTextView nameText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.arrow = arrow;
        this.nameText = nameText;
    }
}
