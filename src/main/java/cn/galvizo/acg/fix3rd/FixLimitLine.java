package cn.galvizo.acg.fix3rd;

import com.github.mikephil.charting.components.LimitLine;

public class FixLimitLine extends LimitLine {
    /**
     * Defaults to CENTER_BOTTOM. If set to null, FixXAxisRenderer draws no label for this line.
     */
    private ExLimitLabelPosition labelPosition=ExLimitLabelPosition.CENTER_BOTTOM;

    public FixLimitLine(float limit, String label) {
        super(limit, label);


    }

    public ExLimitLabelPosition getExLabelPosition() {
        return labelPosition;
    }

    public void setExLabelPosition(ExLimitLabelPosition labelPosition) {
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
