/*
 * Single-callback contract through which components receive numeric events with an optional
 * payload.
 */
package ad.video.bridge.event;

/**
 * 基础事件监听
 */
public interface EventListener
{
    void onEvent(int event, Object obj);
}
