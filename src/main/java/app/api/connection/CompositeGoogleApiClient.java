/*
 * Multiplexes one client over two zabe managers: one built from the clients that require sign-in
 * and one from the rest. createCompositeClient partitions the clients, API option flags and
 * callbacks, and the constructor maps each client key to its manager. Calls are then routed
 * through clientManagers by the client key of the API method. The static accessors let outside
 * code set anonResult and authResult and trigger completeConnectionIfReady, which turns the pair
 * of results into success or failure callbacks. Both managers receive the same lock, so that one
 * lock guards the mode, the two results and the sign-in listener set.
 */
package app.api.connection;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabr;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.base.zar;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.zac;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

/**
 * Composite client that creates two {@link zabe} instances, one for the APIs that require
 * sign-in and one for the rest, and forwards most calls to whichever of the two was
 * registered with the API required by the call.
 */
public final class CompositeGoogleApiClient implements zabr {
    /**
     * 0 means no connection in progress; it is the mode the log messages call
     * CONNECTION_MODE_NONE. connect() sets 2 for a full connection, and l丨Li1LL sets 1 for a
     * sign-in-only attempt on an idle client. onConnectionFailed and the success branch of
     * completeConnectionIfReady reset it to 0.
     */
    @GuardedBy("mLock")
    public int connectionMode;

    /**
     * The state of the {@link zabe} that only accesses non-authentication-required APIs.
     */
    public final zabe anonManager;

    /**
     * The state of the {@link zabe} that accesses authentication-required APIs.
     */
    public final zabe authManager;

    /**
     * Passed to both managers, so one lock covers the composite and both halves; methods marked
     * GuardedBy expect the caller to already hold it.
     */
    public final Lock lock;
    public final Context context;
    public final zaaw owner;
    public final Looper looper;
    /**
     * Read-only map from each client key to the manager that owns that client; usesAuthClient
     * routes every API call through it.
     */
    public final Map<Api.AnyClientKey<?>, zabe> clientManagers;
    /**
     * The last client in the input iteration order that reported providesSignIn, or null if none
     * did; read only when building the sign-in PendingIntent.
     */
    public final Api.Client signInClient;

    /**
     * Listeners notified when a sign-in attempt completes.
     */
    public final Set<SignInConnectionListener> signInListeners = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * connect() resets it to false; otherwise it changes only through setSignInAttempted and is
     * read through isSignInAttempted.
     */
    public boolean signInAttempted;
    /**
     * Last result from the anon half, or null while unknown. An error code of 4 here makes
     * requiresSignIn true, which lets isConnected pass without the auth half and makes auth-routed
     * calls fail early.
     */
    @Nullable
    public ConnectionResult anonResult = null;
    /**
     * Null while the auth half has not reported, which keeps completeConnectionIfReady from firing
     * any callback.
     */
    @Nullable
    public ConnectionResult authResult = null;
    /**
     * If a connect success is received, this stores the Bundle to be forwarded to the original
     * {@link zaaw}.
     */
    @Nullable
    public Bundle savedBundle;

