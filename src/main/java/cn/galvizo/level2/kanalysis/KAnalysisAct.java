/*
 * Runs a full-screen K-line analysis page for one security chosen from a list passed in the
 * intent, with stacked indicator panels, freehand drawings, interval statistics and an optional
 * overlaid comparison security. The user's indicator list (at most 8 entries) is kept in
 * `viewModel.indicatorNames` and persisted through `IndicatorCache`; every edit re-lays the chart
 * height and re-applies the per-panel notice flags. Drawings are exported as JSON and stored per
 * goods id and period id, so they are saved before the goods or period changes and reloaded
 * afterwards. `onCreate` wires the chart helpers into the view model before `setupEvents`
 * registers observers on them. While the activity is resumed, `refreshTask` periodically reloads
 * K-line and quote data.
 */
package cn.galvizo.level2.kanalysis;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.KAnalysisBinding;
import cn.galvizo.level2.databinding.KAnalysisIndPopBinding;
import cn.galvizo.level2.kanalysis.drawing.StyleChangeListener;
import cn.galvizo.level2.kanalysis.drawing.TextLabel;
import cn.galvizo.level2.kanalysis.model.AnalysisParam;
import cn.galvizo.level2.kanalysis.model.TextParam;
import cn.galvizo.level2.kanalysis.util.QuoteSubIndsPopup;
import cn.galvizo.level2.kanalysis.view.BubblePopupBuilder;
import cn.galvizo.level2.kanalysis.view.KLineView2;
import cn.galvizo.level2.kanalysis.view.ListPopupMenu;
import cn.galvizo.level2.quote.field.IndicatorPermission;
import cn.galvizo.level2.quote.field.ScrollEdgeDetector;
import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.quote.ind.IndicatorCache;
import cn.galvizo.level2.quote.ind.IndicatorDef;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.view.CtrlView;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ClickableSpanTouchListener;
import cn.galvizo.level2.util.KeyboardUtils;
import cn.galvizo.level2.util.ListUtil;
import cn.galvizo.level2.util.SpanUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.log.DebugLog;
import cn.galvizo.analytics.UBLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.cpiz.android.bubbleview.RelativePos;

import data.ChartPeriod;
import data.DataUtils;
import data.Goods;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@RouterMap("emstockl2://kxfx")
public class KAnalysisAct extends BaseActivity {

    /**
     * Static, so every instance of this activity shares one value; `updateCrossLayout` sets it to
     * 68% of the usable chart height.
     */
    public static ObservableInt indPopupHeight = new ObservableInt();
    private KAnalysisBinding binding;
    private KAnalysisVM viewModel;

    private BubblePopupBuilder indicatorPopup;

    /**
     * True when the newest bar is visible; `requestData` only polls for incremental bars in that
     * state, so scrolling back into history is not disturbed.
     */
    private boolean atLastItem = true;

    /**
     * Started in `onResume` and stopped in `onPause`; each tick runs `loadChart`.
     */
    private AutoRefresher refreshTask = new AutoRefresher();
    /**
     * Master list of indicators this user may pick, in display order, distinct from the panels
     * actually shown in `viewModel.indicatorNames`.
     */
    List<String> indicatorNames = new ArrayList<>();

    public KAnalysisAct() {
        indicatorNames.add("北上资金买卖净额");
        indicatorNames.add("北上资金持股占比");
        indicatorNames.add("沪深港通买卖净额");
        indicatorNames.add("资金博弈");
        indicatorNames.add("大单比率");
        indicatorNames.add("资金流变");
        indicatorNames.add("筹码聚散");
        indicatorNames.add("超级资金");
        indicatorNames.add("大户资金");
        indicatorNames.add("散户资金");
        indicatorNames.add("VOL");
        indicatorNames.add("MACD");
        indicatorNames.add("KDJ");
        indicatorNames.add("RSI");
        indicatorNames.add("WR");
        indicatorNames.add("VR");
        indicatorNames.add("DMI");
        indicatorNames.add("DMA");
        indicatorNames.add("TRIX");
        indicatorNames.add("BRAR");
        indicatorNames.add("CR");
        indicatorNames.add("OBV");
        indicatorNames.add("ASI");
        indicatorNames.add("EMV");
        indicatorNames.add("CCI");
        indicatorNames.add("ROC");
        indicatorNames.add("MTM");
        indicatorNames.add("PSY");
        indicatorNames.add("SAR");
        indicatorNames.add("BOLL");
        indicatorNames.add("FSL");
        indicatorNames.add("成交额");
        indicatorNames.add("按部就班");
        indicatorNames.add("龙腾四海");
        indicatorNames.add("趋势顶底");
        // Removes entries without permission through the iterator, which avoids a
        // ConcurrentModificationException while walking the list.
        for (Iterator<String> it = indicatorNames.iterator(); it.hasNext(); ) {
            String key = it.next();
            if (!IndicatorPermission.hasPermission(key)){
                it.remove();
            }
        }
    }

