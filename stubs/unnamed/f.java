// Stand-in for an unidentified shrinker-merged class that ValueFactory's unused kinds build; it only keeps its selector.
package unnamed;

public final class f {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }
}
