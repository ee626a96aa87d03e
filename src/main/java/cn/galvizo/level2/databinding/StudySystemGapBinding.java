package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyStub;

/**
 * Binds no views of its own. Everything reaches the layout through the three variables, and
 * position stays 0 until it is set.
 */
public abstract class StudySystemGapBinding extends ViewDataBinding {
    @Bindable
    protected DataProvider dataProvider;
    @Bindable
    protected StudyStub studyStub;
    @Bindable
    protected int position;

    protected StudySystemGapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
}
