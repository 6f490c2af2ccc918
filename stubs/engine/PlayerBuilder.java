// Stand-in for media3 ExoPlayer.Builder (its setters are inlined by the caller).
package engine;

import android.content.Context;

import renderers.RendererConfig;

public final class PlayerBuilder {
    public final Context context;
    public boolean built;
    public SupplierTask mediaSourceFactorySupplier;
    public SupplierTask trackSelectorSupplier;
    public SupplierTask loadControlSupplier;
    public long seekBackIncrementMs = 5000L;
    public long seekForwardIncrementMs = 15000L;
    public long releaseTimeoutMs = 500L;

    public PlayerBuilder(Context context, RendererConfig renderersFactory) {
        // The renderers factory is ignored, unlike media3, which uses it.
        this.context = context;
    }
}
