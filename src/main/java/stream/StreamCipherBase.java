/*
 * Implements the keystream XOR for ChaCha20-family ciphers. A subclass supplies the nonce size and
 * the 16-word initial state for a nonce and counter. keyStreamBlock then permutes that state with
 * ChaChaCore and adds it back to produce 64 bytes. ChaChaPolyBase also calls keyStreamBlock
 * directly at counter 0 to derive its MAC key.
 */
package stream;

import crypto.ChaChaCore;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;

/**
 * ChaCha20-family stream cipher. The subclass sets {@code key} and {@code initialCounter} and
 * builds each block's initial state; block {@code initialCounter + i} encrypts the i-th 64 bytes.
 */
public abstract class StreamCipherBase {
    public int[] key;
    public int initialCounter;

    public abstract int getNonceSize();

    public abstract int[] buildBlock(int[] nonce, int counter);

    public byte[] encrypt(byte[] nonce, byte[] plaintext) throws GeneralSecurityException {
        checkNonce(nonce);
        byte[] out = new byte[plaintext.length];
        // Example: a 130-byte input uses three blocks, at initialCounter, initialCounter + 1 and
        // initialCounter + 2. The last block covers only bytes 128 and 129. An empty input still
        // has its nonce checked and then returns an empty array.
        for (int offset = 0; offset < plaintext.length; offset += 64) {
            ByteBuffer block = keyStreamBlock(nonce, this.initialCounter + offset / 64);
            int end = Math.min(offset + 64, plaintext.length);
            for (int i = offset; i < end; i++) {
                out[i] = (byte) (plaintext[i] ^ block.get(i - offset));
            }
        }
        return out;
    }

    /**
     * XOR with the same keystream undoes itself, so decryption is the same operation as
     * encryption.
     */
    public byte[] decrypt(byte[] nonce, byte[] ciphertext) throws GeneralSecurityException {
        return encrypt(nonce, ciphertext);
    }

    /** One 64-byte keystream block: the permuted state plus the initial state, little-endian. */
    public ByteBuffer keyStreamBlock(byte[] nonce, int counter) throws GeneralSecurityException {
        checkNonce(nonce);
        int[] state = buildBlock(ChaChaCore.toIntArray(nonce), counter);
        // The permutation runs on a copy because the untouched state has to be added back
        // afterwards. Without that addition the block function could be inverted.
        int[] working = state.clone();
        ChaChaCore.permute(working);
        ByteBuffer out = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16; i++) {
            out.putInt(state[i] + working[i]);
        }
        // flip rewinds the buffer so that callers read the 64 bytes from position 0.
        out.flip();
        return out;
    }

    private void checkNonce(byte[] nonce) throws GeneralSecurityException {
        if (nonce.length != getNonceSize()) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + getNonceSize());
        }
    }
}
