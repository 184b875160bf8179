/*
 * Wraps an SSLSocketFactory so that each socket it makes comes back inside an SSLSocketWrapper
 * holding a reference to this factory. Each createSocket overload passes its arguments unchanged
 * to the delegate, casts the result to SSLSocket and wraps it. Cipher-suite queries are answered
 * by the delegate directly. An IOException from the delegate propagates before any wrapping
 * happens.
 */
package app.lib.analytics.measurement.internal.support;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class SocketFactoryWrapper extends SSLSocketFactory {
    /**
     * Source of every socket and cipher-suite answer; being final, it cannot be swapped after
     * construction.
     */
    public final SSLSocketFactory delegate;

    public SocketFactoryWrapper(SSLSocketFactory factory) {
        this.delegate = factory;
    }

    @Override
    public final Socket createSocket() throws IOException {
        // The cast assumes the delegate returns SSLSocket; any other type fails with
        // ClassCastException. The no-argument form yields an unconnected socket, so the caller
        // connects through the wrapper.
        SSLSocket socket = (SSLSocket) this.delegate.createSocket();
        return new SSLSocketWrapper(this, socket);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        // Passing through means the wrapper advertises exactly the delegate's suites.
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port);
        return new SSLSocketWrapper(this, socket);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port, localAddress, localPort);
        return new SSLSocketWrapper(this, socket);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port);
        return new SSLSocketWrapper(this, socket);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(address, port, localAddress, localPort);
        return new SSLSocketWrapper(this, socket);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; under SSLSocketFactory's contract, autoClose true
        // makes closing the returned socket also close the given one.
        SSLSocket socket2 = (SSLSocket) this.delegate.createSocket(socket, host, port, autoClose);
        return new SSLSocketWrapper(this, socket2);
    }
}
