/*
 * Binds a ZxgVm onto a table recycler view, its head view and a divider, and colors the divider
 * from the shared theme map. Seven observables are tracked under local ids 0 to 6: the theme map,
 * four cell-spec lists, an empty-state flag and an adapter holder. Each change callback ORs one
 * bit into mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the
 * lock, re-reads only the groups whose mask overlaps them and pushes each group to its views, with
 * the fixed table setup applied only on a full rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.home.vm.ZxgVm;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ZxgHScrollBinding extends ZxgBinding
 {

	private static final ViewDataBinding.IncludedLayouts sIncludes ;

	private static final android.util.SparseIntArray sViewsWithIds ;

	static {

		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final android.support.constraint.ConstraintLayout layoutRoot;

	@NonNull
	private final android.view.View divider;

	// dirty flag: one bit per observable, 0x80 for the view model, 0x100 for a full rebind
	private long mDirtyFlags = 0xffffffffffffffffL;

	public ZxgHScrollBinding( @Nullable android.databinding.DataBindingComponent bindingComponent,
			@NonNull View root ) {
		// mapBindings finds 4 views, read back by index: 0 is the root layout, 1 the head view, 2
		// the divider and 3 the table view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ZxgHScrollBinding(android.databinding.DataBindingComponent bindingComponent,
			 View root ,
			Object[] bindings) {
		// 7 is the number of observable local ids, matching cases 0 to 6 in onFieldChange.
		super(bindingComponent, root, 7
			, (cn.galvizo.hvscroll.recyclerview.TableRecyclerView) bindings[3]
			, (cn.galvizo.hvscroll.HScrollHead) bindings[1]
			);

		this.tableView.setTag(null);

		this.headView.setTag(null);

		this.layoutRoot = (android.support.constraint.ConstraintLayout) bindings[0];

		this.layoutRoot.setTag(null);

		this.divider = (android.view.View) bindings[2];

		this.divider.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning 0x100 alone is enough, because every mask tested in executeBindings
			// includes that bit.
			mDirtyFlags = 0x100L;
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
		// The local id picks the handler. The ids are the ones executeBindings passes to
		// updateRegistration: 1 is the fixed-header list, 2 the empty state, 3 the adapter holder,
		// 4 the scroll-header list, 5 the fixed-cell list and 6 the scroll-cell list.
		switch(localFieldId) {

			case 0 :
				return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId );

			case 1 :
				return onChangeAdapter((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId );

			case 2 :
				return onChangeArrowEnable((android.databinding.ObservableBoolean) object, fieldId );

			case 3 :
				return onChangeHeaderList((android.databinding.ObservableField<cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter>) object, fieldId );

			case 4 :
				return onChangeBodyList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId );

			case 5 :
				return onChangeHeadList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId );

			case 6 :
				return onChangeTailList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId );
		}
		return false;
	}


	/**
	 * Bit 0x1 is covered only by mask 0x101, so a theme change recolors just the divider; a
	 * fieldId other than 0 returns false and requests no rebind.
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

	/**
	 * Reached for local id 3, the adapter holder; bit 0x8 lies only in mask 0x188, so only the
	 * table adapter is set again.
	 */
	private boolean onChangeHeaderList(android.databinding.ObservableField<cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter> headerList, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}

	/**
	 * Reached for local id 6, the scroll-cell list; bit 0x40 lies in mask 0x1f2, which rebinds all
	 * four cell lists together.
	 */
	private boolean onChangeTailList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> tailList, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x40L;
				}
				return true;
		}
		return false;
	}

	/**
	 * Reached for local id 5, the fixed-cell list; bit 0x20 lies in mask 0x1f2.
	 */
	private boolean onChangeHeadList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> headList, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x20L;
				}
				return true;
		}
		return false;
	}

	/**
	 * Reached for local id 2, the empty state; bit 0x4 lies only in mask 0x184, so only the head
	 * view's visibility is applied again.
	 */
	private boolean onChangeArrowEnable(android.databinding.ObservableBoolean ArrowEnable, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}

	/**
	 * Reached for local id 4, the scroll-header list; bit 0x10 lies in mask 0x1f2.
	 */
	private boolean onChangeBodyList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> bodyList, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
		}
		return false;
	}

	/**
	 * Reached for local id 1, the fixed-header list; bit 0x2 lies in mask 0x1f2.
	 */
	private boolean onChangeAdapter(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> adapter, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 52 is accepted, the same id setViewModel announces; any other id
		// returns false.
		if (52 == variableId) {
			setViewModel((cn.galvizo.level2.main.home.vm.ZxgVm) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable cn.galvizo.level2.main.home.vm.ZxgVm viewModel) {

		// A null view model is allowed: executeBindings then registers null for ids 1 to 6, passes
		// null lists and a null adapter, and leaves the head VISIBLE.
		this.viewModel = viewModel;

		synchronized(this) {
			// Bit 0x80 lies in masks 0x1f2, 0x184 and 0x188, so a new view model re-reads every
			// list, the empty state and the adapter holder.
			mDirtyFlags |= 0x80L;
		}

		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0 ;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		@Nullable ZxgVm viewModel = this.viewModel;
		int dividerColor;
		// The divider color is read only when the theme bit or the full-rebind bit is set.
		if ((dirtyFlags & 0x101L) != 0) {
			ObservableField<HashMap<String, Integer>> themeMap = Theme.t;
			updateRegistration(0, themeMap);
			HashMap<String, Integer> themeMapGet;
			if (themeMap != null) {
				themeMapGet = themeMap.get();
			} else {
				themeMapGet = null;
			}
			// safeUnbox maps a missing L2 entry or a null map to 0.
			dividerColor = safeUnbox(themeMapGet != null ? themeMapGet.get("L2") : null);
		} else {
			dividerColor = 0;
		}
		ArrayList<CellSpec> fixedHeaders;
		ArrayList<CellSpec> scrollHeaders;
		ArrayList<CellSpec> scrollCells;
		int headVisibility;
		GoodRecyclerAdapter adapter;
		ArrayList<CellSpec> fixedCells;
		// 0x1fe is every bit except the theme bit, so a theme-only change skips all view-model
		// reads.
		if ((dirtyFlags & 0x1feL) != 0) {
			// Example: a change to the fixed-cell list sets 0x20. Then 0x20 & 0x1f2 is nonzero, so
			// all four lists are read and rebound. Both 0x20 & 0x184 and 0x20 & 0x188 are zero, so
			// head visibility and the adapter are left untouched.
			if ((dirtyFlags & 0x1f2L) != 0) {
				ObservableField<ArrayList<CellSpec>> fixedHeaderLive;
				ObservableField<ArrayList<CellSpec>> scrollHeaderLive;
				ObservableField<ArrayList<CellSpec>> fixedCellLive;
				ObservableField<ArrayList<CellSpec>> scrollCellLive;
				if (viewModel != null) {
					fixedHeaderLive = viewModel.getFixedHeaderLive();
					scrollHeaderLive = viewModel.getScrollHeaderLive();
					fixedCellLive = viewModel.getFixedCellLive();
					scrollCellLive = viewModel.getScrollCellLive();
				} else {
					scrollCellLive = null;
					fixedCellLive = null;
					fixedHeaderLive = null;
					scrollHeaderLive = null;
				}
				// Each observable is registered under its local id, so its later changes reach
				// onFieldChange with that id and set the matching bit.
				updateRegistration(1, fixedHeaderLive);
				updateRegistration(4, scrollHeaderLive);
				updateRegistration(5, fixedCellLive);
				updateRegistration(6, scrollCellLive);
				fixedHeaders = fixedHeaderLive != null ? fixedHeaderLive.get() : null;
				scrollHeaders = scrollHeaderLive != null ? scrollHeaderLive.get() : null;
				if (fixedCellLive != null) {
					fixedCells = fixedCellLive.get();
				} else {
					fixedCells = null;
				}
				scrollCells = scrollCellLive != null ? scrollCellLive.get() : null;
			} else {
				scrollCells = null;
				fixedHeaders = null;
				fixedCells = null;
				scrollHeaders = null;
			}
			long emptyStateFlags = dirtyFlags & 0x184L;
			if (emptyStateFlags != 0) {
				ObservableBoolean emptyState;
				if (viewModel != null) {
					emptyState = viewModel.getEmptyState();
				} else {
					emptyState = null;
				}
				updateRegistration(2, emptyState);
				// A null empty-state holder counts as not empty, so the head stays VISIBLE; an
				// empty state of true hides the head with GONE.
				boolean notEmpty = !(emptyState != null ? emptyState.get() : false);
				if (emptyStateFlags != 0) {
					dirtyFlags |= notEmpty ? 0x400L : 0x200L;
				}
				if (!notEmpty) {
					headVisibility = View.GONE;
				} else {
					headVisibility = View.VISIBLE;
				}
			} else {
				headVisibility = 0;
			}
			// The adapter holder is re-read when it changed (0x8), when the view model changed
			// (0x80) or on a full rebind (0x100).
			if ((dirtyFlags & 0x188L) != 0) {
				ObservableField<GoodRecyclerAdapter> adapterLive;
				if (viewModel != null) {
					adapterLive = viewModel.getAdapterLive();
				} else {
					adapterLive = null;
				}
				updateRegistration(3, adapterLive);
				if (adapterLive != null) {
					adapter = adapterLive.get();
				} else {
					adapter = null;
				}
			} else {
				adapter = null;
			}
		} else {
			fixedCells = null;
			scrollCells = null;
			fixedHeaders = null;
			adapter = null;
			scrollHeaders = null;
			headVisibility = 0;
		}
		// This fixed table and head setup does not depend on any variable, so it runs only on a
		// full rebind.
		if ((dirtyFlags & 0x100L) != 0) {
			this.tableView.setLeftTriggered(false);
			this.tableView.setHeadId(R.id.lvHead);
			this.headView.setRightArrowEnable(true);
		}
		if ((dirtyFlags & 0x188L) != 0) {
			this.tableView.setAdapter(adapter);
		}
		if ((dirtyFlags & 0x1f2L) != 0) {
			// All four lists go to bindTableSpecs in one call, so a change to any one of them also
			// passes the other three, read in the same pass.
			BindingAdapters.bindTableSpecs(this.tableView, fixedHeaders, scrollHeaders, fixedCells, scrollCells);
		}
		if ((dirtyFlags & 0x184L) != 0) {
			this.headView.setVisibility(headVisibility);
		}
		if ((dirtyFlags & 0x101L) != 0) {
			// The divider is recolored under the same mask that read dividerColor, so the color
			// applied here is always the one read in this pass.
			this.divider.setBackgroundColor(dividerColor);
		}
	}
}
