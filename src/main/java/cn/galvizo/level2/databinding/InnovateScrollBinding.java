/*
 * Binds an InnovateViewModel's cell lists and scroll provider onto a horizontal scroll view and a
 * recycler view, and paints the root layout from the shared theme map. Setters and the theme
 * callback only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views whose bits are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.ScrollProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.marketnew.newsbvm.InnovateViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.HashMap;

public class InnovateScrollBinding extends InnovateBinding
 {

	private static final ViewDataBinding.IncludedLayouts sIncludes ;

	private static final android.util.SparseIntArray sViewsWithIds ;

	static {

		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final android.support.constraint.ConstraintLayout layoutRoot;

	// dirty flag: 0x1 for the theme, 0x2 for the model, 0x4 for a full rebind
	private long mDirtyFlags = 0xffffffffffffffffL;

	public InnovateScrollBinding( @Nullable android.databinding.DataBindingComponent bindingComponent,
			@NonNull View root ) {
		// mapBindings finds 3 views, which the private constructor reads back by index: 0 is the
		// root layout, 1 the scroll view and 2 the recycler view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private InnovateScrollBinding(android.databinding.DataBindingComponent bindingComponent,
			 View root ,
			Object[] bindings) {
		// The 1 is the count of observable local ids this binding tracks; only id 0, the theme
		// map, is used.
		super(bindingComponent, root, 1
			, (cn.galvizo.hvscroll.scroll.HLScrollView) bindings[1]
			, (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[2]
			);

		this.scrollView.setTag(null);

		this.layoutRoot = (android.support.constraint.ConstraintLayout) bindings[0];

		this.layoutRoot.setTag(null);

		this.recyclerView.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning instead of ORing is enough, because the full-rebind bit falls inside both
			// the theme mask 0x5 and the model mask 0x6 in executeBindings.
			mDirtyFlags = 0x4L;
		}

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onFieldChange( int localFieldId, Object  object, int fieldId ) {
		switch(localFieldId) {

			case 0 :
				return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId );
		}
		return false;
	}


	/**
	 * Any fieldId other than 0 returns false, which leaves the flags unchanged and requests no
	 * rebind.
	 */
	private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 52 is accepted, the same id setModel announces through
		// notifyPropertyChanged; any other id returns false.
		if (52 == variableId) {
			setModel((cn.galvizo.level2.main.marketnew.newsbvm.InnovateViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable cn.galvizo.level2.main.marketnew.newsbvm.InnovateViewModel Model) {

		// A null model is allowed; executeBindings then passes null cell lists and a null provider
		// to the adapters.
		this.viewModel = Model;

		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}

		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0 ;
		// Copying and clearing the flags in one locked step means a change that arrives during
		// this pass sets fresh bits and gets its own rebind.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		@Nullable InnovateViewModel model = this.viewModel;
		// Example: after onChangeThemeMap the flags are 0x1, so themeFlags is 0x1 and modelFlags
		// is 0, and only the background is repainted.
		long themeFlags = 0x5L & dirtyFlags;
		ArrayList<CellSpec> nameCells = null;
		int ThemeB16;
		if (themeFlags != 0) {
			ObservableField<HashMap<String, Integer>> ThemeMap = Theme.t;
			updateRegistration(0, ThemeMap);
			HashMap<String, Integer> ThemeMapGet;
			if (ThemeMap != null) {
				ThemeMapGet = ThemeMap.get();
			} else {
				ThemeMapGet = null;
			}
			// safeUnbox turns a missing B16 entry or a null map into 0.
			ThemeB16 = safeUnbox(ThemeMapGet != null ? ThemeMapGet.get("B16") : null);
		} else {
			ThemeB16 = 0;
		}
		long modelFlags = 0x6L & dirtyFlags;
		ScrollProvider adapter;
		ArrayList<CellSpec> fieldCells;
		if (modelFlags != 0 && model != null) {
			nameCells = model.nameCells;
			adapter = model.adapter;
			fieldCells = model.fieldCells;
		} else {
			fieldCells = null;
			adapter = null;
		}
		// Scrolling is turned off only on a full rebind, not on later model or theme changes.
		if ((dirtyFlags & 0x4L) != 0) {
			this.scrollView.setScrollEnable(false);
		}
		if (modelFlags != 0) {
			BindingAdapters.bindSpecs(this.scrollView, nameCells, fieldCells);
			BindingAdapters.bindScrollProvider(this.recyclerView, adapter);
		}
		if (themeFlags != 0) {
			this.layoutRoot.setBackgroundColor(ThemeB16);
		}
	}
}
