// Stand-in for AndroidX CreationExtras (lifecycle-viewmodel AAR, not served here).
package extras;

/** Extra inputs handed to a view-model factory; EMPTY holds none. */
public final class CreationExtras {
    public static final CreationExtras EMPTY = new CreationExtras();
}
