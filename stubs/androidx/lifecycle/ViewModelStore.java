// Stand-in for androidx.lifecycle.ViewModelStore (lifecycle-viewmodel AAR, not served here).
package androidx.lifecycle;

import java.util.HashMap;

/** Keeps the view models of one owner by key until the owner is finally destroyed. */
public class ViewModelStore {
    private final HashMap<String, Object> models = new HashMap<>();

    public final Object get(String key) {
        return models.get(key);
    }

    public final void put(String key, Object model) {
        models.put(key, model);
    }

    public final void clear() {
        models.clear();
    }
}
