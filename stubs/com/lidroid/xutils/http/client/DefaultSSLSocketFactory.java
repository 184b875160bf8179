// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils.http.client;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/** Apache socket factory whose unconnected sockets are TLS sockets of the platform's trust. */
public class DefaultSSLSocketFactory extends SSLSocketFactory {

    private static DefaultSSLSocketFactory instance;

    private final SSLContext sslContext;

    private DefaultSSLSocketFactory(SSLContext sslContext) {
        super(sslContext.getSocketFactory());
        this.sslContext = sslContext;
    }

    public static synchronized DefaultSSLSocketFactory getSocketFactory() {
        if (instance == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, null, null);
                instance = new DefaultSSLSocketFactory(context);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
