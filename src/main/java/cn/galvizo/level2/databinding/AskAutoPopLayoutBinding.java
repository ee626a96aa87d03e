package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Views of the stock-search suggestion pop-up (ask_auto_listview): its title, the suggestion list
 * and the pop-up's content box (id ask_auto_pop_root).
 */
public abstract class AskAutoPopLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout popRoot;

    protected AskAutoPopLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ListView listView, LinearLayout popRoot) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.listView = listView;
        this.popRoot = popRoot;
    }
}
