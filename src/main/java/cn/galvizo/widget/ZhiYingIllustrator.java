/*
 * Draws a two-series line chart on an ImageView, with one series held in each item's shangzheng
 * field and the other in its zhiying field, both as integer rates. setDataSet keeps the list,
 * fills runs of invalid values by linear interpolation, and widens the shared minRate/maxRate
 * range. Both the axis labels and the point positions read that range. onDraw lays out date labels
 * along the bottom, rate labels on the left and a grid, then calls drawChart. drawChart builds and
 * caches pixel points, fills the area under the upper line with a fading gradient, and strokes
 * both series. Nothing is drawn until setDataSet has supplied at least four items.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import cn.galvizo.data.ZYZHIllustratorData.DataItem;
import cn.galvizo.pf.R;

import java.util.ArrayList;

public class ZhiYingIllustrator extends ImageView {
	Paint mTextDatePaint;//日期字体
	Paint mTextRatePaint;//比率字体
	/**
	 * Both bounds start at 0 and are only widened in setDataSet, so the range always includes 0.
	 */
	int maxRate;//最大比率
	int minRate;//最小比率
	/**
	 * gap is 5dp of padding; left is the width of the label column and bottom the height of the
	 * date row, both measured in init from sample text.
	 */
	int gap = 0;
	int left = 0;
	int bottom = 0;
	Paint tblPaint = new Paint();//坐标轴画笔
	Paint paintChartShangZhange = new Paint();//上证指数线画笔
	Paint paintChartZhiying = new Paint();//智赢版净值线画笔
	Paint paintBG = new Paint();//背景画笔
	/**
	 * Pixel positions computed on the first drawChart and reused on every later draw; no shown
	 * code clears them.
	 */
	private DrawPoint[] points = null;

	/**
	 * Screen coordinates for one data index: a shared x plus the y of each series.
	 */
	private static class DrawPoint {
		int x;
		int yShangZheng;
		int yZhiYing;
	}
	
	ArrayList<DataItem> dataSet;

	public ZhiYingIllustrator(Context context) {
		super(context);
		init(null, 0);
	}

	public ZhiYingIllustrator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ZhiYingIllustrator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		mTextDatePaint = new Paint();
		mTextDatePaint.setColor(Color.RED);
		mTextDatePaint.setStrokeWidth(3);
		mTextDatePaint.setTextSize(metrics.scaledDensity * 14);
		mTextDatePaint.setAntiAlias(true);

		mTextRatePaint = new Paint();
		mTextRatePaint.setColor(Color.RED);
		mTextRatePaint.setStrokeWidth(3);
		mTextRatePaint.setTextSize(metrics.scaledDensity * 14);
		mTextRatePaint.setAntiAlias(true);

		gap = (int) (5 * metrics.density);
		Rect rect = new Rect();
		// The width and height of a five-character sample in the date font set the size of the
		// left label column and the bottom date row.
		mTextDatePaint.getTextBounds("12/33", 0, 5, rect);
		left = rect.width();
		bottom = rect.height();

		tblPaint.setStrokeWidth(1);
		tblPaint.setColor(Color.GRAY);

		paintChartShangZhange.setColor(Color.rgb(0xf3, 0x85, 0x8e));
		paintChartShangZhange.setStrokeWidth(2);
		paintChartShangZhange.setAntiAlias(true);

		paintChartZhiying.setColor(Color.rgb(79, 149, 239));
		paintChartZhiying.setStrokeWidth(2);
		paintChartZhiying.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// With fewer than four items nothing is drawn; this also keeps dataSet.size() - 1 in
		// drawChart above zero.
		if (dataSet == null || dataSet.size() < 4) {
			return;
		}
		// Dates use the view's bottom edge as their baseline; the first is left-aligned at 0 and
		// the last right-aligned to the full width.
		canvas.drawText(getDate(0), 0, height, mTextDatePaint);
		String strDate = getDate(dataSet.size() - 1);
		int ww = (int) Math.round(mTextDatePaint.measureText(strDate) + 0.9);
		canvas.drawText(strDate, width- ww, height, mTextDatePaint);
		{
			int w = width - left - gap;
			// The dates at index size/3 and size*2/3 are right-aligned to the one-third and
			// two-thirds points of the plot width, which starts at left + gap; with 9 items these
			// are indexes 3 and 6.
			strDate = getDate(dataSet.size() / 3);
			ww = (int) Math.round(mTextDatePaint.measureText(strDate) + 0.9);
			canvas.drawText(strDate, w / 3 + left + gap - ww, height, mTextDatePaint);
		}
		{
			int w = width - left - gap;
			strDate = getDate(dataSet.size() * 2 / 3);
			ww = (int) Math.round(mTextDatePaint.measureText(strDate) + 0.9);
			canvas.drawText(strDate, w * 2 / 3 + left + gap - ww, height, mTextDatePaint);
		}
		//--------日期画好了
		{
			// Rate labels are right-aligned to x = left, leaving gap pixels before the plot; the
			// top label uses the text height as its baseline so it is not clipped.
			String strRate = getRateText(maxRate);
			float w = mTextRatePaint.measureText(strRate);
			canvas.drawText(strRate, left - w, bottom, mTextRatePaint);
		}
		{
			String strRate = getRateText(minRate);
			float w = mTextRatePaint.measureText(strRate);
			canvas.drawText(strRate, left - w, height - bottom - gap, mTextRatePaint);
		}
		{
			// The two middle labels sit near the one-third and two-thirds grid lines, shifted down
			// by half the text height.
			String strRate = getRateText((maxRate - minRate) * 2 / 3);
			float w = mTextRatePaint.measureText(strRate);
			canvas.drawText(strRate, left - w, bottom / 2 + (height - bottom - gap) / 3, mTextRatePaint);
		}
		{
			String strRate = getRateText((maxRate - minRate) / 3);
			float w = mTextRatePaint.measureText(strRate);
			canvas.drawText(strRate, left - w, bottom / 2 + (height - bottom - gap) * 2 / 3, mTextRatePaint);
		}
		//------比率画好了
		canvas.drawLine(left + gap, 0, width, 0, tblPaint);
		// The plot height is height - bottom - gap, and the horizontal lines split it into thirds;
		// the lowest line and the right edge are drawn one pixel in so they stay inside the view.
		canvas.drawLine(left + gap, (height -bottom - gap) *1.0f / 3, width, (height - bottom - gap) *1.0f / 3, tblPaint);
		canvas.drawLine(left + gap, (height -bottom - gap) * 2.0f / 3, width, (height - bottom - gap) * 2.0f / 3, tblPaint);
		canvas.drawLine(left + gap, height - bottom - gap - 1, width, height - bottom - gap - 1, tblPaint);
		canvas.drawLine(left + gap, 0, left + gap, height - bottom - gap, tblPaint);
		canvas.drawLine(width -1, 0, width -1, height - bottom - gap, tblPaint);

		//------图像表格画好了
		drawChart(canvas, left + gap, 0, width, height -bottom - gap);
		//-------数据曲线画好了
	}

	private Bitmap drawChart(Canvas canvas, int left, int top, int right, int bottom) {
		// xscale is pixels per item step, so the last item lands on right; yscale is pixels per
		// rate unit across the maxRate - minRate span.
		float xscale = (float) (right - left) / (dataSet.size() - 1);
		float yscale = (float)(bottom - top) / (maxRate - minRate);
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		// A vertical gradient runs from translucent pink at the plot top to fully transparent at
		// its bottom and is clamped beyond both.
		Shader shader = new LinearGradient(left, top, left, bottom, Color.argb(0x4C, 0xFF, 0x7B, 0x83), Color.argb(0, 0xFF, 0x7B, 0x83), Shader.TileMode.CLAMP);
		p.setShader(shader);

		Path mPath = new Path();
		mPath.reset();
		if (points == null) {
			points = getDrawPoints(xscale, yscale, left, top, bottom);
		}
		// At each x the fill outline follows whichever series is higher on screen (the smaller y),
		// then runs down to the bottom corners and back to the start.
		mPath.moveTo(left, points[0].yShangZheng > points[0].yZhiYing ? points[0].yZhiYing : points[0].yShangZheng);
		for(int i = 0; i < points.length; i++) {
			mPath.lineTo(points[i].x, points[i].yShangZheng > points[i].yZhiYing ? points[i].yZhiYing : points[i].yShangZheng);
		}

		mPath.lineTo(right, bottom);
		mPath.lineTo(left, bottom);
		mPath.lineTo(left, points[0].yShangZheng > points[0].yZhiYing ? points[0].yZhiYing : points[0].yShangZheng);
		mPath.close();

		canvas.drawPath(mPath, p);    

		DrawPoint pTmp = points[0];
		// Each series is stroked as segments between consecutive points after the fill, so the
		// lines stay on top of it.
		for(int i = 1; i < points.length; i++) {
			canvas.drawLine(pTmp.x, pTmp.yShangZheng, points[i].x, points[i].yShangZheng, paintChartShangZhange);
			canvas.drawLine(pTmp.x, pTmp.yZhiYing, points[i].x, points[i].yZhiYing, paintChartZhiying);
			pTmp = points[i];
		}

		return null;
	}

	private DrawPoint[] getDrawPoints(float xscale, float yscale, int left, int top, int bottom) {
		// Assigns the field directly as well as returning it.
		points = new DrawPoint[dataSet.size()];
		for (int i = 0; i < dataSet.size(); i++) {
			DataItem d = dataSet.get(i);
			DrawPoint p = new DrawPoint();
			p.x = (int)(i * xscale) + left;
			int _rate = d.shangzheng;
			// Rates are pushed 50 away from zero before scaling. Example: bottom 300, minRate 0
			// and maxRate 3000 give yscale 0.1, so a rate of 1000 becomes 1050, which is 105
			// pixels, and y = 195.
			_rate = _rate > 0 ? _rate + 50 : _rate - 50;
			p.yShangZheng = bottom -(int)((_rate - minRate) * yscale);
			_rate = d.zhiying;
			_rate = _rate > 0 ? _rate + 50 : _rate - 50;
			p.yZhiYing = bottom -(int)((_rate - minRate) * yscale);
			points[i] = p;
		}
		return points;
	}

	private void drawFadingRange(Canvas canvas, int left, int top, int right, int bottom, int minRate, int maxRate) {

	}

	private String getRateText(int v) {
		// Divides by 100, rounding half away from zero: 1250 gives "13%", -1250 gives "-13%", and
		// 49 gives "0%".
		return v > 0 ? String.valueOf((v + 50) / 100) + "%" : String.valueOf((v - 50) / 100) + "%";
	}

	private String getDate(int i) {
		DataItem d = dataSet.get(i);
		String strDate = d.date;
		// An eight-character date keeps characters 4-5 and 6-7 joined by a slash, so "abcdefgh"
		// becomes "ef/gh"; a string of any other length is returned unchanged.
		if (strDate.length() == 8) {
			StringBuilder strB = new StringBuilder(5);
			strB.append(strDate.substring(4, 6))
				.append("/")
				.append(strDate.substring(6, 8));
			strDate = strB.toString();
		}
		return strDate;
	}

	private Bitmap getChartBitmap() {
		Bitmap b = Bitmap.createBitmap(dataSet.size(), (maxRate - minRate) / 100, Bitmap.Config.ARGB_8888);
		return b;
	}

	private Bitmap getBitmap() {
		Drawable mExampleDrawable = getResources().getDrawable(R.drawable.estock_icon);
		Bitmap bmp = Bitmap.createBitmap(mExampleDrawable.getIntrinsicWidth(), mExampleDrawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		mExampleDrawable.setBounds(0, 0, mExampleDrawable.getIntrinsicWidth(), mExampleDrawable.getIntrinsicHeight());
		mExampleDrawable.draw(canvas);
		return bmp;
	}

	public void setDataSet(ArrayList<DataItem> data) {
		// The list is kept, not copied, and completeData writes interpolated values back into its
		// items.
		this.dataSet = data;
		if (this.dataSet != null) {
			completeData();
			// Both series share one range, taken over the values after gaps are filled.
			for(int i = 0; i < dataSet.size(); i++) {
				DataItem t = dataSet.get(i);
				int tmp;
				tmp = t.shangzheng;
				if (maxRate < tmp) {
					maxRate = tmp;
				}
				if (minRate > tmp) {
					minRate = tmp;
				}
				tmp = t.zhiying;
				if (maxRate < tmp) {
					maxRate = tmp;
				}
				if (minRate > tmp) {
					minRate = tmp;
				}
			}
		}
	}
	
	/**
	 * 把不稳数据补齐
	 */
	private void completeData() {
		//首先补上证
		boolean range = false;
		// scan holds the index of the last valid item, and when a valid item ends a run of invalid
		// ones the run is interpolated between scan and that item. A leading invalid run starts
		// from index 0 whatever its value, and a trailing run has no end and stays as it is.
		int scan = 0;
		for(int i = 0; i < dataSet.size(); i++) {
			DataItem t = dataSet.get(i);
			if (isValid(t.shangzheng)) {
				if (range) {
					//当前区间结束
					range = false;
					completeRangeShangZheng(scan, i);
					scan = i;
				} else {
					scan = i;
				}
			} else if (!range){ 
				range = true;	
			}
		}
		
		range = false;
		scan = 0;
		//然后补智赢
		for(int i = 0; i < dataSet.size(); i++) {
			DataItem t = dataSet.get(i);
			if (isValid(t.zhiying)) {
				if (range) {
					//当前区间结束
					range = false;
					completeRangeZhiying(scan, i);
					scan = i;
				} else {
					scan = i;
				}
			} else if (!range){ 
				range = true;	
			}
		}
	}
	
	private void completeRangeShangZheng(int s, int e) {
		DataItem o = dataSet.get(s);
		DataItem n = dataSet.get(e);
		int v = o.shangzheng;
		int dif = n.shangzheng - v;
		// Integer linear interpolation: 100 at index 2 and 400 at index 5 give dif 300 and scale
		// 3, so index 3 gets 200 and index 4 gets 300.
		int scale = e - s;
		for (int i = s + 1; i < e; i++) {
			DataItem a = dataSet.get(i);
			a.shangzheng = v + dif * (i - s) / scale;
			
		}
	}
	
	/**
	 * Same interpolation as completeRangeShangZheng, applied to the zhiying field.
	 */
	private void completeRangeZhiying(int s, int e) {
		DataItem o = dataSet.get(s);
		DataItem n = dataSet.get(e);
		int v = o.zhiying;
		int dif = n.zhiying - v;
		int scale = e - s;
		for (int i = s + 1; i < e; i++) {
			DataItem a = dataSet.get(i);
			a.zhiying = v + dif * (i - s) / scale;			
		}
	}
	
	/**
	 * The colour setters only change a paint; the view does not redraw from here, so the new
	 * colour shows on the next draw.
	 */
	public void setDateTextColor(int color) {
		mTextDatePaint.setColor(color);
	}

	public void setRateTextColor(int color) {
		mTextRatePaint.setColor(color);
	}
	
	public void setTableColor(int color) {
		tblPaint.setColor(color);
	}

	private boolean isValid(int i) {
		// Values at or below -10000 mark a missing entry for completeData to fill.
		return i > -10000;
	}
}
