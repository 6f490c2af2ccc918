// Stand-in for Crashlytics' MetaDataStore: each session's user, keys and rollout files kept as JSON text in memory.
package persist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MetadataFileStore {
    /** "sessionId/fileName" to the file's JSON text. */
    public final Map<String, String> files = new HashMap<>();

    public synchronized void writeUserId(String sessionId, String userId) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", userId);
        files.put(sessionId + "/user-data", new JSONObject(user).toString());
    }

    public synchronized void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
        files.put(sessionId + (internal ? "/internal-keys" : "/keys"), new JSONObject(keys).toString());
    }

    public synchronized void writeList(String sessionId, List<?> list) {
        files.put(sessionId + "/rollouts-state", new JSONArray(list).toString());
    }
}
