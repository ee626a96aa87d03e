/*
 * Screen with four tabs, each a fragment in a ViewPager, bound to NewSbViewModel. An AutoRefresher
 * calls viewModel.loadGoods on each tick, running only between onResume and onPause.
 */
package cn.galvizo.level2.main.marketnew;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.NewSbBinding;
import cn.galvizo.level2.main.marketnew.activityvm.NewSbViewModel;
import cn.galvizo.level2.main.marketnew.fragnewsb.BasicSbFrag;
import cn.galvizo.level2.main.marketnew.fragnewsb.CompatPriceFrag;
import cn.galvizo.level2.main.marketnew.fragnewsb.InnovateFrag;
import cn.galvizo.level2.main.marketnew.fragnewsb.NegotiationFrag;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://newsbactivity")
@UB(ignore = true)
public class NewSbActivity extends BaseActivity {
  private NewSbViewModel viewModel;

  private NewSbBinding binding;
  /**
   * Tab titles are matched to fragments by index, so this order must follow the order fragments
   * are added in initTabs.
   */
  private String[] tabTitles = new String[]{"创新", "基础", "做市", "竞价"};
  private AutoRefresher refreshHelper = new AutoRefresher();

  private void initTitleBar() {
    binding.titleBar.setIcon(0, R.mipmap.ic_back);
    binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) (pos) -> {
      onTitleBarAction(pos);
    });
  }

  private void initTabs() {
    // Tab text is 14 in size, drawn in the theme's T1 color, with C7 for the selected tab.
    binding.tabStrip.setTextSize(14);
    binding.tabStrip.setTextColor(Theme.T1);
    binding.tabStrip.setPstsItemTextSelectColor(Theme.C7);
    TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
    for (int i = 0; i < tabTitles.length; i++) {
      adapter.titles.add(tabTitles[i]);
    }
    InnovateFrag if1 = new InnovateFrag();
    BasicSbFrag if2 = new BasicSbFrag();
    NegotiationFrag if3 = new NegotiationFrag();
    CompatPriceFrag if4 = new CompatPriceFrag();
    // The add order here matches tabTitles: the first title with InnovateFrag, the second with
    // BasicSbFrag, and so on.
    adapter.fragments.add(if1);
    adapter.fragments.add(if2);
    adapter.fragments.add(if3);
    adapter.fragments.add(if4);
    binding.viewPager.setAdapter(adapter);
    // The strip is attached after the adapter is set, so it can read the titles and page count.
    binding.tabStrip.setViewPager(binding.viewPager);
    // The screen opens on the first tab.
    binding.tabStrip.selectTab(0);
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
    binding = DataBindingUtil.setContentView(this, R.layout.activity_newsb);
    viewModel = ViewModelProviders.of(this).get(NewSbViewModel.class);
    binding.setViewModel(viewModel);
    initTitleBar();
    initTabs();
    // The activity-level view model reloads on each tick, independently of the tab that is
    // showing.
    refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
      @Override
      public void onRefresh() {
        viewModel.loadGoods();
      }
    });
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
}
