// Stand-in for a library snapshot producer.
package util;

public interface SnapshotSource {
    Object snapshot();
}
