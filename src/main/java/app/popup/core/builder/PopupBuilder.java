package app.popup.core.builder;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * XPopup.Builder under the names the screens use. The popup-taking calls (bindPopup, setPopup,
 * show(popup), ...) hand the options to the popup like asCustom; the caller then shows the popup.
 */
public class PopupBuilder extends XPopup.Builder {

    public PopupBuilder(Context context) {
        super(context);
    }

    public PopupBuilder attachTo(View view) {
        atView(view);
        return this;
    }

    public PopupBuilder setAnchorView(View view) {
        atView(view);
        return this;
    }

    /** Whether a touch outside the popup dismisses it. */
    public PopupBuilder setFlag(boolean dismissOnTouchOutside) {
        dismissOnTouchOutside(dismissOnTouchOutside);
        return this;
    }

    /** Whether a touch outside the popup dismisses it. */
    public PopupBuilder setOption(boolean dismissOnTouchOutside) {
        dismissOnTouchOutside(dismissOnTouchOutside);
        return this;
    }

    public PopupBuilder setDismissOnTouchOutside(Boolean dismissOnTouchOutside) {
        dismissOnTouchOutside(dismissOnTouchOutside);
        return this;
    }

    public PopupBuilder setDismissOnBackPressed(Boolean dismissOnBackPressed) {
        dismissOnBackPressed(dismissOnBackPressed);
        return this;
    }

    /** Whether the popup may be closed by the user: by a touch outside it and by Back. */
    public PopupBuilder setCancelable(boolean cancelable) {
        dismissOnTouchOutside(cancelable);
        dismissOnBackPressed(cancelable);
        return this;
    }

    public PopupBuilder setHasShadowBg(Boolean hasShadowBg) {
        hasShadowBg(hasShadowBg);
        return this;
    }

    public PopupBuilder setAutoOpenSoftInput(Boolean autoOpenSoftInput) {
        autoOpenSoftInput(autoOpenSoftInput);
        return this;
    }

    public PopupBuilder setMoveUpToKeyboard(Boolean moveUpToKeyboard) {
        moveUpToKeyboard(moveUpToKeyboard);
        return this;
    }

    public PopupBuilder setAutoFocusEditText(boolean autoFocusEditText) {
        autoFocusEditText(autoFocusEditText);
        return this;
    }

    public BasePopupView bindPopup(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView setCustomPopup(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView setPopupView(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView setPopup(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView setContent(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView setView(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView showPopup(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView openPopup(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView show(BasePopupView popupView) {
        return asCustom(popupView);
    }
}
