/*
 * Title header that adds a landscape icon after the name; tapping near the icon switches the
 * hosting Activity to landscape. Each draw forces its own alignment flag and a left edge of pad on
 * the name area before the parent draws the text. It then places the icon just right of the
 * measured name, with a tap area widened by pad on each side over the full cell height. setArea
 * recomputes the icon size with the current UI scale.
 */
package cn.galvizo.hvscroll;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * 名称表头
 */
public class CellHeaderName extends CellHeader {

    private RectF areaLand = new RectF();// 横屏图标区
    private float icLandWidth;
    private float icLandHeight;

    private RectF areaLandClick = new RectF();
    private final int pad;

    public CellHeaderName(Context context, CellSpec def) {
        super(context, def);
        pad = DrawUtils.dpToPx(context, 3);
    }

    @Override
    public void onDraw(Canvas canvas) {

        gravity = 1048832;
        areaName.left = pad;
        super.onDraw(canvas);

        // Here icHeight is the leftover vertical space, split evenly above and below the icon.
        float icHeight = area.height() - icLandHeight;
        // Measured with the text size the parent just set, so the icon follows the scaled name
        // width.
        float landL = areaName.left + paint.measureText(getName()) + pad;
        areaLand.set(landL,
                area.top + icHeight / 2,
                landL + icLandWidth,
                area.bottom - icHeight / 2);
        areaLandClick.set(areaLand.left - pad,
                area.top,
                areaLand.right + pad,
                area.bottom);
        DrawUtils.drawDrawable(context, canvas, Theme.ic_tableview_land, areaLand, icLandWidth, icLandHeight);
    }

    @Override
    public boolean performChildClick(MotionEvent event) {
        // areaLandClick stays empty until the first draw, so earlier taps fall through to super.
        if (areaLandClick.contains(event.getX(), event.getY())) {
            // The cell's context must be an Activity, or this cast throws.
            Activity acy = (Activity) context;
            acy.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return true;
        }
        return super.performChildClick(event);
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);
        icLandWidth = Theme.getDimm(R.dimen.px22) * Theme.UI_SCALE.get();
        icLandHeight = Theme.getDimm(R.dimen.px25) * Theme.UI_SCALE.get();
    }
}
