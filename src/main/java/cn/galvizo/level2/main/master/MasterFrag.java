/*
 * Hosts a four-page ViewPager whose tab strip is driven by the view model's menuAdapter, below a
 * title bar with back and search icons. initViews inflates the binding and obtains a
 * fragment-scoped MasterViewModel before building the title bar and pager, because the pager setup
 * reads menuAdapter.datas. Tab state flows both ways: a page change marks the matching NavItem
 * selected, and a nav item click selects it and moves the pager. Nav clicks are listened for only
 * between onPageResume and onPagePause.
 */
package cn.galvizo.level2.main.master;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.MasterBinding;
import cn.galvizo.level2.main.master.vm.MasterViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.web.WebFrag;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@UB(ignore = true)
public class MasterFrag extends BaseFrag{

  private MasterViewModel viewModel;

  private MasterBinding binding;

  private TabFragmentAdapter pagerAdapter;

  @Override public void initViews(Bundle state) {
    binding = (MasterBinding) inflateBinding(R.layout.master_frag);

    viewModel = ViewModelProviders.of(this).get(MasterViewModel.class);
    binding.setVariable(52, viewModel);

    initTitleBar();
    initViewPager();
  }

  private void initTitleBar() {
    binding.titleBar.setIcon(0, R.mipmap.ic_back);
    binding.titleBar.setIcon(3, R.mipmap.btn_search);
    binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) index -> onTitleBarClick(index));
    binding.titleBar.setTitle("智盈大师");
  }

  private void initViewPager() {
    // The child fragment manager is used because these pages live inside this fragment; the order
    // of adds is the page order that menuAdapter positions are matched against.
    pagerAdapter = new TabFragmentAdapter(getChildFragmentManager());
    pagerAdapter.fragments.add(new CLFrag());
    pagerAdapter.fragments.add(new FKFrag());
    pagerAdapter.fragments.add(new XXFrag());

    WebFrag webFrag = new WebFrag();
    pagerAdapter.fragments.add(webFrag.build());
    // The web page's address is built from the tool URL in the loaded system config plus common
    // parameters, and is applied through SafeRunner.runSafely after the page is already in the
    // adapter.
    SafeRunner.runSafely(() -> webFrag.setUrl(new WebUrlBuilder()
            .addCommonParams(ConfigLoader.configs.systemConfig.toolUrl)));

    binding.viewPager.setAdapter(pagerAdapter);
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Logs the tab name only when the menu has an entry at this page index; the selection
        // update below runs either way.
        if (!ArrayUtils.isEmptyList(viewModel.menuAdapter.datas)&&viewModel.menuAdapter.datas.size()>i){
          UBLogger.logEventWithAttr("masterfrag_subtitle", ((NavItem) viewModel.menuAdapter.datas.get(i)).name);
        }
        NavItem.select(viewModel.menuAdapter, i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    // One grid column per menu entry keeps every tab in a single row, e.g. four entries give a
    // span count of 4; the menu must already be non-empty here because GridLayoutManager rejects a
    // span count below 1.
    binding.tabLayout.setLayoutManager(new GridLayoutManager(getActivity(), viewModel.menuAdapter.datas.size()));
    binding.tabLayout.setupWithViewPager(binding.viewPager);
  }

  /**
   * Only indexes 0 and 3, the two slots given icons in initTitleBar, act; any other index is
   * ignored.
   */
  private void onTitleBarClick(int index) {
    switch (index) {
      case 0:
        getActivity().finish();
        break;
      case 3:
        AppRouter.pageRoute(10100).open();
        break;
    }
  }


  @Override public void onPageResume() {
    super.onPageResume();
    // Paired with the removal in onPagePause, so nav clicks reach this fragment only while its
    // page is showing.
    viewModel.menuAdapter.registerEventListener(navItemListener);
  }

  @Override public void onPagePause() {
    super.onPagePause();
    viewModel.menuAdapter.unregisterEventListener(navItemListener);
  }

  public OnItemEventListener navItemListener = (view, item, index) -> onNavItemClick(view, item, index);

  /**
   * When index differs from the current page, setCurrentItem also fires onPageSelected, which
   * selects the same item again and logs its name.
   */
  private void onNavItemClick(View view, Object item, int index) {
    NavItem.select(viewModel.menuAdapter, index);
    binding.viewPager.setCurrentItem(index);
  }

}
