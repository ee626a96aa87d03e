/*
 * Callback that receives an AdViewModel when it is bound, and a refresh signal.
 */
package cn.galvizo.level2.intelligent.callback;

import cn.galvizo.level2.intelligent.item.AdViewModel;

public interface AdBindingListener {

    void onBind(AdViewModel viewModel);

    void onRefresh();
}
