/*
 * Builds one named waterfall from its JSON, turning each object in the "networks" array into a
 * Network paired with its descriptor by name, and answers whether any of those networks bids.
 */
package app.ads.core.mediation.debugger.adunits;

import app.ads.core.sdk.SdkInstance;
import app.ads.core.mediation.debugger.networks.NetworkDescriptor;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One waterfall of an ad unit: its name and the networks it calls, in order.
 */
public class Waterfall
{
    public final String name;
    public final List<Network> networks;

    public Waterfall(final JSONObject waterfallJson, final Map<String, NetworkDescriptor> descriptors, final SdkInstance sdk)
    {
        // Absent keys give an empty name and an empty network list.
        name = JsonUtils.getString( waterfallJson, "name", "" );
        final JSONArray networksJson = JsonUtils.getJSONArray( waterfallJson, "networks", new JSONArray() );
        networks = new ArrayList<>( networksJson.length() );
        for ( int i = 0; i < networksJson.length(); i++ )
        {
            // Entries that are not objects are skipped, so an array of three entries with one
            // number among them gives two networks, in array order.
            final JSONObject networkJson = JsonUtils.getJSONObject( networksJson, i, null );
            if ( networkJson != null )
            {
                final String networkName = JsonUtils.getString( networkJson, "name", "" );
                // A missing name reads as empty, and a name absent from the map passes a null
                // descriptor.
                networks.add( new Network( networkJson, descriptors.get( networkName ), sdk ) );
            }
        }
    }

    public String getName() { return name; }

    public List<Network> getNetworks() { return networks; }

    /** True when any of its networks has a bidder placement. */
    public boolean hasBidderPlacement()
    {
        for ( final Network network : networks )
        {
            if ( network.hasBidderPlacement() ) return true;
        }
        return false;
    }
}
