// Stand-in for media3 DrmSessionManager.
package drm;

public class DrmManager {
}
