/*
 * Adapter for a three-row list item. SimpleAdapter binds the map values first, then getView
 * restyles the rows. For each row, an Integer stored under "r_rowN_color" sets its text colour,
 * and the theme colour is used when that key is absent. When row 2 or row 3 is empty, its text
 * size drops to 2, which nearly hides it. When row 2 is empty, row 1 gets 10 px of left padding.
 * All rows share the gravity set through SetGravity, and the divider and background take theme
 * colours.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galvizo.ThemeUtil;
import cn.galvizo.ResIds;
import cn.galvizo.data.CFontAndColor;
import cn.galvizo.pf.R;

import java.util.List;
import java.util.Map;

public class InfoTitleAdapter extends SimpleAdapter {
	private Context mContext;
	protected int m_ngravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
	protected List<? extends Map<String, ?>> m_data = null;

	public InfoTitleAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		m_data = data;
		mContext = context;
	}

	public int getCount() {
		// The count comes from the same list passed to the superclass, so getView and the super
		// binding agree on positions.
		return m_data.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Map<String, ?> data;
		if (position >= 0 && position < m_data.size()) {
			data = m_data.get(position);
		} else {
			data = null;
		}
		ViewGroup row = (ViewGroup) super.getView(position, convertView, parent);

		TextView rev1 = (TextView) row.findViewById(R.id.r_row1);
		if (data != null) {
			if (data.get("r_row2") == null || data.get("r_row2").toString().length() == 0) {
				rev1.setPadding(10, 0, 0, 0);
			}
		}
		rev1.setGravity(m_ngravity);

		Object pColor = data.get("r_row1_color");
		if (pColor != null) {
			// The colour value must be an Integer, or this cast throws.
			rev1.setTextColor((Integer) pColor);
		} else {
			rev1.setTextColor(ThemeUtil.getThemeColor(mContext, ResIds.UpDownColorKeys.DEFAULT_ROW1_COLOR));
		}

		rev1.setTextSize(15f);

		TextView rev2 = (TextView) row.findViewById(R.id.r_row2);
		rev2.setGravity(m_ngravity);
		pColor = data.get("r_row2_color");
		if (pColor != null) {
			rev2.setTextColor((Integer) pColor);
		} else {
			rev2.setTextColor(ThemeUtil.getThemeColor(mContext, ResIds.UpDownColorKeys.DEFAULT_ROW_TEXT_COLOR));
		}
        if (data != null && (data.get("r_row2") == null || data.get("r_row2").toString().length() == 0)) {
			// A size of 2 keeps the view in the layout but makes it nearly invisible, so an empty
			// second line takes almost no height.
			rev2.setTextSize(2);
        } else {
            rev2.setTextSize(CFontAndColor.g_fSmallFontHeight);
        }

		TextView rev3 = (TextView) row.findViewById(R.id.r_row3);
		rev3.setGravity(m_ngravity);
		pColor = data.get("r_row3_color");
		if (pColor != null) {
			rev3.setTextColor((Integer) pColor);
		} else {
			rev3.setTextColor(ThemeUtil.getThemeColor(mContext, ResIds.UpDownColorKeys.DEFAULT_ROW_TEXT_COLOR));
		}

		if (data != null && (data.get("r_row3") == null || data.get("r_row3").toString().length() == 0)) {
			rev3.setTextSize(2);
        } else {
            // The single-argument setTextSize works in scaled pixels, so 15 follows the user's
            // font scale.
            rev3.setTextSize(15f);
        }

        row.findViewById(R.id.quote_info_list_divider).setBackgroundColor(ThemeUtil.getThemeColor(mContext, ResIds.UpDownColorKeys.DIVIDER_COLOR));
        row.setBackgroundColor(ThemeUtil.getThemeColor(mContext, ResIds.UpDownColorKeys.BACKGROUND_COLOR));

		return row;
	}

	public void SetGravity(int pValue) {
		m_ngravity = pValue;
	}
}
