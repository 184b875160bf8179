/*
 * Reads the app's manifest settings: the application meta-data bundle, fetched through
 * PackageManager, and the networkSecurityConfig resource id, parsed from the compiled
 * AndroidManifest.xml. getInstance builds one shared instance lazily under lock. The accessors
 * then read those stored values and return the caller's default when meta-data could not be
 * loaded.
 */
package ads.sdk.impl.core.utils;

import renbezo.mediation.core.runtime.SessionLogger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

public class ManifestConfig {
    public static final Object lock = new Object();
    public static ManifestConfig instance;

    public final int networkSecurityConfigId;
    public final Bundle metaData;

    public static ManifestConfig getInstance(final Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ManifestConfig(context);
            }

            return instance;
        }
    }

    public ManifestConfig(final Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;

        try {
            ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            SessionLogger.logException("AndroidManifest", "Failed to get meta data.", e);
        } finally {
            // Runs on both paths so the final field is always assigned. It stays null when the
            // package lookup failed.
            metaData = (ai != null ? ai.metaData : null);
        }

        int configId = 0;
        XmlResourceParser xmlResourceParser = null;

        try {
            xmlResourceParser = context.getAssets().openXmlResourceParser("AndroidManifest.xml");

            int eventType = xmlResourceParser.getEventType();

            do {
                // Scans every event up to END_DOCUMENT and inspects attributes only on the
                // application start tag.
                if (XmlPullParser.START_TAG == eventType && xmlResourceParser.getName().equals("application")) {
                    for (int i = 0; i < xmlResourceParser.getAttributeCount(); i++) {
                        final String attributeName = xmlResourceParser.getAttributeName(i);
                        final String attributeValue = xmlResourceParser.getAttributeValue(i);

                        // The compiled value is a reference such as "@" followed by digits.
                        // substring(1) drops the marker and the rest is parsed as a decimal id. A
                        // non-numeric value throws, which is caught below.
                        if (attributeName.equals("networkSecurityConfig")) {
                            // Skip the leading '@' of the resource reference
                            configId = Integer.valueOf(attributeValue.substring(1));
                            break;
                        }
                    }
                }

                eventType = xmlResourceParser.next();
            } while (eventType != XmlPullParser.END_DOCUMENT);
        } catch (final Throwable th) {
            SessionLogger.logException("AndroidManifest", "Failed to parse AndroidManifest.xml." , th);
        } finally {
            // Assigning here sets the final field on every path, and the parser is closed whether
            // or not parsing succeeded.
            networkSecurityConfigId = configId;
            if (xmlResourceParser != null) {
                xmlResourceParser.close();
            }
        }
    }

    public boolean hasNetworkSecurityConfig() {
        // A value of 0 means the attribute was absent or unreadable, because 0 is not a valid
        // resource id.
        return networkSecurityConfigId != 0;
    }

    public boolean hasMetaData(final String key) {
        return metaData != null && metaData.containsKey(key);
    }

    public String getString(final String key, final String defaultValue) {
        return metaData != null ? metaData.getString(key, defaultValue) : defaultValue;
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return metaData != null ? metaData.getBoolean(key, defaultValue) : defaultValue;
    }
}
