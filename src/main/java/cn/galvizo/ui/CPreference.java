/*
 * Base for preference blocks: a vertical layout holding a grey title line above a framed
 * container, which subclasses fill through getPreferenceContainer. init reads the title, label,
 * key and text sizes from XML attributes, converts the sizes for screen density, then adds the
 * title and the container in that order. Once a click listener is set, it is attached to the
 * container and receives this preference on each click.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

public abstract class CPreference extends LinearLayout {

	public static interface OnPreferenceClickListener {
		void onPreferenceClick(CPreference preference);
	}
	/**
	 * Looks up clickListener at click time, so replacing the listener needs no new handler.
	 */
	private final class PreferenceClickHandler implements View.OnClickListener {
		private PreferenceClickHandler() {
		}

		@Override
		public final void onClick(View v) {
			if (clickListener != null) {
				OnPreferenceClickListener listener = clickListener;
				listener.onPreferenceClick(CPreference.this);
			}
		}
	}

	private String title;
	private TextView titleView;
	/**
	 * Stays 0 when the layout gives no key attribute.
	 */
	private int key;
	private String label;
	private FrameLayout container;
	private OnPreferenceClickListener clickListener;

	private PreferenceClickHandler clickHandler = null;
	/**
	 * These hold pixel sizes from resources until init divides them by density; after that they
	 * are the values passed to TextView.setTextSize, which reads scaled pixels.
	 */
	protected float titleTextSize = 0.0f;
	protected float labelTextSize = 0.0f;
	/**
	 * These defaults are replaced in init with density-scaled or resource values.
	 */
	protected int padding = 4;
	protected int indent = 12;
	protected int itemHeight = 54;

	public CPreference(Context context) {
		super(context);
		init(context, null);
	}

	public CPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		titleTextSize = this.getResources().getDimension(
				R.dimen.default_pref_title_text_size);
		labelTextSize = this.getResources().getDimension(
				R.dimen.default_pref_label_text_size);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.CPreference);

			int n = a.getIndexCount();
			for (int i = 0; i < n; ++i) {
				int index = a.getIndex(i);
				// The cases follow the attribute order in R.styleable.CPreference: title, label,
				// key, title size, label size.
				switch (index) {

				case 0:
					this.title = a.getString(index);
					break;

				case 1:
					this.label = a.getString(index);
					break;

				case 2:
					this.key = a.getInteger(index, -1);
					break;

				case 3:
					this.titleTextSize = a.getDimension(index, titleTextSize);
					break;

				case 4:
					this.labelTextSize = a.getDimension(index, labelTextSize);
					break;
				}
			}
			a.recycle();
		}

		this.setOrientation(VERTICAL);
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// Scales the dp defaults to pixels; at density 2.0, padding becomes 8 px and indent
		// becomes 24 px.
		padding = (int) (metrics.density * 4.0f);
		// At density 2.0 a 28 px title size becomes 14, which setTextSize reads as 14 sp.
		titleTextSize /= metrics.density;
		labelTextSize /= metrics.density;
		indent = (int) (metrics.density * 12.0f);
		itemHeight = this.getResources().getDimensionPixelSize(
				R.dimen.system_item_height);

		this.titleView = new TextView(context);
		this.titleView.setShadowLayer(1.0f, 0.0f, 2.0f, 0xffffffff);
		this.titleView.setTextColor(0xff797979);
		this.titleView.setTextSize(this.titleTextSize);
		this.titleView.setPadding(padding, padding, 0, padding);

		// An empty title hides the title view, so no blank padded row takes up space.
		if (!TextUtils.isEmpty(this.title)) {
			this.titleView.setText(this.title);
		} else {
            this.titleView.setVisibility(GONE);
		}

		this.container = new FrameLayout(context);
		this.container.setBackgroundResource(R.drawable.pref_label_bg);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The title is added first, so it always sits above the container in this vertical layout.
		this.addView(this.titleView, lp);
		this.addView(this.container, lp);
	}

	/** Subclasses that build their rows in their own init leave this empty. */
	protected void onCreateView(ViewGroup parent) {
	}

	protected ViewGroup getPreferenceContainer() {
		return this.container;
	}

	public void setTitle(String text) {
		this.title = text;
		this.titleView.setText(text);

		// Visibility follows the text as it does in init, and is changed only when it differs.
		if (!TextUtils.isEmpty(text)) {
			if (this.titleView.getVisibility() == View.GONE) {
				this.titleView.setVisibility(View.VISIBLE);
			}
		} else {
			if (this.titleView.getVisibility() != View.GONE) {
				this.titleView.setVisibility(View.GONE);
			}
		}
	}

	public String getTitle() {
		return this.title;
	}

	public void setKey(int value) {
		this.key = value;
	}

	public int getKey() {
		return this.key;
	}

	/**
	 * Only stores the text; nothing in this class displays the label.
	 */
	public void setLabel(String text) {
		this.label = text;
	}

	public String getLabel() {
		return this.label;
	}

	public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
		this.clickListener = listener;
		// The handler is created once and reused; passing null keeps the container clickable, but
		// clicks then do nothing.
		if (this.clickHandler == null) {
			this.clickHandler = new PreferenceClickHandler();
		}
		this.container.setOnClickListener(this.clickHandler);
	}
}
