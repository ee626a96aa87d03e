/*
 * Supplies the two menu labels for BruntFrag's tab row; they are built once in the constructor,
 * and each is drawn with the brunt_menu layout.
 */
package cn.galvizo.level2.main.brunt;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

import java.util.Arrays;
import java.util.List;

public class BruntViewModel extends BaseViewModel {

    public DataProvider menuAdapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object data) {
            return R.layout.brunt_menu;
        }
    };

    public BruntViewModel(@NonNull Application application) {
        super(application);
        init();
    }


    private void init() {
        // Order must match the pages BruntFrag adds: index 0 is the BkzjFrag page, index 1 the
        // GgzjFrag page.
        List<String> items = Arrays.asList("板块资金动向", "个股资金动向");
        for (int i = 0; i < items.size(); i++) {
            NavItem item = new NavItem(items.get(i), null, null, i == 2 ? 1 : 0, false);
            menuAdapter.datas.add(item);
        }
    }


}
