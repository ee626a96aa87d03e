/*
 * Pushes colours and ids read from the shared static Theme.themeMap onto the root layout, the
 * delete key image, nineteen column text views and one row layout, then executes the included
 * binding. The constructor maps 23 tagged views, claims them, and calls invalidateAll so the first
 * pass sets every view. Changes arrive through onFieldChange, which ORs a dirty bit under the
 * object lock. executeBindings takes and clears those bits in one locked step and updates views
 * only when bit 0x1 or 0x4 is set. No variables are accepted, so the theme map is the only data
 * source.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

/**
 * Binds only theme values onto the keyboard keys and the included voice layout. Dirty bits: 0x1
 * theme map, 0x2 included binding, 0x4 full refresh.
 */
public class IncludeKeyboardDigitBindingImpl extends MarketDataBinding  {
    /**
     * Sized 23 to match the binding array. Index 0, the root, is the only layout that owns an
     * include, and that include fills slot 22.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    /**
     * Null because every view is found through its binding tag, and none by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout is registered for slot 22, which the constructor casts to
        // PlainBinding and passes as header.
        sIncludes.setIncludes(0, new String[] {"include_keyboard_voice"}, new int[] {22}, new int[] {cn.galvizo.pf.R.layout.include_keyboard_voice});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout keyboardRootView;
    /**
     * Slot 6 is kept here rather than in the super call. It only receives the delete image value
     * from the theme.
     */
    @NonNull
    private final android.widget.ImageView deleteKeyView;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and returns the views in slot order, which the private
     * constructor then casts by position.
     */
    public IncludeKeyboardDigitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 0 through 21 are views, and 22 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The casts rely on the layout: a slot holding a different view type throws ClassCastException
     * here. Slots 0 and 6 are left out of the super call because this class keeps them itself.
     */
    private IncludeKeyboardDigitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two local field ids handled in E(): 0 theme map, 1 included
        // keyboard.
        super(bindingComponent, root, 2
            , (cn.galvizo.level2.databinding.PlainBinding) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Links the included binding to this one, so its rebind requests go through this binding,
        // whose executeBindings calls executeBindingsOn(header).
        this.setContainedBinding(header);
        this.keyboardRootView = (android.widget.LinearLayout) bindings[0];
        // mapBindings only needed the binding tags to find the views. Clearing them here and on
        // each key below leaves no layout tags on the views.
        this.keyboardRootView.setTag(null);
        this.deleteKeyView = (android.widget.ImageView) bindings[6];
        this.deleteKeyView.setTag(null);
        this.column1.setTag(null);
        this.column2.setTag(null);
        this.column3.setTag(null);
        this.column4.setTag(null);
        this.row.setTag(null);
        this.column5.setTag(null);
        this.column6.setTag(null);
        this.column7.setTag(null);
        this.column8.setTag(null);
        this.column9.setTag(null);
        this.column10.setTag(null);
        this.column11.setTag(null);
        this.column12.setTag(null);
        this.column13.setTag(null);
        this.column14.setTag(null);
        this.column15.setTag(null);
        this.column16.setTag(null);
        this.column17.setTag(null);
        this.column18.setTag(null);
        this.column19.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last: it schedules the first pass, which reads the fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops any pending 0x1 or 0x2 bit. That loses nothing,
        // because 0x4 alone passes the 0x5 mask and refreshes every view.
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is part of the only mask (0x5) that k() tests.
                mDirtyFlags = 0x4L;
        }
        // The included binding is reset together with this one.
        header.invalidateAll();
        // Schedules executeBindings rather than running it, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, and the header is asked afterwards outside it, so
        // this lock is never held while calling into the included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included binding also count as pending here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returning true makes the data binding library schedule a rebind. Unknown local ids return
     * false, and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeIncludeKeyboard((cn.galvizo.level2.databinding.PlainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        // Local id 0 is registered against Theme.themeMap in executeBindings. Only fieldId 0, the
        // whole-value change an ObservableField sends on set, marks 0x1. Any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is not in the 0x5 mask, so it makes y() report a change but updates no view in k().
     */
    private boolean onChangeIncludeKeyboard(cn.galvizo.level2.databinding.PlainBinding IncludeKeyboard, int fieldId) {
        // Other field ids from the included binding are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout takes no variables. Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while views
        // are being updated sets its bit again and schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ThemeMap
        ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap = null;
        // ThemeMap.get()
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapGet = null;
        // These defaults stay null or 0 when the 0x5 mask is clear. They are then never read,
        // because the same mask guards the view updates.
        java.lang.Integer themeSelectorKeyboardBgFunckeyValue = null;
        int themeSelectorKeyboardBgFunckeyValueR = 0;
        java.lang.Integer themeSelectorKeyboardBgNormalkeyValue = null;
        int themeSelectorKeyboardBgNormalkeyValueR = 0;
        java.lang.Integer themeKeyTxtValue = null;
        int themeKeyTxtValueR = 0;
        java.lang.Integer themeImgKeyDelNightValue = null;
        int themeImgKeyDelNightValueR = 0;
        java.lang.Integer themeKeyBgValue = null;
        int themeKeyBgValueR = 0;

        // Example: a theme change alone gives 0x1 & 0x5 = 0x1, so all values are recomputed. An
        // included-binding change alone gives 0x2 & 0x5 = 0, so this block and the view block are
        // both skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                ThemeMap = Theme.themeMap;
                // The static field is read and re-registered on every pass. If Theme.themeMap is
                // replaced by a new ObservableField, the listener moves to the new object, and
                // later set calls on it reach onChangeThemeMap.
                updateRegistration(0, ThemeMap);
                if (ThemeMap != null) {
                    ThemeMapGet = ThemeMap.get();
                }
                // Every key is looked up separately. A missing map or key leaves that Integer null
                // before it is passed to L.
                if (ThemeMapGet != null) {
                    themeKeyBgValue = ThemeMapGet.get("KEY_BG");
                    themeKeyTxtValue = ThemeMapGet.get("KEY_TXT");
                    themeSelectorKeyboardBgNormalkeyValue = ThemeMapGet.get("selector_keyboard_bg_normalkey");
                    themeSelectorKeyboardBgFunckeyValue = ThemeMapGet.get("selector_keyboard_bg_funckey");
                    themeImgKeyDelNightValue = ThemeMapGet.get("img_key_del_night");
                }


                // safeUnbox turns a null Integer into 0, so a missing key yields 0 rather than a
                // NullPointerException.
                themeSelectorKeyboardBgFunckeyValueR = ViewDataBinding.safeUnbox(themeSelectorKeyboardBgFunckeyValue);
                themeSelectorKeyboardBgNormalkeyValueR = ViewDataBinding.safeUnbox(themeSelectorKeyboardBgNormalkeyValue);
                themeKeyTxtValueR = ViewDataBinding.safeUnbox(themeKeyTxtValue);
                themeImgKeyDelNightValueR = ViewDataBinding.safeUnbox(themeImgKeyDelNightValue);
                themeKeyBgValueR = ViewDataBinding.safeUnbox(themeKeyBgValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A missing KEY_BG gives colour 0, which Android draws as fully transparent.
            this.keyboardRootView.setBackgroundColor(themeKeyBgValueR);
            // The delete image value goes to BindingAdapters.setImageRes, and the two selector
            // values go to setBackgroundRes. Only KEY_BG and KEY_TXT go straight to framework
            // colour setters.
            app.binding.BindingAdapters.setImageRes(this.deleteKeyView, themeImgKeyDelNightValueR);
            // Function-key backgrounds go on column1, row, and columns 5, 9, 10, 14, 15, 16, 18,
            // 19. Normal-key backgrounds go on the rest. row gets no text colour.
            app.binding.BindingAdapters.setBackgroundRes(this.column1, themeSelectorKeyboardBgFunckeyValueR);
            // Every text key shares the KEY_TXT colour. A missing key yields 0, which makes the
            // text transparent.
            this.column1.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column2, themeSelectorKeyboardBgNormalkeyValueR);
            this.column2.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column3, themeSelectorKeyboardBgNormalkeyValueR);
            this.column3.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column4, themeSelectorKeyboardBgNormalkeyValueR);
            this.column4.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.row, themeSelectorKeyboardBgFunckeyValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column5, themeSelectorKeyboardBgFunckeyValueR);
            this.column5.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column6, themeSelectorKeyboardBgNormalkeyValueR);
            this.column6.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column7, themeSelectorKeyboardBgNormalkeyValueR);
            this.column7.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column8, themeSelectorKeyboardBgNormalkeyValueR);
            this.column8.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column9, themeSelectorKeyboardBgFunckeyValueR);
            this.column9.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column10, themeSelectorKeyboardBgFunckeyValueR);
            this.column10.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column11, themeSelectorKeyboardBgNormalkeyValueR);
            this.column11.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column12, themeSelectorKeyboardBgNormalkeyValueR);
            this.column12.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column13, themeSelectorKeyboardBgNormalkeyValueR);
            this.column13.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column14, themeSelectorKeyboardBgFunckeyValueR);
            this.column14.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column15, themeSelectorKeyboardBgFunckeyValueR);
            this.column15.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column16, themeSelectorKeyboardBgFunckeyValueR);
            this.column16.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column17, themeSelectorKeyboardBgNormalkeyValueR);
            this.column17.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column18, themeSelectorKeyboardBgFunckeyValueR);
            this.column18.setTextColor(themeKeyTxtValueR);
            app.binding.BindingAdapters.setBackgroundRes(this.column19, themeSelectorKeyboardBgFunckeyValueR);
            this.column19.setTextColor(themeKeyTxtValueR);
        }
        // This runs on every pass, whatever dirtyFlags holds, and after this layout's own views
        // are updated.
        ViewDataBinding.executeBindingsOn(header);
    }
}
