/*
 * Screen that binds HuiGouViewModel to its layout and shows a goods list. An AutoRefresher calls
 * viewModel.loadGoods on each tick, running only between onResume and onPause. The view model must
 * exist before the intent arguments are applied, and the adapter forwards row events to the view
 * model's click listener.
 */
package cn.galvizo.level2.main.marketnew;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.HuiGouBinding;
import cn.galvizo.level2.main.marketnew.activityvm.HuiGouViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://huigouactivity")
public class HuiGouActivity extends BaseActivity {
    private HuiGouViewModel viewModel;
    private HuiGouBinding binding;
    private AutoRefresher refreshHelper = new AutoRefresher();

    /**
     * The back icon sits at position 0, and only that position is handled.
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) (pos) -> {
            onTitleBarAction(pos);
        });
    }

    private void onTitleBarAction(int pos) {
        switch (pos) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_huigou);
        viewModel = ViewModelProviders.of(this).get(HuiGouViewModel.class);
        binding.setHuiGouViewModel(viewModel);
        // The arguments are applied only after viewModel is obtained, since applyArguments is
        // called on it.
        handleArguments(getIntent().getExtras());
        initTitleBar();
        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.loadGoods();
            }
        });
        // Row events from the adapter go straight to the view model's own click listener.
        viewModel.adapter.registerEventListener(viewModel.itemClickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshHelper.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHelper.start();
    }

    public void handleArguments(Bundle arguments) {
        viewModel.applyArguments(arguments);
    }
}
