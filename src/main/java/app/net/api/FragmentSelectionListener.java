/*
 * Callback contract for reporting which back-handling fragment is now selected.
 */
package app.net.api;

import com.sky.sea.base.BaseBackHandledFragment;

public interface FragmentSelectionListener {
    void setSelectedFragment(BaseBackHandledFragment selectedFragment);
}
