/*
 * A themed banner that shows a line of tip text with a close button, built by inflating
 * quote_top_tip into this FrameLayout. Tapping the close button hides the banner by setting it to
 * GONE. Callers can set the text, its colour and an integer tip type, and can register click and
 * dismiss listeners.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class TopTipView extends FrameLayout {
	public interface OnTipClickListener {
	}

	public interface OnTipDismissListener {
	}

	/**
	 * Returns whatever setTipType last stored, or 0 by default; the shown code does not use it for
	 * display.
	 */
	public int getTipType() {
		return tipType;
	}

	//提示类型
	private int tipType = 0;
	private TextView tipText = null;
	private ImageView closeView = null;
	private OnTipDismissListener dismissListener;
	private OnTipClickListener clickListener;

	public TopTipView(Context context) {
		super(context);
		init(context);
	}

	public TopTipView(Context context, AttributeSet set) {
		super(context, set);
		init(context);
	}

	public TopTipView(Context context, AttributeSet set, int nDefStyle) {
		super(context, set, nDefStyle);
		init(context);
	}

	/**
	 * The theme colours set at the end of this method can be overridden afterwards by
	 * setTipTextColor.
	 */
	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		LayoutInflater.from(context).inflate(R.layout.quote_top_tip, this);
		tipText = (TextView) findViewById(R.id.quote_top_tip_text);
		closeView = (ImageView) findViewById(R.id.quote_top_tip_close);
		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dismissListener != null) {
					OnTipDismissListener l = dismissListener;
				}
				// GONE also removes the banner's space from the layout, and this happens whether
				// or not a dismiss listener is set.
				setVisibility(View.GONE);
			}
		});
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					OnTipClickListener l = clickListener;
				}
			}
		});

		setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.topTipBackground));
		tipText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.topTipText));
	}

	public void setTipText(CharSequence text) {
		tipText.setText(text);
	}

	/**
	 * Only stores the value; it does not change the text or the appearance.
	 */
	public void setTipType(int type) {
		tipType = type;
	}

	public void setTipTextColor(int color) {
		tipText.setTextColor(color);
	}

	public void setOnClickTipListener(OnTipClickListener l) {
		clickListener = l;
	}

	public void setOnTipDismissListener(OnTipDismissListener l) {
		dismissListener = l;
	}
}
