/*
 * Draws a filled band on a candlestick chart once a CandleSeries has been set. Walking back from
 * the newest candle, it widens a low-to-high price range until it reaches the first earlier candle
 * that lies wholly above or wholly below that range. It then fills the gap between that candle and
 * the range, from the candle's left edge to the right edge of a visible item. The rectangle is
 * built in value coordinates and mapped to the screen with the series matrix only while it is
 * drawn.
 */
package app.kline.highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import chart.render.CandleSeries
import chart.render.CandleSeries.Candle
import chart.render.ChartRenderer
import cn.galvizo.level2.util.Theme

class KlineHighlightView(context: Context?) : ChartRenderer<Any>(context) {

    /**
     * Stays null until setElementKline is called, and draw returns early without painting while it
     * is null.
     */
    private var elementKline: CandleSeries? = null

    val highlightPath: Path = Path()
    val highlightRect = RectF()

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Theme.B23
        style = Paint.Style.FILL
    }

    override fun computeRange(): FloatArray? {
        return null
    }

    override fun draw(canvas: Canvas) {
        val ek = elementKline ?: return
        // Despite the names, top collects the lowest low and bottom the highest high seen so far.
        var top: Float = Float.MAX_VALUE
        var bottom: Float = -Float.MAX_VALUE
        highlightPath.reset()

        // Walk back from the newest candle, widening the range, until the previous candle lies entirely outside it
        for (i in ek.items.size - 1 downTo ek.viewport.getFirstVisibleIndex()) {
            val item = ek.items[i] as Candle
            top = Math.min(item.low, top)
            bottom = Math.max(item.high, bottom)
            when {
                // Reaching the first visible candle ends the walk with an empty path, so nothing
                // is filled. An empty item list skips the loop.
                i == ek.viewport.getFirstVisibleIndex() -> break
                (ek.items[i - 1] as Candle).high < top -> {
                    highlightRect.left = ek.viewport.getItemLeft(i - 1)
                    highlightRect.top = ek.viewport.negateValue(top)
                    highlightRect.right = ek.viewport.getItemRight(ek.viewport.getFirstVisibleIndex() + ek.viewport.getOffset().toInt())
                    highlightRect.bottom = ek.viewport.negateValue((ek.items[i - 1] as Candle).high)
                    highlightPath.addRect(highlightRect, Path.Direction.CCW)
                    break
                }
                (ek.items[i - 1] as Candle).low > bottom -> {
                    highlightRect.left = ek.viewport.getItemLeft(i - 1)
                    highlightRect.top = ek.viewport.negateValue((ek.items[i - 1] as Candle).low)
                    highlightRect.right = ek.viewport.getItemRight(ek.viewport.getFirstVisibleIndex() + ek.viewport.getOffset().toInt())
                    highlightRect.bottom = ek.viewport.negateValue(bottom)
                    highlightPath.addRect(highlightRect, Path.Direction.CCW)
                    break
                }
            }
        }
        // The path is mapped to screen space only to draw it, then mapped back, so highlightPath
        // stays in value coordinates between calls.
        highlightPath.transform(ek.matrix)
        canvas.drawPath(highlightPath, fillPaint)
        highlightPath.transform(ek.inverseMatrix)
    }

    /**
     * Returns this so the call can be chained.
     */
    fun setElementKline(elementKline: CandleSeries): KlineHighlightView {
        this.elementKline = elementKline
        return this
    }

}
