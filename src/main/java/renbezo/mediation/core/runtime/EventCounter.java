/*
 * Keeps per-key event counts as a JSON object read from the COUNTS setting on construction;
 * incrementCount raises one key under the shared lock and writes the whole object back before
 * returning the new total.
 */
package renbezo.mediation.core.runtime;

import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class EventCounter
{
    public final SdkContext settings;
    public final JSONObject counts;
    public final Object lock = new Object();

    public EventCounter(final SdkContext settings)
    {
        this.settings = settings;
        counts = JsonUtils.jsonObjectFromJsonString( settings.getString( SettingKey2.COUNTS, "{}" ),
                                                     new JSONObject() );
    }

    public Integer incrementCount(final String key)
    {
        Integer count;
        synchronized (lock)
        {
            if (counts.has( key ))
            {
                count = JsonUtils.getInt( counts, key, 0 );
                JsonUtils.putInt( counts, key, count + 1 );
            }
            else
            {
                JsonUtils.putInt( counts, key, 1 );
            }

            // Save immediately
            settings.putString( SettingKey2.COUNTS, counts.toString() );

            // Read back after the put, so a new key returns 1 and a key stored at 4 returns 5.
            count = JsonUtils.getInt( counts, key, 0 );
        }

        return count;
    }
}
