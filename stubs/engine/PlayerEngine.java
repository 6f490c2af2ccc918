// Stand-in for the media3 ExoPlayer implementation (a renderer: nothing is decoded or drawn).
package engine;

import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.AnalyticsCollector;
import cues.CueGroup;
import f0.K_2;
import media.Format;
import media.LiveConfig;
import media.PeriodInfo;
import media.PlaybackError;
import media.PlaybackParameters;
import media.TrackGroup;
import media.TrackGroupInfo;
import media.Tracks;
import media.VideoSize;
import mediautil.HandlerWrapper;
import player.FrameSizeNotice;
import selection.SelectionParameters;
import selection.TrackOverride;
import selection.TrackSelectorImpl;
import source.HlsPlaylist;
import source.MediaSource;
import source.SourceFactory;
import upstream.BandwidthEstimator;
import upstream.BandwidthEstimatorImpl;

/**
 * The playback thread loads the media through the app's data-source chain; this side keeps the
 * state, the tracks and a clock-driven position, and calls the listeners on the main looper.
 */
public class PlayerEngine implements ExoPlayer {
    private static final long TIME_UNSET = -9223372036854775807L;

    public PlaybackState playbackState = new PlaybackState();
    public VideoSize videoSize;
    public AudioTrack keepAliveTrack;
    public final NoisyManager noisyManager = new NoisyManager();
    public final LockManager wakeLocks;
    public final LockManager wifiLocks;
    public final FocusManager focusManager = new FocusManager();
    public final InternalPlayer internal;
    public final ListenerSet listeners = new ListenerSet();
    public final HandlerWrapper updateHandler = new HandlerWrapper(Looper.getMainLooper());
    public final BandwidthEstimator bandwidth = new BandwidthEstimatorImpl();
    public final AnalyticsCollector analytics = new AnalyticsCollector(Looper.getMainLooper());
    public final Object trackSelector;
    public final SourceFactory mediaSourceFactory;
    public final long seekBackIncrementMs;
    public final long seekForwardIncrementMs;
    public Surface ownedSurface;
    public CueGroup cues = CueGroup.EMPTY;
    public int scalingMode;
    // Playback-info update bookkeeping (SwitchTask kind 27).
    public int pendingAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    public final List sourceHolders = new ArrayList();
    public final PeriodInfo scratchPeriod = new PeriodInfo();

    /** Raised by every new load, so results of an older one are dropped. */
    volatile int generation;
    private List<MediaSource> sources = new ArrayList<>();
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    private long anchorRealtimeMs;
    /** Whether the next load starts at the default position (the start, or near the live edge). */
    private boolean atDefaultPosition = true;
    private boolean live;
    private boolean liveClockKnown;
    private long liveWindowMs;
    private long liveWindowRealtimeMs;
    private long liveTargetOffsetMs;
    private HlsPlaylist master;
    private Uri masterUri;
    private Uri mediaPlaylistUri;
    private int variantIndex = -1;
    private int reloadErrors;
    /** The media sequence just after the last segment of the live playlist last read. */
    private long sequenceEnd;
    private final List<TrackGroup> trackGroups = new ArrayList<>();
    private final HashMap<Integer, TrackGroup> defaultGroups = new HashMap<>();
    private final Runnable endAction = this::onEnded;
    private final Runnable reloadAction = this::reload;

    public PlayerEngine(PlayerBuilder builder) {
        mediaSourceFactory = (SourceFactory) builder.mediaSourceFactorySupplier.get();
        trackSelector = builder.trackSelectorSupplier.get();
        seekBackIncrementMs = builder.seekBackIncrementMs;
        seekForwardIncrementMs = builder.seekForwardIncrementMs;
        wakeLocks = new LockManager(builder.context, false);
        wifiLocks = new LockManager(builder.context, true);
        ((BandwidthEstimatorImpl) bandwidth).addEventListener(analytics);
        ((TrackSelectorImpl) trackSelector).invalidationListener = this::onTrackSelectionsInvalidated;
        internal = new InternalPlayer(this, builder.releaseTimeoutMs);
    }

