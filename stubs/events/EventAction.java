// Stand-in for the media3 ListenerSet event of the release timeout (kind 22: error 1003).
package events;

import java.util.concurrent.TimeoutException;

import engine.ListenerSet;
import f0.K_2;
import media.PlaybackError;

public final class EventAction implements ListenerSet.Event {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(K_2 listener) {
        if (kind == 22) {
            listener.c(new PlaybackError(1003, new TimeoutException("Player release timed out.")));
        }
    }
}
