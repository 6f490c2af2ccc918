// Stand-in for media3 HttpDataSource.InvalidResponseCodeException.
package k0;

import java.io.IOException;

public final class v_2 extends IOException {
    /** The HTTP response code. */
    public final int A;

    public v_2(int responseCode, String responseMessage) {
        super("Response code: " + responseCode + (responseMessage == null ? "" : " " + responseMessage));
        this.A = responseCode;
    }
}
