/*
 * Fragment that hosts two child pages in a ViewPager: a current-day page and a history page. Both
 * children share one WxybViewModel. The radio group moves the pager and logs an event. Selecting
 * page 0 sets loading true and refreshing false, and page 1 does the reverse. The starting flags
 * come from the "wuxingyanbao" permission check. Each show reapplies the title text colours from
 * the theme, and destroying the view removes both child fragments.
 */
package cn.galvizo.level2.main.news.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import cn.galvizo.level2.analysisresearchfivestars.SelectCurDayFiveStarsFrag;
import cn.galvizo.level2.analysisresearchfivestars.SelectHisFiveStarsFrag;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.FiveStarsTabBinding;
import cn.galvizo.level2.main.news.vm.WxybViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class WxybFrag extends BaseFrag {
    private FiveStarsTabBinding binding;
    private WxybViewModel viewModel;

    /**
     * Holds the child fragments so that onDestroyView can remove each one.
     */
    private TabFragmentAdapter pagerAdapter;

    private void updateTitleColors() {
        // Both radio buttons use the same theme colour list.
        binding.ratingBar.setTextColor(Theme.getColorList("fivestars_subtitle_f_bg"));
        binding.firstRadio.setTextColor(Theme.getColorList("fivestars_subtitle_f_bg"));
    }

    private void initPager() {
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager());

        SelectCurDayFiveStarsFrag curDayFiveStarsFrag = new SelectCurDayFiveStarsFrag();
        // Both children receive the same view model instance, so they observe the same loading and
        // refreshing flags.
        curDayFiveStarsFrag.setWxybViewModel(viewModel);
        pagerAdapter.fragments.add(curDayFiveStarsFrag);

        SelectHisFiveStarsFrag hisFiveStarsFrag = new SelectHisFiveStarsFrag();
        hisFiveStarsFrag.setWxybViewModel(viewModel);
        pagerAdapter.fragments.add(hisFiveStarsFrag);

        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave both flags unchanged.
                if (position == 0) {//今日
                    viewModel.loading.set(true);
                    viewModel.refreshing.set(false);
                } else if (position == 1) {//历史
                    viewModel.loading.set(false);
                    viewModel.refreshing.set(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is compared with the buttons' runtime ids; any other id does
                // nothing.
                if (checkedId == binding.ratingBar.getId()) {
                    binding.pager.setCurrentItem(0);
                    UBLogger.logEvent("fivestar_cur");
                } else if (checkedId == binding.firstRadio.getId()) {
                    binding.pager.setCurrentItem(1);
                    UBLogger.logEvent("fivestar_his");
                }
            }
        });

        //今日权限判断，历史任何人都可以看，不校验权限
        if (!Auth.checkPermission("wuxingyanbao")) {
            // Without permission, the flags take the history-page state; only the flags are set,
            // and the pager is not moved.
            viewModel.loading.set(false);
            viewModel.refreshing.set(true);
        } else {
            viewModel.loading.set(true);
            viewModel.refreshing.set(false);
        }

    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();

        updateTitleColors();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Fragment f : pagerAdapter.fragments) {
            // commitAllowingStateLoss lets the removal proceed even if the host has already saved
            // its state, where a plain commit would throw.
            getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (FiveStarsTabBinding) inflateBinding(R.layout.wxyb_frag);
        viewModel = ViewModelProviders.of(this).get(WxybViewModel.class);
        binding.setVariable(52, viewModel);
        // Must come after the view model is created, because initPager hands it to both children.
        initPager();
    }

}
