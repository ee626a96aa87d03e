/*
 * A cell row that turns taps on the image area of its CellNameNegativeId cells into a
 * NegativeCellClickListener callback carrying the row position. Every other touch goes to the
 * CellGroup default handling. The down has to land in an image area for this view to keep the
 * gesture, and the up has to land in one again for the callback to fire.
 */
package cn.galvizo.level2.main.marketnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.cell.CellNameNegativeId;
import cn.galvizo.level2.main.marketnew.callback.NegativeCellClickListener;

public class NegativeCellGroup extends CellGroup {


    public NegativeCellGroup(Context context) {
        super(context);
    }

    public NegativeCellGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NegativeCellGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Scans the inherited cells list and returns true as soon as any CellNameNegativeId reports
     * the point inside its image zone; other cell types are skipped.
     */
    private boolean touchesBitmapZone(MotionEvent e) {
        for (Cell cell : cells) {
            if (cell instanceof CellNameNegativeId) {
                CellNameNegativeId cellWithBitmap = (CellNameNegativeId) cell;
                if (cellWithBitmap.inDesBitMapZone(e.getX(),e.getY())) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //如果点击到bitmap区，即消费down事件
                if (touchesBitmapZone(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                //如果抬起点，还是在bitmap内，则回调点击
                if (touchesBitmapZone(event)) {
                    if (this.negativeClickListener != null) {
                        // The cell argument is always null; only the row position from getPosition
                        // reaches the listener, and the up is consumed even when no listener is
                        // set.
                        negativeClickListener.onCellClick(null, getPosition());
                    }
                    return true;
                }
                break;
        }
        // Touches outside every image zone, and actions other than down and up, are handled by
        // CellGroup.
        return super.onTouchEvent(event);
    }

    private NegativeCellClickListener negativeClickListener;

    public void setNegativeClickListener(NegativeCellClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

}
