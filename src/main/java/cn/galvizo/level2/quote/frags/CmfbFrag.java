/*
 * Computes and displays a chip distribution for the bars up to the selected index of the
 * activity-scoped page config, defaulting to the last bar when the index is -1. refresh runs on
 * page show and on every selectedIndex change while visible, and passes updateCostPanel to
 * SafeRunner.runSafely. updateCostPanel builds the distribution with buildChartData, which also
 * pushes the chips to cmfbView. It then writes the profit ratio, average cost, cost ranges and
 * concentration texts into CmfbViewModel and calls refreshTexts.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;

import cn.galvizo.level2.cmfb.chart.ChipDistribution;
import cn.galvizo.level2.cmfb.chart.ChipDistribution.Bar;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.CmfbBinding;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.vm.CmfbViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;

import java.util.List;

public class CmfbFrag extends BaseFrag {
    private CmfbBinding binding;
    private CmfbViewModel cmfbModel;
    private QuoteViewModel quoteModel;

    Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refresh();
        }
    };

    // 获利比例是成本低于当前价的筹码占总量的比例
    private void updateProfitRatio(ChipDistribution chips, float p) {
        // 获利比例
        double profit = 0;
        double total = 0;
        for (int i = 0; i < chips.chips.length; i++) {
            ChipDistribution.Chip c = chips.chips[i];
            double share = c.history[0];
            total += share;
            // 价格大于筹码
            if (p / 10f > c.price) {
                profit += share;
            }
            // 涨跌幅度
            double r = ((p / 10f) - c.price) / c.price;
            if (r > 0.2) {
            } else if (r > 0.1 && r < 0.2) {
            } else if (r < -0.2) {
            } else if (r > -0.2 && r < -0.1) {
            } else {
            }

        }
        // 盈利成本比例
        double ratio = profit / total;
        cmfbModel.subtitle.set(String.format("获利比例:%.2f%%", ratio * 100d));
    }

    private void updateCostPanel() {
        Goods goods = quoteModel.goods.get();
        // Without goods there is no exchange or category for price formatting, so nothing is
        // updated.
        if (goods == null) return;
        ChipDistribution chips = buildChartData();
        int index = quoteModel.pageConfig.selectedIndex.get();
        // Same index rule as buildChartData, so the close passed in belongs to the last bar used
        // for the distribution.
        if (index == -1) index = quoteModel.pageConfig.atoms.size() - 1;
        // The close is multiplied by 10000 here and divided by 10 inside updateProfitRatio before
        // each comparison.
        updateProfitRatio(chips, quoteModel.pageConfig.atoms.get(index).mClose * 10000f);

        cmfbModel.title.set("平均成本:" + DataUtils.formatPrice(chips.priceAt50, goods.exchange, goods.category));

        String p85 = DataUtils.formatPrice(chips.priceAt15, goods.exchange, goods.category);
        String p15 = DataUtils.formatPrice(chips.priceAt85, goods.exchange, goods.category);
        String p95 = DataUtils.formatPrice(chips.priceAt5, goods.exchange, goods.category);
        String p05 = DataUtils.formatPrice(chips.priceAt95, goods.exchange, goods.category);
        // 指标显示
        cmfbModel.text90 = String.format("成本:%s-%s", p85, p15);
        cmfbModel.text70 = String.format("成本:%s-%s", p95, p05);
        cmfbModel.hint90 = String.format("集中度:%.2f%%", chips.concentration70);
        cmfbModel.hint70 = String.format("集中度:%.2f%%", chips.concentration90);

        cmfbModel.refreshTexts();
    }

    private ChipDistribution buildChartData() {
        // 计算筹码分布
        List<ColumnarAtom> atoms = quoteModel.pageConfig.atoms;
        if (ArrayUtils.isEmptyList(atoms)) {
            return null;
        }
        int index = quoteModel.pageConfig.selectedIndex.get();
        if (index == -1) index = atoms.size() - 1;

        // One Bar per atom from 0 through index inclusive, so index 4 yields 5 bars.
        Bar[] bars = new Bar[index + 1];
        int ind = 0;
        for (int i = 0; i <= index; i++) {
            ColumnarAtom atom = atoms.get(i);
            bars[ind] = new Bar();
            bars[ind].flag = atom.mTime;
            // Amount is rounded after dividing by 1000 and volume after dividing by 100; for
            // example, a volume of 123456 becomes 1235.
            bars[ind].amount = Math.round(atom.mAmount / 1000f);
            bars[ind].close = atom.mClose * 1f / 1;
            bars[ind].high = atom.mHigh * 1f / 1;
            bars[ind].low = atom.mLow * 1f / 1;
            bars[ind].open = atom.mOpen * 1f / 1;
            bars[ind].volume = Math.round(atom.mVolume / 100f);

            ind++;
        }
        try {
            ChipDistribution chipDistribution = new ChipDistribution();
            // The share count comes from the newest atom even when an earlier index is selected.
            chipDistribution.calculate(bars, atoms.get(atoms.size() - 1).mShares);

            // 绘制图表
            binding.cmfbView.setChips(chipDistribution.chips);
            binding.cmfbView.invalidate();

            return chipDistribution;
        } catch (Exception ex) {
            // Any failure while calculating or drawing is printed, and null is returned instead.
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // 取消订阅区间选择器
        quoteModel.pageConfig.selectedIndex.removeOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        refresh();
        // 订阅区间选择器
        quoteModel.pageConfig.selectedIndex.addOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (CmfbBinding) inflateBinding(R.layout.cmfb_frag);
        cmfbModel = ViewModelProviders.of(this).get(CmfbViewModel.class);
        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        binding.setVariable(52, cmfbModel);
        binding.setVariable(54, quoteModel);
    }

    public void refresh() {
        SafeRunner.runSafely(this::updateCostPanel);
    }

}
