/*
 * Groups the left, top, right and bottom Style objects. The constructor stores the given
 * references as they are, and the fields stay public and writable.
 */
package app.ui.style;

public class StyleSet {
    public Style left;
    public Style top;
    public Style right;
    public Style bottom;

    public StyleSet(Style left, Style top, Style right, Style bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Style getRight() {
        return right;
    }

    public Style getBottom() {
        return bottom;
    }

    public Style getLeft() {
        return left;
    }

    public Style getTop() {
        return top;
    }
}
