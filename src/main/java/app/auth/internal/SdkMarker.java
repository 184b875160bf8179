/*
 * Empty interface with no members, annotated KeepForSdk.
 */
package app.auth.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkMarker {
}
