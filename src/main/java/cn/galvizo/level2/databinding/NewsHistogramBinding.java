/*
 * Binds a news histogram card. A Histogram item gives the title, the bar colors and a
 * BigNewsDataAdapter for a CBarChart. Theme colorMap provides T1 for the chart's name color and
 * B21 for the background of both the chart and the title, and UI_SCALE scales the root height and
 * the title text size. Only two observables are registered, under local ids 0 (colors) and 1
 * (scale), so the full-pass bit here is 0x20 and the histogram bit is 0x4. executeBindings clears
 * the flags under the lock and reapplies only the groups whose bit or 0x20 is set.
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.news.pojo.Histogram;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CBarChart;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NewsHistogramBinding extends HistogramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // dirty bits: 0x1 colors, 0x2 scale, 0x4 histogram, 0x20 all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final CBarChart chart;

    public NewsHistogramBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the title text at 1 and the chart at 2. The chart is kept in
        // this class rather than the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private NewsHistogramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two registration ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.chart = (CBarChart) bindings[2];
        this.chart.setTag(null);
        this.histogramText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x20, which every mask in executeBindings includes.
                mDirtyFlags = 0x20L;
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
            // Any id besides 22, 33 and 34 returns false.
            if (22 == variableId) {
                setHistogram((Histogram) variable);
            }
            else if (33 == variableId) {
                setBgColor((java.lang.Integer) variable);
            }
            else if (34 == variableId) {
                setClickHandler((app.binding.DataProvider) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x4 limits the next pass to the chart adapter, bar colors and title.
     */
    public void setHistogram(@Nullable Histogram Histogram) {
        this.mHistogramData = Histogram;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so the card does not
     * redraw because of it.
     */
    public void setBgColor(int bgColor) {
        this.mHistogramIndex = bgColor;
    }
    public void setClickHandler(@Nullable app.binding.DataProvider clickHandler) {
        this.mHistogramState = clickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        switch (fieldId) {
            // Field id 0, the all-properties id, is the only id that marks colors dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock so that concurrent changes wait for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence histogramData_title = null;
        int[] histogramData_barColor = null;
        int t1 = 0;
        Histogram.BigNewsDataAdapter histogramDataAdapter = null;
        int b21 = 0;
        float rootHeight = 0;
        float titleTextSize = 0;
        Histogram histogramData = this.mHistogramData;

        if ((dirtyFlags & 0x21L) != 0) {
                ObservableField<HashMap<String, Integer>> uiThemeT = Theme.colorMap;
                updateRegistration(0, uiThemeT);
                HashMap<String, Integer> themeColors = null;
                if (uiThemeT != null) {
                    themeColors = uiThemeT.get();
                }
                Integer uiThemeTT1 = null;
                Integer uiThemeTB21 = null;
                if (themeColors != null) {
                    uiThemeTT1 = themeColors.get("T1");
                    uiThemeTB21 = themeColors.get("B21");
                }
                // A missing T1 or B21 key, or a null map, unboxes to 0 for that color.
                t1 = ViewDataBinding.safeUnbox(uiThemeTT1);
                b21 = ViewDataBinding.safeUnbox(uiThemeTB21);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // With a null histogram, the adapter, bar colors and title stay null and are
                // passed on to the chart and text.
                if (histogramData != null) {
                    histogramDataAdapter = histogramData.adapter;
                    histogramData_title = histogramData.getTitle();
                    histogramData_barColor = histogramData.getBarColor();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                ObservableFloat uiThemeUIScale = Theme.UI_SCALE;
                updateRegistration(1, uiThemeUIScale);
                float scale = 0.0F;
                if (uiThemeUIScale != null) {
                    scale = uiThemeUIScale.get();
                }
                // The root height is px250 times scale and the title size is px29 times scale. For
                // example, a 250px base at scale 0.8 gives 200px.
                rootHeight = root.getResources().getDimension(R.dimen.px250) * scale;
                titleTextSize = scale * histogramText.getResources().getDimension(R.dimen.px29);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.root, rootHeight);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.histogramText, titleTextSize);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.chart.setAdapter(histogramDataAdapter);
                this.chart.setBarColor(histogramData_barColor);
                TextViewBindingAdapter.setText(this.histogramText, histogramData_title);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // B21 is applied to both the chart and the title background, so a theme change
                // recolors the whole card together.
                this.chart.setBackgroundColor(b21);
                this.chart.setNameColor(t1);
                this.histogramText.setBackgroundColor(b21);
        }
    }
}
