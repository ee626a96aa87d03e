/*
 * Draws a text range as a rounded tag, either filled or outlined, with the text shrunk by 5 px and
 * centered inside. getSize measures at the paint's own size, stores the tag width including
 * padding and reports 10 px more, and draw reuses that stored width. draw puts back the paint's
 * colour, text size and stroke width.
 */
package cn.galvizo.level2.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;

public class RoundedTagSpan extends ReplacementSpan implements LineHeightSpan {

  private int backgroundColor;
  private int textColor;
  private int cornerRadius;
  private int textWidth;
  /**
   * The default of 5 is overwritten by both constructors; the short one also passes 5.
   */
  private int horizontalPadding = 5;
  private boolean filled;

  public RoundedTagSpan(int backgroundColor, boolean filled, int textColor, int cornerRadius) {
    this(backgroundColor, filled, textColor, cornerRadius, 5);
  }

  public RoundedTagSpan(int backgroundColor, boolean filled, int textColor, int cornerRadius, int horizontalPadding) {
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
    this.cornerRadius = cornerRadius;
    this.filled = filled;
    this.horizontalPadding = horizontalPadding;
  }

  @Override
  public void chooseHeight(CharSequence text, int start, int end, int spantop, int v, Paint.FontMetricsInt fm) {

  }

  @Override
  public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

    int color = paint.getColor();
    float textSize = paint.getTextSize();
    float strokeWidth = paint.getStrokeWidth();

    paint.setColor(backgroundColor);//set background color

    paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
    // Uses a 2 px stroke for the outlined style; the rectangle is inset by 1 px at the left and
    // top.
    paint.setStrokeWidth(2);
    paint.setAntiAlias(true);

    RectF rect = new RectF(x + 1, y + 1 + paint.ascent(), x + textWidth, y + paint.descent());
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

    paint.setColor(textColor);// set text color
    paint.setTextSize(textSize - 5);
    float textWidth = paint.measureText(text, start, end);

    float paddingWidth = cornerRadius * 2 + horizontalPadding * 2;
    // Half of the leftover width centers the smaller text. With 50 px of full-size text, corner
    // radius 4 and padding 5, the tag is 68 px wide; if the shrunk text measures 44 px, the offset
    // is 6 and the text starts at x + 12.
    int widthOffset = this.textWidth - (int) (textWidth + paddingWidth);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(strokeWidth);
    canvas.drawText(text, start, end, x + cornerRadius + horizontalPadding + widthOffset / 2, y, paint);

    paint.setColor(color);
    paint.setTextSize(textSize);
  }

  @Override
  public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    float textWidth = paint.measureText(text, start, end);
    float paddingWidth = cornerRadius * 2 + horizontalPadding * 2;
    this.textWidth = (int) (textWidth + paddingWidth);
    // The extra 10 px of advance leaves a gap between the tag's edge and the next character.
    return this.textWidth + 10;
  }
}
