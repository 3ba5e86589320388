/*
 * Holds one shared Platform instance, reachable directly or through Companion.get, and builds
 * certificate verifiers on Android's X509TrustManagerExtensions. A verifier turns the peer chain
 * into an array and has the trust manager check it for the given host. It returns the trusted
 * chain that check builds and turns any CertificateException into an SSLPeerUnverifiedException.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS facilities of the platform the app runs on (Android).
 */
public final class Platform {
    public static final Companion Companion = new Companion();
    public static final Platform platform = new Platform();

    /**
     * A verifier that asks Android's trust manager extensions for the trusted chain of a host.
     */
    public CertificateVerifier buildCertificateVerifier(X509TrustManager trustManager) {
        final X509TrustManagerExtensions extensions = new X509TrustManagerExtensions(trustManager);
        return new CertificateVerifier() {
            @Override
            public List<Certificate> verifyChain(List<? extends Certificate> peerCertificates, String hostname) throws SSLPeerUnverifiedException {
                try {
                    // toArray throws ArrayStoreException if any element isn't an X509Certificate,
                    // and that exception is not caught below.
                    X509Certificate[] chain = peerCertificates.toArray(new X509Certificate[0]);
                    // The "RSA" auth type is passed for every host, and the returned chain is
                    // copied into a new ArrayList for the caller.
                    return new ArrayList<Certificate>(extensions.checkServerTrusted(chain, "RSA", hostname));
                } catch (CertificateException e) {
                    SSLPeerUnverifiedException unverified = new SSLPeerUnverifiedException(e.getMessage());
                    // initCause keeps the original exception as the cause, since this constructor
                    // takes only a message.
                    unverified.initCause(e);
                    throw unverified;
                }
            }
        };
    }

    public static final class Companion {
        public Platform get() {
            return platform;
        }
    }
}
