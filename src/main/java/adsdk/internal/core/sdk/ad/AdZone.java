/*
 * Keeps one shared AdZone per lower-cased zone id, built either from an explicit id or from an ad
 * size and type whose labels form the id. The static factories all route through obtain, which
 * builds a candidate and then, under zonesLock, returns the already registered instance with that
 * id or registers the new one. refreshFromObject later overwrites size and type on a registered
 * zone from an ad JSON object, and the getters fill a missing size or type lazily from zoneObject.
 * getAdFormat maps the resulting size and type onto a MaxAdFormat.
 */
package adsdk.internal.core.sdk.ad;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class AdZone
{
    /**
     * Registry keyed by the normalized zoneId; obtain and refreshFromObject read and write it only
     * while holding zonesLock, since HashMap itself has no synchronization.
     */
    public static final Map<String, AdZone> zones     = new HashMap<>();
    public static final Object              zonesLock = new Object();

    public final String     zoneId;
    public       JSONObject zoneObject;
    public AppLovinAdSize adSize;
    public AppLovinAdType adType;

    public AdZone(@Nullable final AppLovinAdSize size, @Nullable final AppLovinAdType type,
                          @Nullable final String zoneId)
    {
        // Rejects the case where there is neither an id nor both size and type, which would
        // otherwise fail when the labels are read below.
        if ( TextUtils.isEmpty( zoneId ) && (type == null || size == null) )// if zone id and ad type or size not specified
        {
            throw new IllegalArgumentException( "No zone identifier or type or size specified" );
        }

        this.adSize = size;
        this.adType = type;

        /**
         *  If zone ID is not defined use size label and type label for zone ID
         */

        String id;
        if ( StringUtils.isValidString( zoneId ) )
        {
            id = zoneId.trim();
        }
        else
        {
            // With no usable id, the size label and type label joined by an underscore become the
            // id, so the same size and type always map to the same registry entry.
            id = size.getLabel() + "_" + type.getLabel();
        }

        // A fixed locale keeps lower-casing independent of the device language, so " ABC " given
        // by one caller and "abc" given by another resolve to the same key "abc".
        this.zoneId = id.toLowerCase( Locale.ENGLISH );
    }

    /**
     *  Public Creation Methods
     */

    public static AdZone fromId(@Nullable final String zoneId)
    {
        return obtain( null, null, zoneId );
    }

    public static AdZone fromIdAndZoneObject(@Nullable final String zoneId, @Nullable final JSONObject zoneObject)
    {
        final AdZone zone = fromId( zoneId );
        // The zone may be a shared instance from the registry, so this replaces zoneObject for
        // every holder of that id.
        zone.zoneObject = zoneObject;
        return zone;
    }

    public static AdZone fromSizeAndType(@Nullable final AppLovinAdSize size, @Nullable final AppLovinAdType type)
    {
        return obtain( size, type, null );
    }

    public static AdZone obtain(@Nullable final AppLovinAdSize size, @Nullable final AppLovinAdType type,
                                 @Nullable final String zoneId)
    {
        // The constructor runs before the lock, so invalid arguments throw without touching the
        // registry; the candidate is discarded when the id already exists.
        final AdZone zone = new AdZone( size, type, zoneId );

        synchronized ( zonesLock )// centralize/dedupe zone objects
        {
            if ( zones.containsKey( zone.zoneId ) )
            {
                // The first registered instance wins: a later call with the same id but a
                // different size or type gets the old object with its original size and type.
                return zones.get( zone.zoneId );
            }

            zones.put( zone.zoneId, zone );

            return zone;
        }
    }

    /**
     * Public Static Helpers
     */

    public static Collection<AdZone> getAllZones()
    {
        // Capacity five matches the five predefined zones, and insertion order keeps them as
        // banner, mrec, leader, interstitial, incentivized.
        final Set<AdZone> predefinedZones = new LinkedHashSet<>( 5 );

        Collections.addAll( predefinedZones, banner(), mrec(), leader(), interstitial(), incentivized() );

        return Collections.unmodifiableSet( predefinedZones );
    }

    public static AdZone banner()
    {
        return obtain( AppLovinAdSize.BANNER, AppLovinAdType.REGULAR, null );
    }

    public static AdZone mrec()
    {
        return obtain( AppLovinAdSize.MREC, AppLovinAdType.REGULAR, null );
    }

    public static AdZone leader()
    {
        return obtain( AppLovinAdSize.LEADER, AppLovinAdType.REGULAR, null );
    }

    public static AdZone interstitial()
    {
        return obtain( AppLovinAdSize.INTERSTITIAL, AppLovinAdType.REGULAR, null );
    }

    public static AdZone incentivized()
    {
        return obtain( AppLovinAdSize.INTERSTITIAL, AppLovinAdType.INCENTIVIZED, null );
    }

    public static AdZone incentivizedFromId(@Nullable final String zoneId)
    {
        return obtain( AppLovinAdSize.INTERSTITIAL, AppLovinAdType.INCENTIVIZED, zoneId );
    }

    /**
     * Public Helpers
     */
    public boolean isPredefined()
    {
        // Membership uses equals, which compares only ids, so a zone created from an explicit id
        // matching a label-built id also counts as predefined.
        return getAllZones().contains( this );
    }

    public static void refreshFromObject(@Nullable final JSONObject adObject)
    {
        // Both keys are required; a missing zone_id becomes "" for the lookup, and the id is used
        // as given, without trimming or lower-casing.
        if ( adObject != null && adObject.has( "ad_size" ) && adObject.has( "ad_type" ) )
        {
            synchronized ( zonesLock )
            {
                final String zoneId = JsonUtils.getString( adObject, "zone_id", "" );
                final AdZone zone   = zones.get( zoneId );
                if ( zone != null )
                {
                    zone.adSize = AppLovinAdSize.fromString( JsonUtils.getString( adObject, "ad_size", "" ) );
                    zone.adType = AppLovinAdType.fromString( JsonUtils.getString( adObject, "ad_type", "" ) );
                }
            }
        }
    }

    /**
     * Accessors
     */

    public String getId()
    {
        return zoneId;
    }

    public AppLovinAdSize getAdSize()
    {
        // zoneObject is consulted only while adSize is still null; a size set by the constructor
        // or refreshFromObject is never replaced here.
        if ( adSize == null && JsonUtils.valueExists( zoneObject, "ad_size" ) )
        {
            adSize = AppLovinAdSize.fromString( JsonUtils.getString( zoneObject, "ad_size", null ) );
        }

        return adSize;
    }

    public AppLovinAdType getAdType()
    {
        if ( adType == null && JsonUtils.valueExists( zoneObject, "ad_type" ) )
        {
            adType = AppLovinAdType.fromString( JsonUtils.getString( zoneObject, "ad_type", null ) );
        }

        return adType;
    }

    @Nullable
    public MaxAdFormat getAdFormat()
    {

        AppLovinAdSize size = getAdSize();
        if ( size == AppLovinAdSize.BANNER )
        {
            return MaxAdFormat.BANNER;
        }

        if ( size == AppLovinAdSize.LEADER )
        {
            return MaxAdFormat.LEADER;
        }

        if ( size == AppLovinAdSize.MREC )
        {
            return MaxAdFormat.MREC;
        }

        if ( size == AppLovinAdSize.CROSS_PROMO )
        {
            return MaxAdFormat.CROSS_PROMO;
        }

        // The interstitial size is split by ad type; any other type, or any size not listed, falls
        // through to null.
        if ( size == AppLovinAdSize.INTERSTITIAL )
        {

            if ( getAdType() == AppLovinAdType.REGULAR )
            {
                return MaxAdFormat.INTERSTITIAL;
            }

            if ( getAdType() == AppLovinAdType.INCENTIVIZED )
            {
                return MaxAdFormat.REWARDED;
            }

            if ( getAdType() == AppLovinAdType.AUTO_INCENTIVIZED )
            {
                return MaxAdFormat.REWARDED_INTERSTITIAL;
            }
        }

        return null;
    }

    @Override
    public boolean equals(@Nullable final Object o)
    {
        if ( this == o ) return true;
        if ( o == null || AdZone.class != o.getClass() ) return false;

        final AdZone adZone = (AdZone) o;

        // Comparing ignoring case stays consistent with hashCode because the constructor always
        // stores ids lower-cased.
        return zoneId.equalsIgnoreCase( adZone.zoneId );
    }

    @Override
    public int hashCode()
    {
        return zoneId.hashCode();
    }

    @Override
    public String toString()
    {
        return "AdZone{" +
               "id=" + zoneId +
               ", zoneObject=" + zoneObject +
               '}';
    }

}
