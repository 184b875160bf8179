/*
 * Builds a StyleSet from four Style objects through chained setters that return the builder. build
 * fills each side left unset with a hidden grey default that has zero size, spacing and radius.
 * StyleSet therefore never receives a null side.
 */
package app.ui.style;

import androidx.annotation.ColorInt;

public class StyleBuilder {

    public Style left;
    public Style top;
    public Style right;
    public Style bottom;

    public StyleBuilder setLeft(boolean visiable, @ColorInt int color, float size, float spacing, float radius) {
        this.left = new Style(visiable, color, size, spacing, radius);
        return this;
    }

    public StyleSet build() {
        // Every unset side shares this one instance, so changing a field on one changes the
        // others. The builder's fields keep it too, so a later build reuses it.
        Style defaultStyle = new Style(false, 0xff666666, 0, 0, 0);
        if (left == null) {
            left = defaultStyle;
        }
        if (top == null) {
            top = defaultStyle;
        }
        if (right == null) {
            right = defaultStyle;
        }
        if (bottom == null) {
            bottom = defaultStyle;
        }
        return new StyleSet(left, top, right, bottom);
    }

    public StyleBuilder setBottom(boolean visiable, @ColorInt int color, float size, float spacing, float radius) {
        this.bottom = new Style(visiable, color, size, spacing, radius);
        return this;
    }

    public StyleBuilder setTop(boolean visiable, @ColorInt int color, float size, float spacing, float radius) {
        this.top = new Style(visiable, color, size, spacing, radius);
        return this;
    }

    public StyleBuilder setRight(boolean visiable, @ColorInt int color, float size, float spacing, float radius) {
        this.right = new Style(visiable, color, size, spacing, radius);
        return this;
    }
}
