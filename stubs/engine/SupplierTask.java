// Stand-in for the media3 Supplier lambdas of ExoPlayer.Builder and ExoPlayerImplInternal.
package engine;

public final class SupplierTask {
    public final Object target;
    public final int kind;

    public SupplierTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 4 answers whether the internal player is released; the other kinds supply their target. */
    public Object get() {
        if (kind == 4) {
            return Boolean.valueOf(((InternalPlayer) target).released);
        }
        return target;
    }
}
