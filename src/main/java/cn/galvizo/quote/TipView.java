/*
 * Fills an existing tip section inside a parent layout with a list of goods tips and applies theme
 * colours to it. The constructor finds the group header and the list container, and attaches an
 * empty view whose button opens a configured URL. It then binds an adapter that reads the shared
 * goodsTips vector. updateTips refills that vector and asks the list to rebuild its rows. Tips
 * appear only when the "mrts" feature flag is on; otherwise the list stays empty.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.data.GoodsTip;
import cn.galvizo.data.GoodsTipData;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.LinearLayoutForListView;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.system.SystemInfo;

import java.util.Vector;

public class TipView {
	/**
	 * The adapter's only data source; updateTips replaces its contents in place, so getCount and
	 * getView always read the current tips.
	 */
	private Vector<GoodsTip> goodsTips = new Vector<GoodsTip>();

	private final LayoutInflater inflater;
	private TipAdapter adapter;
	private LinearLayoutForListView listView;
	public View groupTipView;

	private Context context;

	/**
	 * The parent must contain the tip header, the header text and the info_tip list; a missing
	 * view fails here when it is cast or used.
	 */
	public TipView(ViewGroup parent, Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		//mrts
		groupTipView = parent.findViewById(R.id.ll_item_groupname_tip);

		listView = (LinearLayoutForListView) parent.findViewById(R.id.info_tip);
		View emptyView = inflater.inflate(R.layout.mrts_empty_view, null);
		emptyView.findViewById(R.id.tvOpen).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing when the config, the system config or the URL is missing or empty.
				if (SystemInfo.configs != null && SystemInfo.configs.systemConfig != null
						&& !TextUtils.isEmpty(SystemInfo.configs.systemConfig.bsmmUrl)) {
					UrlOpener.open(TipView.this.context, SystemInfo.configs.systemConfig.bsmmUrl);
				}

			}
		});
		listView.setEmptyView(emptyView);

		adapter = new TipAdapter();
		listView.setAdapter(adapter);
		//mrts
		((TextView) parent.findViewById(R.id.item_groupname_tip)).setTextColor(ThemeUtils.getColor(context,
				ThemeRes.ListColorKeys.tipGroupNameText));
		groupTipView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.tipGroupBackground));
	}

	/**
	 * tiptask is read only when the flag is enabled, so with the flag off the list is cleared
	 * whatever is passed in.
	 */
	public final void updateTips(GoodsTipData tiptask) {
		goodsTips.clear();
		if (FeatureFlags.isEnabled("mrts")) {
			goodsTips.addAll(tiptask.m_rTipArray);
		}
		// The adapter is notified before populateItems so the list rebuilds from the new count and
		// items.
		adapter.notifyDataSetChanged();
		listView.populateItems(goodsTips.size());
		// The header is shown even when no tips were added.
		groupTipView.setVisibility(View.VISIBLE);
	}

	private final class TipAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return goodsTips.size();
		}

		@Override
		public final Object getItem(int position) {
			return goodsTips.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			TipViewHolder tag;

			View view = convertView;
			// Theme colours are set only when a row is first inflated; a reused row keeps the
			// colours it already has.
			if (view == null) {
				view = inflater.inflate(R.layout.goods_tips_layout, null);
				tag = new TipViewHolder(view);
				view.setTag(tag);
				//mrts
				tag.root.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.tipItemBackground));
				tag.divider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.dividerColor));
				tag.groupName.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.tipItemTitleText));
				tag.itemName.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.tipItemContentText));
			}
			else {
				tag = (TipViewHolder) view.getTag();
			}

			GoodsTip item = (GoodsTip) getItem(position);

			tag.groupName.setText(item.m_strTitle);
			// The content line comes from GoodsTip's toString, and the title from m_strTitle.
			tag.itemName.setText(item.toString());

			// A single-item list matches both checks, so its only row gets both the top and the
			// bottom 10 dp padding.
			if (position == 0) {
				//调整首个距离顶部距离
				tag.groupName.setPadding(0, DeviceUtil.getInstance().dp2px(context, 10), 0, 0);
			}

			if (position == getCount() - 1) {
				//调整最后距离底部距离
				tag.itemName.setPadding(0, 0, 0, DeviceUtil.getInstance().dp2px(context, 10));
			}

			return view;
		}

		private final class TipViewHolder {
			View          root;
			View          divider;
			TextView      groupName;
			TextView      itemName;

			public TipViewHolder(View view) {
				root = view;
				divider = view.findViewById(R.id.item_divider);
				groupName = (TextView) view.findViewById(R.id.item_groupname);
				itemName = (TextView) view.findViewById(R.id.item_itemname);
			}
		}
	}
}
