package cn.galvizo.level2;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.viewmodel.WhatsNewViewModel;
import cn.galvizo.level2.databinding.WhatsNewBinding;
import cn.galvizo.pf.R;

/**
 * The "what's new" guide (layout whats_new_activity): the pages of WhatsNewViewModel in a pager.
 * guideFinished is set once the last page has been shown, so the font-size guide that follows
 * leaves out its welcome step.
 */
public class WhatsNewActivity extends BaseActivity {

    /** The guide pages were shown through to the last one in this run of the app. */
    public static boolean guideFinished;

    private WhatsNewBinding binding;
    private WhatsNewViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.whats_new_activity);
        viewModel = ViewModelProviders.of(this).get(WhatsNewViewModel.class);
        binding.setVariable(52, viewModel);
        binding.executePendingBindings();
        if (viewModel.adapter.datas.size() <= 1) {
            guideFinished = true;
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= viewModel.adapter.datas.size() - 1) {
                    guideFinished = true;
                }
            }
        });
    }
}
