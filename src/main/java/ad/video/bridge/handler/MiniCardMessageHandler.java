/*
 * Filters messages from a mini click card before the ClientCallbacks base sees them. 101 and 102
 * are dropped, 103 is forwarded as 107, and 100 first makes two calls on the card view using its
 * current configuration.
 */
package ad.video.bridge.handler;

import com.mbridge.msdk.video.module.MBridgeClickMiniCardView;

import ad.video.bridge.event.EventListener;

public final class MiniCardMessageHandler extends ClientCallbacks {

    public MBridgeClickMiniCardView miniCardView;

    public MiniCardMessageHandler(MBridgeClickMiniCardView m,
                                  EventListener client) {
        super(client);
        this.miniCardView = m;

    }

    @Override
    public final void handleMessage(int msgId, Object value) {

        // Set only for ids that must not reach the base.
        boolean ignore = false;

        switch (msgId) {

            default:

                break;
            case 103:
                msgId = 107;
                break;
            case 100:
                // A null card view skips these calls, but 100 is still forwarded.
                if (miniCardView != null) {
                    miniCardView.L1iI1();
                    miniCardView.LL1IL(miniCardView.getResources().getConfiguration());
                }
                break;

            case 101:
            case 102:
                ignore = true;
                break;
        }

        if (!ignore) {
            super.handleMessage(msgId, value);
        }
    }
}
