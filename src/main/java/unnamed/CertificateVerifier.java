package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Produces the certificate chain to trust for a peer. Use
 * [CertificateVerifier.Companion.fromTrustManager] to obtain the platform's implementation.
 */
public abstract class CertificateVerifier {
  /**
   * Single shared instance; the marker constructor it uses just delegates to the no-argument one.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Returns the certificate chain to trust for `peerCertificates` presented by `hostname`.
   *
   * @throws SSLPeerUnverifiedException if the chain cannot be verified.
   */
  public abstract List<Certificate> verifyChain(List<? extends Certificate> peerCertificates, String hostname) throws SSLPeerUnverifiedException;

  public static final class Companion {
    public Companion() {
    }

    /**
     * Returns the platform's certificate verifier for the given trust manager.
     */
    public final CertificateVerifier fromTrustManager(X509TrustManager trustManager) {

     // A null trust manager fails here, before the platform is asked for a verifier.
     Intrinsics.checkNotNullParameter(trustManager, "trustManager");
      // The platform chooses the implementation, so the verifier matches the runtime it runs on.
      return Platform.Companion.get().buildCertificateVerifier(trustManager);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

}
