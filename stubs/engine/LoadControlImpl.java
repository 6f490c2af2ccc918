// Stand-in for media3 DefaultLoadControl (the engine keeps no media buffer, so the sizes go unused).
package engine;

import upstream.BufferAllocator;

public final class LoadControlImpl {
    public LoadControlImpl(BufferAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, int targetBufferBytes) {
    }

    public static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        if (value1 < value2) {
            throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
        }
    }
}
