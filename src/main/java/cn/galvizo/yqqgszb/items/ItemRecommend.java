/*
 * Row that holds a horizontal RecyclerView of recommended rooms. The constructor takes a
 * FollowListener and an ItemClickListener; initView builds the list and its adapter, and bindData
 * replaces the adapter's whole item list with the bound List and refreshes it.
 */
package cn.galvizo.yqqgszb.items;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import cn.galvizo.BaseItem;
import app.ui.recycler.RecyclerItemAdapter;
import cn.galvizo.pf.R;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;
import cn.galvizo.yqqgszb.sub.FollowListener;

import java.util.List;

/**
 * 推荐
 */
public class ItemRecommend extends BaseItem {
	private RecyclerView rv;
	private RecommendAdapter adapter;
	private FollowListener followListener;
	private ItemClickListener recommendItemClick;

	public ItemRecommend(Context context, Object[] ONE) {
		super(context, ONE);
		// Both arguments are required: ONE[0] goes to every sub item for follow clicks, ONE[1]
		// receives taps on a room.
		followListener = (FollowListener) ONE[0];
		recommendItemClick = (ItemClickListener) ONE[1];
	}

	@Override
	public void initView() {
		setItemView(R.layout.item_recommand);
		rv = (RecyclerView) findViewById(R.id.rv);
		LinearLayoutManager lm = new LinearLayoutManager(context);
		lm.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv.setLayoutManager(lm);

		initTheme();
		adapter = new RecommendAdapter(context);
		rv.setAdapter(adapter);
		adapter.setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				// Only LiveTelecastItemData entries are passed on; a tap on anything else is
				// dropped.
				Object o = (adapter.items).get(pos);
				if (o instanceof LiveTelecastItemData) {
					recommendItemClick.onItemClick((LiveTelecastItemData) o);
				}
			}
		});
	}

	private void initTheme() {

	}

	@Override
	public void bindData(Object info, int pos) {
		List<LiveTelecastItemData> newItems = (List<LiveTelecastItemData>) info;
		(adapter.items).clear();
		(adapter.items).addAll(newItems);
		adapter.notifyDataSetChanged();
	}

	final class RecommendAdapter extends RecyclerItemAdapter {

		public RecommendAdapter(Context context) {
			super(context);
		}

		@Override
		protected void registerTypes(SparseArray<Class> types, SparseArray<Object[]> args) {
			types.put(R.layout.gszb_item_sub_recommend, ItemSubRecommend.class);
			// This array reaches each ItemSubRecommend as its ONE, so its ONE[0] is this row's
			// followListener.
			args.put(R.layout.gszb_item_sub_recommend, new Object[]{followListener});
		}

		@Override
		public int getItemViewType(int position) {
			// Every position returns the same type, so each entry is drawn by ItemSubRecommend.
			return R.layout.gszb_item_sub_recommend;
		}
	}

	public interface ItemClickListener {
		void onItemClick(LiveTelecastItemData itemData);
	}
}
