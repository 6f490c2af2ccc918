// Stand-in for media3 DefaultExtractorsFactory.
package builders;

public final class ExtractorFactory {
}
