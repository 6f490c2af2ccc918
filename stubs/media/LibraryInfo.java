// Stand-in for media3 MediaLibraryInfo.
package media;

import java.util.Arrays;
import java.util.HashSet;

public final class LibraryInfo {
    public static final HashSet registered = new HashSet(Arrays.asList("media3.common", "media3.exoplayer", "media3.exoplayer.hls", "media3.ui"));
    /**
     * Fixed here; media3 grows these as modules register.
     */
    public static String registeredModules = "media3.common, media3.exoplayer, media3.exoplayer.hls, media3.ui";
}
