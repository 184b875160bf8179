package ad.video.bridge.handler;

import ad.video.bridge.event.EventListener;

/** Base of the video views' event listeners: takes every event and does nothing with it. */
public class SuspendedCallbackTask implements EventListener {

    @Override
    public void onEvent(int event, Object obj) {
    }
}
