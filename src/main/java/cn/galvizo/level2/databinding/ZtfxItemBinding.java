/*
 * Binds one list row: an icon, four texts, a divider view and an inner container. Colors and
 * images come from Theme.themeMap, sizes are scaled by Theme.UI_SCALE, and a row click is handled
 * here. The two observables use slots 0 and 1, and each change sets its own bit in mDirtyFlags.
 * The viewModel, selectedIndex and eventHandler setters set bits 0x4, 0x8 and 0x10.
 * executeBindings checks each view group against its own mask, so a theme change rewrites only
 * colors and images, and a scale change rewrites only sizes.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.Theme;

public class ZtfxItemBinding extends ZtfxMaskBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mLayoutRoot;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final View mView;
    public ZtfxItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight view slots are mapped; this class keeps slot 0 as the root, slot 3 as the divider
        // view and slot 6 as the inner container, and passes the other five to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ZtfxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots passed to updateRegistration: 0 for Theme.themeMap
        // and 1 for Theme.UI_SCALE.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mLayoutRoot = (android.widget.LinearLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mView = (android.view.View) bindings[3];
        this.mView.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[6];
        this.mContainer.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.changeText.setTag(null);
        this.rateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and falls inside all three masks in executeBindings
                // (0x21, 0x20, 0x22), so every view is written, including the click listener.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22: viewModel, 33: selectedIndex, 34: eventHandler
        if (22 == variableId) {
            setViewModel((cn.galvizo.level2.ztfx.vm.ZtfxViewModel.MemberBuyMask) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed for setSelectedIndex(int), so a null value for id 33 throws
            // NullPointerException.
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((app.binding.DataProvider) variable);
        }
        else {
            // Unknown ids change nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * A themeMap change arrives as field id 0 and sets bit 0x1, which selects the color and image
     * blocks.
     */
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Theme_themeMap, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat Theme_UIScale, int fieldId) {
        // A UI_SCALE change sets bit 0x2, which selects the size blocks; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The item is stored for onItemClick only; bit 0x4 matches no mask in executeBindings, so the
     * rebind it asks for writes no view.
     */
    public void setViewModel(@Nullable cn.galvizo.level2.ztfx.vm.ZtfxViewModel.MemberBuyMask ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Like setViewModel, bit 0x8 drives no view update; the index is read back in onItemClick.
     */
    public void setSelectedIndex(int SelectedIndex) {
        this.position = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * The position argument is not used; the index passed on is the one last stored by
     * setSelectedIndex. The item and the handler are also read from fields at click time, so a
     * click before setEventHandler does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        // eventHandler
        app.binding.DataProvider eventHandler = state;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // viewModel
        cn.galvizo.level2.ztfx.vm.ZtfxViewModel.MemberBuyMask viewModel = item;
        // selectedIndex
        int selectedIndex = this.position;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {






            // The handler gets the clicked view, the current item, which may be null, and the
            // stored index.
            eventHandler.onEvent(v, viewModel, selectedIndex);
        }
    }
    /**
     * Bit 0x10 is not in any mask; the handler only matters when onItemClick runs.
     */
    public void setEventHandler(@Nullable app.binding.DataProvider EventHandler) {
        this.state = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so changes during the view
        // writes set bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int C7kTUTU = 0;
            float TJavaLangFloatNullSafe = 0;
            int L2kTUTU = 0;
            int T3kTUTU = 0;
            java.util.HashMap<java.lang.String,java.lang.Integer> T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe = null;
            int T5kTUTU = 0;
            int leaguerpri_bgTU = 0;
            float nameTextS6DimenDimension = 0;
            float changeTextPx384DimenDimension = 0;
            float iconPx68DimenDimension = 0;
            float valueTextS7DimenDimension = 0;
            float changeTextS7DimenDimension = 0;
            float changeTextPx70DimenDimension = 0;
            float rateTextS12DimenDimension = 0;
            android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> T0JavaUtilHashMapJavaLangStringJavaLangInteger1 = Theme.themeMap;
            java.lang.Integer icCmfxLockInteger = null;
            java.lang.Integer leaguerpriBgInteger = null;
            java.lang.Integer C7Integer = null;
            java.lang.Integer L2Integer = null;
            java.lang.Integer T5Integer = null;
            java.lang.Integer T3Integer = null;
            int leagueropt_bgTU = 0;
            android.databinding.ObservableFloat Theme_UIScale = Theme.UI_SCALE;
            int icCmfxLockTU = 0;

        // Runs on a theme change (0x1) or a full refresh (0x20); for example, flags 0x4 alone skip
        // it.
        if ((dirtyFlags & 0x21L) != 0) {

                updateRegistration(0, T0JavaUtilHashMapJavaLangStringJavaLangInteger1);


                if (T0JavaUtilHashMapJavaLangStringJavaLangInteger1 != null) {
                    // read Theme.themeMap.get()
                    T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe = T0JavaUtilHashMapJavaLangStringJavaLangInteger1.get();
                }


                if (T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe != null) {
                    // read Theme.themeMap.get()["ic_cmfx_lock"]
                    icCmfxLockInteger = T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("ic_cmfx_lock");
                    // read Theme.themeMap.get()["leaguerpri_bg"]
                    leaguerpriBgInteger = T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("leaguerpri_bg");
                    // read Theme.themeMap.get()["C7"]
                    C7Integer = T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("C7");
                    // read Theme.themeMap.get()["L2"]
                    L2Integer = T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("L2");
                    // read Theme.themeMap.get()["T5"]
                    T5Integer = T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("T5");
                    // read Theme.themeMap.get()["T3"]
                    T3Integer = T0JavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("T3");
                }


                // A null map or a missing key unboxes to 0, so 0 goes to the image and background
                // adapters and the texts get a transparent color.
                icCmfxLockTU = android.databinding.ViewDataBinding.safeUnbox(icCmfxLockInteger);
                leaguerpri_bgTU = android.databinding.ViewDataBinding.safeUnbox(leaguerpriBgInteger);
                C7kTUTU = android.databinding.ViewDataBinding.safeUnbox(C7Integer);
                L2kTUTU = android.databinding.ViewDataBinding.safeUnbox(L2Integer);
                T5kTUTU = android.databinding.ViewDataBinding.safeUnbox(T5Integer);
                T3kTUTU = android.databinding.ViewDataBinding.safeUnbox(T3Integer);


        }

        // Theme.leagueropt_bg is a plain static with no registration, so it is read only on a full
        // refresh; a later change shows only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

                // read Theme.leagueropt_bg
                leagueropt_bgTU = Theme.leagueropt_bg;


        }

        if ((dirtyFlags & 0x22L) != 0) {

                // Registering on every pass keeps slot 1 bound to the object that Theme.UI_SCALE
                // holds now.
                updateRegistration(1, Theme_UIScale);


                // If UI_SCALE is null the factor stays 0 and every scaled size below becomes 0.
                if (Theme_UIScale != null) {
                    // read Theme.UI_SCALE.get()
                    TJavaLangFloatNullSafe = Theme_UIScale.get();
                }


                // read (Theme.UI_SCALE.get()) * (@dimen/S7)
                valueTextS7DimenDimension = (TJavaLangFloatNullSafe) * (valueText.getResources().getDimension(cn.galvizo.pf.R.dimen.S7));
                // read (Theme.UI_SCALE.get()) * (@dimen/px384)
                changeTextPx384DimenDimension = (TJavaLangFloatNullSafe) * (changeText.getResources().getDimension(cn.galvizo.pf.R.dimen.px384));
                // read (Theme.UI_SCALE.get()) * (@dimen/px68)
                iconPx68DimenDimension = (TJavaLangFloatNullSafe) * (icon.getResources().getDimension(cn.galvizo.pf.R.dimen.px68));
                // read (Theme.UI_SCALE.get()) * (@dimen/S7)
                changeTextS7DimenDimension = (TJavaLangFloatNullSafe) * (changeText.getResources().getDimension(cn.galvizo.pf.R.dimen.S7));
                // read (Theme.UI_SCALE.get()) * (@dimen/px70)
                changeTextPx70DimenDimension = (TJavaLangFloatNullSafe) * (changeText.getResources().getDimension(cn.galvizo.pf.R.dimen.px70));
                // read (Theme.UI_SCALE.get()) * (@dimen/S6)
                nameTextS6DimenDimension = (TJavaLangFloatNullSafe) * (nameText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6));
                // read (Theme.UI_SCALE.get()) * (@dimen/S12)
                rateTextS12DimenDimension = (TJavaLangFloatNullSafe) * (rateText.getResources().getDimension(cn.galvizo.pf.R.dimen.S12));
        }
        // Uses the same mask as the read block, so the values written here were computed in this
        // pass.
        if ((dirtyFlags & 0x21L) != 0) {

                app.binding.BindingAdapters.setImageRes(this.icon, icCmfxLockTU);
                this.mView.setBackgroundColor(L2kTUTU);
                app.binding.BindingAdapters.setBackgroundRes(this.nameText, leaguerpri_bgTU);
                this.nameText.setTextColor(T5kTUTU);
                this.valueText.setTextColor(T3kTUTU);
                this.changeText.setTextColor(C7kTUTU);
                this.rateText.setTextColor(C7kTUTU);
        }
        // Nothing except invalidateAll sets 0x20, so the listener and the container background are
        // set once per full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

                this.mLayoutRoot.setOnClickListener(mCallback0);
                app.binding.BindingAdapters.setBackgroundRes(this.mContainer, leagueropt_bgTU);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // The icon gets one scaled value for both sizes and stays square, while changeText
                // takes its two sizes from px384 and px70.
                cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.icon, iconPx68DimenDimension, iconPx68DimenDimension);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.nameText, nameTextS6DimenDimension);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.valueText, valueTextS7DimenDimension);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.changeText, changeTextS7DimenDimension);
                cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.changeText, changeTextPx384DimenDimension, changeTextPx70DimenDimension);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.rateText, rateTextS12DimenDimension);
        }
    }
    // callback impls
    @Nullable
    private final View.OnClickListener mCallback0;
    /* flag mapping
        flag 0 (0x1L): Theme.themeMap
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): selectedIndex
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): null
        flag mapping end*/
}
