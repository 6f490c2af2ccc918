// Stand-in for datatransport's CCT backend: adds device metadata to events and keeps what it is sent (no network).
package remote;

import android.os.Build;

import backend.DeliveryBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import transport.TransportEvent;

public final class RemoteBackend implements DeliveryBackend {
    public final List<TransportEvent> sent = new ArrayList<>();

    public TransportEvent decorate(TransportEvent event) {
        TransportEvent decorated = new TransportEvent(event.transportName, event.payload, event.metadata);
        decorated.metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        decorated.metadata.put("model", Build.MODEL);
        decorated.metadata.put("manufacturer", Build.MANUFACTURER);
        decorated.metadata.put("tz-offset", String.valueOf(TimeZone.getDefault().getRawOffset() / 1000));
        return decorated;
    }

    /**
     * Only keeps the events: nothing is uploaded and no response is returned, unlike the CCT
     * backend.
     */
    @Override
    public synchronized void send(List<TransportEvent> events) {
        sent.addAll(events);
    }
}
