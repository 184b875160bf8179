package com.sky.sea.callback;

import android.view.View;

import com.sky.sea.net.response.ArticleCommentResponse;

/**
 * Taps inside a comment row. The four-argument form comes from a reply shown under a comment
 * (floor view), with the index of that reply.
 */
public interface ICommentItemOnClick {
    void onCommentClickListener(View view, int position, ArticleCommentResponse comment);

    void onCommentClickListener(View view, int position, ArticleCommentResponse comment, int subPosition);
}
