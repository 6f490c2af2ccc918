// Stand-in for the shrunk Tink platform-info holder whose static field is read only to initialise it.
package platform;

public final class PlatformInfo {
    public static final int LEVEL = 0;
}
