/*
 * Shows a 30-period similar-K screen for one goods. A top chart holds the goods' K-line and
 * prediction lines, and below it is a list of similar goods whose rows expand to show their own
 * small chart. The view model loads the list when the page becomes visible or on pull-to-refresh.
 * An AutoRefresher then reloads sorted rows from viewModel.startIndex, which the scroll listener
 * recomputes whenever scrolling stops. The trend callback merges the chart's line range with the
 * cached K-line range and rescales the first row's cached range by the resulting factors.
 */
package cn.galvizo.level2.similark.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ui.recycler.RecyclerItemHolder;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.Similar30Binding;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.similark.cache.KlineCache;
import cn.galvizo.level2.similark.callback.OnItemSelectListener;
import cn.galvizo.level2.similark.callback.OnTrendDataListener;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;
import cn.galvizo.level2.similark.vm.Similar30ViewModel;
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

public class Similar30Frag extends BaseFrag {

	private Similar30Binding binding;
	public Similar30ViewModel viewModel;
	
	//拿过来展示用
	private String goodsName,goodsCode;
	/**
	 * Once positive, this id wins over the id passed in the arguments, because loadFromArguments
	 * checks it first.
	 */
	private int goodsId;

	private void initRecycler() {
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.scrollView.setTouchSlop(DisplayUtil.getInstance().screenWidth());
	}

	@Override
	public void onPageInvisible() {
		super.onPageInvisible();
		// Stopping here keeps the timer from reloading rows while the page is hidden;
		// onPageVisible reloads the list instead.
		loader.stop();
	}

