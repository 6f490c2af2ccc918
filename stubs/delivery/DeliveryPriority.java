// Stand-in for datatransport's Priority.
package delivery;

public enum DeliveryPriority {
    DEFAULT,
    HIGHEST
}
