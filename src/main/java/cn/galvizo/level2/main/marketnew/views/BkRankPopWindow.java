/*
 * Shows a sector ranking table in a full-width popup under a chosen view and keeps its rows fresh
 * while it is open. The constructor inflates a portrait or landscape layout, builds a
 * BkRankTableManager as the view model, and wires the sort header and list scrolling to it.
 * showForGoods then sets the goods and starts an AutoRefresher whose ticks call loadRankAt with
 * the view model's stored position. Scrolling stops that timer while dragging and, once idle,
 * recomputes the position, reloads and restarts it; dismissing, including through a row tap or the
 * pad view, stops it.
 */
package cn.galvizo.level2.main.marketnew.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.main.marketnew.BkRankActivity;
import cn.galvizo.level2.main.marketnew.fragland.BkRankFragLand;
import cn.galvizo.level2.main.marketnew.callback.HeadActionListener;
import cn.galvizo.level2.main.marketnew.vm.BkRankTableManager;
import cn.galvizo.level2.databinding.MarketNegativeBinding;
import cn.galvizo.level2.databinding.MarketHeadBinding;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

import data.Field;
import data.Goods;

//板块的PopUpWindow
public class BkRankPopWindow extends PopupWindow {

	private ViewDataBinding binding;
	private Goods goods;
	private final Context context;
	private BkRankFragLand landFragment;
	public BkRankTableManager viewModel;
	/**
	 * Timer for periodic reloads; started by showForGoods and by idle scrolls, stopped by dragging
	 * and by dismiss.
	 */
	public AutoRefresher refreshHelper =new AutoRefresher();
	
	public BkRankPopWindow(Context context,String menuTitle, boolean isLand, BkRankFragLand landFragment) {
		super(context);
		this.landFragment = landFragment;
		this.context = context;

		setupView(menuTitle,isLand);
		
		refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Reads goods and viewModel.position at each tick, so it uses the latest values
				// set by showForGoods, the sort header and the scroll listener.
				viewModel.loadRankAt(viewModel.position, goods);
			}
		});
	}
	
	private void setupView(String menuTitle,boolean isLand) {
		if (!isLand) {
			ColorDrawable dw = new ColorDrawable();
			dw.setColor(Theme.B16);
			setBackgroundDrawable(dw);
		} else
			setBackgroundDrawable(new ColorDrawable(0));
		// Outside touches and focus let the popup be closed by tapping elsewhere or pressing back.
		setOutsideTouchable(true);
		int layout = isLand ? R.layout.bkrankpopwinland : R.layout.bkrankpopwin;
		setWidth(DisplayUtil.getInstance().screenWidth());
		setFocusable(true);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
		
		// The view model must exist before setVariable and setupScrollHead, which read its sort
		// field and index.
		viewModel=new BkRankTableManager(context, menuTitle, isLand, landFragment);
		// 52: binding variable id of the view model
		binding.setVariable(52, viewModel);
		
		setContentView(binding.getRoot());
		
		View pad = binding.getRoot().findViewById(R.id.vPad);
		// The null check lets a layout without vPad still work.
		if (pad != null) {
			pad.setOnClickListener(view -> BkRankPopWindow.this.onPadClick(view));
		}
		setupScrollHead(isLand);
		
		viewModel.setItemClickListener(new HeadActionListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				//点下任何Cell的时候,都关闭此PopWin窗口
				BkRankPopWindow.this.dismiss();
			}
		});
	}
	
	/**
	 * The casts must match the layout chosen in setupView: landscape expects MarketHeadBinding
	 * with recyclerView, portrait expects MarketNegativeBinding with stockList. Both get the view
	 * model's initial sort, the shared scroll listener and a divider drawn in Theme.L2.
	 */
	private void setupScrollHead(boolean isLand) {
		if(isLand){			
			((MarketHeadBinding)binding).headView.applySort(viewModel.defaultSortField, viewModel.sortIndex);
			((MarketHeadBinding)binding).recyclerView.setOnScrollListener(scrollListener);
			((MarketHeadBinding) binding).headView.setOnActionListener((o, i) -> onHeadAction(o, i));
			((MarketHeadBinding)binding).recyclerView.addItemDecoration(new DividerItemDecoration(context, 1).setDivider(new ColorDrawable(Theme.L2)));
		}else{
			((MarketNegativeBinding)binding).headView.applySort(viewModel.defaultSortField, viewModel.sortIndex);
			((MarketNegativeBinding)binding).stockList.setOnScrollListener(scrollListener);
			((MarketNegativeBinding) binding).headView.setOnActionListener((o, i) -> onHeadActionLand(o, i));
			((MarketNegativeBinding)binding).stockList.addItemDecoration(new DividerItemDecoration(context, 1).setDivider(new ColorDrawable(Theme.L2)));	
		}
	
	}
	
	private void onPadClick(View view){
		dismiss();
	}
	
	/**
	 * Stores the header's chosen field and index on the view model, where index 0 replaces the
	 * field with Field.CLOSE, then reloads from the current scroll position so the new order shows
	 * at once.
	 */
	private void onHeadAction(Object o, int i) {
		viewModel.defaultSortField = (Field) o;
		viewModel.sortIndex = i;
		if (i == 0) {
			viewModel.defaultSortField = Field.CLOSE;
		}

		viewModel.loadRankAt(viewModel.position, goods);
	}
	
	/**
	 * Same steps as onHeadAction: the header passes its field as o and its index as i.
	 */
	private void onHeadActionLand(Object o, int i) {
		viewModel.defaultSortField = (Field) o;
		viewModel.sortIndex = i;
		if (i == 0) {
			viewModel.defaultSortField = Field.CLOSE;
		}

		viewModel.loadRankAt(viewModel.position, goods);
	}
	
	
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			switch (newState) {
			case RecyclerView.SCROLL_STATE_DRAGGING:
				// No reload runs while the user drags the list.
				refreshHelper.stop();
				break;
			case RecyclerView.SCROLL_STATE_IDLE:
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
					int lastPos = llm.findLastVisibleItemPosition();
					int childCount = recyclerView.getChildCount();
					int itemCount = recyclerView.getAdapter().getItemCount();

					// Estimates the first visible row as the last visible position minus the
					// laid-out child count; e.g. last 30 with 12 children gives 18. Below zero it
					// is clamped to 0, and above itemCount with a non-empty list it becomes
					// itemCount - 15.
					int position = lastPos - childCount;
					viewModel.position = position;
					if (position < 0)
						viewModel.position = 0;
					else if (position > itemCount && itemCount > 0)
						viewModel.position = itemCount - 15;
				}
				
				// Reloads and restarts only while the hosting BkRankActivity is not paused; with
				// any other context the timer stays stopped after a drag.
				if( context instanceof BkRankActivity 
					&&	!((BkRankActivity)context).isPaused){
					viewModel.loadRankAt(viewModel.position, goods);
					refreshHelper.start();					
				}
				
				break;
			}
		}
	};
	
	//重写该方法，以便弹窗消失时，停止刷新
	@Override
	public void dismiss() {
		super.dismiss();
		refreshHelper.stop();		
	}
	
	public void showForGoods(View locationView,Goods forGood) {
		// Sets the goods that every later load uses, then places the popup's top-left at the
		// anchor's left edge and bottom; e.g. an anchor at screen y 200 that is 80 px tall puts
		// the popup at y 280.
		this.goods=forGood;
		int[] location=new int[2];
		locationView.getLocationOnScreen(location);
		showAtLocation(locationView, Gravity.NO_GRAVITY, location[0], location[1]+locationView.getHeight());
		refreshHelper.start();
	}

	
}
