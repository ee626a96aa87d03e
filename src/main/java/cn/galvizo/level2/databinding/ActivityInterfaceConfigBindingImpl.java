package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * Binds theme colors and two adapters. As the ItemClickCallback, it receives the button click
 * through ClickPositionListener.
 */
public class ActivityInterfaceConfigBindingImpl extends InterfaceConfigBinding implements ClickPositionListener.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final android.support.constraint.ConstraintLayout rootLayout;
	// listeners
	@Nullable
	private final android.view.View.OnClickListener clickListener;

	// requires a full rebind
	private long dirtyFlags = -1L;
	public ActivityInterfaceConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots: 0 root, 1 title bar, 2 grid, 3 list, 4 button.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ActivityInterfaceConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			,(Button) bindings[4]
			,(GridView) bindings[2]
			,(ListView) bindings[3]
			,(TitleBar) bindings[1]
		);
		this.button.setTag(null);
		this.gridView.setTag(null);
		this.listView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
		this.titleBar.setTag(null);
		setRootTag(root);
		// Created before invalidateAll so the full rebind below can attach it to the button.
		// onItemClick ignores the position argument.
		this.clickListener = new ClickPositionListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Both masks in executeBindings contain 0x4, so a full rebind covers the theme and
				// the view model.
				dirtyFlags = 0x4L;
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
		if (52 == variableId) {
			setViewModel((InterfaceConfigViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setViewModel(@Nullable InterfaceConfigViewModel ViewModel) {
		this.interfaceConfigViewModel = ViewModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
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
		int themeColorsT8 = 0;
		cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel viewModel = interfaceConfigViewModel;
		DataProvider viewModelItemAdapter = null;
		DataProvider viewModelNavAdapter = null;
		List<Object> viewModelNavAdapterDatas = null;
		int viewModelNavAdapterDatasSize = 0;
		java.lang.Integer themeColorsSystemBtn = null;
		int themeColorsSystemBtn2 = 0;
		ObservableField<HashMap<String, Integer>> themeColorsProvider = null;
		java.util.HashMap<String, Integer> themeColors = null;
		int themeColorsB6 = 0;
		int themeColorsB2 = 0;

		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x7L) != 0) {
			if ((dirtyFlags & 0x5L) != 0) {
				// read theme.colors
				themeColorsProvider = Theme.t;
				updateRegistration(0, themeColorsProvider);
				if (themeColorsProvider != null) {
					themeColors = themeColorsProvider.get();
				}
				if (themeColors != null) {
					// read theme.colors.get("T8")
					themeColorsT8 = safeUnbox(themeColors.get("T8"));
					// read theme.colors.get("B6")
					themeColorsB6 = safeUnbox(themeColors.get("B6"));
					// read theme.colors.get("B2")
					themeColorsB2 = safeUnbox(themeColors.get("B2"));
					// read theme.colors.get("system_btn")
					themeColorsSystemBtn = themeColors.get("system_btn");
					if(themeColorsSystemBtn != null) {
						// read theme.colors.get("system_btn").intValue()
						themeColorsSystemBtn2 = themeColorsSystemBtn.intValue();
					}
				}
			}

			// 0x6 = full rebind or viewModel. The adapters and their data are not observed, so
			// later changes to them rebind only through setViewModel.
			if ((dirtyFlags & 0x6L) != 0) {

					if (viewModel != null) {
						// read viewModel.itemAdapter
						viewModelItemAdapter = viewModel.itemAdapter;
						// read viewModel.navAdapter
						viewModelNavAdapter = viewModel.navAdapter;
					}


					if (viewModelNavAdapter != null) {
						// read viewModel.navAdapter.datas
						viewModelNavAdapterDatas = viewModelNavAdapter.datas;
					}


					// One grid column per nav item: 4 items give 4 columns in a single row. A null
					// adapter or list gives 0.
					if (viewModelNavAdapterDatas != null) {
						// read viewModel.navAdapter.datas.size()
						viewModelNavAdapterDatasSize = viewModelNavAdapterDatas.size();
					}
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			BindingAdapters.setBackgroundRes(this.button, themeColorsSystemBtn2);
			this.rootLayout.setBackgroundColor(themeColorsB2);
			this.titleBar.setBackgroundColor(themeColorsB6);
			this.titleBar.setTextColor(themeColorsT8);
		}
		// These never change, so they are applied only on a full rebind.
		if ((dirtyFlags & 0x4L) != 0) {
			this.button.setOnClickListener(clickListener);
			this.titleBar.setTranslucentStatusEnable(true);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			this.gridView.setNumColumns(viewModelNavAdapterDatasSize);
			BindingAdapters.bindAdapterProvider(this.gridView, viewModelNavAdapter);
			BindingAdapters.bindAdapterProvider(this.listView, viewModelItemAdapter);
		}
	}
	@Override
	public final void onItemClick(int position,android.view.View view){
		// localize variables for thread safety
		cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel viewModel = interfaceConfigViewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;



		// The field is read once into a local, so a concurrent setViewModel cannot null it between
		// the check and the call. With no view model the click is dropped.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {




			viewModel.onSaveClick(view);
		}
	}
	/* flag mapping
        flag 0 (0x1L): theme.colors
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
	flag mapping end*/
}
