/*
 * Builds the TLS socket factory for the app's HTTP clients. The factory checks certificates
 * through a trust manager that hands every check to the platform's default one. Create an Htrust
 * first, then pass it to createSSLSocketFactory.
 */
package com.quaralin.supervision.net.suppot;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** TLS set-up of the app's HTTP clients: the platform's trust store behind one trust manager. */
public final class SSLSocketClient {
    private SSLSocketClient() {
    }

    public static SSLSocketFactory createSSLSocketFactory(X509TrustManager trust) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null random source
            // lets the provider use its default.
            context.init(null, new TrustManager[]{trust}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Setup failures are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Checks certificates with the platform's default trust manager. */
    public static final class Htrust implements X509TrustManager {
        private final X509TrustManager platform;

        public Htrust() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default certificate
                // authorities.
                factory.init((KeyStore) null);
                // Only the first trust manager is used, and it is cast to X509TrustManager.
                platform = (X509TrustManager) factory.getTrustManagers()[0];
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the platform rejects throws CertificateException here, and the handshake
            // fails.
            platform.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platform.getAcceptedIssuers();
        }
    }
}
