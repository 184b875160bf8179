package app.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers: show or hide a view (hidden views give up their space), or give it a fixed
 * size in pixels (ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT are accepted too).
 */
public class ViewUtil {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
