/*
 * Holds five lookup tables for switch statements over PKType, each sized to the PKType count and
 * indexed by ordinal; in every table only POSITIVE maps to 1, and all other constants read the
 * default 0.
 */
package app.base.common.ui.pk;

import com.sky.sea.net.PKType;

public final class PkTypeSwitchMap {
    public static final int[] $SwitchMap$com$sky$sea$net$PKType = new int[PKType.values().length];
    public static final int[] $SwitchMap$com$sky$sea$net$PKType$;
    public static final int[] $SwitchMap$com$sky$sea$net$PKType$$;
    public static final int[] $SwitchMap$com$sky$sea$net$PKType$$$;
    public static final int[] $SwitchMap$com$sky$sea$net$PKType$$$$;

    static {
        // The first table is built by its field initializer, which runs before this block; the
        // other four are allocated here before POSITIVE is marked in each.
        PKType type = PKType.POSITIVE;
        $SwitchMap$com$sky$sea$net$PKType[type.ordinal()] = 1;
        $SwitchMap$com$sky$sea$net$PKType$ = new int[PKType.values().length];
        $SwitchMap$com$sky$sea$net$PKType$[type.ordinal()] = 1;
        $SwitchMap$com$sky$sea$net$PKType$$ = new int[PKType.values().length];
        $SwitchMap$com$sky$sea$net$PKType$$[type.ordinal()] = 1;
        $SwitchMap$com$sky$sea$net$PKType$$$ = new int[PKType.values().length];
        $SwitchMap$com$sky$sea$net$PKType$$$[type.ordinal()] = 1;
        $SwitchMap$com$sky$sea$net$PKType$$$$ = new int[PKType.values().length];
        $SwitchMap$com$sky$sea$net$PKType$$$$[type.ordinal()] = 1;
    }
}
