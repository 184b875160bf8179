package app.ads.core.ui.template.listener;

import app.ads.core.ui.template.error.ErrorCode;

/** Told when the events of a rendered template view are bound. */
public interface BindListener {
    void onSuccess();

    void onError(ErrorCode errorCode);
}
