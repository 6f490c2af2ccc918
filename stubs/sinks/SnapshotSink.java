// Stand-in for a library snapshot consumer.
package sinks;

public interface SnapshotSink {
    void accept(Object snapshot);
}
