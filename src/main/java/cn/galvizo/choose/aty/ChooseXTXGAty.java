/*
 * Lists five pattern-based stock screens, and a tap logs an analytics event and opens
 * ChooseStockDetailAty. The detail type comes from detailTypes by list position. initBlock sets up
 * the title bar, creates items and attaches the adapter; initData then fills items, and applyTheme
 * colours the root and the list. The help button opens a web page through startWebPage.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

public class ChooseXTXGAty extends BaseAty {
	/**
	 * Row model; hot items show the hot flag image.
	 */
	private final class StrategyItem {
		String title;
		String desc;
		boolean hot;

		public StrategyItem(String title, String desc, boolean hot) {
			this.title = title;
			this.desc = desc;
			this.hot = hot;
		}
	}

	private final class StrategyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View ret = convertView;
			StrategyViewHolder viewHolder = null;
			if (null == ret) {
				// Colours and the hot-flag image are set only at inflation; recycled rows only
				// have visibility and text rebound.
				ret = getLayoutInflater().inflate(
						R.layout.choose_xtxg_list_item, null);
				viewHolder = new StrategyViewHolder(ret);
				ret.setTag(viewHolder);

				viewHolder.rootView.setBackgroundColor(ThemeUtils.getColor(
						ChooseXTXGAty.this, "color.stock_chooser_main_lst_item_bg"));
				viewHolder.nameView.setTextColor(ThemeUtils.getColor(
						ChooseXTXGAty.this, "color.stock_chooser_xt_list_item_text_clr"));
				viewHolder.descView.setTextColor(ThemeUtils.getColor(
						ChooseXTXGAty.this, "color.stock_chooser_xt_list_item_desc_clr"));
				viewHolder.hotFlag
						.setImageResource(ThemeUtils.getResId("drawable.stock_chooser_remen"));
			} else {
				viewHolder = (StrategyViewHolder) ret.getTag();
			}

			StrategyItem item = (StrategyItem) getItem(position);
			// Visibility must be set both ways, because a recycled row may come from a hot item.
			if (item.hot) {
				viewHolder.hotFlag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.hotFlag.setVisibility(View.GONE);
			}
			viewHolder.nameView.setText(item.title);
			viewHolder.descView.setText(item.desc);
			// A new listener is attached at each bind, so the captured position matches the row
			// now shown.
			ret.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Event names follow list position, so reordering items in initData changes
					// which event and type a row sends.
					switch (position) {
					case 0:
						//股价阶段创新高
						Analytics.onEvent("ChooseXTXGAty-jieduanchuangxingao", "");
						break;
					case 1:
						//MACD金叉
						Analytics.onEvent("ChooseXTXGAty-MACDjincha", "");
						break;
					case 2:
						//能量巨变
						Analytics.onEvent("ChooseXTXGAty-nengliangjubian", "");
						break;
					case 3:
						//深跌回弹
						Analytics.onEvent("ChooseXTXGAty-shendiehuitan", "");
						break;
					case 4:
						//小步上扬
						Analytics.onEvent("ChooseXTXGAty-xiaobushangyang", "");
						break;
					default:
						break;
					}
					Bundle data = new Bundle();
					// Positions beyond detailTypes leave the extras without detailType; position
					// 2, for example, sends 6.
					if (detailTypes.length > position) {
						data.putInt("detailType", detailTypes[position]);
					}
					Intent i = new Intent();
					i.putExtras(data);
					i.setClass(ChooseXTXGAty.this, ChooseStockDetailAty.class);
					startActivity(i);
				}
			});
			return ret;
		}

		final class StrategyViewHolder {
			View rootView;
			ImageView hotFlag;
			TextView nameView;
			TextView descView;

			public StrategyViewHolder(View root) {
				this.rootView = root.findViewById(R.id.itemViewRoot);
				this.hotFlag = (ImageView) root
						.findViewById(R.id.stock_chooser_item_hot_flag);
				this.nameView = (TextView) root
						.findViewById(R.id.stock_chooser_item_name);
				this.descView = (TextView) root
						.findViewById(R.id.stock_chooser_item_desc);
			}
		}
	}

	// detail types for the list entries, by position
	private final int[] detailTypes = { 4, 5, 6, 7, 8 };

	@Override
	public void initBlock() {
		this.setContentView(R.layout.activity_choose_xing_tai_xuan_gu);

		CTitleBar titleBar = (CTitleBar) this.findViewById(R.id.titleBar);
		titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
		titleBar.setIcon(3, ThemeUtils.getResId("drawable.stock_chooser_help"));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int id) {
				// Button 0 is back and button 3 opens the help page, passing its address under
				// key_url.
				if (0 == id) {
					finish();
				} else if (3 == id) {
					Bundle data = new Bundle();
					data.putString("key_url", "http://help.example/platform/htmls/skills/z_3_1.html");
					startWebPage(data);
				}
			}
		});

		// Created here and filled in initData; the adapter reads it live.
		this.items = new ArrayList<StrategyItem>();

		this.listView = (ListView) this.findViewById(R.id.listView);
		StrategyAdapter adapter = new StrategyAdapter();
		this.listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		super.initData();

		// Order matters: position i maps to detailTypes[i] and to the i-th event in the click
		// handler, and the first two entries are marked hot.
		this.items.add(new StrategyItem("股价阶段创新高", "当日收盘价创阶段新高，表明个股走势强劲", true));
		this.items.add(new StrategyItem("MACD金叉", "MACD指标形成金叉状态，此为多头买入信号", true));

		this.items.add(new StrategyItem("能量巨变", "成交较前几日明显放大，表明交易活跃，有资金关联", false));
		this.items.add(new StrategyItem("深跌回弹", "股价前期跌幅较大，短期出现反弹趋势", false));
		this.items.add(new StrategyItem("小步上扬", "股价连续几日小幅上扬，有蓄势待发之意", false));
	}

	@Override
	protected void applyTheme() {
		// Relies on the layout set in initBlock containing rootView.
		View root = this.findViewById(R.id.rootView);
		root.setBackgroundColor(ThemeUtils.getColor(this,
				"color.stock_chooser_main_lst_item_bg"));

		this.listView.setBackgroundColor(ThemeUtils.getColor(this,
				"color.stock_chooser_main_lst_item_bg"));
		this.listView.setDivider(new ColorDrawable(ThemeUtils.getColor(
				this, "color.stock_chooser_main_lst_divider_clr")));
		this.listView.setDividerHeight(1);
		this.listView.setSelector(new ColorDrawable(ThemeUtils.getColor(this,
				"color.stock_chooser_bg_transparent")));
	}

	private ListView listView;

	/**
	 * Backing list for the adapter, holding one entry per row.
	 */
	private ArrayList<StrategyItem> items;
}
