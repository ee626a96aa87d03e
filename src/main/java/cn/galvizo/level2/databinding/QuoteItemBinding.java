/*
 * Binds a quote list row: a ShareItem supplies the icon and title, a shared theme color map
 * supplies the title's text color, and a click on the row hands the item and its position to a
 * DataProvider. Setters and observable-change callbacks only OR bits into dirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits in one
 * step and pushes only the affected values into the views. The model, position and listener fields
 * hold the bound variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.share.model.ShareItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class QuoteItemBinding extends GuidelineImageBinding implements ClickPositionListener.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	// views
	@NonNull
	private final android.support.constraint.ConstraintLayout rootLayout;
	// listeners
	@Nullable
	private final android.view.View.OnClickListener clickListener;

	// requires a full rebind
	private long dirtyFlags = -1L;
	public QuoteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The private constructor reads the mapped array as slot 0 root layout, 1 image, 2 text, 3
		// guideline.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	static {
		sViewsWithIds = new android.util.SparseIntArray();
		// Only the guideline is located by view id, and it is placed in slot 3 of the bindings
		// array.
		sViewsWithIds.put(R.id.guideLine, 3);
	}
	private QuoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local observable field is declared: the theme color map, registered as id 0 in
		// executeBindings.
		super(bindingComponent, root, 1
			,(Guideline) bindings[3]
			,(ImageView) bindings[1]
			,(TextView) bindings[2]
		);
		// Tags are cleared once the views have been mapped.
		this.imageView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
		this.textView.setTag(null);
		setRootTag(root);
		// A single listener is created per binding; it gets this binding as callback together with
		// the value 1, and clicks reach onItemClick.
		this.clickListener = new ClickPositionListener(this, 1);
		// Starting with the full-rebind bit makes the first executeBindings install the click
		// listener and read every value.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigning 0x10 instead of OR-ing replaces any pending bits. 0x10 is inside every
				// mask tested in executeBindings (0x13, 0x12, 0x11, 0x10), so all branches run.
				dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Ids 22, 33 and 34 select item, position and eventHandler; any other id changes nothing
		// and returns false.
		if (22 == variableId) {
			setItem((ShareItem) variable);
		}
		else if (33 == variableId) {
			setPosition((Integer) variable);
		}
		else if (34 == variableId) {
			setEventHandler((DataProvider) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setItem(@Nullable ShareItem Item) {
		this.model = Item;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}
	public void setPosition(int Position) {
		this.position = Position;
		synchronized(this) {
			// No mask in executeBindings tests 0x4 or 0x8 alone, so position and event handler
			// changes never touch the views; onItemClick reads them when the click happens.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}
	public void setEventHandler(@Nullable DataProvider EventHandler) {
		this.listener = EventHandler;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Local field 0 is the theme color ObservableField registered in executeBindings.
				return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
		// Only field id 0 marks the theme colors dirty; any other id returns false and sets
		// nothing.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		cn.galvizo.level2.share.model.ShareItem item = model;
		android.databinding.ObservableField<java.util.HashMap<String, java.lang.Integer>> themeColorsProvider1 = null;
		int themeColorsT1 = 0;
		java.util.HashMap<String, Integer> themeColors = null;
		java.lang.String itemTitle = null;
		int itemIcon = 0;

		synchronized(this) {
			// Copying and zeroing the flags under the lock means a setter running during this pass
			// marks work for the next pass instead of losing it.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x13L) != 0) {


			// Theme.t is re-read and re-registered each time, so the listener follows whichever
			// ObservableField is current. If that field or its map is null, or "T1" is absent, the
			// color stays 0.
			if ((dirtyFlags & 0x11L) != 0) {

					themeColorsProvider1 = Theme.t;
					updateRegistration(0, themeColorsProvider1);


					if (themeColorsProvider1 != null) {
						// read theme.colors
						themeColors = themeColorsProvider1.get();
					}


					if (themeColors != null) {
						// read theme.colors.get("T1")
						themeColorsT1 = safeUnbox(themeColors.get("T1"));
					}
			}
			if ((dirtyFlags & 0x12L) != 0) {

					// A null item leaves the title null and the icon 0, and these are still passed
					// to the adapters.
					if (item != null) {
						// read item.title
						itemTitle = item.title;
						// read item.icon
						itemIcon = item.icon;
					}
			}
		}
		if ((dirtyFlags & 0x12L) != 0) {
			BindingAdapters.setImageRes(this.imageView, itemIcon);
			TextViewBindingAdapter.setText(this.textView, itemTitle);
		}
		if ((dirtyFlags & 0x10L) != 0) {
			// The listener is attached only on a full rebind because it never changes after
			// construction.
			this.rootLayout.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			// Example: after a theme change dirtyFlags is 0x1, so only this color update runs and
			// the item branch is skipped.
			this.textView.setTextColor(themeColorsT1);
		}
	}
	@Override
	public final void onItemClick(int position,android.view.View view){
		// localize variables for thread safety
		// eventHandler != null
		boolean eventHandlerJavaLangObjectNull = false;
		// item
		cn.galvizo.level2.share.model.ShareItem item = model;
		// position
		int position1 = this.position;
		// eventHandler
		DataProvider eventHandler = listener;
		// eventHandler != null
		eventHandlerJavaLangObjectNull = (eventHandler) != (null);
		// The values are copied into locals first; a click before an event handler is set does
		// nothing.
		if (eventHandlerJavaLangObjectNull) {


			eventHandler.onEvent(view, item, position1);
		}
	}
	/* flag mapping
        flag 0 (0x1L): theme.colors
        flag 1 (0x2L): item
        flag 2 (0x4L): position
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): full rebind
	flag mapping end*/
}
