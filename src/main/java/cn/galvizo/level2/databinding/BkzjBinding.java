/*
 * Binds a radio group with three radio buttons, a container, two text views and a CHandicapChart
 * to three bindable values: a PanelModel, an int tab index and a DataProvider. The constructor
 * passes its first three arguments to ViewDataBinding, after the cast of localFieldCount to
 * DataBindingComponent, and then stores the eight views in declaration order. The bindable fields
 * start as null, 0 and null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel.PanelModel;
import cn.galvizo.level2.widget.CHandicapChart;

public abstract class BkzjBinding extends ViewDataBinding {
    @Bindable
    protected PanelModel bkzjSelection;
    /**
     * Defaults to 0 until something assigns it, so a fresh binding reports the first index.
     */
    @Bindable
    protected int selectedTab;
    @Bindable
    protected DataProvider state;

        @NonNull
    public final RadioGroup radioGroup;
        /**
         * firstRadio, secondRadio and thirdRadio share a type and stand side by side in the
         * constructor, so only argument order decides which button each field holds.
         */
        @NonNull
    public final RadioButton firstRadio;
        @NonNull
    public final RadioButton secondRadio;
        @NonNull
    public final RadioButton thirdRadio;
        @NonNull
    public final LinearLayout container;
        @NonNull
    public final TextView titleText;
        @NonNull
    public final TextView valueText;
    /**
     * Handicap chart
     */
    
        @NonNull
    public final CHandicapChart handicapChart;

    protected BkzjBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  RadioGroup radioGroup,
                  RadioButton firstRadio,
                  RadioButton secondRadio,
                  RadioButton thirdRadio,
                  LinearLayout container,
                  TextView titleText,
                  TextView valueText,
                  CHandicapChart handicapChart) {
        // A null first argument passes the cast; any non-component object throws
        // ClassCastException before the views are stored.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
        this.handicapChart = handicapChart;
    }
}
