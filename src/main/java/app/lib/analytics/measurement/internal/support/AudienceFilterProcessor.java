package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzfl;

/**
 * Evaluates audience filters for an app; keeps one {@link AudienceFilterState} per audience id.
 */
public final class AudienceFilterProcessor extends AppComponentDelegate {
    public final java.util.Map<Integer, AudienceFilterState> states = new java.util.HashMap<>();

    public AudienceFilterProcessor(zzfl appComponent) {
        super(appComponent);
    }
}
