package com.sky.sea.base;

import app.net.api.FragmentSelectionListener;

/**
 * A fragment that can take the back key, e.g. to go back in its web page. While it is visible it
 * registers itself with its activity (a {@link FragmentSelectionListener}), which asks it first
 * when back is pressed.
 */
public abstract class BaseBackHandledFragment extends BaseFragment {

    /**
     * @return true when the fragment used the back press, false to let the activity handle it
     */
    public abstract boolean onBackPressed();

    @Override
    public void onVisible() {
        super.onVisible();
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }
}
