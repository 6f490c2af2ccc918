// Stand-in for a library batch receiver.
package batching;

import java.util.ArrayList;

public interface BatchSink {
    void deliver(ArrayList batch);
}
