// Stand-in for an engine-side snapshot consumer.
package sinks;

public interface SnapshotSink {
    void accept(Object snapshot);
}
