/*
 * Lets the user reorder the columns of a ranking list and stores the new order. The rows come from
 * the items list, which this activity and its adapter share; each row is a map holding one
 * Goods.ID under "item_enum". initBlock builds the themed views, attaches the drag-drop listener
 * and reads the "zxg_is_zxzj" flag. initData then fills items either from loadColumnSettings or
 * from the fixed ZXZJ order. A drop or a move-to-top tap saves the whole current order under a key
 * chosen by isZxzj.
 */
package cn.galvizo.aty;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.PreferenceStore;
import cn.galvizo.data.CPMFieldTools;
import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.DragdropListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankColSettingAty extends BaseAty {

	protected DragdropListView listView = null;
	/**
	 * The order of this list is the column order that saveColumnSettings writes.
	 */
	protected List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	protected RankColAdapter adapter = null;
	/**
	 * When true, the screen uses the ZXZJ column set and saves to ZXZJ_RANK_COL_SETTING; otherwise
	 * it saves to ZXG_RANK_COL_SETTING.
	 */
	public boolean isZxzj = false;
	private CTitleBar titleBar;

	@Override
	public void initBlock() {
		mPageID = 20400;
		setContentView(R.layout.system_settings_editrank);

		listView = (DragdropListView) findViewById(R.id.system_settings_editrank_lst);
		if (listView != null) {
			// The adapter gets this same items list, so changes made by the activity show up after
			// notifyDataSetChanged.
			adapter = new RankColAdapter(this, items);
			listView.setAdapter(adapter);

			listView.setOnItemDropListener(new DragdropListView.OnItemDropListener() {
				@Override
				public void onItemDrop(int fromPosition, int toPosition) {
					// The drop positions are not used; whatever order items holds when the drop
					// finishes is what gets saved.
					saveColumnSettings();
				}
			});
		}

		titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int buttonID) {
				// Button 0 closes the screen and button 3 opens goods search, matching the back
				// and search icons set on those slots below; other ids are ignored.
				switch (buttonID) {
				case 0:
					RankColSettingAty.this.finish();
					break;
				case 3:
					startGoodSeach();
					break;
				}

			}

		});

		findViewById(R.id.ll_label).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.labelBg));

		((TextView) findViewById(R.id.tv_name_label)).setTextColor(ThemeUtils.getColor(this, ThemeRes.IconAttrs.labelTextColor));

		((TextView) findViewById(R.id.tv_move_top_label)).setTextColor(ThemeUtils.getColor(this, ThemeRes.IconAttrs.labelTextColor));

		((TextView) findViewById(R.id.tv_sort_label)).setTextColor(ThemeUtils.getColor(this, ThemeRes.IconAttrs.labelTextColor));

		listView.setDivider(getResources().getDrawable(ThemeUtils.getResId(ThemeRes.IconAttrs.listDivider)));

		findViewById(R.id.c_block).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.blockBg));

		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.IconAttrs.menuBackSrc));

		titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.IconAttrs.titleSearchSrc));

		// initData reads this flag to choose the column source.
		isZxzj = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("zxg_is_zxzj", false);

	}

	public final class RankColAdapter extends ArrayAdapter<Object> {
		private LayoutInflater inflater;
		private List<Map<String, Object>> items;

		public RankColAdapter(Context context, List<Map<String, Object>> items) {
			// The raw cast passes the map list to ArrayAdapter as List<Object>; the resource id 0
			// is never used because getView inflates its own row layout.
			super(context, 0, (List<Object>) (List) items);
			this.inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			// Count and items come from this adapter's own list, and a null list shows zero rows.
			return this.items != null ? this.items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return this.items != null ? this.items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// New rows are inflated and themed once; recycled rows reuse the holder stored in
			// their tag.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.system_settings_editrank_item, null);

				holder = new ViewHolder();

				holder.nameText = (TextView) convertView.findViewById(R.id.item_dragdroplistview_name);

				// 文字颜色
				holder.nameText.setTextColor(ThemeUtils.getColor(RankColSettingAty.this, ThemeRes.IconAttrs.itemNameColor));

				holder.moveTopImage = (ImageView) convertView.findViewById(R.id.item_move_top_listview_img);
				holder.moveTopImage.setImageResource(ThemeUtils.getResId(ThemeRes.IconAttrs.moveTopSrc));

				holder.nameText.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.IconAttrs.itemTextColor));

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (holder != null) {
				TextView nameText = holder.nameText;

				final Map<String, Object> item = this.items.get(position);

				nameText.setText(String.valueOf(((Goods.ID) item.get("item_enum")).name));

				// The listener is bound again on every getView call, so a recycled row always
				// captures its current position and item.
				holder.moveTopImage.setOnClickListener(new ClickTracker.TrackedClickListener("RankColSettingAty-item_move_top_listview_img") {
					@Override
					public void onClick(View v) {
						super.onClick(v);

						// Example: for items [A,B,C], tapping C at position 2 removes it to give
						// [A,B], then inserting at 0 gives [C,A,B], which is redrawn and saved.
						RankColSettingAty.this.items.remove(position);
						RankColSettingAty.this.items.add(0, item);
						notifyDataSetChanged();
						saveColumnSettings();
					}
				});
			}

			return convertView;
		}

		final class ViewHolder {
			ImageView moveTopImage;
			TextView nameText = null;
		}
	}

	@Override
	public void initData() {
		items.clear();
		items.clear();
		if (items.size() <= 0) {
			// The loaded settings are used only when isZxzj is false; the ZXZJ branch always takes
			// the fixed S_SORTID_ZXZJ_RANK order.
			Goods.ID[] settings = loadColumnSettings();
			if (!isZxzj) {
				for (int i = 0; i < settings.length; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("item_enum", settings[i]);
					items.add(item);
				}
			} else {
				for (int i = 0; i < CPMFieldTools.S_SORTID_ZXZJ_RANK.length; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("item_enum", CPMFieldTools.S_SORTID_ZXZJ_RANK[i]);
					items.add(item);
				}
			}
		}
		// adapter stays null when the list view was not found in the layout.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 保存列定义
	 */
	public final void saveColumnSettings() {
		// Reads the Goods.ID from each row in the current list order and stores them as an array.
		List<Goods.ID> settings = new ArrayList<Goods.ID>();
		for (int i = 0; i < items.size(); i++) {
			settings.add(((Goods.ID) this.items.get(i).get("item_enum")));
		}
		if (isZxzj) {
			PreferenceStore.getInstance().put("ZXZJ_RANK_COL_SETTING", settings.toArray(new Goods.ID[settings.size()]));
		} else {
			PreferenceStore.getInstance().put("ZXG_RANK_COL_SETTING", settings.toArray(new Goods.ID[settings.size()]));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Returns the defaults when nothing is saved. Otherwise, each saved id is swapped for the
	 * equal entry from Goods.ID.values(). A saved id that matches no entry is left out.
	 */
	public static Goods.ID[] loadColumnSettings() {
		// Only the ZXG key is read here.
		Goods.ID[] settings = (Goods.ID[]) PreferenceStore.getInstance().get("ZXG_RANK_COL_SETTING");
		Goods.ID[] ids = null;
		if (settings == null) {
			ids = CPMFieldTools.S_SORTID_ZXG_RANK;
		} else {
			ArrayList<Goods.ID> found = new ArrayList<Goods.ID>();
			for (int i = 0; i < settings.length; i++) {
				Goods.ID match = null;
				ArrayList<Goods.ID> listID = Goods.ID.values();
				// The inner loop scans every entry, so if several are equal, the last one found is
				// kept.
				for (int q = 0; q < listID.size(); q++) {
					Goods.ID id = listID.get(q);
					if (settings[i].equals(id)) {
						match = id;
					}
				}
				if (match != null) {
					found.add(match);
				}
			}
			ids = found.toArray(new Goods.ID[found.size()]);
		}
		return ids;
	}

}
