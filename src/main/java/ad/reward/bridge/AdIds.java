package ad.reward.bridge;

import java.io.Serializable;

/**
 * Holds the placement ID and unit ID of an ad.
 */
public class AdIds implements Serializable {
    
    /** Placement ID */
    public String placementId;
    
    /** Ad unit ID */
    public String unitId;

    /**
     * Creates an AdIds instance with the given IDs.
     *
     * @param placementId The placement ID
     * @param unitId The ad unit ID
     */
    public AdIds(String placementId, String unitId) {
        // Either ID may be null; toString then prints it as placementId='null'.
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        // The output always wraps each value in single quotes.
        return "MBridgeIds{placementId='" + this.placementId + '\'' + ", unitId='" + this.unitId + '\'' + '}';
    }
}
