/*
 * Shows a list of goods with a trend chart on top and keeps the list current with an
 * AutoRefresher. initViews inflates the binding, gets the Similar120ViewModel and wires the
 * listeners. Dragging stops the refresher and an idle list restarts it. Each refresh reloads
 * sorted goods from the selectedIndex taken from the scroll position. A row click toggles that
 * row's expand flag and fetches its candles. The trend callback fills the chart and caches the
 * first row's price range in KlineCacheOne. The goods comes from the arguments or from loadGoods
 * and reaches the ViewModel through pushToViewModel.
 */
package cn.galvizo.level2.similark.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.SimilarAnalysisBinding;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.similark.callback.OnItemSelectListener;
import cn.galvizo.level2.similark.callback.OnTrendDataListener;
import cn.galvizo.level2.similark.cache.KlineCacheOne;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;
import cn.galvizo.level2.similark.vm.Similar120ViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

import data.Field;
import data.Goods;
import data.GoodsCache;

import java.util.List;

public class Similar120Frag extends BaseFrag {

    private SimilarAnalysisBinding binding;

    public Similar120ViewModel viewModel;

    private String goodsName;
    private String goodsCode;
    private int goodsId;

    /**
     * Runs the periodic reload set up in initViews. It starts when scrolling settles on a visible
     * page or when a connected trend result arrives, and it stops on drag and on pause.
     */
    private AutoRefresher refresher=new AutoRefresher();


    /**
     * Turns the scroll position into viewModel.selectedIndex once the list goes idle, so the next
     * refresh reloads from the rows on screen.
     */
    private RecyclerView.OnScrollListener scrollListener= new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        // Takes the last visible position minus the child count. For example, last
                        // 24 with 10 children gives 15 (plus one).
                        int firstItemPosition=lastItemPosition-recyclerView.getChildCount()+1;

                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        viewModel.selectedIndex=firstItemPosition;

