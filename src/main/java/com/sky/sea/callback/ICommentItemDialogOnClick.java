package com.sky.sea.callback;

import android.view.View;

import com.sky.sea.net.response.ArticleCommentResponse;

/**
 * Buttons of the comment dialogs: delete (three arguments) and send a reply with its text (four).
 */
public interface ICommentItemDialogOnClick {
    void onCommentDialogClickListener(View view, int position, ArticleCommentResponse comment);

    void onCommentDialogClickListener(View view, int position, ArticleCommentResponse comment, String content);
}
