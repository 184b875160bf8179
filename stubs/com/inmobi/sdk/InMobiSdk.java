// Stand-in for the InMobi SDK (com.inmobi), which no registry serves: only what this app calls.
package com.inmobi.sdk;

import android.content.Context;

/** SDK start-up; the stand-in only remembers the account id. */
public class InMobiSdk {
    private static String accountId;

    public static void init(Context context, String account) {
        accountId = account;
    }
}
