/*
 * Binds one news list row to an InfoResult and to the shared Theme observables. It fills
 * description, date and title text, shows or hides two views, colors the title by read state and
 * scales sizes by the UI scale. Setters and observable callbacks only OR bits into dirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits in one locked step and runs
 * only the view updates whose bits are set. The input bits are 0x1 (UI scale), 0x2 (theme colors),
 * 0x4 (info) and 0x20 (full invalidation), while 0x40 to 0x800 are derived within a single pass.
 * The root's click listener is built with this binding as its callback, and onItemClick passes the
 * bound item's url and id to NewsReadStore.trackClickAndOpen.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.logic.NewsReadStore;
import cn.galvizo.level2.main.news.pojo.InfoResult;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NewsItemBinding extends InfoBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final View clickArea;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports work until the constructor's
     * invalidateAll narrows the flags to 0x20.
     */
    private  long dirtyFlags = -1L;

    public NewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six tagged views of the layout into the array, indexed as the
        // private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private NewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: slot 0 for
        // Theme.UI_SCALE and slot 1 for Theme.themeColors, matching onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.changeText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout.setTag(null);
        this.clickArea = (View) bindings[5];
        this.clickArea.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickPositionListener(this, 1);
        // Makes the first executeBindings run every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, because 0x20 alone passes the 0x26, 0x24, 0x22
            // and 0x21 masks, and through the derived 0x100 or 0x200 bit it also reaches the 0x300
            // block.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 22, 34 and 33 map to info, style and color; any other id leaves the state
        // untouched and returns false.
        if (22 == variableId) {
            setInfo((InfoResult) variable);
        }
        else if (34 == variableId) {
            setStyle((DataProvider) variable);
        }
        else if (33 == variableId) {
            setColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only this setter marks a bit (0x4) and notifies id 22; setColor and setStyle just store
     * their value and leave dirtyFlags alone, so they trigger no rebind on their own.
     */
    public void setInfo(@Nullable InfoResult Info) {
        this.info = Info;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setColor(int color) {
        this.position = color;
    }
    @Override
    public final void onItemClick(int position, View view) {
        InfoResult info = this.info;
        if (info != null) {
            NewsReadStore.trackClickAndOpen(info.url, info.id);
        }
    }
    public void setStyle(@Nullable DataProvider style) {
        this.viewModel = style;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings; unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat Object, int fieldId) {
        // fieldId 0 means the whole observable changed; only then is bit 0x1 marked, and returning
        // true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> Object, int fieldId) {
        // Same rule as for the UI scale, marking bit 0x2 for theme colors.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfoResult info = this.info;
        java.lang.Integer themeColorsT1 = null;
        java.lang.Integer themeColorsT2 = null;
        java.lang.String infoDate = null;
        java.lang.String infoTitle = null;
        java.lang.String infoDescTrim = null;
        int descVisibility = 0;
        int ywVisibility = 0;
        boolean infoIsRead = false;
        // 0x26 covers info, theme colors and full invalidation, because the title color depends on
        // both the item's read state and the palette.
        if ((dirtyFlags & 0x26L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                java.lang.String infoDesc = null;
                boolean infoIsYW = false;
                if (info != null) {
                    infoDate = info.getDate();
                    infoDesc = info.desc;
                    infoIsYW = info.isYW;
                    infoTitle = info.getTitle();
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= infoIsYW ? 0x800L : 0x400L;
                }
                // A null or empty description hides nameText (GONE); otherwise the trimmed text is
                // shown, so "  x " displays as "x".
                boolean descEmpty = TextUtils.isEmpty(infoDesc);
                // With no info bound, isYW stays false and valueText is GONE.
                ywVisibility = infoIsYW ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= descEmpty ? 0x80L : 0x40L;
                }
                infoDescTrim = infoDesc != null ? infoDesc.trim() : null;
                descVisibility = descEmpty ? View.GONE : View.VISIBLE;
            }
            // Queried on every pass that touches info or theme colors, with a null id when no info
            // is bound; the answer picks bit 0x200 (read) or 0x100 (unread).
            infoIsRead = NewsReadStore.isReadFlag(info != null ? info.id : null);
            // pick which title color key is read below
            if ((dirtyFlags & 0x26L) != 0) {
                if (infoIsRead) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        float nameTextSize = 0;
        float valueHeight = 0;
        float valueTextSize = 0;
        float changeTextSize = 0;
        float priceTextSize = 0;
        // 0x21 means UI scale or full invalidation; each size is a dimension resource in pixels
        // times the current scale, so a scale of 1.5 turns a 20px dimension into 30px.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            // Registering slot 0 makes later UI_SCALE changes come back through onFieldChange as
            // bit 0x1.
            updateRegistration(0, UiScale);
            float uiScaleGet = 0;
            if (UiScale != null) {
                uiScaleGet = UiScale.get();
            }
            valueTextSize = this.valueText.getResources().getDimension(R.dimen.px18) * uiScaleGet;
            changeTextSize = this.changeText.getResources().getDimension(R.dimen.S4) * uiScaleGet;
            priceTextSize = this.priceText.getResources().getDimension(R.dimen.S10) * uiScaleGet;
            nameTextSize = this.nameText.getResources().getDimension(R.dimen.S6) * uiScaleGet;
            valueHeight = uiScaleGet * this.valueText.getResources().getDimension(R.dimen.px29);
        }
        java.util.HashMap<String, Integer> themeColorsJavaUtilHashMapString = null;
        int themeColorsL2 = 0;
        int themeColorsT3 = 0;
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(1, themeColors);
            if (themeColors != null) {
                themeColorsJavaUtilHashMapString = themeColors.get();
            }
            // safeUnbox turns a missing map or key into 0, so an absent color key yields color
            // value 0.
            themeColorsL2 = safeUnbox(themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("L2") : null);
            themeColorsT3 = safeUnbox(themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("T3") : null);
        }
        // Entered only through the read-state bits set above, so only the key that is needed is
        // looked up: T2 for a read item, T1 for an unread one.
        if ((dirtyFlags & 0x300L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(1, themeColors);
            if (themeColors != null) {
                themeColorsJavaUtilHashMapString = themeColors.get();
            }
            if ((dirtyFlags & 0x200L) != 0 && themeColorsJavaUtilHashMapString != null) {
                themeColorsT2 = themeColorsJavaUtilHashMapString.get("T2");
            }
            if ((dirtyFlags & 0x100L) != 0 && themeColorsJavaUtilHashMapString != null) {
                themeColorsT1 = themeColorsJavaUtilHashMapString.get("T1");
            }
        }
        // Example: a read item sets 0x200, so T2 was fetched and becomes the title color; when
        // none of 0x2, 0x4 or 0x20 is set, the value is never applied.
        int titleColor = (dirtyFlags & 0x26L) != 0 ? safeUnbox(infoIsRead ? themeColorsT2 : themeColorsT1) : 0;
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, infoDescTrim);
            this.nameText.setVisibility(descVisibility);
            this.valueText.setVisibility(ywVisibility);
            TextViewBindingAdapter.setText(this.changeText, infoDate);
            TextViewBindingAdapter.setText(this.priceText, infoTitle);
        }
        // A palette change repaints the description and date text with T3 and the click area
        // background with L2, without touching the text content.
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.setTextColorRes(this.nameText, themeColorsT3);
            BindingAdapters.setTextColorRes(this.changeText, themeColorsT3);
            this.clickArea.setBackgroundColor(themeColorsL2);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingAdapters.setTextSizePx(this.nameText, nameTextSize);
            DataBindingAdapters.setScaleHeight(this.valueText, valueHeight);
            DataBindingAdapters.setTextSizePx(this.valueText, valueTextSize);
            DataBindingAdapters.setTextSizePx(this.changeText, changeTextSize);
            DataBindingAdapters.setTextSizePx(this.priceText, priceTextSize);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            BindingAdapters.setTextColorRes(this.priceText, titleColor);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
