/*
 * Binds a keyboard layout of 35 mapped views to the colour and resource map held in Theme.t,
 * painting the root background, the delete icon and each key's background and text colour. The
 * constructor maps the view tree into a 35-slot array and hands the key views to the superclass.
 * It then links the included voice binding, clears the view tags and calls invalidateAll to force
 * a first pass. Observed changes arrive through onFieldChange, which sets bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock, reapplies theme values only when bit
 * 0x1 or 0x4 is set, and finishes by executing the included voice binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class KeyboardLayoutBinding extends BaseKeyboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Sized to 35 to match the binding count passed to mapBindings. The single include entry
        // says the view at slot 0 holds the include_keyboard_voice layout, whose binding lands in
        // slot 34.
        INCLUDES = new ViewDataBinding.IncludedLayouts(
            35);
        INCLUDES.setIncludes(0, 
            new String[] {"include_keyboard_voice"},
            new int[] {34},
            new int[] {cn.galvizo.pf.R.layout.include_keyboard_voice});
        // Null means mapBindings receives no id-to-slot table.
        VIEWS_WITH_IDS = null;
    }
    @NonNull
    private final android.widget.LinearLayout keyboardRoot;
    @NonNull
    private final android.widget.ImageView deleteKeyImage;

    // dirty flag
    private  long dirtyFlags = -1L;
    public KeyboardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 35-element array of views or included bindings,
        // each at its slot index; the private constructor below picks them out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, INCLUDES, VIEWS_WITH_IDS));
    }
    private KeyboardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the theme map and id 1 for the
        // included voice binding, matching onFieldChange. Slot 34 is the included binding and slot
        // 28 a LinearLayout. The other slots are key TextViews in the superclass's parameter
        // order, which is not plain index order, since slot 10 comes before slot 1.
        super(bindingComponent, root, 2
            , (PlainBinding) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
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
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            );
        // Links the included binding to this one, so rebind requests from the voice binding are
        // routed through this binding.
        setContainedBinding(keyboardVoice);
        // Slots 0 and 29 are not passed to the superclass, so this class keeps them itself; both
        // get theme values in executeBindings.
        this.keyboardRoot = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once mapping has used it; the same is done for every
        // key below.
        this.keyboardRoot.setTag(null);
        this.deleteKeyImage = (android.widget.ImageView) bindings[29];
        this.deleteKeyImage.setTag(null);
        this.key10.setTag(null);
        this.key1.setTag(null);
        this.key2.setTag(null);
        this.key3.setTag(null);
        this.key4.setTag(null);
        this.key5.setTag(null);
        this.key6.setTag(null);
        this.key7.setTag(null);
        this.key8.setTag(null);
        this.key9.setTag(null);
        this.key11.setTag(null);
        this.key12.setTag(null);
        this.key13.setTag(null);
        this.key14.setTag(null);
        this.key15.setTag(null);
        this.key16.setTag(null);
        this.key17.setTag(null);
        this.key18.setTag(null);
        this.key19.setTag(null);
        this.funcKey20.setTag(null);
        this.key21.setTag(null);
        this.key22.setTag(null);
        this.key23.setTag(null);
        this.key24.setTag(null);
        this.key25.setTag(null);
        this.key26.setTag(null);
        this.key27.setTag(null);
        this.deleteKey.setTag(null);
        this.funcKey30.setTag(null);
        this.funcKey31.setTag(null);
        this.funcKey32.setTag(null);
        this.funcKey33.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first pass with the full-invalidate bit set, so theme values are applied
        // before any change has been observed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, replacing any pending bits; 0x4 alone passes the 0x5 test in
        // executeBindings (0x4 & 0x5 = 0x4).
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its views are refreshed when
        // executeBindingsOn runs at the end of the next pass.
        keyboardVoice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding has any dirty bit or the included voice binding
        // has pending bindings of its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (keyboardVoice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the theme observable registered in executeBindings; id 1 is the included
        // voice binding. Any other id returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboardTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeKeyboardVoice((PlainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyboardVoice(PlainBinding KeyboardVoice, int fieldId) {
        // Only field id 0, a whole-object change, sets bit 0x2. No branch in executeBindings tests
        // 0x2; the voice binding is refreshed by the executeBindingsOn call that ends every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardTheme(ObservableField<HashMap<String, Integer>> ipTheme,
            int fieldId) {
        // A whole-object change of the theme map sets bit 0x1, which passes the 0x5 test and
        // reapplies every key colour on the next pass.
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
        // The bits are read and cleared in one locked step, so changes flagged while the views are
        // being updated stay set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These ints stay 0 when neither theme bit is set; they reach the views only inside the
        // matching 0x5 block below.
        int TMapKeyboardThemeGKEY_BG = 0;
        int TMapKeyboardThemeGKEY_TXT = 0;
        int TMapKeyboardThemeGselector_keyboard_bg_normalkey = 0;
        int TMapKeyboardThemeGselector_keyboard_bg_funckey = 0;
        int TMapKeyboardThemeGimg_key_del_night = 0;

        // 0x5 combines theme bit 0x1 and full-invalidate bit 0x4. Example: a voice-only change
        // leaves dirtyFlags at 0x2, and 0x2 & 0x5 = 0, so all theme work is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                    ObservableField<HashMap<String, Integer>> KeyboardTheme = Theme.t;
                    // Registers whatever observable Theme.t holds now under local id 0. If the
                    // static field has been replaced, the new observable is the one whose changes
                    // are reported.
                    updateRegistration(0, KeyboardTheme);
                    HashMap<String, Integer> TMMapKeyboardTheme = null;
                    java.lang.Integer TMMapKeyboardThemeGKEY_BG = null;
                    java.lang.Integer TMMapKeyboardThemeGKEY_TXT = null;
                    java.lang.Integer TMMapKeyboardThemeGselector_keyboard_bg_normalkey = null;
                    java.lang.Integer TMMapKeyboardThemeGselector_keyboard_bg_funckey = null;
                    java.lang.Integer TMMapKeyboardThemeGimg_key_del_night = null;

                        if (KeyboardTheme != null) {
                            TMMapKeyboardTheme = KeyboardTheme.get();
                        }


                        // A null map leaves all five lookups null, and a missing key also yields
                        // null from HashMap.get.
                        if (TMMapKeyboardTheme != null) {
                            TMMapKeyboardThemeGKEY_BG = TMMapKeyboardTheme.get("KEY_BG");
                        }
                        if (TMMapKeyboardTheme != null) {
                            TMMapKeyboardThemeGKEY_TXT = TMMapKeyboardTheme.get("KEY_TXT");
                        }
                        if (TMMapKeyboardTheme != null) {
                            TMMapKeyboardThemeGselector_keyboard_bg_normalkey = TMMapKeyboardTheme.get("selector_keyboard_bg_normalkey");
                        }
                        if (TMMapKeyboardTheme != null) {
                            TMMapKeyboardThemeGselector_keyboard_bg_funckey = TMMapKeyboardTheme.get("selector_keyboard_bg_funckey");
                        }
                        if (TMMapKeyboardTheme != null) {
                            TMMapKeyboardThemeGimg_key_del_night = TMMapKeyboardTheme.get("img_key_del_night");
                        }
            // safeUnbox turns a null Integer into 0, so a missing key gives colour 0, which is
            // fully transparent, and resource id 0 for the adapters.
            TMapKeyboardThemeGKEY_BG = ViewDataBinding.safeUnbox(TMMapKeyboardThemeGKEY_BG);
            TMapKeyboardThemeGKEY_TXT = ViewDataBinding.safeUnbox(TMMapKeyboardThemeGKEY_TXT);
            TMapKeyboardThemeGselector_keyboard_bg_normalkey = ViewDataBinding.safeUnbox(TMMapKeyboardThemeGselector_keyboard_bg_normalkey);
            TMapKeyboardThemeGselector_keyboard_bg_funckey = ViewDataBinding.safeUnbox(TMMapKeyboardThemeGselector_keyboard_bg_funckey);
            TMapKeyboardThemeGimg_key_del_night = ViewDataBinding.safeUnbox(TMMapKeyboardThemeGimg_key_del_night);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The root background and the key text use raw colour values from KEY_BG and KEY_TXT.
            // Key backgrounds and the delete icon go through BindingAdapters with resource ids
            // from the map.
            this.keyboardRoot.setBackgroundColor(TMapKeyboardThemeGKEY_BG);
            BindingAdapters.setImageRes(this.deleteKeyImage, TMapKeyboardThemeGimg_key_del_night);
            // Letter keys take the normal-key background. funcKey20, deleteKey and funcKey30 to
            // funcKey33 take the func-key background instead.
            BindingAdapters.setBackgroundRes(this.key10, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key10.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key1, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key1.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key2, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key2.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key3, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key3.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key4, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key4.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key5, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key5.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key6, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key6.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key7, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key7.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key8, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key8.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key9, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key9.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key11, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key11.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key12, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key12.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key13, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key13.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key14, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key14.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key15, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key15.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key16, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key16.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key17, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key17.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key18, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key18.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key19, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key19.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.funcKey20, TMapKeyboardThemeGselector_keyboard_bg_funckey);
            this.funcKey20.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key21, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key21.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key22, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key22.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key23, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key23.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key24, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key24.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key25, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key25.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key26, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key26.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.key27, TMapKeyboardThemeGselector_keyboard_bg_normalkey);
            this.key27.setTextColor(TMapKeyboardThemeGKEY_TXT);
            // deleteKey receives only a background; its image comes from deleteKeyImage above.
            BindingAdapters.setBackgroundRes(this.deleteKey, TMapKeyboardThemeGselector_keyboard_bg_funckey);

            BindingAdapters.setBackgroundRes(this.funcKey30, TMapKeyboardThemeGselector_keyboard_bg_funckey);
            this.funcKey30.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.funcKey31, TMapKeyboardThemeGselector_keyboard_bg_funckey);
            this.funcKey31.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.funcKey32, TMapKeyboardThemeGselector_keyboard_bg_funckey);
            this.funcKey32.setTextColor(TMapKeyboardThemeGKEY_TXT);
            BindingAdapters.setBackgroundRes(this.funcKey33, TMapKeyboardThemeGselector_keyboard_bg_funckey);
            this.funcKey33.setTextColor(TMapKeyboardThemeGKEY_TXT);
        }
        // Sits outside both flag checks, so the included voice binding is asked to execute its
        // bindings on every pass, including the voice-only 0x2 case.
        ViewDataBinding.executeBindingsOn(this.keyboardVoice);
    }
    /* flag mapping
        flag 0 (0x1L): KeyboardTheme.map
        flag 1 (0x2L): KeyboardVoice
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
