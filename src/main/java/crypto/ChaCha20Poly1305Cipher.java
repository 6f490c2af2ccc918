/*
 * Sets up ChaCha20-Poly1305 or its XChaCha20 form by creating two stream ciphers from one key: one
 * starting at counter 1 for data and one at counter 0 for the MAC key. Construction fails when
 * Tink's FIPS check does not allow non-FIPS algorithms.
 */
package crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import stream.StreamCipherBase;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class ChaCha20Poly1305Cipher extends ChaChaPolyBase {
    public final int variant;

    public ChaCha20Poly1305Cipher(byte[] key, int aeadVariant) throws GeneralSecurityException {
        super();
        // variant must be set before createCipher runs, because createCipher reads it to choose
        // the ChaCha20Cipher variant.
        this.variant = aeadVariant;
        if(!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
        }
        this.cipher = this.createCipher(key, 1);
        this.macKeyCipher = this.createCipher(key, 0);
    }

    @Override
    public final StreamCipherBase createCipher(byte[] key, int initialCounter) throws InvalidKeyException {
        // Variant 0 gives plain ChaCha20; any other value is mapped to variant 1, XChaCha20.
        switch(this.variant) {
            case 0: {
                return new ChaCha20Cipher(key, initialCounter, 0);
            }
            default: {
                return new ChaCha20Cipher(key, initialCounter, 1);
            }
        }
    }
}