    /**
     * Rebuilds the shown panels from the cached selection, drops names without permission, resizes
     * the chart and rebuilds the "limit reached" hint with its clickable link.
     */
    private void refreshIndicators(){
        viewModel.indicatorNames.clear();
        viewModel.indicatorLines.clear();

        // The returned list is filtered in place below before being copied into the view model.
        List<String> indicators = IndicatorCache.getAnalysisIndicators();
        for (Iterator<String> it = indicators.iterator(); it.hasNext(); ) {
            String key = it.next();
            if (!IndicatorPermission.hasPermission(key)){
                it.remove();
            }
        }
        viewModel.indicatorNames.addAll(indicators);
        // 本地持久化
        if (!UserInfo.instance.isGuest()){
            // Guests keep their selection only in memory; logged-in users get the filtered list
            // written back.
            IndicatorCache.setAnaInds(viewModel.indicatorNames);
        }

        // At 8 panels the add button is hidden and the hint text is shown instead; below 8 it is
        // the other way round.
        boolean full = viewModel.indicatorNames.size() >= 8;
        binding.addIndicatorButton.setVisibility(full ? View.GONE : View.VISIBLE);
        binding.changeText.setVisibility(full ? View.VISIBLE : View.GONE);
        binding.klineView.setInd(viewModel.indicatorNames);
        ViewGroup.LayoutParams layoutParams = binding.klineView.getLayoutParams();
        // Height grows linearly with the panel count: with 3 indicators it is px716 plus three
        // times px190.
        layoutParams.height = Theme.getDimm(R.dimen.px716) + viewModel.indicatorNames.size() * Theme.getDimm(R.dimen.px190);
        binding.klineView.setLayoutParams(layoutParams);
        //刷新指标后，判断当前列表指标是否支持摘要，不支持进行摘要批注
        for (int i = 0; i < viewModel.indicatorNames.size(); i++) {
            // When `isMarginDisplayable` returns false the panel's notice is hidden; when it
            // returns true the notice text is shown on that panel.
            if (!IndicatorDef.isMarginDisplayable(viewModel.indicatorNames.get(i), viewModel.goodsSubject.get().exchange, viewModel.goodsSubject.get().category, viewModel.getPeriodId())) {
                binding.klineView.setIndNotice(i, false, "");
            } else {
                binding.klineView.setIndNotice(i, true, "当前股票/周期不适用该指标");
            }
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("温馨提示：\n当前指标数已达到上限8个，可点击");
        spanUtils.append("编辑指标");
        spanUtils.setForegroundColor(Theme.C5);
        // Clicking the link opens the indicator popup anchored to this hint (type 3); the empty
        // `updateDrawState` keeps the span from getting the default underline and link colour.
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showIndicatorPopup(3);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
            }
        });
        spanUtils.append("或点击顶部“指标”按钮，进行更换或删除");
        binding.changeText.setText(spanUtils.create());
        binding.changeText.setOnTouchListener(new ClickableSpanTouchListener());
    }

    /**
     * Dims the window behind popups; 0.5 is applied when the indicator popup opens and 1.0
     * restores it on dismiss.
     */
    private void setWindowAlpha(Float to) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = to;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Removes an indicator by slot, or every slot with that name when `position` is negative, then
     * persists and re-lays the chart exactly as `addIndicator` does.
     */
    private void removeIndicator(int position, String indicatorName) {
        // A position at or past the end is ignored, so a stale adapter position cannot remove
        // anything.
        if (ListUtil.sizeOf(viewModel.indicatorNames) <= position) {
            return;
        }
        boolean changed = false;
        // Name-based removal: with [MACD, KDJ, MACD] and position -1 for MACD, both MACD slots go
        // and [KDJ] remains.
        if (position < 0) {
            for (Iterator<String> it = viewModel.indicatorNames.iterator(); it.hasNext(); ) {
                String key = it.next();
                if (key.equals(indicatorName)) {
                    it.remove();
                    changed = true;
                }
            }
        } else if (viewModel.indicatorNames.get(position).equals(indicatorName)) {
            // Slot removal only happens if the slot still holds the expected name, guarding
            // against a list that changed underneath the popup.
            viewModel.indicatorNames.remove(position);
            changed = true;
        }
        if (changed) {
            // Cached series for the name are dropped only if no other slot still uses it.
            if (!viewModel.containsIndicator(indicatorName)){
                viewModel.removeIndicatorData(indicatorName);
            }
            IndicatorCache.setAnaInds(viewModel.indicatorNames);
            boolean full = viewModel.indicatorNames.size() >= 8;
            binding.addIndicatorButton.setVisibility(full ? View.GONE : View.VISIBLE);
            binding.changeText.setVisibility(full ? View.VISIBLE : View.GONE);
            binding.klineView.setInd(viewModel.indicatorNames);
            ViewGroup.LayoutParams layoutParams = binding.klineView.getLayoutParams();
            layoutParams.height = Theme.getDimm(R.dimen.px716) + viewModel.indicatorNames.size() * Theme.getDimm(R.dimen.px190);
            binding.klineView.setLayoutParams(layoutParams);
            //刷新指标后，判断当前列表指标是否支持摘要，不支持进行摘要批注
            List<Integer> noticeList = new ArrayList<>();
            // Collects the slots whose notice is hidden; only those are handed to the view model
            // to reload data.
            for (int i = 0; i < viewModel.indicatorNames.size(); i++) {
                if (!IndicatorDef.isMarginDisplayable(viewModel.indicatorNames.get(i), viewModel.goodsSubject.get().exchange, viewModel.goodsSubject.get().category, viewModel.getPeriodId())) {
                    binding.klineView.setIndNotice(i, false, "");
                    noticeList.add(i);
                } else {
                    binding.klineView.setIndNotice(i, true, "当前股票/周期不适用该指标");
                }
            }
            // Example: with [MACD, KDJ, VOL] where only KDJ shows a notice, `indexList` becomes
            // {0, 2}.
            int[] indexList = new int[noticeList.size()];
            for (int i = 0; i < noticeList.size(); i++) {
                indexList[i] = noticeList.get(i);
            }
            // `notifyChange` afterwards makes observers of `kIndData` redraw even if the held
            // object did not change.
            viewModel.refreshIndicators(indexList);
            viewModel.kIndData.notifyChange();
        }
    }

    /**
     * Configures gestures and scroll callbacks on the chart; scrolling to the old end or the left
     * side requests more history with `refreshKline(18)`.
     */
    private void setupChart() {
        binding.klineView.setInitScale(1f);
        binding.klineView.setCrossProvider(viewModel.quoteHelper);
        binding.klineView.getGestureHelper().setEnabled(true);
        binding.klineView.setScrollChangeListener(new ScrollEdgeDetector.ScrollEdgeListener() {
            @Override
            public void onEndReached() {
                viewModel.refreshKline(18);
            }

            @Override
            public void onStateChanged(int firstItem, int visiableItemCount, int itemCount) {
                DebugLog.log("sky-kpage", "firstVisable:", firstItem);
                DebugLog.log("sky-kpage", "visiableItemCount:", visiableItemCount);

                // Example: first visible 40, 60 visible, 100 total gives 40 + 60 == 100, so the
                // newest bar is on screen.
                atLastItem = firstItem + visiableItemCount == itemCount;
            }

            @Override
            public void onSideReached(int dir) {
                if (dir == 0) {
                    viewModel.refreshKline(18);
                }
            }
        });
        // Every time the chart's drawing rect changes, the overlay views around the date-time row
        // are repositioned.
        binding.klineView.setRectChangeListener((left, top, right, bottom) -> updateCrossLayout(left, top, right, bottom));
        binding.klineView.setShowPaintLine(viewModel.userPaintEnabled);
        binding.klineView.setkViewDoubleTapCallback(e -> onChartDoubleTap(e));
        // With one goods or fewer there is nothing to swipe to, so the panel swipe listener is
        // cleared.
        if (ListUtil.sizeOf(viewModel.goodsObservable) <= 1) {
            binding.klineView.setOnIndSwipeListener(null);
        }
    }

    /**
     * A double tap on the chart saves the drawings and closes the page, consuming the event.
     */
    private boolean onChartDoubleTap(MotionEvent e) {
        saveUserPaint();
        finish();
        return true;
    }

    private void adjustPopupPosition(int indOff) {
        int bH = binding.getRoot().getHeight();
        int[] lct = new int[2];
        binding.scrollView.getLocationInWindow(lct);
        int crT = lct[1];
        binding.getRoot().getLocationInWindow(lct);
        int ccT = lct[1];
        Math.max(bH - crT + ccT - indOff + Theme.getDimm(R.dimen.px15), Theme.getDimm(R.dimen.px500));
    }

    private void onResetClick(View v) {
        binding.klineView.setShowPaintLine(viewModel.userPaintEnabled);
        binding.klineView.getKIntervalStatisticsHelper().reset();
        showChartSettings();
        clearOverlay();
        binding.klineView.invalidate();
    }

    private void onPresetClick(View v) {
        showStockPopup();
    }

    private void onEditIndicatorsClick(View v) {
        showIndicatorPopup(1);
    }

    private void onClearClick(View v) {
        if (viewModel.compareGoods.get() == null) {
            clearOverlay();
        } else {
            Toast.makeText(this, "请先关闭区间", Toast.LENGTH_SHORT).show();
        }
    }

    private void switchGoods(int offset) {
        UBLogger.logEvent(offset > 0 ? "Quote_NextGoods" : "Quote_PrevGoods");
        switchGoodsBy(offset);
    }

    /**
     * Positions `bottomContainer` right above the chart's date-time row and `oiLayout` right below
     * it, then sizes the indicator popup.
     */
    private void updateCrossLayout(int left, int top, int right, int bottom) {
        RectF ndtr = binding.klineView.getkDateTimeLayer().getBounds();
        // The top margin is the row's top minus the container's own height, so the container's
        // bottom edge sits on the row.
        int dy = (int) (ndtr.top - binding.bottomContainer.getMeasuredHeight());
        FrameLayout.LayoutParams blp = (FrameLayout.LayoutParams) binding.bottomContainer.getLayoutParams();
        blp.topMargin = dy;
        binding.bottomContainer.setLayoutParams(blp);
        binding.bottomContainer.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams nlp = (FrameLayout.LayoutParams) binding.oiLayout.getRoot().getLayoutParams();
        nlp.topMargin = (int) ndtr.bottom;
        binding.oiLayout.getRoot().setLayoutParams(nlp);

        adjustPopupPosition(dy + binding.bottomContainer.getMeasuredHeight());

        // Example: if height minus sub-header and title is 500 px, the popup height becomes 340
        // px.
        indPopupHeight.set((int) ((bottom - top - KLineView2.SUB_HEADER_HEIGHT - KLineView2.TITLE_HEIGHT) * 0.68f));
    }

    private void showIndLayerText(int provider) {
        showIndicatorPicker(binding.klineView.getIndTextLayer(provider).getBounds(), provider);
    }

    /**
     * Adds a transparent view over the panel's title text inside `bottomFrame` to act as the popup
     * anchor, then opens the indicator chooser for slot `id`.
     */
    private void showIndicatorPicker(RectF r, int id) {
        View overlayView = new FrameLayout(this);
        FrameLayout.LayoutParams overlayLp = new FrameLayout.LayoutParams(Theme.getDimm(R.dimen.px115),
                (int) r.height());
        int[] lct = new int[2];
        int[] ict = new int[2];
        binding.bottomFrame.getLocationInWindow(lct);
        binding.klineView.getLocationInWindow(ict);
        // Converts the text bounds from chart coordinates to `bottomFrame` coordinates: chart at
        // window y 300, frame at y 100, text top 50 gives a margin of 250.
        overlayLp.topMargin = (int) (ict[1] - lct[1] + r.top);
        overlayView.setLayoutParams(overlayLp);
        binding.bottomFrame.addView(overlayView);

        QuoteSubIndsPopup stockIndsPopup = new QuoteSubIndsPopup(this);
        stockIndsPopup.showInds(indicatorNames, viewModel.indicatorNames.get(id), name -> onIndicatorSelected(id, stockIndsPopup, name));
        // Posted so the anchor view is laid out before the popup measures it; the anchor is
        // removed again when the popup closes.
        binding.bottomFrame.post(() -> showSelectorPopup(stockIndsPopup, overlayView));
    }

    /**
     * Clears the crosshair and puts the chosen indicator into the slot; it always reports a
     * change.
     */
    private boolean removeIndicatorAt(int provider, String indicatorName) {
        binding.klineView.setCrossIndex(-1);
        replaceIndicator(provider, indicatorName);
        return true;
    }

    /**
     * Applies per-goods display options; the buy/sell marks need the global flag, no overlay goods
     * and the "cpx" permission together.
     */
    private void applyChartSettings() {
        binding.klineView.setCrossIndex(-1);
        binding.klineView.setPeriod(viewModel.klinePeriod.get());
        binding.klineView.setShowQk(false);
        binding.klineView.setShowMinMax(false);
        binding.klineView.setShowBs(SystemInfo.instance.isBsShowV2 && viewModel.selectedGoods.get() == null && Auth.checkPermission("cpx"));
        binding.klineView.setShowLthyIndBg(false);
        binding.klineView.setIsKStory(false);
        binding.klineView.invalidate();
    }

    private void reloadCurrentGoods() {
        switchGoodsBy(0);
    }

    /**
     * Moves to another goods in the intent list by `offset`, wrapping at both ends; offset 0
     * reloads the current one.
     */
    public void switchGoodsBy(int offset) {
        // With one goods or fewer there is nothing to switch to, so no state is reset.
        if (ListUtil.sizeOf(viewModel.goodsObservable) <= 1) {
            return;
        }
        // Drawings must be saved under the old goods id before `setGoods` changes it.
        saveUserPaint();
        binding.klineView.resetScroll();
        viewModel.clearData();
        int index = viewModel.displayMode.get() + offset;
        // Wrap-around example with 5 goods: index 4 plus 1 becomes 0, index 0 minus 1 becomes 4.
        if (index >= viewModel.goodsObservable.size()) {
            index = 0;
        } else if (index < 0) {
            index = viewModel.goodsObservable.size() - 1;
        }
        viewModel.displayMode.set(index);
        viewModel.setGoods(viewModel.goodsObservable.get(index));
        if (viewModel.quoteHelper != null) {
            viewModel.quoteHelper.reset();
        }
        // Loads the stored drawings for the new goods and period asynchronously; they are hidden
        // right away if drawing is switched off.
        KPaintConfigStore.getInstance().getPaintConfig(viewModel.goodsSubject.get().getGoodsId(), viewModel.getPeriodId()).subscribe(new ResponseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                viewModel.kAnalysisModel.importJson(s);
                if (!viewModel.userPaintEnabled) {
                    binding.klineView.setShowPaintLine(false);
                }
            }
        });
        if (viewModel.compareGoods.get() != null) {
            binding.klineView.getKIntervalStatisticsHelper().reset();
        }
        clearOverlay();
        atLastItem = true;
        binding.klineView.resetScroll();
        // Re-evaluates the panel notices because the answer depends on the goods' exchange and
        // category as well as the period.
        refreshChartSettings();
        for (int i = 0; i < viewModel.indicatorNames.size(); i++) {
            if (!IndicatorDef.isMarginDisplayable(viewModel.indicatorNames.get(i), viewModel.goodsSubject.get().exchange, viewModel.goodsSubject.get().category, viewModel.getPeriodId())) {
                binding.klineView.setIndNotice(i, false, "");
            } else {
                binding.klineView.setIndNotice(i, true, "当前股票/周期不适用该指标");
            }
        }
        afterGoodsChanged();
        loadChartData();
    }

    /**
     * Shows the chooser over the temporary anchor and removes that anchor when the popup goes
     * away.
     */
    private void showSelectorPopup(QuoteSubIndsPopup stockSubPop, View anchor) {
        stockSubPop.show(anchor, 0, 0, () -> removeOverlayView(anchor));
    }

    /**
     * Replaces slot `provider` and persists the list, except when the chosen name is "CPX".
     */
    private void onIndicatorSelected(int provider, QuoteSubIndsPopup pop, String indicatorName) {
        boolean changed = removeIndicatorAt(provider, indicatorName);
        if (changed && !"CPX".equals(indicatorName)) {
            IndicatorCache.setAnaInds(viewModel.indicatorNames);
        }
        pop.dismiss();
    }

    private void removeOverlayView(View overlayView) {
        binding.bottomFrame.removeView(overlayView);
    }

    /**
     * Wires click handlers and data-binding observers; it reads `kAnalysisModel`, `kLineSetting`
     * and `quoteHelper`, so it must run after `onCreate` has assigned them.
     */
    private void setupEvents() {
        ListUtil.setThrottleClickListener(binding.middleRelative, v -> onPresetClick(v));
        ListUtil.setThrottleClickListener(binding.topRelative, v -> onEditIndicatorsClick(v));
        ListUtil.setThrottleClickListener(binding.klineFrame, v -> AppRouter.pageRoute(10100).withParams("redirectUri", "emstockl2://kxfx?type=plus").open());
        binding.toolIcon.setOnClickListener(v -> onClearClick(v));
        ListUtil.setThrottleClickListener(binding.volumeFrame, v -> {
            binding.klineView.setShowPaintLine(false);
            binding.klineView.getKIntervalStatisticsHelper().enable();
            binding.klineView.invalidate();
        });
        ListUtil.setThrottleClickListener(binding.indicatorFrame, v -> onResetClick(v));
        // Reacts to the overlay goods being set or cleared: clearing restores MA, buy/sell marks
        // and the K overlay, setting one resets data and scroll so both series reload together.
        viewModel.selectedGoods.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                updateTitlePrice(DataUtils.formatPrice(viewModel.selectedGoods.get(), 6), DataUtils.formatZDF(viewModel.selectedGoods.get(), 85));
                binding.klineView.setShowMA(viewModel.selectedGoods.get() == null);
                // Null overlay with indicator data present: overlay series inside `kIndData` is
                // emptied and a redraw is forced.
                if (viewModel.selectedGoods.get() == null && viewModel.kIndData.get() != null) {
                    binding.klineView.setShowBs(SystemInfo.instance.isBsShowV2 && viewModel.selectedGoods.get() == null && Auth.checkPermission("cpx"));
                    viewModel.kIndData.get().kOverlay.clear();
                    viewModel.kIndData.notifyChange();
                } else {
                    // An overlay was set, or no indicator data exists yet: the chart restarts from
                    // the newest bar.
                    DebugLog.log("sky-koverlay", "diejiaGoods OnPropertyChangedCallback");
                    if (viewModel != null) {
                        viewModel.clearData();
                    }
                    if (viewModel != null && viewModel.quoteHelper != null) {
                        viewModel.quoteHelper.reset();
                    }
                    atLastItem = true;
                    binding.klineView.resetScroll();
                    refreshChartSettings();
                }
            }
        });
        // Recomputes interval statistics whenever the selected bar range changes; a null range
        // with no overlay brings the drawings back.
        viewModel.kLineSetting.rangeLive.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                if (viewModel.kLineSetting.rangeLive.get() == null && viewModel.selectedGoods.get() == null) {
                    binding.klineView.setShowPaintLine(viewModel.userPaintEnabled);
                    binding.klineView.invalidate();
                }
                // With a range, the main goods' stats are written into `primaryGoods`; without one
                // both comparison holders are cleared.
                if (viewModel.goodsSubject.get() != null && viewModel.kLineSetting.rangeLive.get() != null) {
                    int leftIndex = viewModel.kLineSetting.rangeLive.get().start;
                    int rightIndex = viewModel.kLineSetting.rangeLive.get().end;
                    // A range that extends past the loaded bars is ignored and leaves the previous
                    // stats as they were.
                    if (viewModel.klineAtoms.size() < leftIndex
                            || viewModel.klineAtoms.size() < rightIndex) {
                        return;
                    }
                    // Both ends are inclusive: range 2..4 covers three bars, which is the value
                    // later put into `cursorIndex`.
                    int startTime = viewModel.klineAtoms.get(leftIndex).mTime;
                    int endTime = viewModel.klineAtoms.get(rightIndex).mTime;
                    float sOpen;
                    // The interval's base price is the close of the bar before the range, or the
                    // first bar's own open when the range starts at bar 0.
                    if (leftIndex > 0) {
                        sOpen = viewModel.klineAtoms.get(leftIndex - 1).mClose;
                    } else {
                        sOpen = viewModel.klineAtoms.get(leftIndex).mOpen;
                    }
                    float sClose = viewModel.klineAtoms.get(rightIndex).mClose;
                    // High and low are found by scanning every bar in the range; the last sum adds
                    // volume divided by shares for each bar with non-zero shares.
                    float sHi = Float.MIN_VALUE;
                    float sLo = Float.MAX_VALUE;
                    float sZScore = 0;
                    for (int j = leftIndex; j <= rightIndex; j++) {
                        ColumnarAtom kd = viewModel.klineAtoms.get(j);
                        if (sHi < kd.mHigh) {
                            sHi = kd.mHigh;
                        }
                        if (sLo > kd.mLow) {
                            sLo = kd.mLow;
                        }
                        // Bars with zero shares are skipped so the sum never divides by zero.
                        if (kd.mShares != 0) {
                            sZScore += kd.mVolume * 1.0 / kd.mShares;
                        }
                    }
                    // Values are stored as strings of the float times 10000, rounded to int, under
                    // numeric field ids.
                    viewModel.primaryGoods.setBaseData(viewModel.goodsSubject.get());
                    float sZdf = sClose - sOpen;
                    // Example: base 10.00 and close 10.50 give a difference of 0.5, stored as
                    // "5000".
                    int sZdf2 = Math.round(sZdf * 10000.0f);
                    viewModel.primaryGoods.setValue(84, sZdf2 + "");
                    // Same example: 0.5 / 10.00 = 0.05, stored as "500"; a base of 0 would give an
                    // infinite or NaN ratio here.
                    int sZFu = Math.round((sZdf / sOpen) * 10000);
                    viewModel.primaryGoods.setValue(85, sZFu + "");
                    int sZrsp = Math.round(sOpen * 10000);
                    viewModel.primaryGoods.setValue(106, sZrsp + "");
                    int sHi2 = Math.round(sHi * 10000);
                    viewModel.primaryGoods.setValue(4, sHi2 + "");
                    int sLo2 = Math.round(sLo * 10000);
                    viewModel.primaryGoods.setValue(5, sLo2 + "");
                    int sClose2 = Math.round(sClose * 10000);
                    viewModel.primaryGoods.setValue(6, sClose2 + "");
                    int sZScore2 = Math.round(sZScore * 10000);
                    viewModel.primaryGoods.setValue(90, sZScore2 + "");
                    String timeText =
                            TimeLabels.formatDateLabel(viewModel.goodsSubject.get(), viewModel.klinePeriod.get(),
                                    startTime + "") + " - " + TimeLabels.formatDateLabel(viewModel.goodsSubject.get(),
                                    viewModel.klinePeriod.get(), endTime + "");
                    viewModel.titleText.set(timeText);
                    // Bar count of the range, inclusive of both ends.
                    viewModel.cursorIndex.set(rightIndex - leftIndex + 1);
                    // If `compareGoods` already holds this object, setting it again would not
                    // notify, so `notifyChange` forces observers to re-read it.
                    if (viewModel.compareGoods.get() == viewModel.primaryGoods) {
                        viewModel.compareGoods.notifyChange();
                    } else {
                        viewModel.compareGoods.set(viewModel.primaryGoods);
                    }
                    // Matches the overlay series to the same time span, since the two goods can
                    // have different bar dates.
                    if (ListUtil.isNotEmpty(viewModel.overlayAtoms) && viewModel.selectedGoods.get() != null) {
                        // `foundL` is the first overlay bar at or after the start time, `foundR`
                        // the last at or before the end time.
                        int foundL = -1;
                        for (int i = 0; i < viewModel.overlayAtoms.size(); i++) {
                            int time = viewModel.overlayAtoms.get(i).mTime;
                            if (time >= startTime) {
                                foundL = i;
                                break;
                            }
                        }
                        int foundR = -1;
                        for (int i = viewModel.overlayAtoms.size() - 1; i >= 0; i--) {
                            int time = viewModel.overlayAtoms.get(i).mTime;
                            if (time <= endTime) {
                                foundR = i;
                                break;
                            }
                        }
                        // Example: range times 100..300 and overlay times [90, 150, 250, 320] give
                        // foundL 1 and foundR 2, so two overlay bars are counted.
                        if (foundL != -1 && foundR != -1 && foundL <= foundR) {
                            if (foundL <= foundR) {
                                float oOpen;
                                if (foundL > 0) {
                                    oOpen = viewModel.overlayAtoms.get(foundL - 1).mClose;
                                } else {
                                    oOpen = viewModel.overlayAtoms.get(foundL).mOpen;
                                }
                                float oClose = viewModel.overlayAtoms.get(foundR).mClose;
                                float oLo = Float.MAX_VALUE;
                                float oZScore = 0.0f;
                                float oHi = Float.MIN_VALUE;
                                for (int j = foundL; j <= foundR; j++) {
                                    ColumnarAtom kd = viewModel.overlayAtoms.get(j);
                                    if (oHi < kd.mHigh) {
                                        oHi = kd.mHigh;
                                    }
                                    if (oLo > kd.mLow) {
                                        oLo = kd.mLow;
                                    }
                                    if (kd.mShares != 0) {
                                        oZScore += kd.mVolume * 1.0 / kd.mShares;
                                    }
                                }
                                viewModel.secondaryGoods.setBaseData(viewModel.selectedGoods.get());
                                float oZdf = oClose - oOpen;
                                int oZdf2 = Math.round(oZdf * 10000.0f);
                                viewModel.secondaryGoods.setValue(84, oZdf2 + "");
                                int oZFu = Math.round((oZdf / oOpen) * 10000);
                                viewModel.secondaryGoods.setValue(85, oZFu + "");
                                int oZrsp = Math.round(oOpen * 10000);
                                viewModel.secondaryGoods.setValue(106, oZrsp + "");
                                int oHi2 = Math.round(oHi * 10000);
                                viewModel.secondaryGoods.setValue(4, oHi2 + "");
                                int oLo2 = Math.round(oLo * 10000);
                                viewModel.secondaryGoods.setValue(5, oLo2 + "");
                                int oClose2 = Math.round(oClose * 10000);
                                viewModel.secondaryGoods.setValue(6, oClose2 + "");
                                int oZScore2 = Math.round(oZScore * 10000);
                                viewModel.secondaryGoods.setValue(90, oZScore2 + "");
                                viewModel.selectedIndex.set(foundR - foundL + 1);
                            }
                        } else {
                            // No overlay bar falls in the span: -1 marks it and every stat field
                            // is set to an empty string.
                            viewModel.selectedIndex.set(-1);
                            viewModel.secondaryGoods.setBaseData(viewModel.selectedGoods.get());
                            viewModel.secondaryGoods.setValue(84, "");
                            viewModel.secondaryGoods.setValue(85, "");
                            viewModel.secondaryGoods.setValue(106, "");
                            viewModel.secondaryGoods.setValue(4, "");
                            viewModel.secondaryGoods.setValue(5, "");
                            viewModel.secondaryGoods.setValue(6, "");
                            viewModel.secondaryGoods.setValue(90, "");
                        }
                        // Same reference trick as `compareGoods`: notify explicitly when the
                        // holder already has `secondaryGoods`.
                        if (viewModel.comparedGoods.get() == viewModel.secondaryGoods) {
                            viewModel.comparedGoods.notifyChange();
                            return;
                        }
                        viewModel.comparedGoods.set(viewModel.secondaryGoods);
                    }
                } else {
                    // No range or no goods: both comparison holders are cleared so the stats views
                    // go away.
                    viewModel.compareGoods.set(null);
                    viewModel.comparedGoods.set(null);
                }
            }
        });
        // Each tool callback writes one view-model setting; the size, width and color choices are
        // saved with `saveSettings`.
        binding.drawTools.setOnToolItemClickListener(new DrawToolsView.OnToolItemClickListener() {
            @Override
            public void onTextSizeSelected(int size) {
                viewModel.displayScale.set(size);
                viewModel.showGrid.set(false);
                viewModel.saveSettings();
            }

            @Override
            public void onSettingsClick() {
                viewModel.applySettings();
            }

            @Override
            public void onLineWidthSelected(int width) {
                viewModel.adjustMode.set(width);
                viewModel.autoScale.set(false);
                viewModel.saveSettings();
            }

            @Override
            public void onClearClick() {
                viewModel.pauseRequests();
            }

            @Override
            public void onColorSelected(int color) {
                viewModel.priceMode.set(color);
                viewModel.saveSettings();
            }

            @Override
            public void onDeleteClick() {
                viewModel.resumeRequests();
            }
        });
        // When a drawn object is selected, the toolbar mirrors its color and, except for types 6
        // and 7, its line width.
        viewModel.kAnalysisModel.selectedField.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                if (viewModel.kAnalysisModel.selectedField.get() != null) {
                    AnalysisParam param = viewModel.kAnalysisModel.selectedField.get().getModel();
                    if (param.type != 6 && param.type != 7) {
                        viewModel.adjustMode.set(param.widthIndex);
                    }
                    viewModel.priceMode.set(param.colorIndex);
                }
            }
        });

        // Only `afterTextChanged` is used, to show the character count against 50, such as
        // "12/50".
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.amountText.setText(s.toString().length() + "/50");
            }
        });

        // Tapping a text label stores it as the label being edited, opens the input overlay with
        // its current text and, 150 ms later, puts the cursor at the end.
        viewModel.kAnalysisModel.setStyleListener(new StyleChangeListener() {
            private void hideInput() {
                KeyboardUtils.moveCursorToEnd(binding.inputText);
            }

            @Override
            public void onStyleChanged(TextLabel text, String label) {
                if (text != null) {
                    viewModel.indicatorSetting = text;
                    viewModel.showOverlay.set(true);
                    binding.inputText.setText(label);
                    new Handler().postDelayed(() -> hideInput(), 150);
                }
            }
        });

        // Commits the trimmed input as the label's new text and closes the overlay; it does
        // nothing when no label is being edited.
        binding.closeText.setOnClickListener(v -> {
            if (viewModel.indicatorSetting != null) {
                KeyboardUtils.hideKeyboard(this);
                String label = binding.inputText.getText().toString().trim();
                binding.inputText.setText("");
                viewModel.showOverlay.set(false);
                viewModel.kAnalysisModel.updateText(viewModel.indicatorSetting, label);
                viewModel.indicatorSetting = null;
            }
        });
        // Closes the overlay and writes back the label's existing model text, so the typed text is
        // discarded.
        binding.volumeText.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(this);
            binding.inputText.setText("");
            viewModel.showOverlay.set(false);
            viewModel.kAnalysisModel.updateText(viewModel.indicatorSetting, viewModel.indicatorSetting.getModel().text);
            viewModel.indicatorSetting = null;
        });
        binding.klineView.setIndLayerTextClickListener(provider -> showIndLayerText(provider));
        // Runs whenever the crosshair detail changes: copies it into `pendingGoods` and, with an
        // overlay goods present, updates the title with the overlay's price at the crosshair date.
        viewModel.quoteHelper.currentDetail.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                // Each key of the detail map becomes a field of a new `Goods`, so `pendingGoods`
                // always gets a fresh object.
                Goods mapped = new Goods();
                for (Integer key : viewModel.quoteHelper.currentDetail.get().keySet()) {
                    mapped.setValue(key, viewModel.quoteHelper.currentDetail.get().get(key));
                }
                viewModel.pendingGoods.set(mapped);

                if (viewModel.selectedGoods.get() != null) {
                    // Index -1 means no crosshair bar is selected, so the overlay's live quote is
                    // shown.
                    if (viewModel.quoteHelper.selectedIndex.get() == -1) {
                        updateTitlePrice(DataUtils.formatPrice(viewModel.selectedGoods.get(), 6), DataUtils.formatZDF(viewModel.selectedGoods.get(), 85));
                    } else if (viewModel.klineAtoms.size() > viewModel.quoteHelper.selectedIndex.get() && ListUtil.isNotEmpty(viewModel.overlayAtoms)) {
                        // `sTime` is the main bar's date under the crosshair, `lTime` the
                        // overlay's newest bar date.
                        int sTime = viewModel.klineAtoms.get(viewModel.quoteHelper.selectedIndex.get()).mTime;
                        int lTime = viewModel.overlayAtoms.get(viewModel.overlayAtoms.size() - 1).mTime;
                        // On the newest overlay bar the live quote is used instead of the bar
                        // close.
                        if (lTime == sTime) {
                            updateTitlePrice(DataUtils.formatPrice(viewModel.selectedGoods.get(), 6), DataUtils.formatZDF(viewModel.selectedGoods.get(), 85));
                        } else {
                            ColumnarAtom key = new ColumnarAtom();
                            key.mTime = sTime;
                            // Binary search by `mTime` expects `overlayAtoms` sorted by ascending
                            // time; nulls sort first.
                            int index = Collections.binarySearch(viewModel.overlayAtoms, key, (o1, o2) -> {
                                if (o1 == null && o2 == null) {
                                    return 0;
                                } else if (o1 == null) {
                                    return -1;
                                } else if (o2 == null) {
                                    return 1;
                                }
                                return Integer.compare(o1.mTime, o2.mTime);
                            });
                            // The overlay has no bar on that date, so both values show "--".
                            if (index < 0) {
                                updateTitlePrice("--", "--");
                            } else {
                                // Base price is the previous overlay bar's close, or the bar's own
                                // open for the first bar.
                                float preClose = index > 0 ? viewModel.overlayAtoms.get(index - 1).mClose : viewModel.overlayAtoms.get(index).mOpen;
                                float close = viewModel.overlayAtoms.get(index).mClose;
                                // Example: base 20.00 and close 21.00 give (1.00 / 20.00) × 10000
                                // = 500, and the price is passed as 210000.
                                int netChgPer = Math.round(((close - preClose) / preClose) * 10000);
                                int price = Math.round(close * 10000);
                                updateTitlePrice(DataUtils.formatPrice(price, viewModel.selectedGoods.get().exchange, viewModel.selectedGoods.get().category), DataUtils.formatZDF(netChgPer));
                            }
                        }
                    }
                }

                viewModel.overlayAtoms.size();
                viewModel.quoteHelper.selectedIndex.get();

                if (viewModel.quoteHelper.currentDetail == null || viewModel.quoteHelper.currentDetail.get() == null) {
                    onEmptyHook();
                }
            }
        });
        ListUtil.setThrottleClickListener(binding.addIndicatorButton, v -> showIndicatorPopup(2));
    }

    /**
     * Writes the overlay goods' name, price and change into the title text, separated by
     * full-width spaces; it does nothing without an overlay goods.
     */
    private void updateTitlePrice(String price, String netChg) {
        if (viewModel.selectedGoods.get() == null) {
            return;
        }
        binding.lowText.setText(MessageFormat.format("{0}　{1}　{2}", viewModel.selectedGoods.get().goodsName.get(), price, netChg));
    }

    /**
     * The chart must be configured before the indicator list sizes it; the control view then
     * drives chart scroll and zoom.
     */
    private void initViews() {
        setupChart();
        refreshIndicators();

        binding.ctrlView.setOnActionListener(new CtrlView.OnActionListener() {
            @Override
            public void onMove(int movement) {
                Log.d("lifem", "onMove: " + movement);
                binding.klineView.onScrolled(movement);
            }

            @Override
            public void onZoom(float scale) {
                binding.klineView.zoom(scale);
            }
        });
    }

    private void onEmptyHook() {

    }

    private void afterGoodsChanged() {

    }

    private void loadChart() {
        loadChartData();
    }

    /**
     * Reads the goods list from the "codes" extra, or "goodIds" when that is empty, as
     * comma-separated integer ids, and selects the entry at "index".
     */
    private void loadFromIntent(Intent intent) {
        // Assumes the intent has extras; `getString` of a missing key returns null.
        String ids = intent.getExtras().getString("codes");
        if (TextUtils.isEmpty(ids)) {
            ids = intent.getExtras().getString("goodIds");
        }
        // "index" defaults to "0"; with "101,202" and index "1", the goods returned at position 1
        // is selected.
        int index = Integer.valueOf(intent.getExtras().getString("index", "0"));
        // Each id is parsed with `Integer.valueOf`, which throws NumberFormatException on
        // non-numeric text.
        String[] list = ids.split(",");
        List<Integer> stockIds = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            stockIds.add(Integer.valueOf(list[i]));
        }
        ArrayList<Goods> goods = DbManager.getInstance().getSQLiteDBHelper().queryGoods(stockIds);
        viewModel.goodsObservable.clear();
        viewModel.goodsObservable.addAll(goods);
        // `get(index)` throws IndexOutOfBoundsException if fewer goods are returned than the index
        // requires.
        viewModel.setGoods(viewModel.goodsObservable.get(index));
        viewModel.displayMode.set(index);
    }

    /**
     * Order matters here: the goods list is loaded first, then the chart helpers are handed to the
     * view model, then drawing state, views and observers are set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.act_k_analysis);
        viewModel = ViewModelProviders.of(this).get(KAnalysisVM.class);

        binding.setAnalysisViewModel(viewModel);

        // Fills `goodsObservable` and selects the current goods, which `loadGoodsState` and the
        // views read next.
        loadFromIntent(getIntent());

        // The view model shares the chart's own paint and interval-statistics helpers, so changes
        // made through either side affect the same objects.
        viewModel.kAnalysisModel = binding.klineView.getUserPaintHelper();
        viewModel.kAnalysisModel.setEnabled(true);
        viewModel.kLineSetting = binding.klineView.getKIntervalStatisticsHelper();

        // Toolbar color, width and style are pushed into the paint helper before stored drawings
        // are imported.
        loadGoodsState();

        initViews();
        setupEvents();

        // Each refresh tick reloads K-line and quote data.
        refreshTask.setListener(() -> {
            loadChart();
        });
        binding.quoteTitleBar.setIcon(0, R.mipmap.ic_back);
        binding.quoteTitleBar.setIcon(2, R.mipmap.btn_search);
        binding.quoteTitleBar.setIcon(3, R.mipmap.share_market);
        binding.quoteTitleBar.setOnClickListener((TitleBar.TitleBarListener) type -> onTitleBarClick(type));
        // Previous/next navigation is only shown when more than one goods was passed in.
        binding.quoteTitleBar.getMidView()
                .setNavListener(index -> switchGoods(index))
                .setNavVisible(viewModel.goodsObservable.size() > 1);

        binding.ctrlView.showControls();
    }

    /**
     * Seeds the paint helper from the view model's current color, width and size settings, then
     * imports the drawings stored for this goods and period.
     */
    private void loadGoodsState() {
        int mPriceMode = viewModel.priceMode.get();
        viewModel.kAnalysisModel.setColorIndex(mPriceMode);
        viewModel.kAnalysisModel.setWidthIndex(viewModel.adjustMode.get());
        viewModel.kAnalysisModel.setStyle(viewModel.displayScale.get());

        KPaintConfigStore.getInstance().getPaintConfig(viewModel.goodsSubject.get().getGoodsId(), viewModel.getPeriodId()).subscribe(new ResponseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                viewModel.kAnalysisModel.importJson(s);
            }
        });
    }

    /**
     * Title bar button ids: 0 saves drawings and closes, 2 opens search with a redirect back here,
     * 3 opens the share dialog; other ids are ignored.
     */
    private void onTitleBarClick(int id) {
        switch (id) {
            case 0:
                saveUserPaint();
                finish();
                break;
            case 2:
                UBLogger.logEvent("quote_search");
                AppRouter.pageRoute(10100)
                        .withParams("redirectUri", "emstockl2://kxfx")
                        .open();
                break;
            case 3:
                UBLogger.logEvent("Quote_TitleMore");
                new ShareMenuDialog(this).show(true);
                break;
        }
    }

    /**
     * Loads the first page of bars when none are loaded; afterwards it only polls for updates when
     * the newest bar is visible and no drawing or range slider is active.
     */
    public void requestData() {
        if (ListUtil.isEmpty(viewModel.klineAtoms)) {
            viewModel.refreshKline(1);
        } else if (atLastItem && !viewModel.kAnalysisModel.isTouchActive() && !viewModel.kLineSetting.getSlider().isVisible()) {
            // Skipping the poll during a drawing touch or an open slider keeps bar indexes stable
            // under the user's finger.
            viewModel.refreshKline(3);
        }
    }

    /**
     * Requests bars, then quotes; the quote callback refreshes the overlay title.
     */
    private void loadChartData() {
        requestData();

        viewModel.requestQuote(indexes -> onQuoteUpdate(indexes));
    }

    /**
     * Only updates the title when no crosshair bar is selected, so a date-specific price stays
     * visible.
     */
    private void onQuoteUpdate(List indexes) {
        if (viewModel.quoteHelper.selectedIndex.get() == -1) {
            updateTitlePrice(DataUtils.formatPrice(viewModel.selectedGoods.get(), 6), DataUtils.formatZDF(viewModel.selectedGoods.get(), 85));
        }
    }

    /**
     * A route with type "plus" adds an overlay goods; any other intent replaces the goods list and
     * reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        String type = extras.getString("type");
        if (!TextUtils.isEmpty(type)) {
            // The overlay id is the entry at "index" in the comma-separated "goodIds" extra.
            if (type.equals("plus")) {
                String ids = extras.getString("goodIds");
                int index = Integer.valueOf(extras.getString("index", "0"));
                String[] sp = ids.split(",");

                addOverlayGoods(viewModel.quoteRequest.getGoods(Integer.valueOf(sp[index])));
            }
        } else {
            // The 100 ms delay lets the new list settle before the current goods is reloaded.
            loadFromIntent(intent);
            // `reloadCurrentGoods` returns early when the new list has one goods or fewer.
            binding.ctrlView.postDelayed(() -> reloadCurrentGoods(), 100);
        }
    }

    /**
     * Stopping the timer here means no data is polled while the page is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        refreshTask.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshChartSettings();
        refreshTask.start();
    }

    private void refreshChartSettings() {
        applyChartSettings();
    }

    /**
     * Builds the indicator editor popup: a 4-column grid of unused indicators to add and a
     * draggable grid of shown ones; `type` selects the anchor (1 indicator text, 2 add button, 3
     * hint text).
     */
    private void showIndicatorPopup(int type) {
        if (indicatorPopup != null) {
            indicatorPopup.dismiss();
            indicatorPopup = null;
        }
        KAnalysisIndPopBinding accountPopBinding = KAnalysisIndPopBinding.inflate(LayoutInflater.from(this));
        // The buy/sell checkbox is only visible with the "cpx" permission and reflects the global
        // flag.
        accountPopBinding.checkBox.setVisibility(Auth.checkPermission("cpx") ? View.VISIBLE : View.GONE);
        accountPopBinding.checkBox.setChecked(SystemInfo.instance.isBsShowV2);
        accountPopBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onBsShowToggled(buttonView, isChecked));
        final List<IndicatorItem> indicatorList = new ArrayList<>();
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(indicatorList);

        final List<IndicatorItem> selectedList = new ArrayList<>();
        SelectedIndicatorAdapter selectedAdapter = new SelectedIndicatorAdapter(selectedList);
        // `GridLayoutManager` extends `LinearLayoutManager`, so the vertical orientation applies
        // to the 4-column grid.
        LinearLayoutManager indLayoutManager = new GridLayoutManager(this,4);
        indLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountPopBinding.firstList.setLayoutManager(indLayoutManager);
        List<String> rawIndicators = indicatorNames;
        //全部指标
        for (String indName : rawIndicators) {
            // Only permitted indicators that are not already shown are offered for adding.
            if (!viewModel.indicatorNames.contains(indName)) {
                indicatorList.add(new IndicatorItem(indName, indName, false, false));
            }
        }
        // Adding happens immediately, not when the popup closes.
        indicatorAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onAddIndicatorClick(indicatorAdapter, selectedAdapter, baseQuickAdapter, view, position);
        });
        accountPopBinding.firstList.setAdapter(indicatorAdapter);

        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountPopBinding.secondList.setLayoutManager(linearLayoutManager);
        //当前用户指标
        for (String indName : viewModel.indicatorNames) {
            // The second list mirrors the current panel order.
            selectedList.add(new IndicatorItem(indName, indName, true, false));
        }
        selectedAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            onRemoveIndicatorClick(selectedAdapter, indicatorAdapter, baseQuickAdapter, view, position);
        });
        // Items can be dragged in all four directions inside the grid to reorder panels.
        ItemDragAndSwipeCallback itemDragCallback = new ItemDragAndSwipeCallback(selectedAdapter);
        itemDragCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(accountPopBinding.secondList);
        selectedAdapter.enableDragItem(itemTouchHelper, R.id.ll_root, false);
        selectedAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                viewHolder.itemView.findViewById(R.id.ll_root).setSelected(true);
            }

            // On drop, the adapter's new order is read by name and applied to the chart.
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                viewHolder.itemView.findViewById(R.id.ll_root).setSelected(false);
                List<String> ls = new ArrayList<>(selectedAdapter.getData().size());
                for (IndicatorItem item : selectedAdapter.getData()) {
                    ls.add(item.name);
                }
                onIndicatorOrderChanged(ls);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder target, int to) {

            }
        });
        accountPopBinding.secondList.setAdapter(selectedAdapter);
        indicatorPopup = new BubblePopupBuilder(this, ((BubbleFrameLayout) accountPopBinding.getRoot()));
        ((BubbleFrameLayout) accountPopBinding.getRoot()).setFillColor(Theme.B1);
        indicatorPopup.popup.setOnDismissListener(() -> onPopupDismiss2());

        // Dims the page while the popup is open; the dismiss listener restores full opacity.
        setWindowAlpha(0.5f);

        if (type == 1) {
            indicatorPopup.setRelativePos(new RelativePos(3, 2));
            indicatorPopup.setArrowPosition(Theme.getDimm(R.dimen.px195));
            indicatorPopup.setOffset(60, 0);
            indicatorPopup.show(binding.indicatorText);
        } else if (type == 2) {
            indicatorPopup.setRelativePos(new RelativePos(0, 1));
            indicatorPopup.show(binding.addIndicatorButton);
        } else if (type == 3) {
            indicatorPopup.setRelativePos(new RelativePos(4, 1));
            indicatorPopup.setArrowPosition(Theme.getDimm(R.dimen.px250));
            indicatorPopup.setOffset(0, -Theme.getDimm(R.dimen.px16));
            indicatorPopup.show(binding.changeText);
        }
    }

    /**
     * Restores the window alpha after the indicator popup closes.
     */
    private void onPopupDismiss2() {
        setWindowAlpha(1.0f);
    }

    /**
     * Moves a tapped indicator from the available grid to the shown grid and adds its panel; at 8
     * panels a toast shows the limit and nothing changes.
     */
    private void onAddIndicatorClick(IndicatorAdapter indicatorAdapter, SelectedIndicatorAdapter selectedAdapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        IndicatorItem item = (IndicatorItem) baseQuickAdapter.getItem(position);
        if (item != null) {
            if (viewModel.indicatorNames.size() >= 8) {
                Toast.makeText(this, MessageFormat.format("最多展示{0}个指标", 8), Toast.LENGTH_SHORT).show();
                return;
            }
            indicatorAdapter.remove(position);
            item.isSelected = true;
            selectedAdapter.getData().add(item);
            selectedAdapter.notifyDataSetChanged();
            addIndicator(item.name);
        }
    }

    /**
     * Handles the remove icon in the shown grid: the item goes back to the available grid and its
     * panel is removed.
     */
    private void onRemoveIndicatorClick(SelectedIndicatorAdapter selectedAdapter, IndicatorAdapter indicatorAdapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.v_remove) {
            IndicatorItem item = (IndicatorItem) baseQuickAdapter.getItem(position);
            if (item != null) {
                selectedAdapter.remove(position);
                item.isSelected = false;
                // The item is re-added to the available grid only if neither grid already has that
                // name, keeping it from appearing twice.
                boolean in = false;
                for (IndicatorItem v : selectedAdapter.getData()) {
                    if (v.name.equals(item.name)) {
                        in = true;
                        break;
                    }
                }
                for (IndicatorItem v : indicatorAdapter.getData()) {
                    if (v.name.equals(item.name)) {
                        in = true;
                        break;
                    }
                }
                if (!in) {
                    indicatorAdapter.getData().add(item);
                    indicatorAdapter.notifyDataSetChanged();
                }
                // The adapter position equals the panel slot because both lists follow the same
                // order.
                removeIndicator(position, item.name);
            }
        }
    }

    /**
     * Drops the overlay series and goods; setting `selectedGoods` to null fires its observer,
     * which restores MA, buy/sell marks and the K overlay.
     */
    private void clearOverlay() {
        viewModel.overlayAtoms.clear();
        binding.klineView.setShowPaintLine(viewModel.userPaintEnabled);
        viewModel.selectedGoods.set(null);
    }

    /**
     * Shows a drop-down of the available chart periods under the period selector; nothing is shown
     * when no periods are loaded.
     */
    private void showStockPopup() {
        if (ListUtil.isNotEmpty(viewModel.klinePeriods)) {
            ListPopupMenu popupMenu = new ListPopupMenu(this);
            popupMenu.setDownBackground(R.drawable.img_quote_pw_bg)
                    .setTextSize(Theme.getDimm(R.dimen.S6))
                    .setTextColor(Theme.T5)
                    .setDividerColor(0xFF737373);

            List<ListPopupMenu.MenuItem> menuItems = new ArrayList<>();
            for (ChartPeriod p : viewModel.klinePeriods) {
                menuItems.add(new ListPopupMenu.MenuItem(p.id, p.name, p));
            }
            popupMenu.setItems(menuItems);
            popupMenu.setOnItemClickListener((view, item, position) -> onStockPopupClick(view, item, position));
            popupMenu.showAt(binding.middleRelative, Theme.getDimm(R.dimen.px120), -Theme.getDimm(R.dimen.px17), -Theme.getDimm(R.dimen.px17), Theme.getDimm(R.dimen.px15), 0);
        }
    }

    /**
     * The menu item's tag holds the `ChartPeriod` it was built from.
     */
    private void onStockPopupClick(View view, ListPopupMenu.MenuItem item, int position) {
        switchStock((ChartPeriod) item.tag);
    }

    /**
     * Switches to another period: drawings are saved under the old period id first, and picking
     * the current period only triggers a data request.
     */
    public void switchStock(ChartPeriod stock) {
        saveUserPaint();
        // Reselecting the same period keeps the loaded data and drawings.
        if (stock.id != viewModel.getPeriodId()) {
            if (viewModel != null) {
                viewModel.setPeriod(stock);
                viewModel.clearData();
            }
            if (viewModel != null && viewModel.quoteHelper != null) {
                viewModel.quoteHelper.reset();
            }
            // Loads the drawings stored for the new period, hiding them when drawing is off.
            KPaintConfigStore.getInstance().getPaintConfig(viewModel.goodsSubject.get().getGoodsId(), viewModel.getPeriodId()).subscribe(new ResponseSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    viewModel.kAnalysisModel.importJson(s);
                    if (!viewModel.userPaintEnabled) {
                        binding.klineView.setShowPaintLine(false);
                    }
                }
            });
            if (viewModel.compareGoods.get() != null) {
                binding.klineView.getKIntervalStatisticsHelper().reset();
            }
            if (binding == null) {
                return;
            }
            atLastItem = true;
            binding.klineView.resetScroll();
            refreshChartSettings();
            afterGoodsChanged();
            for (int i = 0; i < viewModel.indicatorNames.size(); i++) {
                if (!IndicatorDef.isMarginDisplayable(viewModel.indicatorNames.get(i), viewModel.goodsSubject.get().exchange, viewModel.goodsSubject.get().category, viewModel.getPeriodId())) {
                    binding.klineView.setIndNotice(i, false, "");
                } else {
                    binding.klineView.setIndNotice(i, true, "当前股票/周期不适用该指标");
                }
            }
        }
        requestData();
    }

    /**
     * Stores the buy/sell toggle globally; marks are drawn only with no overlay goods and the
     * "cpx" permission.
     */
    private void onBsShowToggled(CompoundButton buttonView, boolean isChecked) {
        SystemInfo.instance.isBsShowV2 = isChecked;
        binding.klineView.setShowBs(isChecked && viewModel.selectedGoods.get() == null && Auth.checkPermission("cpx"));
        binding.klineView.invalidate();
    }

    /**
     * Appends a panel unless the name is already shown or 8 panels exist, then persists, resizes
     * the chart and reloads data for slots whose notice is hidden.
     */
    private void addIndicator(String indicatorName) {
        if (viewModel.indicatorNames.contains(indicatorName)) {
            return;
        }
        if (viewModel.indicatorNames.size() >= 8) {
            return;
        }
        viewModel.indicatorNames.add(indicatorName);
        // 本地持久化
        IndicatorCache.setAnaInds(viewModel.indicatorNames);
        boolean full = viewModel.indicatorNames.size() >= 8;
        binding.addIndicatorButton.setVisibility(full ? View.GONE : View.VISIBLE);
        binding.changeText.setVisibility(full ? View.VISIBLE : View.GONE);
        binding.klineView.setInd(viewModel.indicatorNames);
        ViewGroup.LayoutParams layoutParams = binding.klineView.getLayoutParams();
        layoutParams.height = Theme.getDimm(R.dimen.px716) + viewModel.indicatorNames.size() * Theme.getDimm(R.dimen.px190);
        binding.klineView.setLayoutParams(layoutParams);

        //刷新指标后，判断当前列表指标是否支持摘要，不支持进行摘要批注
        List<Integer> noticeList = new ArrayList<>();
        for (int i = 0; i < viewModel.indicatorNames.size(); i++) {
            if (!IndicatorDef.isMarginDisplayable(viewModel.indicatorNames.get(i), viewModel.goodsSubject.get().exchange, viewModel.goodsSubject.get().category, viewModel.getPeriodId())) {
                binding.klineView.setIndNotice(i, false, "");
                noticeList.add(i);
            } else {
                binding.klineView.setIndNotice(i, true, "当前股票/周期不适用该指标");
            }
        }
        int[] indexList = new int[noticeList.size()];
        for (int i = 0; i < noticeList.size(); i++) {
            indexList[i] = noticeList.get(i);
        }

        viewModel.refreshIndicators(indexList);
        viewModel.kIndData.notifyChange();
    }

    /**
     * Replaces the indicator in slot `provider` and, when its notice is hidden, reloads data for
     * that slot only.
     */
    private void replaceIndicator(int provider, String indicatorName) {
        String name = viewModel.indicatorNames.get(provider);
        viewModel.indicatorNames.set(provider, indicatorName);
        // The old series is dropped only if no other slot still shows that name.
        if (!viewModel.containsIndicator(name)){
            viewModel.removeIndicatorData(name);
        }
        binding.klineView.setIndNames(viewModel.indicatorNames);
        // Only the changed slot's notice is recomputed; the other slots keep theirs.
        if (!IndicatorDef.isMarginDisplayable(indicatorName, viewModel.goodsSubject.get().exchange, viewModel.goodsSubject.get().category, viewModel.getPeriodId())) {
            binding.klineView.setIndNotice(provider, false, "");
            viewModel.refreshIndicators(provider);
        } else {
            binding.klineView.setIndNotice(provider, true, "当前股票/周期不适用该指标");
        }
        viewModel.kIndData.notifyChange();
    }

    /**
     * Applies a new panel order from drag and drop; a list of a different length is ignored and an
     * identical order changes nothing.
     */
    private void onIndicatorOrderChanged(List<String> newOrder) {
        if (ListUtil.sizeOf(newOrder) != viewModel.indicatorNames.size()) {
            return;
        }
        boolean orderChanged = false;
        // Stops at the first mismatch, which is enough to know the order differs.
        for (int i = 0; i < viewModel.indicatorNames.size(); i++) {
            if (!viewModel.indicatorNames.get(i).equals(newOrder.get(i))) {
                orderChanged = true;
                break;
            }
        }
        if (orderChanged) {
            viewModel.indicatorNames.clear();
            viewModel.indicatorNames.addAll(newOrder);
            // 本地持久化
            IndicatorCache.setAnaInds(viewModel.indicatorNames);
            binding.klineView.setInd(viewModel.indicatorNames);
            //刷新指标后，判断当前列表指标是否支持摘要，不支持进行摘要批注
            for (int i = 0; i < viewModel.indicatorNames.size(); i++) {
                if (!IndicatorDef.isMarginDisplayable(viewModel.indicatorNames.get(i), viewModel.goodsSubject.get().exchange, viewModel.goodsSubject.get().category, viewModel.getPeriodId())) {
                    binding.klineView.setIndNotice(i, false, "");
                } else {
                    binding.klineView.setIndNotice(i, true, "当前股票/周期不适用该指标");
                }
            }
            viewModel.kIndData.notifyChange();
        }
    }

    /**
     * Opens the drawing options popup: one switch toggles showing drawings, the other choice sets
     * the next shape type to draw.
     */
    private void showChartSettings() {
        DrawLinePopup mChartSettingsPop = new DrawLinePopup(this);
        mChartSettingsPop.setOnOptionSelectedListener(new DrawLinePopup.OnDrawLineOptionListener() {
            @Override
            public void onEnableChanged(boolean enabled) {
                if (enabled != viewModel.userPaintEnabled) {
                    viewModel.userPaintEnabled = enabled;
                    binding.klineView.setShowPaintLine(viewModel.userPaintEnabled);
                    binding.klineView.invalidate();
                }
            }

            @Override
            public void onOptionChanged(int option) {
                binding.klineView.getUserPaintHelper().setPendingType(option);
            }
        });

        mChartSettingsPop.setOnDismissListener(new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mChartSettingsPop.showPopupWindow(binding.indicatorFrame);
    }

    /**
     * Deletes the stored drawings for the current goods and period.
     */
    private void clearUserPaint() {
        KPaintConfigStore.getInstance().deleteConfig(viewModel.goodsSubject.get().getGoodsId(), viewModel.getPeriodId());
    }

    /**
     * Saves drawings before the default back handling closes the page.
     */
    @Override
    public void onBackPressedSupport() {
        saveUserPaint();
        super.onBackPressedSupport();
    }

    /**
     * Exports the drawings as JSON; an empty export deletes the stored entry instead of saving it,
     * under the current goods id and period id.
     */
    private void saveUserPaint() {
        String userPaint = viewModel.kAnalysisModel.exportJson();
        if (ListUtil.isEmpty(userPaint)) {
            clearUserPaint();
        } else {
            KPaintConfigStore.getInstance().saveConfig(viewModel.goodsSubject.get().getGoodsId(), viewModel.getPeriodId(), userPaint);
        }
    }

    /**
     * 添加对比个股
     */
    private void addOverlayGoods(Goods goods) {
        // Resets the interval statistics and hides drawings, then sets the overlay goods, whose
        // observer clears data and scroll so both series reload.
        binding.klineView.getKIntervalStatisticsHelper().reset();
        binding.klineView.setShowPaintLine(false);
        viewModel.selectedGoods.set(goods);
        Toast.makeText(this, "叠加股票", Toast.LENGTH_SHORT).show();
    }
}
