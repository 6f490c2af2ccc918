// Stand-in for AndroidX ViewModelProvider (lifecycle-viewmodel AAR, not served here).
package android.support.v4.media.session;

import androidx.lifecycle.ViewModelStore;

import java.util.function.Supplier;

import extras.CreationExtras;
import kotlin.reflect.KClass;

/** C = get: the store's model under the key, created by the factory the first time. */
public final class z_2 {
    private final ViewModelStore store;
    private final Supplier factory;

    public z_2(ViewModelStore store, Supplier factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
    }

    public final Object C(KClass modelClass, String key) {
        Object model = store.get(key);
        if (modelClass.isInstance(model)) {
            return model;
        }
        model = factory.get();
        store.put(key, model);
        return model;
    }
}
