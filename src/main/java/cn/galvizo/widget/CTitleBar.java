/*
 * Inflates a title-bar layout into this FrameLayout and connects its left icon, title text, title
 * icon and two right icons to one shared click handler. That handler reports one of the BUTTON_
 * constants to a single OnTitleButtonClickListener. Icons and title come from XML attributes at
 * construction, and colours come from the theme through applyTheme; both can be changed later with
 * setIcon, setTitle and the colour setters. The left, center and right areas can take
 * caller-supplied views, and a network-error strip can be shown or hidden. applyTheme caches the
 * views that the colour setters use, and init runs it last.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 用于显示在页面最顶部的标题
 */
public class CTitleBar extends FrameLayout {

	private static final String TAG = "CTitleBar";

	/**
	 * Debounce window in milliseconds: a click within 200 ms of the previous click is dropped.
	 */
	private static final long CLICK_DURATION = 200l;

	/**
	 * Receives which element was tapped as a BUTTON_ constant; the title text and the title icon
	 * both report BUTTON_TITLE_TEXT.
	 */
	public interface OnTitleButtonClickListener {
		public void onTitleButtonClicked(int which);
	}

	/**
	 * Button ids for setIcon and the listener; init also uses these values as attribute indices
	 * when reading the CTitleBar styleable.
	 */
	public static final int BUTTON_LEFT_ICON = 0;
	public static final int BUTTON_TITLE_TEXT = 1;
	public static final int BUTTON_RIGHT_ICON1 = 2;
	public static final int BUTTON_RIGHT_ICON2 = 3;

	/**
	 * Values for the type argument of showNetErrorNotification; any other value leaves the
	 * notifier text unchanged.
	 */
	public static final int NET_ERR_NO_NETWORK = 0;
	public static final int NET_ERR_BAD_NETWORK = 1;

	private OnTitleButtonClickListener mListener = null;
	/**
	 * Time of the last click, whether accepted or dropped; it is static, so every CTitleBar
	 * instance shares one debounce window.
	 */
	private static long CLICK_TIME = System.currentTimeMillis();

	public CTitleBar(Context context) {
		super(context);
		init(null);
	}

	public CTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Shared constructor work: inflates the layout, applies XML attributes when present, attaches
	 * the click handler to the five tappable children, and applies theme colours last.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void init(AttributeSet attrs) {

		// 必须解析布局文件，然后才可以对子控件进行相关设置
		Context ctx = getContext();

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the parent makes the layout's children children of this
		// FrameLayout, so every findViewById below depends on this line running first.
		inflater.inflate(R.layout.app_widget_title_bar, this);

		// 进度条
		mProgressBar = (YMProgressBar) findViewById(R.id.widget_title_bar_progress_bar);

		if (attrs != null) {
			TypedArray a = ctx.obtainStyledAttributes(attrs,
					R.styleable.CTitleBar);

			// A missing attribute yields -1, which setIconButton treats as a request to hide the
			// button.
			setIconButton(a.getResourceId(BUTTON_LEFT_ICON, -1),
					R.id.widget_title_bar_icn_l);

			setIconButton(a.getResourceId(BUTTON_RIGHT_ICON2, -1),
					R.id.widget_title_bar_icn_r1);

			setIconButton(a.getResourceId(4, -1),
					R.id.widget_title_bar_icn_r2);

			TextView titleContainer = (TextView) findViewById(R.id.widget_title_bar_title_txt);
			titleContainer.setText(a.getString(BUTTON_TITLE_TEXT));

			setIconButton(BUTTON_TITLE_TEXT,
					a.getResourceId(BUTTON_RIGHT_ICON1, -1));

			// The TypedArray must not be read after it is recycled.
			a.recycle();
		}

		final View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener == null) {
					return;
				}
				long current = System.currentTimeMillis();

