/*
 * Builds two rows in code: three index tabs, then a quote line followed by three entry buttons. It
 * turns taps on them into OnZXGTitleClickListener calls. The selected index is shared state: the
 * tab colours, the ids sent with events and the Goods that setGoods accepts all follow it.
 * setGoods fills the quote line and colours it by the sign of the change. setYidongStatus adds or
 * removes the dot on the 异动 entry.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * Sub title of the optional-stocks tab (ZXGFrag): tabs of the market indices (上证指数, 深证成指,
 * 创业板指) with the selected index's quote line, and the 资金 / 异动 / 新闻 entries. The 异动 entry
 * shows a red dot while there are new abnormal moves.
 */
public class YMZXGTitleView extends LinearLayout {

	/** Events of the sub title. */
	public interface OnZXGTitleClickListener {
		/** Another index tab was selected. */
		void onTabSelected(int selectedGoodsId);

		/** The selected index tab was tapped again. */
		void onTabReselected(int selectedGoodsId);

		void onZijinClick();

		void onYiDongClick();

		void onNewsClick();

		/** The quote line was tapped: the index ids, the selected one first. */
		void onListClick(ArrayList<Integer> sendGoods);
	}

	/**
	 * Parallel to DAPAN_NAMES: index i in both arrays belongs to the same tab.
	 */
	private static final int[] DAPAN_IDS = { 1, 1399001, 1399006 };
	private static final String[] DAPAN_NAMES = { "上证指数", "深证成指", "创业板指" };
	/** The skin's text colour (the strip lies on the skin's table background). */
	private int colorText;
	private static final int COLOR_SELECTED = 0xFF1E6FD9;
	private static final int COLOR_RISE = 0xFFE53935;
	private static final int COLOR_FALL = 0xFF2E9E4B;

	private final TextView[] tabs = new TextView[DAPAN_IDS.length];
	private TextView quoteLine;
	private TextView yidongView;
	/**
	 * Index into DAPAN_IDS, DAPAN_NAMES and tabs for the chosen index.
	 */
	private int selected = 0;
	private OnZXGTitleClickListener listener;

	public YMZXGTitleView(Context context) {
		super(context);
		init(context);
	}

	public YMZXGTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// Must be read before any TextView is built, because newText applies it to each one.
		colorText = ThemeUtils.getColor(context, ThemeRes.TextColorKeys.nameText);
		setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.IconAttrs.tableBackground));
		LinearLayout tabRow = new LinearLayout(context);
		tabRow.setOrientation(HORIZONTAL);
		for (int i = 0; i < DAPAN_IDS.length; i++) {
			final int index = i;
			TextView tab = newText(context, DAPAN_NAMES[i]);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
			tabs[i] = tab;
			tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		// Shows only the index name until setGoods brings a quote for it.
		quoteLine = newText(context, DAPAN_NAMES[0]);
		quoteLine.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		quoteLine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Puts the selected id first, then the others in array order. For example,
					// with selected 2 the list is DAPAN_IDS[2], DAPAN_IDS[0], DAPAN_IDS[1].
					ArrayList<Integer> ids = new ArrayList<Integer>();
					ids.add(DAPAN_IDS[selected]);
					for (int i = 0; i < DAPAN_IDS.length; i++) {
						if (i != selected) {
							ids.add(DAPAN_IDS[i]);
						}
					}
					listener.onListClick(ids);
				}
			}
		});
		// Weight 2 against three entries of weight 1 gives the quote line two fifths of the row.
		row.addView(quoteLine, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
		TextView zijin = newText(context, "资金");
		zijin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onZijinClick();
				}
			}
		});
		row.addView(zijin, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		yidongView = newText(context, "异动");
		yidongView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dot is cleared before the listener runs, so it goes even when no listener is
				// set.
				setYidongStatus(false);
				if (listener != null) {
					listener.onYiDongClick();
				}
			}
		});
		row.addView(yidongView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		TextView news = newText(context, "新闻");
		news.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onNewsClick();
				}
			}
		});
		row.addView(news, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateTabs();
	}

	private TextView newText(Context context, CharSequence text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(colorText);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// Converts 6 dp to pixels; for example, density 3 gives 18 px of padding on every side.
		int pad = (int) (6 * getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	private void selectTab(int index) {
		// A tap on the current tab only reports a reselection; the selection and the quote line
		// stay as they are.
		if (index == selected) {
			if (listener != null) {
				listener.onTabReselected(DAPAN_IDS[selected]);
			}
			return;
		}
		selected = index;
		// The old index's quote no longer applies, so the line falls back to the plain name in the
		// neutral colour until setGoods brings the new quote.
		quoteLine.setText(DAPAN_NAMES[selected]);
		quoteLine.setTextColor(colorText);
		updateTabs();
		if (listener != null) {
			listener.onTabSelected(DAPAN_IDS[selected]);
		}
	}

	private void updateTabs() {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == selected ? COLOR_SELECTED : colorText);
			tabs[i].setSelected(i == selected);
		}
	}

	public void setOnZXGTitleClickListener(OnZXGTitleClickListener listener) {
		this.listener = listener;
	}

	/** Goods id of the selected index. */
	public int getDaPanSelectedCode() {
		return DAPAN_IDS[selected];
	}

	/** Shows the quote of the selected index; goods of other ids are ignored. */
	public void setGoods(Goods goods) {
		// Quotes for an index that is no longer selected are dropped here.
		if (goods == null || goods.id != DAPAN_IDS[selected]) {
			return;
		}
		String price = GoodsUtils.getStr(goods, Goods.ID.PRICE);
		String zd = GoodsUtils.getStr(goods, Goods.ID.ZD);
		String zdf = GoodsUtils.getStr(goods, Goods.ID.ZDF);
		// An empty or missing name falls back to the tab's name.
		String name = goods.name != null && goods.name.length() > 0 ? goods.name : DAPAN_NAMES[selected];
		quoteLine.setText(name + "  " + price + "  " + zd + "  " + zdf);
		int color = colorText;
		// Colours by the change string. '-12.3' counts as a fall and '12.3' as a rise. '0.00', an
		// empty string or null keep the text colour, since they have no leading minus and no
		// nonzero digit.
		if (zd != null && zd.startsWith("-")) {
			color = COLOR_FALL;
		} else if (zd != null && zd.length() > 0 && zd.matches(".*[1-9].*")) {
			color = COLOR_RISE;
		}
		quoteLine.setTextColor(color);
	}

	/** Shows (true) or hides the red dot of the 异动 entry. */
	public void setYidongStatus(boolean hasNew) {
		if (hasNew) {
			// Draws a 6 dp oval in the rise colour to the right of the text.
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(COLOR_RISE);
			int size = (int) (6 * getResources().getDisplayMetrics().density);
			dot.setSize(size, size);
			yidongView.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
		} else {
			yidongView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
}
