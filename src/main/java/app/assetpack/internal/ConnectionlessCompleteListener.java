/*
 * Immutable holder that pairs a session id and a chunk count with the ClientConnectionCallbacks
 * details of that session's pack.
 */
package app.assetpack.internal;

public final class ConnectionlessCompleteListener {
    public final int chunkCount;
    public final ClientConnectionCallbacks details;
    public final int sessionId;

    public ConnectionlessCompleteListener(int sessionId, int chunkCount, ClientConnectionCallbacks details) {
        this.sessionId = sessionId;
        this.chunkCount = chunkCount;
        this.details = details;
    }
}
