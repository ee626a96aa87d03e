/*
 * Builds the bubble's outline once, at construction, and draw only fills it with a single paint.
 * The Builder collects the geometry and the fill, and build passes them to the private
 * constructor. That constructor sets either a clamped, stretched bitmap shader or a plain colour,
 * then calls buildPath. The outline has two contours: the rounded body, shrunk on the arrow side,
 * and a triangle in the strip that frees. Drawing uses the rect's own coordinates and ignores
 * getBounds, so setBounds never moves the bubble.
 */
package cn.galvizo.im.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A chat bubble: a rounded rectangle with a small triangular arrow on one side, filled with a
 * colour or with a bitmap. The arrow takes arrowWidth (left/right) or arrowHeight (top/bottom)
 * of the rect, and sits arrowOffset from the top (left/right) or left (top/bottom) edge.
 */
public class BubbleDrawable extends Drawable {

	public enum ArrowDirection {
		/**
		 * The int values are what fromValue matches an attribute against: 0 is LEFT and 3 is
		 * BOTTOM.
		 */
		LEFT(0x00), RIGHT(0x01), TOP(0x02), BOTTOM(0x03);

		private final int value;

		ArrowDirection(int value) {
			this.value = value;
		}

		/** The direction of an attribute value; an unknown value gives LEFT. */
		public static ArrowDirection fromValue(int value) {
			for (ArrowDirection direction : values()) {
				if (direction.value == value) {
					return direction;
				}
			}
			return LEFT;
		}
	}

	public enum FillType {
		COLOR, BITMAP
	}

	private final RectF rect;
	private final Path path = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float arrowWidth;
	private final float arrowHeight;
	private final float arrowOffset;
	private final float cornerRadius;
	private final ArrowDirection direction;

	private BubbleDrawable(Builder builder) {
		rect = builder.rect;
		arrowWidth = builder.arrowWidth;
		arrowHeight = builder.arrowHeight;
		arrowOffset = builder.arrowOffset;
		cornerRadius = builder.cornerRadius;
		// A null direction set through the builder falls back to LEFT here, because the switch
		// statements in buildPath would throw on null.
		direction = builder.arrowDirection == null ? ArrowDirection.LEFT : builder.arrowDirection;
		// BITMAP without a bitmap falls through to the colour branch, so the bubble is filled with
		// bubbleColor instead.
		if (builder.fillType == FillType.BITMAP && builder.bitmap != null) {
			BitmapShader shader = new BitmapShader(builder.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			Matrix matrix = new Matrix();
			// The bitmap is stretched to the whole rect, arrow strip included. For example, a
			// 100×50 bitmap in a 200×200 rect is scaled by 2 and 4, then shifted to the rect's
			// corner, since the shader works in canvas coordinates.
			matrix.setScale(rect.width() / builder.bitmap.getWidth(), rect.height() / builder.bitmap.getHeight());
			matrix.postTranslate(rect.left, rect.top);
			shader.setLocalMatrix(matrix);
			paint.setShader(shader);
		} else {
			paint.setColor(builder.bubbleColor);
		}
		buildPath();
	}

	private void buildPath() {
		// The body is a copy, so rect keeps its full size and still holds the arrow's tip.
		RectF body = new RectF(rect);
		switch (direction) {
		case LEFT:
			// For example, a rect from 0 to 200 with arrowWidth 25 gives a body from 25 to 200,
			// and the arrow's tip lies at x=0.
			body.left += arrowWidth;
			break;
		case RIGHT:
			body.right -= arrowWidth;
			break;
		case TOP:
			body.top += arrowHeight;
			break;
		case BOTTOM:
			body.bottom -= arrowHeight;
			break;
		}
		path.reset();
		path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
		Path arrow = new Path();
		switch (direction) {
		case LEFT:
			// Left and right arrows span arrowHeight along the edge. With the defaults and
			// rect.top 0, the base runs from y=50 to y=75 and the tip is at y=62.5.
			arrow.moveTo(body.left, rect.top + arrowOffset);
			arrow.lineTo(rect.left, rect.top + arrowOffset + arrowHeight / 2);
			arrow.lineTo(body.left, rect.top + arrowOffset + arrowHeight);
			break;
		case RIGHT:
			arrow.moveTo(body.right, rect.top + arrowOffset);
			arrow.lineTo(rect.right, rect.top + arrowOffset + arrowHeight / 2);
			arrow.lineTo(body.right, rect.top + arrowOffset + arrowHeight);
			break;
		case TOP:
			// Top and bottom arrows run along the horizontal edge: arrowWidth is their base and
			// arrowHeight is their depth.
			arrow.moveTo(rect.left + arrowOffset, body.top);
			arrow.lineTo(rect.left + arrowOffset + arrowWidth / 2, rect.top);
			arrow.lineTo(rect.left + arrowOffset + arrowWidth, body.top);
			break;
		case BOTTOM:
			arrow.moveTo(rect.left + arrowOffset, body.bottom);
			arrow.lineTo(rect.left + arrowOffset + arrowWidth / 2, rect.bottom);
			arrow.lineTo(rect.left + arrowOffset + arrowWidth, body.bottom);
			break;
		}
		arrow.close();
		// The triangle becomes a second contour of the same path, so one drawPath fills both the
		// body and the arrow.
		path.addPath(arrow);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Translucent whatever the fill, because the corners and the area around the arrow lie
		// outside the path and stay transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		// The float width is truncated, so a width of 200.7 reports 200.
		return (int) rect.width();
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) rect.height();
	}