    /**
     * Expects the two client maps, callback lists and API maps already split by
     * createCompositeClient, each pair given auth first.
     */
    public CompositeGoogleApiClient(Context context, zaaw owner, Lock lock, Looper looper, GoogleApiAvailabilityLight availability, Map<Api.AnyClientKey<?>, Api.Client> authClients,
                                    Map<Api.AnyClientKey<?>, Api.Client> anonClients, ClientSettings settings, Api.AbstractClientBuilder<? extends zac, SignInOptions> clientBuilder,
                                    Api.Client signInClient, ArrayList<zap> authCallbackList, ArrayList<zap> anonCallbackList,
                                    Map<Api<?>, Boolean> authApiList, Map<Api<?>, Boolean> anonApiList) {
        // Start in mode 0 so that stray callbacks before connect() only reach the logging
        // branches.
        this.connectionMode = 0;
        this.lock = lock;
        this.context = context;
        this.owner = owner;
        this.looper = looper;
        this.signInClient = signInClient;

        // The anon half is built with null ClientSettings and a null client builder; only the auth
        // half below receives settings and clientBuilder.
        this.anonManager =
                new zabe(
                        context,
                        owner,
                        lock,
                        looper,
                        availability,
                        anonClients,
                        null,
                        anonApiList,
                        null,
                        anonCallbackList,
                        new ClientConnectionListener(this, null));

        this.authManager =
                new zabe(
                        context,
                        owner,
                        lock,
                        looper,
                        availability,
                        authClients,
                        settings,
                        authApiList,
                        clientBuilder,
                        authCallbackList,
                        new AnonCallbacks(this, null));

        // A key present in both input maps would end up mapped to authManager, because the auth
        // loop runs second.
        ArrayMap clientManagers = new ArrayMap();

        for (Api.AnyClientKey<?> el : anonClients.keySet()) {
            clientManagers.put(el, this.anonManager);
        }

        for (Api.AnyClientKey<?> el : authClients.keySet()) {
            clientManagers.put(el, this.authManager);
        }

        // Wrapped read-only so the routing cannot change after construction.
        this.clientManagers = Collections.unmodifiableMap(clientManagers);
    }

    /*
     * Static accessors for the client's state.
     */

    public static ConnectionResult getAnonResult(CompositeGoogleApiClient client) {
        return client.anonResult;
    }

    /**
     * A null result counts as not successful, so a half that has not yet reported never satisfies
     * the success checks.
     */
    public static boolean isSuccess(ConnectionResult result) {
        return result != null && result.isSuccess();
    }

    public static Lock getLock(CompositeGoogleApiClient client) {
        return client.lock;
    }

    public static void dispatchSuspended(CompositeGoogleApiClient client, int cause, boolean expectedDisconnect) {
        client.onSuspended(cause, expectedDisconnect);
    }

    public static void mergeConnectionHint(CompositeGoogleApiClient client, Bundle bundle) {
        client.mergeBundle(bundle);
    }

    /**
     * Stores the result and returns that same object.
     */
    public static ConnectionResult setAuthResult(CompositeGoogleApiClient client, ConnectionResult result) {
        client.authResult = result;
        return result;
    }

    public static ConnectionResult setAnonResult(CompositeGoogleApiClient client, ConnectionResult result) {
        client.anonResult = result;
        return result;
    }

    public static void checkConnectionComplete(CompositeGoogleApiClient client) {
        client.completeConnectionIfReady();
    }

    public static boolean setSignInAttempted(CompositeGoogleApiClient client, boolean attempted) {
        client.signInAttempted = attempted;
        return attempted;
    }

    public static zabe getAuthManager(CompositeGoogleApiClient client) {
        return client.authManager;
    }

