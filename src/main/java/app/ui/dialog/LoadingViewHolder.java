package app.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

/**
 * Wraps the loading overlay found under a parent view.
 */
public class LoadingViewHolder {
    public RelativeLayout loadingView;

    public LoadingViewHolder(View view) {
        initViews(view);
    }

    public final void initViews(View parent) {
        loadingView = (RelativeLayout) parent.findViewById(R.id.loading_view);
        TextView loadingHint = (TextView) parent.findViewById(R.id.textView1);
    }

    public void hide() {
        // Null when the parent has no loading_view, and hide() then does nothing.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
