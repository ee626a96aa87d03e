/*
 * Shows a 60-period similar-K screen for one goods. A top chart holds the goods' K-line and
 * prediction lines, and below it is a list of similar goods whose rows expand to show their own
 * small chart. The list loads on page visibility or pull-to-refresh. An AutoRefresher then reloads
 * sorted pages from viewModel.reserved, which the scroll listener recomputes when scrolling stops.
 * The trend callback merges the chart's line range with the range cached in KlineCacheTwo and
 * rescales the first row's cached range with the stored ratios.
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
import cn.galvizo.level2.databinding.Similar60Binding;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.similark.cache.KlineCacheTwo;
import cn.galvizo.level2.similark.callback.OnItemSelectListener;
import cn.galvizo.level2.similark.callback.OnTrendDataListener;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;
import cn.galvizo.level2.similark.vm.Similar60ViewModel;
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

public class Similar60Frag  extends BaseFrag {

	private Similar60Binding binding;
	public Similar60ViewModel viewModel;

	//拿过来展示用
	private String goodsName,goodsCode;
	/**
	 * Once positive, this id overrides the id in the arguments, because loadFromArguments checks
	 * it first.
	 */
	private int goodsId;

	private void initRecycler() {
		binding.headList.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.scrollView.setTouchSlop(DisplayUtil.getInstance().screenWidth());
	}

	@Override
	public void onPageInvisible() {
		super.onPageInvisible();
		// Stopping the timer keeps a hidden page from reloading rows.
		loader.stop();
	}

	@Override
	public void onPageVisible() {
		super.onPageVisible();
		viewModel.loadSimilarList();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		binding = (Similar60Binding) inflateBinding(R.layout.frag_similar60);
		viewModel = ViewModelProviders.of(this).get(Similar60ViewModel.class);
		binding.setVariable(52, viewModel);
		
		initRecycler();
		//自动刷新的器件
		loader.setListener(new AutoRefresher.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Each timed refresh reloads from reserved, the window start kept by the scroll
				// listener.
				viewModel.loadSortedPage(viewModel.reserved);
			}
		});
		
		binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//重新初始化所有参数
				viewModel.reserved = 0;
				// The pull reload starts from index 0 on an empty list.
				viewModel.adapter.get().items.clear();
				viewModel.loadSimilarList();
			}
		});
		
		//重要流程
		//点击列表，收缩图和列表都要联动
		viewModel.setItemClickListener(new OnItemSelectListener() {
			@Override
			public void onItemSelected(int position,RecyclerItemHolder holder) {
				// Taps on an empty list or past its end change nothing.
				if (!ArrayUtils.isEmptyList(viewModel.adapter.get().items)) {
					if (viewModel.adapter.get().items.size() > position) {
						Goods goods = (Goods) viewModel.adapter.get().items.get(position);
						UBLogger.logEventWithAttr("similarK60",goods.getValue(Field.NAME.param));
						//是否收缩显示
						String shrinkFlag = goods.getValue(Field.SIMILARKSHRINKFLAG.param);
						// A flag value other than "true", null included, counts as collapsed, so
						// the tap expands the row.
						if ("true".equals(shrinkFlag)) {
							//收缩不去联动收缩图
							goods.setValue(Field.SIMILARKSHRINKFLAG.param,"false");
						} else {
							goods.setValue(Field.SIMILARKSHRINKFLAG.param,"true");
							//收缩，去请求对应的收缩图
							String k = goods.getValue(Field.SIMILARKLASTDAY.param);
							// Candles load only for a non-empty all-digit value, e.g. "8" loads
							// with 8 while "" skips the load but still expands the row. A digit
							// string beyond int range makes Integer.valueOf throw.
							if (!TextUtils.isEmpty(k) && TextUtils.isDigitsOnly(k)) {
								viewModel.loadCandles(goods.getGoodsId(), true, Similar60ViewModel.period,Integer.valueOf(k));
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

		viewModel.setTrendencyListener(new OnTrendDataListener() {
			@Override
			public void onTrendResult(int goodsid, SimilarTrendencyData data, boolean loaded) {
				//设置k线图数据
				if (loaded) {
					//收缩图一开始没有数据，加载完毕，才算初始化完毕
					if (!ArrayUtils.isEmptyIntArray(viewModel.goodsIds)) {
						//有预测，去刷新
						loader.start();
					}
				}
				Goods goods = new Goods(goodsid,"");
				
				binding.kView.setKCounts(Similar60ViewModel.period);
				binding.kView.setTopChart(true);
				binding.kView.setRemainCount(viewModel.predictDays);
				if(data != null) {
					// Null data leaves the chart's previous lists in place.
					binding.kView.setLists(data);
				}
				float minFactor, maxFactor;
				float crossMin = binding.kView.getLineLayer().getMinValue();
				float crossMax = binding.kView.getLineLayer().getMaxValue();
        
				// The starting sentinels are replaced by the line range on the first comparisons.
				float[] minmax = new float[]{Float.MAX_VALUE, Float.MIN_VALUE};
				int kSize = 0;
				// Without the permission, kSize stays 0 and both the range merge and the row
				// rescale are skipped.
				if (Auth.checkPermission("xiangsikeixian")) {
					if (minmax[0] > crossMin) {
						minmax[0] = crossMin;
					}
					if (minmax[1] < crossMax) {
						minmax[1] = crossMax;
					}
					SimilarKData realData = KlineCacheTwo.getKData(goodsid);
					List<ColumnarAtom> olds = realData.klineList;
					int long_real = olds.size();
					kSize = long_real;
					if (long_real > 0) {
						float last_close = olds.get(long_real - 1).mClose;
						binding.kView.getLineLayer().setBasePrice(last_close);
						float max = Float.MIN_VALUE;
						float min = Float.MAX_VALUE;
						// Keeps the K-line's own low and high while widening minmax to span both.
						// For example, lines from 20 to 24 and bars from 21 to 26 give a range of
						// 20 to 26.
						for (int i = 0; i < long_real; i++) {
							ColumnarAtom atom = olds.get(i);
							min = min > atom.mLow ? atom.mLow : min;
							max = max < atom.mHigh ? atom.mHigh : max;
							minmax[0] = minmax[0] > atom.mLow ? atom.mLow : minmax[0];
							minmax[1] = minmax[1] < atom.mHigh ? atom.mHigh : minmax[1];
						}
						if (max != 0) {
							// In that example maxRatio is 24 / 26 ≈ 0.92 and minRatio is 20 / 21 ≈
							// 0.95. A zero extreme leaves the earlier ratio in place.
							maxFactor = crossMax / max;
							viewModel.maxRatio = maxFactor;
						}
						if (min != 0) {
							minFactor = crossMin / min;
							viewModel.minRatio = minFactor;
						}
		
						// Bars and lines get the same merged range so they draw on one scale.
						binding.kView.setMinMaxSyn(minmax);
						binding.kView.getLineLayer().setMinValue(minmax[0]);
						binding.kView.getLineLayer().setMaxValue(minmax[1]);
					}
				}
				binding.kView.bindGoods(goods, true,2);
				if (kSize > 0 ) {
					// Only the first row's cached range is rescaled.
					if (viewModel.adapter.get().items.size() > 0) {
						Goods similar = (Goods) viewModel.adapter.get().items.get(0);
						if (Auth.checkPermission("xiangsikeixian")) {
							SimilarKData item = KlineCacheTwo.getKData(similar.getGoodsId());
							List<ColumnarAtom> news = item.klineList;
							float max = Float.MIN_VALUE;
							float min = Float.MAX_VALUE;
							for (int i = 0; i < news.size(); i++) {
								float low = news.get(i).mLow;
								float high = news.get(i).mHigh;
								min = min > low ? low : min;
								max = max < high ? high : max;
							}
							// A ratio applies only when it widens the range, the max ratio above 1
							// and the min ratio below 1 and nonzero. With the ratios above, the
							// max stays raw and the min becomes 0.95 × the raw low.
							float ratio = viewModel.maxRatio > 1f ? viewModel.maxRatio : 1f;
							float minRatio = viewModel.minRatio < 1f && viewModel.minRatio != 0 ? viewModel.minRatio : 1f;
							item.max = max * ratio;
							item.min = min * minRatio;
							KlineCacheTwo.putKData(similar.getGoodsId(),item);
						}
						viewModel.adapter.get().notifyDataSetChanged();
					}
				}
				//空数据占位
				if (ArrayUtils.isEmptyList(viewModel.adapter.get().items)) {
					int height = DisplayUtil.getInstance().screenHeight();
					int recyHeight = binding.headList.getHeight();
					int head = binding.noteText.getHeight();
					binding.priceText.setVisibility(View.VISIBLE);
					// The cast requires the placeholder to sit in a ConstraintLayout.
					ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.priceText.getLayoutParams();
					layoutParams.height = height - recyHeight - head;
					binding.priceText.setLayoutParams(layoutParams);
				} else {
					binding.priceText.setVisibility(View.GONE);
				}
			}
		});
		
		//对列表添加上拉加载的监听
		binding.headList.addOnScrollListener(scrollListener);
		
		//拿到传过来的goodsId
		loadFromArguments(getArguments());
		
		//展示一些信息
		viewModel.emptyText.set(goodsName);
		viewModel.fallText.set(goodsCode);
		if (!Auth.checkPermission("xiangsikeixian")) {
			// Without the permission, the rise and return texts are masked.
			viewModel.riseText.set("****");
			viewModel.minReturnText.set("****%");
			viewModel.maxReturnText.set("****%");
		}
	}

	/**
	 * Runs between a finished load or idle scroll and the next drag or page hide.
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
						// reserved is the last visible position minus the child count, e.g. 40 -
						// 10 + 1 = 31. Negative results clamp to 0.
						viewModel.reserved = lastVisibleItemPosition - childCount + 1;
						if (viewModel.reserved < 0){
							viewModel.reserved = 0;
						}else {
							if (viewModel.reserved > itemCount && itemCount > 0){
								// A start past the end is moved to 15 rows before the end, e.g. 30
								// items and a start of 33 give 15.
								viewModel.reserved = itemCount - 15;
							}
						}
					}
					// Going idle restarts the refresh only while the page is visible.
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
		if (args != null && args.containsKey("goodsidreceive60")) {
			int goodsId = args.getInt("goodsidreceive60");
			if (goodsId > 0) {
				// A goods id already set through loadGoods wins over the argument's id.
				loadGoods(this.goodsId > 0 ? this.goodsId : goodsId);
			}
		}
	}
	
	//设置展示的界面
	private void syncViewModel() {
		//把商品名称、代码和id同步到viewModel
		if (null != viewModel) {
			viewModel.emptyText.set(goodsName);
			// notifyChange pushes the value to observers even when set saw no change and stayed
			// silent.
			viewModel.emptyText.notifyChange();
			
			viewModel.fallText.set(goodsCode);
			viewModel.fallText.notifyChange();
			
			viewModel.goodsId = goodsId;
		}
	}

	//根据goodsId取出商品的名称和代码
	public void loadGoods(int goodsId) {
		// Before initViews, viewModel is null and the sync does nothing; initViews then copies the
		// stored name and code itself.
		if (goodsId > 0) {
			this.goodsId = goodsId;
			Goods goods = GoodsCache.getGoods(goodsId);
			goodsName = goods.getValue(Field.NAME.param);
			goodsCode = goods.getValue(Field.CODE.param);
			syncViewModel();
		}
	}

}
