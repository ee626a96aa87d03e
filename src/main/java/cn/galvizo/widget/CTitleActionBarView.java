/*
 * Builds its whole row in code: back button, home slot, a title slot that takes the remaining
 * width, and the options bar, all in the skin's title text colour. The title slot holds either the
 * built-in title row or a CTitleViewWrapper's view, and setTitle, setSubTitle and setTitleStyle go
 * to whichever is current. hookActions ties the clicks of either set of title views to fireAction,
 * which passes them to the one OnTitleBarActionListener. titleStyle is kept here even while a
 * wrapper is shown, so removing the wrapper brings the built-in row back in the last style set.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar with a back button, a home view slot, a title area (default title + sub title with
 * previous/next arrows, or a CTitleViewWrapper) and an options bar on the right built from a CMenu.
 * Title actions reported to the OnTitleBarActionListener: 1 title tapped (expand toggled),
 * 2 previous (left arrow), 3 next (right arrow).
 */
public class CTitleActionBarView extends LinearLayout {

	public static final int ACTION_TITLE = 1;
	public static final int ACTION_PREVIOUS = 2;
	public static final int ACTION_NEXT = 3;

	/**
	 * v is the view that was clicked: the built-in title texts, an arrow, or the matching view of
	 * the wrapper.
	 */
	public interface OnTitleBarActionListener {
		void onTitleBarAction(CTitleActionBarView titleBar, View v, int action);
	}

	private TextView backButton;
	private FrameLayout homeContainer;
	private FrameLayout titleContainer;
	private View defaultTitleView;
	private TextView titleText;
	private TextView subTitleText;
	private TextView leftArrow;
	private TextView rightArrow;
	private COptionsBarView optionsBar;
	private CTitleViewWrapper wrapper;
	/**
	 * Starts at 1 (title only); applyDefaultStyle reads it whenever the built-in title row is
	 * showing.
	 */
	private int titleStyle = 1;
	private OnTitleBarActionListener actionListener;

	public CTitleActionBarView(Context context) {
		super(context);
		init(context);
	}

	public CTitleActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CTitleActionBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 8 dp in pixels, used for the back button and arrow padding; at density 2 this gives 16
		// px.
		int pad = (int) (8 * getResources().getDisplayMetrics().density);

