package com.galvizo.data.quote;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.galvizo.data.AppConfig;

/**
 * One value of a goods as the old charts show it: the text that {@link GoodsMarketUtil#format()}
 * gives for its field id, coloured red above the reference price (or above zero for a change),
 * green below, grey when equal or for volumes and amounts.
 */
public class CDayPriceColor {

	/** Text size in sp used by {@link #draw}. */
	public float textSize = 12;

	private final Paint paint;
	private GoodsMarketUtil formatter;

	public CDayPriceColor() {
		this(new Paint(Paint.ANTI_ALIAS_FLAG));
	}

	public CDayPriceColor(Paint paint) {
		this.paint = paint;
		this.formatter = new GoodsMarketUtil();
	}

	/** Formats and colours the values that are set on mu (price for the price text). */
	public CDayPriceColor(GoodsMarketUtil mu) {
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.formatter = mu;
	}

	/** Formats and colours the values set on mu from now on. */
	public void bind(GoodsMarketUtil mu) {
		this.formatter = mu;
	}

	public void setGoodsId(int id) {
		formatter.code = id;
	}

	public void setCode(int id) {
		setGoodsId(id);
	}

	public void setGoodsCode(int id) {
		setGoodsId(id);
	}

	public void setBasePrice(int price) {
		formatter.base = price;
	}

	public int getBasePrice() {
		return formatter.reference();
	}

	/** Field id of the value (see {@link GoodsMarketUtil#type}). */
	public void setType(short type) {
		formatter.type = type;
	}

	public void setDisplayType(short type) {
		setType(type);
	}

	/** Same as {@link #setType}: the field id decides the decimals. */
	public void setPrecision(short type) {
		setType(type);
	}

	public void setValue(long value) {
		formatter.value = value;
	}

	public String getText() {
		return formatter.format();
	}

	public int getColor() {
		switch (formatter.kind()) {
			case 0: case 1: case 2: case 3: case 4: case -104:
				long v = formatter.value != 0 ? formatter.value : formatter.price;
				return getPriceColor((int) v, formatter.reference());
			case 42:
				return formatter.value > 0 ? AppConfig.g_rgbRise
						: (formatter.value < 0 ? AppConfig.g_rgbFall : AppConfig.g_rgbEqual);
			default:
				return AppConfig.g_rgbEqual;
		}
	}

	/** Red above ref, green below, grey when equal or when either is missing (0). */
	public static int getPriceColor(int value, int ref) {
		if (value == 0 || ref == 0 || value == ref) {
			return AppConfig.g_rgbEqual;
		}
		return value > ref ? AppConfig.g_rgbRise : AppConfig.g_rgbFall;
	}

	/** Draws the text with its top at y, aligned on x. */
	public void draw(Canvas canvas, float x, float y, Paint.Align align) {
		if (canvas == null) {
			return;
		}
		paint.setTextAlign(align);
		paint.setColor(getColor());
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
				Resources.getSystem().getDisplayMetrics()));
		canvas.drawText(getText(), x, y - paint.ascent(), paint);
	}
}
