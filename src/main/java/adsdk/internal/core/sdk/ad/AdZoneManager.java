/*
 * Routes ad load, hide and failure events to one AdZoneFormatManager per ad format, and turns JSON
 * zone lists into AdZone objects. Events are forwarded only after updateZones has run once with
 * the enabling setting on, because isAvailable checks the flag that updateZones sets. Zone parsing
 * in getZones uses its own lock and flag, separate from updateZones.
 */
package adsdk.internal.core.sdk.ad;

import renbezo.mediation.core.runtime.SessionLogger;
import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdZoneManager
{

    public final SdkContext sdk;
    public final SessionLogger logger;
    /**
     * Set once by the first enabled updateZones call and never cleared, so it gates every event
     * method through isAvailable.
     */
    public final AtomicBoolean loadStarted;
    /**
     * Holds one manager for each of the six formats built in the constructor, and all lookups
     * below use these keys.
     */
    public final Map<MaxAdFormat, AdZoneFormatManager> formatManagers;
    public final Object lock = new Object();
    /**
     * Written only inside the lock in getZones; volatile makes the value visible to reads outside
     * the lock.
     */
    public volatile boolean zonesLoaded;

    public AdZoneManager(final SdkContext sdk)
    {
        new LinkedHashSet<>();
        this.sdk = sdk;
        logger = sdk.getLogger();
        loadStarted = new AtomicBoolean();
        formatManagers = new HashMap<>( 5 );
        formatManagers.put( MaxAdFormat.BANNER, new AdZoneFormatManager( MaxAdFormat.BANNER, sdk ) );
        formatManagers.put( MaxAdFormat.LEADER, new AdZoneFormatManager( MaxAdFormat.LEADER, sdk ) );
        formatManagers.put( MaxAdFormat.MREC, new AdZoneFormatManager( MaxAdFormat.MREC, sdk ) );
        formatManagers.put( MaxAdFormat.INTERSTITIAL, new AdZoneFormatManager( MaxAdFormat.INTERSTITIAL, sdk ) );
        formatManagers.put( MaxAdFormat.REWARDED, new AdZoneFormatManager( MaxAdFormat.REWARDED, sdk ) );
        formatManagers.put( MaxAdFormat.REWARDED_INTERSTITIAL, new AdZoneFormatManager( MaxAdFormat.REWARDED_INTERSTITIAL, sdk ) );
    }

    /**
     * Forwards to the manager for the item's zone format; does nothing until isAvailable is true.
     */
    public void onAdHidden(final AdItem adItem)
    {
        if (!isAvailable()) return;
        formatManagers.get( adItem.getAdZone().getAdFormat() ).onAdHidden();
    }

    /**
     * Passes both flags through unchanged to the manager for the ad's zone format.
     */
    public void onAdLoaded(final AppLovinAdBase loadedAdBase,
                           final boolean fullyProcessedAd,
                           final boolean isShow)
    {
        if (!isAvailable()) return;
        formatManagers.get( loadedAdBase.getAdZone().getAdFormat() ).onAdLoaded(
                loadedAdBase,
                fullyProcessedAd,
                isShow );
    }

    public void onAdFailed(final AdZone adZone,
                           final boolean wasQueued,
                           final int errorCode)
    {
        if (!isAvailable()) return;

        final MaxAdFormat adFormat = adZone.getAdFormat();
        // A zone without a format has no manager, so the failure goes to the static notifier with
        // the SDK instead.
        if (adFormat != null)
        {
            formatManagers.get( adFormat ).onAdFailed(
                    adZone,
                    wasQueued,
                    errorCode );
        }
        else
        {
            AdZoneFormatManager.notifyAdFailed(
                    adZone,
                    errorCode,
                    sdk );
        }
    }

    /**
     * Both conditions must hold, so turning the setting off later also stops forwarding even
     * though loadStarted stays true.
     */
    public final boolean isAvailable()
    {
        return sdk.getSetting( SettingKey.AD_ZONE_MANAGER_ENABLED ) && loadStarted.get();
    }

    public void updateZones(final JSONArray objectList)
    {
        // With the setting off, loadStarted is not set, so a later call after the setting is
        // turned on can still do the first load.
        if (!sdk.getSetting( SettingKey.AD_ZONE_MANAGER_ENABLED )) return;

        // The atomic swap lets only one caller, even under concurrency, sort and hand out zones;
        // later calls do nothing.
        if (loadStarted.compareAndSet(
                false,
                true ))
        {

            final List<AdZone> bannerZones = new ArrayList<>();
            final List<AdZone> leaderZones = new ArrayList<>();
            final List<AdZone> mrecZones = new ArrayList<>();
            final List<AdZone> interstitialZones = new ArrayList<>();
            final List<AdZone> rewardedZones = new ArrayList<>();
            final List<AdZone> rewardedInterstitialZones = new ArrayList<>();

            for (int i = 0; i < objectList.length(); i++)
            {

                final JSONObject zoneJson = JsonUtils.getJSONObject(
                        objectList,
                        i,
                        null );

                final String zoneId = JsonUtils.getString(
                        zoneJson,
                        "id",
                        null );

                final AdZone adZone = AdZone.fromIdAndZoneObject(
                        zoneId,
                        zoneJson );

                // A zone whose format is none of the six, or null, matches no branch and is
                // dropped.
                final MaxAdFormat adFormat = adZone.getAdFormat();
                if (adFormat == MaxAdFormat.BANNER)
                {
                    bannerZones.add( adZone );
                }
                else if (adFormat == MaxAdFormat.LEADER)
                {
                    leaderZones.add( adZone );
                }
                else if (adFormat == MaxAdFormat.MREC)
                {
                    mrecZones.add( adZone );
                }
                else if (adFormat == MaxAdFormat.INTERSTITIAL)
                {
                    interstitialZones.add( adZone );
                }
                else if (adFormat == MaxAdFormat.REWARDED_INTERSTITIAL)
                {
                    rewardedInterstitialZones.add( adZone );
                }
                else if (adFormat == MaxAdFormat.REWARDED)
                {
                    rewardedZones.add( adZone );
                }
            }

            // Each manager gets a list even when no zone matched, so a format with no zones
            // receives an empty list.
            formatManagers.get( MaxAdFormat.BANNER ).setZones( bannerZones );
            formatManagers.get( MaxAdFormat.LEADER ).setZones( leaderZones );
            formatManagers.get( MaxAdFormat.MREC ).setZones( mrecZones );
            formatManagers.get( MaxAdFormat.INTERSTITIAL ).setZones( interstitialZones );
            formatManagers.get( MaxAdFormat.REWARDED ).setZones( rewardedZones );
            formatManagers.get( MaxAdFormat.REWARDED_INTERSTITIAL ).setZones( rewardedInterstitialZones );
        }
    }

    /**
     * The linked set keeps the JSON array order and drops zones that AdZone's equals treats as
     * duplicates, so three entries where two are equal give a set of two.
     */
    public final LinkedHashSet<AdZone> parseZones(JSONArray zoneObjects)
    {
        final LinkedHashSet<AdZone> zones = new LinkedHashSet<>( zoneObjects.length() );

        for (int i = 0; i < zoneObjects.length(); i++)
        {
            final JSONObject zoneObject = JsonUtils.getJSONObject(
                    zoneObjects,
                    i,
                    null );

            final String zoneId = JsonUtils.getString(
                    zoneObject,
                    "id",
                    null );
            final AdZone zone = AdZone.fromIdAndZoneObject(
                    zoneId,
                    zoneObject );

            zones.add( zone );
        }

        return zones;
    }

    // Zones are parsed only on the first call; later calls get an empty set.
    public LinkedHashSet<AdZone> getZones(final JSONArray zoneObjects)
    {
        // A null array returns a fresh empty set and does not mark zones as loaded, so a later
        // non-null call can still parse.
        if (zoneObjects == null) return new LinkedHashSet<>();

        LinkedHashSet<AdZone> zones = new LinkedHashSet<>( zoneObjects.length() );

        // The lock makes check-then-set atomic, so two threads cannot both parse; for example, a
        // first call with three objects returns their zones, and a second returns the empty
        // presized set.
        synchronized (lock)
        {
            if (!zonesLoaded)
            {
                logger.logDebugWithSink(
                        "AdZoneManager",
                        "Found " + zoneObjects.length() + " zone(s)..." );
                zones = parseZones( zoneObjects );
                zonesLoaded = true;
            }
        }
        return zones;
    }

}
