// Stand-in for the Cast SDK's RemoteMediaClient requests (load, pause, play), selected by kind.
package remote;

import castmeta.LoadRequestData;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class LoadRequest extends BasePendingResult {
    private final MediaClient client;
    private final LoadRequestData request;
    private final int kind;

    /** Kind 1 loads the request. */
    public LoadRequest(MediaClient client, LoadRequestData request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    /** Kind 3 pauses, 4 plays. */
    public LoadRequest(MediaClient client, int kind) {
        this(client, null, kind);
    }

    void run() {
        setResult(new l2.k_2(new Status(client.execute(kind, request))));
    }
}
