// Stand-in for AndroidX SparseArrayCompat (collection AAR, not served here).
package sparse;

/** Parallel sorted int keys and values; size counts the entries in use. */
public final class IntMap {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    public int size;
}
