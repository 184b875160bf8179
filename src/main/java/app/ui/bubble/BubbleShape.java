/*
 * Draws a speech bubble on an Android canvas: a rounded rectangle with a triangular arrow, filled
 * and then outlined. onResize records the size and builds the same outline into both strokePath
 * and fillPath. draw then paints the fill and stroke from those paths. The paths are only ever
 * built with the arrow on the left; draw mirrors the canvas when direction is "right". The paths
 * stay empty until onResize has run.
 */
package app.ui.bubble;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BubbleShape extends Shape {
    public int arrowWidth;
    public int arrowHeight;
    public boolean centerVertically;
    public int strokeWidth;
    public String direction;
    public int top;
    public int cornerRadius;
    public int fillColor;
    public int strokeColor;
    public float width;
    public float height;

    public Path strokePath = new Path();
    public Path fillPath = new Path();

    public BubbleShape(int arrowWidth, int arrowHeight, boolean centerVertically, int strokeWidth, String direction, int top, int cornerRadius, int strokeColor, int fillColor) {
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        this.centerVertically = centerVertically;
        this.strokeWidth = strokeWidth;
        this.direction = direction;
        this.top = top;
        this.cornerRadius = cornerRadius;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }

    // Builds a rounded rectangle with the arrow on the left edge, inset by 3px
    public final void buildPath(float contWidth, float contHeight, Path path) {

        // This overwrites the constructor's top on every resize. arrowHeight / 2 is integer
        // division, so contHeight 97 with arrowHeight 20 gives 48.5 - 10 = 38.5, truncated to 38.
        if (centerVertically) top = (int) ((contHeight / 2.00f) - (arrowHeight / 2));

        RectF rect = new RectF();
        Path tempPath = path;
        tempPath.reset();

        // The arrow goes from its lower base to the tip at x = 3 and then to its upper base, so
        // the tip points left.
        tempPath.moveTo(3 + arrowWidth, top + arrowHeight);
        tempPath.lineTo(3, top + arrowHeight / 2);
        tempPath.lineTo(3 + arrowWidth, top);

        tempPath.lineTo(3 + arrowWidth, cornerRadius);
        rect.set(3 + arrowWidth, 3, 3 + arrowWidth + cornerRadius, cornerRadius);
        // arcTo first draws a straight line from the current point to the arc's start. Each corner
        // sweeps 90 degrees clockwise into the next edge.
        tempPath.arcTo(rect, 180, 90);

        tempPath.lineTo(contWidth - cornerRadius, 3);
        rect.set(contWidth - cornerRadius, 3, contWidth, cornerRadius);
        tempPath.arcTo(rect, 270, 90);

        tempPath.lineTo(contWidth, contHeight - cornerRadius);
        rect.set(contWidth - cornerRadius, contHeight - cornerRadius, contWidth, contHeight);
        tempPath.arcTo(rect, 0, 90);

        tempPath.lineTo(3 + arrowWidth + cornerRadius, contHeight);
        rect.set(3 + arrowWidth, contHeight - cornerRadius, 3 + arrowWidth + cornerRadius, contHeight);
        tempPath.arcTo(rect, 90, 90);

        tempPath.close();
    }

    public final void drawFill(Canvas canvas, Paint paint) {
        // The caller's Paint is changed in place. drawStroke runs next on the same object, so it
        // keeps the anti-alias and dither set here.
        Paint fillPaint = paint;
        fillPaint.setColor(this.fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStrokeWidth(strokeWidth);

        canvas.drawPath(fillPath, fillPaint);
    }

    public final void drawStroke(Canvas canvas, Paint paint) {
        Paint strokePaint = paint;
        strokePaint.setColor(this.strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);

        canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.save();
        // Mirror horizontally so the arrow sits on the right
        if (direction.equals("right")) {
            // The scale is about the centre stored by onResize, so the mirrored bubble stays in
            // the same bounds.
            canvas.scale(-1, 1, width / 2f, height / 2f);
        }

        // The fill is painted first so the stroke lies on top of its edge.
        drawFill(canvas, paint);
        drawStroke(canvas, paint);
        
        canvas.restore();
    }

    @Override
    public void onResize(float width, float height) {
        super.onResize(width, height);
        this.width = width;
        this.height = height;
        // Subtracting 3 insets the right and bottom edges to match the 3px left and top inset in
        // buildPath. For example, a width of 100 gives a right edge at 97.
        float x = width - 3f, y = height - 3f;

        buildPath(x, y, strokePath);
        buildPath(x, y, fillPath);
    }
}
