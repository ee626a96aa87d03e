/*
 * Shows a screen backed by MncgGsbViewModel. onCreate binds the layout and view model, wires the
 * back button, and passes any entry list from the launching intent to the view model through
 * onGsbLoaded. onResume asks the view model to load its data, so the data is loaded again whenever
 * the screen returns to the foreground.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ActivityMncgGsbBinding;
import cn.galvizo.level2.mncg.pojo.MncgGsbEntryListResult;
import cn.galvizo.level2.mncg.vm.MncgGsbViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://mock/master")
@UB(alise = "FragMncgGSB")
public class MncgGsbActivity extends BaseActivity {
    private MncgGsbViewModel viewModel;
    private ActivityMncgGsbBinding binding;

    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> MncgGsbActivity.this.onTitleBarClick(i));
    }

    private void onTitleBarClick(int i) {
        // 0 is the left (back) item of the title bar
        if (i == 0) finish();
    }

    private void loadEntryList() {
        Bundle args = getIntent().getExtras();
        // The entry list is optional. When the key is absent, the view model gets nothing here and
        // has only what loadData brings.
        if (args.containsKey("gsb_entry_list")) {
            MncgGsbEntryListResult result
                    = (MncgGsbEntryListResult) args.getSerializable("gsb_entry_list");
            viewModel.onGsbLoaded(result);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncg_gsb);
        // ViewModelProviders keeps the same view model instance across configuration changes of
        // this activity, while the binding above is created anew in each onCreate.
        viewModel = ViewModelProviders.of(this).get(MncgGsbViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);

        setupTitleBar();
        loadEntryList();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        viewModel.loadData();
    }
}