    /**
     * Splits the clients, APIs and callbacks into those that require sign-in and the rest,
     * and creates a composite client from them.
     *
     * @throws IllegalStateException if an API has no matching client, or a callback has no
     *                               matching API.
     */
    public static CompositeGoogleApiClient createCompositeClient(Context context, zaaw owner,
                                                                 Lock lock, Looper looper, GoogleApiAvailabilityLight availability,
                                                                 Map<Api.AnyClientKey<?>, Api.Client> apiClients,
                                                                 ClientSettings clientSettings,
                                                                 Map<Api<?>, Boolean> clientApiPolicy,
                                                                 Api.AbstractClientBuilder<? extends zac, SignInOptions> clientBuilder,
                                                                 ArrayList<zap> apiConnListeners) {
        // If several clients provide sign-in, the last one seen wins; it stays null when none
        // does.
        Api.Client signInClient = null;

        Map<Api.AnyClientKey<?>, Api.Client> authClients = new ArrayMap<>();
        Map<Api.AnyClientKey<?>, Api.Client> anonClients = new ArrayMap<>();

        for (Map.Entry<Api.AnyClientKey<?>, Api.Client> el : apiClients.entrySet()) {
            Api.Client client = el.getValue();

            // providesSignIn is checked independently of requiresSignIn, so the sign-in client may
            // end up in either half.
            if (client.providesSignIn()) {
                signInClient = client;
            }

            if (client.requiresSignIn()) {
                authClients.put(el.getKey(), client);
                continue;
            }

            anonClients.put(el.getKey(), client);
        }

        Preconditions.Lil(!authClients.isEmpty(), "CompositeGoogleApiClient should not be used without any APIs that require sign-in.");

        Map<Api<?>, Boolean> anonApis = new ArrayMap<>();
        Map<Api<?>, Boolean> authApis = new ArrayMap<>();

        // Each API goes to the half whose client map holds its key from clientApi.IL1Iii(),
        // keeping its option flag.
        for (Api<?> clientApi : clientApiPolicy.keySet()) {
            Api.AnyClientKey<?> anyClientKey = clientApi.IL1Iii();

            if (authClients.containsKey(anyClientKey)) {
                authApis.put(clientApi, clientApiPolicy.get(clientApi));
                continue;
            }

            if (anonClients.containsKey(anyClientKey)) {
                anonApis.put(clientApi, clientApiPolicy.get(clientApi));
                continue;
            }

            throw new IllegalStateException("Each API in the isOptionalMap must have a corresponding client in the clients map.");
        }

        ArrayList<zap> anonList = new ArrayList<>();
        ArrayList<zap> authList = new ArrayList<>();

        // Callbacks are matched through their I丨L field against the API maps just built, so each
        // callback lands in the same half as its API.
        for (zap pair : apiConnListeners) {
            if (anonApis.containsKey(pair.I丨L)) {
                anonList.add(pair);
                continue;
            }

            if (authApis.containsKey(pair.I丨L)) {
                authList.add(pair);
                continue;
            }

            throw new IllegalStateException("Each ClientCallbacks must have a corresponding API in the isOptionalMap");
        }

        // Every pair is passed auth first, matching the constructor's parameter order; swapping
        // any pair would hand a manager the other half's clients, APIs or callbacks.
        return new CompositeGoogleApiClient(context, owner, lock, looper, availability, authClients, anonClients, clientSettings, clientBuilder, signInClient, authList, anonList, authApis, anonApis);
    }

    public static boolean isSignInAttempted(CompositeGoogleApiClient client) {
        return client.signInAttempted;
    }

