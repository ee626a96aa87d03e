/*
 * Binds nothing: the inflated view is shown as it is, and Item only marks the row's kind.
 */
package cn.galvizo.shop;

import android.view.View;

import cn.galvizo.ui.ShopHolder;

/**
 * 商城列表中各区块之间的分割行。
 */
final class DividerHolder extends ShopHolder {

    static final class Item {
    }

    DividerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item) {
    }
}
