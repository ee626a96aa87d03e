/*
 * Holds a "more" row made of a LinearLayout, a label TextView and a count TextView. Its bindable
 * inputs are a More value, an int position and a DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.More;

public abstract class NewsMoreBinding extends ViewDataBinding {
    @Bindable
    protected More mMoreData;
    /**
     * A primitive int, so it is 0 until assigned; a row that is never given an index looks like
     * the first one.
     */
    @Bindable
    protected int mMoreIndex;
    @Bindable
    protected DataProvider mMoreState;

    @NonNull
    public final LinearLayout moreContainer;
    @NonNull
    public final TextView moreLabel;
    @NonNull
    public final TextView moreCount;

    /**
     * moreLabel and moreCount share the TextView type, so swapping those two arguments compiles
     * but exchanges the two views.
     */
    protected NewsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout moreContainer, TextView moreLabel, TextView moreCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.moreContainer = moreContainer;
        this.moreLabel = moreLabel;
        this.moreCount = moreCount;
    }
}
