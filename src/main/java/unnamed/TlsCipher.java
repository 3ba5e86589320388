package unnamed;

import io.ktor.network.tls.CipherType;
import io.ktor.network.tls.TLSException;
import io.ktor.network.tls.cipher.CBCCipher;
import io.ktor.network.tls.cipher.GCMCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import kotlin.NoWhenBranchMatchedException;

public interface TlsCipher {
    CipherFactory FACTORY = CipherFactory.INSTANCE;

    TlsRecord encrypt(TlsRecord record) throws TLSException, InvalidKeyException, InvalidAlgorithmParameterException, NoSuchPaddingException, NoSuchAlgorithmException;

    TlsRecord decrypt(TlsRecord record);

    final class CipherFactory {
        public static final CipherFactory INSTANCE = new CipherFactory();

        /**
         * Picks the implementation from the suite's cipher type and passes keyMaterial straight
         * through. Any type other than CBC or GCM throws NoWhenBranchMatchedException.
         */
        public final TlsCipher createCipher(CipherSuite suite, byte[] keyMaterial) {
            TlsCipher cipher;
            CipherType type = suite.getCipherType();
            if(type == CipherType.CBC) cipher = new CBCCipher(suite, keyMaterial);
            else if(type == CipherType.GCM) cipher = new GCMCipher(suite, keyMaterial);
            else throw new NoWhenBranchMatchedException();
            return cipher;
        }
    }
}
