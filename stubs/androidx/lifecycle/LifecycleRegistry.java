// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime AAR, not served here).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Moves through the real Lifecycle.State values one event at a time and tells each observer
 * every event on the way, in the order they were added.
 */
public class LifecycleRegistry extends Lifecycle {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        moveTo(event.getTargetState());
    }

    /** Brings a started or resumed lifecycle back to CREATED. */
    public void moveToCreated() {
        moveTo(Lifecycle.State.CREATED);
    }

    /** Same as addObserver; the activity's back-navigation wiring registers through it. */
    public void register(Object observer) {
        addObserver((LifecycleObserver) observer);
    }

    private void moveTo(Lifecycle.State next) {
        while (state != next) {
            Lifecycle.Event event = state.compareTo(next) < 0 ? Lifecycle.Event.upFrom(state) : Lifecycle.Event.downFrom(state);
            if (event == null) {
                state = next;
                return;
            }
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(owner, event);
            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        LifecycleEventObserver wrapped = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, wrapped);
        // A late observer catches up with the events it missed.
        Lifecycle.State at = Lifecycle.State.INITIALIZED;
        while (state != Lifecycle.State.DESTROYED && at.compareTo(state) < 0) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(at);
            at = event.getTargetState();
            wrapped.onStateChanged(owner, event);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return state;
    }
}
