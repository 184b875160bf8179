package app.auth.model;

import com.google.firebase.auth.MultiFactorInfo;

import java.util.List;

/**
 * A user's multi-factor side: the second factors enrolled for the user.
 */
public abstract class MultiFactorUserBase {
    public abstract List<MultiFactorInfo> getMultiFactorInfo();
}
