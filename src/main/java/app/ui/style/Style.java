/*
 * Holds how one side is drawn: visibility, ARGB color, size, spacing and corner radius. These are
 * public fields with getters, and StyleBuilder creates one per side.
 */
package app.ui.style;

import androidx.annotation.ColorInt;

public class Style {
    public int color;
    public float radius;
    public float spacing;
    public boolean visible = false;
    public float size;

    public Style(boolean visible, @ColorInt int color, float size, float spacing, float radius) {
        this.visible = visible;
        this.color = color;
        this.size = size;
        this.spacing = spacing;
        this.radius = radius;
    }

    public float getSpacing() {
        return spacing;
    }

    public int getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getSize() {
        return size;
    }
}
