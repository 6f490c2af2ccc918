/*
 * Builds ChaCha20 or XChaCha20 block states for StreamCipherBase, filling its key and initial
 * counter fields. The constructor stores variant, requires a 32-byte key and converts it to int
 * words. buildBlock then lays out one 16-word state per counter value, deriving a subkey first in
 * the extended variant. getNonceSize tells callers how many nonce bytes to supply.
 */
package crypto;

import java.security.InvalidKeyException;
import java.util.Arrays;

import stream.StreamCipherBase;

public final class ChaCha20Cipher extends StreamCipherBase {
    // 0: ChaCha20 (nonce de 96 bits); outro valor: XChaCha20 (nonce de 192 bits).
    public final int variant;

    public ChaCha20Cipher(byte[] key, int initialCounter, int variant) throws InvalidKeyException {
        super();
        this.variant = variant;
        if(key.length != 0x20) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = ChaChaCore.toIntArray(key);
        this.initialCounter = initialCounter;
    }

    @Override
    public final int getNonceSize() {
        // Any nonzero variant selects XChaCha20; sizes are in bytes, so 12 bytes match the 3 words
        // and 24 bytes the 6 words that buildBlock checks.
        switch(this.variant != 0 ? 1 : 0) {
            case 0: {
                return 12;
            }
            default: {
                return 24;
            }
        }
    }

    @Override
    public final int[] buildBlock(int[] nonce, int counter) {
        int[] out;
        switch(this.variant != 0 ? 1 : 0) {
            case 0: {
                // Nonce length is counted in 32-bit words; e.g. a 4-word nonce is rejected with a
                // message reporting 128 bits.
                if(nonce.length != 3) {
                    throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", 0x20 * nonce.length));
                }
                out = new int[0x10];
                int[] constants = ChaChaCore.CONSTANTS;
                System.arraycopy(constants, 0, out, 0, constants.length);
                // The eight key words follow the constants, the counter sits at word 12, and the
                // three nonce words fill words 13 to 15.
                System.arraycopy(this.key, 0, out, constants.length, 8);
                out[12] = counter;
                System.arraycopy(nonce, 0, out, 13, nonce.length);
                break;
            }
            default: {
                if(nonce.length != 6) {
                    throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", 0x20 * nonce.length));
                }
                // HChaCha20 input: constants, key, then the first four nonce words at 12 to 15;
                // permute rewrites this array in place.
                int[] hChaChaInput = new int[0x10];
                int[] constants = ChaChaCore.CONSTANTS;
                System.arraycopy(constants, 0, hChaChaInput, 0, constants.length);
                System.arraycopy(this.key, 0, hChaChaInput, constants.length, 8);
                hChaChaInput[12] = nonce[0];
                hChaChaInput[13] = nonce[1];
                hChaChaInput[14] = nonce[2];
                hChaChaInput[15] = nonce[3];
                ChaChaCore.permute(hChaChaInput);
                // A subchave derivada sao as palavras 0..3 e 12..15 do estado.
                hChaChaInput[4] = hChaChaInput[12];
                hChaChaInput[5] = hChaChaInput[13];
                hChaChaInput[6] = hChaChaInput[14];
                hChaChaInput[7] = hChaChaInput[15];
                int[] derivedKey = Arrays.copyOf(hChaChaInput, 8);
                out = new int[0x10];
                System.arraycopy(constants, 0, out, 0, constants.length);
                System.arraycopy(derivedKey, 0, out, constants.length, 8);
                // The final state uses the derived subkey in place of the original key, with the
                // counter at 12, a zero word at 13, and the last two nonce words at 14 and 15, so
                // nonce words 0 to 3 affect output only through the subkey.
                out[12] = counter;
                out[13] = 0;
                out[14] = nonce[4];
                out[15] = nonce[5];
            }
        }
        return out;
    }
}