		backButton = new TextView(context);
		backButton.setText("<");
		backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		backButton.setGravity(Gravity.CENTER);
		backButton.setPadding(pad, pad, pad, pad);
		addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		homeContainer = new FrameLayout(context);
		addView(homeContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		titleContainer = new FrameLayout(context);
		// Width 0 with weight 1 makes the title slot take whatever width the back button, home
		// slot and options bar leave.
		addView(titleContainer, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setOrientation(HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER);
		leftArrow = new TextView(context);
		leftArrow.setText("◀");
		leftArrow.setPadding(pad, 0, pad, 0);
		rightArrow = new TextView(context);
		rightArrow.setText("▶");
		rightArrow.setPadding(pad, 0, pad, 0);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		titleText = new TextView(context);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setGravity(Gravity.CENTER);
		subTitleText = new TextView(context);
		subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		subTitleText.setGravity(Gravity.CENTER);
		texts.addView(titleText);
		texts.addView(subTitleText);
		titleRow.addView(leftArrow);
		titleRow.addView(texts);
		titleRow.addView(rightArrow);
		// Kept so setTitleViewWrapper(null) can put the built-in row back after a wrapper replaced
		// it.
		defaultTitleView = titleRow;
		titleContainer.addView(titleRow, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The vertical block of title and sub title is the tap target for ACTION_TITLE, not the
		// whole row, so taps on the arrows are not also reported as title taps.
		hookActions(texts, leftArrow, rightArrow);

		optionsBar = new COptionsBarView(context);
		addView(optionsBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// the skin's title bar text colour (the bar takes ListColorKeys.titleBarBg or the page's background)
		int textColor = cn.galvizo.utils.ThemeUtils.getColor(context, cn.galvizo.utils.ThemeRes.ListColorKeys.titleText);
		for (TextView t : new TextView[]{backButton, leftArrow, rightArrow, titleText, subTitleText}) {
			t.setTextColor(textColor);
		}
		// Applies the starting style 1, hiding the sub title and both arrows until setTitleStyle
		// asks for them.
		applyDefaultStyle();
	}

	/**
	 * Any of the three views may be null (a wrapper need not offer arrows or an expand handle); a
	 * null one simply gets no listener.
	 */
	private void hookActions(View title, View left, View right) {
		if (title != null) {
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a wrapper, a title tap first flips its expanded state, then the
					// listener is told, so it can read the new state.
					if (wrapper != null) {
						wrapper.setExpand(!wrapper.isExpand());
					}
					fireAction(v, ACTION_TITLE);
				}
			});
		}
		if (left != null) {
			left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fireAction(v, ACTION_PREVIOUS);
				}
			});
		}
		if (right != null) {
			right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fireAction(v, ACTION_NEXT);
				}
			});
		}
	}

	private void fireAction(View v, int action) {
		if (actionListener != null) {
			actionListener.onTitleBarAction(this, v, action);
		}
	}

	/** Style 1: title only; 2: title and sub title; 3: also the previous/next arrows. */
	private void applyDefaultStyle() {
		subTitleText.setVisibility(titleStyle >= 2 ? VISIBLE : GONE);
		int arrows = titleStyle >= 3 ? VISIBLE : GONE;
		leftArrow.setVisibility(arrows);
		rightArrow.setVisibility(arrows);
	}

	public void setTitleStyle(int style) {
		titleStyle = style;
		// A wrapper styles its own view; the built-in row is left as it was until it is shown
		// again.
		if (wrapper != null) {
			wrapper.setStyle(style);
		} else {
			applyDefaultStyle();
		}
	}

	/** Replaces the default title area by the wrapper's view; its arrows and expand handler fire the title actions. */
	public void setTitleViewWrapper(CTitleViewWrapper wrapper) {
		this.wrapper = wrapper;
		// The slot holds exactly one title view, so the old one is cleared before the new one is
		// added.
		titleContainer.removeAllViews();
		if (wrapper == null) {
			titleContainer.addView(defaultTitleView);
			// Re-applies titleStyle, which may have changed while the wrapper was shown.
			applyDefaultStyle();
			return;
		}
		View view = wrapper.getView();
		// A view may have only one parent; adding one still attached elsewhere would throw, so it
		// is detached first.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		titleContainer.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		hookActions(wrapper.getExpandHandlerView(), wrapper.getLeftArrowView(), wrapper.getRightArrowView());
	}

	public void setTitle(CharSequence title) {
		// Text goes to whichever title area is showing; the other one is not updated.
		if (wrapper != null) {
			wrapper.setTitle(title);
		} else {
			titleText.setText(title);
		}
	}

	public void setTitle(String title) {
		setTitle((CharSequence) title);
	}

	public void setSubTitle(CharSequence subTitle) {
		if (wrapper != null) {
			wrapper.setSubTitle(subTitle);
		} else {
			subTitleText.setText(subTitle);
		}
	}

	public void setSubTitle(String subTitle) {
		setSubTitle((CharSequence) subTitle);
	}

	/** Puts view in the home slot (beside the back button), replacing the previous one. */
	public void setHomeView(View view) {
		// The slot is emptied first, so passing null just removes the current home view.
		homeContainer.removeAllViews();
		if (view != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			homeContainer.addView(view);
		}
	}

	public void setOnBackButtonClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	public void setOnTitleBarActionListener(OnTitleBarActionListener listener) {
		actionListener = listener;
	}

	public void setOnOptionsBarSelectedListener(CMenuBarView.OnMenuItemSelectedListener listener) {
		optionsBar.setOnMenuItemSelectedListener(listener);
	}

	public CMenu newMenu() {
		return optionsBar.newMenu();
	}

	public void inflateOptionsBarByMenu(CMenu menu) {
		optionsBar.inflatedByMenu(menu);
	}
}
