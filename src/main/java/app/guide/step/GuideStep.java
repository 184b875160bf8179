package app.guide.step;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.guide.listener.LayoutListener;
import app.guide.step.shape.HighlightShape;
import app.guide.step.view.HighlightOptions;

/**
 * One page of a guide: the views to light up, the hint layout drawn over the dimmed screen, and
 * whether a tap anywhere moves on.
 */
public class GuideStep {

    public static class Highlight {
        public final View view;
        public final HighlightShape shape;
        public final int round;
        public final int padding;
        public final HighlightOptions options;

        Highlight(View view, HighlightShape shape, int round, int padding, HighlightOptions options) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.options = options;
        }
    }

    public final List<Highlight> highlights = new ArrayList<>();
    public int layoutRes;
    public boolean autoDismiss;
    public boolean cancelableAnywhere;
    public LayoutListener layoutListener;

    public static GuideStep create() {
        return new GuideStep();
    }

    /**
     * round is the corner radius of a ROUND_RECTANGLE, padding widens the lit area on every side;
     * both in dp.
     */
    public GuideStep addHighlight(View view, HighlightShape shape, int round, int padding, HighlightOptions options) {
        highlights.add(new Highlight(view, shape, round, padding, options));
        return this;
    }

    public GuideStep setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** A tap inside a lit area also closes the step. */
    public GuideStep setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** A tap anywhere closes the step. */
    public GuideStep setCancelableAnywhere(boolean cancelableAnywhere) {
        this.cancelableAnywhere = cancelableAnywhere;
        return this;
    }

    public GuideStep setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
        return this;
    }
}
