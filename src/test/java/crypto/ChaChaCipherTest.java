/*
 * Compares the ChaCha20 classes with reference ciphers, and each comparison also checks a round
 * trip. Plain ChaCha20 is checked against SunJCE's ChaCha20 with counter 1, ChaCha20-Poly1305
 * against SunJCE's AEAD, and the 24-byte-nonce variant against Tink's XChaCha20-Poly1305. All
 * inputs come from bytes, a fixed pattern, so every run sees the same data. A last case expects a
 * changed tag, a short ciphertext, a wrong-length nonce and a 31-byte key to be refused.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.aead.internal.InsecureNonceXChaCha20Poly1305;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.ChaCha20ParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The ChaCha20 family against the JDK's (SunJCE: Robolectric may install another provider first) and Tink's ciphers; 100 bytes span two blocks. */
public class ChaChaCipherTest {
    private static final byte[] KEY = bytes(32, 1);
    private static final byte[] PLAIN = bytes(100, 7);
    private static final byte[] AAD = bytes(13, 3);

    /**
     * Each byte is seed + 31*i cut to 8 bits; for example, bytes(3, 1) gives 1, 32, 63.
     */
    private static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (seed + 31 * i);
        return b;
    }

    /** Seals PLAIN with AAD, checks that it opens again, and gives the sealed bytes. */
    private static byte[] sealAndOpen(ChaCha20Poly1305Cipher aead, byte[] nonce) throws Exception {
        byte[] ct = aead.encrypt(nonce, PLAIN, AAD);
        assertArrayEquals(PLAIN, aead.decrypt(nonce, ct, AAD));
        return ct;
    }

    @Test
    public void chaCha20MatchesJdkAndRoundTrips() throws Exception {
        byte[] nonce = bytes(12, 5);
        // Initial counter 1, the same as the JDK parameter spec below.
        ChaCha20Cipher cipher = new ChaCha20Cipher(KEY, 1, 0);
        Cipher jdk = Cipher.getInstance("ChaCha20", "SunJCE");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "ChaCha20"), new ChaCha20ParameterSpec(nonce, 1));
        byte[] ct = cipher.encrypt(nonce, PLAIN);
        assertArrayEquals(jdk.doFinal(PLAIN), ct);
        assertArrayEquals(PLAIN, cipher.decrypt(nonce, ct));
    }

    @Test
    public void chaCha20Poly1305MatchesJdkAndRoundTrips() throws Exception {
        byte[] nonce = bytes(12, 9);
        Cipher jdk = Cipher.getInstance("ChaCha20-Poly1305", "SunJCE");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "ChaCha20"), new IvParameterSpec(nonce));
        jdk.updateAAD(AAD);
        // With 0 as the second argument, the cipher takes the 12-byte nonce that the JDK AEAD
        // uses.
        assertArrayEquals(jdk.doFinal(PLAIN), sealAndOpen(new ChaCha20Poly1305Cipher(KEY, 0), nonce));
    }

    @Test
    public void xChaCha20Poly1305MatchesTinkAndRoundTrips() throws Exception {
        byte[] nonce = bytes(24, 11);
        // Tink's class uses the caller's nonce, so both sides seal with the same 24 bytes.
        assertArrayEquals(new InsecureNonceXChaCha20Poly1305(KEY).encrypt(nonce, PLAIN, AAD),
                sealAndOpen(new ChaCha20Poly1305Cipher(KEY, 1), nonce));
    }

    @Test
    public void changedTagOrBadInputIsRefused() throws Exception {
        byte[] nonce = bytes(12, 9);
        ChaCha20Poly1305Cipher aead = new ChaCha20Poly1305Cipher(KEY, 0);
        byte[] ct = aead.encrypt(nonce, PLAIN, AAD);
        // Flipping the low bit of the last byte, which is part of the tag, must make decryption
        // fail.
        ct[ct.length - 1] ^= 1;
        assertThrows(AEADBadTagException.class, () -> aead.decrypt(nonce, ct, AAD));
        // 15 bytes is shorter than the 16-byte Poly1305 tag.
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(nonce, Arrays.copyOf(ct, 15), AAD));
        // The 12-byte-nonce mode must refuse a 24-byte nonce.
        assertThrows(GeneralSecurityException.class, () -> aead.encrypt(bytes(24, 0), PLAIN, AAD));
        // A 31-byte key is one byte short of the 32 that ChaCha20 needs.
        assertThrows(InvalidKeyException.class, () -> new ChaCha20Poly1305Cipher(bytes(31, 1), 0));
    }
}
