// Stand-in for Tink's per-thread Cipher holder (a private ThreadLocal in Tink's AES-GCM code, merged by the shrinker).
package factory;

import javax.crypto.Cipher;

public final class InstanceFactory extends ThreadLocal<Cipher> {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }
}
