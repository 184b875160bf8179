package app.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.guide.controller.GuideBuilder;

/**
 * Entry point of the in-app guides: a dimmed overlay that lights up a few views and shows a hint
 * layout on top (see GuideBuilder and GuideStep).
 */
public class GuideHelper {

    public static GuideBuilder create(Activity activity) {
        return new GuideBuilder(activity);
    }

    public static GuideBuilder from(Fragment fragment) {
        return new GuideBuilder(fragment.getActivity());
    }
}
