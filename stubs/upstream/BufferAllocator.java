// Stand-in for media3 DefaultAllocator.
package upstream;

public final class BufferAllocator {
}
