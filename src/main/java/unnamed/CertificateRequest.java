/*
 * Immutable holder for the parts of a TLS certificate request: accepted certificate type bytes,
 * hash-and-signature pairs and accepted authority names. The arrays and set are stored as passed
 * and returned as-is, so changes through one reference show in all.
 */
package unnamed;

import io.ktor.network.tls.extensions.HashAndSign;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateRequest {

    public final byte[] types;

    public final HashAndSign[] signatureAlgorithms;

    public final Set<X500Principal> authorities;

    public CertificateRequest(byte[] types, HashAndSign[] hashAndSign, Set<X500Principal> authorities) {
        this.types = types;
        this.signatureAlgorithms = hashAndSign;
        this.authorities = authorities;
    }

    public final Set<X500Principal> getAuthorities() {
        return this.authorities;
    }

    public final HashAndSign[] getSignatureAlgorithms() {
        return this.signatureAlgorithms;
    }

    public final byte[] getTypes() {
        return this.types;
    }
}
