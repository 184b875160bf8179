/*
 * Maps PKType and FromType ordinals to small int case labels for switch statements: only
 * PKType.POSITIVE and FromType.TOPIC get 1, and every other constant stays 0.
 */
package app.base.common.ui.pk;

import com.sky.sea.net.FromType;
import com.sky.sea.net.PKType;

public final class PkTypeFromSwitchMap {
    public static final int[] $SwitchMap$com$sky$sea$net$PKType = new int[PKType.values().length];
    public static final int[] $SwitchMap$com$sky$sea$net$FromType;

    static {
        $SwitchMap$com$sky$sea$net$PKType[PKType.POSITIVE.ordinal()] = 1;
        $SwitchMap$com$sky$sea$net$FromType = new int[FromType.values().length];
        $SwitchMap$com$sky$sea$net$FromType[FromType.TOPIC.ordinal()] = 1;
    }
}
