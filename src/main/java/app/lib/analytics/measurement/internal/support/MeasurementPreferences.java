/*
 * Stores measurement settings and state in one SharedPreferences file that onInitialize opens, and
 * exposes them through typed fields and accessor methods. onInitialize must run first, because
 * getPreferences checks that initialization happened and that the preferences are non-null.
 * Readers and writers call clearPending and then go through getPreferences. The advertising id is
 * kept in memory with an expiry time, so repeated requests skip the platform lookup until that
 * time passes.
 */
package app.lib.analytics.measurement.internal.support;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzes;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzev;
import com.google.android.gms.measurement.internal.zzew;
import com.google.android.gms.measurement.internal.zzfl;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class MeasurementPreferences extends InitializableBase
{
	@VisibleForTesting
	public static final Pair<String, Long> DEFAULT_ID_INFO = new Pair("", 0L);
	public final zzeu lastUpload = new zzeu(this, "last_upload", 0L);
	public final zzeu lastUploadAttempt = new zzeu(this, "last_upload_attempt", 0L);
	public final zzeu backoff = new zzeu(this, "backoff", 0L);
	public final zzeu lastDeleteStale = new zzeu(this, "last_delete_stale", 0L);
	public final zzeu midnightOffset = new zzeu(this, "midnight_offset", 0L);
	public final zzes allowRemoteDynamite = new zzes(this, "allow_remote_dynamite", false);
	/**
	 * The default of 1800000 is 30 minutes when read as milliseconds, the unit of the timestamp
	 * given to isSessionExpired.
	 */
	public final zzeu sessionTimeout = new zzeu(this, "session_timeout", 1800000L);
	public final zzes startNewSession = new zzes(this, "start_new_session", true);
	public final zzeu lastPauseTime = new zzeu(this, "last_pause_time", 0L);
	public final zzeu firstOpenTime = new zzeu(this, "first_open_time", 0L);
	public final zzeu appInstallTime = new zzeu(this, "app_install_time", 0L);
	public final zzew appInstanceId = new zzew(this, "app_instance_id", null);
	public final zzew nonPersonalizedAds = new zzew(this, "non_personalized_ads", null);
	public final zzes appBackgrounded = new zzes(this, "app_backgrounded", false);
	public final zzes deepLinkRetrievalComplete = new zzes(this, "deep_link_retrieval_complete", false);
	public final zzeu deepLinkRetrievalAttempts = new zzeu(this, "deep_link_retrieval_attempts", 0L);
	public final zzew firebaseFeatureRollouts = new zzew(this, "firebase_feature_rollouts", null);
	public final zzew deferredAttributionCache = new zzew(this, "deferred_attribution_cache", null);
	public final zzeu deferredAttributionCacheTimestamp = new zzeu(this, "deferred_attribution_cache_timestamp", 0L);
	public final zzet defaultEventParameters = new zzet(this, "default_event_parameters", null);
	/**
	 * Stays null until onInitialize assigns it.
	 */
	public SharedPreferences preferences;
	public zzev healthMonitor;
	public boolean hasBeenOpened;
	/**
	 * Measured on the same clock as the elapsedRealtime reading in getAdvertisingIdInfo.
	 */
	public long advertisingIdExpiryTime;
	public String advertisingId;
	public boolean limitAdTracking;

	public MeasurementPreferences(zzfl host) {
		super(host);
	}

	/**
	 * With 1800000 from sessionTimeout and 1000000 from lastPauseTime, a timestamp of 2800001
	 * gives 1000001 > 1000000, so the session is expired; at 2800000 it is not, because the
	 * comparison is strict.
	 */
	public final boolean isSessionExpired(long timestampMillis) {
		return timestampMillis - sessionTimeout.IL1Iii() > lastPauseTime.IL1Iii();
	}

	@WorkerThread
	public final void setDeferredAnalyticsCollection(boolean deferred) {
		// The new value is logged before it is written; apply updates the in-memory preferences at
		// once and writes to disk in the background.
		clearPending();
		appComponent.I1I().I11L().ILil("App measurement setting deferred collection", deferred);
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean("deferred_analytics_collection", deferred);
		editor.apply();
	}

	@WorkerThread
	public final Pair<String, Boolean> getAdvertisingIdInfo(String packageName) {
		clearPending();

		// Reuse the cached id until it expires
		long l = appComponent.IL1Iii().elapsedRealtime();
		// A fresh lookup happens when no id is cached yet or the current time has reached the
		// expiry.
		if ((advertisingId != null) && (l < advertisingIdExpiryTime)) {
			return new Pair(advertisingId, limitAdTracking);
		}
		// The expiry is pushed forward before the lookup, so an empty id left by a failed lookup
		// is also reused until it lapses.
		advertisingIdExpiryTime = (l + appComponent.丨丨丨1丨().iIi1(packageName, zzdw.ILil));
		AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
		try {
			AdvertisingIdClient.Info localInfo = AdvertisingIdClient.getAdvertisingIdInfo(appComponent.ILil());
			if (localInfo != null) {
				advertisingId = localInfo.getId();
				limitAdTracking = localInfo.isLimitAdTrackingEnabled();
			}
			// Guarantees the returned id is never null, so callers get an empty string instead.
			if (advertisingId == null) {
				advertisingId = "";
			}
		} catch (Exception localException) {
			appComponent.I1I().丨lL().ILil("Unable to get advertising id", localException);
			advertisingId = "";
		}
		// Turns the version-check skip back off, limiting it to the one lookup above.
		AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
		return new Pair(advertisingId, Boolean.valueOf(limitAdTracking));
	}

	@WorkerThread
	@VisibleForTesting
	public final SharedPreferences getPreferences() {
		clearPending();
		checkInitialized();
		// Fails fast if onInitialize has not assigned the preferences.
		Preconditions.checkNotNull(preferences);
		return preferences;
	}

	@WorkerThread
	public final boolean isConsentSourceAllowed(int source) {
		// When no consent source has been stored, 100 is used as the stored value.
		return zzaf.lIi丨I(source, getPreferences().getInt("consent_source", 100));
	}

	@WorkerThread
	public final zzaf getConsentSettings() {
		clearPending();
		// An absent key is parsed from the default string instead.
		return zzaf.I1I(getPreferences().getString("consent_settings", "G1"));
	}

	@WorkerThread
	public final Boolean getMeasurementEnabled() {
		clearPending();
		// Returns null when the key has never been set, so callers can tell "unset" apart from an
		// explicit true or false.
		if (getPreferences().contains("measurement_enabled")) {
			return Boolean.valueOf(getPreferences().getBoolean("measurement_enabled", true));
		}
		return null;
	}

	@WorkerThread
	public final void setMeasurementEnabled(Boolean measurementEnabled) {
		clearPending();
		SharedPreferences.Editor editor = getPreferences().edit();
		// A null argument removes the key, which makes getMeasurementEnabled return null again.
		if (measurementEnabled != null) {
			editor.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
		} else {
			editor.remove("measurement_enabled");
		}
		editor.apply();
	}

	@Override
	@EnsuresNonNull({"this.preferences", "this.monitoringSample"})
	@WorkerThread
	public final void onInitialize() {
		preferences = appComponent.ILil().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
		// Holds the value from before this launch: false on the first run, then true on later runs
		// once the flag below is written.
		hasBeenOpened = preferences.getBoolean("has_been_opened", false);
		if (!hasBeenOpened) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("has_been_opened", true);
			editor.apply();
		}
		appComponent.丨丨丨1丨();
		// Clamps the configured value so the health monitor never gets a negative number.
		long l = Math.max(0L, zzdw.I1I.ILil(null).longValue());
		healthMonitor = new zzev(this, "health_monitor", l, null);
	}

	@WorkerThread
	public final boolean hasDeferredAnalyticsCollection() {
		// Reads the field directly so it can return false before initialization instead of failing
		// the check in getPreferences. It reports only whether the key exists, so it returns true
		// even when the stored value is false.
		return (this.preferences == null) ? false : this.preferences.contains("deferred_analytics_collection");
	}

	@Override
	public final boolean tryInitialize() {
		return true;
	}
}
