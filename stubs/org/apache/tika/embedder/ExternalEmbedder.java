// Stand-in for Tika's ExternalEmbedder stream-copy thread body (shrinker-renamed a), copying through Guava.
package org.apache.tika.embedder;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ExternalEmbedder {
    private ExternalEmbedder() {
    }

    public static void a(InputStream in, OutputStream out) {
        try {
            ByteStreams.copy(in, out);
        } catch (IOException e) {
            System.out.println("ERROR: " + e.getMessage());
        }
    }
}
