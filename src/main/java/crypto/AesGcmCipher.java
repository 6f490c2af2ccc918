/*
 * Holds an AES key for GCM use and chooses the parameter spec type for a given IV. The constructor
 * runs only when Tink's FIPS check reports BoringCrypto compatibility and the key length passes
 * Tink's AES size validator; only then are keySpec and initialized set. createGcmParams is static
 * and needs no key.
 */
package crypto;

import android.os.Build;
import com.google.crypto.tink.config.internal.TinkFipsUtil;

import factory.InstanceFactory;

import platform.PlatformInfo;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.crypto.tink.subtle.Validators;

public final class AesGcmCipher {
    public static final InstanceFactory PARAMS_FACTORY = new InstanceFactory(5);
    public final SecretKeySpec keySpec;
    public final boolean initialized;

    public AesGcmCipher(byte[] key) throws GeneralSecurityException {
        if(!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        // The length check runs before SecretKeySpec is built, so a rejected key throws before any
        // field is assigned.
        Validators.validateAesKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        this.initialized = true;
    }

    /**
     * Picks the spec by runtime: any non-Android JVM and Android above API 19 get GCMParameterSpec
     * with a 128-bit (0x80) tag over the whole IV, while API 19 and below get IvParameterSpec. For
     * a 12-byte IV on API 30 the result is GCMParameterSpec(128, iv, 0, 12).
     */
    public static AlgorithmParameterSpec createGcmParams(byte[] iv) {
        int length = iv.length;
        int platformLevel = PlatformInfo.LEVEL;
        if(!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
            return new GCMParameterSpec(0x80, iv, 0, length);
        }
        // Android 4.4 (API 19) e anteriores usam IvParameterSpec.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return new GCMParameterSpec(0x80, iv, 0, length);
        }
        return new IvParameterSpec(iv, 0, length);
    }
}
