// Stand-in for the Cast SDK's RemoteMediaClient.MediaChannelResult (obfuscated name kept).
package l2;

import com.google.android.gms.common.api.Status;

public class k_2 implements r2.j_2 {
    private final Status status;

    public k_2(Status status) {
        this.status = status;
    }

    @Override
    public Status a() {
        return status;
    }
}
