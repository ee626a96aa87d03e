/*
 * Binds a bar of tappable containers, dividers and arrow icons to theme colors, two boolean states
 * and a width level, and routes taps to a line-width listener. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, then updates only the views whose inputs changed. Theme.colors and the ObservableBoolean
 * are watched as local fields 0 and 1, so their changes arrive through onFieldChange. Each tap
 * goes through a ClickPositionListener with a fixed position, which onItemClick turns into a width
 * value passed to the current item.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.kanalysis.model.AnalysisParam;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class KAnalysisBarBindingImpl extends PopPaintLineWidthBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    /**
     * Both values are null: the layout has no included layouts and no views found only by id, so
     * every view here is located through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout buyContainer;
    @NonNull
    private final android.view.View buyDivider;
    @NonNull
    private final android.widget.FrameLayout sellContainer;
    @NonNull
    private final android.widget.ImageView sellIcon;
    @NonNull
    private final android.view.View sellDivider;
    @NonNull
    private final android.widget.ImageView buyArrow;
    @NonNull
    private final android.widget.ImageView sellArrow;
    @NonNull
    private final android.view.View middleDivider;
    @NonNull
    private final android.widget.ImageView closeArrow;
    @NonNull
    private final android.widget.FrameLayout zoomInContainer;
    @NonNull
    private final android.view.View bottomDivider;
    @NonNull
    private final android.widget.FrameLayout zoomOutContainer;
    @NonNull
    private final android.view.View switchDivider;
    @NonNull
    private final android.widget.FrameLayout switchContainer;

    @Nullable
    private final android.view.View.OnClickListener zoomOutClickListener;
    @Nullable
    private final android.view.View.OnClickListener buyClickListener;
    @Nullable
    private final android.view.View.OnClickListener zoomInClickListener;
    @Nullable
    private final android.view.View.OnClickListener sellClickListener;
    @Nullable
    private final android.view.View.OnClickListener switchClickListener;

    public KAnalysisBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 15 views indexed by their binding tag. The
        // private constructor then casts each one to its concrete type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private KAnalysisBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: Theme.colors in slot 0 and the enabled-state
        // ObservableBoolean in slot 1.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) removes the binding tag that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.buyContainer = (android.widget.FrameLayout) bindings[1];
        this.buyContainer.setTag(null);
        this.buyDivider = (android.view.View) bindings[10];
        this.buyDivider.setTag(null);
        this.sellContainer = (android.widget.FrameLayout) bindings[11];
        this.sellContainer.setTag(null);
        this.sellIcon = (android.widget.ImageView) bindings[12];
        this.sellIcon.setTag(null);
        this.sellDivider = (android.view.View) bindings[13];
        this.sellDivider.setTag(null);
        this.buyArrow = (android.widget.ImageView) bindings[14];
        this.buyArrow.setTag(null);
        this.sellArrow = (android.widget.ImageView) bindings[2];
        this.sellArrow.setTag(null);
        this.middleDivider = (android.view.View) bindings[3];
        this.middleDivider.setTag(null);
        this.closeArrow = (android.widget.ImageView) bindings[4];
        this.closeArrow.setTag(null);
        this.zoomInContainer = (android.widget.FrameLayout) bindings[5];
        this.zoomInContainer.setTag(null);
        this.bottomDivider = (android.view.View) bindings[6];
        this.bottomDivider.setTag(null);
        this.zoomOutContainer = (android.widget.FrameLayout) bindings[7];
        this.zoomOutContainer.setTag(null);
        this.switchDivider = (android.view.View) bindings[8];
        this.switchDivider.setTag(null);
        this.switchContainer = (android.widget.FrameLayout) bindings[9];
        this.switchContainer.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        zoomOutClickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 3);
        buyClickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        sellClickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 5);
        switchClickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 4);
        zoomInClickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 2);
        // Schedules the first binding pass, which also attaches these listeners to their
        // containers.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, replacing the initial all-ones value. Every branch mask in
     * executeBindings includes 0x20 (0x21, 0x22, 0x28, 0x30), so a full invalidation rebinds every
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set. executeBindings clears all the bits
     * at once.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 30 is item, 10 enabled, 8 position and 39 enabledState. Any other
     * id leaves state untouched and returns false, telling the caller the variable does not belong
     * to this layout. Values for ids 10 and 8 are unboxed into primitives, so passing null for
     * them throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setItem((cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener) variable);
        }
        else if (10 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (39 == variableId) {
            setEnabledState((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 drives only the width branch. For example, a position change alone leaves flags at
     * 0x10, so only the widths of sellDivider and middleDivider are recomputed.
     */
    @Override
    public void setPosition(int Level) {
        this.position = Level;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x8 selects only the branch that decides the visibility flags of buyContainer and
     * sellContainer.
     */
    @Override
    public void setEnabled(boolean UseAnalysis) {
        this.enabled = UseAnalysis;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches no branch in executeBindings. The listener is read from the field at tap
     * time, so a new item takes effect on the next tap without any view update.
     */
    @Override
    public void setItem(@Nullable cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener Listener) {
        this.item = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * updateRegistration must run first: it moves the change listener from the previous
     * ObservableBoolean to this one in slot 1, and a null argument only drops the old one. Bit 0x2
     * is the same bit that onChangeSelected sets, so swapping the object and changing its value
     * rebind the same views.
     */
    @Override
    public void setEnabledState(@Nullable android.databinding.ObservableBoolean Selected) {
        updateRegistration(1, Selected);
        this.enabledState = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable changes; the slot numbers match the
     * updateRegistration calls. Returning true asks for a rebind, and false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableField.set and
        // ObservableBoolean.set report. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(android.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the tapped position to a width argument: 1 and 5 give -1, 2 gives 2, 3 gives 1 and 4
     * gives 0. Any other position does nothing.
     */
    @Override
    public final void onItemClick(int position, android.view.View v) {
        switch(position) {
            case 1: {
                // Copying the field into a local keeps the null check and the call on the same
                // object even if setItem runs between them. With no item set, the tap is dropped.
                cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener item = this.item;
                if (item != null) {
                    item.onWidthSelected(-1);
                }
                break;
            }
            case 2: {
                cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener item = this.item;
                if (item != null) {
                    item.onWidthSelected(2);
                }
                break;
            }
            case 3: {
                cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener item = this.item;
                if (item != null) {
                    item.onWidthSelected(1);
                }
                break;
            }
            case 4: {
                cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener item = this.item;
                if (item != null) {
                    item.onWidthSelected(0);
                }
                break;
            }
            case 5: {
                cn.galvizo.level2.kanalysis.LineWidthPopup.OnWidthSelectedListener item = this.item;
                if (item != null) {
                    item.onWidthSelected(-1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshots the dirty bits and clears them under the lock. A setter that runs during this
        // pass then sets fresh bits and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once, so every view in this pass sees the same values.
        boolean useAnalysis = this.enabled;
        int level = this.position;
        ObservableBoolean selected = this.enabledState;
        // Theme.colors.get("B1")
        Integer ThemeColorsB1 = null;
        // Theme.colors.get("T1"), unboxed
        int ThemeColorsT1Value = 0;
        // Theme.colors.get("L2"), unboxed
        int ThemeColorsL2Value = 0;
        // Theme.colors.get("selector_ic_draw_line_width"), unboxed
        int ThemeColorsSelectorIcDrawLineWidthValue = 0;
        // Theme.selector_ic_multi_jt
        int ThemeSelectorIcMultiJt = 0;
        // Theme.selector_ic_draw_line_width
        int ThemeSelectorIcDrawLineWidth = 0;
        // !useAnalysis
        boolean useAnalysisNot = false;
        // width for the current level
        int levelWidth = 0;
        // selected.get()
        boolean SelectedGet = false;
        // !selected.get()
        boolean SelectedGetNot = false;

        // Mask 0x21 covers a theme color change or a full invalidation. The registration is
        // refreshed on each such pass, so the binding keeps listening to whatever object
        // Theme.colors currently holds.
        if ((dirtyFlags & 0x21L) != 0) {
            // read Theme.colors
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> ThemeColorsGet = null;
            // A null observable or a null map leaves every color null, and a missing key does the
            // same for that one color. safeUnbox below turns each null into 0.
            if (ThemeColors != null) {
                ThemeColorsGet = ThemeColors.get();
            }
            Integer ThemeColorsT1 = null;
            Integer ThemeColorsL2 = null;
            Integer ThemeColorsSelectorIcDrawLineWidth = null;
            if (ThemeColorsGet != null) {
                ThemeColorsB1 = ThemeColorsGet.get("B1");
                ThemeColorsT1 = ThemeColorsGet.get("T1");
                ThemeColorsL2 = ThemeColorsGet.get("L2");
                ThemeColorsSelectorIcDrawLineWidth = ThemeColorsGet.get("selector_ic_draw_line_width");
            }
            ThemeColorsT1Value = ViewDataBinding.safeUnbox(ThemeColorsT1);
            ThemeColorsL2Value = ViewDataBinding.safeUnbox(ThemeColorsL2);
            ThemeColorsSelectorIcDrawLineWidthValue = ViewDataBinding.safeUnbox(ThemeColorsSelectorIcDrawLineWidth);
        }
        // These two resource values are plain statics rather than observables, so they are re-read
        // only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            // read Theme.selector_ic_multi_jt
            ThemeSelectorIcMultiJt = Theme.selector_ic_multi_jt;
            // read Theme.selector_ic_draw_line_width
            ThemeSelectorIcDrawLineWidth = Theme.selector_ic_draw_line_width;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            useAnalysisNot = !useAnalysis;
        }
        // getFromList returns null when the list is null or the index lies outside it, and
        // safeUnbox turns that into width 0. For example, position 2 yields the element at index 2
        // of AnalysisParam.WIDTHS.
        if ((dirtyFlags & 0x30L) != 0) {
            levelWidth = ViewDataBinding.safeUnbox(ViewDataBinding.getFromList(AnalysisParam.WIDTHS, level));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null ObservableBoolean is treated as false, so SelectedGetNot becomes true.
            if (selected != null) {
                SelectedGet = selected.get();
            }
            SelectedGetNot = !SelectedGet;
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // B1 is passed boxed and may remain null, while L2 has already been unboxed to 0 if it
            // was missing. Every other argument is a fixed constant.
            Drawables.setViewBackground(this.rootLayout, 0, ThemeColorsB1, ThemeColorsL2Value, 0.0F, 1, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            // The five divider views share the T1 color, which becomes 0 when the key is absent.
            this.buyDivider.setBackgroundColor(ThemeColorsT1Value);
            BindingAdapters.setImageSrc(this.sellIcon, ThemeColorsSelectorIcDrawLineWidthValue);
            this.sellDivider.setBackgroundColor(ThemeColorsT1Value);
            this.middleDivider.setBackgroundColor(ThemeColorsT1Value);
            this.bottomDivider.setBackgroundColor(ThemeColorsT1Value);
            this.switchDivider.setBackgroundColor(ThemeColorsT1Value);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are final and never replaced, so they are attached only on a full
            // invalidation.
            this.buyContainer.setOnClickListener(buyClickListener);
            this.sellContainer.setOnClickListener(sellClickListener);
            BindingAdapters.setImageSrc(this.buyArrow, ThemeSelectorIcMultiJt);
            BindingAdapters.setImageSrc(this.sellArrow, ThemeSelectorIcDrawLineWidth);
            BindingAdapters.setImageSrc(this.closeArrow, ThemeSelectorIcMultiJt);
            this.zoomInContainer.setOnClickListener(zoomInClickListener);
            this.zoomOutContainer.setOnClickListener(zoomOutClickListener);
            this.switchContainer.setOnClickListener(switchClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The two containers always receive opposite flags, so toggling enabled swaps which
            // container is asked to show.
            DataBindingAdapters.setGoneUnless(this.buyContainer, useAnalysisNot);
            DataBindingAdapters.setGoneUnless(this.sellContainer, useAnalysis);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // sellIcon and sellArrow get the selected value and the two dividers get its negation,
            // so the pairs always receive opposite flags.
            DataBindingAdapters.setGoneUnless(this.sellIcon, SelectedGet);
            DataBindingAdapters.setGoneUnless(this.sellDivider, SelectedGetNot);
            DataBindingAdapters.setGoneUnless(this.sellArrow, SelectedGet);
            DataBindingAdapters.setGoneUnless(this.middleDivider, SelectedGetNot);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both dividers receive the same width, taken from the int read out of
            // AnalysisParam.WIDTHS and cast to float.
            DataBindingAdapters.setLayoutWidth(this.sellDivider, (float) levelWidth);
            DataBindingAdapters.setLayoutWidth(this.middleDivider, (float) levelWidth);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
