/*
 * Draws a centre line with evenly spaced tick marks and a live waveform of recorder amplitudes.
 * start() samples mediaRecorder.maxAmplitude every 30 ms on a timer thread. Each sample is
 * appended to values on the main dispatcher, then the view is invalidated. onDraw pairs the nth
 * tick with the nth sample and scales each bar by the spread between the smallest and largest
 * stored sample. mediaRecorder must be set before start(), because a missing recorder only drops
 * samples silently.
 */
package cn.galvizo.level2.mail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.View
import cn.galvizo.level2.util.ListUtil
import cn.galvizo.level2.util.Theme
import cn.galvizo.pf.R
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VoiceAnimView
: View {
  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  var timer: Timer? = null

  var mediaRecorder: MediaRecorder? = null

  var path = Path()
  var paint = Paint()
  val startX: Int by lazy { Theme.getDimm(R.dimen.px90) }
  // Lazy, so width is read once on first draw and later size changes are not picked up.
  val endX: Int by lazy { width - Theme.getDimm(R.dimen.px90) }

  // Samples, oldest first; once the list reaches 200 the oldest is removed, so after each tick it
  // holds at most 199.
  val values = mutableListOf<Float>()

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawTicks(canvas)
    drawWave(canvas)
  }

  private fun drawTicks(canvas: Canvas) {
    paint.color = Theme.B18
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = Theme.getDimm(R.dimen.px2).toFloat()
    canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
    path.reset()
    // Ticks are px4 apart from startX to endX, each 2×px5 tall and centred vertically.
    for (i in startX..endX step Theme.getDimm(R.dimen.px4)) {
      path.moveTo(i.toFloat(), height / 2f - Theme.getDimm(R.dimen.px5))
      path.lineTo(i.toFloat(), height / 2f + Theme.getDimm(R.dimen.px5))
    }
    canvas.drawPath(path, paint)
  }

  private fun drawWave(canvas: Canvas) {
    paint.color = Theme.T2
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = Theme.getDimm(R.dimen.px2).toFloat()
    path.reset()
    val minMax = getMinMax()
    var count = 0
    // count maps the nth tick to values[count]; ticks without a sample draw nothing, and samples
    // beyond the last tick are not shown.
    for (i in startX..endX step Theme.getDimm(R.dimen.px4)) {
      if (ListUtil.hasIndex(values, count)) {
        path.moveTo(i.toFloat(), height / 2f - scaleValue(minMax, count))
        path.lineTo(i.toFloat(), height / 2f + scaleValue(minMax, count))
      }
      count++
    }
    canvas.drawPath(path, paint)
  }

  // The half-height is value × height / (max − min). For example, with samples from 0 to 1000, a
  // height of 200 and a value of 500, the result is 100. Returns 0 when all samples are equal.
  private fun scaleValue(minMax: Array<Float>, index: Int): Float {
    if (minMax[1] - minMax[0] <= 0f) return 0f
    return values[index] * height / (minMax[1] - minMax[0])
  }

  // An empty list yields [MAX_VALUE, -MAX_VALUE], whose negative range makes scaleValue return 0.
  private fun getMinMax(): Array<Float> {
    var min = Float.MAX_VALUE
    var max = -Float.MAX_VALUE
    for (v in values) {
      min = min.coerceAtMost(v)
      max = max.coerceAtLeast(v)
    }
    return arrayOf(min, max)
  }

  fun start() {
    timer?.cancel()
    timer = Timer(false)
    timer?.let {
      it.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
          GlobalScope.launch(Dispatchers.Main) {
            try {
              // If mediaRecorder is null or reading the amplitude throws, the catch drops that
              // sample and skips the redraw.
              mediaRecorder!!.let {
                values.add(it.maxAmplitude.toFloat())
                if (values.size >= 200) {
                  values.removeAt(0)
                }
                invalidate()
              }
            } catch (ignore: Throwable) {
            }
          }
        }
      }, 0, 30)
    }
  }

  fun stop() {
    timer?.cancel()
    // Clearing the samples makes the next start() begin from a flat line.
    values.clear()
    invalidate()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops sampling once the view leaves the window, so no more redraws are posted for it.
    timer?.cancel()
  }
}
