/*
 * Produces a Context whose configuration carries a given Locale, using the API that suits the
 * running Android version.
 */
package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
  public static ContextWrapper wrapContext( Context localeContext, Locale locale ) {

    Context context = localeContext;
    Configuration configuration = context.getResources().getConfiguration();

    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
      configuration.setLocale( locale );

      LocaleList localeList = new LocaleList( locale );
      // On Android N and later this also replaces the process-wide default LocaleList, not just
      // this context's configuration.
      LocaleList.setDefault( localeList );
      configuration.setLocales( localeList );

      context = context.createConfigurationContext( configuration );

    } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
      configuration.setLocale( locale );
      context = context.createConfigurationContext( configuration );
    }

    // The result is a plain ContextWrapper, not a LocaleContextWrapper.
    return new ContextWrapper( context );
  }

  protected LocaleContextWrapper() {
    super( null );
  }
}
