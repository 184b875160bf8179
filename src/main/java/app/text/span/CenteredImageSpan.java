/*
 * An image span that draws its drawable vertically centered on the text line, halfway between the
 * font's ascent and descent, instead of on the baseline.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/***
 * Centered Image Span
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(final Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, @NonNull final Paint paint) {
        final Drawable drawable = this.getDrawable();
        final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        final int drawableHeight = drawable.getBounds().bottom;
        // The ascent is negative. For y=100, ascent=-28, descent=8: (108 + 72) / 2 = 90. A
        // drawable 20 high gives translateY = 80, so it spans 80 to 100.
        final int middle = (fmPaint.descent + y + (y + fmPaint.ascent)) / 2;
        final int translateY = middle - (drawableHeight / 2);
        // Save and restore keep the translation from shifting anything drawn after the span.
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
