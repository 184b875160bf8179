/*
 * Forces one xdpi value onto display metrics. applyXdpi writes it to the given Resources and to
 * the app context's Resources, then collectMetricsFields uses reflection to reach DisplayMetrics
 * objects held in fields of the Resources class hierarchy and sets xdpi on each. The matching
 * fields are found only on the first call and kept in the static cache; later calls skip the scan
 * and go through updateCachedMetrics. applySystemXdpi reads the system Resources' own xdpi and
 * pushes that value through the same path.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sky.sea.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class AdaptScreenUtils {

  /**
   * Null until the first scan; after that it is reused on every call and never cleared.
   */
  public static List<Field> cachedMetricsFields;

  public static void collectMetricsFields(Resources resources, float xdpi) {
    if (cachedMetricsFields == null) {
      cachedMetricsFields = new ArrayList<>();
      Class resClass = resources.getClass();
      Field[] declaredFields = resClass.getDeclaredFields();
      while (declaredFields != null && declaredFields.length > 0) {
        for (Field field : declaredFields) {
          // isAssignableFrom also matches fields declared as a supertype such as Object.
          // getMetricsFromField returns null when such a value is not a DisplayMetrics, so only
          // fields currently holding a DisplayMetrics are cached.
          if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
            field.setAccessible(true);
            DisplayMetrics metrics = getMetricsFromField(resources, field);
            if (metrics != null) {
              cachedMetricsFields.add(field);
              metrics.xdpi = xdpi;
            }
          }
        }
        // Climbs to each superclass until getSuperclass returns null, so fields declared in parent
        // classes are found as well.
        resClass = resClass.getSuperclass();
        if (resClass == null) {
          break;
        }
        declaredFields = resClass.getDeclaredFields();
      }
    } else {
      updateCachedMetrics(resources, xdpi);
    }
  }

  public static void updateCachedMetrics(Resources resources, float xdpi) {
    // If the Resources passed here is not an instance of a field's declaring class, field.get
    // throws; the error is logged and that field is skipped.
    for (Field field : cachedMetricsFields) {
      try {
        DisplayMetrics metrics = (DisplayMetrics) field.get(resources);
        if (metrics != null) {
          metrics.xdpi = xdpi;
        }
      } catch (Exception e) {
        Log.e("AdaptScreenUtils", "applyMetricsFields: " + e);
      }
    }
  }

  public static DisplayMetrics getMetricsFromField(Resources resources, Field field) {
    try {
      return (DisplayMetrics) field.get(resources);
    } catch (Exception e) {
      Log.e("AdaptScreenUtils", "getMetricsFromField: " + e);
    }
    return null;
  }

  /**
   * 设置 Resources、应用 Resources 及所有 DisplayMetrics 字段的 xdpi
   *
   * @param resources The Resources to update.
   * @param xdpi The xdpi to apply.
   */
  public static void applyXdpi(Resources resources, float xdpi) {
    resources.getDisplayMetrics().xdpi = xdpi;
    Utils.getContext().getResources().getDisplayMetrics().xdpi = xdpi;
    collectMetricsFields(resources, xdpi);
  }

  public static void applySystemXdpi() {
    final Resources resources = Resources.getSystem();
    applyXdpi(resources, resources.getDisplayMetrics().xdpi);
  }
}
