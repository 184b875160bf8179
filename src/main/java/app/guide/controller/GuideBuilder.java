package app.guide.controller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.guide.listener.GuideListener;
import app.guide.step.GuideStep;

/**
 * Collects a guide's steps and options. A guide with a label is shown once per install unless
 * setAlwaysShow(true).
 */
public class GuideBuilder {
    final Activity activity;
    final List<GuideStep> steps = new ArrayList<>();
    String label;
    boolean cancelable = true;
    boolean alwaysShow;
    GuideListener listener;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder setTag(String tag) {
        this.label = tag;
        return this;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** Whether a tap outside the lit areas closes the step. */
    public GuideBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addStep(GuideStep step) {
        steps.add(step);
        return this;
    }

    public GuideController build() {
        return new GuideController(this);
    }

    public GuideController show() {
        GuideController controller = build();
        controller.show();
        return controller;
    }
}
