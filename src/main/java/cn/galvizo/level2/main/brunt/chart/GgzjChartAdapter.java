/*
 * Exposes a list of GgzjViewModel.RankItem rows to the AxisDataSource chart: each item supplies a
 * label and a value. The list is held by reference, not copied, and the title is read from its
 * observable field on every call.
 */
package cn.galvizo.level2.main.brunt.chart;

import android.databinding.ObservableField;

import cn.galvizo.level2.main.brunt.fragson.models.GgzjViewModel;
import cn.galvizo.level2.widget.AxisDataSource;

import java.util.List;

public class GgzjChartAdapter extends AxisDataSource {

    private List<GgzjViewModel.RankItem> items = null;

    private ObservableField<String> title = null;

    public GgzjChartAdapter(ObservableField<String> _title, List<GgzjViewModel.RankItem> _items) {
        this.items = _items;
        this.title = _title;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public float getBaseValue() {
        // The base is the largest absolute value: values 3, -5, 2 give 5, and an empty list gives
        // 0.
        float max = 0;
        for (int i = 0; i < getCount(); i++) {
            float v = Math.abs(getValueAt(i));
            if (max < v) {
                max = v;
            }
        }
        return max;
    }

    @Override
    public String getLabelAt(int position) {
        return this.items.get(position).name;
    }

    @Override
    public String getTitle() {
        return title.get();
    }

    @Override
    public float getValueAt(int position) {
        return this.items.get(position).value;
    }
}
