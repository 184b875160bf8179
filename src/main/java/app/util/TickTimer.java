/*
 * Countdown timer that passes itself to the listener on each tick, so the listener can cancel it
 * mid-count. Unlike OneShotTimer, onFinish does not call cancel.
 */
package app.util;

import android.os.CountDownTimer;

public class TickTimer extends CountDownTimer {

    public TickListener listener;

    public TickTimer(long millisInFuture, long countDownInterval, TickListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTicked(millisUntilFinished, this);
    }

    @Override
    public void onFinish() {
        listener.onFinished();
    }

    public interface TickListener {
        void onTicked(long millisUntilFinished, TickTimer timer);

        void onFinished();
    }

}
