/*
 * Builds authenticated encryption from two StreamCipherBase instances. encrypt XORs the plaintext
 * using cipher and appends a Poly1305 tag computed over macData. decrypt verifies that tag before
 * it decrypts anything. The MAC key is freshly derived from macKeyCipher for each nonce. Both
 * fields are dereferenced without a null check, so they have to be assigned before either method
 * runs.
 */
package crypto;

import com.google.crypto.tink.aead.internal.Poly1305;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;

import stream.StreamCipherBase;

/**
 * ChaCha20-Poly1305 AEAD (RFC 8439): the Poly1305 key comes from the counter-0 block of
 * {@code macKeyCipher}, the ciphertext from {@code cipher} (counter 1), and the 16-byte tag
 * covers the padded AAD and ciphertext followed by their lengths.
 */
public abstract class ChaChaPolyBase {
    StreamCipherBase cipher;
    StreamCipherBase macKeyCipher;

    public abstract StreamCipherBase createCipher(byte[] key, int initialCounter) throws InvalidKeyException;

    public byte[] encrypt(byte[] nonce, byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] ciphertext = this.cipher.encrypt(nonce, plaintext);
        byte[] tag = Poly1305.computeMac(macKey(nonce), macData(associatedData, ciphertext));
        // The output is the ciphertext followed by the tag, so it is the plaintext length plus the
        // tag size.
        byte[] out = Arrays.copyOf(ciphertext, ciphertext.length + tag.length);
        System.arraycopy(tag, 0, out, ciphertext.length, tag.length);
        return out;
    }

    public byte[] decrypt(byte[] nonce, byte[] ciphertextWithTag, byte[] associatedData) throws GeneralSecurityException {
        // Anything shorter than a tag is rejected before the input is split. An input of exactly
        // 16 bytes splits into an empty ciphertext and a tag.
        if (ciphertextWithTag.length < Poly1305.MAC_TAG_SIZE_IN_BYTES) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        int length = ciphertextWithTag.length - Poly1305.MAC_TAG_SIZE_IN_BYTES;
        byte[] ciphertext = Arrays.copyOf(ciphertextWithTag, length);
        byte[] tag = Arrays.copyOfRange(ciphertextWithTag, length, ciphertextWithTag.length);
        // The tag is checked before any decryption happens. A mismatch is rethrown as
        // AEADBadTagException, so callers can tell an authentication failure apart from other
        // errors.
        try {
            Poly1305.verifyMac(macKey(nonce), macData(associatedData, ciphertext), tag);
        } catch (GeneralSecurityException ex) {
            throw new AEADBadTagException(ex.toString());
        }
        return this.cipher.decrypt(nonce, ciphertext);
    }

    /**
     * The one-time Poly1305 key is the first MAC_KEY_SIZE_IN_BYTES bytes of the counter-0
     * keystream block; the rest of that block is unused.
     */
    private byte[] macKey(byte[] nonce) throws GeneralSecurityException {
        byte[] key = new byte[Poly1305.MAC_KEY_SIZE_IN_BYTES];
        this.macKeyCipher.keyStreamBlock(nonce, 0).get(key);
        return key;
    }

    /**
     * A null AAD is treated as empty. Example: 12 bytes of AAD and 20 bytes of ciphertext give
     * aadPadded 16 and ctPadded 32, so the buffer is 16 + 32 + 16 = 64 bytes. The padding stays
     * zero because position only skips over bytes of the freshly allocated buffer. The two lengths
     * are then written as 8-byte little-endian values.
     */
    private static byte[] macData(byte[] aad, byte[] ciphertext) {
        if (aad == null) {
            aad = new byte[0];
        }
        int aadPadded = (aad.length + 15) / 16 * 16;
        int ctPadded = (ciphertext.length + 15) / 16 * 16;
        ByteBuffer data = ByteBuffer.allocate(aadPadded + ctPadded + 16).order(ByteOrder.LITTLE_ENDIAN);
        data.put(aad).position(aadPadded);
        data.put(ciphertext).position(aadPadded + ctPadded);
        data.putLong(aad.length).putLong(ciphertext.length);
        return data.array();
    }
}
