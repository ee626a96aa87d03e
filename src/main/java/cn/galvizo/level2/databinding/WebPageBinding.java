/*
 * Binds a web page screen's title bar to the app-wide colour map and to an observable title owned
 * by a WebViewModel. Three sources mark work in mDirtyFlags: the colour map and the title through
 * onFieldChange, and a model replacement through setModel. executeBindings takes and clears the
 * flags, recolours the title bar, re-registers on the current model's title and shows its text. On
 * the first pass it also enables translucent status. Because the title observer is re-registered
 * whenever the model changes, a new model's title is followed and the old one's is dropped.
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

import cn.galvizo.level2.web.WebViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class WebPageBinding extends WebActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These IDs fill slots 2 to 4. The title bar, found by tag, fills slot 1 and the root
        // fills slot 0.
        sViewsWithIds.put(R.id.flWeb, 2);
        sViewsWithIds.put(R.id.statusPadding, 3);
        sViewsWithIds.put(R.id.ivSingleBack, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    // 0x1: colour map, 0x2: title, 0x4: model, 0x8: initial bind
    private long mDirtyFlags = -1L;

    public WebPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Two observables are tracked: the colour map at local id 0 and the model's title at local
        // id 1.
        super(
                bindingComponent,
                root,
                2,
                (android.widget.FrameLayout) bindings[2],
                (android.widget.ImageView) bindings[4],
                (cn.galvizo.widget.StatPaddingView) bindings[3],
                (cn.galvizo.level2.widget.TitleBar) bindings[1]);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleBar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0x9 colour mask, the 0xe title mask and the lone 0x8 check, so
            // one invalidation redoes all three steps.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 52, the model, is accepted; other ids return false.
        if (52 == variableId) {

            setModel((cn.galvizo.level2.web.WebViewModel) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onThemeChanged(
            ObservableField<HashMap<String, Integer>> Theme,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(
            ObservableField<java.lang.String> Title,
            int fieldId) {
        // Id 0 is the whole-value change sent when the title text is set. Returning true schedules
        // a rebind.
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
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // These local ids match the updateRegistration calls in executeBindings: 0 for the colour
        // map and 1 for the title.
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object,
                        fieldId);
            case 1:
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId
                );
        }
        return false;
    }

    public void setModel(@Nullable WebViewModel Model) {
        // Setting the field before the flag means the pass triggered by requestRebind reads the
        // new model.
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewModel vm = this.viewModel;
        int backgroundColor = 0;
        int textColor = 0;
        java.lang.String vm_2SetGetTitle = null;

        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> Theme = cn.galvizo.level2.util.Theme.colorMap;
            updateRegistration(0, Theme);

            HashMap<String, Integer> ThemeMapValue = null;
            Integer ThemeGetB6 = null;
            Integer ThemeGetT8 = null;
            if (Theme != null) {
                ThemeMapValue = Theme.get();
            }
            if (ThemeMapValue != null) {
                ThemeGetB6 = ThemeMapValue.get("B6");
                ThemeGetT8 = ThemeMapValue.get("T8");
            }

            // Missing codes unbox to colour 0 through safeUnbox.
            backgroundColor = safeUnbox(ThemeGetB6);
            textColor = safeUnbox(ThemeGetT8);
        }
        // 0xe combines title change (0x2), new model (0x4) and initial bind (0x8). For example,
        // setModel alone leaves the flags at 0x4, so only this title step and its view update run.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<java.lang.String> vmSetGetTitle = null;
            if (vm != null) {
                vmSetGetTitle = vm.title;
            }

            // Registering even when vmSetGetTitle is null drops the listener on a previous model's
            // title. A null model therefore also passes null to setTitle.
            updateRegistration(1, vmSetGetTitle);

            if (vmSetGetTitle != null) {
                vm_2SetGetTitle = vmSetGetTitle.get();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleBar.setBackgroundColor(backgroundColor);
            this.titleBar.setTextColor(textColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.titleBar.setTitle(vm_2SetGetTitle);
        }
        // Runs only on the initial-bind bit, not on colour, title or model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
