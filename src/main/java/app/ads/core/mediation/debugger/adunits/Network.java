/*
 * Reads one network's JSON once, in the constructor, into final fields: the descriptor supplied by
 * the caller, a name and display name that default to empty strings, an optional bidder placement,
 * and a list of Placement2 objects built from the "placements" array.
 */
package app.ads.core.mediation.debugger.adunits;

import app.ads.core.sdk.SdkInstance;
import app.ads.core.mediation.debugger.networks.NetworkDescriptor;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds information about a network.
 */
public class Network
{

    public final NetworkDescriptor networkDescriptor;
    public final String name;
    public final String displayName;
    /**
     * Null when the JSON has no "bidder_placement" object; hasBidderPlacement reports exactly
     * this.
     */
    public final Placement2 bidderPlacement;
    /**
     * The constructor always assigns a list, which is empty when "placements" is absent.
     */
    @Nullable
    public final List<Placement2> placements;

    public Network(final JSONObject networkJson, final NetworkDescriptor networkDescriptor, final SdkInstance sdk)
    {
        this.networkDescriptor = networkDescriptor;
        name = JsonUtils.getString( networkJson, "name", "" );
        displayName = JsonUtils.getString( networkJson, "display_name", "" );
        final JSONObject bidderPlacementJson = JsonUtils.getJSONObject( networkJson, "bidder_placement", null );
        bidderPlacement = bidderPlacementJson != null ? new Placement2( bidderPlacementJson, sdk ) : null;
        final JSONArray placements = JsonUtils.getJSONArray( networkJson, "placements", new JSONArray() );
        // Sized from the array length, but entries that are not JSON objects are skipped, so an
        // array of three with one string yields two placements.
        this.placements = new ArrayList<>( placements.length() );
        for ( int i = 0; i < placements.length(); i++ )
        {
            final JSONObject placementJson = JsonUtils.getJSONObject( placements, i, null );
            if ( placementJson != null )
            {
                this.placements.add( new Placement2( placementJson, sdk ) );
            }
        }
    }

    /**
     * @return Display name of this network.
     */
    public String getDisplayName() { return displayName; }

    public NetworkDescriptor getNetworkDescriptor() { return networkDescriptor; }

    /**
     * @return The identifier of this network.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return {@code true} if this network has a bidder placement. {@code false} if it does not.
     */
    public boolean hasBidderPlacement() { return bidderPlacement != null; }

    @Nullable
    public Placement2 getBidderPlacement() { return bidderPlacement; }

    /**
     * @return The list of placements associated with this network.
     */
    public List<Placement2> getPlacements()
    {
        // Returns the field itself, so the caller and this network share one list.
        return placements;
    }
}
