package app.ads.data;

import android.os.Bundle;

import java.util.HashMap;

/**
 * depending on the type
 * (global, or per zone_id)
 * check if it happened too often within a duration
 */
public class FrequencyCapper {

    /**
     * Starting at 0 means the first global check is never capped.
     */
    public static int lastGlobalCheck = 0;
    public static HashMap<String, Integer> firstSeenByZone = new HashMap<String, Integer>();
    public static HashMap<String, Integer> countByZone = new HashMap<String, Integer>();

    /**
     * type 0: returns true if the last accepted global event was less than
     * 5 seconds ago.
     * type 1: returns true if more than 3 events for the bundle's zone_id
     * came within 1 second.
     * @return true if the event is capped
     */
    public static boolean isCapped(int type, Bundle b){
        int currentTime = (int)(System.currentTimeMillis() / 1000);
        switch(type) {
            case 0:
                // global
                if (currentTime - lastGlobalCheck < 5){
                    // less than 5 seconds since the last accepted event
                    return true;
                } else {
                    lastGlobalCheck = currentTime;
                    return false;
                }
            case 1: {
                // from same ad
                if (b == null)
                    return false;
                // A missing zone_id gives a null key, shared by every bundle without one.
                String zone_id = b.getString("zone_id");

                if (firstSeenByZone.get(zone_id) == null)
                    firstSeenByZone.put(zone_id, currentTime);

                if (countByZone.get(zone_id) == null)
                    countByZone.put(zone_id, 0);



                // Times are whole seconds, so a window covers two ticks: first seen at 100, events
                // at 100 and 101 count, at 102 resets.
                if (currentTime - firstSeenByZone.get(zone_id) > 1) {
                    // current window started more than 1 second ago
                    // reset
                    countByZone.put(zone_id, 1);
                    firstSeenByZone.put(zone_id, currentTime);
                    return false;
                } else {
                    // we are inside the expiration time
                    int newCount = countByZone.get(zone_id) + 1;

                    countByZone.put(zone_id, newCount);
                    if (newCount > 3) {
                        // more than 3 events within 1 second.
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        // Any type other than 0 or 1 is never capped.
        return false;
    }


}
