/*
 * LoadingView extension with one no-argument callback for red dot handling.
 */
package app.feed.view;

import app.user.request.LoadingView;

public interface ReadDotView extends LoadingView {
    void dealMessageRedDotSuccess();
}
