/*
 * Outline of a step's lit area; only ROUND_RECTANGLE uses GuideStep's round radius.
 */
package app.guide.step.shape;

public enum HighlightShape {
    CIRCLE, RECTANGLE, ROUND_RECTANGLE, OVAL
}
