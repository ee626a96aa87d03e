/*
 * Builds legend entries from the chart's data sets. Stacked bar sets give one entry per stack
 * color and pie sets one per slice. Candle sets whose decreasing color is not 1122867 give two
 * entries. All other sets give one entry per color, with the set's label only on trailing entries.
 * Extra legend entries are appended, then the label paint is set and the legend measured. A custom
 * legend skips entry building but is still measured.
 */
package cn.galvizo.acg.fix3rd;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Collections;
import java.util.List;

public class FixLegendRenderer extends LegendRenderer {

	/**
	 * When true, the all-others branch emits an entry for every color even past the entry count,
	 * and label placement no longer waits for the last entry.
	 */
	public boolean showAllLabels = true;


	public FixLegendRenderer(ViewPortHandler viewPortHandler,
			Legend legend) {
		super(viewPortHandler, legend);

		
	}

	@Override
	public void computeLegend(com.github.mikephil.charting.data.ChartData<?> data) {

		// When mLegend.isLegendCustom() is true, list e is kept as is and only the paint below is refreshed.
		if (!mLegend.isLegendCustom()) {
		
		// Cleared before refilling, since this list is handed to mLegend.setEntries on each call.
		computedEntries.clear();

		for (int i = 0; i < data.getDataSetCount(); i++) {

			com.github.mikephil.charting.interfaces.datasets.IDataSet<?> dataSet = data.getDataSetByIndex(i);

			List<Integer> clrs = dataSet.getColors();
			int entryCount = dataSet.getEntryCount();

			// if we have a barchart with stacked bars
			if (dataSet instanceof com.github.mikephil.charting.interfaces.datasets.IBarDataSet && ((com.github.mikephil.charting.interfaces.datasets.IBarDataSet) dataSet).isStacked()) {
				com.github.mikephil.charting.interfaces.datasets.IBarDataSet bds = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) dataSet;
				String[] sLabels = bds.getStackLabels();

				// The count is the smaller of the color count and the stack size. Stack labels
				// repeat when there are fewer of them; for example, 2 labels over 3 stacks give
				// labels 0, 1, 0.
				for (int j = 0; j < clrs.size() && j < bds.getStackSize(); j++) {

					computedEntries.add(new LegendEntry(
							sLabels[j % sLabels.length],
							dataSet.getForm(), dataSet.getFormSize(),
							dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(),
							clrs.get(j)));
				}

				// A trailing entry with form NONE and the fixed color value 1122867 carries the
				// data set's label.
				if (bds.getLabel() != null) {
					// add the legend description label
					computedEntries.add(new LegendEntry(
							dataSet.getLabel(), Legend.LegendForm.NONE,
							Float.NaN, Float.NaN, null, 1122867));
				}
			} else if (dataSet instanceof com.github.mikephil.charting.interfaces.datasets.IPieDataSet) { // if we have a pie chart

				com.github.mikephil.charting.interfaces.datasets.IPieDataSet pds = (com.github.mikephil.charting.interfaces.datasets.IPieDataSet) dataSet;
				for (int j = 0; j < clrs.size() && j < entryCount;j++)
				{

					computedEntries.add(new LegendEntry(
							pds.getEntryForIndex(j).getLabel(),
							dataSet.getForm(), dataSet.getFormSize(),
							dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(),
							clrs.get(j)));
				}

				if (pds.getLabel() != null) {
					// add the legend description label
					computedEntries.add(new LegendEntry(
							dataSet.getLabel(), Legend.LegendForm.NONE,
							Float.NaN, Float.NaN, null, 1122867));
				}
			} else if (dataSet instanceof ICandleDataSet
					&& ((ICandleDataSet) dataSet).getDecreasingColor() != 1122867) { // == LineArea

				ICandleDataSet lineDataSet = (ICandleDataSet) dataSet;

				int labelColor = lineDataSet.getIncreasingColor();
				int color = lineDataSet.getDecreasingColor();

				// An unlabeled form in the decreasing color comes first, then the label in the
				// increasing color.
				computedEntries
						.add(new LegendEntry(
								null,
								dataSet.getForm(), dataSet.getFormSize(),
								dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(),
								color));

				// add the legend description label
				computedEntries
						.add(new LegendEntry(
								dataSet.getLabel(), dataSet.getForm(),
								dataSet.getFormSize(), dataSet.getFormLineWidth(),
								dataSet.getFormLineDashEffect(), labelColor));

			} else { 																							// all others
				// With showAllLabels true, 3 colors and 5 entries, j runs from 0 to 2 and only j =
				// 2 gets the label, because j >= max. With showAllLabels false, 3 colors and 2
				// entries, j stops at 1 and j = 1 gets the label, because j >= entryCount - 1.
				for (int j = 0; j < clrs.size() && (showAllLabels||j < entryCount); j++) {

					int max=(clrs.size() - 1);
					
					String label=null;
					
					if((j >= max || j >= entryCount - 1) && (showAllLabels || j >= entryCount - 1)) {
						label=data.getDataSetByIndex(i).getLabel();
					}

					computedEntries.add(new LegendEntry(
							label,
							dataSet.getForm(), dataSet.getFormSize(),
							dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(),
							clrs.get(j)));
				}
			}
		}

		// Extra entries from mLegend.getExtraEntries() are appended after the computed ones.
		if (mLegend.getExtraEntries() != null) {
			Collections.addAll(computedEntries, mLegend.getExtraEntries());
		}

		mLegend.setEntries(computedEntries);
			
		}
		
		
		// compute label size
		Typeface tf = mLegend.getTypeface();

		
		if (tf != null) {
			mLegendLabelPaint.setTypeface(tf);
		}

		mLegendLabelPaint.setTextSize(mLegend.getTextSize());
		mLegendLabelPaint.setColor(mLegend.getTextColor());

		// Dimensions are measured with the paint just configured, so typeface, size and color must
		// be set before this call.
		mLegend.calculateDimensions(mLegendLabelPaint, mViewPortHandler);

	}

}
