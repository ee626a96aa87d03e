// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview; not served by any registry): small working subset.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/** Up to three linked option wheels: the second lists depend on the first choice, the third on both. */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        selected[0] = pickerOptions.option1;
        selected[1] = pickerOptions.option2;
        selected[2] = pickerOptions.option3;
    }

    @Override
    protected void initViews() {
        super.initViews();
        for (int i = 0; i < 3; i++) {
            final int index = i;
            NumberPicker wheel = createWheel();
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[index] = newVal;
                    if (index < 2 && mPickerOptions.isRestoreItem) {
                        for (int j = index + 1; j < 3; j++) {
                            selected[j] = 0;
                        }
                    }
                    refreshWheels();
                }
            });
            wheels[i] = wheel;
        }
        refreshWheels();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refreshWheels();
    }

    private List<?> itemsOf(int column) {
        switch (column) {
            case 0:
                return options1Items;
            case 1:
                return options2Items == null || options2Items.size() <= selected[0] ? null : options2Items.get(selected[0]);
            default:
                if (options3Items == null || options3Items.size() <= selected[0]) {
                    return null;
                }
                List<List<T>> list = options3Items.get(selected[0]);
                return list == null || list.size() <= selected[1] ? null : list.get(selected[1]);
        }
    }

    private void refreshWheels() {
        String[] labels = {mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3};
        for (int i = 0; i < 3; i++) {
            List<?> items = itemsOf(i);
            int size = items == null ? 0 : items.size();
            selected[i] = size == 0 ? 0 : Math.max(0, Math.min(selected[i], size - 1));
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            if (size == 0) {
                wheel.setVisibility(NumberPicker.GONE);
                continue;
            }
            wheel.setVisibility(NumberPicker.VISIBLE);
            String[] shown = new String[size];
            for (int k = 0; k < size; k++) {
                Object item = items.get(k);
                shown[k] = String.valueOf(item) + (labels[i] == null ? "" : labels[i]);
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(size - 1);
            wheel.setDisplayedValues(shown);
            wheel.setValue(selected[i]);
        }
    }

    @Override
    protected void onSubmit() {
        returnData();
    }

    /** Hands the selected indexes to the OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }
}
