/*
 * Draws a crosshair at a point and a bubble of colored text lines beside it. onDraw draws a
 * horizontal line through point[1] when flags has bit 1 and a vertical line through point[0] when
 * it has bit 0x10, then drawTexts draws the bubble. Nothing is drawn while no point is set, and
 * the with-methods return this so point, lines and colors can be chained.
 */
package cn.galvizo.level2.cmfb.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import chart.format.DefaultMarkerConfig;
import e.format.MarkerConfig;
import cn.galvizo.utils.DpUtil;
import chart.layer.ChartComponent;

import java.util.ArrayList;
import java.util.List;

/** 十字 文本特征图表 */
public class CrossDataView extends ChartComponent {
  private int labelWidth;
  private int lineWidth;
  private int paddingX;
  private List<String> lines = new ArrayList<>();
  private List<Integer> lineColors = new ArrayList<>();
  private String topText;
  private String bottomText;
  private float[] point;
  /**
   * 17 sets both bits, so by default both lines are drawn.
   */
  private int flags = 17; // 16|1
  private RectF rect = new RectF();
  private MarkerConfig formatter = new DefaultMarkerConfig();

  public CrossDataView(Context context) {
    super(context);
    initPaints();
  }

  private void initPaints() {
    paint.setColor(Color.RED);
    paint.setStyle(Paint.Style.STROKE);
    paint.setTextSize(Theme.getDimm(R.dimen.S4));
    paddingX = DpUtil.dpToPx(context, 16.0F);
    labelWidth = DpUtil.dpToPx(context, 60.0F);
    lineWidth = DpUtil.dpToPx(context, 1.0F);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (this.point == null) {
      return;
    }

    // When the point lies past the horizontal center, the label gap of the horizontal line moves to the
    // left side.
    final boolean reverse = this.point[0] > this.bounds.centerX();

    paint.setColor(Theme.C1);

    if ((flags & 1) > 0) { // 横向的线
      // A non-empty topText leaves a labelWidth gap at the left end when reverse, otherwise at the
      // right end.
      float indent = TextUtils.isEmpty(topText) ? 0 : labelWidth;
      canvas
          .drawLine(reverse ? this.bounds.left + indent : this.bounds.left, point[1],
              reverse ? this.bounds.right : this.bounds.right - indent, point[1], paint);
    }

    if ((flags & 0x10) > 0) { // 纵向的线
      // A non-empty bottomText stops the vertical line paddingX above the bottom.
      float textHeight = TextUtils.isEmpty(bottomText) ? 0 : paddingX;
      canvas
          .drawLine(point[0], this.bounds.top, point[0], this.bounds.bottom - textHeight, paint);
    }

    drawTexts(canvas);
  }

  /**
   * 绘制气泡图中的所有文本。
   */
  private void drawTexts(Canvas canvas)
  {
    if (ArrayUtils.isEmptyList(lines))
    {
      return;
    }

    int w = Theme.getDimm(R.dimen.px253);
    int h = Theme.getDimm(R.dimen.px158);

    // The bubble is vertically centred and sits right of the point, or left of it with the
    // mirrored background when it would pass the right edge; the text inset is added after the
    // background is drawn, so the background fills the whole rectangle.
    if (point[0] + w > this.bounds.right)
    {
      rect.set(point[0] - w, this.bounds.centerY() - h / 2, point[0],
          this.bounds.centerY() + h / 2);
      DpUtil.drawDrawable(context, canvas, R.drawable.ic_cmfx_cross_data_bg, rect, w, h);
      rect.left += Theme.getDimm(R.dimen.px20);
    }
    else
    {
      rect.set(point[0], this.bounds.centerY() - h / 2, point[0] + w,
          this.bounds.centerY() + h / 2);
      DpUtil.drawDrawable(context, canvas, R.drawable.ic_cmfx_cross_data_bg_r, rect, w, h);
      rect.left += Theme.getDimm(R.dimen.px40);
    }

    // Each line gets an equal slice of the bubble height; lineColors needs at least as many
    // entries as lines.
    float bottom = rect.height() / lines.size();
    float middle = rect.top;
    for (int i = 0; i < lines.size(); i++)
    {
      String textLabel = lines.get(i);
      rect.top = middle + (i * bottom);
      rect.bottom = rect.top + bottom;
      paint.setColor(lineColors.get(i));
      float left = rect.left;
      // A leading ■ is drawn at half the text size, and the rest of the line follows after its
      // measured width.
      if (textLabel.startsWith("■"))
      {
        textLabel = textLabel.replace("■", "");
        paint.setTextSize(Theme.getDimm(R.dimen.S4) / 2.0F);
        DpUtil.drawText(canvas, "■ ", paint, rect, 1048832, true);
        rect.left += paint.measureText("■ ");
      }
      paint.setTextSize(Theme.getDimm(R.dimen.S4));
      DpUtil.drawText(canvas, textLabel, paint, rect, 1048832, true);
      // Restoring left keeps every line at the same inset.
      rect.left = left;
    }
  }

  public CrossDataView withLineColors(List<Integer> lineColors) {
    this.lineColors = lineColors;
    return this;
  }

  /**
   * x then y, in the same coordinates as bounds; null hides the whole component.
   */
  public CrossDataView withPoint(float[] point) {
    this.point = point;
    return this;
  }

  public CrossDataView withLines(List<String> lines) {
    this.lines = lines;
    return this;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }
}
