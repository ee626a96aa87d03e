/*
 * Binds one editable parameter item to a row with a title, an input field, a subtitle showing the
 * unit and a close icon. Six observables are watched: the shared Theme.UI_SCALE and Theme.colorMap
 * plus the item's title, value, enabled and unit fields, each with its own bit in mDirtyFlags
 * (0x1, 0x10, 0x2, 0x4, 0x8, 0x20); the item itself uses 0x40 and a full refresh 0x80. Setters and
 * change callbacks only set bits and ask for a rebind; executeBindings reads and clears the bits,
 * recomputes sizes, colours, texts and visibilities for the affected groups and writes them to the
 * views. Edits in the input field flow back into the item's value through mEditTextCallback, and
 * the close icon forwards clicks to the item's onDeleteClick.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.galvizo.level2.quote.ind.IndSettingDetailViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.TextWatcherBinding;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class IndSettingDetailBinding extends IndSettingInputBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final android.widget.TextView mTitleView;
    @NonNull
    private final android.widget.TextView mSubtitleView;
    /**
     * Created on the first bind with a non-null item and reused afterwards; only the item it
     * points to changes.
     */
    private cn.galvizo.level2.databinding.IndSettingDetailBinding.ClickListener mClickListener;
    // Writes the edited text back into settingItem.value
    private android.databinding.InverseBindingListener mEditTextCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String; when there is no item or the item has no
            // value field, the edit goes nowhere.
            String textString = TextViewBindingAdapter.getTextString(IndSettingDetailBinding.this.inputField);
            cn.galvizo.level2.quote.ind.IndSettingDetailViewModel.ParamItem settingItem = IndSettingDetailBinding.this.mSettingItem;
            // settingItem.value != null
            boolean settingItemValueJavaLangObjectNull = false;
            // settingItem.value
            android.databinding.ObservableField<String> settingItemValue = null;
            // settingItem != null
            boolean settingItemJavaLangObjectNull = false;

            settingItemJavaLangObjectNull = (settingItem) != (null);
            if (settingItemJavaLangObjectNull) {
                settingItemValue = settingItem.value;

                settingItemValueJavaLangObjectNull = (settingItemValue) != (null);
                if (settingItemValueJavaLangObjectNull) {
                    // Setting the value fires the value observable, which sets bit 0x4 and
                    // rebinds; that pass writes the same text back, and
                    // TextViewBindingAdapter.setText skips text that has not changed.
                    settingItemValue.set(((String) (textString)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public IndSettingDetailBinding(@Nullable
                                   android.databinding.DataBindingComponent bindingComponent, @NonNull
                                   View root) {
        // Five entries: root, title, input field, subtitle and close icon at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IndSettingDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable slots, matching the six cases in onFieldChange.
        super(bindingComponent, root, 6
                , ((android.widget.ImageView) (bindings[4]))
                , ((android.widget.EditText) (bindings[2])));
        this.closeIcon.setTag(null);
        this.inputField.setTag(null);
        this.mRoot = ((android.widget.LinearLayout) (bindings[0]));
        this.mRoot.setTag(null);
        this.mTitleView = ((android.widget.TextView) (bindings[1]));
        this.mTitleView.setTag(null);
        this.mSubtitleView = ((android.widget.TextView) (bindings[3]));
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone triggers every group, because each mask tested in executeBindings
            // includes it; it is also the only bit that installs the inverse text callback.
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable
                               Object variable) {
        boolean variableSet = true;
        // Only id 52 is accepted; any other id returns false.
        if (52 == variableId) {
            setSettingItem(((cn.galvizo.level2.quote.ind.IndSettingDetailViewModel.ParamItem) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingItem(@Nullable
                               cn.galvizo.level2.quote.ind.IndSettingDetailViewModel.ParamItem SettingItem) {
        // Storing the item registers none of its observables; the next executeBindings registers
        // the new item's title, value, enabled and unit and drops the old item's.
        this.mSettingItem = SettingItem;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 UI scale, 1 title,
        // 2 value, 3 enabled, 4 colour map, 5 unit.
        switch (localFieldId) {
            case 0:
                return onChangeTheme((android.databinding.ObservableFloat) object, fieldId);
            case 1:
                return onChangeSettingItemTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSettingItemValue((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeSettingItemEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeThemeColorMap((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
            case 5:
                return onChangeSettingItemUnit((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableFloat Theme, int fieldId) {
        // Only a whole-object change (field id 0) counts; each onChange method below follows the
        // same pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingItemTitle(android.databinding.ObservableField<String> SettingItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingItemValue(android.databinding.ObservableField<String> SettingItemValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingItemEnabled(android.databinding.ObservableBoolean SettingItemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeColorMap(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingItemUnit(android.databinding.ObservableField<String> SettingItemUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps changes that arrive during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndSettingDetailViewModel.ParamItem settingItem = mSettingItem;
        float uiScale = 0f;
        float valueTextSize = 0f;
        float valueWidth = 0f;
        float valueHeight = 0f;
        float subtitleTextSize = 0f;
        float deleteSize = 0f;
        float titleTextSize = 0f;
        int textColor = 0;
        int colorT3Value = 0;
        Integer colorB24 = null;
        ClickListener clickListener = null;
        TextWatcher settingItemWatcher = null;
        int rootVisibility = 0;
        String settingItemTitleGetValue = null;
        int titleVisibility = 0;
        String settingValue = null;
        int deleteVisibility = 0;
        String settingItemUnitGetValue = null;

        // Mask 0x81: a UI scale change or full refresh recomputes every size from the dimension
        // resources.
        if ((dirtyFlags & 0x81L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat theme = Theme.UI_SCALE;
            // Registering the shared static observable means any change to the scale marks this
            // row for rebinding.
            updateRegistration(0, theme);
            if (theme != null) {
                // A null observable leaves the scale at 0, so every size computed below becomes 0.
                uiScale = theme.get();
            }
            // Each size is the dimension resource in pixels times the scale; for example a 40 px
            // dimension at scale 1.5 gives 60 px.
            valueTextSize = this.inputField.getResources().getDimension(R.dimen.px31) * uiScale;
            valueWidth = this.inputField.getResources().getDimension(R.dimen.px83) * uiScale;
            valueHeight = this.inputField.getResources().getDimension(R.dimen.px47) * uiScale;
            subtitleTextSize = this.mSubtitleView.getResources().getDimension(R.dimen.px31) * uiScale;
            deleteSize = this.closeIcon.getResources().getDimension(R.dimen.px38) * uiScale;
            titleTextSize = uiScale * this.mTitleView.getResources().getDimension(R.dimen.px31);
        }
        // Mask 0x90: a colour map change or full refresh rereads the text, fill and stroke
        // colours.
        if ((dirtyFlags & 0x90L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(4, themeColorMap);
            HashMap<String, Integer> colorMap = null;
            if (themeColorMap != null) {
                colorMap = themeColorMap.get();
            }
            Integer colorT1 = null;
            Integer colorT3 = null;
            // A missing map or key leaves a colour null; safeUnbox turns null into 0 for the two
            // int colours, while colorB24 stays a nullable Integer.
            if (colorMap != null) {
                colorB24 = colorMap.get("B24");
                colorT1 = colorMap.get("T1");
                colorT3 = colorMap.get("T3");
            }
            textColor = ViewDataBinding.safeUnbox(colorT1);
            colorT3Value = ViewDataBinding.safeUnbox(colorT3);
        }
        // Mask 0xee groups every item-related bit (title, value, enabled, unit, item, full
        // refresh); a theme-only change skips this whole block.
        if ((dirtyFlags & 0xeeL) != 0) {
            if ((dirtyFlags & 0xc0L) != 0) {
                if (settingItem != null) {
                    // setValue returns the shared listener pointed at this item; with a null item
                    // clickListener stays null and the icon's listener is cleared below.
                    clickListener = (mClickListener == null ? (mClickListener = new ClickListener()) : mClickListener).setValue(settingItem);
                    settingItemWatcher = settingItem.watcher;
                }
                boolean settingItemJavaLangObjectNull = (settingItem) == (null);
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (settingItemJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read settingItem == null ? 8 : 0
                rootVisibility = ((settingItemJavaLangObjectNull) ? (8) : (0));
            }
            // Each field block re-registers its slot on a new item or on its own change; a null
            // item or field unregisters the slot and leaves the value null or false.
            if ((dirtyFlags & 0xc2L) != 0) {
                // read settingItem.title
                ObservableField<String> settingItemTitle = null;
                if (settingItem != null) {
                    settingItemTitle = settingItem.title;
                }
                updateRegistration(1, settingItemTitle);
                if (settingItemTitle != null) {
                    settingItemTitleGetValue = settingItemTitle.get();
                }
                // A null or empty title hides the title view; any other text shows it.
                boolean titleEmpty = TextUtils.isEmpty(settingItemTitleGetValue);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (titleEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                titleVisibility = ((titleEmpty) ? (8) : (0));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read settingItem.value
                ObservableField<String> settingItemValue = null;
                if (settingItem != null) {
                    settingItemValue = settingItem.value;
                }
                updateRegistration(2, settingItemValue);
                if (settingItemValue != null) {
                    settingValue = settingItemValue.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read settingItem.enabled
                ObservableBoolean settingItemEnabled = null;
                if (settingItem != null) {
                    settingItemEnabled = settingItem.enabled;
                }
                updateRegistration(3, settingItemEnabled);
                boolean settingItemEnabledGetValue = false;
                if (settingItemEnabled != null) {
                    settingItemEnabledGetValue = settingItemEnabled.get();
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (settingItemEnabledGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The close icon shows only when enabled is true; a missing enabled field counts
                // as false and hides it.
                deleteVisibility = ((settingItemEnabledGetValue) ? (0) : (8));
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read settingItem.unit
                ObservableField<String> settingItemUnit = null;
                if (settingItem != null) {
                    settingItemUnit = settingItem.unit;
                }
                updateRegistration(5, settingItemUnit);
                if (settingItemUnit != null) {
                    settingItemUnitGetValue = settingItemUnit.get();
                }
            }
        }

        // Mask 0xc0: a new item or full refresh rewires the click listener, the item's text
        // watcher and the row visibility.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.closeIcon.setOnClickListener(clickListener);
            // The item's watcher is handed to TextWatcherBinding, null when there is no item.
            TextWatcherBinding.bindTextWatcher(this.inputField, settingItemWatcher);
            this.mRoot.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.closeIcon.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The close icon gets the same scaled size for width and height; the input field gets
            // separate scaled width and height.
            DataBindingAdapters.setScaleSize(this.closeIcon, deleteSize, deleteSize);
            DataBindingAdapters.setTextSizePx(this.inputField, valueTextSize);
            DataBindingAdapters.setScaleSize(this.inputField, valueWidth, valueHeight);
            DataBindingAdapters.setTextSizePx(this.mTitleView, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.mSubtitleView, subtitleTextSize);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, settingValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.inputField.setTextColor(textColor);
            // The field background is built from colorB24 and colorT3Value with the remaining
            // arguments left at zero or null, and is rebuilt only on a colour map change or full
            // refresh.
            Drawables.setViewBackground(this.inputField, 0, colorB24, colorT3Value, 1.0F, 0, 0.0F, 0.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            // Title, subtitle and input field share the T1 colour.
            this.mTitleView.setTextColor(textColor);
            this.mSubtitleView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The inverse callback is installed only on full refresh and stays on the field across
            // item changes; since it reads mSettingItem when fired, edits go to whichever item is
            // current.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mEditTextCallback);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, settingItemTitleGetValue);
            this.mTitleView.setVisibility(titleVisibility);
        }
        // Mask 0xe0: the subtitle shows the item's unit text, rewritten on a unit change, a new
        // item or a full refresh.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleView, settingItemUnitGetValue);
        }
    }


    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * Item whose onDeleteClick receives the click; replaced on each bind with a non-null item.
         */
        private cn.galvizo.level2.quote.ind.IndSettingDetailViewModel.ParamItem value;
        public cn.galvizo.level2.databinding.IndSettingDetailBinding.ClickListener setValue(cn.galvizo.level2.quote.ind.IndSettingDetailViewModel.ParamItem value) {
            this.value = value;
            // Returning null for a null item lets the caller clear the view's listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteClick(arg0);
        }
    }

}