				// Example: clicks at t=1000 and t=1150 are 150 ms apart, so the second is dropped.
				// CLICK_TIME still moves to 1150, so a third click at 1300 is also dropped, even
				// though it is 300 ms after the accepted one.
				if (current - CLICK_TIME <= CLICK_DURATION) {
					// 点击过快，屏蔽该次点击
					CLICK_TIME = current;

				} else {
					CLICK_TIME = current;
					// 否则,点击生效
					switch (v.getId()) {
					case R.id.widget_title_bar_icn_l:
						mListener.onTitleButtonClicked(BUTTON_LEFT_ICON);
						break;
					case R.id.widget_title_bar_title_txt:
						mListener.onTitleButtonClicked(BUTTON_TITLE_TEXT);
						break;
					case R.id.widget_title_bar_title_icn:
						mListener.onTitleButtonClicked(BUTTON_TITLE_TEXT);
						break;
					case R.id.widget_title_bar_icn_r1:
						mListener.onTitleButtonClicked(BUTTON_RIGHT_ICON1);
						break;
					case R.id.widget_title_bar_icn_r2:
						mListener.onTitleButtonClicked(BUTTON_RIGHT_ICON2);
						break;
					default:
						break;
					}
				}
			}
		};

		findViewById(R.id.widget_title_bar_icn_l).setOnClickListener(
				clickListener);
		findViewById(R.id.widget_title_bar_title_txt).setOnClickListener(
				clickListener);
		findViewById(R.id.widget_title_bar_title_icn).setOnClickListener(
				clickListener);
		findViewById(R.id.widget_title_bar_icn_r1).setOnClickListener(
				clickListener);
		findViewById(R.id.widget_title_bar_icn_r2).setOnClickListener(
				clickListener);
		// Lets the bar itself consume touches, so taps on empty bar space do not reach views
		// behind it.
		setClickable(true);
		applyTheme();
	}

	public YMProgressBar getProgressBar() {
		return mProgressBar;
	}

	/**
	 * The argument goes to setBackgroundColor, so it is a colour value; it is applied to the view
	 * cached by applyTheme.
	 */
	public void setTitleBarBackground(int id) {
		titleBar.setBackgroundColor(id);
	}

	public void setTitleBarTextColor(int id) {
		((TextView) titleBarText).setTextColor(id);
	}

	/**
	 * Maps a BUTTON_ constant to its ImageView; BUTTON_TITLE_TEXT targets the title icon, not the
	 * text, and unknown values are ignored.
	 */
	public void setIcon(int which, int resId) {
		switch (which) {
		case BUTTON_LEFT_ICON:
			setIconButton(resId, R.id.widget_title_bar_icn_l);
			break;
		case BUTTON_TITLE_TEXT:
			setIconButton(resId, R.id.widget_title_bar_title_icn);
			break;
		case BUTTON_RIGHT_ICON1:
			setIconButton(resId, R.id.widget_title_bar_icn_r1);
			break;
		case BUTTON_RIGHT_ICON2:
			setIconButton(resId, R.id.widget_title_bar_icn_r2);
			break;
		}
	}

	/**
	 * Shows the ImageView only when resId resolves to a drawable resource; -1, an unknown id or
	 * any other resource type hides it. Does nothing if buttonResID is not in this layout.
	 */
	private void setIconButton(int resId, int buttonResID) {
		ImageView button = (ImageView) findViewById(buttonResID);
		if (button == null)
			return;
		if (resId == -1) {
			button.setVisibility(GONE);
		} else {
			try {
				// This lookup can throw for ids absent from the resources; both caught exceptions
				// fall through to hiding the button.
				String resourceType = getResources().getResourceTypeName(resId);
				if ("drawable".equals(resourceType)) {
					button.setImageResource(resId);
					button.setVisibility(View.VISIBLE);
					return;
				}
			} catch (Resources.NotFoundException e) {
			} catch (UnsupportedOperationException e) {
			}
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Children added without layout params get wrap-content width and height and are centered
	 * vertically.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// 默认垂直居中布局，高度和宽度都使用WRAP_CONTENT
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;

		return params;
	}

	/**
	 * The null check means the call has no effect once the title text view is no longer in the
	 * hierarchy.
	 */
	public void setTitle(CharSequence text) {
		TextView titleContainer = (TextView) findViewById(R.id.widget_title_bar_title_txt);
		if (titleContainer != null) {
			titleContainer.setText(text);
		}
	}

	/**
	 * A null icon hides the button and a non-null icon shows it. An unknown which value leaves
	 * buttonResID at -1, so nothing changes.
	 */
	public void setIcon(int which, Drawable icon) {
		int buttonResID = -1;

		switch (which) {
		case BUTTON_LEFT_ICON:
			buttonResID = R.id.widget_title_bar_icn_l;
			break;
		case BUTTON_TITLE_TEXT:
			buttonResID = R.id.widget_title_bar_title_icn;
			break;
		case BUTTON_RIGHT_ICON1:
			buttonResID = R.id.widget_title_bar_icn_r1;
			break;
		case BUTTON_RIGHT_ICON2:
			buttonResID = R.id.widget_title_bar_icn_r2;
			break;
		}

		if (buttonResID != -1) {
			ImageView button = (ImageView) findViewById(buttonResID);

			if (icon != null) {
				button.setImageDrawable(icon);
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets all four icons in BUTTON_ order; each id goes through setIconButton, so passing -1
	 * hides that button.
	 */
	public void setIcons(int button1, int button2, int button3, int button4) {
		setIcon(BUTTON_LEFT_ICON, button1);
		setIcon(BUTTON_TITLE_TEXT, button2);
		setIcon(BUTTON_RIGHT_ICON1, button3);
		setIcon(BUTTON_RIGHT_ICON2, button4);
	}

	/**
	 * Overloads View.setOnClickListener and keeps one listener; with null, the shared handler
	 * returns early and ignores every tap.
	 */
	public void setOnClickListener(OnTitleButtonClickListener listener) {
		mListener = listener;
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	private View titleBar;
	private View titleBarText;
	private YMProgressBar mProgressBar;

	/**
	 * Reads each colour from the current theme attributes at call time. Calling it again overrides
	 * colours set through setTitleBarBackground and setTitleBarTextColor.
	 */
	public void applyTheme() {
		Resources res = getResources();
		titleBar = findViewById(R.id.widget_title_bar);
		titleBar.setBackgroundColor(res.getColor(ThemeUtils
				.resolveThemeAttr(ThemeRes.TitleThemeAttr.bgColor)));
		titleBarText = findViewById(R.id.widget_title_bar_title_txt);
		((TextView) titleBarText).setTextColor(res.getColor(ThemeUtils
				.resolveThemeAttr(ThemeRes.TitleThemeAttr.titleTextColor)));
		findViewById(R.id.widget_title_bar_net_err_notifier)
				.setBackgroundColor(
						res.getColor(ThemeUtils
								.resolveThemeAttr(ThemeRes.TitleThemeAttr.netErrBgColor)));
		((TextView) findViewById(R.id.widget_title_bar_net_err_text))
				.setTextColor(res
						.getColor(ThemeUtils
								.resolveThemeAttr(ThemeRes.TitleThemeAttr.netErrTextColor)));
		findViewById(R.id.widget_title_bar_bottom_line).setBackgroundColor(
				res.getColor(ThemeUtils
						.resolveThemeAttr(ThemeRes.TitleThemeAttr.bottomLineColor)));
	}

	/**
	 * Removes every existing child of the center area, including any title text view it holds,
	 * before adding view.
	 */
	public void customizeCenterArea(View view) {
		FrameLayout container = (FrameLayout) findViewById(R.id.widget_title_bar_center_area);
		container.removeAllViews();
		container.addView(view);
	}

	/**
	 * The view added by setCustomTitleView, tracked so that only it can be removed later while the
	 * title text stays in place.
	 */
	private View mCustomTitleView = null;

	/**
	 * 指定标题区域的display,如果不为null，则显示指定的view，否则恢复显示标题文字
	 * 
	 * @param view
	 */
	public void setCustomTitleView(View view) {
		// Looks for the title text inside the center area. Any previous custom view is removed
		// before the new one is added, so at most one custom view is present.
		FrameLayout container = (FrameLayout) findViewById(R.id.widget_title_bar_center_area);

		if (view != null) {
			container.findViewById(R.id.widget_title_bar_title_txt)
					.setVisibility(View.GONE);
			if (mCustomTitleView != null) {
				container.removeView(mCustomTitleView);
				mCustomTitleView = null;
			}
			container.addView(view);
			mCustomTitleView = view;
		} else {
			container.findViewById(R.id.widget_title_bar_title_txt)
					.setVisibility(View.VISIBLE);
			if (mCustomTitleView != null) {
				container.removeView(mCustomTitleView);
				mCustomTitleView = null;
			}
		}
	}

	/**
	 * Replaces every child of the right area with view.
	 */
	public void customizeRightArea(View view) {
		LinearLayout container = (LinearLayout) findViewById(R.id.widget_title_bar_right_area);
		container.removeAllViews();
		container.addView(view);
	}

	/**
	 * Replaces every child of the left area with view.
	 */
	public void customizeLeftArea(View view) {
		LinearLayout container = (LinearLayout) findViewById(R.id.widget_title_bar_left_area);
		container.removeAllViews();
		container.addView(view);
	}

	/**
	 * @brief 显示网络异常提示
	 * @param type
	 * @param b
	 */
	public void showNetErrorNotification(int type, View.OnClickListener b) {
		// Sets the message by type, makes the strip visible and installs b as its click listener;
		// passing null clears any earlier listener.
		TextView notifierText = (TextView) findViewById(R.id.widget_title_bar_net_err_text);
		switch (type) {
		case NET_ERR_NO_NETWORK:
			notifierText.setText(R.string.app_notify_network_hint_error);
			break;

		case NET_ERR_BAD_NETWORK:
			notifierText.setText(R.string.app_notify_network_hint_bad);
			break;

		default:
			break;
		}

		View notifier = findViewById(R.id.widget_title_bar_net_err_notifier);
		notifier.setVisibility(View.VISIBLE);
		notifier.setOnClickListener(b);
	}

	/**
	 * @brief 隐藏网络异常提示
	 */
	public void hideNetErrorNofitification() {
		// Only hides the strip; the click listener set by showNetErrorNotification stays attached.
		View notifier = findViewById(R.id.widget_title_bar_net_err_notifier);
		notifier.setVisibility(View.GONE);
	}
}
