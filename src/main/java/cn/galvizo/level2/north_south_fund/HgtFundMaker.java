/*
 * Draws a data-bound popup for a line chart. When a point is highlighted, it collects the entries
 * from every line at that x and fills a time footer plus up to three name/value pairs. The popup
 * is then placed at the vertical middle of the chart, on the side of the point that has more room.
 */
package cn.galvizo.level2.north_south_fund;

import android.content.Context;

import cn.galvizo.acg.fix3rd.FixBindingMarkerView;
import cn.galvizo.level2.databinding.TextValuesBinding;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.List;

public class HgtFundMaker extends FixBindingMarkerView {

    private TextValuesBinding binding = null;

    /**
     * Horizontal gap between the highlighted point and the popup's edge.
     */
    private int markerOffset = Theme.getDimm(R.dimen.px30);
    /**
     * Kept from refreshContent so the offset calculation knows which side of the chart the point
     * is on.
     */
    protected Entry lastEntry = null;

    public HgtFundMaker(Context context) {
        super(context, R.layout.layout_hgt_fund_chart_marker);
        binding = (TextValuesBinding) getbinding();
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        super.refreshContent(e, highlight);

        lastEntry = e;
        // Assumes it is attached to a LineChart; any other chart type fails the cast.
        LineChart chartView = (LineChart) getChartView();
        List<ILineDataSet> sets = chartView.getLineData().getDataSets();

        for (ILineDataSet set : sets) {
            // Gathers entries from every line at the highlighted x, so one popup shows all lines
            // at that time.
            List<Entry> entries = set.getEntriesForXValue(highlight.getX());
            if (ArrayUtils.isEmptyList(entries))
                continue;

            for (int i = 0; i < entries.size(); i++) {

                Entry entry = entries.get(i);

                TrendEntryData data = (TrendEntryData) entry.getData();

                DecimalFormat formatter = new DecimalFormat("00");
                // Each entry's data field must hold a TrendEntryData. The time is an HHMM integer:
                // 930 gives "09" from 930/100 and "30" from 930%100, so the footer reads "09:30".
                // The footer is written once per entry, so the last one wins.
                binding.setFooter(formatter.format(data.time / 100) + ":" + formatter.format(data.time % 100));

                // lineIndex routes each line's name and value into its own pair of fields; indexes
                // other than 0, 1 and 2 are ignored.
                switch (data.lineIndex) {
                    case 0:
                        binding.setName(data.name);
                        binding.setStartTime(data.value);

                        break;
                    case 1:
                        binding.setSubtitle(data.name);
                        binding.setEndTime(data.value);
                        break;
                    case 2:
                        binding.setContent(data.name);
                        binding.setTimestamp(data.value);
                        break;
                }
            }
        }

        binding.executePendingBindings();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = super.getOffsetForDrawingAtPoint(posX, posY);

        Chart chartView = getChartView();

        if (chartView != null && lastEntry != null) {

            offset = new MPPointF();
            // Places the popup's top at half the chart height minus half its own height, which
            // centers it vertically whatever the touch height. For example, a 400 chart and an 80
            // popup give a top at 160.
            offset.y = -posY + chartView.getViewPortHandler().getChartHeight() / 2 - getHeight() / 2;

            float xRange = chartView.getXRange();

            float x = lastEntry.getX();

            // If the entry is in the left half of the x range, the popup goes to its right;
            // otherwise it shifts left by its own width plus the gap. For example, with xRange
            // 240, x 100 goes right and x 150 goes left.
            if (x >= 0 && x < xRange / 2)
                offset.x = this.markerOffset;
            else
                offset.x = -getWidth() - this.markerOffset;
        }
        return offset;
    }

}
