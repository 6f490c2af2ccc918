// Stand-in for a FlutterFire pigeon host helper: its registry and error replies.
package bridge;

import analytics.ResultReply;

import java.util.Arrays;
import java.util.HashMap;

public class ChannelBridge {
    public static final HashMap<String, Object> registry = new HashMap<>();

    /** Replies [code, message, details] for the exception. */
    public static void sendError(ResultReply reply, Exception e) {
        reply.send(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
    }
}
