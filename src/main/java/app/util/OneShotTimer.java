package app.util;

import android.os.CountDownTimer;

/**
 * Countdown timer that forwards each tick and the finish to a listener, calling cancel before
 * onFinished. The listener must be non-null, because both callbacks call it directly.
 */
public class OneShotTimer extends CountDownTimer {

    public OneShotListener listener;

    public OneShotTimer(long millisInFuture, long countDownInterval, OneShotListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTicked(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        cancel();
        listener.onFinished();
    }

    public interface OneShotListener {
        void onTicked(long millisUntilFinished);

        void onFinished();
    }

}
