// Stand-in for a media3 analytics ListenerSet event.
package callbacks;

import telemetry.EventTime;

public final class CallbackTask {
    public final EventTime eventTime;
    public final Object payload;
    public final int kind;

    public CallbackTask(EventTime eventTime, Object payload, int kind) {
        this.eventTime = eventTime;
        this.payload = payload;
        this.kind = kind;
    }
}
