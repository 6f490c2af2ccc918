// Stand-in for the media3 codec-adapter supplier handed to the renderers factory.
package remote;

public final class RendererSupplier {
    public final Object owner;
    public final int kind;

    public RendererSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
