/*
 * Keeps measurement state for one appId (identifiers, timestamps, counters and flags), each behind
 * a getter and a setter. A changed flag tells callers whether any setter altered a value since the
 * last clearChanged(). Every method and the constructor call appService.Ilil().I丨iL(); accessors
 * make that call before reading or writing a field. Setters compare the old and new value and OR
 * the result into changed, so writing an equal value never sets the flag and no setter clears it.
 * The fields are public, so assigning them directly skips both that call and the change tracking.
 */
package app.lib.analytics.measurement.internal.support;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzkk;

import java.util.ArrayList;
import java.util.List;

/**
 * Construction needs a non-null appService and a non-empty appId. Every other field starts at its
 * Java default (0, false or null), so changed starts false.
 */
public final class AppMetadata {
    /**
     * Used by every method for the Ilil().I丨iL() call, and by incrementBundleIndex to reach the
     * I1I() logger.
     */
    public final zzfl appService;

    /**
     * Fixed at construction and exposed only through getAppId(); there is no setter, so it cannot
     * change for an instance.
     */
    public final String appId;
    // Set by any setter that changes a value; reset by clearChanged().
    public boolean changed;
    public long firstOpenTime;
    @Nullable
    public String appInstanceId;
    public String appName;

    @WorkerThread
    public final long getFirstOpenTime() {

        this.appService.Ilil().I丨iL();
        return this.firstOpenTime;
    }

