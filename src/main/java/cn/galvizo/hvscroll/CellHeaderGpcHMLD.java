/*
 * Header cell that replaces the parent's drawing with a calendar icon on the left half and a 筛选
 * label with a filter icon on the right; the icon switches while the param is selected. setArea
 * first lets the parent set its areas, then splits the cell. The calendar takes the left half, a
 * square icon box sits flush right and vertically centred, and the label runs from the centre to
 * one padding short of the icon.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.utils.DpUtil;

/**
 * 带日历和筛选按钮的表头
 */
public class CellHeaderGpcHMLD extends CellHeaderGpc {

    private RectF areaCalender;

    private RectF areaFilter;
    private RectF areaFilterIcon;

    private final int filterIcoSize = Theme.getDimm(R.dimen.px28);
    private final int padFilter = Theme.getDimm(R.dimen.px8);

    public CellHeaderGpcHMLD(Context context, CellSpec def) {
        super(context, def);
    }

    /**
     * super is not called, so no title or sort arrow appears; param must be set before the first
     * draw.
     */
    @Override
    public void onDraw(Canvas canvas) {

        DpUtil.drawDrawable(context, canvas, R.mipmap.patternercal, areaCalender, Theme.getDimm(R.dimen.px28), Theme.getDimm(R.dimen.px28));

        paint.setTextSize(DpUtil.dpToPx(context, 13));
        paint.setColor(Theme.T3);
        DpUtil.drawText(canvas, "筛选", paint, areaFilter, 65792, false);
        DpUtil.drawDrawable(context, canvas, param.selected ? R.drawable.ic_gpc_filter_h : R.drawable.ic_gpc_filter, areaFilterIcon, filterIcoSize, filterIcoSize);
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);

        areaCalender = new RectF(area.left, area.top, area.centerX(), area.bottom);
        areaFilterIcon = new RectF(area.right - filterIcoSize, area.centerY() - filterIcoSize / 2.0F,
                area.right, area.centerY() + filterIcoSize / 2.0F);
        areaFilter = new RectF(area.centerX(), area.top, areaFilterIcon.left - padFilter, area.bottom);
    }
}
