/*
 * Shows two child pages in a ViewPager under a row of menu tabs, with a title bar that offers back
 * and search. initViews binds the layout to a BruntViewModel whose menu items already exist,
 * because initPager sizes the tab grid from them. Clicking a menu item and swiping a page both
 * select the same index in the menu, so the menu and pages stay in step.
 */
package cn.galvizo.level2.main.brunt;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.BruntBinding;
import cn.galvizo.level2.main.brunt.fragson.BkzjFrag;
import cn.galvizo.level2.main.brunt.fragson.GgzjFrag;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@UB(ignore = true)
public class BruntFrag extends BaseFrag {

    private BruntBinding binding;

    private BruntViewModel viewModel;

    public OnItemEventListener navClickListener = (view, object, position) -> {
        onBruntNavClicked(view, object, position);
    };

    /**
     * Pages are added in the same order as the view model's labels, so menu position i opens page
     * i.
     */
    private void initPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager());

        BkzjFrag bkzjFrag = new BkzjFrag();
        GgzjFrag ggzjFrag = new GgzjFrag();

        adapter.fragments.add(bkzjFrag);
        adapter.fragments.add(ggzjFrag);

        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // One grid column per menu item puts all tabs in a single row; with two items the span
        // count is 2.
        binding.tabLayout.setLayoutManager(new GridLayoutManager(getActivity(), viewModel.menuAdapter.datas.size()));
        viewModel.menuAdapter.registerEventListener(navClickListener);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes move the menu highlight to match.
                NavItem.select(viewModel.menuAdapter, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitleBar() {
        // Slots 0 and 3 are the only ones handled in onTitleBarAction.
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(3, R.mipmap.btn_search);
        binding.titleBar.setOnClickListener((TitleBar.OnItemClickListener) position -> {
            onTitleBarAction(position);
        });
    }

    private void onTitleBarAction(int position) {
        if (position == 0) {
            getActivity().finish();
        } else if (position == 3) {
            AppRouter.pageRoute(10100).open();
        }
    }

    /**
     * pos is the menu index, which equals the page index.
     */
    private void onBruntNavClicked(View view, Object object, int pos) {
        NavItem.select(viewModel.menuAdapter, pos);
        binding.viewPager.setCurrentItem(pos);
    }


    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (BruntBinding) inflateBinding(R.layout.brunt_frag);
        viewModel = ViewModelProviders.of(this).get(BruntViewModel.class);
        binding.setVariable(52, viewModel);
        initTitleBar();
        initPager();
    }

}
