package app.ui.overlay.timer;

/**
 * 定时器回调方法
 *
 */
public interface TimerCallback {
    /**
     * 定时器每次事件回调
     *
     * @param millisUntilFinished 距离定时器结束还有的毫秒时长
     */
    void onTick(long millisUntilFinished);

    /**
     * 定时器完成回调
     */
    void onFinish();
}