    @WorkerThread
    public final void setFirstOpenTime(long firstOpenTime) {

        this.appService.Ilil().I丨iL();
        // For example, with changed false and firstOpenTime 0, setFirstOpenTime(5) makes changed
        // true. A later setFirstOpenTime(5) leaves it true, because |= never resets it.
        this.changed |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceId() {

        this.appService.Ilil().I丨iL();
        return this.appInstanceId;
    }

    @WorkerThread
    public final void setAppInstanceId(@Nullable String appInstanceId) {

        this.appService.Ilil().I丨iL();
        // null and the empty string are both stored as null. Setting "" over a null id is
        // therefore not a change, and through this setter the field never holds an empty string.
        if (true == TextUtils.isEmpty(appInstanceId)) {
            appInstanceId = null;
        }

        // The comparison runs after the empty-to-null step, so it compares the stored value with
        // the value actually written.
        this.changed |= !zzkk.llI(this.appInstanceId, appInstanceId);
        this.appInstanceId = appInstanceId;
    }

    @WorkerThread
    public final void setAppName(String appName) {

        this.appService.Ilil().I丨iL();
        this.changed |= !zzkk.llI(this.appName, appName);
        this.appName = appName;
    }
    @WorkerThread
    public final String getAppName() {

        this.appService.Ilil().I丨iL();
        return this.appName;
    }

    @Nullable
    @WorkerThread
    public final String getAdId() {

        this.appService.Ilil().I丨iL();
        return this.adId;
    }

    @WorkerThread
    public final void setAdId(@Nullable String adId) {

        this.appService.Ilil().I丨iL();
        // Unlike setAppInstanceId, there is no empty-to-null step here, so an empty string is
        // stored exactly as given.
        this.changed |= !zzkk.llI(this.adId, adId);
        this.adId = adId;
    }
    @Nullable
    public String adId;
    public String gmpAppId;
    public String appVersionName;
    public long lastBundleTime;

    @WorkerThread
    public final long getLastBundleTime() {

        this.appService.Ilil().I丨iL();
        return this.lastBundleTime;
    }

    @WorkerThread
    public final void setLastBundleTime(long lastBundleTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.lastBundleTime != lastBundleTime;
        this.lastBundleTime = lastBundleTime;
    }

    @WorkerThread
    public final String getAppVersionName() {

        this.appService.Ilil().I丨iL();
        return this.appVersionName;
    }

    @WorkerThread
    public final void setAppVersionName(String appVersionName) {

        this.appService.Ilil().I丨iL();
        this.changed |= !zzkk.llI(this.appVersionName, appVersionName);
        this.appVersionName = appVersionName;
    }

    public String packageName;
    public long installTime;
    public long lastReportTime;
    public long lastAuditTime;

    @WorkerThread
    public final long getLastAuditTime() {

        this.appService.Ilil().I丨iL();
        return this.lastAuditTime;
    }

    @WorkerThread
    public final void setLastAuditTime(long lastAuditTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.lastAuditTime != lastAuditTime;
        this.lastAuditTime = lastAuditTime;
    }

    /**
     * Kept non-negative by setBundleIndex. incrementBundleIndex holds it at or below
     * Integer.MAX_VALUE whenever it starts in that range.
     */
    public long bundleIndex;

    @WorkerThread
    public final long getBundleIndex() {

        this.appService.Ilil().I丨iL();
        return this.bundleIndex;
    }

    @WorkerThread
    public final void setBundleIndex(long bundleIndex) {

        // A negative index makes checkArgument throw IllegalArgumentException before anything else
        // runs, so the field and the changed flag stay as they were.
        Preconditions.checkArgument(bundleIndex >= 0L);
        this.appService.Ilil().I丨iL();
        this.changed |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    @WorkerThread
    public final String getGmpAppId() {

        this.appService.Ilil().I丨iL();
        return this.gmpAppId;
    }
    @WorkerThread
    public final String getPackageName() {

        this.appService.Ilil().I丨iL();
        return this.packageName;
    }

    @WorkerThread
    public final void setPackageName(String packageName) {

        this.appService.Ilil().I丨iL();
        this.changed |= !zzkk.llI(this.packageName, packageName);
        this.packageName = packageName;
    }

    @WorkerThread
    public final long getInstallTime() {

        this.appService.Ilil().I丨iL();
        return this.installTime;
    }

    @WorkerThread
    public final void setInstallTime(long installTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.installTime != installTime;
        this.installTime = installTime;
    }
    public long lastActiveTime;

    @WorkerThread
    public final long getLastActiveTime() {

        this.appService.Ilil().I丨iL();
        return this.lastActiveTime;
    }

    @WorkerThread
    public final void setLastActiveTime(long lastActiveTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.lastActiveTime != lastActiveTime;
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * Has three states: null, TRUE or FALSE. setOptOut compares them with its own null-aware check
     * rather than with zzkk.llI.
     */
    public Boolean optOut;
    public long sessionStart;
    public long lastPurchaseTime;

    @WorkerThread
    public final long getLastPurchaseTime() {

        this.appService.Ilil().I丨iL();
        return this.lastPurchaseTime;
    }

    @WorkerThread
    public final void setLastPurchaseTime(long lastPurchaseTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.lastPurchaseTime != lastPurchaseTime;
        this.lastPurchaseTime = lastPurchaseTime;
    }
    public long lastEventTime;

    @WorkerThread
    public final long getLastEventTime() {

        this.appService.Ilil().I丨iL();
        return this.lastEventTime;
    }

    @WorkerThread
    public final void setLastEventTime(long lastEventTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    public long sessionCount;

    @WorkerThread
    public final long getSessionCount() {

        this.appService.Ilil().I丨iL();
        return this.sessionCount;
    }

    @WorkerThread
    public final void setSessionCount(long sessionCount) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.sessionCount != sessionCount;
        this.sessionCount = sessionCount;
    }

    public long lastInstanceId;

    @WorkerThread
    public final long getLastInstanceId() {

        this.appService.Ilil().I丨iL();
        return this.lastInstanceId;
    }

    @WorkerThread
    public final void setLastInstanceId(long instanceId) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.lastInstanceId != instanceId;
        this.lastInstanceId = instanceId;
    }

    public String referrer;

    @WorkerThread
    public final String getReferrer() {

        this.appService.Ilil().I丨iL();
        return this.referrer;
    }

    @WorkerThread
    public final void setReferrer(String referrer) {

        this.appService.Ilil().I丨iL();
        this.changed |= !zzkk.llI(this.referrer, referrer);
        this.referrer = referrer;
    }
    public boolean consentGranted;

    @WorkerThread
    public final boolean isConsentGranted() {

        this.appService.Ilil().I丨iL();
        return this.consentGranted;
    }

    @WorkerThread
    public final void setConsentGranted(boolean z) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.consentGranted != z;
        this.consentGranted = z;
    }

    /**
     * setEventList stores its own copy of the caller's list, but getEventList returns that stored
     * list itself. Code that modifies the returned list alters state without setting changed.
     */
    @Nullable
    public List<String> eventList;

    @Nullable
    @WorkerThread
    public final List<String> getEventList() {

        this.appService.Ilil().I丨iL();
        return this.eventList;
    }

    // Returns the ad id and clears it.
    @Nullable
    @WorkerThread
    public final String consumeAdId() {
        this.appService.Ilil().I丨iL();
        // The old value is read first because setAdId(null) overwrites it. That call goes through
        // the usual change check, so consuming an ad id that is already null leaves the flag as it
        // was.
        String adId = this.adId;
        setAdId(null);
        return adId;
    }


    @WorkerThread
    public final long getSessionStart() {

        this.appService.Ilil().I丨iL();
        return this.sessionStart;
    }

    @Nullable
    @WorkerThread
    public final String getDeepLink() {

        this.appService.Ilil().I丨iL();
        return this.deepLink;
    }

    @Nullable
    @WorkerThread
    public final String getFirebaseInstanceId() {

        this.appService.Ilil().I丨iL();
        return this.firebaseInstanceId;
    }

    @Nullable
    public String firebaseInstanceId;
    public long trialEndTime;
    public long appStartTime;

    @WorkerThread
    public final long getAppStartTime() {
        this.appService.Ilil().I丨iL();
        return this.appStartTime;
    }
    public long firstInstallTime;

    @WorkerThread
    public final long getTrialPeriod() {

        this.appService.Ilil().I丨iL();
        return this.trialPeriod;
    }
    public long trialPeriod;
    public boolean measurementEnabled;

    @Nullable
    public String deepLink;

    @WorkerThread
    public final void setDeepLink(@Nullable String deepLink) {

        this.appService.Ilil().I丨iL();
        // Same normalization as setAppInstanceId: an empty deep link is stored as null.
        if (true == TextUtils.isEmpty(deepLink)) {
            deepLink = null;
        }

        this.changed |= !zzkk.llI(this.deepLink, deepLink);
        this.deepLink = deepLink;
    }

    @WorkerThread
    public final void setTrialPeriod(long trialPeriod) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.trialPeriod != trialPeriod;
        this.trialPeriod = trialPeriod;
    }

