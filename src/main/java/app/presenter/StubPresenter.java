/*
 * Implements MarkerView; the constructor ignores its view argument and stores no state.
 */
package app.presenter;

import app.feed.view.BaseMarkerView;
import app.feed.view.MarkerView;

public class StubPresenter implements MarkerView {
    public StubPresenter(BaseMarkerView view) {

    }
}
