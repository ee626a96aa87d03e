/*
 * Holds the fixed title for the order-detail screen, which init assigns once from the constructor.
 */
package cn.galvizo.level2.myfunandtradelist.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

/**
 * describe：订单明细 ViewModel
 */

public class TradeDetailViewModel extends BaseViewModel {
    public String title;

    public TradeDetailViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        title = "订单明细";
    }
}
