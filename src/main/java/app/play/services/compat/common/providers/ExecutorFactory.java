/*
 * Supplies the scheduled executor for PooledExecutorsProvider by asking the factory returned by
 * zze.zzal() for one built from the arguments 1 and zzj.zzjn. Each call to IL1Iii makes this
 * request again.
 */
package app.play.services.compat.common.providers;

import com.google.android.gms.common.providers.PooledExecutorsProvider;
import com.google.android.gms.internal.common.zze;
import com.google.android.gms.internal.common.zzj;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorFactory implements PooledExecutorsProvider.PooledExecutorFactory {

    @Override
    public final ScheduledExecutorService IL1Iii() {
        int priority = zzj.zzjn;
        zze factory = zze.zzal();

        return factory.zza(1, priority);
    }
}
