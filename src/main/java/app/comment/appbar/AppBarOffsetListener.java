package app.comment.appbar;

import android.content.Context;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns app bar offsets into state changes. Expanded and collapsed callbacks fire once per entry,
 * not on every offset.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The listener for reporting about item expand/collapse state.
     */
    public OffsetStateListener listener;
    /**
     * For remembering the current offset state.
     */
    public ScrollState state = ScrollState.INTERNEDIATE;

    public Context context;

    public AppBarOffsetListener(Context context) {
        this.context = context;
    }

    /**
     * Set offset state listener.
     *
     * @param listener the callback listener for offset state
     */
    public void setListener(OffsetStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully open and grows negative on collapse. For example, with a
        // range of 300, an offset of -300 counts as collapsed.
        if (verticalOffset == 0) {
            // EXPANDED state
            if (state != ScrollState.EXPANDED) {
                // The listener must be set before the first offset event.
                listener.onExpanded();
            }
            state = ScrollState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // COLLAPSED state
            if (state != ScrollState.COLLAPSED) {
                listener.onCollapsed();
            }
            state = ScrollState.COLLAPSED;
        } else {
            // INTERMEDIATE state
            if (state != ScrollState.INTERNEDIATE) {
                // The leave callback fires once, before the state switches to intermediate.
                if (state == ScrollState.COLLAPSED) {
                    listener.onLeaveCollapsed();
                } else if (state == ScrollState.EXPANDED) {
                    listener.onLeaveExpanded();
                }

                state = ScrollState.INTERNEDIATE;
            }
            // Unlike the others, this fires on every intermediate offset.
            listener.onIntermediate();
        }
    }

    /**
     * App bar scroll state
     */
    public enum ScrollState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Callback for the app bar expansion/collapse state.
     */
    public interface OffsetStateListener {

        /**
         * When the app bar is expanded
         */
        void onExpanded();

        /**
         * When just leaving the expanded state
         */
        void onLeaveExpanded();

        /**
         * When the app bar is collapsed
         */
        void onCollapsed();

        /**
         * When just leaving the collapsed state
         */
        void onLeaveCollapsed();

        /**
         * When the app bar is intermediate (neither expanded nor collapsed)
         */
        void onIntermediate();
    }
}
