/*
 * Lists held positions together with the stocks in every zxg group. Each time the fragment becomes
 * visible it gathers the group stock ids, puts held codes missing from them at the front, loads
 * Goods rows from the local database, sorts held items to the top and redraws. Each row shows a
 * name and a code with fallbacks, plus an edit button that opens the holding editor, or a login
 * prompt for guests. Tapping a row opens route 140000 with all listed ids and the tapped index.
 * lastGoodsIds keeps the previous order so the list can jump to the top when that order changes.
 */
package cn.galvizo.level2.zxg.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.handler.HoldCache;
import cn.galvizo.level2.databinding.HolderBinding;
import cn.galvizo.level2.pojo.Hold;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.vm.HolderViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HoldFrag extends BaseFrag {
	private HolderBinding binding;
	private HolderViewModel viewModel;
	private GoodsAdapter adapter;
	private List<Goods> goodsList = new ArrayList<>();
	/**
	 * Goods ids from the previous load, used only by hasOrderChanged; empty until the first load.
	 */
	List<Integer> lastGoodsIds = new ArrayList<>();

	@Override
	public void initViews(Bundle savedInstanceState) {
		binding = (HolderBinding) inflateBinding(R.layout.frag_holder);
		viewModel = ViewModelProviders.of(this).get(HolderViewModel.class);
		binding.setVariable(52, viewModel);
		setupRecyclerView();
	}

	private class GoodsViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout rootLayout;
		public TextView nameView;
		public TextView codeView;
		private TextView editView;

		public GoodsViewHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView.findViewById(R.id.zxglinroot);
			nameView = (TextView) itemView.findViewById(R.id.zxgName);
			codeView = (TextView) itemView.findViewById(R.id.zxgCode1);
			editView = (TextView) itemView.findViewById(R.id.tvEditHold);
		}

		private GoodsEntry item;

		public void bind(int pos) {
			item = adapter.items.get(pos);
			Goods goods = item.goods;
			if (goods != null) {
				Hold hold = HoldCache.findByCode(goods.getGoodsId());
				// Label and colour depend on whether HoldCache has a holding for this goods id.
				editView.setText(hold == null ? "加入持仓" : "编辑持仓");
				editView.setTextColor(hold == null ? Theme.C7 : Theme.C5);
				editView.setOnClickListener(e -> onEditClicked(goods, e));

				// Non-stocks hide the button, but any goods already held always shows it.
				editView.setVisibility(HoldCache.isStock(goods) ? View.VISIBLE : View.INVISIBLE);//只有股票编辑持仓才可用
				if (hold != null) {
					editView.setVisibility(View.VISIBLE);//持仓的股票都要可编辑
				}

				// getValue(0) is used as the name unless it is empty or "--", in which case
				// goodsName is used.
				String name = goods.getValue(0);
				if (TextUtils.isEmpty(name) || name.equals("--")) {
					name = goods.goodsName.get();
				}
				nameView.setText(name);

				// getValue(1) is shown on the second line, falling back to the numeric goods id.
				String settlePrice = goods.getValue(1);
				if (TextUtils.isEmpty(settlePrice) || settlePrice.equals("--")) {
					settlePrice = String.valueOf(goods.getGoodsId());
				}
				codeView.setText(settlePrice);
				String itemName = name;
				rootLayout.setOnClickListener(e -> onItemClicked(itemName, pos, e));
			}
		}

		private void onEditClicked(Goods goods, View view) {
			// Guests get a login prompt instead of the editor.
			if (!YMUser.instance.isGuest()) {
				AppRouter.buildRoute("holdEdit").withParams("goodIds", String.valueOf(goods.getGoodsId())).open();
			} else {
				LoginRequiredDialog.showLoginRequired(getActivity(), "持仓");
			}
		}

		private void onItemClicked(String name, int position, View v) {
			UBLogger.logEvent("zxgManagerGoodName" + name);
			// All listed goods are passed, not just the tapped one, and position is the tapped
			// row's index in that list.
			List<Goods> list = new ArrayList<>();
			for (GoodsEntry entry : adapter.items) {
				list.add(entry.goods);
			}
			AppRouter.pageRoute(140000).withParams("goodIds", buildGoodsIdsString(list)).withParams("currentIndex", position).open();
		}
	}


	private String buildGoodsIdsString(List<Goods> goodsList) {
		String ids = "";
		for (int i = 0; i < goodsList.size(); i++) {
			Goods goods = goodsList.get(i);
			final int id = goods.getGoodsId();
			// Copies each goods' category and exchange into its cached detail before the ids are
			// joined. For example, ids 5 and 7 give "5,7".
			GoodsCache.getGoodsDetail(id).category = goods.category;
			GoodsCache.getGoodsDetail(id).exchange = goods.exchange;

			ids += id;
			if (i != goodsList.size() - 1)
				ids += ",";
		}
		return ids;
	}


	private void setupRecyclerView() {
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new GoodsAdapter();
		binding.recyclerView.setAdapter(adapter);
	}

	public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
		public List<GoodsEntry> items = new ArrayList<>();
		private final int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
		private final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int widthParam;
		private int heightParam;

		public GoodsAdapter() {
			widthParam = matchParent;
			heightParam = wrapContent;
		}

		@Override
		public void onBindViewHolder(GoodsViewHolder holder, int position) {
			holder.bind(position);
		}

		@Override
		public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.holderitem, null, false).getRoot();
			GoodsViewHolder holder = new GoodsViewHolder(view);
			return holder;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}

	private class GoodsEntry {
		public Goods goods;
		public boolean selected;

		public GoodsEntry(Goods goods, boolean selected) {
			this.goods = goods;
			this.selected = selected;
		}
	}


	/**
	 * Reports whether the new order differs from the last stored one, then stores the new order.
	 * Only the old length is walked: a change in any of the first lastGoodsIds.size() ids, or a
	 * shorter new list, counts as a change. So old [1,2,3] against new [1,2] is true, but against
	 * [1,2,3,4] it is false. With nothing stored, the result is false.
	 */
	private boolean hasOrderChanged() {
		boolean isDifferent = false;

		if (!ArrayUtils.isEmptyList(lastGoodsIds)) {
			int i = 0;
			while (i < lastGoodsIds.size()) {
				if (i < adapter.items.size() && lastGoodsIds.get(i) != adapter.items.get(i).goods.getGoodsId()) {
					isDifferent = true;
					break;
				} else if (i >= adapter.items.size()) {
					isDifferent = true;
					break;
				}
				i++;
			}
		} else {
			isDifferent = false;
		}

		lastGoodsIds.clear();
		for (GoodsEntry entry : adapter.items) {
			lastGoodsIds.add(entry.goods.getGoodsId());
		}
		return isDifferent;
	}


	@Override
	public void onVisible() {
		super.onVisible();
		loadHoldList();
		// Must run after loadHoldList so it compares the freshly sorted items.
		boolean changed = hasOrderChanged();
		if (changed) {
			binding.recyclerView.scrollToPosition(0);
		}
	}


	@Override
	public void onInvisible() {
		super.onInvisible();

	}

	private void loadHoldList() {
		//--持仓股与自选股 start
		//1.自选股票
		List<Integer> goodsIdsList = new ArrayList<>(ZxgGroupStore.instance.getStocksInGroups(ZxgGroupManager.getGroupIds()));

		//2.持仓股
		List<Hold> holds = HoldCache.getHolds();
		// Each held code not already present is inserted at the front, so holds [A,B] missing from
		// the list give [B,A,...]. The sort below sets their final order.
		for (Hold hold : holds) {
			if (!goodsIdsList.contains(hold.code)) {
				goodsIdsList.add(0, hold.code);
			}
		}
		//--持仓股与自选股 end

		adapter.items.clear();
		if (goodsIdsList.size() > 0) {
			// Null entries in the query result are skipped below.
			List<Goods> list = DbManager.getInstance().getSQLiteDBHelper().queryGoodsList(goodsIdsList);//查询所有标的
			// If nothing is found, or there are no ids at all, the list stays empty.
			if (!ArrayUtils.isEmptyList(list)) {
				for (Goods goods : list) {
					if (goods == null) continue;
					GoodsEntry entry = new GoodsEntry(goods, false);
					adapter.items.add(entry);
				}
			}
		}

		//按持仓顺序排序
		Collections.sort(adapter.items, (ge1, ge2) -> {
			Hold hold1 = HoldCache.findByCode(ge1.goods.getGoodsId());
			Hold hold2 = HoldCache.findByCode(ge2.goods.getGoodsId());
			if (hold1 == null && hold2 == null) {
				return 0;
			} else if (hold1 != null && hold2 == null) {
				return -1;
			} else if (hold1 != null && hold2 != null) {
				return HoldCache.getHolds().indexOf(hold2) - HoldCache.getHolds().indexOf(hold1);
			} else if (hold1 == null && hold2 != null) {
				return 1;
			}
			return 0;
		});
		adapter.notifyDataSetChanged();
	}
}
