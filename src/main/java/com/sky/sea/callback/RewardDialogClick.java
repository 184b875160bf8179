package com.sky.sea.callback;

import android.view.View;

/**
 * The "watch a video for more coins" button of the reading reward dialogs.
 */
public interface RewardDialogClick {
    void onRewardClickListener(View view);
}
