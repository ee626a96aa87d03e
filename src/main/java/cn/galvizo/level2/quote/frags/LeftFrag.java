/*
 * Hosts the five intraday-side child fragments in one container and switches between them from a
 * grid nav whose items depend on the current goods. The chosen item's name is kept in
 * quoteViewModel.label. refreshNavItems rebuilds the nav and reselects that name when the fragment
 * becomes visible, when the goods id changes and when the configuration changes.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.LeftMenuBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.pojo.FSNavItem;
import cn.galvizo.level2.quote.vm.LeftViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.GoodsCache;

import java.util.List;

@UB(ignore = true)
public class LeftFrag extends BaseFrag {
    private LeftMenuBinding leftBinding;
    /**
     * Indexed by FSNavItem.fragIndex, so this order must match the items' indices.
     */
    private BaseFrag[] fragments;
    private int currentFragIndex;
    private QuoteViewModel quoteViewModel;
    private LeftViewModel leftViewModel;

    @Override
    public void initViews(Bundle savedInstanceState) {
        leftBinding = (LeftMenuBinding) inflateBinding(R.layout.quote_left);
        leftViewModel = ViewModelProviders.of(this).get(LeftViewModel.class);
        quoteViewModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        leftBinding.setVariable(52, leftViewModel);
        //分时，5日,资金
        fragments = new BaseFrag[]{
                new FsFrag(),
                new Fs5Frag(),
                new ZJFrag(),
                new GLFrag(),
                new ShiDangFrag()
        };
        // All five are loaded at once, with position 0 shown first.
        loadMultipleRootFragment(R.id.flContainer, 0, fragments);
        leftViewModel.navLayout.registerEventListener(navClickListener);
    }

    public OnItemEventListener navClickListener = (view, data, position) -> onNavItemClick(view, data, position);

    private void onNavItemClick(View view, Object data, int position) {
        FSNavItem item = (FSNavItem) data;
        selectNavItem(item);
        UBLogger.logEvent("QUOTE_" + item.name);
    }

    private void selectNavItem(FSNavItem item) {
        int next = item.fragIndex;
        // Example: going from index 0 to 2 shows fragments[2] and hides fragments[0]; reselecting
        // the same index switches nothing.
        if (next != currentFragIndex) {
            showHideFragment(fragments[next], fragments[currentFragIndex]);
        }
        currentFragIndex = next;
        quoteViewModel.label = item.name;
    }

    @Override
    public void onSupportInvisible() {
        // The goods callback is removed before the base class handles invisibility.
        quoteViewModel.goodsId.removeOnPropertyChangedCallback(dataChangeCallback);
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshNavItems(quoteViewModel.label);
        leftViewModel.loadFsAd(quoteViewModel.currentGoodsId());
        quoteViewModel.goodsId.addOnPropertyChangedCallback(dataChangeCallback);
    }

    Observable.OnPropertyChangedCallback dataChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            leftViewModel.loadFsAd(quoteViewModel.currentGoodsId());
            refreshNavItems(quoteViewModel.label);
        }
    };

    private void refreshNavItems(String last) {
        leftViewModel.navLayout.datas.clear();
        // Falls back to the first item when the saved label is not among the new items; when names
        // repeat, the last match wins.
        int selectIndex = 0;
        List<FSNavItem> datas = FSNavItem.getItemsBy(GoodsCache.getGoods(quoteViewModel.currentGoodsId()));
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).name.equals(last)) {
                selectIndex = i;
            }
        }
        leftViewModel.navLayout.datas.addAll(datas);
        // One column per item, so every item fits in a single row.
        leftBinding.gridView.setNumColumns(datas.size());
        NavItem.select(leftViewModel.navLayout, selectIndex);
        selectNavItem(datas.get(selectIndex));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshNavItems(quoteViewModel.label);
    }
}
