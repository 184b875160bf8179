package app.ads.core.mediation.debugger.adunits;

import app.ads.core.sdk.SdkInstance;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds information about a placement.
 */
public class Placement2
{
    public final String id;
    @Nullable
    public final String price;

    public Placement2(final JSONObject placementJson, final SdkInstance sdk)
    {
        id = JsonUtils.getString( placementJson, "id", "" );
        // Unlike id, price has no default, so it is null when absent. It is kept as a string and
        // never parsed.
        price = JsonUtils.getString( placementJson, "price", null );
    }

    /**
     * @return The identifier for the placement.
     */
    public String getId()
    {
        return id;
    }

    /**
     * @return The price of the placement
     */
    @Nullable
    public String getPrice()
    {
        return price;
    }
}
