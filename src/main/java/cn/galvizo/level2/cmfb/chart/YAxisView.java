/*
 * Draws divisions+1 evenly spaced value labels down its bounds, from values[1] at the top to
 * values[0] at the bottom. Values come from setValues or, failing that, the model's range for
 * seriesKey. Each label is formatted by formatter and colored by colorProvider or else
 * levelColors.
 */
package cn.galvizo.level2.cmfb.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import e.format.ColorMapper;
import e.format.MarkerConfig;
import chart.format.DefaultMarkerConfig;
import cn.galvizo.utils.DpUtil;
import chart.layer.ChartComponent;

/** Y轴文本特征图表 */
public class YAxisView extends ChartComponent {
  private final RectF rect = new RectF();
  private float[] values;
  private int divisions = 4;
  private float stepHeight;
  public int textColor = Theme.T3;
  /** 注入色彩映射程序 */
  private ColorMapper colorProvider;
  private String seriesKey;
  private float textSize;

  public int[] levelColors = new int[]{0xFFFF0000, 0xFFFF0000, 0xFFFFFFFF, 0xFF00FF00, 0xFF00FF00};
  private int alignFlags = 65536;

  /** 可以注入文本格式化程序 */
  private MarkerConfig formatter = new DefaultMarkerConfig();

  public YAxisView(Context context) {
    super(context);
    paint.setAntiAlias(true);
    textSize = Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.getScale();
    paint.setTextSize(textSize);

    paint.setTypeface(Theme.digtalTypeFace);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // 是否可以从模型中，直接获取值
    float[] values = this.values;
    if (values == null && this.model != null) {
      values = this.model.getRange(seriesKey);
    }

    if (values == null) {
      return;
    }

    // e.g. range {10, 20} with 4 divisions gives a step of 2.5 and labels 20, 17.5, 15, 12.5, 10;
    // a zero or infinite step draws nothing.
    float defaultValue = (values[1] - values[0]) / divisions;

    if (defaultValue == 0f || Math.abs(defaultValue) == Float.POSITIVE_INFINITY) {
      return;
    }

    int alignFlags;
    for (int i = 0; i <= divisions; i++) {
      float value = values[1] - defaultValue * i;
      rect.left = bounds.left - DpUtil.dpToPx(context, 1.0F);
      rect.right = bounds.right - DpUtil.dpToPx(context, 1.0F);
      // Each label is anchored to a zero-height line at its level; the first, last and middle
      // labels each add a different bit to alignFlags.
      rect.top = rect.bottom = bounds.top + stepHeight * i;
      alignFlags = this.alignFlags;
      if (i == 0) {
        alignFlags |= 1;
      } else if (i == divisions) {
        alignFlags |= 0x10;
      } else {
        alignFlags |= 0x100;
      }

      // A null formatter falls back to the float's plain string form.
      String text = (formatter != null) ? formatter.format(value) : value + "";
      // 注入色彩映射程序
      paint.setColor(textColor);
      // Without a colorProvider, levelColors is indexed by label, so it needs divisions+1 entries;
      // the default five fit 4 divisions.
      paint.setColor(colorProvider != null ? colorProvider.colorFor(value) : levelColors[i]);
      DpUtil.drawText(canvas, text, paint, rect, alignFlags, true);
    }
  }

  @Override
  public void applyBounds(RectF bounds) {
    super.applyBounds(bounds);
    // stepHeight is recomputed only here, using the division count current at this call.
    stepHeight = bounds.height() / divisions;
  }

  /**
   * 注入色彩映射程序
   */
  public void setColorProvider(ColorMapper colorProvider) {
    this.colorProvider = colorProvider;
  }

  /**
   * 可以注入文本格式化程序
   */
  public void setFormatter(MarkerConfig formatter) {
    this.formatter = formatter;
  }

  /** 注入值 */
  public void setValues(float[] values) {
    this.values = values;
  }

  /** 设置分段数 */
  public void setDivisions(int divisions) {
    this.divisions = divisions;
  }

  public YAxisView withTextSize(float textSize) {
    this.textSize = textSize;
    paint.setTextSize(textSize);
    return this;
  }
}
