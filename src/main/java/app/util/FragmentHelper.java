/*
 * Wraps support-library fragment transactions for an activity: replace or add with back stack,
 * show, hide, and attach-or-create by tag. Every transaction is committed with
 * commitAllowingStateLoss, so it can run after state is saved, but the change may be lost if the
 * activity is later restored. In showOrAttachFragment the tag doubles as the fragment's class
 * name, and createFragment instantiates that class reflectively.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {

    /**
     * Pops only when more than one back-stack entry exists, so the first entry is never popped
     * here. The containerId argument is not read.
     */
    public static boolean popBackStackIfNested(FragmentActivity activity, int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * isAdd false replaces whatever is in the container, and true stacks the fragment on top.
     * Either way the change goes onto the back stack, and any exception is swallowed.
     */
    public static void showFragment(FragmentActivity activity, int containerId, Fragment fragment, boolean isAdd) {
        try {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (!isAdd)
                transaction.replace(containerId, fragment);
            else
                transaction.add(containerId, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception ignore) {
        }
    }

    /**
     * Reattaches an existing fragment with this tag, otherwise builds one and adds it under the
     * same tag. The commit runs even if creation threw.
     */
    public static void showOrAttachFragment(FragmentActivity activity, String fgTag, int containerId) {
        FragmentManager fgMrg = activity.getSupportFragmentManager();
        FragmentTransaction fgTrans = fgMrg.beginTransaction();

        try {
            if (fgMrg.findFragmentByTag(fgTag) != null) {
                fgTrans.attach(fgMrg.findFragmentByTag(fgTag));
            } else {
                Fragment f = createFragment(activity, fgTag);
                fgTrans.add(containerId, f, fgTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fgTrans.commitAllowingStateLoss();
    }

    /**
     * Tags with no matching fragment are skipped. An empty tag list returns before any transaction
     * is started.
     */
    public static void hideFragments(FragmentActivity activity, String... tags) {
        if (tags.length <= 0) {
            return;
        }
        FragmentManager mgr = activity.getSupportFragmentManager();
        FragmentTransaction fgTrans = mgr.beginTransaction();
        for (int i = 0; i < tags.length; i++) {
            Fragment f = mgr.findFragmentByTag(tags[i]);
            if (f != null) {
                fgTrans.hide(f);
            }
        }
        fgTrans.commitAllowingStateLoss();
    }

    /**
     * The tag must be a fully qualified Fragment class name with a public no-argument constructor.
     * On any failure the exception is printed and null is returned.
     */
    public static Fragment createFragment(FragmentActivity activity, String tag) {
        Fragment f = null;

        try {
            Class aClass = Class.forName(tag);
            f = (Fragment) aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * When the fragment is missing, showOrAttachFragment commits its own transaction, and the
     * local transaction is then committed with no operations.
     */
    public static void showFragmentByTag(FragmentActivity activity, String tag, int containerId) {
        FragmentManager mgr = activity.getSupportFragmentManager();
        FragmentTransaction fgTrans = mgr.beginTransaction();
        Fragment f = mgr.findFragmentByTag(tag);
        if (f == null)
            showOrAttachFragment(activity, tag, containerId);
        else
            fgTrans.show(f);
        fgTrans.commitAllowingStateLoss();
    }

}
