/*
 * Binds a card item's views to a shared theme color map, a current index and a provider view
 * model. The constructor takes the views found under the root, hands five of them to the
 * superclass, keeps two text views itself and invalidates everything so the first pass applies
 * every binding. The setters and the observed theme field record bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those bits, then redoes only
 * the marked work: text colors from the map's "T1" and "T2" entries, and titleText visibility from
 * comparing the provider's zbIndex with the current index.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.master.vm.FKViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FkItemBinding extends FengKouCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 of the bindings array are looked up by view id; the other slots are filled by
     * mapBindings from the layout's tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.iv_news_image, 6);
    }

    // views
    @NonNull
    private final android.widget.TextView mTitleView;
    @NonNull
    private final android.widget.TextView mSubtitleView;
    /**
     * Bits: 0x1 theme map changed, 0x4 current index set, 0x8 view model set, 0x10 full
     * invalidation. Starting at -1 sets every bit, so hasPendingBindings is true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, indices 0 to 6, which are cast to views in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mTitleView = (android.widget.TextView) bindings[1];
        // The binding tags are cleared once each view is held in a field.
        this.mTitleView.setTag(null);
        this.mSubtitleView = (android.widget.TextView) bindings[2];
        this.mSubtitleView.setTag(null);
        this.frame.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply colors and visibility even if no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 alone triggers every block, because both masks tested in executeBindings
                // (0x11 and 0x1c) contain it.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the theme map registered through updateRegistration(0, ...) in
            // executeBindings.
            return onThemeMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the colors dirty; any other id changes nothing and returns
            // false.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 22, 33 and 34 return false, so the caller can see that the variable was
        // not taken.
        if (22 == variableId) {
            setData((Object) variable);
        }
        else if (33 == variableId) {
            setCurrentIndex((int) variable);
        }
        else if (34 == variableId) {
            setViewModel((cn.galvizo.level2.main.master.vm.FKViewModel.FxZbProvider) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable Object Data) {
        // Stores the value only, with no dirty bit and no rebind, so executeBindings does not
        // react to it.
        this.data = Data;
    }
    public void setCurrentIndex(int CurrentIndex) {
        this.state = CurrentIndex;
        synchronized(this) {
            // 初始化
            long bitToSet = 0x0L;
            // 规则
                bitToSet = bitToSet | 0x4L;
            // 赋值
            mDirtyFlags |= bitToSet;
        }
        // The property change is announced before the rebind is scheduled.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setViewModel(@Nullable FKViewModel.FxZbProvider ViewModel) {
        this.cardVm = ViewModel;
        synchronized(this) {
            // 初始化
            long bitToSet = 0x0L;
            // 规则
                bitToSet = bitToSet | 0x8L;
            // 赋值
            mDirtyFlags |= bitToSet;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter called while bindings run
        // sets fresh bits and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // state
        int state = this.state;
        // cardVm
        cn.galvizo.level2.main.master.vm.FKViewModel.FxZbProvider cardVm = this.cardVm;
        // (cardVm.zbIndex == currentIndex) ? View.VISIBLE : View.GONE
        int cardVmZbIndexCurrentIndexViewVISIBLEViewGONE = 0;
        // theme.T1Binding
        int ThemeT1Binding;
        // theme.T2Binding
        int ThemeT2Binding;

        // Mask 0x11 means the theme map changed or everything was invalidated.
        if ((dirtyFlags & 0x11L) != 0) {
            // read theme
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            // Registers the theme field as local field 0, so later changes reach onFieldChange.
            updateRegistration(0, theme);
            // theme.T1
            java.lang.Integer ThemeT1 = null;
            // theme != null ? theme.get() : null
            HashMap<String, Integer> themeMapGetString;
            if (theme != null) {
                themeMapGetString = theme.get();
            } else {
                themeMapGetString = null;
            }
            // theme.T2
            java.lang.Integer ThemeT2;
            if (themeMapGetString != null) {
                ThemeT1 = themeMapGetString.get("T1");
                ThemeT2 = themeMapGetString.get("T2");
            } else {
                ThemeT2 = null;
            }
            // safeUnbox turns a missing entry into 0; a map without "T2" gives color 0, which is
            // fully transparent.
            ThemeT1Binding = ViewDataBinding.safeUnbox(ThemeT1);
            ThemeT2Binding = ViewDataBinding.safeUnbox(ThemeT2);
        } else {
            // These zeros are never applied, since the color block below tests the same 0x11 mask.
            ThemeT2Binding = 0;
            ThemeT1Binding = 0;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read cardVm.zbIndex == currentIndex
            boolean cardVmZbIndexCurrentIndex = ((cardVm != null) ? cardVm.zbIndex : 0) == state;
            if((dirtyFlags & 0x1cL) != 0) {
                if(cardVmZbIndexCurrentIndex) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if (!cardVmZbIndexCurrentIndex) {
                // The default of 0 equals View.VISIBLE, so only the mismatch case needs an
                // assignment.
                cardVmZbIndexCurrentIndexViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mTitleView.setTextColor(ThemeT2Binding);
            this.mSubtitleView.setTextColor(ThemeT2Binding);
            this.titleText.setTextColor(ThemeT1Binding);
            this.valueText.setTextColor(ThemeT1Binding);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Visibility is rewritten whenever the index, the provider or everything was marked
            // dirty.
            this.titleText.setVisibility(cardVmZbIndexCurrentIndexViewVISIBLEViewGONE);
        }
    }
}
