package app.util.layout;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.mopub.common.util.Dips;

// Holds size, window, margin and padding rects in pixels together with
// their dip conversions.
public class ScreenRects {
    public final float density;
    public final @NonNull Context appContext;
    public final @NonNull Rect sizeRaw;
    public final @NonNull Rect sizeDip;
    public final @NonNull Rect windowRaw;
    public final @NonNull Rect windowDip;
    public final @NonNull Rect marginRaw;
    public final @NonNull Rect marginDip;
    public final @NonNull Rect paddingRaw;
    public final @NonNull Rect paddingDip;

    /**
     * Keeps the application context rather than the caller's, so holding this object does not keep
     * an activity alive.
     */
    public ScreenRects(final Context context, final float density) {
        this.appContext = context.getApplicationContext();
        this.density = density;
        this.sizeRaw = new Rect();
        this.sizeDip = new Rect();
        this.windowRaw = new Rect();
        this.windowDip = new Rect();
        this.marginRaw = new Rect();
        this.marginDip = new Rect();
        this.paddingRaw = new Rect();
        this.paddingDip = new Rect();
    }

    public float getDensity() {
        return this.density;
    }

    public @NonNull Rect getSizeDip() {
        return this.sizeDip;
    }

    public @NonNull Rect getWindowDip() {
        return this.windowDip;
    }

    public @NonNull Rect getMarginDip() {
        return this.marginDip;
    }

    public @NonNull Rect getPaddingDip() {
        return this.paddingDip;
    }

    public @NonNull Rect getWindowRaw() {
        return this.windowRaw;
    }

    public @NonNull Rect getPaddingRaw() {
        return this.paddingRaw;
    }

    /**
     * Converts each edge separately with Dips, which reads density from the context rather than
     * from the density field. At density 2.0, 300 px becomes about 150 dips.
     */
    public final void toDips(final Rect raw, final Rect out) {
        out.set(Dips.pixelsToIntDips(raw.left, appContext),
                Dips.pixelsToIntDips(raw.top, appContext),
                Dips.pixelsToIntDips(raw.right, appContext),
                Dips.pixelsToIntDips(raw.bottom, appContext));
    }

    /**
     * Anchored at the origin, so right and bottom equal width and height.
     */
    public void setSize(final int width, final int height) {
        this.sizeRaw.set(0, 0, width, height);
        toDips(this.sizeRaw, this.sizeDip);
    }

    /**
     * Takes a width and height but stores right and bottom edges. For example, left 10 with width
     * 100 gives right 110.
     */
    public void setWindow(final int left, final int top, final int width,
                   final int height) {
        this.windowRaw.set(left, top, left + width, top + height);
        toDips(this.windowRaw, this.windowDip);
    }

    /**
     * Same left/top plus width/height convention as setWindow.
     */
    public void setMargin(final int left, final int top, final int width,
                   final int height) {
        this.marginRaw.set(left, top, left + width, top + height);
        toDips(this.marginRaw, this.marginDip);
    }

    /**
     * Same left/top plus width/height convention as setWindow.
     */
    public void setPadding(final int left, final int top, final int width,
                    final int height) {
        this.paddingRaw.set(left, top, left + width, top + height);
        toDips(this.paddingRaw, this.paddingDip);
    }
}
