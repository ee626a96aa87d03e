/*
 * Activity base that, after the superclass onCreate has run, calls the empty afterCreate hook,
 * where a subclass can call getBinding to set its layout and receive the generated binding object.
 */
package cn.galvizo.acg.uibase;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.galvizo.level2.comm.BaseActivity;

public class BindingActivityImpl extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }


    public void afterCreate() {

    }

    public <T extends ViewDataBinding> T getBinding(int layoutId) {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    public BindingActivityImpl getSelf() {
        return this;
    }

}
