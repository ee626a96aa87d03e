/*
 * Holds the editable parameter rows of one indicator for data binding. setIndicator stores the
 * definition, and loadRows rebuilds the rows from IndicatorCache.paramCache, skipping -1 slots. MA
 * and VOL get removable rows plus an add button, MACD gets named rows, and every other indicator
 * gets plain rows. RangeTextWatcher warns about typed integers outside a slot's bounds and clamps
 * them. saveParams writes rows in order into an array of paramValues.length, pads the rest with
 * -1, and stores it in IndicatorCache. setIndicator must run before onAddClick or saveParams,
 * because both dereference the indicator.
 */
package cn.galvizo.level2.quote.ind;

import android.app.Application;
import android.content.res.Resources;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.pf.R;

public class IndSettingDetailViewModel extends BaseViewModel {
    /**
     * Null until setIndicator is called.
     */
    private IndicatorDef indicator;

    /**
     * The slot index picks this row's bounds: paramFlags[index] is passed as the minimum and
     * paramMax[index] as the maximum. These rows are editable and removable. Removing one
     * re-enables adding, because the row count drops below the slot count.
     */
    private void addKlineRow(int period, int index) {
        RangeTextWatcher watcher =
                new RangeTextWatcher(indicator.paramFlags[index], indicator.paramMax[index]);
        rows.add(new ParamItem(
                "", "日均线", period + "", true, watcher, new OnRemoveListener() {
            @Override
            public void onRemove(View view, ParamItem item) {
                rows.remove(item);
                addEnabled.set(true);
            }
        }));
    }

    /**
     * Counts the definition's paramValues that are not -1. For example, {5, 10, -1, -1} gives 2.
     * This is the definition's own count, unlike countCurrentParams, which reads the cache.
     */
    private int countValidParams(IndicatorDef indicator) {
        int count = 0;
        for (int i : indicator.paramValues) {
            if (i != -1) {
                count++;
            }
        }
        return count;
    }


    /**
     * onTextChanged only shows a warning toast. afterTextChanged clamps the value and writes it
     * back, but only into a TextView given through setTextView. Without one, the clamped value is
     * computed and then dropped.
     */
    public static class RangeTextWatcher implements TextWatcher {
        private int minValue;
        private int maxValue;

        private TextView textView;

