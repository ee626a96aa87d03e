package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.vm.MncgSecuRecordViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the view model's empty text and the theme colour map to this layout. Flag bits: 0x1
 * colours, 0x2 empty text, 0x4 model, 0x8 full rebind.
 */
public class MncgsecurecordFragBindingImpl extends MncgSecuRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView changeView;
    @NonNull
    private final TextView volumeView;
    @NonNull
    private final TextView amountView;
    static {
        // Views without a binding expression, held in slots 9 to 11 of the 12-entry bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mncgEntrustHeaderScoller, 9);
        sViewsWithIds.put(R.id.mncgSecuRecordLin, 10);
        sViewsWithIds.put(R.id.listView, 11);
    }

    public MncgsecurecordFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MncgsecurecordFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for Theme.colorMap and 1 for the model's emptyText.
        super(bindingComponent, root, 2
                , (YMRootEmptyView) bindings[8]
                , (ListView) bindings[11]
                , (TableHorizontalScrollView) bindings[9]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (View) bindings[7]
        );
        // Clears the tag that mapBindings used to locate each bound view.
        this.emptyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.changeView = (TextView) bindings[4];
        this.changeView.setTag(null);
        this.volumeView = (TextView) bindings[5];
        this.volumeView.setTag(null);
        this.amountView = (TextView) bindings[6];
        this.amountView.setTag(null);
        this.layoutB.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x8. Both masks, 0x9 and 0xe, include that bit, so every
            // binding is reapplied.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // Only field id 0 (whole value replaced) counts; other ids return false and request
            // nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmptyText(ObservableField<String> EmptyText, int fieldId) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeEmptyText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the only accepted variable id; any other returns false.
        if (52 == variableId) {
            setModel((MncgSecuRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. The empty view then gets null text and the old emptyText listener is
     * dropped.
     */
    public void setModel(@Nullable MncgSecuRecordViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so changes made while binding set fresh bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ThemeColorsB2Int = 0;
        HashMap<String, Integer> ThemeColorsGet = null;
        int ThemeColorsT3Int = 0;
        Integer ThemeColorsB4 = null;
        Integer ThemeColorsB2 = null;
        Integer ThemeColorsL2 = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        int ThemeColorsB4B = 0;
        int ThemeColorsL2Int = 0;
        Integer ThemeColorsT3 = null;
        MncgSecuRecordViewModel viewModel = this.viewModel;
        ObservableField<String> EmptyText = null;
        String EmptyTextGet = null;

        // Runs on a colour change or a full rebind (0x1 | 0x8).
        if ((dirtyFlags & 0x9L) != 0) {

                // read Theme.colorMap
            ThemeColors = Theme.colorMap;
                // Re-registers on whatever Theme.colorMap holds now; null just unregisters.
                updateRegistration(0, ThemeColors);

                if (ThemeColors != null) {
                    // read ThemeColors.get()
            ThemeColorsGet = ThemeColors.get();
                }

                // A null map or absent key becomes 0 through safeUnbox, a transparent colour.
                if (ThemeColorsGet != null) {
                    // read ThemeColors.get(B4)
            ThemeColorsB4 = ThemeColorsGet.get("B4");
                    // read ThemeColors.get(B2)
            ThemeColorsB2 = ThemeColorsGet.get("B2");
                    // read ThemeColors.get(L2)
            ThemeColorsL2 = ThemeColorsGet.get("L2");
                    // read ThemeColors.get(T3)
            ThemeColorsT3 = ThemeColorsGet.get("T3");
                }

                // read ThemeColors.get(B4).intValue()
            ThemeColorsB4B = safeUnbox(ThemeColorsB4);
                // read ThemeColors.get(B2).intValue()
            ThemeColorsB2Int = safeUnbox(ThemeColorsB2);
                // read ThemeColors.get(L2).intValue()
            ThemeColorsL2Int = safeUnbox(ThemeColorsL2);
                // read ThemeColors.get(T3).intValue()
            ThemeColorsT3Int = safeUnbox(ThemeColorsT3);
        }
        // Runs on text change, model change or full rebind (0x2 | 0x4 | 0x8).
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyText
            EmptyText = viewModel.emptyHint;
                }
                // Runs even with a null model, so the old emptyText no longer marks the binding
                // dirty.
                updateRegistration(1, EmptyText);

                if (EmptyText != null) {
                    // read EmptyText.get()
            EmptyTextGet = EmptyText.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.emptyView.setEmptyText(EmptyTextGet);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // B2 paints the background, T3 colours the five header texts, B4 paints layoutB and L2
            // paints the divider.
            this.rootLayout.setBackgroundColor(ThemeColorsB2Int);
            this.titleView.setTextColor(ThemeColorsT3Int);
            this.priceView.setTextColor(ThemeColorsT3Int);
            this.changeView.setTextColor(ThemeColorsT3Int);
            this.volumeView.setTextColor(ThemeColorsT3Int);
            this.amountView.setTextColor(ThemeColorsT3Int);
            this.layoutB.setBackgroundColor(ThemeColorsB4B);
            this.divider.setBackgroundColor(ThemeColorsL2Int);
        }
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
}
