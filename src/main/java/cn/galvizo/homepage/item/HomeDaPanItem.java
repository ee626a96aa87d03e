/*
 * Hosts one YMStockDescViewGroup and restarts its auto-switching on each bind and each time the
 * item becomes visible, stopping it when hidden.
 */
package cn.galvizo.homepage.item;

import android.view.ViewGroup;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMStockDescViewGroup;

public class HomeDaPanItem extends BaseHomeItem {

    private YMStockDescViewGroup viewGroup;

    public HomeDaPanItem(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homedapan_layout);
        viewGroup = (YMStockDescViewGroup) findViewById(R.id.test_ymstockdesc);
    }

    @Override
    public void bindData(Object data, int position) {
        // Stopping first means a bind during running switching restarts it rather than issuing a
        // second start.
        viewGroup.stopAutoSwitch();
        viewGroup.startAutoSwitch();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onVisable() {
        super.onVisable();

        viewGroup.stopAutoSwitch();
        viewGroup.startAutoSwitch();
    }

    @Override
    public void onHidden() {
        super.onHidden();

        viewGroup.stopAutoSwitch();
    }
}
