// Stand-in for the Google Mobile Ads SDK's custom template ad (zzadx), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzadx {
    String getCustomTemplateId();
}
