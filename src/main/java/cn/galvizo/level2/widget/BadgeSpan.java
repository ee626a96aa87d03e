/*
 * Replaces a text range with a rounded badge. getSize measures the text at the badge's own size
 * and stores the resulting width, and draw then paints a rounded rectangle of that width with the
 * text on top. The framework measures a span before drawing it, so draw uses the width from the
 * last measurement.
 */
package cn.galvizo.level2.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class BadgeSpan extends ReplacementSpan {

  private int backgroundColor;
  private int textColor;
  private int cornerRadius;
  private int horizontalPadding;
  private int verticalPadding;
  /**
   * Set by getSize and read when drawing the background; zero until the span is first measured.
   */
  private int width;
  private int textSize;

  public BadgeSpan(int backgroundColor,
                   int textColor,
                   int textSize,
                   int cornerRadius,
                   int horizontalPadding,
                   int verticalPadding) {
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
    this.textSize = textSize;
    this.cornerRadius = cornerRadius;
    this.horizontalPadding = horizontalPadding;
    this.verticalPadding = verticalPadding;
  }


  private void drawBackground(Canvas canvas, float x, int y, Paint paint) {

    paint.setColor(backgroundColor);
    paint.setAntiAlias(true);
    paint.setTextSize(textSize);
    Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
    float strokeWidth = paint.getStrokeWidth();
    // The top sits twice the vertical padding above the ascent and the bottom at the descent; with
    // 40 px of text and 6 px horizontal padding the box spans 52 px.
    RectF rect = new RectF(x + strokeWidth + 0.5f,
                           y + metricsInt.ascent - verticalPadding * 2,
                           x + width + strokeWidth + 0.5f,
                           y + metricsInt.descent
    );

    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
  }

  private void drawText(Canvas canvas, CharSequence text, int start, int end, float x, int y, Paint paint) {

    paint.setTextSize(textSize);
    paint.setColor(textColor);
    paint.setAntiAlias(true);
    // The baseline is raised by the vertical padding so the text sits inside the box, whose top
    // was lifted by twice that amount.
    canvas.drawText(text, start, end, x + horizontalPadding, y - verticalPadding, paint);
  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    drawBackground(canvas, x, y, paint);
    drawText(canvas, text, start, end, x, y, paint);
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    paint.setTextSize(textSize);
    // The measured text width is truncated to int before both paddings are added.
    this.width = (int) paint.measureText(text, start, end) + 2 * horizontalPadding;
    return width;
  }
}
