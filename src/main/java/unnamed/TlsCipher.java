/*
 * Declares record-level encryption and decryption for TLS and offers, through FACTORY, a way to
 * build a ktor TLSCipher from a negotiated suite and its key material. The factory is a stateless
 * singleton that picks the implementation by the suite's cipher type.
 */
package unnamed;

import io.ktor.network.tls.CipherSuite;
import io.ktor.network.tls.CipherType;
import io.ktor.network.tls.TLSException;
import io.ktor.network.tls.TLSRecord;
import io.ktor.network.tls.cipher.CBCCipher;
import io.ktor.network.tls.cipher.GCMCipher;
import io.ktor.network.tls.cipher.TLSCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import kotlin.NoWhenBranchMatchedException;

public interface TlsCipher {
    CipherFactory FACTORY = CipherFactory.INSTANCE;

    TLSRecord encrypt(TLSRecord record) throws TLSException, InvalidKeyException, InvalidAlgorithmParameterException, NoSuchPaddingException, NoSuchAlgorithmException;

    TLSRecord decrypt(TLSRecord record);

    final class CipherFactory {
        public static final CipherFactory INSTANCE = new CipherFactory();

        public final TLSCipher createCipher(CipherSuite suite, byte[] keyMaterial) {
            TLSCipher cipher;
            CipherType type = suite.getCipherType();
            // CBC suites get a CBCCipher and GCM suites a GCMCipher; any other CipherType throws
            // NoWhenBranchMatchedException rather than returning null.
            if(type == CipherType.CBC) cipher = new CBCCipher(suite, keyMaterial);
            else if(type == CipherType.GCM) cipher = new GCMCipher(suite, keyMaterial);
            else throw new NoWhenBranchMatchedException();
            return cipher;
        }
    }
}