    @WorkerThread
    public final void setTrialEndTime(long trialEndTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.trialEndTime != trialEndTime;
        this.trialEndTime = trialEndTime;
    }

    @WorkerThread
    public final long getTrialEndTime() {

        this.appService.Ilil().I丨iL();
        return this.trialEndTime;
    }

    @WorkerThread
    public final void setFirstInstallTime(long firstInstallTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.firstInstallTime != firstInstallTime;
        this.firstInstallTime = firstInstallTime;
    }

    @WorkerThread
    public final long getFirstInstallTime() {

        this.appService.Ilil().I丨iL();
        return this.firstInstallTime;
    }

    @WorkerThread
    public final void setMeasurementEnabled(boolean measurementEnabled) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    @WorkerThread
    public final boolean isMeasurementEnabled() {

        this.appService.Ilil().I丨iL();
        return this.measurementEnabled;
    }

    @WorkerThread
    public final Boolean getOptOut() {

        this.appService.Ilil().I丨iL();
        return this.optOut;
    }

    @WorkerThread
    public final void setOptOut(Boolean optOut) {

        this.appService.Ilil().I丨iL();
        // The old flag and value are copied to locals and combined in one assignment below. The
        // effect is changed |= (old and new differ).
        boolean z = this.changed;
        Boolean bool = this.optOut;
        // Reads a static field of zzkk; the value is unused.
        int i = zzkk.L丨1丨1丨I;
        // Two nulls count as equal, a null on just one side counts as a change, and otherwise
        // Boolean.equals decides. Example: old null with new FALSE is unequal, so changed becomes
        // true; old TRUE with new TRUE leaves changed as it was.
        this.changed = z | !(bool == null && optOut == null ? true : bool == null ? false : bool.equals(optOut));
        this.optOut = optOut;
    }

