package com.sky.sea.callback;

import com.sky.sea.net.response.ArticleValidReadRewardResponse;

/**
 * Called when the read-reward tip has faded out, with the reward data it showed.
 */
public interface IRedTipDismisListener {
    void onRedTipDismis(ArticleValidReadRewardResponse data);
}
