/*
 * News list item binding with title, time and count text views, a thumbnail, a container and a
 * tags LinearLayout. It is bound to a ZJJP item, an int index and a DataProvider state. The views
 * are final and assigned once in the constructor, and the three bindable values have no setters
 * here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.news.pojo.ZJJP;

import app.binding.DataProvider;

public abstract class ZjjpNewsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final TextView countView;

    @Bindable
    protected ZJJP mItem;

    /**
     * Defaults to 0 until assigned, the same value as the first entry.
     */
    @Bindable
    protected int mIndex;

    @Bindable
    protected DataProvider mState;

    /**
     * The three TextViews are matched by position: title, time, then count after the tags layout.
     * Passing them out of order swaps their contents without any error.
     */
    protected ZjjpNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleView, TextView timeView, ImageView thumb, ConstraintLayout container,
                               LinearLayout tagsLayout, TextView countView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.timeView = timeView;
        this.thumb = thumb;
        this.container = container;
        this.tagsLayout = tagsLayout;
        this.countView = countView;
    }
}
