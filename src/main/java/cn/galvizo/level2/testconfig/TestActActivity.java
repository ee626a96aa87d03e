/*
 * Lets a tester open an activity URI. An item event from the TestActViewModel list fills the input
 * field with that item's URL, and the submit button passes whatever text is in the field to
 * AppRouter.openUri. eventListener writes into binding.inputEdit, and onCreate registers it only
 * after the binding exists.
 */
package cn.galvizo.level2.testconfig;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.TestActBinding;
import cn.galvizo.level2.testconfig.vm.TestActItem;
import cn.galvizo.level2.testconfig.vm.TestActViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap(value = "emstockl2://testAct")
public class TestActActivity extends BaseActivity {

    private TestActBinding binding;
    private TestActViewModel viewModel;

    public OnItemEventListener eventListener =
            (v, item, pos) -> onItemBound(v, item, pos);

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) i -> onTitleBarClick(i));
        binding.titleBar.setTitle("活动测试");
    }

    private void onTitleBarClick(int i) {
        if (i == 0)
            finish();
    }

    private void onItemBound(View view, Object obj, int pos) {
        // The cast assumes the adapter delivers only TestActItem objects. The item's URL replaces
        // any text already typed and is not opened until submit is pressed.
        TestActItem item = (TestActItem) obj;

        binding.inputEdit.setText(item.getUrl());
    }

    private void onSendClick(View view) {
        // The typed text is passed as is, so a URI edited or entered by hand is opened the same
        // way as one from the list.
        AppRouter.openUri(binding.inputEdit.getEditableText().toString());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.test_act_activity);
        viewModel = ViewModelProviders.of(this).get(TestActViewModel.class);

        binding.setViewModel(viewModel);

        initTitleBar();


        binding.submitButton.setOnClickListener(view -> onSendClick(view));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        viewModel.getAdapter().registerEventListener(eventListener);

    }
}
