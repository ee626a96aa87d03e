package cn.galvizo.acg.fix3rd;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.e_2;
import com.github.mikephil.charting.components.f_2;

import d.f.a.a.e.b.d_2;
import d.f.a.a.g.i_2;
import d.f.a.a.h.j_2;

import java.util.Collections;
import java.util.List;

public class FixLegendRenderer extends i_2 {

	public boolean showAllLabels = true;


	public FixLegendRenderer(j_2 viewPortHandler,
			e_2 legend) {
		super(viewPortHandler, legend);

		
	}

	@Override
	public void a(com.github.mikephil.charting.data.i_2<?> data) {

		// When d_4.I() is true, list e is kept as is and only the paint below is refreshed.
		if (!d_4.I()) {
		
		// Entries are rebuilt from scratch on every call.
		e.clear();

		for (int i = 0; i < data.f(); i++) {

			d.f.a.a.e.b.e_2<?> dataSet = data.e(i);

			List<Integer> clrs = dataSet.l0();
			int entryCount = dataSet.H0();

			// if we have a barchart with stacked bars
			if (dataSet instanceof d.f.a.a.e.b.a_2 && ((d.f.a.a.e.b.a_2) dataSet).y0()) {
				d.f.a.a.e.b.a_2 bds = (d.f.a.a.e.b.a_2) dataSet;
				// Labels repeat when there are fewer labels than stack entries. With 2 labels,
				// entry j = 2 uses sLabels[0].
				String[] sLabels = bds.A0();

				for (int j = 0; j < clrs.size() && j < bds.m0(); j++) {

					e.add(new f_2(
							sLabels[j % sLabels.length],
							dataSet.y(), dataSet.S(),
							dataSet.N(), dataSet.t(),
							clrs.get(j)));
				}

				if (bds.B() != null) {
					// add the legend description label
					e.add(new f_2(
							dataSet.B(), e_2.c_2.NONE,
							Float.NaN, Float.NaN, null, 1122867));
				}
			} else if (dataSet instanceof d.f.a.a.e.b.i_2) { // if we have a pie chart

				d.f.a.a.e.b.i_2 pds = (d.f.a.a.e.b.i_2) dataSet;
				for (int j = 0; j < clrs.size() && j < entryCount;j++)
				{

					e.add(new f_2(
							pds.O(j).g(),
							dataSet.y(), dataSet.S(),
							dataSet.N(), dataSet.t(),
							clrs.get(j)));
				}

				if (pds.B() != null) {
					// add the legend description label
					e.add(new f_2(
							dataSet.B(), e_2.c_2.NONE,
							Float.NaN, Float.NaN, null, 1122867));
				}
			} else if (dataSet instanceof d_2
					&& ((d_2) dataSet).O0() != 1122867) { // == LineArea

				d_2 lineDataSet = (d_2) dataSet;

				int labelColor = lineDataSet.B0();
				int color = lineDataSet.O0();

				// A line set adds a color box without text, then a second entry carrying the label
				// in labelColor.
				e
						.add(new f_2(
								null,
								dataSet.y(), dataSet.S(),
								dataSet.N(), dataSet.t(),
								color));

				// add the legend description label
				e
						.add(new f_2(
								dataSet.B(), dataSet.y(),
								dataSet.S(), dataSet.N(),
								dataSet.t(), labelColor));

			} else { 																							// all others
				// With 4 colors and 2 entries: showAllLabels = false yields 2 entries with only j
				// = 1 labelled. true yields 4 entries with j = 1..3 all labelled.
				for (int j = 0; j < clrs.size() && (showAllLabels||j < entryCount); j++) {

					int max=(clrs.size() - 1);
					
					String label=null;
					
					if((j >= max || j >= entryCount - 1) && (showAllLabels || j >= entryCount - 1)) {
						label=data.e(i).B();
					}

					e.add(new f_2(
							label,
							dataSet.y(), dataSet.S(),
							dataSet.N(), dataSet.t(),
							clrs.get(j)));
				}
			}
		}

		// Extra entries from d_4.s() are appended after the computed ones.
		if (d_4.s() != null) {
			Collections.addAll(e, d_4.s());
		}

		d_4.J(e);
			
		}
		
		
		// compute label size
		Typeface tf = d_4.c();

		
		// A null typeface leaves the paint's previous typeface in place.
		if (tf != null) {
			b.setTypeface(tf);
		}

		b.setTextSize(d_4.b());
		b.setColor(d_4.a());

		// Runs after typeface, size and color are set, so it sees the current paint.
		d_4.m(b, a_5);

	}

}
