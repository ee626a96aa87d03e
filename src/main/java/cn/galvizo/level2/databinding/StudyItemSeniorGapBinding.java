/*
 * Declares an abstract binding base with no child views. It only holds three bindable values and
 * passes the component, root and observable slot count to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyReserved;

public abstract class StudyItemSeniorGapBinding extends ViewDataBinding {

    @Bindable
    protected DataProvider clickHandler;
    @Bindable
    protected StudyReserved masterItem;
    /**
     * As an int, itemState starts at 0 until a value is stored.
     */
    @Bindable
    protected int itemState;
    protected StudyItemSeniorGapBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
