// Stand-in for media3 ListenerSet: player listeners and the events queued for them, main thread only.
package engine;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import f0.K_2;

public final class ListenerSet {
    /** One listener callback. */
    public interface Event {
        void invoke(K_2 listener);
    }

    private final CopyOnWriteArraySet<K_2> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Event> queued = new ArrayDeque<>();
    public boolean released;

    public void add(K_2 listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void remove(K_2 listener) {
        listeners.remove(listener);
    }

    public void queueEvent(int eventFlag, Event event) {
        if (!released) {
            queued.add(event);
        }
    }

    public void flushEvents() {
        Event event;
        while (!released && (event = queued.poll()) != null) {
            for (K_2 listener : listeners) {
                if (!released) {
                    event.invoke(listener);
                }
            }
        }
    }

    public void sendEvent(int eventFlag, Event event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    /** Drops the listeners and queued events; nothing is delivered afterwards. */
    public void release() {
        listeners.clear();
        queued.clear();
        released = true;
    }
}
