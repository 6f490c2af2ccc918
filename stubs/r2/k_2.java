// Stand-in for Play services' ResultCallback (obfuscated name kept).
package r2;

public interface k_2 {
    /** Receives the result. */
    void a(j_2 result);
}
