// Stand-in for a media3 analytics ListenerSet event.
package callbacks;

import telemetry.EventTime;

public final class CallbackTask {
    public CallbackTask(EventTime eventTime, Object payload, int kind) {
    }
}