    public void verifyThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("ExoPlayerImpl", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    public int getPlaybackState() {
        return playbackState.state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Always 0: only the first of the set sources is ever loaded, where media3 plays each playlist
     * item in turn.
     */
    public int getCurrentIndex() {
        return 0;
    }

    public long getDuration() {
        return durationMs;
    }

    /** How far playback is behind the live edge, known only for live media tied to the wall clock. */
    public long getLiveOffset() {
        // The live edge is estimated from the first playlist's length plus the real time since it
        // was read, not from the playlist's program date-times as in media3.
        return live && liveClockKnown ? liveEdgeMs() - getPosition() : TIME_UNSET;
    }

    public long getPosition() {
        long positionMs = playbackState.positionUs / 1000;
        if (isAdvancing()) {
            // The position follows elapsed real time times the speed, where media3 takes it from
            // the renderers' clock; e.g. 10000 ms at the anchor, 2000 ms later while playing at
            // speed 1.5, gives 13000 ms.
            positionMs += (long) ((SystemClock.elapsedRealtime() - anchorRealtimeMs) * playbackState.playbackParameters.speed);
        }
        if (durationMs != TIME_UNSET) {
            positionMs = Math.min(positionMs, durationMs);
        } else if (live) {
            positionMs = Math.min(positionMs, liveEdgeMs());
        }
        return Math.max(0L, positionMs);
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackState.playbackParameters;
    }

    public SelectionParameters getTrackParameters() {
        return ((TrackSelectorImpl) trackSelector).getParameters();
    }

    public void setTrackParameters(SelectionParameters parameters) {
        ((TrackSelectorImpl) trackSelector).setParameters(parameters);
    }

    /** The loaded track groups, each marked with what the parameters select in it. */
    public Tracks getTracks() {
        SelectionParameters parameters = getTrackParameters();
        ImmutableList.Builder<TrackGroupInfo> groups = ImmutableList.builder();
        for (TrackGroup group : trackGroups) {
            boolean[] selected = new boolean[group.formats.length];
            TrackOverride override = parameters.overrides.get(group.type);
            if (parameters.disabledTypes.contains(group.type)) {
                // No track of a disabled type is selected.
            } else if (override != null && trackGroups.contains(override.mediaTrackGroup)) {
                if (override.mediaTrackGroup == group) {
                    for (int index : override.trackIndices) {
                        if (index >= 0 && index < selected.length) {
                            selected[index] = true;
                        }
                    }
                }
            } else if (group.type == 2) {
                selected[variantIndex] = true;
            } else if (defaultGroups.get(group.type) == group) {
                selected[0] = true;
            }
            groups.add(new TrackGroupInfo(group, selected));
        }
        return new Tracks(groups.build());
    }

    public void setMediaSources(List mediaSources) {
        verifyThread();
        generation++;
        updateHandler.handler.removeCallbacks(reloadAction);
        sources = new ArrayList<>(mediaSources);
        master = null;
        masterUri = null;
        mediaPlaylistUri = null;
        variantIndex = -1;
        trackGroups.clear();
        defaultGroups.clear();
        durationMs = TIME_UNSET;
        live = false;
        atDefaultPosition = true;
        playbackState.positionUs = 0L;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        if (playbackState.state == 1 || sources.isEmpty() || listeners.released) {
            setState(1);
            return;
        }
        // A prepared player stays prepared: it buffers the new media at once.
        int loadGeneration = ++generation;
        setState(2);
        internal.prepare(sources.get(0), loadGeneration);
    }

    /** From idle (also after an error), starts loading the first source on the playback thread. */
    public void prepare() {
        verifyThread();
        if (playbackState.state != 1 || sources.isEmpty() || listeners.released) {
            return;
        }
        int loadGeneration = ++generation;
        updateHandler.handler.removeCallbacks(reloadAction);
        setState(2);
        internal.prepare(sources.get(0), loadGeneration);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyThread();
        rebase();
        // No listener is told of the change, unlike media3, which reports play-when-ready changes.
        this.playWhenReady = playWhenReady;
        scheduleEnd();
    }

    /**
     * The repeat mode is ignored, unlike media3, which repeats the item or playlist as set.
     */
    public void setRepeatMode(int repeatMode) {
    }

    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        // Only this one renderer message is kept and the rest are dropped, since no renderer
        // exists here.
        if (trackType == 2 && messageType == 4) {
            scalingMode = (Integer) payload;
        }
    }

    public void setPlaybackSpeed(float speed) {
        setPlaybackParameters(new PlaybackParameters(speed, playbackState.playbackParameters.pitch));
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        verifyThread();
        rebase();
        // Likewise no event reports the new speed or pitch.
        playbackState.playbackParameters = parameters;
        scheduleEnd();
    }

    /** A position of TIME_UNSET is the default position: the start, or the live edge. */
    public void seekTo(int mediaItemIndex, long positionMs, boolean isRepeatingCurrentItem) {
        verifyThread();
        // The item index is ignored and no position discontinuity is reported; from the ended
        // state this goes straight to ready, where media3 reports the seek and buffers first.
        atDefaultPosition = positionMs == TIME_UNSET;
        long target = positionMs != TIME_UNSET ? Math.max(0L, positionMs) : live ? defaultLivePositionMs() : 0L;
        if (durationMs != TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        playbackState.positionUs = target * 1000;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        if (playbackState.state == 4 && (durationMs == TIME_UNSET || target < durationMs)) {
            setState(3);
        } else {
            scheduleEnd();
        }
    }

    public void seekToCurrentItem(long positionMs, int command) {
        seekTo(0, positionMs, false);
    }

    public void seekToOffset(long offsetMs, int command) {
        seekTo(0, Math.max(0L, getPosition() + offsetMs), false);
    }

    /** No renderer draws here, so the video output is not kept. */
    public void removeSurfaceCallbacks() {
    }

    /**
     * The surface is dropped unused, where media3 passes it to its video renderer.
     */
    public void attachSurface(Surface surface) {
    }

    public void applyPlaybackState(PlaybackState newState, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
        int previous = playbackState.state;
        playbackState = newState;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        // Only a changed playback state reaches the listeners; the timeline and discontinuity
        // arguments are ignored, unlike media3, which reports each.
        if (newState.state != previous) {
            listeners.sendEvent(4, listener -> listener.o(newState.state));
        }
        scheduleEnd();
    }

    int chooseVariant(HlsPlaylist master) {
        SelectionParameters parameters = getTrackParameters();
        int best = -1;
        int lowest = 0;
        // One variant is chosen before playback and kept, where media3 adapts among variants by
        // measured bandwidth; e.g. 800k, 2M and 5M variants under a 3M bitrate cap give the 2M
        // one, and under a 500k cap the lowest, 800k.
        for (int i = 0; i < master.variants.size(); i++) {
            HlsPlaylist.Variant variant = master.variants.get(i);
            if (variant.bandwidth < master.variants.get(lowest).bandwidth) {
                lowest = i;
            }
            boolean fits = variant.bandwidth <= parameters.maxVideoBitrate && variant.width <= parameters.maxVideoWidth
                    && variant.height <= parameters.maxVideoHeight;
            if (fits && (best < 0 || variant.bandwidth > master.variants.get(best).bandwidth)) {
                best = i;
            }
        }
        return best >= 0 ? best : lowest;
    }

    void onLoaded(int loadGeneration, InternalPlayer.Loaded loaded) {
        if (loadGeneration != generation || listeners.released) {
            return;
        }
        master = loaded.master;
        masterUri = loaded.masterUri;
        mediaPlaylistUri = loaded.mediaUri;
        variantIndex = loaded.variantIndex;
        buildTrackGroups();
        live = loaded.media != null && !loaded.media.ended;
        durationMs = loaded.media == null || live ? TIME_UNSET : loaded.media.durationUs / 1000;
        if (live) {
            liveClockKnown = loaded.media.hasProgramDateTime;
            liveWindowMs = loaded.media.durationUs / 1000;
            liveWindowRealtimeMs = SystemClock.elapsedRealtime();
            sequenceEnd = loaded.media.mediaSequence + loaded.media.segmentCount;
            LiveConfig liveConfig = sources.get(0).mediaItem.liveConfiguration;
            liveTargetOffsetMs = liveConfig != null && liveConfig.targetOffsetMs != TIME_UNSET
                    ? liveConfig.targetOffsetMs : 3 * loaded.media.targetDurationMs;
            if (atDefaultPosition) {
                playbackState.positionUs = defaultLivePositionMs() * 1000;
                anchorRealtimeMs = SystemClock.elapsedRealtime();
            }
        }
        setState(3);
        if (master != null) {
            updateVideoSize(master.variants.get(variantIndex));
        }
        if (master == null || !master.variants.get(variantIndex).audioOnly) {
            listeners.sendEvent(26, K_2::h);
        }
        if (live) {
            reloadErrors = 0;
            updateHandler.handler.postDelayed(reloadAction, loaded.media.targetDurationMs);
        }
    }

    void onLoadError(int loadGeneration, PlaybackError error) {
        if (loadGeneration == generation && !listeners.released) {
            fail(error);
        }
    }

    private void reload() {
        int state = playbackState.state;
        if (!listeners.released && mediaPlaylistUri != null && (state == 2 || state == 3)) {
            internal.reload(sources.get(0), mediaPlaylistUri, generation);
        }
    }

    /** A failed live reload buffers until one succeeds; too many failures in a row end in its error. */
    void onReloaded(int loadGeneration, HlsPlaylist playlist, PlaybackError error) {
        if (loadGeneration != generation || listeners.released || playbackState.state == 1) {
            return;
        }
        if (error == null && playlist.mediaSequence > sequenceEnd) {
            // The segments after the ones already read have left the playlist: playback fell behind the window.
            fail(new PlaybackError(1002, new IOException("Behind the live window")));
            return;
        }
        if (error == null) {
            reloadErrors = 0;
            sequenceEnd = playlist.mediaSequence + playlist.segmentCount;
            if (playbackState.state == 2) {
                setState(3);
            }
            if (playlist.ended) {
                durationMs = playlist.durationUs / 1000;
                scheduleEnd();
            } else {
                updateHandler.handler.postDelayed(reloadAction, playlist.targetDurationMs);
            }
            return;
        }
        reloadErrors++;
        if (reloadErrors > sources.get(0).retryPolicy.getMinimumLoadableRetryCount()) {
            fail(error);
            return;
        }
        setState(2);
        updateHandler.handler.postDelayed(reloadAction, sources.get(0).retryPolicy.getRetryDelayMs(reloadErrors));
    }

    /** The player goes idle before the listeners hear of the error, so they may prepare again. */
    private void fail(PlaybackError error) {
        generation++;
        updateHandler.handler.removeCallbacks(reloadAction);
        rebase();
        playbackState.state = 1;
        scheduleEnd();
        listeners.queueEvent(10, listener -> listener.c(error));
        listeners.queueEvent(4, listener -> listener.o(1));
        listeners.flushEvents();
    }

    private void onTrackSelectionsInvalidated() {
        if (master == null || listeners.released) {
            return;
        }
        int index = chooseVariant(master);
        // A new choice changes only the playlist used by later live reloads and the reported size,
        // and no tracks event is sent, unlike media3.
        if (index != variantIndex) {
            variantIndex = index;
            mediaPlaylistUri = InternalPlayer.resolve(masterUri, master.variants.get(index).uri);
            updateVideoSize(master.variants.get(index));
        }
    }

    private void buildTrackGroups() {
        trackGroups.clear();
        defaultGroups.clear();
        // Progressive media and a lone media playlist give no track groups, where media3 reports
        // the tracks its extractors find.
        if (master == null) {
            return;
        }
        Format[] video = new Format[master.variants.size()];
        for (int i = 0; i < video.length; i++) {
            HlsPlaylist.Variant variant = master.variants.get(i);
            video[i] = new Format(null, null, variant.width, variant.height);
        }
        trackGroups.add(new TrackGroup(2, video));
        TrackGroup firstAudio = null;
        for (HlsPlaylist.Rendition rendition : master.renditions) {
            int type = "AUDIO".equals(rendition.type) ? 1 : "SUBTITLES".equals(rendition.type) ? 3 : 0;
            if (type == 0) {
                continue;
            }
            TrackGroup group = new TrackGroup(type, new Format(rendition.name, rendition.language, 0, 0));
            trackGroups.add(group);
            if (type == 1 && firstAudio == null) {
                firstAudio = group;
            }
            if (rendition.isDefault) {
                defaultGroups.putIfAbsent(type, group);
            }
        }
        if (firstAudio != null) {
            defaultGroups.putIfAbsent(1, firstAudio);
        }
    }

    private void updateVideoSize(HlsPlaylist.Variant variant) {
        if (variant.width > 0 && variant.height > 0) {
            // The size comes from the playlist's resolution with a pixel ratio of 1, not from
            // decoded frames.
            videoSize = new VideoSize(variant.width, variant.height, 1f);
            listeners.sendEvent(25, new FrameSizeNotice(videoSize));
        }
    }

    /** The live edge on this player's timeline: the first window's end, moved on by the clock. */
    private long liveEdgeMs() {
        return liveWindowMs + SystemClock.elapsedRealtime() - liveWindowRealtimeMs;
    }

    private long defaultLivePositionMs() {
        return Math.max(0L, liveEdgeMs() - liveTargetOffsetMs);
    }

    private boolean isAdvancing() {
        return playbackState.state == 3 && playWhenReady;
    }

    /** Makes the current position the clock's new starting point. */
    private void rebase() {
        playbackState.positionUs = getPosition() * 1000;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        if (playbackState.state == state) {
            return;
        }
        rebase();
        playbackState.state = state;
        scheduleEnd();
        listeners.sendEvent(4, listener -> listener.o(state));
    }

    /** While playing media of known duration, the end is due when the clock reaches it. */
    private void scheduleEnd() {
        Handler handler = updateHandler.handler;
        handler.removeCallbacks(endAction);
        if (isAdvancing() && durationMs != TIME_UNSET) {
            double remainingMs = (durationMs - getPosition()) / (double) playbackState.playbackParameters.speed;
            handler.postDelayed(endAction, Math.max(0L, (long) Math.ceil(remainingMs)));
        }
    }

    private void onEnded() {
        if (listeners.released || !isAdvancing()) {
            return;
        }
        if (getPosition() < durationMs) {
            scheduleEnd();
        } else {
            setState(4);
        }
    }
}
