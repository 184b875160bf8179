package app.ads.core.ui.template.error;

/** Why a template layout could not be rendered. */
public enum ErrorCode {
    NOT_FOUND_VIEWOPTION,
    NOT_FOUND_CONTEXT,
    NOT_FOUND_LAYOUTNAME
}