                        // A negative index is moved to 0. An index past the item count is moved
                        // back to fifteen before the end, so 40 items give 25.
                        if(viewModel.selectedIndex<0){
                            viewModel.selectedIndex=0;
                        }else if(viewModel.selectedIndex>totalItemCount&&totalItemCount>0){
                            viewModel.selectedIndex=totalItemCount-15;
                        }

                    }

                    // Refreshing resumes only while the page is visible, and the dragging case
                    // stops it so no reload lands during a scroll.
                    if(isPageVisible()){
                        refresher.start();
                    }

                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    refresher.stop();
                    break;
            }

        }
    };

    @Override
    public void onFragPause() {
        super.onFragPause();
        refresher.stop();
    }

    @Override
    public void onFragResume() {
        super.onFragResume();
        // Each resume requests the similar candles again, while pause only stops the refresher.
        viewModel.requestSimilarCandles();
    }

    @Override
    public void initViews(Bundle state) {
        binding = (SimilarAnalysisBinding) inflateBinding(R.layout.frag_similar120);
        // ViewModelProviders ties the ViewModel to this fragment, so the same instance is returned
        // across configuration changes.
        viewModel = ViewModelProviders.of(this).get(Similar120ViewModel.class);

        binding.setVariable(52,viewModel);

        setupRecycler();

        refresher.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.requestSortedGoods(viewModel.selectedIndex);
            }
        });

        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at the top: it sets the index to 0 and empties the
                // item list before requesting candles again, so old rows are not mixed with new
                // ones.
                viewModel.selectedIndex=0;
                viewModel.adapterLiveData.get().items.clear();
                viewModel.requestSimilarCandles();
            }
        });

        viewModel.setItemClickListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, RecyclerItemHolder holder) {
                // Ignores clicks whose position is outside the current item list, which also keeps
                // the get and the Goods cast below in range.
                if(!ArrayUtils.isEmptyList(viewModel.adapterLiveData.get().items)
                        &&viewModel.adapterLiveData.get().items.size()>position){
                    Goods mGoods=(Goods) viewModel.adapterLiveData.get().items.get(position);
                    UBLogger.logEventWithAttr("similarK120",mGoods.getValue(Field.NAME.param));

                    // The shrink flag is a string toggle. "true" becomes "false", and anything
                    // else, null included, becomes "true". When the stored last day is all digits,
                    // candles for that goods are then requested with the shared period and that
                    // day.
                    if("true".equals(mGoods.getValue(Field.SIMILARKSHRINKFLAG.param))){
                        mGoods.setValue(Field.SIMILARKSHRINKFLAG.param,"false");
                    }else{
                        mGoods.setValue(Field.SIMILARKSHRINKFLAG.param,"true");
                        String lastDay=mGoods.getValue(Field.SIMILARKLASTDAY.param);
                        if(TextUtils.isDigitsOnly(lastDay)){
                            viewModel.requestCandles(mGoods.getGoodsId(),true,Similar120ViewModel.period,Integer.valueOf(lastDay));
                        }
                    }

                    // Clears the flag on each row from index 0 up to, but not including, the last
                    // that differs from the clicked goods, then redraws the list.
                    for(int i=0;i<viewModel.adapterLiveData.get().items.size()-1;i++){
                        Goods goods2=(Goods) viewModel.adapterLiveData.get().items.get(i);
                        if(!goods2.equals(mGoods)){
                            goods2.setValue(Field.SIMILARKSHRINKFLAG.param,"false");
                        }
                    }
                    viewModel.adapterLiveData.get().notifyDataSetChanged();
                }
            }

        });

        viewModel.setTrendListener(new OnTrendDataListener() {
            @Override
            public void onTrendResult(int goodsId, SimilarTrendencyData datas, boolean connect) {
                // A connected result restarts the refresher, but only when the ViewModel has goods
                // ids to refresh.
                if(connect){
                    if(!ArrayUtils.isEmptyIntArray(viewModel.goodsIds)){
                        refresher.start();
                    }
                }

                Goods goods=new Goods(goodsId,"");
                binding.kChart.setKCounts(Similar120ViewModel.period);
                binding.kChart.setTopChart(true);
                binding.kChart.setRemainCount(viewModel.predictDays);
                if(datas!=null){
                    binding.kChart.setLists(datas);
                }

                //区间
                float minScaleValue=binding.kChart.getLineLayer().getMinValue();
                float maxScaleValue=binding.kChart.getLineLayer().getMaxValue();
                // ranges holds [min, max]. The chart layer's own range is folded in first, then
                // every cached candle low and high widens it.
                float[] ranges = {Float.MAX_VALUE, Float.MIN_VALUE};
                int size=0;
                // Only with this permission is the cached kline list for the trend goods read.
                // Without it size stays 0, which also skips the first-row caching below.
                if(Auth.checkPermission("xiangsikeixian")){

                    if (ranges[0] > minScaleValue) {
                        ranges[0] = minScaleValue;
                    }
                    if (ranges[1] < maxScaleValue) {
                        ranges[1] = maxScaleValue;
                    }

                    SimilarKData cacheData=KlineCacheOne.getKData(goodsId);
                    List<ColumnarAtom> list=cacheData.klineList;
                    size=list.size();
                    if(size>0){

                        ColumnarAtom latestClose=list.get(size-1);
                        // The newest candle's close becomes the line layer's base price.
                        binding.kChart.getLineLayer().setBasePrice(latestClose.mClose);

                        float max = Float.MIN_VALUE;
                        float min = Float.MAX_VALUE;
                        for (int i = 0; i < size; i++) {
                            float a = list.get(i).mLow;
                            float b = list.get(i).mHigh;
                            if (min > a) {
                                min = a;
                            }
                            if (max < b) {
                                max = b;
                            }
                            if (ranges[0] > a) {
                                ranges[0] = a;
                            }
                            if (ranges[1] < b) {
                                ranges[1] = b;
                            }
                        }
                        // maxScale and minScale are ratios of the layer range to the candle range:
                        // a layer max of 12 over a highest high of 10 gives 1.2. A zero extreme
                        // keeps the previous ratio.
                        if(max!=0){
                            viewModel.maxScale=maxScaleValue/max;
                        }
                        if(min!=0){
                            viewModel.minScale=minScaleValue/min;
                        }
                        // The merged range is handed to the chart and written back as both ends of
                        // the line layer.
                        binding.kChart.setMinMaxSyn(ranges);
                        binding.kChart.getLineLayer().setMinValue(ranges[0]);
                        binding.kChart.getLineLayer().setMaxValue(ranges[1]);
                    }
                }

                binding.kChart.bindGoods(goods, true, 3);
                //把当前第一个股票的K线图缓存
                if(size>0&&viewModel.adapterLiveData.get().items.size()>0){
                    Goods gd=(Goods) viewModel.adapterLiveData.get().items.get(0);
                    if(Auth.checkPermission("xiangsikeixian")){
                        SimilarKData data=KlineCacheOne.getKData(gd.getGoodsId());
                        List<ColumnarAtom> list=data.klineList;
                        float min = Float.MAX_VALUE;
                        float max = Float.MIN_VALUE;
                        for (int i = 0; i < list.size(); i++) {
                            float a = list.get(i).mLow;
                            float b = list.get(i).mHigh;
                            if (min > a) {
                                min = a;
                            }
                            if (max < b) {
                                max = b;
                            }
                        }
                        // The high factor is held at 1 or above and the low factor at 1 or below,
                        // with 0 treated as 1. For example, maxScale 1.2 and minScale 0.9 turn a
                        // candle range of 8 to 10 into 7.2 to 12.
                        float hScale=viewModel.maxScale;
                        if(hScale>1){
                            hScale=viewModel.maxScale;
                        }else{
                            hScale=1;
                        }
                        float lScale=viewModel.minScale;
                        if(lScale<1&&lScale!=0){
                            lScale=viewModel.minScale;
                        }else{
                            lScale=1;
                        }

                        data.max=max*hScale;
                        data.min=min*lScale;
                        // This stores the same object that getKData returned, so the scaled max
                        // and min stay on that goods' cache entry.
                        KlineCacheOne.putKData(gd.getGoodsId(), data);
                    }
                    viewModel.adapterLiveData.get().notifyDataSetChanged();
                }


                // With no rows, label3 fills the space left below the list and the title: a 1920
                // px screen minus 600 and 120 gives 1200. Otherwise label3 is hidden.
                if(ArrayUtils.isEmptyList(viewModel.adapterLiveData.get().items)){
                    int screenHeight=DisplayUtil.getInstance().screenHeight();
                    int recycleHeight=binding.hScrollList.getHeight();
                    int titleHeight=binding.label9.getHeight();
                    binding.label3.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams lp=(ConstraintLayout.LayoutParams)binding.label3.getLayoutParams();
                    lp.height=screenHeight-recycleHeight-titleHeight;
                    binding.label3.setLayoutParams(lp);
                }else{
                    binding.label3.setVisibility(View.GONE);
                }
            }
        });

        binding.hScrollList.addOnScrollListener(scrollListener);

        //参数中携带的goodsid
        handleArguments(getArguments());
        // Name and code are copied here as well, because pushToViewModel does nothing when
        // loadGoods ran before the ViewModel existed.
        viewModel.fallText.set(goodsName);
        viewModel.rangeText.set(goodsCode);
        // Without this permission the level and return figures are masked.
        if(!Auth.checkPermission("xiangsikeixian")){
            viewModel.riseLevelText.set("****");
            viewModel.minReturnText.set("****%");
            viewModel.maxReturnText.set("****%");
        }
    }

    private void setupRecycler() {
        binding.hScrollList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.scrollView.setTouchSlop(DisplayUtil.getInstance().screenWidth());
    }

    /**
     * A positive argument id only triggers loading; an id already set by an earlier loadGoods call
     * takes precedence over it.
     */
    private void handleArguments(Bundle bundle) {
        if (bundle == null) return ;
        if (bundle.containsKey("goodsidreceive120")) {
            int goodsId = bundle.getInt("goodsidreceive120");
            if (goodsId > 0) loadGoods(this.goodsId > 0 ? this.goodsId : goodsId);
        }
    }


    /**
     * Ignores ids that are not positive. Otherwise it reads the name and code from GoodsCache and
     * pushes them to the ViewModel.
     */
    public void loadGoods(int goodsId) {
        if (goodsId > 0) {
            this.goodsId=goodsId;
            Goods mGoods= GoodsCache.getGoods(goodsId);
            this.goodsName = mGoods.getValue(Field.NAME.param);
            this.goodsCode = mGoods.getValue(Field.CODE.param);
            pushToViewModel();
        }
    }

    /**
     * 跳转时更新ViewModel数据源
     */
    private void pushToViewModel() {
        // Before initViews creates the ViewModel this does nothing, and the fields keep the name
        // and code for initViews to copy.
        if (viewModel == null) return;
        viewModel.fallText.set(goodsName);
        viewModel.fallText.notifyChange();
        viewModel.rangeText.set(goodsCode);
        viewModel.rangeText.notifyChange();
        viewModel.goodsId=goodsId;
    }

}
