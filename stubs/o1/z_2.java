// Stand-in for MediaRouter.ProviderInfo (obfuscated name kept).
package o1;

public class z_2 {
}
