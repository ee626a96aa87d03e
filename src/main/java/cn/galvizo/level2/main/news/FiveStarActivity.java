package cn.galvizo.level2.main.news;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.FiveStarBinding;
import cn.galvizo.level2.main.news.frags.WxybFrag;
import cn.galvizo.level2.main.news.vm.FiveStarVm;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://wxyb")
public class FiveStarActivity extends BaseActivity {

    private FiveStarVm viewModel;
    private FiveStarBinding binding;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
    }

    /**
     * Only slot 0, where initTitleBar placed the back icon, reacts; clicks on any other position
     * are ignored.
     */
    private void onTitleBarClick(int where) {
        if (where == 0) finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fivestar);
        viewModel = ViewModelProviders.of(this).get(FiveStarVm.class);
        binding.setFiveStarVm(viewModel);
        initTitleBar();
        // Runs after setContentView, so the R.id.frame container already exists when the fragment
        // is attached.
        loadRootFragment(R.id.frame, new WxybFrag());
    }

}
