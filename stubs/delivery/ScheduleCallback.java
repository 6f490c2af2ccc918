// Stand-in for datatransport's TransportScheduleCallback.
package delivery;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
