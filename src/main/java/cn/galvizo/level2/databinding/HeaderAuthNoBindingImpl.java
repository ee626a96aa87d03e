/*
 * Binds a header to a ZdlhAuthNoViewModel.ZdlhAuthNoHeaderItem and to two app-wide theme
 * observables: Theme.t, a color map, and Theme.UI_SCALE. The header is made of a RelativeLayout
 * root, a LinearLayout, a summary TextView, a ZdlhTopBarView and an image. setNewsData and the
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears the bits and updates each view group whose own bit, or the full-refresh bit,
 * is set. Bit 0x1 marks colors, 0x2 scale, 0x4 news data and 0x8 a full refresh.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zdlh.pojo.BigNewsColumnarViewInfo;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthNoViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

public class HeaderAuthNoBindingImpl extends ZdlhAuthNoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The imgTop view has no bound value, but listing its id still makes mapBindings place it
        // at index 4, so the constructor can hand it to the superclass.
        sViewsWithIds.put(R.id.imgTop, 4);
    }
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    @NonNull
    private final android.widget.LinearLayout mLinearLayout;

    public HeaderAuthNoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 the linear layout, 2 the text, 3 the top bar and 4 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HeaderAuthNoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slot 0 for the color map and slot 1 for the UI scale, the same
        // ids onFieldChange switches on.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[4], (TextView) bindings[2], (cn.galvizo.level2.zdlh.views.ZdlhTopBarView) bindings[3]
        );
        mRootLayout = (android.widget.RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        mLinearLayout = (android.widget.LinearLayout) bindings[1];
        mLinearLayout.setTag(null);
        this.textView.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so sizes, colors and data are applied before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // newsData
            case 22 :
                // A null item is accepted; it later clears the summary text and passes a null list
                // to the top bar.
                setNewsData((cn.galvizo.level2.zdlh.vm.ZdlhAuthNoViewModel.ZdlhAuthNoHeaderItem) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setNewsData(@Nullable ZdlhAuthNoViewModel.ZdlhAuthNoHeaderItem newsData) {
        this.state = newsData;
        synchronized (this) {
            // A new item alone gives flags 0x4, which matches the data mask 0xc but neither the
            // color mask 0x9 nor the size mask 0xa.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> Theme_t, int fieldId) {
        // Only fieldId 0 marks the colors dirty; any other id returns false and no pass is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat Theme_uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZdlhAuthNoViewModel.ZdlhAuthNoHeaderItem newsData = this.state;
        int themeT1 = 0;
        int themeB1 = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.t;
            // Registering slot 0 on each color pass keeps this binding listening to Theme.t.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors = null;
            if (themeColors != null) {
                colors = themeColors.get();
            }
            Integer colorT1 = null;
            Integer colorB1 = null;
            if (colors != null) {
                colorT1 = colors.get("T1");
                colorB1 = colors.get("B1");
            }
            // A missing key or a null map gives 0 through safeUnbox, which is a fully transparent
            // color.
            themeT1 = safeUnbox(colorT1);
            themeB1 = safeUnbox(colorB1);
        }
        SpannableString newsDataSummary = null;
        List<BigNewsColumnarViewInfo> newsDataColumnarInfos = null;
        // The summary and the column infos are read together, so a data change refreshes both the
        // text and the top bar.
        if ((dirtyFlags & 0xcL) != 0 && newsData != null) {
            newsDataColumnarInfos = newsData.columnarInfos;
            newsDataSummary = newsData.summary;
        }
        float rootHeight = 0;
        float linearHeight = 0;
        float textSize = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float scale = 0.0F;
            if (uiScale != null) {
                // If Theme.UI_SCALE is null, the scale stays 0 and both heights and the text size
                // become 0.
                scale = uiScale.get();
            }
            // Heights and size are dimension resources in pixels times the scale; for example, 300
            // pixels at scale 0.9 give a height of 270.
            linearHeight = mLinearLayout.getResources().getDimension(R.dimen.px350) * scale;
            rootHeight = mRootLayout.getResources().getDimension(R.dimen.px772) * scale;
            textSize = scale * textView.getResources().getDimension(R.dimen.S7);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleHeight(this.mRootLayout, rootHeight);
            DataBindingAdapters.setScaleHeight(this.mLinearLayout, linearHeight);
            DataBindingAdapters.setTextSizePx(this.textView, textSize);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The linear layout and the top bar share the B1 color, while the text uses T1.
            this.mLinearLayout.setBackgroundColor(themeB1);
            this.textView.setTextColor(themeT1);
            this.topBar.setBackgroundColor(themeB1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, newsDataSummary);
            this.topBar.setValues(newsDataColumnarInfos);
        }
    }
}
