/*
 * Wraps an SSLSocket and forwards each overridden call to it unchanged, except
 * setEnabledProtocols, which rewrites a request that names SSLv3. The wrapper keeps no socket
 * state of its own, so session, streams, handshake, address and open or closed state all come from
 * the delegate.
 */
package app.lib.analytics.measurement.internal.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * An SSL socket made by {@link SocketFactoryWrapper}: does everything through the wrapped socket,
 * but never enables SSLv3 when another protocol is left.
 */
public final class SSLSocketWrapper extends SSLSocket {
    public final SocketFactoryWrapper factory;
    /**
     * The real socket; every state change, read and write made through the wrapper goes to it.
     */
    public final SSLSocket delegate;

    public SSLSocketWrapper(SocketFactoryWrapper factory, SSLSocket delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public final void setEnabledProtocols(String[] protocols) {
        // Requests that don't name SSLv3, and null, pass through untouched.
        if (protocols != null && Arrays.asList(protocols).contains("SSLv3")) {
            // A request naming SSLv3 is replaced by the protocols the delegate has enabled right
            // now, not by the requested list.
            List<String> kept = new ArrayList<>(Arrays.asList(delegate.getEnabledProtocols()));
            // SSLv3 is dropped only when the request named something besides it; a request of
            // SSLv3 alone keeps the enabled list as it is. Example: requesting {SSLv3, TLSv1.2}
            // with {TLSv1, TLSv1.2, SSLv3} enabled yields {TLSv1, TLSv1.2}.
            if (protocols.length > 1) {
                kept.remove("SSLv3");
            }
            protocols = kept.toArray(new String[0]);
        }
        // The rewritten or original array goes to the delegate, whose own checks decide what
        // happens with names it doesn't support.
        delegate.setEnabledProtocols(protocols);
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        // Cipher suites are forwarded with no filtering; only the protocol list is ever changed.
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final String[] getEnabledCipherSuites() {
        return delegate.getEnabledCipherSuites();
    }

    @Override
    public final void setEnabledCipherSuites(String[] suites) {
        delegate.setEnabledCipherSuites(suites);
    }

    @Override
    public final String[] getSupportedProtocols() {
        return delegate.getSupportedProtocols();
    }

    @Override
    public final String[] getEnabledProtocols() {
        return delegate.getEnabledProtocols();
    }

    /**
     * Session and handshake listeners belong to the delegate, so a handshake started through the
     * wrapper reaches listeners added here.
     */
    @Override
    public final SSLSession getSession() {
        return delegate.getSession();
    }

    @Override
    public final void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
        delegate.addHandshakeCompletedListener(listener);
    }

    @Override
    public final void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
        delegate.removeHandshakeCompletedListener(listener);
    }

    @Override
    public final void startHandshake() throws IOException {
        delegate.startHandshake();
    }

    @Override
    public final void setUseClientMode(boolean mode) {
        delegate.setUseClientMode(mode);
    }

    @Override
    public final boolean getUseClientMode() {
        return delegate.getUseClientMode();
    }

    @Override
    public final void setNeedClientAuth(boolean need) {
        delegate.setNeedClientAuth(need);
    }

    @Override
    public final boolean getNeedClientAuth() {
        return delegate.getNeedClientAuth();
    }

    @Override
    public final void setWantClientAuth(boolean want) {
        delegate.setWantClientAuth(want);
    }

    @Override
    public final boolean getWantClientAuth() {
        return delegate.getWantClientAuth();
    }

    @Override
    public final void setEnableSessionCreation(boolean flag) {
        delegate.setEnableSessionCreation(flag);
    }

    @Override
    public final boolean getEnableSessionCreation() {
        return delegate.getEnableSessionCreation();
    }

    /**
     * Connecting the delegate is what makes the wrapper's streams, address and state usable, since
     * those getters read the delegate.
     */
    @Override
    public final void connect(SocketAddress endpoint) throws IOException {
        delegate.connect(endpoint);
    }

    @Override
    public final void connect(SocketAddress endpoint, int timeout) throws IOException {
        delegate.connect(endpoint, timeout);
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        return delegate.getInputStream();
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        return delegate.getOutputStream();
    }

    @Override
    public final InetAddress getInetAddress() {
        return delegate.getInetAddress();
    }

    @Override
    public final int getPort() {
        return delegate.getPort();
    }

    @Override
    public final boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public final boolean isClosed() {
        return delegate.isClosed();
    }

    @Override
    public final void setSoTimeout(int timeout) throws SocketException {
        delegate.setSoTimeout(timeout);
    }

    /**
     * Closing the delegate ends the connection that isConnected and isClosed report on.
     */
    @Override
    public final synchronized void close() throws IOException {
        delegate.close();
    }
}
