// Stand-in for Tink's per-thread Cipher holder (a private ThreadLocal in Tink's AES-GCM code, merged by the shrinker).
package factory;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

public final class InstanceFactory extends ThreadLocal<Cipher> {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }

    /** Each thread gets its own AES-GCM cipher, since a Cipher is not thread-safe. */
    @Override
    protected Cipher initialValue() {
        try {
            return Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
