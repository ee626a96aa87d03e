package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.consult.item.QuestionItem;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

// Dirty bits: 1 = UI scale, 2 = theme colors, 4 = item, 8 = listener, 16 = position, 32 = full rebind
public class CounsultItemLoginBindingImpl extends ConsultCardBinding implements ClickPositionListener.ItemClickCallback {
    /**
     * The two includes/ids tables are null because every view in this layout is reached through
     * the mapBindings index array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mItemLayout;
    @NonNull
    private final LinearLayout mContainer;
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Starts with every bit set so nothing reads as clean before the constructor's invalidateAll
     * replaces it with 32.
     */
    private long mDirtyFlags = -1;

    public CounsultItemLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps 11 views, indices 0 to 10, and each index is cast to a fixed type in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CounsultItemLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: slot 0 for UI_SCALE,
        // slot 1 for the color map.
        super(bindingComponent, root, 2, (ImageView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5], (View) bindings[9], (View) bindings[2], (View) bindings[6], (View) bindings[10]);
        this.icon.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mItemLayout = (ConstraintLayout) bindings[1];
        this.mItemLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.content.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.divider4.setTag(null);
        this.divider5.setTag(null);
        setRootTag(root);
        // The same listener instance is kept for the binding's life and attached only on a full
        // rebind. Its id argument, 1, reaches onItemClick as index, which ignores it.
        this.mClickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    /**
     * A change of the whole observed value arrives as fieldId 0; only that marks the colors group
     * dirty, and returning true asks for a rebind.
     */
    private boolean onColorsChanged(ObservableField<HashMap<String, Integer>> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onScaleChanged(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. Bit 32 is part of every group mask (33, 34, 36), so it
        // alone redraws scale, colors, item and the click listener.
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration calls in executeBindings. Here 0 is
        // scale and 1 is colors, which is the reverse of the other two bindings.
        switch (localFieldId) {
            case 0:
                return onScaleChanged((ObservableFloat) object, fieldId);
            case 1:
                return onColorsChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Ids are 22 item, 33 position, 34 listener. For 33 a null value throws NullPointerException
     * when unboxed. Unknown ids return false so the caller can report them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setItem((QuestionItem) variable);
        } else if (34 == variableId) {
            setItemListener((DataProvider) variable);
        } else if (33 != variableId) {
            return false;
        } else {
            setPosition(((Integer) variable).intValue());
        }
        return true;
    }

    public void setItem(@Nullable QuestionItem Item) {
        this.viewModel = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 16 is never tested in executeBindings. Position is read only when a click happens, so
     * setting it just marks the binding pending.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Item, position and presenter are read at click time, so the event carries the latest values
     * set. With no presenter the click is dropped.
     */
    @Override
    public final void onItemClick(int index, View notifier) {
        QuestionItem v = this.viewModel;
        int p = this.position;
        DataProvider presenter = this.presenter;
        Object presenter_androidDatabindingCollectionsDynamicListSizegreater0 = presenter != null ? 1 : null;
        if (presenter_androidDatabindingCollectionsDynamicListSizegreater0 != null) {
            presenter.onEvent(notifier, v, p);
        }
    }

    /**
     * Like position, bit 8 is only a pending marker. The presenter is looked up when the click
     * happens, not during binding.
     */
    public void setItemListener(@Nullable DataProvider Listener) {
        this.presenter = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setter that runs while binding is
        // under way sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestionItem viewModel = this.viewModel;
        // 36 means the item bit (4) or a full rebind (32). A null item clears all three texts and
        // hides the optional rows.
        long itemFlags = dirtyFlags & 36;
        boolean isMiddle;
        boolean isEvenMiddle;
        int evenMiddleVisibility;
        int lastVisibility;
        String strGroupName;
        String strTile;
        if (itemFlags != 0) {
            boolean isLast;
            if (viewModel != null) {
                isMiddle = viewModel.isMiddle();
                isLast = viewModel.isLast();
                strTile = viewModel.title;
                isEvenMiddle = viewModel.isEvenMiddle();
                strGroupName = viewModel.groupName;
            } else {
                strGroupName = null;
                strTile = null;
                isMiddle = false;
                isLast = false;
                isEvenMiddle = false;
            }
            if (itemFlags != 0) {
                if (isMiddle) {
                    // Bits from 64 up exist only in this local copy. Of these, only 131072 (middle
                    // item) is read back, at the subtitle step.
                    dirtyFlags |= 512;
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 65536;
                }
            }
            if ((dirtyFlags & 36) != 0) {
                if (isLast) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 36) != 0) {
                if (isEvenMiddle) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // Android visibility codes: 0 VISIBLE, 4 INVISIBLE, 8 GONE. divider5 keeps its space
            // when not last, while divider1 collapses unless the item is an even middle.
            if (isLast) {
                lastVisibility = 0;
            } else {
                lastVisibility = 4;
            }
            if (isEvenMiddle) {
                evenMiddleVisibility = 0;
            } else {
                evenMiddleVisibility = 8;
            }
        } else {
            strGroupName = null;
            lastVisibility = 0;
            evenMiddleVisibility = 0;
            strTile = null;
            isMiddle = false;
            isEvenMiddle = false;
        }
        float scale = 0.0f;
        float iconWidth = 0.0f;
        float iconHeight = 0.0f;
        float containerHeight = 0.0f;
        float titleTextSize = 0.0f;
        float subtitleWidth = 0.0f;
        float subtitleTextSize = 0.0f;
        float contentWidth = 0.0f;
        float contentTextSize = 0.0f;
        float divider1Width = 0.0f;
        float divider1Height = 0.0f;
        float divider3Width = 0.0f;
        // 33 means scale (1) or full (32). If UI_SCALE is null, scale stays 0 and every size below
        // becomes 0. Example: a 100 px dimension at scale 1.5 gives 150 px.
        if ((dirtyFlags & 33) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            iconWidth = this.icon.getResources().getDimension(R.dimen.px27) * scale;
            subtitleWidth = this.subtitle.getResources().getDimension(R.dimen.px150) * scale;
            divider3Width = this.divider3.getResources().getDimension(R.dimen.px150) * scale;
            divider1Width = this.divider1.getResources().getDimension(R.dimen.px150) * scale;
            contentTextSize = this.content.getResources().getDimension(R.dimen.S8) * scale;
            iconHeight = this.icon.getResources().getDimension(R.dimen.px22) * scale;
            contentWidth = this.content.getResources().getDimension(R.dimen.px150) * scale;
            titleTextSize = this.title.getResources().getDimension(R.dimen.S7) * scale;
            subtitleTextSize = this.subtitle.getResources().getDimension(R.dimen.S8) * scale;
            divider1Height = this.divider1.getResources().getDimension(R.dimen.px66) * scale;
            containerHeight = scale * this.mContainer.getResources().getDimension(R.dimen.px80);
        }
        int tem_textColor;
        int tem_divderColor;
        int tem_blockColor;
        // 34 means colors (2) or full (32). A missing map or key unboxes to 0, so that view gets
        // color 0.
        if ((dirtyFlags & 34) != 0) {
            ObservableField<HashMap<String, Integer>> objfield = Theme.colorMap;
            updateRegistration(1, objfield);
            HashMap<String, Integer> colors;
            if (objfield != null) {
                colors = objfield.get();
            } else {
                colors = null;
            }
            Integer colorsL2unboxColors = null;
            Integer colorsB1unboxColors = null;
            Integer colorsT1unboxColors = null;
            if (colors != null) {
                colorsL2unboxColors = colors.get("L2");
                colorsB1unboxColors = colors.get("B1");
                colorsT1unboxColors = colors.get("T1");
            }
            tem_divderColor = safeUnbox(colorsL2unboxColors);
            tem_blockColor = safeUnbox(colorsB1unboxColors);
            tem_textColor = safeUnbox(colorsT1unboxColors);
        } else {
            tem_divderColor = 0;
            tem_blockColor = 0;
            tem_textColor = 0;
        }
        int contentVisibility;
        if ((dirtyFlags & 36) != 0) {
            boolean showContent;
            // Content shows only for an item that is both middle and even middle. An item that is
            // not middle shows neither content nor subtitle.
            if (isMiddle) {
                showContent = isEvenMiddle;
            } else {
                showContent = false;
            }
            if ((dirtyFlags & 36) != 0) {
                if (showContent) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            contentVisibility = showContent ? 0 : 8;
        } else {
            contentVisibility = 0;
        }
        boolean showSubtitle;
        // Subtitle shows only when the item is middle but not even middle. Example: middle and
        // even middle shows content and divider1 with the subtitle gone; middle alone shows the
        // subtitle with content gone.
        if ((dirtyFlags & 131072) != 0) {
            showSubtitle = !isEvenMiddle;
        } else {
            showSubtitle = false;
        }
        int subtitleVisibility;
        if ((dirtyFlags & 36) != 0) {
            if (!isMiddle) {
                showSubtitle = false;
            }
            if ((dirtyFlags & 36) != 0) {
                if (showSubtitle) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            subtitleVisibility = showSubtitle ? 0 : 8;
        } else {
            subtitleVisibility = 0;
        }
        if ((dirtyFlags & 33) != 0) {
            DataBindingAdapters.setScaleSize(this.icon, iconWidth, iconHeight);
            DataBindingAdapters.setScaleHeight(this.mContainer, containerHeight);
            DataBindingAdapters.setTextSizePx(this.title, titleTextSize);
            DataBindingAdapters.setScaleWidth(this.subtitle, subtitleWidth);
            DataBindingAdapters.setTextSizePx(this.subtitle, subtitleTextSize);
            DataBindingAdapters.setScaleWidth(this.content, contentWidth);
            DataBindingAdapters.setTextSizePx(this.content, contentTextSize);
            DataBindingAdapters.setScaleSize(this.divider1, divider1Width, divider1Height);
            DataBindingAdapters.setScaleWidth(this.divider3, divider3Width);
        }
        if ((dirtyFlags & 34) != 0) {
            // The block color goes to the container, T1 to all three texts and L2 to dividers 2, 4
            // and 5. Dividers 1 and 3 are only sized, never recolored.
            this.mContainer.setBackgroundColor(tem_blockColor);
            BindingAdapters.setTextColorRes(this.title, tem_textColor);
            BindingAdapters.setTextColorRes(this.subtitle, tem_textColor);
            BindingAdapters.setTextColorRes(this.content, tem_textColor);
            this.divider2.setBackgroundColor(tem_divderColor);
            this.divider4.setBackgroundColor(tem_divderColor);
            this.divider5.setBackgroundColor(tem_divderColor);
        }
        if ((dirtyFlags & 32) != 0) {
            this.mItemLayout.setOnClickListener(this.mClickListener);
        }
        if ((dirtyFlags & 36) != 0) {
            // The title shows the question, while subtitle and content, the group's label column
            // that only its middle row shows, both show the group name; visibility decides which
            // of those two is seen.
            TextViewBindingAdapter.setText(this.title, strTile);
            TextViewBindingAdapter.setText(this.subtitle, strGroupName);
            this.subtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.content, strGroupName);
            this.content.setVisibility(contentVisibility);
            this.divider1.setVisibility(evenMiddleVisibility);
            this.divider5.setVisibility(lastVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
