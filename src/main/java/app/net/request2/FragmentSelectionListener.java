/*
 * Callback through which a component reports which back-handling fragment is now selected.
 */
package app.net.request2;

import com.sky.sea.base.BaseBackHandledFragment;

public interface FragmentSelectionListener {
    void setSelectedFragment(BaseBackHandledFragment selectedFragment);
}
