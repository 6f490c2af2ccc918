// Stand-in for the ComponentActivity observer that hands the platform back dispatcher to AndroidX's.
package backnav;

import android.app.Activity;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackObserver implements LifecycleEventObserver {
    private final BackDispatcher dispatcher;
    private final Activity activity;

    public BackObserver(BackDispatcher dispatcher, Activity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            // This only stores the dispatcher, whereas AndroidX's setter also registers its back
            // callback with it.
            dispatcher.invoker = activity.getOnBackInvokedDispatcher();
        }
    }
}
