/*
 * Holds the tab data for a two-tab screen: every tab uses the same item layout, and init fills the
 * list once when the view model is built.
 */
package cn.galvizo.level2.fengbi.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class FBActModel extends BaseViewModel {

    public DataProvider tabAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object item) {
            return R.layout.item_fbzb_tab;
        }
    };

    public FBActModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        // Both tabs share the sizes array and differ only in their colour array, label and the
        // integer passed before the false flag.
        int[] red = {0, Theme.sp_mutistock_tab_left};
        int[] blue = {0, Theme.sp_mutistock_tab_right};
        int[] sizes = {Theme.T12, Theme.SP36};
        tabAdapter.datas.add(new NavItem("分笔明细", red, sizes, 1, false));
        tabAdapter.datas.add(new NavItem("逐笔明细", blue, sizes, 0, false));
    }

}
