// Stand-in for the Cast SDK's CastMediaOptions.
package castmedia;

public class MediaConfig {
}
