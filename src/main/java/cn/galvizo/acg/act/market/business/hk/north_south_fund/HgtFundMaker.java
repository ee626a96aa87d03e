/*
 * Chart marker for a line chart that shows, for the highlighted x, the time plus the value and
 * text of each series found at that x. refreshContent stores the highlighted entry and fills the
 * binding from every data set's entries at that x. getOffsetForDrawingAtPoint then uses the stored
 * entry to centre the marker vertically on the chart and place it beside the point.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.content.Context;

import cn.galvizo.acg.fix3rd.FixBindingMarkerView;
import cn.galvizo.level2.databinding.LayoutHgtFundChartMarkerBinding;
import cn.galvizo.level2.util.EmptyCheckUtils;
import cn.galvizo.pf.R;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import lib.base.util.res.ResUtil;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class HgtFundMaker extends FixBindingMarkerView {
	private LayoutHgtFundChartMarkerBinding binding = null;
	protected Entry highlightEntry = null;

	private int offsetPx = ResUtil.getDimen(R.dimen.px30);

	public HgtFundMaker(Context context) {
		super(context, R.layout.layout_hgt_fund_chart_marker);

		binding = (LayoutHgtFundChartMarkerBinding) getbinding();
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		super.refreshContent(e, highlight);

		highlightEntry = e;

		// The cast assumes the marker is attached to a LineChart, and the data of every entry must
		// be a TrendEntryData or the cast below throws.
		LineData lineData = ((LineChart) getChartView()).getLineData();
		for (ILineDataSet dataSet : lineData.getDataSets()) {
			// 根据 x 轴，找到对应的 entry
			List entries = dataSet.getEntriesForXValue(highlight.getX());

			if (EmptyCheckUtils.isEmpty(entries)) {
				continue;
			}

			for (int i = 0; i < entries.size(); i++) {
				TrendEntryData entryData = (TrendEntryData) ((Entry) entries.get(i)).getData();
				DecimalFormat decimalFormat = new DecimalFormat("00");
				// time is stored as hhmm
				binding.setTime(decimalFormat.format(entryData.time/100) + ":" + decimalFormat.format(entryData.time%100));
				// flowType 0, 1 and 2 fill the north, south and CDR fields; any other value only
				// updates the time.
				switch (entryData.flowType) {
					case 0:
						binding.setNorthValue(entryData.value);
						binding.setNorthText(entryData.text);
						break;
					case 1:
						binding.setSouthValue(entryData.value);
						binding.setSouthText(entryData.text);
						break;
					case 2:
						binding.setCdrValue(entryData.value);
						binding.setCdrText(entryData.text);
						break;
				}
			}
		}
		binding.executePendingBindings();
	}

	@Override
	public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
		MPPointF offset = super.getOffsetForDrawingAtPoint(posX, posY);
		Chart view = getChartView();
		// Before any refresh highlightEntry is null, and the parent's offset is returned
		// unchanged.
		if (view != null && highlightEntry != null) {
			offset = new MPPointF();
			// Places the marker's middle at the chart's vertical middle whatever the point's y.
			// With chart height 400, marker height 100 and posY 50, y is -50 + 200 - 50 = 100, so
			// the marker spans 150 to 250.
			offset.y = -posY + view.getViewPortHandler().getChartHeight() / 2f - getHeight() / 2;

			float halfRange = view.getXRange();
			// place the marker right of the point in the left half, otherwise left of it
			if ((highlightEntry.getX() >= 0) && (highlightEntry.getX() < halfRange / 2f)) {
				offset.x = offsetPx;
			} else {
				offset.x = -getWidth() - offsetPx;
			}
		}
		return offset;
	}
}