    public static zabe getAnonManager(CompositeGoogleApiClient client) {
        return client.anonManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GuardedBy("mLock")
    public final ConnectionResult I1I(long timeout, @NonNull TimeUnit unit) {
        // This variant with a timeout is not supported and always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns whether the composite client is currently attempting to connect to the service.
     *
     * @return True if currently trying to connect, false otherwise.
     */
    public final boolean isConnecting() {
        lock.lock();

        try {
            // Only connect() sets mode 2, so a sign-in-only attempt in mode 1 does not count as
            // connecting.
            return connectionMode == 2;
        } finally {
            lock.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T ILil(@NonNull T api) {
        // Calls for an auth client fail at once with a Status of code 4 carrying the sign-in
        // PendingIntent while anonResult holds error 4; every other call goes to the manager that
        // owns its client key.
        if (usesAuthClient(api)) {
            if (requiresSignIn()) {
                api.setFailedResult(new Status(4, null, getSignInPendingIntent()));
                return api;
            }

            return authManager.ILil(api);
        }

        return anonManager.ILil(api);
    }

    /**
     * Reports a failed connection to the owner while connecting, or completes a pending
     * sign-in, and then resets the connection mode.
     *
     * @param result The result that has triggered the connection failure.
     */
    @GuardedBy("mLock")
    public final void onConnectionFailed(ConnectionResult result) {
        // In mode 1 only the waiting sign-in listeners hear about the failure; the owner receives
        // the result only during a full connect (mode 2).
        switch (connectionMode) {
            case 1:
                notifySignInListeners();
                break;

            case 2:
                owner.ILil(result);
                notifySignInListeners();
                break;

            default:
                Log.wtf("CompositeGAC", "Attempted to call failure callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new Exception());
        }

        // Reset even in the logging branch, so a stray failure still leaves the mode at 0.
        connectionMode = 0;
    }

    @Override
    @GuardedBy("mLock")
    public final void Ilil() {
        // Forwarded to both halves, anon first.
        anonManager.Ilil();
        authManager.Ilil();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GuardedBy("mLock")
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T I丨L(@NonNull T api) {
        // Same routing as ILil above, but forwarded to the managers' I丨L.
        if (usesAuthClient(api)) {
            if (requiresSignIn()) {
                api.setFailedResult(new Status(4, null, getSignInPendingIntent()));
                return api;
            }

            return authManager.I丨L(api);
        }

        return anonManager.I丨L(api);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GuardedBy("mLock")
    public final ConnectionResult I丨iL() {
        // Not supported by the composite; it always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Get the PendingIntent to start the sign-in process, or null without a sign-in client.
     */
    @Nullable
    public final PendingIntent getSignInPendingIntent() {
        // With no sign-in client, the failed calls in ILil and I丨L carry a null PendingIntent.
        if (signInClient == null) {
            return null;
        }

        // The request code is the owner's identity hash, so different owners get separate
        // PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent
        // instead of keeping the old ones.
        return PendingIntent.getActivity(context, System.identityHashCode(owner), signInClient.getSignInIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Forwards a connection suspension to the owner and clears both connection results.
     *
     * @param cause              What caused the suspension.
     * @param expectedDisconnect Whether the disconnect was expected.
     */
    @GuardedBy("mLock")
    public final void onSuspended(int cause, boolean expectedDisconnect) {
        // The owner is told first; clearing both results afterwards makes
        // completeConnectionIfReady wait for fresh reports from both halves.
        owner.I1I(cause, expectedDisconnect);
        anonResult = null;
        authResult = null;
    }

    /**
     * Notifies all listeners registered to be notified when the sign-in attempt is complete.
     */
    @GuardedBy("mLock")
    public final void notifySignInListeners() {
        // The set holds listeners weakly, so any that were garbage-collected are simply skipped.
        // Clearing it afterwards means a listener fires once per registration.
        Iterator<SignInConnectionListener> iterator = this.signInListeners.iterator();

        while (iterator.hasNext()) {
            iterator.next().onComplete();
        }

        signInListeners.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GuardedBy("mLock")
    public final void connect() {
        // Clearing both results before connecting means completeConnectionIfReady acts only on
        // reports made after this point.
        connectionMode = 2;
        signInAttempted = false;

        anonResult = null;
        authResult = null;

        anonManager.connect();
        authManager.connect();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GuardedBy("mLock")
    public final void disconnect() {
        // Results and mode are cleared before the managers disconnect, so a success or failure
        // handled after this point reaches the mode-0 branches that log instead of notifying the
        // owner.
        anonResult = null;
        authResult = null;

        connectionMode = 0;

        anonManager.disconnect();
        authManager.disconnect();

        // Waiting sign-in listeners are released even though no sign-in finished.
        notifySignInListeners();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Each manager's dump is indented two spaces deeper than its heading; with prefix "> " the
        // heading reads "> authClient:" and the manager's lines start with "> " plus two spaces.
        writer.append(prefix).append("authClient").println(":");
        authManager.dump(String.valueOf(prefix).concat("  "), fd, writer, args);
        writer.append(prefix).append("anonClient").println(":");
        anonManager.dump(String.valueOf(prefix).concat("  "), fd, writer, args);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void iI丨LLL1() {
        // Disconnects only the auth half and stores error code 4 as the anon result. That makes
        // requiresSignIn true, so isConnected can pass on the anon half alone.
        lock.lock();

        try {
            boolean connected = isConnecting();
            authManager.disconnect();

            anonResult = new ConnectionResult(4);

            // During a full connect the follow-up runs later on the looper through a
            // ResumeRunnable; otherwise waiting sign-in listeners are released at once.
            if (connected) {
                (new zar(looper)).post(new ResumeRunnable(this));
            } else {
                notifySignInListeners();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isConnected() {
        lock.lock();

        try {
            // The anon half must always be connected. Example: anon connected, auth not,
            // anonResult code 4 gives true. Anon connected, auth not, no code 4 and mode 2 gives
            // false.
            return anonManager.isConnected() && (authManager.isConnected() || requiresSignIn() || this.connectionMode == 1);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Merges the given Bundle into the saved Bundle on {@link #savedBundle}. If there was
     * no Bundle, then the given Bundle will be saved.
     *
     * @param bundle The Bundle to merge in.
     */
    public final void mergeBundle(Bundle bundle) {
        // The first bundle is kept by reference, so later merges modify that object. Example:
        // saved {a=1} merged with {a=2, b=3} becomes {a=2, b=3}. A null first bundle leaves the
        // slot empty for the next call.
        if (savedBundle == null) {
            savedBundle = bundle;
            return;
        }

        if (bundle != null) {
            savedBundle.putAll(bundle);
        }
    }

    @GuardedBy("mLock")
    public final boolean requiresSignIn() {
        // Reads only anonResult: true after iI丨LLL1 stores code 4, false again once connect,
        // disconnect, onSuspended or l丨Li1LL clear it.
        return anonResult != null && anonResult.getErrorCode() == 4;
    }

    public final boolean usesAuthClient(BaseImplementation.ApiMethodImpl<? extends Result, ? extends Api.AnyClient> api) {
        Api.AnyClientKey<? extends Api.AnyClient> clientKey = api.getClientKey();
        Preconditions.ILil(clientManagers.containsKey(clientKey), "GoogleApiClient is not configured to use the API required for this call.");
        // Routing compares against authManager with equals, so any key mapped to anonManager goes
        // to the anon half.
        return this.clientManagers.get(clientKey).equals(this.authManager);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean l丨Li1LL(SignInConnectionListener listener) {
        lock.lock();

        try {
            // Registers the listener and reconnects the auth half only while connecting or
            // connected and the auth half is down; false means the listener was not registered.
            if ((isConnecting() || isConnected()) && !authManager.isConnected()) {
                signInListeners.add(listener);

                // A full connect in progress keeps mode 2, so the owner still gets its callbacks;
                // only an idle client moves to the sign-in-only mode 1.
                if (connectionMode == 0) {
                    connectionMode = 1;
                }

                // Clearing anonResult drops any stored code 4, so requiresSignIn stops reporting
                // true while the auth half reconnects.
                anonResult = null;
                authManager.connect();

                return true;
            }

            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * If all of the clients that we multiplex to have signaled, this fires the callbacks.
     */
    @GuardedBy("mLock")
    public final void completeConnectionIfReady() {
        // Cases: auth succeeded and anon succeeded or holds code 4, success callbacks. Auth
        // succeeded and anon failed otherwise, failure, or only a listener release in mode 1. Auth
        // failed and anon succeeded, failure with the auth result. Both failed, failure with one
        // of them. A still-null result that none of these cases covers means nothing happens yet.
        if (isSuccess(authResult)) {
            if (isSuccess(anonResult) || requiresSignIn()) {
                switch (connectionMode) {
                    case 1:
                        notifySignInListeners();
                        break;

                    case 2:
                        // Only a full connect passes the merged connection hints to the owner.
                        owner.IL1Iii(savedBundle);
                        notifySignInListeners();
                        break;

                    default:
                        Log.wtf("CompositeGAC", "Attempted to call success callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new AssertionError());
                }

                connectionMode = 0;
            } else if (anonResult != null) {
                // In mode 1 the listeners are released and the mode is left as it is; in mode 2
                // the anon failure is reported and the anon half disconnected.
                if (connectionMode == 1) {
                    notifySignInListeners();
                } else {
                    onConnectionFailed(anonResult);
                    anonManager.disconnect();
                }
            }
        } else {
            if (authResult != null && isSuccess(anonResult)) {
                // The anon half stays connected while the failed auth half is disconnected and its
                // result reported.
                authManager.disconnect();
                onConnectionFailed(authResult);
                return;
            }

            if (authResult != null && anonResult != null) {
                ConnectionResult connectionResult = authResult;

                // Chooses the reported result by the managers' LlLI1 values: auth 1 and anon 2
                // reports anonResult, while equal values keep authResult.
                if (authManager.LlLI1 < anonManager.LlLI1) {
                    connectionResult = anonResult;
                }

                onConnectionFailed(connectionResult);
            }
        }
    }
}
