/*
 * A status panel that inflates one layout and switches which of its children show, to display
 * loading, error, no-data, placeholder, topic-null and saved-articles states. Each show method
 * first makes rootView visible, then sets every child's visibility, and finally enables or
 * disables rootView so taps reach the click listener only in states meant to react. setState maps
 * an EmptyState value onto those methods. The class never adds rootView to this RelativeLayout; it
 * is exposed through getView.
 */
package com.sky.sea.util.view;

import app.util.TextLinkUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

public class EmptyView extends RelativeLayout {

    public View rootView;
    public TextView tvMessage;
    public ImageView ivImage;
    public ProgressBar pbLoading;
    public Context mContext;
    public LinearLayout placeholderLayout;
    public LinearLayout llhavedata;
    public LinearLayout llNullInfo;
    public TextView tvNullInfo;

    /**
     * initView must run before the listener is set, because rootView is null until it is inflated.
     */
    public EmptyView(Context context, OnClickListener onclick) {
        super(context);
        mContext = context;
        initView();
        rootView.setOnClickListener(onclick);
    }

    public enum EmptyState {

        Null, Err, Loading, Success, Placeholder,TopicNullState
    }


    /**
     * Re-enabling before hiding means a later setVisible(true) without a show method still gives a
     * clickable view.
     */
    public void hide() {
        rootView.setEnabled(true);
        setVisible(false);
    }

    public final void initView() {
        // With a null parent the inflated view is not attached anywhere, and the root element's
        // layout params from the XML are not applied.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        tvMessage = (TextView) rootView.findViewById(R.id.tv_null);
        ivImage = (ImageView) rootView.findViewById(R.id.iv_null);
        pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        llhavedata = (LinearLayout) rootView.findViewById(R.id.ll_null_data_info);
        tvNullInfo = (TextView) rootView.findViewById(R.id.tv_null_info);
        placeholderLayout = (LinearLayout) rootView.findViewById(R.id.ll_placeholder);
        llNullInfo = (LinearLayout) rootView.findViewById(R.id.ll_topic_null);
    }

    //收藏页
    public void showSaveHint(){
        setVisible(true);
        placeholderLayout.setVisibility( GONE );
        llNullInfo.setVisibility( GONE );
        ivImage.setVisibility( VISIBLE );
        tvMessage.setText( R.string.articles_save_appear );
        tvMessage.setVisibility( VISIBLE );
        pbLoading.setVisibility(View.GONE);
        if (ivImage != null)
            ivImage.setImageResource(R.drawable.collect);
        if (llhavedata != null)
            llhavedata.setVisibility( VISIBLE );
        if (tvNullInfo != null)
            tvNullInfo.setVisibility( VISIBLE );
        rootView.setEnabled(true);
    }

    public void showLoading() {
        setVisible(true);
        placeholderLayout.setVisibility(GONE);
        llNullInfo.setVisibility( GONE );
        ivImage.setVisibility(GONE);
        pbLoading.setVisibility( VISIBLE );
        // Disabled so that taps during loading do not reach the click listener.
        rootView.setEnabled(false);
        setMessage(mContext.getResources().getString(R.string.loading));
    }

    public void showError() {
        setVisible(true);
        placeholderLayout.setVisibility(GONE);
        llNullInfo.setVisibility( GONE );
        ivImage.setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
        rootView.setEnabled(true);
        // Left enabled so that a tap on the error message reaches the listener passed to the
        // constructor.
        setMessage(mContext.getResources().getString(R.string.clik_to_reload));
    }

    public void showRichMessage(String text, String keyWords){
        setVisible(true);
        placeholderLayout.setVisibility(GONE);
        llNullInfo.setVisibility( GONE );
        ivImage.setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
        rootView.setEnabled(true);
        setRichMessage(text, keyWords);
    }

    /**
     * tvMessage is not touched, so it keeps whatever text the previous state set.
     */
    public void showPlaceholder() {
        setVisible(true);
        placeholderLayout.setVisibility(VISIBLE);
        llNullInfo.setVisibility( GONE );
        ivImage.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        rootView.setEnabled(false);
    }

    public View getView() {
        return rootView;
    }

    public void showNoData() {
        setVisible(true);
        placeholderLayout.setVisibility( GONE );
        llNullInfo.setVisibility( GONE );
        ivImage.setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
        setMessage(mContext.getResources().getString(R.string.no_data));
        rootView.setEnabled(true);
    }

    /**
     * Delegates to TextLinkUtil with this context, the message view, the text and keyWords.
     * Nothing happens when tvMessage is null.
     */
    public void setRichMessage(String text, String keyWords) {
        if (tvMessage != null) {
            TextLinkUtil.setLinkText(mContext, tvMessage, text, keyWords);
        }
    }

    public void setMessage(String text) {
        if (tvMessage != null) {
            tvMessage.setText(text);
        }
    }

    public void setMsgIcon(int resId) {
        if (ivImage != null) {
            ivImage.setImageResource(resId);
        }
    }

    /**
     * Same layout as showNoData, but the caller supplies the message instead of the fixed no-data
     * string.
     */
    public void setNullState(String msg) {
        setVisible(true);
        placeholderLayout.setVisibility(GONE);
        llNullInfo.setVisibility(GONE);
        ivImage.setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
        rootView.setEnabled(true);
        setMessage(msg);
    }

    /**
     * Routes the listener to rootView rather than this wrapper, because rootView is the view that
     * is displayed.
     */
    @Override
    public void setOnClickListener(OnClickListener onclick) {
        rootView.setOnClickListener(onclick);
    }

    /**
     * Left empty, so this RelativeLayout positions no children of its own.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * For example, Loading leads to showLoading, which shows the spinner and the loading text and
     * disables clicks. Success only hides the view, and a null state matches no branch and changes
     * nothing.
     */
    public void setState(EmptyState state) {
        if (state == EmptyState.Null) {
            showNoData();
        } else if (state == EmptyState.Err) {
            showError();
        } else if (state == EmptyState.Loading) {
            showLoading();
        } else if (state == EmptyState.Success) {
            setVisible(false);
        } else if (state == EmptyState.Placeholder) {
            showPlaceholder();
        }else if (state == EmptyState.TopicNullState) {
            showTopicNull();
        }
    }

    /**
     * Only rootView's visibility changes. GONE also frees its layout space, unlike INVISIBLE.
     */
    public void setVisible(boolean visible) {
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE: View.GONE);
        }
    }

    /**
     * Shows only llNullInfo, leaves tvMessage's text as it was, and disables clicks.
     */
    public void showTopicNull(){
        setVisible(true);
        placeholderLayout.setVisibility( GONE );
        llNullInfo.setVisibility( VISIBLE );
        ivImage.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        rootView.setEnabled(false);
    }
}
