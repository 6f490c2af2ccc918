/*
 * Checks that AesGcmCipher accepts 16- and 32-byte keys and round-trips data through the JDK's
 * AES/GCM/NoPadding using the class's key spec and GCM parameters. A 20-byte key must raise
 * GeneralSecurityException.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.junit.Test;

public class AesGcmCipherTest {
    /**
     * mode selects the direction. The key spec and GCM parameters come from AesGcmCipher, so the
     * check covers both.
     */
    private static byte[] crypt(int mode, AesGcmCipher aes, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, aes.keySpec, AesGcmCipher.createGcmParams(iv));
        return cipher.doFinal(data);
    }

    @Test
    public void acceptsAes128And256AndRefuses160() throws Exception {
        // The same iv is used for both directions, because GCM decryption needs the nonce that
        // encryption used.
        byte[] iv = new byte[12];
        byte[] plain = "texto".getBytes();
        for (int size : new int[] {16, 32}) {
            AesGcmCipher aes = new AesGcmCipher(new byte[size]);
            assertArrayEquals(plain, crypt(Cipher.DECRYPT_MODE, aes, iv, crypt(Cipher.ENCRYPT_MODE, aes, iv, plain)));
        }
        // 20 bytes is 160 bits, which is not an AES key size.
        assertThrows(GeneralSecurityException.class, () -> new AesGcmCipher(new byte[20]));
    }
}
