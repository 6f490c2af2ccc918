// Stand-in for the holder of media3 DrmSessionManager.DRM_UNSUPPORTED.
package drm;

public final class DrmManagers {
    public static final DrmManager NONE = new DrmManager();
}
