package app.guide.step.view;

import android.view.View;

/**
 * What a highlighted area does: the click listener runs when the user taps inside it.
 */
public class HighlightOptions {
    public View.OnClickListener onClickListener;
}
