/*
 * Draws one Goods value in a table cell, using the Field held in spec.key to choose the text.
 * bindData stores the row object, and onDraw dereferences it with !!, so a cell must be bound
 * before it is drawn. When the field's raw value equals "2" and formatMillTime returns a time, the
 * value goes in the upper row and a smaller HH:mm:ss time from Field.RCSJ_MILL goes below it.
 * Otherwise the value fills the whole cell.
 */
package cn.galvizo.level2.main.master.bsyx.cell

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import cn.galvizo.hvscroll.Cell
import cn.galvizo.hvscroll.CellSpec
import cn.galvizo.hvscroll.DrawUtils
import cn.galvizo.level2.util.ColorUtils
import cn.galvizo.level2.util.Theme
import data.DataUtils
import data.Field
import data.Goods
import java.text.SimpleDateFormat
import java.util.Date

class CellStatText(context: Context?, spec: CellSpec?) : Cell(context, spec) {
    private var good: Goods? = null
    private var paint: Paint
    private var textSize: Int
    private var textSize2: Int
    private var pad: Int
    val row1Rect: RectF
    val row2Rect: RectF
    /**
     * Returns "--" for null goods or a conversion error, and null for a zero time so that onDraw
     * falls back to one line. The time is formatted in the default time zone.
     */
    private fun formatMillTime(goods: Goods?, goodParam: Int): String? {
        val format = SimpleDateFormat("HH:mm:ss")
        return if (goods == null) {
            "--"
        } else try {
            val convertToLong = DataUtils.convertToLong(goods.getValue(goodParam))
            if (convertToLong == 0L) {
                null
            } else format.format(Date(convertToLong))
        } catch (e: Exception) {
            "--"
        }
    }

    override fun bindData(o: Any, pos: Int) {
        super.bindData(o, pos)
        // Any object other than a Goods throws ClassCastException here.
        good = o as Goods
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        row1Rect.set(areaContent)
        row2Rect.set(areaContent)
        // Bottom is half the content height: a height of 40px gives 20, so row 2 starts at 20 plus
        // the 3dp pad.
        row1Rect.bottom = areaContent.height() * 0.5f
        row2Rect.top = row1Rect.bottom + pad
        paint.typeface = Theme.digtalTypeFace
        // Reset on every draw because the two-row branch shrinks textSize for the time.
        paint.textSize = (textSize * Theme.UI_SCALE.get()).toFloat()
        val field: Field = spec.key as Field
        paint.color = ColorUtils.getTextColor(good, field, Theme.T1)
        val value: String = if (TextUtils.isEmpty(field.format)) {
            good!!.getValue(field.param)
        } else {
            DataUtils.getFormatData(good, field)
        }
        val s = formatMillTime(good, Field.RCSJ_MILL.param)
        // Value on the upper row and the time below it, otherwise the value alone over the whole cell
        if (good!!.getValue(field.param).equals("2") && s != null) {
            DrawUtils.drawText(canvas, value, paint, row1Rect, 4112, true)
            paint.color = Theme.T3
            paint.textSize = (textSize2 * Theme.UI_SCALE.get()).toFloat()
            DrawUtils.drawText(canvas, s, paint, row2Rect, 4097, true)
        } else {
            DrawUtils.drawText(canvas, value, paint, areaContent, 4352, true)
        }
        paint.style = Paint.Style.FILL
    }

    init {
        paint = Paint()
        textSize = DrawUtils.dpToPx(context, 18.0f)
        textSize2 = DrawUtils.dpToPx(context, 14.0f)
        pad = DrawUtils.dpToPx(context, 3.0f)
        paint.isAntiAlias = true
        row1Rect = RectF()
        row2Rect = RectF()
    }
}
