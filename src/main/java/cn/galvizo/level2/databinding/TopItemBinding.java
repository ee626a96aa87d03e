/*
 * Holds no view fields; it binds a DataProvider state, a Top item and an int position, all
 * protected and set by subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.galvizo.level2.main.news.pojo.Top;

import app.binding.DataProvider;

public abstract class TopItemBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider mState;
    @Bindable
    protected Top mTopItem;
    /**
     * Reads 0 before assignment, the same value as a real first position.
     */
    @Bindable
    protected int mPosition;

    protected TopItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
