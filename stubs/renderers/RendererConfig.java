// Stand-in for media3 DefaultRenderersFactory.
package renderers;

import android.content.Context;

public final class RendererConfig {
    public Context context;
    public Object factorySupplier;
    public int extensionMode;
    public boolean enableFallback;
}
