package chart.element;

import android.content.Context;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import chart.CoorSpec;

/**
 * A layer item with its own data list. coorSpec and matrix are the layer's, set when the element is
 * added, so all elements of one layer share one coordinate system.
 */
public abstract class ChartElement<T> implements LayerItem {
    protected Context context;
    public List<T> datas = new ArrayList<>();
    public CoorSpec coorSpec;
    public Matrix matrix = new Matrix();

    public ChartElement(Context context) {
        this.context = context;
    }

    /** The item at index, or null when index is outside datas. */
    public T getData(int index) {
        if (index < 0 || index >= datas.size()) return null;
        return datas.get(index);
    }
}
