// Stand-in for play-services-measurement's network client (zzhr), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class zzhr {
    public final zzfl IL1Iii;

    public zzhr(zzfl app) {
        this.IL1Iii = app;
    }

    /** Checks the caller runs on the network thread. */
    public void iI丨LLL1() {
        IL1Iii.Ilil().iI丨LLL1();
    }

    /** Opens an HTTP connection to the given URL. */
    public HttpURLConnection Lil(URL url) throws IOException {
        URLConnection c = url.openConnection();
        if (!(c instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
        }
        HttpURLConnection h = (HttpURLConnection) c;
        h.setDefaultUseCaches(false);
        h.setConnectTimeout(60000);
        h.setReadTimeout(61000);
        h.setInstanceFollowRedirects(false);
        h.setDoInput(true);
        return h;
    }
}
