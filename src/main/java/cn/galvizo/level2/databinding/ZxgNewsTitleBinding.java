/*
 * Binds a title layout, a root constraint layout holding a TitleBar, to Theme.colors and to a
 * string resource. The first pass, under full-rebind bit 0x4, registers a listener on Theme.colors
 * as local id 0. It then sets the root background, the bar background and text color, the title
 * text and translucent status. Later colors changes set bit 0x1 and redo only the three colors.
 * The view model is stored but never read while binding.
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
import android.widget.FrameLayout;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ZxgNewsTitleBinding extends FrameTitleBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container has an id but no binding; it is stored at slot 2 and passed to the
        // superclass.
        sViewsWithIds.put(R.id.flContainer, 2);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    // umbrella dirty flag
    private long mDirtyFlags = -1L;

    public ZxgNewsTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZxgNewsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched observables, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 selects both the colors block (mask 0x5) and the title block, so the title
                // is set only on a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            // Any object is accepted for id 52, since setViewModel takes Object; other ids return
            // false.
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Stored into data without a dirty bit or rebind request.
        this.data = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only a whole-value change with field id 0 marks the colors dirty; returning true lets
        // the framework schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a change that arrives during this pass for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the colors bit 0x1 or the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                // read Theme.colors
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(0, themeColors);


                // read Theme.colors.get()
                HashMap<String, Integer> themeColorsValue = null;
                if (themeColors != null) {
                    themeColorsValue = themeColors.get();
                }


                // read Theme.colors.get().get("B16")
                Integer themeColorsGetB16 = null;
                // read Theme.colors.get().get("B6")
                Integer themeColorsGetB6 = null;
                // read Theme.colors.get().get("T8")
                Integer themeColorsGetT8 = null;
                if (themeColorsValue != null) {
                    themeColorsGetB16 = themeColorsValue.get("B16");
                    themeColorsGetB6 = themeColorsValue.get("B6");
                    themeColorsGetT8 = themeColorsValue.get("T8");
                }
                // replace nullable setter values
                int colorB16 = ViewDataBinding.safeUnbox(themeColorsGetB16);
                int colorB6 = ViewDataBinding.safeUnbox(themeColorsGetB6);
                int colorT8 = ViewDataBinding.safeUnbox(themeColorsGetT8);

            if ((dirtyFlags & 0x5L) != 0) {
                this.mRootLayout.setBackgroundColor(colorB16);

                this.titleBar.setBackgroundColor(colorB6);

                this.titleBar.setTextColor(colorT8);
            }
        }

        // The title text and translucent status depend on no observable, so they are applied only
        // on a full rebind and not on colors changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // read titleBar.getResources()
            final android.content.res.Resources titleBarResource = titleBar.getResources();
            // read titleBar.getResources().getString(R.string.zxg_news)
            final String titleBarResourceGetStringZxgNews = titleBarResource.getString(R.string.zxg_news);
            this.titleBar.setTitle(titleBarResourceGetStringZxgNews);

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
