// Stand-in for an unidentified shrinker-merged class that ValueFactory's unused kind 6 builds; it only keeps its selector.
package g5;

public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
