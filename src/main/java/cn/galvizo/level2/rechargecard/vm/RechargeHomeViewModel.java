/*
 * Holds the recharge home screen's title and three click listeners, each opening a route through
 * AppRouter. The experience card route opens without params. The recharge card route passes type 1
 * and the secret card route passes type 2. Those are the same values that the card screens'
 * setTitleByType methods test when choosing titles.
 */
package cn.galvizo.level2.rechargecard.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.util.AppRouter;

public class RechargeHomeViewModel extends BaseViewModel {

    public String title;

    public View.OnClickListener experienceCardClick = new View.OnClickListener(){
        @Override public void onClick(View view) {
            AppRouter.buildRoute("experiencecard")
                .open();
        }
    };

    public View.OnClickListener rechargeCardClick = new View.OnClickListener(){
        @Override public void onClick(View view) {
            AppRouter.buildRoute("rechargecard").withParams("type", 1).open();
        }
    };

    public View.OnClickListener secretCardClick = new View.OnClickListener(){
        @Override public void onClick(View view) {
            AppRouter.buildRoute("secretcard").withParams("type", 2).open();
        }
    };

    public RechargeHomeViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init(){
        this.title = "激活充值";
    }

}
