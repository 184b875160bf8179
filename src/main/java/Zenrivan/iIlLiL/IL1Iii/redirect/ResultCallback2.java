package Zenrivan.iIlLiL.IL1Iii.redirect;

/**
 * Result of a click redirect run by RedirectLoader. The resolved ClickRule arrives through
 * onCancel (the redirect chain ended on a landing page); onError carries the rule built so far
 * and the reason.
 */
public interface ResultCallback2 {

    void onSuccess(Object result);

    void onError(Object result, String message);

    void onCancel(Object result);
}
