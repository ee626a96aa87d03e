/*
 * Binds one font-size choice row from a NavItem: its name is the label, its object holds a numeric
 * scale factor, and its isSelect value drives typeface, colors and a background drawn through
 * Drawables. Setters store the value, OR a dirty bit (0x1 item, 0x2 position, 0x4 handler, 0x8
 * full rebind) and request a rebind. executeBindings recomputes the whole row from the NavItem
 * when 0x1 or 0x8 is set. No observables are watched, so only setter calls or invalidateAll
 * refresh the row. Clicks on the root layout reach onItemClick, which passes the NavItem and
 * position to the DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

public class FontSizeSelectItemBindingImpl extends FontSizeSelectItemBinding implements ClickPositionListener.ItemClickCallback {

	@Nullable
	private static final IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final ConstraintLayout rootLayout;
	@NonNull
	private final TextView textView;

	// one bit per variable that still has to be rebound
	private long mDirtyFlags = -1;
	/**
	 * Created once in the constructor and attached to the root layout, not the text view, only
	 * during a full rebind.
	 */
	@Nullable
	private final View.OnClickListener mCallback;


	public FontSizeSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 alone suffices because the item group tests mask 0x9, which includes it.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object runtim_viewModel, int fileId) {

		// The base is given an observed-slot count of 0, so there is no field change to report.
		switch (fieldId) {
		}
		return false;
	}


	@Override
	public boolean setVariable(int variableId, @Nullable Object viewModel) {
		boolean runtim_windowProperty = true;
		switch (variableId) {
			case 22: {
				setNavItem((NavItem) viewModel);

				break;
			}
			case 33: {
				setPosition((Integer) viewModel);

				break;
			}
			case 34: {
				setClickHandler((DataProvider) viewModel);

				break;
			}
			default: {

				runtim_windowProperty = false;
			}

		}
		return runtim_windowProperty;
	}

	public void setNavItem(@Nullable NavItem navItem) {
		this.navItem = navItem;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
	/**
	 * Bit 0x2 is not tested in executeBindings; the position only reaches the handler through
	 * onItemClick.
	 */
	public void setPosition(int position) {
		this.selectedIndex = position;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}
	public void setClickHandler(@Nullable DataProvider handler) {
		this.item = handler;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}
	@Override
	public final void onItemClick(int pos, View v) {
		NavItem navItem = this.navItem;

		int selectedIndex = this.selectedIndex;
		DataProvider item = this.item;
		boolean runtim_windowProperty = item != null;

		if (runtim_windowProperty) {
			item.onEvent(v, navItem, selectedIndex);

		}
	}


	@Override
	protected void executeBindings() {
		long flag;
		Typeface tf;
		int textColor;
		int display;
		String name;
		Object object;
		int textColor1 = 0;
		float fontSize;
		String text;
		NavItem navItem;
		Float number;
		synchronized (this) {
			flag = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		tf = null;
		textColor = 0;
		fontSize = 0;
		text = null;
		navItem = this.navItem;
		// 0x9: nav item changed or full rebind
		boolean groupName = (flag & 0x9L) != 0;
		if (groupName) {
			// A null NavItem is treated as isSelect 0 with no object and no name.
			if (navItem != null) {
				object = navItem.object;
				name = navItem.name;
				display = navItem.isSelect;
			} else {
				object = null;
				name = null;
				display = 0;
			}
			if (object != null) {
				text = object.toString();
			}
			// isSelect 0 gives normal weight and any other value bold, but only 1 gets the C1_w
			// colors, so a value of 2 is bold yet colored like an unselected row.
			boolean normal = display == 0;
			boolean selected = display == 1;
			if ((flag & 0x9L) != 0) {
				if (normal) {
					flag |= 0x200L;
				} else {
					flag |= 0x100L;
				}
			}
			if ((flag & 0x9L) != 0) {
				if (selected) {
					flag |= 0x20L;
				} else {
					flag |= 0x10L;
				}
				flag |= selected ? 0x80L : 0x40L;
			}
			// the item's object holds the text size factor
			number = Float.valueOf(text);
			int style = normal ? Typeface.NORMAL : Typeface.BOLD;
			TextView runtim_windowName;
			int textColor2;
			int i = R.color.L2_w;
			runtim_windowName = textView;
			// Text color is C1_w when isSelect is 1 and T1_w otherwise.
			textColor2 = selected ? getColorFromResource(runtim_windowName, R.color.C1_w) : getColorFromResource(runtim_windowName, R.color.T1_w);

			// textColor3 is not applied to the text; it is the color handed to
			// Drawables.setViewBackground, C1_w when selected and L2_w otherwise.
			int textColor3 = selected ? getColorFromResource(textView, R.color.C1_w) : getColorFromResource(textView, i);
			// The factor comes from Float.valueOf on the object's string: a null object leaves
			// text null and Float.valueOf throws NullPointerException, and non-numeric text throws
			// NumberFormatException.
			float fontSize1 = safeUnbox(number);
			Typeface windowName = Typeface.defaultFromStyle(style);
			TextView mDirtyFlags;
			mDirtyFlags = textView;

			float fontSize2 = mDirtyFlags.getResources().getDimension(R.dimen.S8);
			// The factor scales the S8 dimension, which getDimension returns in pixels; a factor
			// of 1.5 with S8 at 20px gives 30px, applied below by setTextSize as a pixel size.
			fontSize = fontSize1 * fontSize2;
			textColor1 = textColor2;
			tf = windowName;
			textColor = textColor3;
			// text held the factor string until here; from now on it is the label shown.
			text = name;
		}
		if ((flag & 0x8L) != 0) {
			// Only on a full rebind, since the listener object never changes.
			this.rootLayout.setOnClickListener(this.mCallback);
		}
		if ((flag & 0x9L) != 0) {
			TextViewBindingAdapter.setText(this.textView, text);
			this.textView.setTypeface(tf);
			TextViewBindingAdapter.setTextSize(this.textView, fontSize);
			this.textView.setTextColor(textColor1);
			// The background is rebuilt on each item change from the transparent R.color.trans as
			// solidColor, textColor and the px28 dimension; all remaining arguments are fixed
			// zeros and nulls.
			Integer solidColor = getColorFromResource(this.textView, R.color.trans);
			Drawables.setViewBackground(this.textView, 0, solidColor, textColor, 1.0F, 0, 0.0F, 0.0F, 0.0F, this.textView.getResources().getDimension(R.dimen.px28),
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
					null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
					null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
					null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
					null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
					null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
					null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F,
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null,
					null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0);
		}
	}


	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}


	private FontSizeSelectItemBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A slot count of 0 means this binding registers no observables.
		super(bindingComponent, root, 0x0
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.textView = (TextView) bindings[1];
		this.textView.setTag(null);
		setRootTag(root);
		this.mCallback = new ClickPositionListener(this, 1);
		// Starts from the full-rebind bit, so the first pass sets text, style, background and the
		// click listener.
		invalidateAll();
	}
}
