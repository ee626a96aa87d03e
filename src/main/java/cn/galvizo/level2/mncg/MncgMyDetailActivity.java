/*
 * Hosts four account pages as sibling fragments in one container, switched through a navigation
 * adapter owned by MncgMyDetailViewModel. currentIndex tracks the visible page and is updated by
 * tab taps, by launch arguments, by showTradeWithType and by back presses. Back on any page but
 * the first returns to page 0 instead of closing. showTradeWithType and showFrag are public entry
 * points for driving the pages.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgMyDetailBinding;
import cn.galvizo.level2.mncg.frag.MncgMyAccountFrag;
import cn.galvizo.level2.mncg.frag.MncgMyCancelFrag;
import cn.galvizo.level2.mncg.frag.MncgMyQueryFrag;
import cn.galvizo.level2.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.level2.mncg.vm.MncgMyDetailViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://130001")
@UB(ignore = true)
public class MncgMyDetailActivity extends BaseActivity {
    private MncgMyDetailBinding binding;
    public MncgMyDetailViewModel viewModel;
    /**
     * Positions match tab positions, so tab p shows frags[p].
     */
    private BaseFrag[] frags = {
            new MncgMyAccountFrag(),
            new MncgMyTradeFrag(),
            new MncgMyCancelFrag(),
            new MncgMyQueryFrag(),
    };
    /**
     * Kept in a field so this one listener instance is what onCreate registers with the nav
     * adapter.
     */
    private OnItemEventListener tabListener = (v, d, p) -> MncgMyDetailActivity.this.onTabSelected(v, d, p);
    private int currentIndex = 0;

    private void onTabSelected(View v, Object obj, int pos) {
        currentIndex = pos;
        showHideFragment(frags[currentIndex]);
    }

    public void parseArguments() {
        Bundle bundle = getIntent().getExtras();
        // The page index comes from frage_where and the stock code from frage_stock_code. Index 0
        // needs no change, since page 0 is the one loaded in onCreate.
        if (bundle.containsKey("frage_where")) {
            currentIndex = bundle.getInt("frage_where");
            int stockId = bundle.getInt("frage_stock_code");
            if (currentIndex != 0) {
                NavItem.reset(viewModel.navAdapter.datas);
                ((NavItem) viewModel.navAdapter.datas.get(1)).isSelect = 1;
                viewModel.navAdapter.notifyDataChanged();
                ((MncgMyTradeFrag) frags[currentIndex]).setStockCode(stockId);
                showHideFragment(frags[currentIndex]);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A currentIndex above 0 means a page other than the first is showing. The nav selection,
        // the index and the visible fragment are reset together so they stay in step.
        if (currentIndex > 0) {
            viewModel.selectNav(0);
            currentIndex = 0;
            showHideFragment(frags[0]);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncgmydetail);
        viewModel = ViewModelProviders.of(this).get(MncgMyDetailViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);

        // currentIndex is still 0 here, because parseArguments runs afterwards.
        loadMultipleRootFragment(R.id.mncgContainer, currentIndex, frags);
        viewModel.navAdapter.registerEventListener(tabListener);

        parseArguments();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * Unlike onTabSelected, this updates the index and nav selection without switching fragments
     * itself; showFrag can do that. The trade type and stock code are set only when the target
     * page is a MncgMyTradeFrag.
     */
    public void showTradeWithType(MncgMyTradeFrag.TRADE_TYPE tradeType, int stockCode, int selectIndex) {
        currentIndex = selectIndex;
        viewModel.selectNav(selectIndex);
        if (frags[currentIndex] != null && frags[currentIndex] instanceof MncgMyTradeFrag) {
            ((MncgMyTradeFrag) frags[currentIndex]).tradeType = tradeType;
            ((MncgMyTradeFrag) frags[currentIndex]).setStockCode(stockCode);
        }
    }

    public void showFrag(int i) {
        showHideFragment(frags[i]);
    }
}
