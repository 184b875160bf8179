package com.sky.sea;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The push token under Robolectric: no FirebaseApp is set up here (that comes from the merged
 * manifest and google-services values of a real build) and no Play services answer, so the token
 * fetch fails as on a device without Play services, with no network traffic. Applied to every run
 * (tests and the start) by src/test/resources/robolectric.properties.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    @Implementation
    protected void __constructor__(FirebaseApp app, com.google.firebase.iid.Metadata metadata, Executor a, Executor b,
            Provider<?> userAgent, Provider<?> heartBeat, FirebaseInstallationsApi installations) {
    }

    @Implementation
    protected static FirebaseInstanceId getInstance() {
        return ReflectionHelpers.callConstructor(FirebaseInstanceId.class, from(FirebaseApp.class, null),
                from(com.google.firebase.iid.Metadata.class, null), from(Executor.class, null), from(Executor.class, null),
                from(Provider.class, null), from(Provider.class, null), from(FirebaseInstallationsApi.class, null));
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
