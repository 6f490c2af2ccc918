// Stand-in for Play services' Result (obfuscated name kept).
package r2;

import com.google.android.gms.common.api.Status;

public interface j_2 {
    /** The status. */
    Status a();
}
