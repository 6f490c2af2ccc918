// Stand-in for media3 DefaultTrackSelector.Parameters.Builder.
package selection;

import java.util.HashMap;
import java.util.HashSet;

public final class ParametersBuilder {
    public boolean allowMixedMimeAdaptiveness;
    public boolean allowNonSeamlessAdaptiveness;
    public boolean exceedConstraintsIfNecessary = true;
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public int maxVideoBitrate = Integer.MAX_VALUE;
    public final HashSet<Integer> disabledTypes = new HashSet<>();
    /**
     * Keyed by track type, so there is one override per type, whereas media3 keys overrides by
     * track group.
     */
    public final HashMap<Integer, TrackOverride> overrides = new HashMap<>();

    public ParametersBuilder(SelectionParameters parameters) {
        if (parameters == null) {
            return;
        }
        allowMixedMimeAdaptiveness = parameters.allowMixedMimeAdaptiveness;
        allowNonSeamlessAdaptiveness = parameters.allowNonSeamlessAdaptiveness;
        exceedConstraintsIfNecessary = parameters.exceedConstraintsIfNecessary;
        maxVideoWidth = parameters.maxVideoWidth;
        maxVideoHeight = parameters.maxVideoHeight;
        maxVideoBitrate = parameters.maxVideoBitrate;
        disabledTypes.addAll(parameters.disabledTypes);
        overrides.putAll(parameters.overrides);
    }

    public ParametersBuilder clearOverridesOfType(int trackType) {
        overrides.remove(trackType);
        return this;
    }

    public ParametersBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        if (disabled) {
            disabledTypes.add(trackType);
        } else {
            disabledTypes.remove(trackType);
        }
        return this;
    }

    /** Replaces any override of the same track type. */
    public ParametersBuilder setOverrideForType(TrackOverride override) {
        overrides.put(override.mediaTrackGroup.type, override);
        return this;
    }
}
