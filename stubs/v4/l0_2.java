// Stand-in for an unidentified library class whose random-id lambda the shrinker merged into PlayerActionSupplier's unused default kind.
package v4;

public final class l0_2 {
}
