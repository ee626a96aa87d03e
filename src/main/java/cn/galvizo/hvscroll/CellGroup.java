/*
 * Draws one whole row of cells inside a single View instead of holding child views. initCells must
 * run first, once layout params exist. It builds one Cell per CellSpec by reflection, places the
 * cells left to right with each spec's weight as its pixel width, and sets the row width to their
 * sum. bindData then passes one data object and position to every cell and redraws. onDraw gives
 * each cell its own clipped area, and findCellByLoc maps a touch point back to a cell.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 元组
 */
public class CellGroup extends View {

    protected List<Cell> cells = new ArrayList<>();
    private int position;

    public CellGroup(Context context) {
        super(context);
        init();
    }

    public CellGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CellGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * 为所有元素填充数据
     *
     * @param data
     * @param pos
     */
    public void bindData(Object data, int pos) {
        position = pos;
        for (Cell cell : cells) {
            cell.bindData(data, pos);
        }
        invalidate();
    }

    protected Cell createCell(CellSpec spec) {
        try {
            // The spec's viewClass must declare a public (Context, CellSpec) constructor; any
            // failure is printed and yields null.
            return (Cell) Class.forName(spec.viewClass.getName())
                    .getConstructor(Context.class, CellSpec.class).newInstance(getContext(), spec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据点击的坐标位置，寻找对应的单元格
     *
     * @param x
     * @param y
     * @return
     */
    public Cell findCellByLoc(float x, float y) {
        // The first match wins, so overlapping areas resolve to the earlier cell; a point inside
        // no cell gives null.
        for (Cell cell : cells) {
            if (cell.area.contains(x, y)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * 子单元数量
     */
    public int getCells() {
        return cells.size();
    }

    public int getPosition() {
        return position;
    }

    /**
     * 初始化元组中的单元格，按宽度从左到右排列
     */
    public void initCells(List<CellSpec> cells) {
        this.cells.clear();

        int left = 0;
        for (int i = 0; i < cells.size(); i++) {
            CellSpec spec = cells.get(i);
            // The order field records the spec's index, so the specs passed in are changed in
            // place.
            spec.order = i;// 设置顺序
            Cell cell = createCell(spec);
            // Example: weights 100.5 then 50 give areas 0–100 and 100–150 after truncation, and a
            // row width of 150.
            int right = (int) (left + spec.weight);
            cell.setArea(new RectF(left, getTop(), right, getBottom()));
            this.cells.add(cell);
            left = right;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = left;
        setLayoutParams(lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Cell cell : cells) {
            canvas.save();
            // The clip keeps a cell's drawing inside its own area, and restore removes it before
            // the next cell.
            canvas.clipRect(cell.area);
            cell.onDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // On a layout change only the vertical bounds are refreshed; horizontal positions set by
        // initCells stay.
        if (changed) {
            for (Cell cell : cells) {
                RectF area = cell.area;
                area.bottom = bottom;
                area.top = top;
                cell.setArea(area);
            }
        }

        super.onLayout(changed, left, top, right, bottom);
    }

}
