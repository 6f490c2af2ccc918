// Stand-in for an engine-side snapshot supplier.
package util;

public interface SnapshotSource {
    Object snapshot();
}
