package com.sky.sea;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.ShadowConstants;

/**
 * Push topics under Robolectric: no FirebaseApp is set up here (that comes from the merged manifest
 * and google-services values of a real build) and no Play services answer, so a topic change fails
 * as on a device without Play services, with no network traffic. The topics asked for are kept in
 * {@link #topics} ("+code" subscribe, "-code" unsubscribe). Applied to every run
 * (tests and the start) by src/test/resources/robolectric.properties.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    public static final List<String> topics = new ArrayList<>();

    /** An instance with no Firebase parts behind it; only the shadowed methods below are called on it. */
    @Implementation
    protected static FirebaseMessaging getInstance() throws ReflectiveOperationException {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        FirebaseMessaging instance = (FirebaseMessaging) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, FirebaseMessaging.class);
        // the shadow Robolectric would have attached in the constructor
        Field shadow = FirebaseMessaging.class.getDeclaredField(ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME);
        shadow.setAccessible(true);
        shadow.set(instance, new ShadowFirebaseMessaging());
        return instance;
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        topics.add("+" + topic);
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        topics.add("-" + topic);
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