        public RangeTextWatcher(int minValue, int maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s != null && s.length() != 0) {
                try {
                    // The text is parsed untrimmed. Non-numeric or overflowing input throws, and
                    // the exception is printed without a toast. For example, with bounds 1 to 250,
                    // typing 300 shows the warning.
                    int d = Integer.valueOf(s.toString());
                    if (d < minValue || d > maxValue) {
                        Toast.makeText(YMApplication.instance, "只能输入" + minValue + "到" + maxValue + "之间的参数。", Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() != 0) {
                try {
                    int d = Integer.valueOf(s.toString().trim());
                    if (d < minValue || d > maxValue) {
                        // This clamps the value into range. With bounds 1 to 250, 300 becomes
                        // max(1, 300) = 300 and then min(250, 300) = 250, while 0 becomes 1.
                        d = Math.max(minValue, d);
                        d = Math.min(maxValue, d);

                        if (textView != null) {
                            // setText fires the watchers again. The new value is in range, so the
                            // second pass changes nothing.
                            textView.setText(d + "");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses application-level resources because the view model holds no Activity context.
     */
    private Resources appResources() {
        return YMApplication.instance.getApplicationContext().getResources();
    }

    /**
     * 统计缓存中当前指标的有效参数个数
     */
    private int countCurrentParams() {
        int count = 0;

        int[] paramDef;
        paramDef = IndicatorCache.paramCache.get(indicator.name);
        // With no cache entry for the name the count is 0. For MA/VOL this enables adding whenever
        // the definition has any slots.
        if (paramDef == null) {
            return count;
        }

        for (int i = 0; i < paramDef.length; i++) {
            if (paramDef[i] != -1) {
                count++;
            }
        }

        return count;
    }

    /**
     * Called when a row's delete control is clicked. Only MA/VOL rows set one.
     */
    private interface OnRemoveListener {
        public void onRemove(View view, ParamItem item);
    }

    /**
     * Bindable state of one row. The editable flag becomes enabled. onDeleteClick forwards to the
     * remove listener, and does nothing when that listener is null.
     */
    public static class ParamItem {
        public ObservableField<String> title;
        public ObservableField<String> unit;
        public ObservableField<String> value;
        public TextWatcher watcher;

        public ObservableBoolean enabled;
        public OnRemoveListener removeListener;

        public ParamItem(String title, String unit, String value, boolean editable, TextWatcher watcher, OnRemoveListener listener) {
            this.title = new ObservableField<>(title);
            this.unit = new ObservableField<>(unit);
            this.value = new ObservableField<>(value);
            this.enabled = new ObservableBoolean(editable);
            this.watcher = watcher;
            this.removeListener = listener;
        }

        public void onDeleteClick(View view) {
            if (removeListener != null) {
                removeListener.onRemove(view, this);
            }
        }
    }

    /**
     * Created once in the constructor and never replaced, so bindings stay attached while loadRows
     * changes their contents.
     */
    public ObservableField<String> titleTip;
    public ObservableField<String> subTip;

    public ObservableBoolean addEnabled;
    public ObservableBoolean showRowLabels;

    public ObservableArrayList<ParamItem> rows;


    private void initFields() {
        titleTip = new ObservableField<>("");
        subTip = new ObservableField<>("");

        addEnabled = new ObservableBoolean(false);
        showRowLabels = new ObservableBoolean(false);

        rows = new ObservableArrayList<>();
    }

    /**
     * Rebuilds every row from the cache for the current indicator and sets tips and flags for the
     * layout branch it takes.
     */
    private void loadRows() {
        if (rows.size() > 0) {
            rows.clear();
        }

        if (indicator.name.equals(IndicatorDef.volDef.name)
                || indicator.name.equals(IndicatorDef.maDef.name)) {
            // Adding stays enabled while fewer slots are filled than the definition has. For
            // example, 4 cached values out of 6 slots leaves adding enabled.
            int currentCount = countCurrentParams();

            titleTip.set(appResources().getString(R.string.ind_settings_kline_tip, countValidParams(indicator)));
            subTip.set("");
            addEnabled.set(currentCount < indicator.paramValues.length);
            showRowLabels.set(false);

            int[] paramDef;
            // The loop expects the cache to hold an entry for this name, because it reads
            // paramDef.length directly.
            paramDef = IndicatorCache.paramCache.get(indicator.name);
            for (int i = 0; i < paramDef.length; i++) {
                if (paramDef[i] != -1) {
                    // Passing slot i keeps each row's bounds matched to its slot. Rows keep slot
                    // order, with -1 gaps dropped.
                    addKlineRow(paramDef[i], i);
                }
            }
        } else {
            // MACD rows are labelled from macdDef.paramNames by slot. They are created
            // non-editable and have no remove listener.
            if (indicator.name.equals(IndicatorDef.macdDef.name)) {
                titleTip.set(appResources().getString(R.string.ind_settings_macd_tip1));
                subTip.set(appResources().getString(R.string.ind_settings_macd_tip2));
                addEnabled.set(false);
                showRowLabels.set(true);

                int[] paramDef = IndicatorCache.paramCache.get(indicator.name);
                for (int i = 0; i < paramDef.length; i++) {
                    if (paramDef[i] != -1) {
                        RangeTextWatcher watcher =
                                new RangeTextWatcher(indicator.paramFlags[i], indicator.paramMax[i]);
                        rows.add(new ParamItem(
                                IndicatorDef.macdDef.paramNames[i], "日",
                                paramDef[i] + "", false, watcher, null));
                    }
                }
            } else {
                // All other indicators get unlabeled, non-editable rows with a fixed unit and no
                // removal.
                titleTip.set(appResources().getString(R.string.ind_settings_simple_tip));
                subTip.set("");
                addEnabled.set(false);
                showRowLabels.set(true);

                int[] paramDef = IndicatorCache.paramCache.get(indicator.name);

                for (int i = 0; i < paramDef.length; i++) {
                    if (paramDef[i] != -1) {
                        RangeTextWatcher watcher =
                                new RangeTextWatcher(indicator.paramFlags[i], indicator.paramMax[i]);
                        rows.add(new ParamItem(
                                "", "日", paramDef[i] + "", false, watcher, null));
                    }
                }
            }
        }
    }


    public IndSettingDetailViewModel(@NonNull Application application) {
        super(application);
        initFields();
    }

    /**
     * Returns "" when no indicator is set.
     */
    public String getIndCode() {
        return indicator != null ? indicator.name : "";
    }


    /**
     * The new row uses slot index rows.size(). For MA and VOL, the default period is maPeriods at
     * that index; for example, with 2 rows it is maPeriods[2]. Any other name gets 0. The add flag
     * is recomputed afterwards.
     */
    public void onAddClick(View view) {
        int currentCount = rows.size();
        addKlineRow(indicator.name.equals(IndicatorDef.volDef.name) ?
                IndicatorDef.maPeriods[currentCount] :
                (indicator.name.equals(IndicatorDef.maDef.name) ?
                        IndicatorDef.maPeriods[currentCount] : 0), currentCount);
        addEnabled.set(rows.size() < indicator.paramValues.length);
    }

    /**
     * Mapping is by position: row i fills slot i, whichever cache slot the row came from. For
     * example, 4 slots with rows "5" and "20" give {5, 20, -1, -1}. An empty or non-integer row
     * returns false before anything is saved. Values are not range-checked here.
     */
    public boolean saveParams() {
        int paramCount = indicator.paramValues.length;
        int[] params = new int[paramCount];

        for (int i = 0; i < paramCount; i++) {
            if (i < rows.size()) {
                String v = rows.get(i).value.get().trim();
                if (TextUtils.isEmpty(v)) {
                    return false;
                }

                try {
                    params[i] = Integer.valueOf(v);
                } catch (NumberFormatException ex) {
                    return false;
                }
            } else {
                params[i] = -1;
            }
        }

        // 保存指标参数
        IndicatorCache.saveParams(indicator.name, params);

        return true;
    }


    /**
     * Setting the indicator always reloads the rows, which discards any unsaved edits.
     */
    public void setIndicator(IndicatorDef indicator) {
        this.indicator = indicator;
        loadRows();
    }


}
