/*
 * Wraps the platform CountDownTimer with chained setters for total time, tick interval and
 * listener. On first use, start builds a TickCountDownTimer from the current settings and starts
 * it. The inner timer forwards each tick and the finish to the TimerCallback when one is set. stop
 * cancels and drops the timer, so the next start rebuilds it with any changed settings.
 */
package app.ui.overlay.timer;

import android.os.CountDownTimer;

/**
 * 倒计时辅助类
 *
 */
@SuppressWarnings("unused")
public final class CountdownTimerHelper {

    public long offsetMillis = 0;//倒计时总时长，单位：ms
    /**
     * Passed to the timer as countDownInterval.
     */
    public long durationMillis;//倒计时的周期时间，单位：ms
    public TimerCallback listener; //倒计时期间回调事件
    public TickCountDownTimer timer; //倒数计时器

    public CountdownTimerHelper() {
    }

    /**
     * 自定义倒计时总时长 optional
     *
     * @param offsetMillis 倒计时总时长，单位：ms
     */
    public CountdownTimerHelper setOffsetMillis(long offsetMillis) {
        this.offsetMillis = offsetMillis;
        return this;
    }

    /**
     * 自定义倒计时周期 optional
     *
     * @param durationMillis 倒计时周期，单位：ms
     */
    public CountdownTimerHelper setDurationMillis(long durationMillis) {
        // A negative interval becomes 1000 ms; zero is kept here and replaced later in start.
        this.durationMillis = durationMillis < 0 ? 1000 : durationMillis;
        return this;
    }

    /**
     * 自定义回调接口 optional
     */
    public CountdownTimerHelper setListener(TimerCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 启动倒计时
     */
    @SuppressWarnings("ConstantConditions")
    public void start() {
        if (timer == null) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // With no positive interval, the interval is made longer than the total time, e.g. a
            // total of 5000 gives 6000, so a full interval never elapses before the countdown
            // ends.
            if (durationMillis <= 0) {
                durationMillis = offsetMillis + 1000;
            }
            timer = new TickCountDownTimer(offsetMillis, durationMillis);
            timer.setListener(listener);
        }

        // Calling start again on an existing timer restarts it with the values it was built with;
        // setter changes apply only after stop.
        timer.start();
    }

    /**
     * 终止倒计时
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static final class TickCountDownTimer extends CountDownTimer {
        public TimerCallback listener;

        public TickCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void setListener(TimerCallback listener) {
            this.listener = listener;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public final void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
