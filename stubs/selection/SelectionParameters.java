// Stand-in for media3 DefaultTrackSelector.Parameters.
package selection;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Carries far fewer fields than media3's Parameters.
 */
public final class SelectionParameters {
    public final boolean allowMixedMimeAdaptiveness;
    public final boolean allowNonSeamlessAdaptiveness;
    public final boolean exceedConstraintsIfNecessary;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoBitrate;
    public final Set<Integer> disabledTypes;
    /** Overrides by track type. */
    public final Map<Integer, TrackOverride> overrides;

    public SelectionParameters(ParametersBuilder builder) {
        allowMixedMimeAdaptiveness = builder.allowMixedMimeAdaptiveness;
        allowNonSeamlessAdaptiveness = builder.allowNonSeamlessAdaptiveness;
        exceedConstraintsIfNecessary = builder.exceedConstraintsIfNecessary;
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        maxVideoBitrate = builder.maxVideoBitrate;
        disabledTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTypes));
        // Keyed by track type here; media3 keys overrides by TrackGroup.
        overrides = Collections.unmodifiableMap(new HashMap<>(builder.overrides));
    }
}
