/*
 * Table header cell that draws its column label with an arrow showing the current sort state. The
 * label comes from the SortParam title if one is set, otherwise from the field alias, and falls
 * back to the field name. Callers set the sort state with setSort and read it back with getSort.
 * setArea must run before onDraw, because onDraw draws into areaName, which only setArea creates.
 */
package cn.galvizo.level2.longhu.cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;

import data.Field;

public class StockLhHeader extends Cell {

  public static final int SORT_DEFAULT = 0;
  public static final int SORT_DSC = -1;
  public static final int SORT_ASC = 1;

  protected int sort = SORT_DEFAULT;
  protected SortParam param;
  private RectF areaName;
  private Paint paint;

  public StockLhHeader(Context context, CellSpec spec) {
    super(context, spec);
    init();

    // Only the first element of spec.args is read, and it must be a SortParam or the cast throws.
    if (spec.args != null) {
      param = (SortParam) spec.args[0];
    }
  }

  private void init() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextSize(DrawUtils.dpToPx(context, 12.48f) * Theme.UI_SCALE.get());
    paint.setColor(Theme.T3);
  }

  @Override
  public void bindData(Object data, int pos) {
    super.bindData(data, pos);
  }

  public int getSort() {
    return sort;
  }

  /**
   * Returns null when no SortParam was given, so callers must handle a missing loop.
   */
  public int[] getSortLoop() {
    if (param == null) {
      return null;
    }
    return param.sortLoop;
  }

  /**
   * With no SortParam the column counts as sortable by default.
   */
  public boolean isSortAble() {
    if (param == null) {
      return true;
    }
    return param.sortable;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Field field = ((Field) spec.key);
    // The header reads spec.key as a Field, so every CellSpec for this cell must carry a Field
    // key.
    String str = TextUtils.isEmpty(field.alias) ? field.name : field.alias;

    if (this.param != null && !TextUtils.isEmpty(this.param.title)) {
      str = this.param.title;
    }
    // Example: with title "Price", sort 1 draws "Price↑" and sort -1 draws "Price↓". Any value
    // other than the three constants blanks the label.
    switch (sort) {
      case SORT_ASC:
        str = str + "↑";
        break;
      case SORT_DSC:
        str = str + "↓";
        break;
      case SORT_DEFAULT:
        str = "" + str;
        break;
      default:
        str = "";
        break;
    }
    if (sort != SORT_DEFAULT) {
      paint.setColor(Theme.T3);
    } else {
      paint.setColor(Theme.T3);
    }

    DrawUtils.drawText(canvas, str, paint, areaName, 4352, false);
  }


  @Override
  public void setArea(RectF area) {
    super.setArea(area);

    // A new rectangle is copied from areaContent on each layout, so the label always uses the full
    // content bounds.
    areaName = new RectF(areaContent.left, areaContent.top, areaContent.right, areaContent.bottom);
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public static class SortParam {
    public String title;
    public boolean sortable;
    public int[] sortLoop;


    public SortParam(String title, boolean sortable) {

      this.title = title;
      this.sortable = sortable;
    }

    /**
     * Returns this so the loop can be chained onto the constructor.
     */
    public SortParam setSortLoop(int[] sortLoop) {
      this.sortLoop = sortLoop;
      return this;
    }


  }
}
