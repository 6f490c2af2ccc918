// Stand-in for the Cast SDK's CastOptions.
package castconfig;

import castlaunch.LaunchSettings;

import castmedia.MediaConfig;

import java.util.List;

public class CastConfig {
    public static final MediaConfig DEFAULT_MEDIA_CONFIG = new MediaConfig();
    public static final Object DEFAULT_EXTENSION = null;
    public static final Object DEFAULT_ATTACHMENT = null;

    public final String receiverAppId;
    public final boolean stopReceiverOnEnd;

    public CastConfig(String receiverAppId, List<String> namespaces, boolean stopReceiverOnEnd,
            LaunchSettings launchSettings, boolean resumeSavedSession, MediaConfig mediaConfig,
            boolean enableReconnection, double volumeDelta, boolean b1, boolean b2, boolean b3,
            List<?> routeFilter, boolean b4, boolean b5, Object extension, Object attachment) {
        // Only the receiver id and the stop flag are kept, whereas CastOptions also keeps the
        // namespaces, launch options, media options and reconnection settings passed in.
        this.receiverAppId = receiverAppId;
        this.stopReceiverOnEnd = stopReceiverOnEnd;
    }
}
