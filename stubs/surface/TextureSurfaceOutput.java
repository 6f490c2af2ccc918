// Stand-in for the media3 SphericalGLSurfaceView surface-texture output.
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import player.PlayerComponentListener;

public final class TextureSurfaceOutput {
    public SurfaceTexture texture;
    public Surface surface;
    public final CopyOnWriteArrayList<PlayerComponentListener> listeners = new CopyOnWriteArrayList<>();
}
