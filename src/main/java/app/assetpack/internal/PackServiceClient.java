package app.assetpack.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.assetpack.util.BinderStub;
import app.oblanex.protocol.PrefixedLogger;
import app.oblanex.protocol.ServiceBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the two bindings to the store's asset module service (one for calls, one for keep-alive)
 * and the package name the calls are made for.
 */
public class PackServiceClient {
    public static final Intent SERVICE_INTENT =
            new Intent("com.google.android.play.core.assetmoduleservice.BIND_ASSET_MODULE_SERVICE")
                    .setPackage("com.android.vending");

    public final String packageName;
    public final ServiceBinder connection;
    public final ServiceBinder keepAliveConnection;

    public PackServiceClient(Context context, PrefixedLogger logger) {
        this.packageName = context.getPackageName();
        this.connection = new ServiceBinder(context, logger, "AssetPackService", SERVICE_INTENT, BinderStub::asInterface);
        this.keepAliveConnection = new ServiceBinder(context, logger, "AssetPackService-keepAlive", SERVICE_INTENT,
                BinderStub::asInterface);
    }

    /** Reads the "pack_name" of each bundle, skipping bundles without one. */
    public static List<String> packNamesFromBundles(PackServiceClient client, List<Bundle> bundles) {
        List<String> names = new ArrayList<>();
        for (Bundle bundle : bundles) {
            String name = bundle.getString("pack_name");
            if (name != null) {
                names.add(name);
            }
        }
        return names;
    }
}
