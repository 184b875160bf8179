/*
 * Base callback that the asset module service answers calls on. In this class each answer releases
 * the binding its call used, the keep-alive binding for keep-alive answers and the main one for
 * the rest, then logs a name. The error answer also fails the task with an
 * AssetPackDownloadException holding its "error_code". Several stub methods forward to the hooks
 * onResult, onKeepAlive, onChunkReceived and onError2, so a subclass that overrides a hook catches
 * every stub answer routed to it.
 */
package app.assetpack.internal;

import android.os.Bundle;
import android.os.RemoteException;

import app.oblanex.protocol.AssetModuleCallbackStub;
import app.tasks.TaskCompletionSource2;

import java.util.List;

/**
 * Callback the asset module service answers a call on. Every answer releases the call binding;
 * an error answer fails the task with the "error_code" it carries. Subclasses override the
 * answers they expect and complete the task with their result.
 */
public class ConnectionStartTask<T> extends AssetModuleCallbackStub {
    public final PackServiceClient client;
    public final TaskCompletionSource2<T> completionSource;
    /**
     * Both fields hold the same source in every constructor; onError2 fails it through taskSource.
     */
    public final TaskCompletionSource2<T> taskSource;

    public ConnectionStartTask(PackServiceClient client, TaskCompletionSource2<T> completionSource) {
        this.client = client;
        this.completionSource = completionSource;
        this.taskSource = completionSource;
    }

    /**
     * The array argument is ignored; the three overloads differ only in type and act as the
     * two-argument constructor.
     */
    public ConnectionStartTask(PackServiceClient client, TaskCompletionSource2<T> completionSource, int[] unused) {
        this(client, completionSource);
    }

    public ConnectionStartTask(PackServiceClient client, TaskCompletionSource2<T> completionSource, byte[] unused) {
        this(client, completionSource);
    }

    public ConnectionStartTask(PackServiceClient client, TaskCompletionSource2<T> completionSource, char[] unused) {
        this(client, completionSource);
    }

    /**
     * Releases the main binding before logging. The logged name is whatever the caller passes, not
     * the name of the calling method.
     */
    public final void finish(String name) {
        client.connection.finish();
        AssetPackManager.getLogger().log("%s()", name);
    }

    /** The pack bundles answered for a list or sync call. */
    public void onResult(List<Bundle> bundles) {
        finish("onGetSessionStates");
    }

    /** The answer to a keep-alive call. */
    public void onKeepAlive(Bundle bundle, Bundle extras) {
        // Releases the keep-alive binding, matching keepAlive posting its task on that binding
        // rather than the main one.
        client.keepAliveConnection.finish();
        AssetPackManager.getLogger().log("%s()", "onKeepAlive");
    }

    /** The answer carrying a chunk's file descriptor. */
    public void onChunkReceived(Bundle bundle, Bundle extras) throws RemoteException {
        finish("onGetChunkFileDescriptor");
    }

    /** The service refused the call; the bundle carries "error_code". */
    public void onError2(Bundle bundle) {
        client.connection.finish();
        // getInt yields 0 when the key is absent, so a bundle without "error_code" fails the task
        // with code 0.
        int errorCode = bundle.getInt("error_code");
        AssetPackManager.getLogger().logError("onError(%d)", errorCode);
        taskSource.trySetException(new AssetPackDownloadException(errorCode));
    }

    @Override
    public void onResult(int code, Bundle result) throws RemoteException {
        finish("onStartDownload");
    }

    @Override
    public void onStatus(int status) throws RemoteException {
        finish("onCancelDownload");
    }

    @Override
    public void onFailure(int errorCode) throws RemoteException {
        finish("onRemoveModule");
    }

    @Override
    public void onBundleList(List<Bundle> bundles) throws RemoteException {
        // Routes the list to the onResult hook, so this answer logs as onGetSessionStates unless a
        // subclass overrides it.
        onResult(bundles);
    }

    @Override
    public void onDetails(Bundle details) throws RemoteException {
        finish("onNotifyChunkTransferred");
    }

    @Override
    public void onInfo(Bundle info) throws RemoteException {
        onError2(info);
    }

    @Override
    public void onUpdate(Bundle update) throws RemoteException {
        finish("onNotifyModuleCompleted");
    }

    @Override
    public void onProgress(Bundle progress) throws RemoteException {
        finish("onNotifySessionFailed");
    }

    @Override
    public void onResponse(Bundle first, Bundle second) throws RemoteException {
        onChunkReceived(first, second);
    }

    @Override
    public void onCompleted(Bundle first, Bundle second) throws RemoteException {
        // Goes to the keep-alive hook, so it releases keepAliveConnection; every other answer here
        // releases connection.
        onKeepAlive(first, second);
    }

    @Override
    public void onConfirmed(Bundle first, Bundle second) throws RemoteException {
        finish("onRequestDownloadInfo");
    }

    @Override
    public void onNotified() throws RemoteException {
        finish("onCancelDownloads");
    }

    @Override
    public void onFinished() throws RemoteException {
        finish("onGetSessionStates");
    }
}
