/*
 * Binds a layout made of a root ConstraintLayout, an empty-state view and a ViewStub wrapped in a
 * ViewStubProxy. It registers no observables, so only setViewState and invalidateAll touch its
 * state. executeBindings does no binding of its own beyond clearing the flags and running the
 * pending bindings of the stub's inflated layout.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class WebViewStubBinding extends EmptyRootBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.webViewStub, 1);
		sViewsWithIds.put(R.id.loading_page, 2);
	}
	private long mDirtyFlags = -1L;

	public WebViewStubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private WebViewStubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (cn.galvizo.level2.widget.YMRootEmptyView) bindings[2]
				, (android.support.constraint.ConstraintLayout) bindings[0]
				, new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
		);
		this.rootLayout.setTag(null);
		// Tying the proxy to this binding lets the stub's layout, once inflated, get its own
		// binding associated with this one.
		this.holder.setContainingBinding(this);
		setRootTag(root);
		invalidateAll();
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (52 == variableId) {
			setViewState(variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
    public void setViewState(@Nullable Object viewState) {
		this.mData = viewState;
    }

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// Before the stub is inflated, or if its layout has no binding, getBinding is null and
		// this pass only clears the flags.
		if (this.holder.getBinding() != null) {
			executeBindingsOn(this.holder.getBinding());
		}
	}
}
