/*
 * Supplies the data provider for the title tab row; every tab, whatever its position, uses the
 * nav_item_zxg_edit layout.
 */
package cn.galvizo.level2.zxg.vm;

import app.binding.DataProvider;

import cn.galvizo.pf.R;

/**
 * 自选顶部导航栏
 */
public class ZxgNavItemConfig {
    public DataProvider adapterConfig;

    public ZxgNavItemConfig() {
        adapterConfig = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.nav_item_zxg_edit;
            }
        };
    }
}
