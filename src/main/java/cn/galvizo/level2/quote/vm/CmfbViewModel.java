/*
 * Backs a two-tab panel labelled "90%筹码" and "70%筹码". Callers fill text90/hint90 and
 * text70/hint70. Tapping a tab records its index, and refreshTexts copies one of the two pairs
 * into the observable value and hint fields.
 */
package cn.galvizo.level2.quote.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

public class CmfbViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> value = new ObservableField<>();
    public ObservableField<String> hint = new ObservableField<>();

    public String text90, text70, hint90, hint70;
    private int selectedIndex;

    public DataProvider navAdapter;
    public OnItemEventListener navListener;

    public CmfbViewModel(@NonNull Application application) {
        super(application);

        navAdapter = new DataProvider() {
            @Override
            public int getLayout(int viewType, Object position) {
                return R.layout.quote_cmfb_nav_item;
            }
        };
        navListener = (view, data, position) -> onNavSelected(view, data, position);
        navAdapter.datas.add(new NavItem("90%筹码", null, null, 1, false));
        navAdapter.datas.add(new NavItem("70%筹码", null, null, 0, false));
        navAdapter.registerEventListener(navListener);
    }

    /**
     * Despite its name, the second parameter is the tapped item's data; index is its position.
     */
    private void onNavSelected(View view, Object position, int index) {
        NavItem.select(navAdapter, index);

        selectedIndex = index;
        refreshTexts();
    }

    /**
     * Index 0, which is also the starting value, shows the 70 texts; any other index shows the 90
     * texts. Call this again after changing the text fields, because setting them does not update
     * the observables.
     */
    public void refreshTexts() {
        value.set(selectedIndex == 0 ? text70 : text90);
        hint.set(selectedIndex == 0 ? hint70 : hint90);
    }
}
