/*
 * Supplies the row data provider for the group edit dialog; every row, whatever its position or
 * item, uses the zxg_group_edit_item layout.
 */
package cn.galvizo.level2.zxg.vm;

import app.binding.DataProvider;

import cn.galvizo.pf.R;

/**
 * Data for the group edit dialog (GroupEditDialog).
 */
public class GroupEditItemConfig {
    public DataProvider adapterConfig;

    public GroupEditItemConfig() {
        adapterConfig = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.zxg_group_edit_item;
            }
        };
    }
}
