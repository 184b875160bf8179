package app.view.gesture;

/**
 * The interface for listening to scaling, dragging and fling events.
 * Used by {@link ScaleDragDetector}.
 */
public interface TransformListener {

    /**
     * The event that triggers when the user scales the image or pinches two
     * fingers together.
     * 
     * @param scaleFactor
     *            The scale factor reported by the scale gesture.
     * @param focusX
     *            The focus point X.
     * @param focusY
     *            The focus point Y.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * The event that triggers when the user drags a finger on the image.
     * 
     * @param distanceX
     *            The movement on the X axis (in pixels).
     * @param distanceY
     *            The movement on the Y axis (in pixels).
     */
    void onDrag(float distanceX, float distanceY);

    /**
     * The event that triggers when the user flings his/her finger against the
     * image and releases his/her finger.
     * 
     * @param focusX
     *            The X coordinate of the up finger.
     * @param focusY
     *            The Y coordinate of the up finger.
     * @param velX
     *            The flung velocity on the X axis.
     * @param velY
     *            The flung velocity on the Y axis.
     */
    void onTransform(float focusX, float focusY, float velX, float velY);
}
