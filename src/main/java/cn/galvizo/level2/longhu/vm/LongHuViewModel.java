/*
 * Holds a title and a three-entry menu, all rendered with one layout; init fills the entries and
 * notifies once in the constructor.
 */
package cn.galvizo.level2.longhu.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

public class LongHuViewModel extends BaseViewModel {
    public ObservableField<String> titleText = new ObservableField<>();
    public DataProvider menuAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object obj) {
            return R.layout.longhu_menu;
        }
    };

    public LongHuViewModel(@NonNull Application application) {
        super(application);

        init();
    }

    private void init() {
        // Only the first entry is built with 1 in the fourth argument; the other two pass 0.
        menuAdapter.datas.add(new NavItem("看点", null, null, 1, false, null));
        menuAdapter.datas.add(new NavItem("个股", null, null, 0, false, null));
        menuAdapter.datas.add(new NavItem("营业部", null, null, 0, false, null));
        menuAdapter.notifyDataChanged();
    }
}