	@Override
	public void onPageVisible() {
		super.onPageVisible();
		viewModel.loadSimilarGoods();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		binding = (Similar30Binding) inflateBinding(R.layout.frag_similar30);
		viewModel = ViewModelProviders.of(this).get(Similar30ViewModel.class);
		binding.setVariable(52, viewModel);
		
		initRecycler();
		//自动刷新的器件
		loader.setListener(new AutoRefresher.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Each timed refresh reloads from startIndex, the window start the scroll listener
				// last stored.
				viewModel.loadSortedGoods(viewModel.startIndex);
			}
		});
		
		binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//重新初始化所有参数
				viewModel.startIndex = 0;
				// Resetting the index and emptying the rows first means the pull reload starts at
				// index 0 on an empty list.
				viewModel.adapter.get().items.clear();
				viewModel.loadSimilarGoods();
			}
		});
		
		//重要流程
		//点击列表，收缩图和列表都要联动
		viewModel.setItemClickListener(new OnItemSelectListener() {
			@Override
			public void onItemSelected(int position,RecyclerItemHolder holder) {
				// An empty list or a position past the end leaves every row as it is.
				if (!ArrayUtils.isEmptyList(viewModel.adapter.get().items)) {
					if (viewModel.adapter.get().items.size() > position) {
						Goods goods = (Goods) viewModel.adapter.get().items.get(position);
						UBLogger.logEventWithAttr("similarK30",goods.getValue(Field.NAME.param));
						//是否收缩显示
						String shrinkFlag = goods.getValue(Field.SIMILARKSHRINKFLAG.param);
						// The flag is kept as the string "true" or "false"; any other value, null
						// included, counts as collapsed, so the tap expands the row.
						if ("true".equals(shrinkFlag)) {
							//收缩不去联动收缩图
							goods.setValue(Field.SIMILARKSHRINKFLAG.param,"false");
						} else {
							goods.setValue(Field.SIMILARKSHRINKFLAG.param,"true");
							//收缩，去请求对应的收缩图
							String k = goods.getValue(Field.SIMILARKLASTDAY.param);
							// The small chart loads only for a non-empty all-digit value, e.g.
							// "12" loads with 12 while "" or "-3" skips the load but still expands
							// the row. A digit string beyond int range makes Integer.valueOf
							// throw.
							if (!TextUtils.isEmpty(k) && TextUtils.isDigitsOnly(k)) {
								viewModel.loadKLines(goods.getGoodsId(), true, Similar30ViewModel.periodDays,Integer.valueOf(k));
							}
						}
						//把其他的
						for (int i = 0;i < viewModel.adapter.get().items.size() - 1 ;i++) {
							Goods g = (Goods) viewModel.adapter.get().items.get(i);
							if (!g.equals(goods)) {
								g.setValue(Field.SIMILARKSHRINKFLAG.param,"false");
							}
						}
						//刷新板块
						viewModel.adapter.get().notifyDataSetChanged();
						
					}
				}
			}
		});
		
		//重要流程
		//当前表的k线数据和对应的预测值
		viewModel.setDataListener(new OnTrendDataListener() {
			@Override
			public void onTrendResult(int goodsid, SimilarTrendencyData data,boolean loaded) {
				// The auto refresh starts only after a finished load that has sample ids.
				if (loaded) {
					//收缩图一开始没有数据，加载完毕，才算初始化完毕
					if (!ArrayUtils.isEmptyIntArray(viewModel.sampleGoodsIds)) {
						//有预测，去刷新
						loader.start();
					}
				}
				//设置k线图数据
				Goods goods = new Goods(goodsid,"");
				
				binding.simK.setKCounts(Similar30ViewModel.periodDays);
				binding.simK.setTopChart(true);
				binding.simK.setRemainCount(viewModel.predictDays);
				if(data != null) {
					// With null data the chart keeps the lists it already had.
					binding.simK.setLists(data);
				}
				float minFactor, maxFactor;
				// These are read after the new lists reach the chart, and they feed both the
				// merged range and the scaling factors.
				float crossMin = binding.simK.getLineLayer().getMinValue();
				float crossMax = binding.simK.getLineLayer().getMaxValue();
        
				// The sentinels let the first comparison replace them, so crossMin and crossMax
				// become the starting range.
				float[] minmax = new float[]{Float.MAX_VALUE, Float.MIN_VALUE};
				int kSize = 0;
				// Without the permission kSize stays 0, so the range merge and the first-row
				// rescale below are both skipped.
				if (Auth.checkPermission("xiangsikeixian")) {
					if (minmax[0] > crossMin) {
						minmax[0] = crossMin;
					}
					if (minmax[1] < crossMax) {
						minmax[1] = crossMax;
					}
					SimilarKData realData = KlineCache.getKData(goodsid);
					List<ColumnarAtom> olds = realData.klineList;
					int long_real = olds.size();
					kSize = long_real;
					if (long_real > 0) {
						float last_close = olds.get(long_real - 1).mClose;
						binding.simK.getLineLayer().setBasePrice(last_close);
						float max = Float.MIN_VALUE;
						float min = Float.MAX_VALUE;
						// Tracks this K-line's own low and high and widens minmax to cover it. For
						// example, lines spanning 9 to 12 and bars with lows from 10 and a high of
						// 13 give a merged range of 9 to 13.
						for (int i = 0; i < long_real; i++) {
							ColumnarAtom atom = olds.get(i);
							min = min > atom.mLow ? atom.mLow : min;
							max = max < atom.mHigh ? atom.mHigh : max;
							minmax[0] = minmax[0] > atom.mLow ? atom.mLow : minmax[0];
							minmax[1] = minmax[1] < atom.mHigh ? atom.mHigh : minmax[1];
						}
						if (max != 0) {
							// Continuing the example, maxFactor is 12 / 13 ≈ 0.92 and minFactor is
							// 9 / 10 = 0.9. A zero extreme skips the division and keeps the
							// earlier factor.
							maxFactor = crossMax / max;
							viewModel.maxFactor = maxFactor;
						}
						if (min != 0) {
							minFactor = crossMin / min;
							viewModel.minFactor = minFactor;
						}
		
						// The same merged range goes to the sync call and to the line layer, so
						// the bars and lines share one scale.
						binding.simK.setMinMaxSyn(minmax);
						binding.simK.getLineLayer().setMinValue(minmax[0]);
						binding.simK.getLineLayer().setMaxValue(minmax[1]);
					}
				}
				binding.simK.bindGoods(goods, true,1);
				// kSize is positive only when the permission holds and the cached K-line has bars.
				if (kSize > 0) {
					if(viewModel.adapter.get().items.size() > 0) {
						// Only the first list row gets its cached range rescaled.
						Goods similar = (Goods) viewModel.adapter.get().items.get(0);
						if (Auth.checkPermission("xiangsikeixian")) {
							SimilarKData item = KlineCache.getKData(similar.getGoodsId());
							List<ColumnarAtom> news = item.klineList;
							float max = Float.MIN_VALUE;
							float min = Float.MAX_VALUE;
							for (int i = 0; i < news.size(); i++) {
								float low = news.get(i).mLow;
								float high = news.get(i).mHigh;
								min = min > low ? low : min;
								max = max < high ? high : max;
							}
							// maxFactor applies only above 1 and minFactor only below 1 and
							// nonzero. With the factors 0.92 and 0.9 above, item.max keeps the raw
							// high and item.min becomes 0.9 × the raw low.
							float ratio = viewModel.maxFactor > 1f ? viewModel.maxFactor : 1f;
							float minRatio = viewModel.minFactor < 1f && viewModel.minFactor != 0 ? viewModel.minFactor : 1f;
							item.max = max * ratio;
							item.min = min * minRatio;
							KlineCache.putKData(similar.getGoodsId(),item);
						}
						viewModel.adapter.get().notifyDataSetChanged();
					}
				}
				//空数据占位
				if (ArrayUtils.isEmptyList(viewModel.adapter.get().items)) {
					int height = DisplayUtil.getInstance().screenHeight();
					int recyHeight = binding.recyclerView.getHeight();
					int head = binding.ninthText.getHeight();
					binding.thirdText.setVisibility(View.VISIBLE);
					// The cast requires the placeholder's parent to be a ConstraintLayout.
					ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.thirdText.getLayoutParams();
					layoutParams.height = height - recyHeight - head;
					binding.thirdText.setLayoutParams(layoutParams);
				} else {
					binding.thirdText.setVisibility(View.GONE);
				}
			}
		});
		
		//对列表添加上拉加载的监听
		binding.recyclerView.addOnScrollListener(scrollListener);
		
		//拿到传过来的goodsId
		loadFromArguments(getArguments());
		
		//展示一些信息
		viewModel.titleText.set(goodsName);
		viewModel.descText.set(goodsCode);
		
		if (!Auth.checkPermission("xiangsikeixian")) {
			// Without the permission, the probability and return texts are masked.
			viewModel.riseProbabilityText.set("****");
			viewModel.minReturnText.set("****%");
			viewModel.maxReturnText.set("****%");
		}
	}

	/**
	 * Started after loads and when scrolling goes idle; stopped on drag and when the page hides.
	 */
	private AutoRefresher loader = new AutoRefresher();

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
						int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
						int childCount = recyclerView.getChildCount();
						int itemCount = recyclerView.getAdapter().getItemCount();
						// Window start is the last visible position minus the child count, e.g. 40
						// - 10 + 1 = 31. Negative results clamp to 0.
						viewModel.startIndex = lastVisibleItemPosition - childCount + 1;
						if (viewModel.startIndex < 0){
							viewModel.startIndex = 0;
						}else {
							// A start past the end is pulled back to 15 rows before the end, e.g.
							// 20 items and a start of 25 give 5.
							if (viewModel.startIndex > itemCount && itemCount > 0){
								viewModel.startIndex = itemCount - 15;
							}
						}
					}
					// Idle scrolling restarts the refresh only on a visible page.
					if (isPageVisible()) {
						loader.start(); //这里，一般有显示项目你就在刷。
					}
					break;
				case RecyclerView.SCROLL_STATE_DRAGGING:
					// Dragging pauses the refresh; settling leaves it in its current state.
					loader.stop();
					break;
				case RecyclerView.SCROLL_STATE_SETTLING:
					break;
			}
		}
	};

	//从arguments中获取传送过来的数据
	private void loadFromArguments(Bundle args) {
		if (args != null && args.containsKey("goodsidreceive30")) {
			int goodsId = args.getInt("goodsidreceive30");
			if (goodsId > 0) {
				// An id already set through loadGoods takes precedence over the argument's id.
				loadGoods(this.goodsId > 0 ? this.goodsId : goodsId);
			}
		}
	}

	//根据goodsId取出商品的名称和代码
	public void loadGoods(int goodsId) {
		// If called before initViews, viewModel is still null and the sync is skipped; initViews
		// later copies the stored name and code itself.
		if (goodsId > 0) {
			this.goodsId = goodsId;
			Goods goods = GoodsCache.getGoods(goodsId);
			goodsName = goods.getValue(Field.NAME.param);
			goodsCode = goods.getValue(Field.CODE.param);
			syncViewModel();
		}
	}
	
	private void syncViewModel() {
		//把商品名称、代码和id同步到viewModel
		if (null != viewModel) {
			viewModel.titleText.set(goodsName);
			// notifyChange forces observers to update even when set received an unchanged value
			// and sent nothing.
			viewModel.titleText.notifyChange();
			
			viewModel.descText.set(goodsCode);
			viewModel.descText.notifyChange();
			
			viewModel.goodsId = goodsId;
		}
	}
}
