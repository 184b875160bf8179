package app.ads.core.mediation.debugger.adunits;

import app.ads.core.sdk.SdkInstance;
import app.ads.core.mediation.debugger.networks.NetworkDescriptor;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds information about an ad unit.
 */
public class AdUnit
        implements Comparable
{
    public final String name;
    public final String displayName;
    public final MaxAdFormat format;
    public final List<Waterfall> waterfalls;

    public final Waterfall primaryWaterfall;

    public AdUnit(final JSONObject adUnitJson, final Map<String, NetworkDescriptor> networks, SdkInstance sdk)
    {
        // Missing keys default to empty strings, so name and displayName are never null.
        name = JsonUtils.getString( adUnitJson, "name", "" );
        displayName = JsonUtils.getString( adUnitJson, "display_name", "" );
        // format is treated as possibly null; getFormatDisplayName shows "Unknown" in that case.
        this.format = MaxAdFormat.formatFromString( JsonUtils.getString( adUnitJson, "format", null ) );

        final JSONArray waterfalls = JsonUtils.getJSONArray( adUnitJson, "waterfalls", new JSONArray() );

        this.waterfalls = new ArrayList<>( waterfalls.length() );
        Waterfall primaryWaterfall = null;
        for ( int i = 0; i < waterfalls.length(); i++ )
        {
            final JSONObject waterfallJson = JsonUtils.getJSONObject( waterfalls, i, null );
            // Entries that are not JSON objects are skipped, so list indices can differ from the
            // JSON array's.
            if ( waterfallJson != null )
            {
                final Waterfall waterfall = new Waterfall( waterfallJson, networks, sdk );
                this.waterfalls.add( waterfall );

                // Only the first waterfall that reports a bidder placement becomes primary; later
                // matches never replace it.
                if ( primaryWaterfall == null && waterfall.hasBidderPlacement() )
                {
                    primaryWaterfall = waterfall;
                }
            }
        }
        this.primaryWaterfall = primaryWaterfall;
    }

    /**
     * @return Display name of this ad unit.
     */
    public String getDisplayName() { return displayName; }

    /**
     * Compares this ad unit with supplied ad unit by their display name.
     *
     * @param adUnit Ad unit to compare display name with.
     * @return Zero if they're equal, negative value if this ad unit should be shown first, positive value if supplied ad unit should go first.
     */
    public int compareByDisplayName(final AdUnit adUnit)
    {
        // Case is ignored, so "Banner" and "banner" sort as equal.
        return displayName.compareToIgnoreCase( adUnit.displayName );
    }

    /**
     * @return The identifier of this ad unit.
     */
    public String getName() { return name; }

    /**
     * @return The ad format of this ad unit.
     */
    public MaxAdFormat getFormat() { return format; }

    /**
     * @return Display name of this ad unit's ad format, or "Unknown" if the format is not known.
     */
    public String getFormatDisplayName()
    {
        if ( format != null )
        {
            return format.getDisplayName();
        }
        else
        {
            return "Unknown";
        }
    }

    /**
     * @return The first waterfall of this ad unit, or {@code null} if it has none.
     */
    @Nullable
    public final Waterfall getFirstWaterfall()
    {
        return !waterfalls.isEmpty() ? waterfalls.get( 0 ) : null;
    }

    /**
     * Compares this ad unit with supplied ad unit by their display name.
     *
     * @param obj Ad unit to compare this with.
     * @return Zero if they're equal, negative value if this ad unit should be shown first, positive value if supplied ad unit should go first.
     */
    @Override
    public int compareTo(final Object obj)
    {
        // Raw Comparable: a non-AdUnit argument throws ClassCastException, and null throws
        // NullPointerException.
        return compareByDisplayName( (AdUnit) obj );
    }

    /**
     * Returns a description of this ad unit.
     */
    public String describe()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append( "\n---------- " ).append( displayName ).append( " ----------" );
        sb.append( "\nIdentifier - " ).append( name );
        sb.append( "\nFormat     - " ).append( getFormatDisplayName() );

        return sb.toString();
    }

    /**
     * The first waterfall with a bidder placement, falling back to the first waterfall.
     */
    @Nullable
    public Waterfall getPrimaryWaterfall()
    {
        // Returns null only when no waterfall was parsed; otherwise it falls back to the first
        // one.
        return primaryWaterfall == null ? getFirstWaterfall() : primaryWaterfall;
    }
}