    @WorkerThread
    public final boolean isChanged() {

        this.appService.Ilil().I丨iL();
        return this.changed;
    }

    @WorkerThread
    public final void clearChanged() {

        this.appService.Ilil().I丨iL();
        // Resets the flag so that later setters report only changes made after this call.
        this.changed = false;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(@Nullable String firebaseInstanceId) {

        this.appService.Ilil().I丨iL();
        // Same empty-to-null normalization as the other id setters.
        if (true == TextUtils.isEmpty(firebaseInstanceId)) {
            firebaseInstanceId = null;
        }

        this.changed |= !zzkk.llI(this.firebaseInstanceId, firebaseInstanceId);
        this.firebaseInstanceId = firebaseInstanceId;
    }

    @WorkerThread
    public final void setAppStartTime(long appStartTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.appStartTime != appStartTime;
        this.appStartTime = appStartTime;
    }

    @WorkerThread
    public final void setSessionStart(long sessionStart) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.sessionStart != sessionStart;
        this.sessionStart = sessionStart;
    }

    @WorkerThread
    public final void setEventList(@Nullable List<String> eventList) {

        this.appService.Ilil().I丨iL();
        List<String> currentList = this.eventList;
        // Reads a static field of zzkk; the value is unused.
        int z = zzkk.L丨1丨1丨I;
        // Returns without touching the field or the flag when both lists are null, or when
        // List.equals finds the same elements in the same order. A null current list with a
        // non-null new one, or the reverse, goes on to the update.
        if ((currentList == null && eventList == null) || (currentList != null && currentList.equals(eventList))) {
            return;
        }
        // Stores a new ArrayList copy, so later changes to the caller's list do not reach this
        // object.
        this.eventList = eventList != null ? new ArrayList(eventList) : null;
        // Assigned directly rather than ORed, because reaching this line means the list differs.
        this.changed = true;
    }

    @WorkerThread
    public final void setLastReportTime(long lastReportTime) {

        this.appService.Ilil().I丨iL();
        this.changed |= this.lastReportTime != lastReportTime;
        this.lastReportTime = lastReportTime;
    }

    // Wraps back to zero once the index would exceed Integer.MAX_VALUE.
    @WorkerThread
    public final void incrementBundleIndex() {

        this.appService.Ilil().I丨iL();
        // Example: at 2147483647 the next value, 2147483648, exceeds the limit. An overflow
        // message is logged with the appId passed through zzei.llliI, and the index restarts at 0.
        // At 41 the index simply becomes 42.
        long bundleIndex = this.bundleIndex + 1L;
        if (bundleIndex > 2147483647L) {
            this.appService.I1I().lI丨lii().ILil("Bundle index overflow. appId", zzei.llliI(this.appId));
            bundleIndex = 0L;
        }

        // Set unconditionally, because the new index always differs from the old one: it is either
        // one higher or reset to 0.
        this.changed = true;
        this.bundleIndex = bundleIndex;
    }

    @WorkerThread
    public final void setGmpAppId(String gmpAppId) {

        this.appService.Ilil().I丨iL();
        this.changed |= !zzkk.llI(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    @WorkerThread
    public final long getLastReportTime() {

        this.appService.Ilil().I丨iL();
        return this.lastReportTime;
    }

    @Nullable
    @WorkerThread
    public final String getAppId() {

        this.appService.Ilil().I丨iL();
        return this.appId;
    }


    @WorkerThread
    public AppMetadata(zzfl appService, String appId) {

        // Both checks run before any assignment, so a null service or an empty appId throws and no
        // instance is created.
        Preconditions.checkNotNull(appService);
        Preconditions.checkNotEmpty(appId);
        this.appService = appService;
        this.appId = appId;
        // Made after the fields are assigned; it is the same call every accessor makes.
        this.appService.Ilil().I丨iL();
    }
}
