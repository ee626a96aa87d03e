/*
 * Holds the state of one fund flow page: a north or south flag taken from the fragment's
 * arguments, and the data provider for its tab row.
 */
package cn.galvizo.level2.north_south_fund;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.pf.R;

public class HGTFundViewModel extends BaseViewModel {

    private int fundType;

    public ObservableBoolean isNorth;

    /**
     * Every item in the tab row is rendered with the same menu layout, whatever its position.
     */
    public DataProvider menuAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.market_menu;
        }
    };

    public HGTFundViewModel(@NonNull Application application) {
        super(application);
    }


    public void initFromArguments(Bundle bundle) {

        if (bundle != null && bundle.containsKey("key_fund_type")) {
            fundType = bundle.getInt("key_fund_type");
        }

        // If the bundle is null or has no "key_fund_type", fundType stays 0, so isNorth defaults
        // to true.
        isNorth = new ObservableBoolean(fundType == 0);
    }


}
