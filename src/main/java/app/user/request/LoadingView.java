/*
 * Callbacks for showing and hiding a loading indicator and for showing a message.
 */
package app.user.request;

public interface LoadingView {
    void showLoading(String msg);

    void cancelLoading();

    void msg(String msg);
}
