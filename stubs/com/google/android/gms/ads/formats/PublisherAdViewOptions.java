// Stand-in for the Google Mobile Ads SDK's publisher ad view options (PublisherAdViewOptions), which no registry serves: only what these files call.
package com.google.android.gms.ads.formats;

public final class PublisherAdViewOptions {
}
