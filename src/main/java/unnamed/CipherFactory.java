package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Gives the StringStore that encrypts the request blobs (encData/encdData) and decrypts the
 * replies. Scheme: the key is the first 16 bytes of SHA-256 of the key string (UTF-8); javax.crypto
 * "AES" (AES/ECB/PKCS5Padding) over the UTF-8 text; cipher text as standard Base64.
 */
public class CipherFactory {

    public static StringStore create(String algorithm) {
        return new AesStringStore(algorithm);
    }

    static class AesStringStore implements StringStore {
        private final String algorithm;
        private SecretKeySpec key;

        AesStringStore(String algorithm) {
            this.algorithm = algorithm;
        }

        /** Sets the key. */
        @Override
        public void setKey(String value) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
                key = new SecretKeySpec(Arrays.copyOf(hash, 16), algorithm);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Encrypts. */
        @Override
        public String encrypt(String value) {
            try {
                Cipher cipher = Cipher.getInstance(algorithm);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Decrypts. */
        @Override
        public String decrypt(String value) {
            try {
                Cipher cipher = Cipher.getInstance(algorithm);
                cipher.init(Cipher.DECRYPT_MODE, key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
