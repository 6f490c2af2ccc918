// Stand-in for media3 ProgressiveMediaExtractor.Factory (bundled extractors).
package extract;

import builders.ExtractorFactory;

public final class ExtractorProvider {
    public final ExtractorFactory extractors;

    public ExtractorProvider(ExtractorFactory extractors) {
        this.extractors = extractors;
    }
}
