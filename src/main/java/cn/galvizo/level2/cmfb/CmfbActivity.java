/*
 * Shows the chip distribution for one of a list of goods passed in the intent, and the title
 * arrows step through that list. Loading a goods checks that it is equity-like, then fetches
 * candlesticks through the view model; the response fixes a play window of the latest candles,
 * renders its last candle, and fills cost ranges, concentrations and profit ratios. The seek bar
 * and the share icon re-render any candle in the window, and each frame recomputes the
 * distribution from the first candle up to the chosen one. renderFrame reads the state shared by
 * these paths: candleStickResponse, shares, startIndex and endIndex.
 */
package cn.galvizo.level2.cmfb;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.cmfb.chart.ChipDistribution;
import cn.galvizo.level2.cmfb.decoration.DividerDecoration;
import cn.galvizo.level2.cmfb.vm.CmfbViewModel;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.CmfbDetailBinding;
import cn.galvizo.level2.databinding.IconTextBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.Configs;
import cn.galvizo.level2.quote.field.GoodsFilter;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.GoodsSearch;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import data.DataUtils;
import data.Goods;

import java.text.SimpleDateFormat;
import java.util.Date;

import nano.CandleStickResponse;
import nano.CandleStickWithIndexExResponse;

@RouterMap("emstockl2://cmfb")
public class CmfbActivity extends BaseActivity {

