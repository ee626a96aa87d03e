/*
 * Shows a pull-to-refresh list of strategies. A pull and each resume reload the strategy list
 * through loadPlatformStrategies. Between resume and pause, the AutoRefresher repeatedly calls
 * loadGoodsQuotes to refresh the quotes.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.ClMainListBinding;
import cn.galvizo.level2.main.master.vm.CLViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

public class CLFrag extends BaseFrag {
    private CLViewModel viewModel;
    private ClMainListBinding binding;

    /**
     * Created with the fragment and started and stopped on resume and pause; its listener is set
     * in initViews.
     */
    private AutoRefresher autoRefresher = new AutoRefresher();

    private void setupList() {
        binding.swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.swipeToLoadLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadPlatformStrategies();
            }
        });
    }


    @Override
    public void onFragPause() {
        super.onFragPause();

        // Stopped on pause so quotes are not polled while the fragment is hidden.
        autoRefresher.stop();
    }

    @Override
    public void onFragResume() {
        super.onFragResume();
        // Loads the strategy list each time the fragment returns, in addition to the
        // pull-to-refresh path.
        viewModel.loadPlatformStrategies();
        autoRefresher.start();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (ClMainListBinding) inflateBinding(R.layout.cl_frag);
        viewModel = ViewModelProviders.of(this).get(CLViewModel.class);
        binding.setVariable(55, viewModel);

        autoRefresher.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadGoodsQuotes();
            }
        });
        setupList();
    }
}
