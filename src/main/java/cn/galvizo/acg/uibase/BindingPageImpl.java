/*
 * Fragment base that overrides the superclass callbacks p, e and g to call the empty hooks
 * initData, initView and refreshData, which subclasses override; it also keeps a free-form page
 * tag set through setTag.
 */
package cn.galvizo.acg.uibase;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import cn.galvizo.level2.comm.BaseFrag;

public class BindingPageImpl extends BaseFrag {
    private String tag;


    @Override
    public void p(Bundle bundle) {
        initData();
    }

    @Override
    public void e() {
        super.e();
        initView();
    }

    @Override
    public void g() {
        super.g();
        refreshData();
    }

    public void initData() {

    }

    public void initView() {

    }

    public void refreshData() {

    }

    public Activity getHostActivity() {
        return getActivity();
    }
    public String getPageTag() {
        return tag;
    }

    public <T extends ViewDataBinding> T getBinding(int resId) {
        // Unchecked cast: the type the caller assigns the result to decides T.
        return (T) q(resId);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
