/*
 * Fills one HighlightOptions object through chained setters; build returns that same instance, so
 * setter calls made after build still change it.
 */
package app.guide.step.view;

import android.view.View;

public class HighlightOptionsBuilder {
    private final HighlightOptions options = new HighlightOptions();

    public HighlightOptionsBuilder setOnClickListener(View.OnClickListener listener) {
        options.onClickListener = listener;
        return this;
    }

    public HighlightOptions build() {
        return options;
    }
}
