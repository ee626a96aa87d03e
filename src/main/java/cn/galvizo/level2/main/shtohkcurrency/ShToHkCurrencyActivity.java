/*
 * Shows a two-page pager and keeps it in step with a two-column menu and a title bar. The first
 * page is a NorthlyCapitalFrag and the second a SouthlyCapitalFrag. onCreate binds the layout,
 * gets the view model and copies intent extras into fields and the view model, then builds the
 * title bar and the pager from that state. Page swipes and menu taps each update the other, and
 * the refresh icon appears only on the second page.
 */
package cn.galvizo.level2.main.shtohkcurrency;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ShtohkTitleBinding;
import cn.galvizo.level2.databinding.ShToHkCurrencyBinding;
import cn.galvizo.level2.main.shtohkcurrency.constant.BundleKeys;
import cn.galvizo.level2.main.shtohkcurrency.frags.NorthlyCapitalFrag;
import cn.galvizo.level2.main.shtohkcurrency.frags.SouthlyCapitalFrag;
import cn.galvizo.level2.main.shtohkcurrency.vm.ShToHkCurrencyViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.util.TabFragmentAdapter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@UB(ignore = true)
public class ShToHkCurrencyActivity extends BaseActivity {
    /**
     * Page order follows this array, so index 0 is the north fragment and index 1 the south one,
     * and onPageSelected looks up the logged title by pager position.
     */
    private String[] titles = new String[]{"北上资金", "南下资金"};
    /**
     * Both stay -1 unless restoreState finds their keys in the intent extras; initPager passes
     * them as strings to the first page only.
     */
    private int northIndex = -1;
    private int southIndex = -1;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            UBLogger.logEventWithAttr("north_south_tabbar", titles[position]);
            // Title-bar slot 3 gets the refresh icon on position 1 only; every other page passes
            // -1 for that slot.
            binding.titleBar.setIcon(3, position == 1 ? R.drawable.btn_fresh : -1);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    /**
     * 导航项选中回调
     */
    public OnItemEventListener eventListener = (v, item, position) -> {
        onNavItemSelected(v, item, position);
    };
    private ShToHkCurrencyBinding binding;
    private ShToHkCurrencyViewModel viewModel;

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(4, R.mipmap.share_market);
        // The action index from the title bar goes to onTitleAction: 0 closes, 3 refreshes, 4
        // shares.
        binding.titleBar.setOnClickListener((TitleBar.OnActionListener) action -> {
            onTitleAction(action);
        });
        ShtohkTitleBinding sort = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shtohk_title, null, false);
        View titleBar = sort.getRoot();
        binding.titleBar.setCustomTitleView(titleBar);
    }

    /**
     * 初始化viewpager.
     */
    private void initPager() {
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.tabLayout.setLayoutManager(new GridLayoutManager(this, 2));
        // This second listener copies each pager position into the menu's selection, so swiping
        // moves the menu; menu taps go the other way through eventListener.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                NavItem.select(viewModel.menuAdapter, position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Titles and fragments are appended in the same order, so title i labels fragment i.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < titles.length; i++) {
            adapter.titles.add(titles[i]);
        }

        NorthlyCapitalFrag woStockTabFrag = new NorthlyCapitalFrag();
        Bundle bundle = new Bundle();
        // The keys used here differ from the intent extra keys that restoreState reads.
        bundle.putIntegerArrayList("tradeOrientationNorthReq", viewModel.northIds);
        bundle.putString(BundleKeys.INSTANCE.getNorthIndexKey(), String.valueOf(northIndex));
        bundle.putString(BundleKeys.INSTANCE.getSouthIndexKey(), String.valueOf(southIndex));
        woStockTabFrag.setArguments(bundle);
        adapter.fragments.add(woStockTabFrag);

        SouthlyCapitalFrag woFutureTabFrag = new SouthlyCapitalFrag();
        Bundle bundle1 = new Bundle();
        bundle1.putIntegerArrayList("tradeOrientationSouthReq", viewModel.southIds);
        woFutureTabFrag.setArguments(bundle1);
        adapter.fragments.add(woFutureTabFrag);

        binding.viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // selectedTab holds either the view model's default or the value restoreState read from
        // the intent, so this runs after restoreState.
        binding.viewPager.setCurrentItem(viewModel.selectedTab);

        viewModel.menuAdapter.registerEventListener(eventListener);
    }

    /**
     * 处理 TitleBar 的事件
     */
    private void onTitleAction(int index) {
        switch (index) {
            case 0:
                this.finish();
                break;
            case 3://刷新
                // Stores the current time, so each press writes a new value, even on repeated
                // presses.
                viewModel.liveValue.setValue(System.currentTimeMillis());
                break;
            case 4://分享
                UBLogger.logEvent("shtohknew_Share");
                ShareMenuDialog dlg = new ShareMenuDialog(this);
                dlg.show(true);
                break;
            default:
                break;
        }
    }

    /**
     * tabLayout选中索引.
     */
    private void onNavItemSelected(View v, Object item, int idx) {
        NavItem.select(viewModel.menuAdapter, idx);
        // Moving the pager fires onPageSelected, which selects the same index in the menu a second
        // time.
        binding.viewPager.setCurrentItem(idx);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void restoreState(Bundle extras) {
        // Without extras, the indexes stay -1 and the view model keeps its own tab and id lists.
        if (extras == null) {
            return;
        }
        if (extras.containsKey(BundleKeys.INSTANCE.getNorthIndexKey())) {
            // The value must be a numeric string such as "2"; non-integer text makes
            // Integer.valueOf throw, and a missing or null string gives -1.
            northIndex = Integer.valueOf(extras.getString(BundleKeys.INSTANCE.getNorthIndexKey(), "-1"));
        }
        if (extras.containsKey(BundleKeys.INSTANCE.getSouthIndexKey())) {
            southIndex = Integer.valueOf(extras.getString(BundleKeys.INSTANCE.getSouthIndexKey(), "-1"));
        }
        if (extras.containsKey("northorsouthorientation")){
            viewModel.selectedTab=extras.getInt("northorsouthorientation");
        }
        if (extras.containsKey("tradeorientationnorthup")){
            viewModel.northIds=extras.getIntegerArrayList("tradeorientationnorthup");
        }
        if (extras.containsKey("tradeorientationsouthdown")){
            viewModel.southIds=extras.getIntegerArrayList("tradeorientationsouthdown");
        }
    }

    /**
     * ShToHkCurrencyActivity生命周期 创建页面.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shtohkcurrency);
        // The view model is assigned before restoreState, which writes selectedTab and both id
        // lists into it.
        ShToHkCurrencyViewModel vm = ViewModelProviders.of(this).get(ShToHkCurrencyViewModel.class);
        this.viewModel = vm;
        binding.setViewModel(vm);
        restoreState(getIntent().getExtras());
        initTitleBar();
        initPager();
    }
}
