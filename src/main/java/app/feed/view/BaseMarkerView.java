/*
 * Adds no methods; it only ties a type to LoadingView.
 */
package app.feed.view;

import app.user.request.LoadingView;

public interface BaseMarkerView extends LoadingView {
}
