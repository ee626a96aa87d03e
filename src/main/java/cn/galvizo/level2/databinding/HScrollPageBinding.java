/*
 * Drives a scrollable table page from a view model and two shared theme observables. The page has
 * a title bar, a pull-to-refresh layout, a header and three label lines. Seven dirty bits split
 * the work: 0x1 UI scale, 0x2 tip text, 0x4 theme colours, 0x8 loading state, 0x10 date text, 0x20
 * the model itself, and 0x40 a full refresh. Observers registered in executeBindings set their
 * bits through onFieldChange, and setModel sets 0x20. Each pass clears the bits, reads values into
 * locals, and then writes only through the blocks whose masks overlap the bits, so a date change
 * touches one label and nothing else.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.intelligentxuangu.vm.XgProtoTypeViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

public class HScrollPageBinding extends XgProtoTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final TextView mLabel;

    private long mDirtyFlags = -1;
    public HScrollPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, all found by tag, with the root refresh layout at slot 0 and the table
        // view at slot 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HScrollPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observer slots for registration ids 0 to 4: scale, tip text, colours,
        // loading state and date text.
        super(bindingComponent, root, 5
            , (ImageView) bindings[8]
            , (CoorScrollView) bindings[3]
            , (HScrollRecyclerView) bindings[10]
            , (PullRefreshLoadView) bindings[2]
            , (PullRefreshConstraintLayout) bindings[0]
            , (TitleBar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (HScrollHead) bindings[9]
        );
        this.backIcon.setTag(null);
        this.scrollView.setTag(null);
        // The container and the label in slot 5 are held only by this class, as private fields.
        this.mContainer = (LinearLayout) bindings[4];
        this.mContainer.setTag(null);
        this.mLabel = (TextView) bindings[5];
        this.mLabel.setTag(null);
        this.dataTable.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        this.labelText1.setTag(null);
        this.labelText2.setTag(null);
        this.labelText3.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask tested in executeBindings, so this one bit reruns all blocks.
            // That includes the translucent status bar call, which nothing else triggers.
            mDirtyFlags = 0x40L;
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
        // Only id 52 is accepted; any other id returns false.
        if (52 == variableId) {
            setModel((XgProtoTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable XgProtoTypeViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Setting 0x20 reruns the plain model reads and every block that re-registers the
            // model's observables. Switching models therefore moves the listeners onto the new
            // model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the ids passed to updateRegistration: 0 scale, 1 tip text, 2 colours, 3
        // loading state, 4 date text.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeTipText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeThemeColors((ObservableField<HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 3 :
                return onChangeStatusBar((ObservableIntX) object, fieldId);
            case 4 :
                return onChangeDateText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only field id 0, the whole-value notice, marks a bit. Every handler below follows the
        // same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipText(ObservableField<java.lang.String> TipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusBar(ObservableIntX StatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateText(ObservableField<java.lang.String> DateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change that arrives during the pass starts
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer colorB8 = null;
        java.lang.Integer colorB6 = null;
        float scaleBackIcon = 0;
        java.lang.String tipTextString = null;
        java.lang.String dateTextString = null;
        java.lang.Integer colorT8 = null;
        float scaleLabelText1 = 0;
        java.lang.Integer colorB16 = null;
        float scaleContainer = 0;
        float scaleLabelText2 = 0;
        float scaleLabel = 0;
        float scaleLabelText3 = 0;
        java.lang.Integer colorT1 = null;
        ObservableField<java.lang.String> tipText = null;
        // Read once so that every block in this pass sees the same model, even if setModel runs
        // meanwhile.
        XgProtoTypeViewModel model = mViewModel;
        HashMap<java.lang.String, java.lang.Integer> ThemeColorsHashMap = null;
        ObservableField<java.lang.String> dateText = null;
        int statusBarValue = 0;
        ObservableFloat UiScale = null;
        float UiScaleFloat = 0;
        ObservableField<HashMap<java.lang.String, java.lang.Integer>> ThemeColors = null;
        java.lang.Integer colorB1 = null;
        java.lang.Integer colorT3 = null;
        java.lang.Integer themeStyle = null;
        ObservableInt statusBar = null;
        java.lang.String titleBarTitleString = null;
        GoodRecyclerAdapter modelAdapter = null;
        ArrayList<CellSpec> leftHeadSpecs = null;
        ArrayList<CellSpec> rightHeadSpecs = null;
        ArrayList<CellSpec> leftCellSpecs = null;
        ArrayList<CellSpec> rightCellSpecs = null;

        // Mask 0x41 is the scale bit or the full-refresh bit.
        if ((dirtyFlags & 0x41L) != 0) {

                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;
                updateRegistration(0, UiScale);

                if (UiScale != null) {
                    // read UiScale.b
                    UiScaleFloat = UiScale.get();
                }

                // Each size is the scale factor times a dimension read from that view's resources.
                // For example, a factor of 1.2 on a 30 px dimension gives 36 px.
                scaleLabelText1 = UiScaleFloat * (labelText1.getResources().getDimension(R.dimen.px31));
                scaleLabelText3 = UiScaleFloat * (labelText3.getResources().getDimension(R.dimen.px31));
                scaleLabel = UiScaleFloat * (mLabel.getResources().getDimension(R.dimen.px31));
                scaleBackIcon = UiScaleFloat * (backIcon.getResources().getDimension(R.dimen.px34));
                scaleContainer = UiScaleFloat * (mContainer.getResources().getDimension(R.dimen.px89));
                scaleLabelText2 = UiScaleFloat * (labelText2.getResources().getDimension(R.dimen.px31));
        }
        // Mask 0x44 is the colour bit or the full-refresh bit. A null map leaves every colour and
        // the style null, and these later unbox to 0.
        if ((dirtyFlags & 0x44L) != 0) {

                // read Theme.colors
                ThemeColors = Theme.colors;
                updateRegistration(2, ThemeColors);

                if (ThemeColors != null) {
                    // read ThemeColors.b()
                    ThemeColorsHashMap = ThemeColors.get();
                }

                    if (ThemeColorsHashMap != null) {
                        colorB8 = ThemeColorsHashMap.get("B8");
                        colorB6 = ThemeColorsHashMap.get("B6");
                        colorB16 = ThemeColorsHashMap.get("B16");
                        colorT8 = ThemeColorsHashMap.get("T8");
                        themeStyle = ThemeColorsHashMap.get("style");
                        colorB1 = ThemeColorsHashMap.get("B1");
                        colorT1 = ThemeColorsHashMap.get("T1");
                        colorT3 = ThemeColorsHashMap.get("T3");
                    }
        }
        // Mask 0x7a gathers every bit that depends on the model (0x2, 0x8, 0x10, 0x20, 0x40), so a
        // pure scale or colour change skips the model reads entirely.
        if ((dirtyFlags & 0x7aL) != 0) {

            // These plain model fields are not observed, so they are reread only when the model is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (model != null) {
                        rightCellSpecs = model.fieldCells;
                        leftCellSpecs = model.leftCells;
                        rightHeadSpecs = model.fieldHeaderCells;
                        titleBarTitleString = model.title;
                        modelAdapter = model.adapter;
                        leftHeadSpecs = model.headerCells;
                    }
            }
            // Mask 0x62: the tip text changed, the model was replaced, or a full refresh is due.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.tipText
                        tipText = model.tipText;
                    }
                    // Runs even when the model is null. A null observable drops the old
                    // registration in slot 1, so a discarded model's tip text can no longer
                    // trigger passes.
                    updateRegistration(1, tipText);

                    if (tipText != null) {
                        // read model.tipText.b()
                        tipTextString = tipText.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.statusBar
                        statusBar = model.loadingState;
                    }
                    updateRegistration(3, statusBar);

                    if (statusBar != null) {
                        // read model.statusBar.get()
                        statusBarValue = statusBar.get();
                    }
            }
            // Example: if only the date observable fires, dirtyFlags is 0x10. Masks 0x7a and 0x70
            // match, but 0x60, 0x62 and 0x68 do not, so only the date is reread and only
            // labelText1 is written.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (model != null) {
                        // read model.dateText
                        dateText = model.dateText;
                    }
                    updateRegistration(4, dateText);

                    if (dateText != null) {
                        // read model.dateText.b()
                        dateTextString = dateText.get();
                    }
            }
        }
        // The write phase mirrors the read masks, so each value is written only in a pass that
        // also computed it, never as a leftover 0 or null from a skipped block.
        if ((dirtyFlags & 0x41L) != 0) {

            // The back icon gets the same scaled value for both width and height.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.backIcon, scaleBackIcon, scaleBackIcon);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.mContainer, scaleContainer);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.mLabel, scaleLabel);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.labelText1, scaleLabelText1);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.labelText2, scaleLabelText2);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.labelText3, scaleLabelText3);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The four spec lists go to the scroll view together. The adapter and the title are
            // applied in the same pass, since they were read together.
            BindingAdapters.bindHeadSpecs(this.scrollView, leftHeadSpecs, rightHeadSpecs, leftCellSpecs, rightCellSpecs);
            this.dataTable.setAdapter(modelAdapter);
            this.titleBar.setTitle(titleBarTitleString);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.mContainer.setBackgroundColor(ViewDataBinding.safeUnbox(colorB1));
            this.mLabel.setTextColor(ViewDataBinding.safeUnbox(colorT1));
            this.loadView.setBackgroundColor(ViewDataBinding.safeUnbox(colorB16));
            // The style entry is unboxed like a colour, so a missing entry passes 0 to the load
            // view.
            this.loadView.setStyle(ViewDataBinding.safeUnbox(themeStyle));
            this.refreshLayout.setBackgroundColor(ViewDataBinding.safeUnbox(colorB16));
            this.titleBar.setBackgroundColor(ViewDataBinding.safeUnbox(colorB6));
            this.titleBar.setTextColor(ViewDataBinding.safeUnbox(colorT8));
            this.labelText1.setTextColor(ViewDataBinding.safeUnbox(colorT1));
            this.labelText2.setTextColor(ViewDataBinding.safeUnbox(colorT3));
            this.labelText3.setTextColor(ViewDataBinding.safeUnbox(colorT1));
            this.headerView.setBackgroundColor(ViewDataBinding.safeUnbox(colorB8));
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Passes 0 when the model or its loading field is null.
            this.refreshLayout.setStat(statusBarValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full refresh, since the call depends on no observable or model value.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // labelText1 shows the date; its colour and size come from the colour and scale
            // blocks.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText1, dateTextString);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // labelText3 shows the tip text and gets its colour and size the same way.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText3, tipTextString);
        }
    }
}
