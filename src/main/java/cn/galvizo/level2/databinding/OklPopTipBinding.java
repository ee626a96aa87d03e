package cn.galvizo.level2.databinding;

import android.view.View;

/**
 * The binding type of okl_pop_tip (the one-key login tip toast), as OneKeyTipToast names it;
 * ItemRootBinding is its generated implementation.
 */
public abstract class OklPopTipBinding extends DataItemBinding {

    protected OklPopTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
