// Stand-in for AndroidX ComponentActivity (activity AAR, not served here): the base NativePlayerActivity inherits.
package activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import contextaware.ContextHelper;
import host.SavedStateHost;

/**
 * An Activity with a lifecycle, a view-model store, saved-state providers, context-available
 * listeners and configuration/new-intent listeners.
 */
public class BaseActivity extends Activity implements LifecycleOwner {
    /** The activity's own lifecycle; observers are registered on it. */
    public final LifecycleRegistry backHelper = new LifecycleRegistry(this);
    public final SavedStateController savedStateController = new SavedStateController();
    public final ContextHelper contextHelper = new ContextHelper();
    public final CopyOnWriteArrayList<Consumer> newIntentListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Consumer> configurationListeners = new CopyOnWriteArrayList<>();
    private ViewModelStore viewModelStore;

    /** Holds the saved-state registry, as AndroidX's SavedStateRegistryController does. */
    public static final class SavedStateController {
        public final Object registry = new SavedStateHost();
    }

    @Override
    public Lifecycle getLifecycle() {
        return backHelper;
    }

    /**
     * Makes a new, empty store for each activity instance and never checks that the activity is
     * attached; AndroidX ComponentActivity throws before attachment and carries its store over a
     * configuration change.
     */
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    public final void addOnConfigurationChangedListener(Consumer listener) {
        configurationListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contextHelper.dispatchContextAvailable(this);
        super.onCreate(savedInstanceState);
        backHelper.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        backHelper.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        backHelper.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        backHelper.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        backHelper.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        backHelper.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        contextHelper.context = null;
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    /**
     * AndroidX ComponentActivity also sets its lifecycle to CREATED here before saving; this stub
     * leaves the lifecycle state unchanged.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((SavedStateHost) savedStateController.registry).save(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Consumer listener : configurationListeners) {
            listener.accept(newConfig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (Consumer listener : newIntentListeners) {
            listener.accept(intent);
        }
    }

    /** The platform back handling, run when no back callback takes the press. */
    public final void onBackPressedFallback() {
        super.onBackPressed();
    }
}
