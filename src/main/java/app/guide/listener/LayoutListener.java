package app.guide.listener;

import android.view.View;

import app.guide.controller.GuideController;

/**
 * Called once a step's hint layout is inflated, with the layout's root view.
 */
public interface LayoutListener {
    void onLayout(View view, GuideController controller);
}
