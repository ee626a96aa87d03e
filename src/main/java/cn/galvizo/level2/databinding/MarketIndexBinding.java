/*
 * Binds a pull-to-refresh index list to an IndexViewModel and the shared Theme map. Two
 * observables are watched: slot 0 is Theme.themeMap (dirty bit 0x1) and slot 1 is the model's
 * loadingState (bit 0x2), while setModel sets 0x4 and invalidateAll 0x8. executeBindings snapshots
 * and clears the bits, then re-reads only what changed. It pushes theme colors to the load view
 * and refresh layout, the model's adapter to the RecyclerView, and the loading state to the
 * refresh layout.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.GroupProvider;
import cn.galvizo.level2.main.marketnew.vm.IndexViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class MarketIndexBinding extends IndexListBinding {

	@Nullable
	private static final IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// one bit per variable / observable that still has to be rebound
	private long mDirtyFlags = -1;


	public MarketIndexBinding(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Observable, int fieldId) {
		boolean isSuccess = true;
		switch (fieldId) {

			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return isSuccess;
			}

		}
		return false;
	}

	/**
	 * Sets bit 0x2 when the watched loadingState reports field id 0, so the next pass re-reads its
	 * value and calls setStat.
	 */
	private boolean onChangeStatCount(ObservableIntX Observable, int fieldId) {

		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}

		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 falls inside the masks 0x9, 0xc and 0xe, so a full rebind refreshes every view.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object runtim_viewModel, int fileId) {
		// Slot numbers match the updateRegistration calls in executeBindings: 0 for the theme map,
		// 1 for loadingState.
		switch (fieldId) {
			case 0: {
				return onChangeTheme((ObservableField<HashMap<String, Integer>>) runtim_viewModel, fileId);
			}
			case 1: {
				return onChangeStatCount((ObservableIntX) runtim_viewModel, fileId);
			}
		}
		return false;
	}


	@Override
	public boolean setVariable(int variableId, @Nullable Object viewModel) {
		boolean runtim_windowProperty = true;
		switch (variableId) {
			case 52: {
				setModel((IndexViewModel) viewModel);

				break;
			}
			default: {

				runtim_windowProperty = false;

			}
		}
		return runtim_windowProperty;
	}

	public void setModel(@Nullable IndexViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long flag;
		int bg;
		GroupProvider adapterHolder;
		int textColor;
		int stat;
		ObservableIntX loadingState;
		IndexViewModel viewModel;
		synchronized (this) {
			flag = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		bg = 0;
		textColor = 0;
		adapterHolder = null;
		stat = 0;
		viewModel = this.viewModel;
		// 0x9: theme changed or full rebind
		boolean textFontBold = (flag & 0x9L) != 0;
		if (textFontBold) {
			ObservableField<HashMap<String, Integer>> context = Theme.themeMap;
			updateRegistration(0, context);
			HashMap<String, Integer> runtimValue = context != null ? context.get() : null;
			Integer style;
			Integer bg1 = style = null;
			if (runtimValue != null) {
				// A missing map or key unboxes to 0, giving a transparent background color and
				// style 0.
				bg1 = runtimValue.get("B16");
				style = runtimValue.get("style");
			}
			bg = safeUnbox(bg1);
			textColor = safeUnbox(style);
		}
		// 0xe: loading state or view model changed, or full rebind
		boolean modelChanged = (flag & 0xeL) != 0;
		if (modelChanged) {
			// The adapter is re-read only when the model changed or on a full rebind; a
			// loadingState change alone (0x2) leaves adapterHolder null, but bindProvider runs
			// under the same 0xc mask, so it is skipped then.
			if ((flag & 0xcL) != 0) {
				if (viewModel != null) {
					adapterHolder = viewModel.adapterHolder;
				}
			}
			if (viewModel != null) {
				loadingState = viewModel.loadingState;
			} else {
				loadingState = null;
			}
			// Re-registering slot 1 moves the listener to the current model's loadingState; with
			// no model, null is registered and stat stays 0.
			updateRegistration(1, loadingState);
			if (loadingState != null) {
				stat = loadingState.get();
			}
		}
		if ((flag & 0xcL) != 0) {
			BindingAdapters.bindProvider(this.list, adapterHolder);
		}
		if (textFontBold) {
			this.loadView.setStyle(textColor);
			this.loadView.setBackgroundColor(bg);
			this.refreshLayout.setBackgroundColor(bg);
		}
		if ((flag & 0xeL) != 0) {
			this.refreshLayout.setStat(stat);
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


	private MarketIndexBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// 0x2 is the observed-slot count; bindings[0] is the PullRefreshConstraintLayout, [1] the
		// load view and [2] the RecyclerView.
		super(bindingComponent, root, 0x2, (RecyclerView) bindings[2],
				(PullRefreshLoadView) bindings[1],
				(PullRefreshConstraintLayout) bindings[0]);
		this.list.setTag(null);
		this.loadView.setTag(null);
		this.refreshLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
