package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.News;

/**
 * Exposes no views, only three bindable variables, protected so subclasses or this package assign
 * them.
 */
public abstract class NewsBannerItemBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider quoteModel;
    @Bindable
    protected News news;
    @Bindable
    protected int index;

    protected NewsBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
