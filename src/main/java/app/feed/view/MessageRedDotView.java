/*
 * Declares one void call that sends a red-dot message request.
 */
package app.feed.view;

import com.sky.sea.net.request.DealMessageRedDotRequest;

public interface MessageRedDotView {


    void dealMessageRedDot(DealMessageRedDotRequest request);


}
