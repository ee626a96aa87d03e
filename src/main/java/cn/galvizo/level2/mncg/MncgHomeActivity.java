/*
 * Acts as a hub screen. It binds MncgHomeViewModel, calls loadAll on each resume, and routes taps
 * to other screens. The view model reports the entry list through a GsbEntryListener callback, and
 * the activity caches it in gsbResult so a later tap on middle item 2 can forward it to the master
 * screen as an intent extra. Rule and competition targets are read from the view model at tap time
 * and are skipped while empty.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MncgHomeBinding;
import cn.galvizo.level2.mncg.pojo.MncgGsbEntryListResult;
import cn.galvizo.level2.mncg.vm.MncgHomeViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import cn.galvizo.utils.DpUtil;

@RouterMap("emstockl2://130000")
@UB(alise = "FragMncgHome")
public class MncgHomeActivity extends BaseActivity {
    private MncgHomeBinding binding;
    private MncgHomeViewModel viewModel;
    /**
     * Stays null until the view model's callback fires. A tap on item 2 before then forwards null
     * as the extra.
     */
    private MncgGsbEntryListResult gsbResult;

    public interface GsbEntryListener {
        void onGsbEntryLoaded(MncgGsbEntryListResult result);
    }

    private void setupMyDetail() {
        binding.accountInfoHead.setOnClickListener(v -> {
            UBLogger.logEvent("mncg_mydetail");
            AppRouter.pageRoute(130001).open();
        });
    }

    private void setupMidClick() {
        binding.middleView.setOnMncgHomeMidClickListener(i -> MncgHomeActivity.this.onMidClick(i));
    }

    private void setupHelpAndTitleBar() {
        ImageView ivHelp = createHelpIcon(v -> MncgHomeActivity.this.onRuleClick(v));
        binding.titleBar.setRightView(ivHelp);
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> MncgHomeActivity.this.onTitleBarClick(i));
    }

    /**
     * Items 1 to 3 route unconditionally. Item 4 routes only when the view model holds a
     * competition target, and any other value does nothing.
     */
    private void onMidClick(int i) {
        if(i == 1){
            UBLogger.logEvent("mncg_hot_stock");
            AppRouter.buildRoute("mock/hotStock").open();
        } else if (i == 2) {
            UBLogger.logEvent("mncg_gsb");
            AppRouter.buildRoute("mock/master")
                    .withParams("gsb_entry_list", gsbResult)
                    .open();
        } else if(i == 3) {
            UBLogger.logEvent("mncg_jygz");
            AppRouter.pageRoute(130200).open();
        } else if (i == 4 && !TextUtils.isEmpty(viewModel.competition)){
            AppRouter.waitForRoute(viewModel.competition).open();
        }
    }

    private void onRuleClick(View v) {
        UBLogger.logEvent("mncg_rule");
        // The rule event is logged even when there is no rule target to open.
        if (!TextUtils.isEmpty(viewModel.rule)) {
            AppRouter.waitForRoute(viewModel.rule).open();
        }
    }

    private void onTitleBarClick(int i) {
        // 0 is the left (back) item of the title bar
        if (i == 0) finish();
    }

    /**
     * Built like the share icon on the exchange screen: dp paddings with a doubled right padding,
     * centred in wrap-content layout params, but returned without a wrapping layout.
     */
    protected ImageView createHelpIcon(View.OnClickListener listener) {
        ImageView image = new ImageView(this);
        int horizontalPadding = DpUtil.dpToPx(this, 5);
        int verticalPadding = DpUtil.dpToPx(this, 4);
        image.setPadding(horizontalPadding, verticalPadding, horizontalPadding * 2, verticalPadding);
        image.setOnClickListener(listener);
        LinearLayout.LayoutParams layoutParamsShare = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsShare.gravity = Gravity.CENTER;
        image.setLayoutParams(layoutParamsShare);
        image.setImageResource(R.mipmap.ic_help);
        return image;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncghome);
        viewModel = ViewModelProviders.of(this).get(MncgHomeViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);

        // Registered before onResume can trigger loadAll, so the first list the view model reports
        // reaches gsbResult.
        viewModel.setCallback(new GsbEntryListener() {
            @Override public void onGsbEntryLoaded(MncgGsbEntryListResult result) {
                gsbResult = result;
            }
        });

        setupHelpAndTitleBar();
        setupMyDetail();
        setupMidClick();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        viewModel.loadAll();
    }
}