	public static class Builder {
		/**
		 * Defaults share the rect's units: the arrow is 25 by 25, and its near edge sits 50 from
		 * the rect's top or left.
		 */
		public static final float DEFAULT_ARROW_WIDTH = 25;
		public static final float DEFAULT_ARROW_HEIGHT = 25;
		public static final float DEFAULT_CORNER_RADIUS = 20;
		public static final float DEFAULT_ARROW_OFFSET = 50;
		public static final int DEFAULT_BUBBLE_COLOR = Color.RED;

		/**
		 * An untouched rect is empty, which gives a zero-size bubble and a zero bitmap scale.
		 */
		private RectF rect = new RectF();
		private float arrowWidth = DEFAULT_ARROW_WIDTH;
		private float arrowHeight = DEFAULT_ARROW_HEIGHT;
		private float cornerRadius = DEFAULT_CORNER_RADIUS;
		private float arrowOffset = DEFAULT_ARROW_OFFSET;
		private int bubbleColor = DEFAULT_BUBBLE_COLOR;
		private Bitmap bitmap;
		private FillType fillType = FillType.COLOR;
		private ArrowDirection arrowDirection = ArrowDirection.LEFT;

		public Builder rect(RectF rect) {
			this.rect = rect;
			return this;
		}

		public Builder arrowWidth(float arrowWidth) {
			this.arrowWidth = arrowWidth;
			return this;
		}

		public Builder arrowHeight(float arrowHeight) {
			this.arrowHeight = arrowHeight;
			return this;
		}

		public Builder cornerRadius(float cornerRadius) {
			this.cornerRadius = cornerRadius;
			return this;
		}

		public Builder arrowOffset(float arrowOffset) {
			this.arrowOffset = arrowOffset;
			return this;
		}

		public Builder bubbleColor(int bubbleColor) {
			this.bubbleColor = bubbleColor;
			return this;
		}

		public Builder bitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public Builder fillType(FillType fillType) {
			this.fillType = fillType;
			return this;
		}

		public Builder arrowDirection(ArrowDirection arrowDirection) {
			this.arrowDirection = arrowDirection;
			return this;
		}

		/**
		 * Each call builds a new drawable whose path is computed from the builder's values at that
		 * moment.
		 */
		public BubbleDrawable build() {
			return new BubbleDrawable(this);
		}
	}
}
