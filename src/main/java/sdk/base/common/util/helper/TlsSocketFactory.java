/*
 * Builds a socket factory for Apache HttpClient that creates TLS sockets from a platform
 * SSLContext. A static initializer probes one socket once to find the protocols without "SSL" in
 * their names and, below API 21, a cipher-suite list; applySettings then applies these to every
 * socket created. getInstance keeps one shared factory, and layered sockets are checked against
 * the host name before they are returned.
 */
package sdk.base.common.util.helper;

import android.os.Build;

import com.lidroid.xutils.http.client.DefaultSSLSocketFactory;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * All three static arrays stay null if the probe in the static block fails; applySettings then
     * leaves the socket's defaults alone.
     */
    public static TlsSocketFactory instance = null;
    public static String[] supportedProtocols = null;
    public static String[] supportedCipherSuites = null;

    public static KeyStore keyStore = null;


    static {
        try {
            SSLSocket sslSocket = (SSLSocket) DefaultSSLSocketFactory.getSocketFactory()
                    .createSocket();
            if (sslSocket != null) {
                List<String> supportedProtocolList = new LinkedList<String>();
                for(String protocol : sslSocket.getSupportedProtocols()){
                    // Comparison is made in upper case, so any protocol whose name contains "ssl"
                    // in any case is dropped and only TLS versions stay enabled.
                    if(!protocol.toUpperCase().contains("SSL")){
                        supportedProtocolList.add(protocol);
                    }
                }
                supportedProtocols = supportedProtocolList.toArray(new String[supportedProtocolList.size()]);
                if (android.os.Build.VERSION.SDK_INT < 21) {
                    String[] preferredCiphers = new String[] {
                            "TLS_RSA_WITH_AES_256_GCM_SHA384",
                            "TLS_RSA_WITH_AES_128_GCM_SHA256",
                            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
                            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
                            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
                            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
                            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                            "TLS_RSA_WITH_3DES_EDE_CBC_SHA",
                            "TLS_RSA_WITH_AES_128_CBC_SHA",
                            "TLS_RSA_WITH_AES_256_CBC_SHA",
                            "TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA",
                            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
                            "TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA",
                            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
                    };
                    List<String> tmpCiphers = Arrays
                            .asList(preferredCiphers);
                    List<String> supportedCipherArray = Arrays.asList(sslSocket
                            .getSupportedCipherSuites());
                    // Keeps preferred suites the device supports, then adds the socket's default
                    // enabled suites. Example: preferred {A, B}, supported {B, C}, enabled {C}
                    // gives {B} then {B, C}. Order comes from the HashSet, not from the preferred
                    // list.
                    Set<String> supportedCiphers = new HashSet<>(tmpCiphers);
                    supportedCiphers.retainAll(supportedCipherArray);
                    Set<String> defaultCiphers = new HashSet<>(Arrays.asList(sslSocket
                            .getEnabledCipherSuites()));
                    supportedCiphers.addAll(defaultCiphers);
                    supportedCipherSuites = supportedCiphers
                            .toArray(new String[supportedCiphers.size()]);
                }
                // An empty key store loaded from null, used below as the trust store passed to the
                // superclass constructor.
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null,null);
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so loading the class never fails; the fields
            // simply keep their null values.
            LogUtils.e(e.getMessage(), e);
        }
    }

    /**
     * Initialized before the constructor body runs, so init below can use it.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory() throws UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        super(keyStore);

        // default trust managers of the platform
        sslContext.init(null, null, null);

        // Used by createSocket(Socket, String, int, boolean) to check the peer host name.
        setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }

    /**
     * Returns null if the constructor throws; the next call tries again because instance is still
     * null.
     */
    public static TlsSocketFactory getInstance() {
        if (instance == null) {
            try {
                instance = new TlsSocketFactory();
            } catch (Throwable e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        return instance;
    }

    public final void applySettings(SSLSocket socket) {
        if (null != supportedProtocols) {
            socket.setEnabledProtocols(supportedProtocols);
        }
        // The cipher list is only built below API 21, so newer devices keep the platform's suites.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            if (null != supportedCipherSuites) {
                socket.setEnabledCipherSuites(supportedCipherSuites);
            }
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket resultSocket = sslContext.getSocketFactory().createSocket(
                socket, host, port, autoClose);
        if (resultSocket instanceof SSLSocket) {
            applySettings((SSLSocket) resultSocket);
            // The verifier reads the session, which starts the handshake, so protocols and suites
            // have to be set before this call; a mismatched host makes it throw IOException.
            getHostnameVerifier().verify(host, (SSLSocket) resultSocket);
        }
        return resultSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is returned unconnected, so no host check happens here.
        Socket resultSocket = sslContext.getSocketFactory().createSocket();
        if (resultSocket instanceof SSLSocket) {
            applySettings((SSLSocket) resultSocket);
        }
        return resultSocket;
    }

}
