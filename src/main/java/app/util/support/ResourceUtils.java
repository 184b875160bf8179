/*
 * Looks up resource ids by name and type at run time and resolves some of them to values. Every
 * lookup goes through getResourceId, which uses the Resources and package name cached from the
 * first context passed in. Later contexts matter only for the value getters, which call their own
 * context's getResources.
 */
package app.util.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceUtils {
    public static Resources resources;
    public static String packageName;

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static String getStringByName(Context context, String name) {
        return context.getResources().getString(getStringId(context, name));
    }


    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, name, "color");
    }

    public static int getColorByName(Context context, String name) {
        // getColor(int) and getDrawable(int) are the older overloads without a theme, so theme
        // attributes in the resource are not resolved.
        return context.getResources().getColor(getColorId(context, name));
    }

    public static int getDimenId(Context context, String name) {
        return getResourceId(context, name, "dimen");
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, name, "style");
    }

    public static int getIdId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static Drawable getDrawableByName(Context context, String name) {
        return context.getResources().getDrawable(getDrawableId(context, name));
    }

    public static int getIntegerId(Context context, String name) {
        return getResourceId(context, name, "integer");
    }

    public static int getIntegerByName(Context context, String name) {
        return context.getResources().getInteger(getIntegerId(context, name));
    }

    public static int getResourceId(Context context, String name, String type) {
        if (resources == null) {
            resources = context.getResources();
        }
        // getIdentifier returns 0 when no resource matches. The value getters then pass 0 on, and
        // Resources rejects it with NotFoundException.
        return resources.getIdentifier(name, type, getPackageName(context));
    }

    public static String getPackageName(Context context) {
        // Set from the first context and reused afterwards, in the same way as resources above.
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }


}
