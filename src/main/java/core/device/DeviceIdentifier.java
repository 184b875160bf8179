package core.device;

import android.content.Context;

import sdk.base.common.util.helper.DeviceId;

/**
 * The device identification sent with every request: the hashed device id of DeviceId.
 */
public class DeviceIdentifier {

    public static String getIdentification(Context context) {
        return DeviceId.generateDeviceId(context);
    }
}
