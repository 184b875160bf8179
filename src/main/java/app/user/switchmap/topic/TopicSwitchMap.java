/*
 * Lookup table sized to the MessageCode count for switch statements over MessageCode:
 * TOPICS_DELETE maps to 1, TOPICS_DELETETODO to 2, and every other constant to 0.
 */
package app.user.switchmap.topic;

import app.messages.MessageCode;

public final class TopicSwitchMap {
    public static final int[] $SwitchMap$app$base$common$EventType = new int[MessageCode.values().length];

    static {
        $SwitchMap$app$base$common$EventType[MessageCode.TOPICS_DELETE.ordinal()] = 1;
        $SwitchMap$app$base$common$EventType[MessageCode.TOPICS_DELETETODO.ordinal()] = 2;
    }
}
