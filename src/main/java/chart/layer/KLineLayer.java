package chart.layer;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import chart.CoorSpec;
import chart.element.ChartElement;
import chart.element.LayerItem;

/**
 * The K-line layer: the candles element and the user drawings on it, in drawing order. Every
 * ChartElement added takes the layer's CoorSpec and Matrix.
 */
public class KLineLayer {
    private final List<LayerItem> elements = new ArrayList<>();
    private final CoorSpec coorSpec = new CoorSpec();
    private final Matrix matrix = new Matrix();

    /** The live list: removing from it removes the item from the layer. */
    public List<LayerItem> getElements() {
        return elements;
    }

    public void addElement(LayerItem item) {
        if (item instanceof ChartElement) {
            ((ChartElement<?>) item).coorSpec = coorSpec;
            ((ChartElement<?>) item).matrix = matrix;
        }
        elements.add(item);
    }
}
