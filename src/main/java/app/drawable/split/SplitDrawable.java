/*
 * Draws two bitmaps into one rectangle, each filling one of two quadrilaterals split by a slanted
 * seam, with a strip between them where only the base shape painted by the superclass shows.
 * Values are copied from DefaultBuilder at construction. draw rebuilds both paths on every call
 * from the stored width and height, not from the drawable's bounds. Each bitmap goes through a
 * clamped BitmapShader on one shared Paint, so it is drawn from the canvas origin at its own size,
 * and its edge pixels stretch to fill any area it does not cover.
 */
package app.drawable.split;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class SplitDrawable extends ShapeDrawable {
	/**
	 * 1 stacks the halves vertically. Any other value, including the builder default 0, places
	 * them side by side.
	 */
	public int orientation;	// 0横向  1竖向
	/**
	 * Each end of the seam sits gap pixels to either side of the centre line, which makes the seam
	 * slant.
	 */
	public int gap;	// 分割线倾斜偏移
	/**
	 * Each half is pulled back by padding from the seam, so the strip between the halves is 2 ×
	 * padding along the split axis.
	 */
	public int padding;	// 白边
	public Paint paint;
	/**
	 * Top half when orientation is 1, left half otherwise.
	 */
	public Bitmap topBitmap;	// 上面图片
	/**
	 * Bottom half when orientation is 1, right half otherwise.
	 */
	public Bitmap bottomBitmap;	// 下面图片
	/**
	 * Drawing extent used by draw. Width and height default to 0 in the builder, which yields
	 * empty paths.
	 */
	public float width;
	public float height;

	public static DefaultBuilder builder() {
		return new DefaultBuilder();
	}

	/**
	 * Replaces the shader of the shared paint on each call, so each half is drawn with its own
	 * bitmap only if the calls are not interleaved.
	 */
	public final void drawBitmapInPath(Canvas canvas, Path path, Bitmap bitmap) {
		Shader mBitJpgShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(mBitJpgShader);
		canvas.drawPath(path, paint);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Example for the vertical split: height 600, gap 100, padding 10 and halfHeight 300. The
		// top piece's lower edge runs from y=390 on the left to y=190 on the right. The bottom
		// piece starts at y=410 on the left and y=210 on the right.
		if (orientation == 1) {
			float halfHeight = height / 2;
			Path path1 = new Path();
			path1.moveTo(0, 0);
			path1.lineTo(0, halfHeight + gap - padding);
			path1.lineTo(width, halfHeight - gap - padding);
			path1.lineTo(width, 0);
			// A null or recycled bitmap is skipped and leaves its half empty. An exception in one
			// half is printed and does not stop the other half.
			if (topBitmap != null && !topBitmap.isRecycled()) {
				try {
					drawBitmapInPath(canvas, path1, topBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			Path path2 = new Path();
			path2.moveTo(0, halfHeight + gap + padding);
			path2.lineTo(0, height);
			path2.lineTo(width, height);
			path2.lineTo(width, halfHeight - gap + padding);
			if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
				try {
					drawBitmapInPath(canvas, path2, bottomBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Example for the side-by-side split: width 1000, gap 100, padding 10 and halfWidth
			// 500. The left piece reaches x=590 at the top and x=390 at the bottom. The right
			// piece starts at x=610 at the top and x=410 at the bottom.
			float halfWidth = width / 2;
			Path path1 = new Path();
			path1.moveTo(0, 0);
			path1.lineTo(0, height);
			path1.lineTo(halfWidth - gap - padding, height);
			path1.lineTo(halfWidth + gap - padding, 0);
			if (topBitmap != null && !topBitmap.isRecycled()) {
				try {
					drawBitmapInPath(canvas, path1, topBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Path path2 = new Path();
			path2.moveTo(halfWidth + gap + padding, 0);
			path2.lineTo(width, 0);
			path2.lineTo(width, height);
			path2.lineTo(halfWidth - gap + padding, height);
			if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
				try {
					drawBitmapInPath(canvas, path2, bottomBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}


	/**
	 * Copies builder values through its static getters, so later changes to the builder's numbers
	 * do not affect this drawable. Bitmap references are shared.
	 */
	public SplitDrawable(DefaultBuilder builder) {
		super(DefaultBuilder.getShape(builder));
		this.topBitmap = DefaultBuilder.getTopBitmap(builder);
		this.bottomBitmap = DefaultBuilder.getBottomBitmap(builder);
		this.orientation = DefaultBuilder.getOrientation(builder);
		this.gap = DefaultBuilder.getGap(builder);
		this.padding = DefaultBuilder.getPadding(builder);
		this.width = DefaultBuilder.getWidth(builder);
		this.height = DefaultBuilder.getHeight(builder);
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * setOrientation is declared only on DefaultBuilder. It must be called before chaining through
	 * these Builder-typed setters, because their return type hides it.
	 */
	public interface Builder {
		Builder setTopBitmap(Bitmap bitmap);

		Builder setBottomBitmap(Bitmap bitmap);

		Builder setWidth(float width);


		Builder setHeight(float height);

		SplitDrawable build();
	}

	public static final class DefaultBuilder implements Builder {
		public Bitmap topBitmap;
		public Bitmap bottomBitmap;
		public float width;
		public float height;
		public int orientation;
		/**
		 * The defaults of 100 for gap and 10 for padding apply unless these public fields are
		 * assigned directly, since there are no setters for them.
		 */
		public int gap = 100;
		public RectShape shape = new RectShape();
		public int padding = 10;

		@Override
		public final Builder setTopBitmap(Bitmap bitmap) {
			this.topBitmap = bitmap;
			return this;
		}

		@Override
		public final Builder setBottomBitmap(Bitmap bitmap) {
			this.bottomBitmap = bitmap;
			return this;
		}


		@Override
		public final Builder setWidth(float width) {
			this.width = width;
			return this;
		}


		@Override
		public final Builder setHeight(float height) {
			this.height = height;
			return this;
		}

		public static RectShape getShape(DefaultBuilder builder) {
			return builder.shape;
		}


		public static Bitmap getTopBitmap(DefaultBuilder builder) {
			return builder.topBitmap;
		}

		public static Bitmap getBottomBitmap(DefaultBuilder builder) {
			return builder.bottomBitmap;
		}

		public final Builder setOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}


		public static float getWidth(DefaultBuilder builder) {
			return builder.width;
		}


		public static float getHeight(DefaultBuilder builder) {
			return builder.height;
		}

		public static int getGap(DefaultBuilder builder) {
			return builder.gap;
		}

		public static int getPadding(DefaultBuilder builder) {
			return builder.padding;
		}

		public static int getOrientation(DefaultBuilder builder) {
			return builder.orientation;
		}

		public DefaultBuilder() {
		}

		@Override
		public final SplitDrawable build() {
			return new SplitDrawable(this);
		}

	}
}
