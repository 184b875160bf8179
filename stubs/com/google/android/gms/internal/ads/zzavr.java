// Stand-in for the Google Mobile Ads SDK's rewarded video listener (zzavr), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public interface zzavr {
    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdOpened();

    void onRewardedVideoCompleted();

    void onRewardedVideoStarted();

    void zzc(zzawd reward);

    void zzkh();
}
