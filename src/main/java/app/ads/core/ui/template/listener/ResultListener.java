package app.ads.core.ui.template.listener;

import android.view.View;

import app.ads.core.ui.template.error.ErrorCode;

/** Gets the rendered template view, or why it could not be rendered. */
public interface ResultListener {
    void onSuccess(View view);

    void onError(ErrorCode errorCode);
}
