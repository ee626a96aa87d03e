/*
 * Binds BkzjViewModel to its layout and refreshes it through an AutoRefresher only while the page
 * is visible. When the view model reports a "more" click, this fragment opens the full ranking
 * screen. The view model reports tab changes into selectedIndex, which is sent as the classType
 * route parameter.
 */
package cn.galvizo.level2.main.brunt.fragson;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.BkzjFragBinding;
import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class BkzjFrag extends BaseFrag {

    private BkzjFragBinding binding;

    private BkzjViewModel viewModel;

    /**
     * Holds the last tab index the view model reported, and stays 0 until a tab change arrives.
     */
    private int selectedIndex;

    private AutoRefresher loader = new AutoRefresher();

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    public interface OnMoreClickListener {
        void start();
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        loader.stop();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        loader.start();

        UBLogger.logEvent("zhuli_bkzjdx");
    }

    @Override
    public void initViews(Bundle bundle) {
        binding = (BkzjFragBinding) inflateBinding(R.layout.bkzj_frag);

        viewModel = ViewModelProviders.of(this).get(BkzjViewModel.class);
        binding.setVariable(52, viewModel);

        // Each AutoRefresher tick calls viewModel.refresh, and ticks run only between start in
        // onPageVisible and stop in onPageInvisible.
        loader.setListener(viewModel::refresh);

        viewModel.setTabListener(new OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index) {
                selectedIndex = index;
            }
        });

        viewModel.setStartListener(new OnMoreClickListener() {
            @Override
            public void start() {
                UBLogger.logEvent("zhuli_bk_more");
                AppRouter.buildRoute("bkrankactivity").withParams("from_all_bk", true).withParams("classType", selectedIndex).withParams("bkrankId", 1).open();
            }
        });
    }

}
