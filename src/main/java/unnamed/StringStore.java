/*
 * Declares a keyed string cipher: a key is set, then strings are encrypted or decrypted.
 */
package unnamed;

public interface StringStore {
    void setKey(String key);
    String decrypt(String cipherText);
    String encrypt(String plainText);
}
