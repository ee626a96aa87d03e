package cn.galvizo.acg.fix3rd;

import com.github.mikephil.charting.components.g_2;

public class FixLimitLine extends g_2 {
    /**
     * Defaults to CENTER_BOTTOM. If set to null, FixXAxisRenderer draws no label for this line.
     */
    private ExLimitLabelPosition labelPosition=ExLimitLabelPosition.CENTER_BOTTOM;

    public FixLimitLine(float limit, String label) {
        super(limit, label);


    }

    public ExLimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(ExLimitLabelPosition labelPosition) {
        this.labelPosition = labelPosition;
    }



    public enum ExLimitLabelPosition
    {
        /** draw the label centered above the chart content */
        CENTER_TOP,

        /** draw the label centered below the chart content */
        CENTER_BOTTOM,
    }
}
