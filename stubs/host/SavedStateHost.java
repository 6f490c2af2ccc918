// Stand-in for AndroidX SavedStateRegistry (savedstate AAR, not served here).
package host;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import fragment.FragmentLifecycleCallbacks;

/** Keeps saved-state providers by key and writes what each returns when the activity saves. */
public final class SavedStateHost {
    private final Map<String, FragmentLifecycleCallbacks> providers = new LinkedHashMap<>();

    public void registerProvider(String key, FragmentLifecycleCallbacks provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }

    public void save(Bundle outState) {
        Bundle all = new Bundle();
        for (Map.Entry<String, FragmentLifecycleCallbacks> entry : providers.entrySet()) {
            all.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", all);
    }
}
