/*
 * Supplies a binding item provider that gives every pop-up list item one shared row layout,
 * whatever its view type.
 */
package cn.galvizo.level2.quote.vm;

import app.binding.DataProvider;

import cn.galvizo.pf.R;

public class BottomPopLayout {
    public DataProvider itemLayout = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.quote_bottom_pop_item;
        }
    };
}
