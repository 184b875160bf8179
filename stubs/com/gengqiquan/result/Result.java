// Stand-in for RxActivityResult (com.gengqiquan.result), which no registry serves: only what this app calls.
package com.gengqiquan.result;

import android.app.Activity;
import android.content.Intent;

/** What the started activity returned. */
public class Result {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public Result(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean isOK() {
        return resultCode == Activity.RESULT_OK;
    }
}