    private CmfbDetailBinding binding;
    private CmfbViewModel viewModel;
    private IconTextBinding titleBinding;
    private String explainUrl;
    /**
     * Ids the title arrows cycle through; currentIndex selects the one that loadGoods fetches.
     */
    private int[] goodsIds;
    private int currentIndex;
    /**
     * Total shares taken from the latest hisshares entry and passed to every
     * ChipDistribution.calculate call.
     */
    private long shares;
    /**
     * True while a playback chain of posted frames is running; it keeps a second tap from starting
     * a parallel chain.
     */
    private boolean isPlaying;
    private int playIndex;
    /**
     * startIndex and endIndex bound the playable window in kLines; seek bar progress is the offset
     * from startIndex.
     */
    private int startIndex;
    private int endIndex;
    /**
     * Latest candle response; null until the first fetch succeeds, and renderFrame does nothing
     * while it is null.
     */
    private CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response candleStickResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cmfb_activity);
        viewModel = ViewModelProviders.of(this).get(CmfbViewModel.class);
        binding.setVariable(52, viewModel);

        // Must run before readIntentArgs, which uses titleBinding, created here, to show or hide
        // the arrows.
        initTitleBar();
        readIntentArgs();
        binding.shareIcon.setOnClickListener(this::startPlayback);

        binding.timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags render here, so renderFrame's own setProgress call does not
                // trigger rendering a second time.
                if (fromUser) {
                    CmfbActivity.this.renderFrame(CmfbActivity.this.startIndex + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.detailList.setLayoutManager(linearLayoutManager);
        DividerDecoration decoration = new DividerDecoration(this, 0);
        decoration.setDrawable(new ColorDrawable(Theme.L2));
        binding.detailList.addItemDecoration(decoration);
        binding.zlfbChart.setOnJQZLCBChangeListener(this::onJqzlcChanged);

        binding.gridLine6.setOnClickListener(v -> {
            UBLogger.logEvent("cmfb_buy");
            PayNavigator.openHuiyuanPayFromCurrent();
        });

        binding.tabList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores the permission check result in isLoading and hands the same value to zlfbChart;
        // in onResume it is re-checked each time the activity returns, for example after the pay
        // screen opened from gridLine6.
        viewModel.isLoading.set(Auth.checkPermission("zhulichouma"));
        binding.zlfbChart.setHasPermission(viewModel.isLoading.get());
        binding.zlfbChart.invalidate();

    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);

        Configs configs = ConfigLoader.configs;
        if (configs != null && configs.systemConfig != null) {
            if (!TextUtils.isEmpty(configs.systemConfig.zlcmExplainUrl)) {
                explainUrl = configs.systemConfig.zlcmExplainUrl;
                // Help icon slot 4 is shown only when a non-empty explain URL is configured; if
                // configs or systemConfig is null, neither branch runs and explainUrl stays null.
                binding.titleBar.setIcon(4, R.mipmap.ic_help);
            } else {
                binding.titleBar.setIcon(4, -1);
            }
        }

        titleBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.title_switch, null, false);
        binding.titleBar.setCustomTitleView(titleBinding.getRoot());
        titleBinding.rightIcon.setOnClickListener(v -> selectPrevGoods(v));
        titleBinding.leftIcon.setOnClickListener(v -> selectNextGoods(v));
    }

    /**
     * 标题栏点击事件
     */
    private void onTitleBarClick(int which) {
        // which is the icon slot set in initTitleBar: 0 is back, 4 is help.
        switch (which) {
            case 0:
                finish();
                break;
            case 4:
                AppRouter.openSilently(explainUrl);
                UBLogger.logEvent("cmfb_help");
                break;
            default:
                break;
        }
    }

    /**
     * 读取intent参数
     */
    private void readIntentArgs() {
        GoodsIdUtil.BundleArgs args = GoodsIdUtil.readArgs(getIntent().getExtras());
        goodsIds = args.goodsIds;
        currentIndex = args.position;
        // The prev/next arrows are shown only when there is more than one id.
        titleBinding.leftIcon.setVisibility(goodsIds.length > 1 ? View.VISIBLE : View.GONE);
        titleBinding.rightIcon.setVisibility(goodsIds.length > 1 ? View.VISIBLE : View.GONE);

        // Starts the first load for the goods at the intent's position.
        loadGoods();
    }

    private void selectPrevGoods(View v) {
        // Adding the length before subtracting keeps the value non-negative, so with 3 ids index 0
        // wraps to (0+3-1)%3 = 2.
        currentIndex = (currentIndex + goodsIds.length - 1) % goodsIds.length;
        loadGoods();
    }

    private void selectNextGoods(View v) {
        // Wraps forward: with 3 ids index 2 becomes (2+3+1)%3 = 0.
        currentIndex = (currentIndex + goodsIds.length + 1) % goodsIds.length;
        loadGoods();
    }

    private void startPlayback(View v) {
        if (!isPlaying) {
            isPlaying = true;
            // Playback always restarts from the first candle of the window, whatever the seek bar
            // shows.
            playIndex = startIndex;
            scheduleFrame();
        }
    }

    private void onJqzlcChanged(String s) {
        viewModel.percentChange.set(s);
    }

    private void loadGoods() {
        // The callback hands the loaded goods to applyGoods, which decides whether candles are
        // fetched.
        GoodsSearch.loadGoods(goodsIds[currentIndex], goods -> {
            this.applyGoods(goods);
        });
    }

    private void applyGoods(Goods goods) {
        // A goods that fails the filter only gets a toast; viewModel.goods and the charts keep the
        // previous goods' data.
        if (!GoodsFilter.isEquityLike(goods)) {
            Toast.makeText(this, "该只股票不支持筹码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before loadCandleData because onNext reads viewModel.goods.exchange and category to
        // format prices.
        viewModel.goods = goods;
        titleBinding.labelText.setText("主力筹码-" + viewModel.goods.getGoodsName());
        loadCandleData();
    }

    private void scheduleFrame() {
        // Posting through the chart view runs each frame on the UI thread, 50 ms apart.
        binding.cmfbChart.postDelayed(this::playNextFrame, 50);
    }

    private void playNextFrame() {
        // Renders first, then advances; with startIndex 190 and endIndex 249 this renders 60
        // frames, and the chain stops once playIndex passes endIndex.
        this.renderFrame(playIndex++);
        if (playIndex <= endIndex) {
            scheduleFrame();
        } else {
            isPlaying = false;
        }
    }

    private ChipDistribution renderFrame(int index) {
        if (candleStickResponse == null || ArrayUtils.isEmptyObjectArray(candleStickResponse.kLines)) {
            return null;
        }

        // Moves the seek bar to match frames drawn by playback or by the initial load.
        binding.timeSeekBar.setProgress(index - startIndex);
        // 构造Bar list
        ChipDistribution.Bar[] bars = new ChipDistribution.Bar[index + 1];
        int i = 0;
        // Includes every candle from index 0, not just the window, so the distribution at a candle
        // reflects the whole history up to it.
        for (int j = 0; j <= index; ++j) {
            CandleStickResponse.CandleStick_Response.CandleStick kz = candleStickResponse.kLines[j];
            bars[i] = new ChipDistribution.Bar();
            bars[i].flag = kz.getDatetime();
            // Raw values are scaled: prices divided by 10000 (a close of 123400 gives 12.34),
            // amount by 1000 and volume by 100, the last two rounded.
            bars[i].amount = Math.round(kz.getAmount() / 1000f);
            bars[i].close = kz.getClose() / 10000f;
            bars[i].high = kz.getHigh() / 10000f;
            bars[i].low = kz.getLow() / 10000f;
            bars[i].open = kz.getOpen() / 10000f;
            bars[i].volume = Math.round(kz.getVolume() / 100f);
            ++i;
        }
        // i equals index + 1 after the loop, so this is the candle being rendered.
        updateDateLabel(bars[i - 1]);
        // 构造该时周的ChipDistribution
        try {
            // 计算筹码分布
            ChipDistribution chipDistribution = new ChipDistribution();
            chipDistribution.calculate(bars, this.shares);
            binding.cmfbChart.setAvePrice(chipDistribution.priceAt50);
            binding.cmfbChart.setData(chipDistribution.chips);
            binding.cmfbChart.invalidate();
            return chipDistribution;
        } catch (Exception e) {
            // A failed calculation leaves the chart unchanged and returns null, so callers skip
            // the statistics.
            e.printStackTrace();
        }
        return null;
    }

    private void updateDateLabel(ChipDistribution.Bar bar) {
        try {
            int date = bar.flag;
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat outFormat = new SimpleDateFormat("日期:yyyy-MM-dd");
            // flag is read as a yyyyMMdd integer and shown as 日期:yyyy-MM-dd.
            Date date1  = format.parse("" + date);
            viewModel.changeText.set(outFormat.format(date1));
        } catch (Exception e) {
            // 日期无法解析时不更新
        }
    }

    private void loadCandleData() {
        viewModel.fetchKline(new ResponseSubscriber<RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response>>() {
            @Override
            public void onNext(RxRequest<CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response> rxRequest) {
                candleStickResponse = rxRequest.getResult();
                // 获得当前总股本
                if (!ArrayUtils.isEmptyObjectArray(candleStickResponse.hisshares)) {
                    // 总股本
                    shares = candleStickResponse.hisshares[candleStickResponse.hisshares.length - 1].getShares();
                }
                if (ArrayUtils.isEmptyObjectArray(candleStickResponse.kLines)) {
                    return;
                }
                int count = candleStickResponse.kLines.length;
                // The last close stays in raw units here; computeProfitStats divides it by 10
                // before comparing it with chip prices.
                int currentPrice = candleStickResponse.kLines[count - 1].getClose();
                binding.cmfbChart.setCurrentPrice(currentPrice);
                // 设置播放的起止位置(最多60根K线)
                startIndex = Math.max(0, count - 60);
                endIndex = count - 1;
                binding.timeSeekBar.setMax(endIndex - startIndex);
                // 渲染最后一帧
                ChipDistribution chipDistribution = renderFrame(endIndex);
                if (chipDistribution == null) {
                    return;
                }
                computeProfitStats(chipDistribution, currentPrice);
                viewModel.priceChange.set(DataUtils.formatPrice(chipDistribution.priceAt50, viewModel.goods.exchange, viewModel.goods.category));
                String cost15 = DataUtils.formatPrice(chipDistribution.priceAt15,  viewModel.goods.exchange, viewModel.goods.category);
                String cost85 = DataUtils.formatPrice(chipDistribution.priceAt85,  viewModel.goods.exchange, viewModel.goods.category);
                String cost5 = DataUtils.formatPrice(chipDistribution.priceAt5,  viewModel.goods.exchange, viewModel.goods.category);
                String cost95 = DataUtils.formatPrice(chipDistribution.priceAt95,  viewModel.goods.exchange, viewModel.goods.category);

                binding.bidPriceText.setText(String.format("成本范围:%s-%s", cost15, cost85));
                binding.codeText.setText(String.format("成本范围:%s-%s", cost5, cost95));
                // Concentrations are printed with two decimals and a literal percent sign, so
                // 12.345 shows as 12.35%.
                binding.askPriceText.setText(String.format("集中度:%.2f%%", chipDistribution.concentration70));
                binding.askVolText.setText(String.format("集中度:%.2f%%", chipDistribution.concentration90));
                binding.zlfbChart.setData(candleStickResponse);

                // The two labels show the month and day of the last candle and of the first candle
                // in the window.
                binding.preCloseLabel.setText(DateUtils.formatDate(candleStickResponse.kLines[endIndex].getDatetime() + "", "MM-dd"));
                binding.sellText.setText(DateUtils.formatDate(candleStickResponse.kLines[Math.max(0, startIndex)].getDatetime() + "", "MM-dd"));
            }
        });
        // Started right after the candle request, without waiting for its response.
        viewModel.fetchRestrict();
    }

    private void computeProfitStats(ChipDistribution chipDistribution, long currentPrice) {

        double dd = 0;
        double dd10 = 0;
        double dd20 = 0;
        double dk10 = 0;
        double dk20 = 0;
        double dz = 0;
        for (int i = 0; i < chipDistribution.chips.length; ++i) {
            // history[0] is the weight each chip contributes; dz sums all of them so every ratio
            // below is a share of the total.
            double ds = chipDistribution.chips[i].history[0] ;
            ChipDistribution.Chip c = chipDistribution.chips[i];
             dz += ds;
            // dd collects the weight of chips priced below the current price; minValue is its
            // complement.
            if (currentPrice / 10f > c.price) {
                dd += ds;
            }
            // Relative gain of the current price over the chip price: a current price of 110 over
            // a chip at 90 gives about 0.222.
            double dayLK = 1.0f * (currentPrice / 10f - c.price)  / c.price;

            if (dayLK > 0.2) {
                dd20 += ds;
            }

            // All the bucket bounds are strict, so a gain of exactly 0.1, 0.2, -0.1 or -0.2 lands
            // in none of the four buckets.
            if (dayLK > 0.1 && dayLK < 0.2) {
                dd10 += ds;
            }

            if (dayLK < -0.2) {
                dk20 += ds;
            }

            if (dayLK > -0.2 && dayLK < -0.1) {
                dk10 += ds;
            }
        }

        // With an empty chips array dz stays 0 and each ratio is 0/0, which is NaN for doubles.
        viewModel.maxValue.set(dd / dz);
        viewModel.minValue.set((double) 1 - dd / dz);
        viewModel.avgValue.set(dd10 / dz);
        viewModel.volumeValue.set(dd20 / dz);
        viewModel.amountValue.set(dk10 / dz);
        viewModel.turnoverValue.set(dk20 / dz);
    }
}
