/*
 * Splits its bounds into equal columns, one per text, and draws each text in its column, with even
 * and odd columns using different alignment flags.
 */
package cn.galvizo.level2.cmfb.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import chart.layer.ChartComponent;

public class SegmentedTextView extends ChartComponent {
  private String[] texts;
  private float segmentWidth;
  private int segmentCount = 4;
  private final RectF rect = new RectF();
  private float textSize;

  public SegmentedTextView(Context context) {
    super(context);

    paint.setAntiAlias(true);
    paint.setColor(Theme.T3);
    textSize = Theme.getDimm(R.dimen.S2) * Theme.UI_SCALE.getScale();
    paint.setTextSize(textSize);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (ArrayUtils.isEmptyObjectArray(texts)) {
      return;
    }
    // texts must hold at least segmentCount entries; setTexts keeps the two equal.
    for (int i = 0; i < segmentCount; i++) {
      rect.left = bounds.left + i * segmentWidth;
      rect.top = bounds.top;
      rect.right = rect.left + segmentWidth;
      rect.bottom = bounds.bottom;
      DrawUtils
          .drawText(canvas, texts[i], paint, rect, i%2==0?1048576:65536, true);
    }
  }

  @Override
  public void applyBounds(RectF bounds) {
    super.applyBounds(bounds);
    // Width is also refreshed in setTexts, so bounds and texts can be set in either order.
    segmentWidth = bounds.width() / segmentCount;
  }

  public void setTexts(String[] texts) {
    this.texts = texts;
    segmentCount = texts.length;
    segmentWidth = bounds.width() / segmentCount;
  }
}
