/*
 * Resolves the app's language setting into one of eight supported codes or into a Locale, and
 * applies a Locale to resources. getSavedLanguage and getLocale read the "language" key from the
 * private "SharedPreferences_ruit" file, while getLanguage reads it through PrefsHelper. Each
 * falls back to AppLauncher.getDefaultLanguage() when the stored value is empty, and to en_US or
 * Locale.US for an unknown code.
 */
package app.locale;

import app.util.AppLauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import app.util.prefs.PrefsHelper;

import com.luckchoudog.utils.StringUtils;

import java.util.Locale;

public class LocaleUtils {

  public static String getSavedLanguage(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("SharedPreferences_ruit", Context.MODE_PRIVATE);
    String language = prefs.getString("language","");
    if(StringUtils.isEmpty(language)){
      language = AppLauncher.getDefaultLanguage();
    }
    // The switch accepts only the supported codes: "vi_VN" is returned as is, while "fr_FR"
    // becomes "en_US".
    switch (language) {
      case "en_US":
        return "en_US";
      case "es_ES":
        return "es_ES";
      case "id_ID":
        return "id_ID";
      case "pt_PT":
        return "pt_PT";
      case "zh_CN":
        return "zh_CN";
      case "th_TH":
        return "th_TH";
      case "vi_VN":
        return "vi_VN";
      case "ms_MY":
        return "ms_MY";
      default:
        return  "en_US";
    }
  }

  /**
   * Unlike LocaleContextWrapper, this changes the given context's own Resources in place through
   * updateConfiguration.
   */
  public static void setLocale(Context context, Locale locale) {
    Resources resources = context.getResources();
    DisplayMetrics dm = resources.getDisplayMetrics();
    Configuration conf = context.getResources().getConfiguration();
    // API 17 is JELLY_BEAN_MR1, where setLocale appeared; older versions assign the public locale
    // field instead.
    if (Build.VERSION.SDK_INT >= 17) {
      conf.setLocale(locale);
    } else {
      conf.locale = locale;
    }
    resources.updateConfiguration(conf, dm);
  }



  public static String getLanguage() {
    // Maps codes the same way as getSavedLanguage, but the stored value comes from PrefsHelper
    // rather than the named preferences file.
    String language = PrefsHelper.getString("language","");
    if(StringUtils.isEmpty(language)){
      language = AppLauncher.getDefaultLanguage();
    }
    switch (language) {
      case "en_US":
        return "en_US";
      case "es_ES":
        return "es_ES";
      case "id_ID":
        return "id_ID";
      case "pt_PT":
        return "pt_PT";
      case "th_TH":
        return "th_TH";
      case "zh_CN":
        return "zh_CN";
      case "vi_VN":
        return "vi_VN";
      case "ms_MY":
        return "ms_MY";
      default:
        return  "en_US";
    }
  }

  public static Locale getLocale(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("SharedPreferences_ruit", Context.MODE_PRIVATE);
    String language = prefs.getString("language","");
    if(StringUtils.isEmpty(language)){
    language = AppLauncher.getDefaultLanguage();
    }
    switch (language) {
      case "en_US":
        return Locale.US;
      case "es_ES":
        return new Locale("es", "ES");
      case "id_ID":
        // Indonesian is built with "in", the language code Java's Locale has long used for it,
        // rather than "id".
        return new Locale("in", "ID");

      case "pt_PT":
        return new Locale("pt", "PT");

      case "th_TH":
        return new Locale("th", "TH");

      case "zh_CN":
        return Locale.SIMPLIFIED_CHINESE;
      case "vi_VN":
        return new Locale("vi", "VN");
      case "ms_MY":
        return new Locale("ms", "MY");
      // Any unsupported code, such as "ja_JP", falls back to Locale.US, which matches the "en_US"
      // default of the two string methods.
      default:
        return Locale.US;
    }

  }


}
