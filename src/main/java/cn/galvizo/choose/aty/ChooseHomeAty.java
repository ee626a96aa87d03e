/*
 * Builds the stock-chooser home screen: a titled list of eight chooser entries, each opening its
 * own activity when tapped. initBlock sets the layout, makes the title bar's back icon call
 * finish(), fills chooseItems in display order and attaches ChooseAdapter, which draws those same
 * entries. A tap looks up the ChooseItem at the clicked position and switches on its type field
 * rather than on the position, reporting an event key to EventTracker before starting the chosen
 * screen.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.EventTracker;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class ChooseHomeAty extends BaseAty {
	/**
	 * Type codes stored in each ChooseItem; they are compile-time constants, so the click switch
	 * can use them as case labels, and their values do not depend on list order.
	 */
	private final int typeSpecial = 0, typeSingle = 1, typeLimitUp = 2, typeBigBenefit = 3, typeTheme = 4, typePattern = 5, typeGoodStock = 6, typeZhiyingCombo = 7;

	/**
	 * Shared by the adapter and the click listener, so a position means the same entry in both; it
	 * is filled once in initBlock.
	 */
	ArrayList<ChooseItem> chooseItems;

	@Override
	public final void initBlock() {
		setContentView(R.layout.activity_choose_home);
		CTitleBar titlebar = (CTitleBar) this.findViewById(R.id.titleBar);
		titlebar.setIcon(0, ThemeUtil.getDrawableId("drawable.stock_chooser_titlebar_back"));
		titlebar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public final void onTitleButtonClicked(final int buttonId) {
				// button 0 is the back icon set above
				if (buttonId == 0) {
					finish();
				}
			}
		});

		ListView chooseList = (ListView) findViewById(R.id.chooseList);
		chooseItems = new ArrayList<ChooseItem>();
		// Entries are added in display order, which differs from the type constants: the third row
		// (position 2) carries typeBigBenefit, value 3. A new row only needs a unique type and a
		// matching case in the click switch.
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_ts"), "特色选股", "云帆特色买卖点，主力资金快速选好股", "智能", "智能", typeSpecial));
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_yc"), "一财选股", "“第一财经”独家精选价值投资好股", "独家", "中长线", typeSingle));
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_lh"), "重大利好", "每日利好消息一手把握，稳吃波段主升浪", "利好", "消息面", typeBigBenefit));
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_zttz"), "主题投资", "挖掘突发性题材，第一时间捕捉市场热点", "基本面", "基本面", typeTheme));
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_zyzh"), "智赢组合", "动态优选股票投资组合，及时提供买卖策略", "追击", "中短线", typeZhiyingCombo));
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_ygj"), "优股籍", "高端选股模型，严格筛选优质股", "追击", "中短线", typeGoodStock));
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_zt"), "涨停好股", "“云帆好股”追涨停热点股，抓大牛股", "追击", "短线", typeLimitUp));
		chooseItems.add(new ChooseItem(ThemeUtil.getDrawableId("drawable.ic_stock_choose_xt"), "形态选股", "特殊走势，专家精炼公式，一步选好股", "专家", "模型", typePattern));

		ChooseAdapter chooseAdapter = new ChooseAdapter();
		chooseList.setAdapter(chooseAdapter);
		chooseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes chooseItems directly, because the adapter reports exactly this
				// list.
				ChooseItem item = chooseItems.get(position);
				Intent intent = new Intent();
				switch (item.type) {
					case typeSingle:
						EventTracker.onEvent("ChooseFrag-xuangu_yicaixuangu");
						intent.setClass(ChooseHomeAty.this, ChooseYCDJAty.class);
						break;
					case typeSpecial:
						EventTracker.onEvent("ChooseFrag-xuangu_tesexuangu");
						intent.setClass(ChooseHomeAty.this, ChooseTSXGAty.class);
						break;
					case typeBigBenefit:
						EventTracker.onEvent("ChooseFrag-xuangu_zhongdalihao");
						// Users with the permission go to ChooseZDLHAty; all others are sent to
						// ChooseZDLHAdvertiseAty.
						if (YMUser.instance.isHasZdlhPermission()) {
							intent.setClass(ChooseHomeAty.this, ChooseZDLHAty.class);
						} else {
							intent.setClass(ChooseHomeAty.this, ChooseZDLHAdvertiseAty.class);
						}
						break;
					case typeTheme:
						EventTracker.onEvent("ChooseFrag-xuangu_zhutitouzi");
						intent.setClass(ChooseHomeAty.this, ChooseZTTZAty.class);
						break;
					case typePattern:
						EventTracker.onEvent("ChooseFrag-xuangu_xingtaixuangu");
						intent.setClass(ChooseHomeAty.this, ChooseXTXGAty.class);
						break;
					case typeGoodStock:
						EventTracker.onEvent("ChooseFrag-xuangu_youguji");
						intent.setClass(ChooseHomeAty.this, ChooseYGJAty.class);
						break;
					case typeLimitUp:
						EventTracker.onEvent("ChooseFrag-xuangu_zhangtinghaogu");
						intent.setClass(ChooseHomeAty.this, ChooseZTHGAty.class);
						break;
					case typeZhiyingCombo:
						EventTracker.onEvent("ChooseFrag-xuangu_zhiyingzuhe");
						intent.setClass(ChooseHomeAty.this, ChooseZYZHAty.class);
						break;
				}
				// Each type added in initBlock has a case that sets the target class; a type
				// without a case would reach this call with an Intent that names no class.
				ChooseHomeAty.this.startActivity(intent);
			}
		});
	}

	private final class ChooseAdapter extends BaseAdapter {
		@Override
		public final int getCount() {
			return chooseItems.size();
		}

		@Override
		public final Object getItem(int position) {
			return chooseItems.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// Row ids are plain positions, since the list does not change after initBlock.
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Theme colours are set only when a row is first inflated; a recycled convertView
			// keeps them, so only the per-item content below is rebound on every call.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.choose_list_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

				holder.rootView.setBackgroundColor(ThemeUtil.getColor(ChooseHomeAty.this, "color.stock_chooser_main_lst_item_bg"));
				holder.nameView.setTextColor(ThemeUtil.getColor(ChooseHomeAty.this, "color.stock_chooser_main_lst_item_name_clr"));
				holder.descView.setTextColor(ThemeUtil.getColor(ChooseHomeAty.this, "color.stock_chooser_main_lst_item_desc_clr"));
				holder.tag1View.setTextColor(ThemeUtil.getColor(ChooseHomeAty.this, "color.stock_chooser_main_lst_item_tag1_clr"));
				holder.tag1View.setBackgroundColor(ThemeUtil.getColor(ChooseHomeAty.this, "color.stock_chooser_main_lst_item_tag1_bg"));
				holder.tag2View.setTextColor(ThemeUtil.getColor(ChooseHomeAty.this, "color.stock_chooser_main_lst_item_tag2_clr"));
				holder.tag2View.setBackgroundColor(ThemeUtil.getColor(ChooseHomeAty.this, "color.stock_chooser_main_lst_item_tag1_bg"));
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Icon, texts and tags are set on every call because a recycled row still shows the
			// previous entry's values.
			ChooseItem chooseItem = (ChooseItem) getItem(position);
			holder.iconView.setImageResource(chooseItem.iconRes);
			holder.nameView.setText(chooseItem.name);
			holder.descView.setText(chooseItem.desc);
			// tag1View is hidden in ViewHolder, so the first tag is set but only the second one is
			// visible.
			holder.tag1View.setText(chooseItem.tags[0]);
			holder.tag2View.setText(chooseItem.tags[1]);
			return convertView;
		}

		/**
		 * Caches the row's child views so findViewById runs once per inflated row rather than once
		 * per bind; it is stored as the row's tag.
		 */
		final class ViewHolder {
			View rootView;

			ImageView iconView;
			TextView nameView;
			TextView descView;
			TextView tag1View;
			TextView tag2View;

			public ViewHolder(final View view) {
				rootView = view.findViewById(R.id.rootView);
				iconView = (ImageView) view.findViewById(R.id.stock_chooser_item_icon);
				nameView = (TextView) view.findViewById(R.id.stock_chooser_item_name);
				descView = (TextView) view.findViewById(R.id.stock_chooser_item_desc);
				tag1View = (TextView) view.findViewById(R.id.stock_chooser_item_tag1);
				tag1View.setVisibility(View.GONE);
				tag2View = (TextView) view.findViewById(R.id.stock_chooser_item_tag2);
			}
		}
	}

	final class ChooseItem {
		public ChooseItem(final int pIconRes, final String pName, final String pDesc, final String ptag1, final String ptag2, final int ptype) {
			this.iconRes = pIconRes;
			this.name = pName;
			this.desc = pDesc;
			// tags always has exactly two slots, matching the indices 0 and 1 that getView reads.
			tags = new String[2];
			this.tags[0] = ptag1;
			this.tags[1] = ptag2;
			this.type = ptype;
		}

		int iconRes;
		String name;
		String desc;
		String[] tags;
		int type;
	}
}
