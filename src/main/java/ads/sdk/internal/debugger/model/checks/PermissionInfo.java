/*
 * Captures a permission's display name, its description and whether it is granted, with the grant
 * evaluated once at construction.
 */
package ads.sdk.internal.debugger.model.checks;

import ads.sdk.impl.core.utils.DeviceUtils2;

import android.content.Context;

public class PermissionInfo {
    public final String name;
    public final String description;
    public final boolean granted;

    public PermissionInfo(String permissionKey, String permissionDescription, Context context) {
        // Strips the platform prefix for display, so android.permission.CAMERA becomes CAMERA,
        // while the grant check still uses the full key.
        this.name = permissionKey.replace("android.permission.","");
        this.description = permissionDescription;
        this.granted = DeviceUtils2.hasPermission(permissionKey, context);
    }

    public boolean isGranted() {
        return granted;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
