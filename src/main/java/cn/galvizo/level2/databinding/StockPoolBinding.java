/*
 * Binds one stock-pool period record to a row of thirteen labels and a divider, and restyles them
 * when the global UI scale or theme color map changes. Each setter stores its value, sets a dirty
 * bit and asks for a rebind, and onFieldChange sets bits when an observed Theme field fires.
 * executeBindings takes and clears every bit under the lock, then runs only the blocks whose masks
 * match. The first pass, marked by bit 0x20 from invalidateAll, runs every block, registers both
 * Theme observers and attaches the row click. A row click reaches onItemClick through
 * ClickPositionListener, which passes the current period and sort index to the item listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.pojo.Stock;
import cn.galvizo.level2.main.master.pojo.StockPoolPeriod;
import cn.galvizo.level2.main.master.pojo.StockWrap;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class StockPoolBinding extends StockPoolPeriodBinding implements ClickPositionListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings fills the slots only from views inside this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the bindings array; the three views listed here have ids but
     * no bound expressions.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 15 to 17 let the constructor hand these id-only views to the superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.vDiv, 15);
        viewsWithIds.put(R.id.vCenter, 16);
        viewsWithIds.put(R.id.vPad, 17);
    }
    // 0x1: UI scale, 0x2: theme colors, 0x4: period, 0x8: item listener, 0x10: sort index, 0x20: initial bind
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public StockPoolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering slots 0 to 17, the highest index read by
        // the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private StockPoolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observable fields this binding can register, matching local ids 0 and
        // 1 used with updateRegistration and onFieldChange. Each cast assumes the layout puts that
        // view type in that slot; a mismatch throws ClassCastException when the binding is
        // created.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            );
        // Slot 0 is the root ConstraintLayout, which the superclass does not receive.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // mapped.
        this.rootLayout.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.label8.setTag(null);
        this.label9.setTag(null);
        this.label10.setTag(null);
        this.label11.setTag(null);
        this.label12.setTag(null);
        this.label13.setTag(null);
        this.divider1.setTag(null);
        setRootTag(root);
        // Created once and attached to the root only during the initial bind; it routes clicks
        // back to onItemClick.
        clickCallback = new ClickPositionListener(this, 1);
        // Nothing is shown until the executeBindings pass scheduled here runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every block mask in executeBindings includes
                // 0x20, so this bit alone redraws everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x8 and 0x10, so the binding reports pending work until
            // the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged; any other id
        // leaves the binding untouched and returns false.
        if (22 == variableId) {
            setPeriod((StockPoolPeriod) variable);
        }
        else if (34 == variableId) {
            setItemListener((DataProvider) variable);
        }
        else if (33 == variableId) {
            // The cast result is unboxed for setSortIndex(int), so a null value under this id
            // throws NullPointerException.
            setSortIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, so the next pass redraws only the period text block and skips sizes and theme
     * colors.
     */
    public void setPeriod(@Nullable StockPoolPeriod Period) {
        this.mStockPoolPeriod = Period;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration: 0 for Theme.UI_SCALE, 1
        // for Theme.colors; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 1 :
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification (BR._all), which ObservableFloat.set raises,
            // marks 0x1; any other field id returns false.
            case com.android.databinding.library.baseAdapters.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            // As above, only BR._all marks the theme-color bit 0x2.
            case com.android.databinding.library.baseAdapters.BR._all: {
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
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value in this pass comes from the same period even if
        // setPeriod runs meanwhile.
        StockPoolPeriod stockPoolPeriod = mStockPoolPeriod;
        int changeColor = 0;
        boolean label12Flag = false;
        int rangeColor = 0;
        String timeRC = null;
        String timeCC = null;
        String hs300Text = null;
        int hs300Color = 0;
        String changeText = null;
        String rangeText = null;
        String maskName = null;

        // 0x24 means the period changed or this is the initial bind. After a lone setPeriod the
        // flags are 0x4, so only this block and the text block below run.
        if ((dirtyFlags & 0x24L) != 0) {

                Double changeRatio = null;
                Double hs300ChRatio = null;
                StockWrap topStock = null;
                Integer riskControl = null;
                // With a null period every value stays null; safeUnbox then yields 0, so the
                // percent labels read "0.00%" and the time labels get null text.
                if (stockPoolPeriod != null) {
                    timeRC = stockPoolPeriod.getTimeRC();
                    changeRatio = stockPoolPeriod.getChangeRatio();
                    hs300ChRatio = stockPoolPeriod.getHS300ChRatio();
                    topStock = stockPoolPeriod.getTopStock();
                    riskControl = stockPoolPeriod.getRiskControl();
                    timeCC = stockPoolPeriod.getTimeCC();
                }

                // safeUnbox gives 0 or 0.0 for null.
                double changeValue = safeUnbox(changeRatio);
                double hs300Value = safeUnbox(hs300ChRatio);
                int riskValue = safeUnbox(riskControl);
                Stock stock = null;
                Double rangeRatio = null;
                if (topStock != null) {
                    stock = topStock.getStock();
                    rangeRatio = topStock.getRangeRatio();
                }

                // The sign color is chosen from the raw ratio's decimal string, such as "-0.005",
                // not from the percent text.
                String changeStr = String.valueOf(changeValue);
                double changePercent = changeValue * 100.0;
                double hs300Percent = hs300Value * 100.0;
                String hs300Str = String.valueOf(hs300Value);
                // Any nonzero risk value, negative included, sets the flag; null reads as 0 and
                // clears it.
                label12Flag = riskValue != 0;
                double rangeValue = safeUnbox(rangeRatio);
                maskName = stock != null ? stock.getMaskName() : null;
                changeColor = ColorUtils.getSignColor(changeStr);
                // Example: ratio 0.0123 becomes 1.23 and formats as "1.23%"; -0.005 gives
                // "-0.50%". String.format uses the default locale, so the decimal separator can
                // differ.
                changeText = String.format("%.2f%%", Double.valueOf(changePercent));
                hs300Text = String.format("%.2f%%", Double.valueOf(hs300Percent));
                hs300Color = ColorUtils.getSignColor(hs300Str);
                rangeColor = ColorUtils.getSignColor(String.valueOf(rangeValue));
                // The range ratio comes from the top stock; a null top stock yields 0 and "0.00%".
                rangeText = String.format("%.2f%%", Double.valueOf(rangeValue * 100.0));
        }
        float scale = 0;
        float label1Size = 0;
        float label2Size = 0;
        float label3Size = 0;
        float label4Size = 0;
        float label5Size = 0;
        float label6Size = 0;
        float label7Size = 0;
        float label8Size = 0;
        float label9Size = 0;
        float label10Size = 0;
        float label11Size = 0;
        float label12Size = 0;
        float label13Size = 0;
        // 0x21 means the scale changed or this is the initial bind. The updateRegistration call on
        // the first pass attaches the observer that later routes UI_SCALE changes to
        // onUiScaleChanged.
        if ((dirtyFlags & 0x21L) != 0) {

                ObservableFloat uiScale = Theme.UI_SCALE;
                updateRegistration(0, uiScale);
                if (uiScale != null) {
                    // If UI_SCALE is null, scale stays 0 and every size below is 0.
                    scale = uiScale.get();
                }

                // getDimension returns pixels, so a 14 px dimension at scale 1.5 gives 21 px.
                // label12 uses S5 and every other label uses S7.
                label7Size = label7.getResources().getDimension(R.dimen.S7) * scale;
                label4Size = label4.getResources().getDimension(R.dimen.S7) * scale;
                label8Size = label8.getResources().getDimension(R.dimen.S7) * scale;
                label11Size = label11.getResources().getDimension(R.dimen.S7) * scale;
                label12Size = label12.getResources().getDimension(R.dimen.S5) * scale;
                label3Size = label3.getResources().getDimension(R.dimen.S7) * scale;
                label13Size = label13.getResources().getDimension(R.dimen.S7) * scale;
                label10Size = label10.getResources().getDimension(R.dimen.S7) * scale;
                label5Size = label5.getResources().getDimension(R.dimen.S7) * scale;
                label1Size = label1.getResources().getDimension(R.dimen.S7) * scale;
                label6Size = label6.getResources().getDimension(R.dimen.S7) * scale;
                label9Size = label9.getResources().getDimension(R.dimen.S7) * scale;
                label2Size = scale * label2.getResources().getDimension(R.dimen.S7);
        }
        int intT2 = 0;
        int intT1 = 0;
        int intC8 = 0;
        // 0x22 means the theme changed or this is the initial bind; registration id 1 ties
        // Theme.colors to onThemeColorsChanged.
        if ((dirtyFlags & 0x22L) != 0) {

                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(1, themeColors);
                HashMap<String, Integer> themeColorsValue = null;
                if (themeColors != null) {
                    themeColorsValue = themeColors.get();
                }
                java.lang.Integer T2 = null;
                java.lang.Integer C8 = null;
                java.lang.Integer T1 = null;
                // A missing map or key leaves the Integer null, which safeUnbox turns into color
                // 0.
                if (themeColorsValue != null) {
                    T2 = themeColorsValue.get("T2");
                    C8 = themeColorsValue.get("C8");
                    T1 = themeColorsValue.get("T1");
                }
                intT2 = safeUnbox(T2);
                intC8 = safeUnbox(C8);
                intT1 = safeUnbox(T1);
        }
        // Theme.B26 is read only on the initial pass; later theme changes don't repaint the
        // divider because 0x20 comes only from invalidateAll.
        int dividerColor = (dirtyFlags & 0x20L) != 0 ? Theme.B26 : 0;
        if ((dirtyFlags & 0x20L) != 0) {

                // The click listener is attached once here and never replaced.
                this.rootLayout.setOnClickListener(this.clickCallback);
                // The divider background uses dividerColor and the px10 dimension; every other
                // argument is 0 or null.
                Drawables.setViewBackground(this.divider1, 0, dividerColor, 0, 0.0F, 0, 0.0F, 0.0F, divider1.getResources().getDimension(R.dimen.px10),
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    null, null, null, null, null, null, null, null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 0);
        }
        // label2, label4 and label6 are absent here because their colors come from the sign of
        // their values in the period block.
        if ((dirtyFlags & 0x22L) != 0) {

            this.label1.setTextColor(intT1);
            this.label3.setTextColor(intT1);
            this.label5.setTextColor(intT1);
            this.label7.setTextColor(intT2);
            this.label8.setTextColor(intT1);
            this.label9.setTextColor(intT2);
            this.label10.setTextColor(intT2);
            this.label11.setTextColor(intT2);
            this.label12.setTextColor(intC8);
            this.label13.setTextColor(intT1);
        }
        if ((dirtyFlags & 0x21L) != 0) {

                // Sizes are applied as pixels, which is why they were scaled from getDimension
                // above.
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label1, label1Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label2, label2Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label3, label3Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label4, label4Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label5, label5Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label6, label6Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label7, label7Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label8, label8Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label9, label9Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label10, label10Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label11, label11Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label12, label12Size);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label13, label13Size);
        }
        // Shares the 0x24 mask with the block that computed these values, so they are never
        // applied unset.
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.label2, changeText);
            this.label2.setTextColor(changeColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label4, hs300Text);
            this.label4.setTextColor(hs300Color);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label6, rangeText);
            this.label6.setTextColor(rangeColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label9, maskName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label10, timeCC);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label11, timeRC);
            // Visibility of label12 follows the risk flag computed above.
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.label12, label12Flag);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View item) {
        StockPoolPeriod stockPoolPeriod = mStockPoolPeriod;
        int sortIndex = mPeriodIndex;
        DataProvider itemListener = this.mStateData;
        if (itemListener != null) {
            itemListener.onEvent(item, stockPoolPeriod, sortIndex);
        }
    }
    /**
     * Sets 0x8, but no block in executeBindings tests it; the new listener takes effect on the
     * next click.
     */
    public void setItemListener(@Nullable DataProvider ItemListener) {
        this.mStateData = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Like the listener, the sort index is read only by onItemClick; bit 0x10 drives no block.
     */
    public void setSortIndex(int idx) {
        this.mPeriodIndex = idx;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
}
