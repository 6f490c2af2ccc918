/*
 * Plays one live channel, movie or episode full screen. It reads the launch intent through lazy
 * extras and builds a player whose HTTP timeouts, buffer limits, track limits, live offset and
 * retry count all follow a sports profile. If playback fails, it moves on to the next entry of an
 * ordered strategy list. The profile comes from preferences, and users who are not premium always
 * get stability. Around playback it handles fullscreen, picture-in-picture, smart video scaling,
 * an EPG now/next strip, a TV channel-zapping panel, Cast hand-off, resume progress and a rolling
 * telemetry log. It also forwards every lifecycle callback to an embedded fragment host through
 * the *Compat helpers, so the order of calls inside those overrides must be kept.
 */
package com.example.classe_play;

import activity.BaseActivity;

import analytics.AnalyticsCollector;

import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.media3.exoplayer.hls.HlsMediaSource$Factory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import app.dispatch.DispatchAction;
import app.dispatch.SwitchTask;

import app.player.AspectPlanner;
import app.player.Quadruple;
import app.player.CastResultCallback;
import app.player.ChannelSelectHandler;
import app.player.ChoiceClickListener2;
import app.player.ContextParseTask;
import app.player.CropKind;
import app.player.CropPlan;
import app.player.EpgProgram;
import app.player.EpisodeContextItem;
import app.player.FadeOutTask;
import app.player.ResizeMode;
import app.player.FocusRefreshListener;
import app.player.GestureTouchListener;
import app.player.InsetsListener;
import app.player.LayoutChangeListener;
import app.player.ListItemClickListener;
import app.player.PeriodicTask;
import app.player.PlaybackStrategy;
import app.player.PlayerActionTask;
import app.player.PlayerClickListener;
import app.player.PlayerEventListener;
import app.player.PlayerExtrasSupplier;
import app.player.PlayerGestureListener;
import app.player.SportsProfileListener;
import app.player.PlayerWatchdogTask;
import app.player.PlayerEventListener2;
import app.player.SelectionListener;
import app.player.PlaybackPriority;
import app.player.PlayerActionSupplier;
import app.player.TrackSelectionAction;
import app.player.ValueFactory;
import app.player.ZapCategory;
import app.player.ZapCategoryAdapter;
import app.player.ZapChannel;
import app.player.ZapPickerPanel;

import builders.ClippingBuilder;
import builders.ExtractorFactory;

import cast.CastButtonSetup;
import cast.CastHub;
import cast.CastSessionInfo;
import cast.SessionTracker;

import castmeta.LoadRequestData;
import castmeta.MediaMetadataBundle;
import castmeta.SeekOptions;

import checks.ThreadChecks;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.internal.BasePendingResult;

import kotlin.NoWhenBranchMatchedException;

import contextaware.ContextHelper;

import controls.ControllerView;

import crash.CrashCore;
import crash.LogWriteTask;

import cues.CueGroup;

import catalog.ZapCatalog;
import data.ConfigBuilder;

import drm.DrmManager;
import drm.DrmManagers;

import engine.FocusManager;
import engine.InternalPlayer;
import engine.LoadControlImpl;
import engine.LockManager;
import engine.PlaybackState;
import engine.PlayerBuilder;
import engine.PlayerEngine;
import engine.SupplierTask;

import events.EventAction;

import extract.ExtractorProvider;

import extras.CreationExtras;

import format.EntryFormatter;

import fragment.Fragment;
import fragment.FragmentHostCallback;
import fragment.FragmentLifecycleCallbacks;
import fragment.FragmentListener;
import fragment.FragmentManager;
import fragment.FragmentTask;
import fragment.LoaderManager;

import host.HostController;
import host.SavedStateHost;

import http.HttpSourceFactory;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import loaders.LoaderViewModel;

import logging.LogUtils;

import media.ClippingConfig;
import media.EntryMetadata;
import media.Format;
import media.LibraryInfo;
import media.LiveConfig;
import media.LiveConfigBuilder;
import media.LocalConfig;
import media.MediaEntry;
import media.PlaybackError;
import media.RequestInfo;
import media.TrackGroup;
import media.TrackGroupInfo;
import media.VideoSize;

import mediautil.Guard;
import mediautil.HandlerWrapper;
import mediautil.MediaUtil;

import org.json.JSONArray;
import org.json.JSONObject;


import remote.LoadRequest;
import remote.MediaClient;
import remote.RendererSupplier;

import renderers.RendererConfig;

import crashlytics.CrashReporting;

import routing.RouteInfo;
import routing.RouteManager;
import routing.RouteSelector;

import selection.ParametersBuilder;
import selection.SelectionParameters;
import selection.SpatializerListener;
import selection.TrackSelectorImpl;

import source.MediaSource;
import source.ProgressiveSource;
import source.SourceFactory;

import sparse.IntMap;

import spatial.SpatializerState;

import strings.Concat;

import kotlin.text.StringsKt;

import upstream.BandwidthEstimator;
import upstream.BandwidthEstimatorImpl;
import upstream.BufferAllocator;
import upstream.ListenerHolder;
import upstream.RetryPolicy;
import upstream.SessionCallback;

import util.MathUtils;

import viewcompat.InsetsListenerCompat;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewCompatTags;

/**
 * Fields are public, and the helper tasks and listeners built in this class take the activity as a
 * constructor argument. Every delayed task shown here is posted to mainHandler, so it runs on the
 * main thread. A field that holds a posted task is always removed from the handler before it is
 * nulled or replaced, so that a cancel can still find the task.
 */
public final class NativePlayerActivity extends BaseActivity implements SportsProfileListener {
    /**
     * Pending fade-out of the profile label. showProfileLabel removes it before posting a new one,
     * so repeated calls restart the four-second timer instead of stacking fades.
     */
    public FadeOutTask hideLabelTask;
    /**
     * Channel-zapping panel made by setupChannelOverlay. Its views are only built the first time
     * dispatchKeyEvent opens it, and the same views are reused on later openings.
     */
    public ZapPickerPanel channelOverlay;
    /**
     * Position kept by applyProfileRebuild for non-live media so the rebuilt player can resume. It
     * is null when the position was zero or negative.
     */
    public Long savedPositionMs;
    public boolean controllerVisible;
    /**
     * URL being played right now. When it is null, mimeTypeFor callers, telemetry, the strategy
     * list and the zapping panel all fall back to the intent URL from getDefaultUrl.
     */
    public String streamUrl;
    /**
     * Running rebuffer total for the session. It is reported in telemetry, in the profile-change
     * breadcrumb and in the session_end breadcrumb.
     */
    public int rebufferCount;
    public View epgPanel;
    /**
     * elapsedRealtime taken at the first startPlayback. It is set only while zero, so retries and
     * strategy switches keep the same session start. A zero value makes every duration calculation
     * report 0 seconds.
     */
    public long sessionStartMs;
    public TextView epgCurrentTitleView;
    /**
     * Reported as fallback_offered in the session_end breadcrumb of onDestroy.
     */
    public boolean fallbackOffered;
    public TextView epgCurrentTimeView;
    public LinearLayout fallbackPanel;
    public ProgressBar epgProgressBar;
    public PlayerActionTask hideFallbackTask;
    public TextView epgNextLabelView;
    public TextView epgNextTitleView;
    public TextView epgNextTimeView;
    public View epgDividerView;
    /**
     * Current and next programme, parsed in onCreate from the extra_epg intent JSON. Either can be
     * null when parseEpgProgram rejects its object.
     */
    public EpgProgram currentEpg;
    public EpgProgram nextEpg;
    /**
     * True only when a valid current programme was parsed. onStart uses it to decide whether to
     * start the 30-second EPG refresh.
     */
    public boolean hasEpg;
    public PeriodicTask epgRefreshTask;
    /**
     * Set by the first onStartCompat so that the fragment manager gets its one-time ACTIVITY_CREATED
     * dispatch only once. dump prints it as mCreated.
     */
    public boolean created;
    public PlayerActionTask overlayTask;
    public boolean resumed;
    public PeriodicTask liveResyncTask;
    public long lastEventMs;
    /**
     * Current player. It is null before the first startPlayback and after releasePlayer, and every
     * reader checks for null first.
     */
    public PlayerEngine player;
    public PlayerView playerView;
    public ProgressBar progressBar;
    /**
     * Index into buildStrategyList. tryNextStrategy moves it forward and getCurrentStrategy clamps
     * it into range before use.
     */
    public int candidateIndex;
    public CastHub castContext;
    public View statusPanel;
    /**
     * Cleared at the start of every startPlayback. It gates picture-in-picture entry, the
     * fill-mode FAB and the telemetry ok flag.
     */
    public boolean hasRendered;
    public MediaRouteButton mediaRouteButton;
    public TextView statusTitle;
    public PlayerWatchdogTask startupWatchdog;
    public RouteManager mediaRouter;
    public TextView statusMessage;
    public PeriodicTask progressTask;
    public RouteSelector routeSelector;
    public TextView titleView;
    /**
     * Fullscreen flag. getFillMode returns FIT whenever it is false, and applyScaleMode uses the
     * zoom preference only while it is true.
     */
    public boolean fullscreen;
    /**
     * Computed by updateCastAvailability. It only chooses the hint text shown when no Cast session
     * exists yet.
     */
    public boolean castAvailable;
    public TextView badgeView;
    public boolean inPipMode;
    public boolean castInitialized;
    public TextView retryButton;
    public boolean castRequested;
    public boolean castConnected;
    public TextView externalButton;
    public PlayerActionTask fabHideTask;
    /**
     * Last "title|message" key shown by showStatus. An identical status is skipped, so its clear
     * timer is not restarted.
     */
    public String lastStatusKey;
    public TextView nextEpisodeButton;
    public PlayerActionTask bitrateRestoreTask;
    public ContextParseTask statusClearTask;
    public ImageButton fullscreenButton;
    public Runnable retryTask;
    /**
     * True when the Cast launcher is visible on a non-TV device. updateEndPadding then moves
     * controls and the label inward by 56 dp.
     */
    public boolean castButtonShown;
    public ImageButton fullscreenFab;
    public int initialVolume;
    public View topBar;
    public int maxVolume;
    /**
     * True on non-TV devices with smart scaling. In that case the FAB cycles fill modes and shows
     * only together with the controller. Otherwise the FAB is a second fullscreen toggle.
     */
    public boolean fabCyclesFillMode;
    public FrameLayout castButtonContainer;
    public long lastTapMs;
    /**
     * Aspect ratio handed to AspectPlanner.computePlan by the smart fill mode in applyScaleMode.
     */
    public double videoAspectRatio;
    public FrameLayout castButtonOverlayContainer;
    public int gestureMode;
    public int playerViewWidth;
    public ImageButton castLauncherButton;
    /**
     * Attempts made by recoverBehindLiveWindow for error 1002. Once it reaches 3, that method
     * stops recovering and returns false.
     */
    public int behindLiveRetries;
    public int playerViewHeight;
    public View castControls;
    public int gestureStartY;
    public TextView controlsHintView;
    public TextView castPlayPauseButton;
    public int gestureStartX;
    public TextView castSeekBackButton;
    public long startupMs;
    public TextView castSeekForwardButton;
    public String lastError;
    public TextView castDisconnectButton;
    public View controlsContainer;
    public TextView fillModeLabel;
    /**
     * One-shot guard for saveSessionTelemetry. Both finish and onDestroy call it, and only the
     * first call writes.
     */
    public boolean telemetrySaved;
    public ImageButton profileButton;
    public boolean fallbackShown;
    public ImageButton optionsButton;
    /**
     * Stops playNextEpisode from launching twice. startPlayback clears it on every new start.
     */
    public boolean nextEpisodeStarted;
    /**
     * Makes the saveProgress warning about an unknown duration print once per playback start.
     */
    public boolean progressSkipWarned;
    /**
     * True once onCreate has installed the insets listener on the content child. Fullscreen
     * changes then ask for insets again.
     */
    public boolean insetsListening;
    public PlayerWatchdogTask playbackWatchdog;
    /**
     * Media item of the current startPlayback attempt, null after releasePlayer. The gentle live
     * reconnect applies only while there is one.
     */
    public MediaEntry currentMediaItem;
    /**
     * Retry and instability counters of the error and buffering ladders in PlayerEventListener2.
     * Reaching state 3 clears them all.
     */
    public int gentleReconnectAttempts;
    public int liveRetryAttempts;
    public int reconnectAttempts;
    public int stallRetryCount;
    public int unstableCount;
    /**
     * Index into bitrateLevels of the video bitrate cap in force. 0 is uncapped, and a new
     * track selector starts there.
     */
    public int bitrateStepIndex;
    /**
     * elapsedRealtime of the last transition to state 3, 0 before the player was first ready.
     */
    public long lastReadyMs;
    /**
     * elapsedRealtime of the last live-edge resync seek, the start of its cooldown.
     */
    public long lastResyncMs;
    /**
     * Set once the intent start position has been sought to, so the resume happens once per
     * activity.
     */
    public boolean startPositionApplied;
    /**
     * The early next-episode button was shown, or dismissed, for this playback start.
     */
    public boolean nextCtaShown;
    public boolean nextCtaDismissed;
    public View insetsView;
    public AudioManager audioManager;
    public GestureDetector gestureDetector;
    public TrackSelectorImpl trackSelector;
    public TextView toastView;
    public int pendingSeekMs;
    /**
     * Fragment host driven by this activity. The lifecycle overrides pass every state change to
     * its fragment manager.
     */
    public final HostController fragments;
    /**
     * Lifecycle that the *Compat methods move through CREATE, START, RESUME, PAUSE, STOP and
     * DESTROY.
     */
    public final LifecycleRegistry fragmentLifecycle;
    public boolean stopped;
    public final boolean showExtraButton;
    public final boolean useCustomTiming;
    public final boolean gesturesEnabled;
    public float initialBrightness;
    /**
     * A single shared task, so showToast can remove the pending hide before posting it again.
     */
    public final PlayerActionTask toastHideTask;
    public final ArrayList rebufferTimes;
    /**
     * Each Lazy runs its PlayerExtrasSupplier, chosen by the number, on the first getValue and
     * keeps the result. The suppliers are built in the constructor but only run when first read.
     */
    public final Lazy mediaIdLazy;
    public final Lazy urlLazy;
    public final Lazy titleLazy;
    public final Lazy mediaTypeLazy;
    public final Lazy groupLazy;
    public final Lazy startPositionLazy;
    public final Lazy headersLazy;
    public final Lazy seriesIdLazy;
    public final Lazy episodeQueueLazy;
    public final Lazy episodeIndexLazy;
    public final Lazy premiumLazy;
    /**
     * Main-looper handler used for every delayed task. Each task field is removed from it before
     * the field is cleared.
     */
    public final Handler mainHandler;
    public String strategyLabel;
    /**
     * Preferences, resolved lazily, that hold the profile, fill mode, buffer tuning and saved
     * progress.
     */
    public final Lazy prefsLazy;
    /**
     * Profile in effect. It is STABILITY until startPlayback reads native_sports_profile and
     * applies the premium gate.
     */
    public PlaybackPriority sportsProfile;
    public final int[] bitrateLevels;
    public final String logTag;
    public final boolean liveEpgEnabled;
    /**
     * Turns on the zapping panel, keeping content on player reset, and loading zap data for live
     * media.
     */
    public final Lazy zapEnabledLazy;
    /**
     * SimpleDateFormat from ValueFactory, shared by updateEpgViews for every EPG time it formats.
     */
    public final Lazy timeFormatLazy;
    public final Lazy tvDeviceLazy;
    public final boolean smartScaleEnabled;
    public final PlayerActionTask hintHideTask;
    /**
     * Preference key that holds the user's last fill-mode choice. getFillMode reads it before the
     * older native_player_fill_mode key.
     */
    public final String scaleChoiceKey;
    public final boolean insetAdjustEnabled;
    /**
     * -1 means not captured yet. updateEndPadding stores the layout's own end padding and end
     * margin the first time, then always adds the Cast offset to those values so that repeated
     * calls never add it twice.
     */
    public int basePaddingEnd;
    public int baseMarginEnd;
    public final boolean insetsEnabled;
    public final PlayerEventListener mediaRouterCallback;
    public final SessionCallback castSessionCallback;
    public final PlayerGestureListener gestureListener;

    public NativePlayerActivity() {
        // Builds the fragment host controller around a callback tied to this activity. Fragment
        // lifecycle work later goes through fragments.host.
        fragments = new HostController(new FragmentHostCallback(this), 5);
        fragmentLifecycle = new LifecycleRegistry(this);
        stopped = true;
        ((SavedStateHost) savedStateController.registry).registerProvider("android:support:lifecycle",
                new FragmentLifecycleCallbacks(this, 0));
        // Config-change and new-intent listeners (FragmentTask 0 and 1) let the fragment host
        // follow those activity events.
        addOnConfigurationChangedListener(new FragmentTask(this, 0));
        newIntentListeners.add(new FragmentTask(this, 1));
        FragmentListener contextListener = new FragmentListener(this, 0);
        ContextHelper helper = contextHelper;
        BaseActivity context = (BaseActivity) helper.context;
        // If the context helper already has a context, the listener runs at once. It is also added
        // to the helper's set so that it runs on later notifications.
        if (context != null) {
            contextListener.onContextAvailable(context);
        }
        ((CopyOnWriteArraySet) helper.listeners).add(contextListener);
        showExtraButton = true;
        useCustomTiming = true;
        gesturesEnabled = true;
        // Starting volume level for gesture control, as a fraction.
        initialBrightness = 0.5F;
        toastHideTask = new PlayerActionTask(this, 0);
        rebufferTimes = new ArrayList<>();
        // No extras are read here. Every intent value is fetched lazily on first access.
        mediaIdLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 5));
        urlLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 6));
        titleLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 7));
        mediaTypeLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 8));
        groupLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 9));
        startPositionLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 10));
        headersLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 11));
        seriesIdLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 12));
        episodeQueueLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 13));
        episodeIndexLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 0));
        premiumLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 1));
        mainHandler = new Handler(Looper.getMainLooper());
        this.strategyLabel = "";
        prefsLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 2));
        this.sportsProfile = PlaybackPriority.STABILITY;
        // Fixed bitrate levels in descending order, starting from an unbounded top level.
        this.bitrateLevels = new int[]{Integer.MAX_VALUE, 3500000, 2000000, 1200000, 850000};
        logTag = "NativePlayerActivity";
        liveEpgEnabled = true;
        zapEnabledLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 3));
        timeFormatLazy = LazyKt.lazy(new ValueFactory(0));
        tvDeviceLazy = LazyKt.lazy(new PlayerExtrasSupplier(this, 4));
        smartScaleEnabled = true;
        hintHideTask = new PlayerActionTask(this, 1);
        scaleChoiceKey = "player_scale_user_choice";
        insetAdjustEnabled = true;
        // Sentinels for the base padding and margin that updateEndPadding has not captured yet.
        basePaddingEnd = -1;
        baseMarginEnd = -1;
        insetsEnabled = true;
        mediaRouterCallback = new PlayerEventListener(this);
        castSessionCallback = new SessionCallback(this, 21);
        gestureListener = new PlayerGestureListener(this);
    }

    /**
     * Cancels any running status animation first, so that a fade-in in progress cannot win. A
     * visible panel then fades to transparent over 160 ms, and PlayerActionTask 9 runs at the end.
     * A panel that is not visible is left as it is.
     */
    public static void fadeOutStatusPanel(NativePlayerActivity activity) {
        activity.statusPanel.animate().cancel();
        if (activity.statusPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        activity.statusPanel.animate().alpha(0.0F).setDuration(160L)
                .withEndAction(new PlayerActionTask(activity, 9)).start();
    }

    public static String mimeTypeFor(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        // "m3u8" is tested with and without the dot, so any URL that contains the bare word is
        // taken as HLS before DASH or any other check.
        if (!StringsKt.contains(lower, ".m3u8", false) && !StringsKt.contains(lower, "m3u8", false)) {
            if (StringsKt.contains(lower, ".mpd", false)) {
                return "application/dash+xml";
            }
            // ".ism" or "/manifest" selects Smooth Streaming. This is tested before .mp4, so
            // "/manifest.mp4" is Smooth Streaming.
            if (!StringsKt.contains(lower, ".ism", false) && !StringsKt.contains(lower, "/manifest", false)) {
                if (StringsKt.contains(lower, ".mp4", false)) {
                    return "video/mp4";
                }
                if (StringsKt.contains(lower, ".mkv", false)) {
                    return "video/x-matroska";
                }
                if (StringsKt.contains(lower, ".ts", false)) {
                    return "video/mp2t";
                }
                return null;
            }
            return "application/vnd.ms-sstr+xml";
        }
        return "application/x-mpegURL";
    }

    /**
     * Walks every active fragment and, recursively, the child managers of fragments that have a
     * host activity. Any view lifecycle or fragment lifecycle at STARTED or above is moved back to
     * CREATED. Returns true if anything moved, and onStopCompat keeps calling it until a pass
     * moves nothing. Null entries in the active list are skipped.
     */
    public static boolean runPendingFragments(FragmentManager manager) {
        Iterator iterator = manager.store.getActiveFragments().iterator();
        boolean moved = false;
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment == null) {
                continue;
            }
            FragmentHostCallback host = fragment.host;
            if ((host == null ? null : host.hostActivity) != null) {
                moved |= runPendingFragments(fragment.getChildManager());
            }
            // The view lifecycle owner is initialized before its state is read, so that its state
            // is valid for the comparison.
            LoaderManager viewOwner = fragment.viewLifecycleOwner;
            Lifecycle.State started = Lifecycle.State.STARTED;
            if (viewOwner != null) {
                viewOwner.initialize();
                if (viewOwner.lifecycle.state.compareTo(started) >= 0) {
                    fragment.viewLifecycleOwner.lifecycle.moveToCreated();
                    moved = true;
                }
            }
            if (fragment.lifecycle.state.compareTo(started) >= 0) {
                fragment.lifecycle.moveToCreated();
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Builds a programme only when the title, trimmed, is not blank, startMs is positive and endMs
     * is after startMs. {"title":" News ","startMs":1000,"endMs":5000} gives "News" from 1000 to
     * 5000. An endMs of 1000, or a missing title (optString gives ""), gives null.
     */
    public static EpgProgram parseEpgProgram(JSONObject object) {
        if (object != null) {
            String title = StringsKt.trim(object.optString("title")).toString();
            if (!StringsKt.isBlank(title)) {
                long startMs = object.optLong("startMs", 0L);
                long endMs = object.optLong("endMs", 0L);
                if (startMs > 0L && endMs > startMs) {
                    return new EpgProgram(startMs, endMs, title);
                }
            }
        }
        return null;
    }

    /**
     * Handles only error code 1002 while a player exists, at most three times per activity. It
     * shows a sync message, hides the retry and external buttons, seeks to the live edge, prepares
     * again and resumes. Returns true when recovery was started, so the caller can skip its normal
     * error handling. Returns false for other codes, for no player, after three attempts, or if
     * the seek or prepare throws.
     */
    public static final boolean recoverBehindLiveWindow(NativePlayerActivity activity, PlaybackError error) {
        String tag = activity.logTag;
        if (error.errorCode == 1002) {
            PlayerEngine engine = activity.player;
            if (engine != null) {
                int attempts = activity.behindLiveRetries;
                // With three attempts already made, the error falls through to the caller's
                // ordinary failure handling.
                if (attempts >= 3) {
                    Log.w(tag, "BehindLiveWindow recovery exhausted after " + attempts + " attempts; falling through.");
                    return false;
                }
                Log.i(tag, "BehindLiveWindow detected; recovering attempt "
                        + (activity.behindLiveRetries = attempts + 1) + "/3.");
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.setStatusVisible(true);
                activity.statusTitle.setText("Sincronizando ao vivo");
                activity.statusMessage.setText("O stream ficou atrasado; voltando para o ponto mais recente.");
                activity.retryButton.setVisibility(View.GONE);
                activity.externalButton.setVisibility(View.GONE);
                try {
                    // Jump back to the live edge of the current item and resume.
                    engine.seekTo(engine.getCurrentIndex(), -9223372036854775807L, false);
                    // Prepare is needed because the error left the player stopped. Seeking alone
                    // would not restart loading.
                    engine.prepare();
                    engine.setPlayWhenReady(true);
                    return true;
                } catch (Throwable e) {
                    LogUtils.log("BehindLiveWindow recovery threw: ", e.getMessage(), tag);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns a pair of short title and explanation for a fill mode, used for the FAB
     * accessibility text. Ordinals 0, 1 and 2 map to the smart, full-screen and whole-image texts,
     * the same order applyScaleMode uses. Any other ordinal throws.
     */
    public static Pair describeScaleMode(ResizeMode fillMode) {
        int ordinal = fillMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return new Pair("Imagem completa", "Todo o conte\u00fado permanece vis\u00edvel.");
            }
            return new Pair("Tela toda", "Preenche a tela inteira. As bordas da imagem podem ficar de fora.");
        }
        return new Pair("Ajuste inteligente", "Aproveita mais a tela e preserva placar e legendas.");
    }

    /**
     * Shows the active profile name on fillModeLabel and fades it in over 200 ms. Returns at once
     * when the layout has no such label. Ordinals 0, 1 and 2 give the stability, antispoiler and
     * economy texts, the same mapping the other profile switches use.
     */
    public static void showProfileLabel(NativePlayerActivity activity) {
        Handler handler = activity.mainHandler;
        TextView label = activity.fillModeLabel;
        if (label == null) {
            return;
        }
        int ordinal = activity.sportsProfile.ordinal();
        String text;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                text = "\ud83d\udcf1 Econ\u00f4mico";
            } else {
                text = "\ud83d\ude80 Antispoiler";
            }
        } else {
            text = "\ud83d\udee1\ufe0f Estabilidade";
        }
        label.setText(text);
        label.setVisibility(View.VISIBLE);
        // The cancel stops a fade-out left by the previous hide task, which would otherwise run
        // against this fade-in.
        label.animate().cancel();
        label.animate().alpha(1.0F).setDuration(200L).start();
        FadeOutTask previous = activity.hideLabelTask;
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        // Hide the label again after 4 seconds.
        handler.postDelayed(activity.hideLabelTask = new FadeOutTask(label, 0), 4000L);
    }

    /**
     * Leaves fullscreen. The flag is cleared before applyScaleMode because getFillMode then
     * returns FIT, which resets any smart crop. Decor fitting and system UI flags go back to their
     * defaults, the top bar is shown fully opaque, and the FAB, its hint and its pending hide task
     * are removed. The FAB icon is only swapped when the FAB is a fullscreen toggle rather than
     * the fill-mode control.
     */
    public final void exitFullscreen() {
        this.fullscreen = false;
        setRequestedOrientation(-1);
        applyScaleMode();
        MathUtils.setDecorFitsSystemWindows(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(0);
        fullscreenButton.setImageResource(2131231151);
        if (!fabCyclesFillMode) {
            fullscreenFab.setImageResource(2131231151);
        }
        topBar.setAlpha(1.0F);
        topBar.setVisibility(View.VISIBLE);
        fullscreenFab.setVisibility(View.GONE);
        hideControlsHint();
        cancelFabHideTask();
        // When the insets listener is installed, insets are requested again so that padding
        // follows the new decor fitting. Any failure is ignored because it only affects padding.
        if (insetsListening) {
            try {
                View view = this.insetsView;
                if (view != null) {
                    WeakHashMap tags = ViewCompatTags.tags;
                    ViewCompatHelper.requestApplyInsets(view);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stops the 30-second EPG refresh. The task is removed before the field is nulled, because a
     * null field can no longer be used to cancel the posted runnable.
     */
    public final void cancelEpgRefresh() {
        PeriodicTask task = epgRefreshTask;
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
        epgRefreshTask = null;
    }

    /**
     * In fill-mode configuration the FAB and its hint are hidden here, and updateFullscreenFab
     * decides when to show them again. Otherwise the FAB is shown only in fullscreen.
     */
    public final void updateFullscreenFabVisibility() {
        if (fabCyclesFillMode) {
            fullscreenFab.setVisibility(View.GONE);
            hideControlsHint();
            return;
        }
        fullscreenFab.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
    }

    public final void cancelLiveResyncTask() {
        PeriodicTask task = liveResyncTask;
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
        liveResyncTask = null;
    }

    /**
     * Index of the current episode in the queue, from the intent. getNextEpisode treats a negative
     * value as having no position in the queue.
     */
    public final int getEpisodeIndex() {
        return ((Number) episodeIndexLazy.getValue()).intValue();
    }

    /**
     * Used only in fill-mode configuration. The FAB is shown only when every one of these holds:
     * controls are shown, native_player_fill_toggle_enabled is on (on by default, and on if
     * preferences throw), fullscreen is active, a frame has rendered, the activity is not in
     * picture-in-picture (by flag, or by the platform query, where a throw counts as not in PiP)
     * and the status panel is hidden. Otherwise the FAB and its hint are hidden.
     */
    public final void updateFullscreenFab(boolean controlsShown) {
        if (fabCyclesFillMode) {
            boolean allowed = false;
            if (controlsShown) {
                boolean enabled = true;
                try {
                    enabled = getPrefs().getBoolean("native_player_fill_toggle_enabled", true);
                } catch (Exception ignored) {
                }
                if (enabled && fullscreen && hasRendered) {
                    boolean inPip;
                    if (!inPipMode) {
                        try {
                            inPip = isInPictureInPictureMode();
                        } catch (Exception ignored) {
                            inPip = false;
                        }
                    } else {
                        inPip = true;
                    }
                    if (!inPip) {
                        allowed = statusPanel.getVisibility() != View.VISIBLE;
                    }
                }
            }
            fullscreenFab.setVisibility(allowed ? View.VISIBLE : View.GONE);
            if (!allowed) {
                hideControlsHint();
            }
        }
    }

    /**
     * Episode list decoded from the intent. getNextEpisode and the onCreate log read its size.
     */
    public final List getEpisodeQueue() {
        return (List) episodeQueueLazy.getValue();
    }

    /**
     * Pads the subtitle view so that captions stay inside the visible area when the video frame is
     * larger than the player view, as with a smart crop. Each side gets half the overflow: a frame
     * 2400 px wide in a 2000 px view gives 200 px left and right. A smaller frame gives 0.
     * setPadding runs only when a value changed, so that no needless layout request is made.
     */
    public final void updateSubtitlePadding() {
        try {
            PlayerView videoView = this.playerView;
            View subtitleView = videoView.getSubtitleView();
            if (subtitleView != null) {
                View videoFrame = this.getVideoFrame();
                if (videoFrame != null) {
                    int hPad = Math.max(0, (videoFrame.getWidth() - videoView.getWidth()) / 2);
                    int vPad = Math.max(0, (videoFrame.getHeight() - videoView.getHeight()) / 2);
                    if (subtitleView.getPaddingLeft() != hPad || subtitleView.getPaddingRight() != hPad || subtitleView.getPaddingTop() != vPad || subtitleView.getPaddingBottom() != vPad) {
                        subtitleView.setPadding(hPad, vPad, hPad, vPad);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final Map getHeaders() {
        return (Map) headersLazy.getValue();
    }

    /**
     * Adds 56 dp, rounded to the nearest pixel, to the controls' end padding and to the fill
     * label's end margin while the Cast launcher is visible on a non-TV device. At density 2.75
     * this gives (int)(154 + 0.5) = 154 px. The base values are captured once, so with the
     * launcher hidden the views go back exactly to their layout values.
     */
    public final void updateEndPadding() {
        if (!this.insetAdjustEnabled) {
            return;
        }
        try {
            int extraEdgePx = 0;
            if (this.castButtonShown && !this.isTvDevice()) {
                extraEdgePx = (int) (56 * getResources().getDisplayMetrics().density + 0.5F);
            }

            View controls = this.controlsContainer;
            if (controls != null) {
                // The padding is captured on first use instead of in onCreate, so it reflects the
                // real layout value before this method has changed it.
                if (this.basePaddingEnd < 0) {
                    this.basePaddingEnd = controls.getPaddingEnd();
                }
                int desired = this.basePaddingEnd + extraEdgePx;
                if (controls.getPaddingEnd() != desired) {
                    controls.setPaddingRelative(controls.getPaddingStart(), controls.getPaddingTop(), desired, controls.getPaddingBottom());
                }
            }

            View label = this.fillModeLabel;
            if (label != null) {
                ViewGroup.LayoutParams lp = label.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    if (this.baseMarginEnd < 0) {
                        this.baseMarginEnd = mlp.getMarginEnd();
                    }
                    int desired = this.baseMarginEnd + extraEdgePx;
                    if (mlp.getMarginEnd() != desired) {
                        mlp.setMarginEnd(desired);
                        label.setLayoutParams(mlp);
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Turns on the [CP_PERF] logs for live load control and live configuration. It is on unless
     * the preference is set to false.
     */
    public final boolean isPerfLogEnabled() {
        return this.getPrefs().getBoolean("native_live_perf_log_enabled", true);
    }

    /**
     * Moves to the next playback strategy. candidateIndex advances, the given message is shown,
     * and PlayerActionTask 10 runs after 250 ms. At the last strategy it returns false and changes
     * nothing. A live MPEG-TS URL has two strategies, so a call at index 0 moves to 1 and a call
     * at index 1 returns false.
     */
    public final boolean tryNextStrategy(String message) {
        ArrayList strategies = this.buildStrategyList();
        int next = this.candidateIndex + 1;
        if (next >= strategies.size()) {
            return false;
        }
        this.candidateIndex = next;
        this.progressBar.setVisibility(View.VISIBLE);
        this.setStatusVisible(true);
        this.statusTitle.setText("Tentando outro modo");
        this.statusMessage.setText(message);
        this.retryButton.setVisibility(View.GONE);
        this.externalButton.setVisibility(View.GONE);
        this.mainHandler.postDelayed(new PlayerActionTask(this, 10), 250L);
        return true;
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsLazy.getValue();
    }

    /**
     * Sets the EPG bar to the elapsed fraction of the programme, times 1000. Duration is at least
     * 1 ms, so a zero-length programme cannot divide by zero. For 10:00–11:00 at 10:15, (15 min /
     * 60 min) gives 0.25 and the progress is 250. Before the start the value clamps to 0, and
     * after the end to 1000.
     */
    public final void updateEpgProgress() {
        EpgProgram program = this.currentEpg;
        if (program == null) return;

        long duration = program.endMs - program.startMs;
        if (duration < 1L) duration = 1L;

        double pct = RangesKt.coerceIn((double) (System.currentTimeMillis() - program.startMs) / duration, 0.0, 1.0);

        this.epgProgressBar.setProgress((int) (pct * 1000));
    }

    /**
     * Media type from the intent. Code throughout compares it with "live", "movie", "episode" and
     * "series".
     */
    public final String getMediaType() {
        return (String) this.mediaTypeLazy.getValue();
    }

    /**
     * Shows "Pausar" only when the current Cast session's media client reports playing. Having no
     * Cast context, no session or no client all count as not playing. The main-thread assertions
     * are there because the session accessors require it.
     */
    public final void updateCastPlayPause() {
        MediaClient client = null;
        CastHub hub = this.castContext;
        if (hub != null) {
            ThreadChecks.assertMainThread();
            SessionTracker sessions = hub.sessions;
            if (sessions != null) {
                CastSessionInfo session = sessions.getCurrentSession();
                if (session != null) {
                    ThreadChecks.assertMainThread();
                    client = session.mediaClient;
                }
            }
        }
        boolean playing = client != null && client.isPlaying();
        this.castPlayPauseButton.setText(playing ? "Pausar" : "Reproduzir");
    }

    public final String getDefaultUrl() {
        return (String) this.urlLazy.getValue();
    }

    /**
     * Appends one JSON record for the session under "sessions" in cp_playback_telemetry and keeps
     * only the newest 30. telemetrySaved is set before any work, so finish and onDestroy together
     * write once, and a failed write is not retried. ok is true only if a frame rendered and no
     * error was recorded. Every exception is swallowed.
     */
    public final void saveSessionTelemetry() {
        if (this.telemetrySaved) {
            return;
        }
        this.telemetrySaved = true;
        try {
            // Duration in whole seconds from the monotonic clock, for example 125400 ms gives 125.
            // It is 0 when the session never started.
            long durationS = this.sessionStartMs > 0L ? (SystemClock.elapsedRealtime() - this.sessionStartMs) / 1000 : 0L;

            SharedPreferences telemetryPrefs = this.getSharedPreferences("cp_playback_telemetry", Context.MODE_PRIVATE);
            String stored = telemetryPrefs.getString("sessions", "[]");
            JSONArray sessionLog = new JSONArray(stored != null ? stored : "[]");

            JSONObject record = new JSONObject();
            record.put("at", System.currentTimeMillis());
            record.put("type", this.getMediaType());
            record.put("profile", this.sportsProfile.name().toLowerCase(Locale.ROOT));
            record.put("strategy", this.strategyLabel);
            record.put("durS", durationS);
            record.put("startupMs", this.startupMs);
            record.put("rebuffers", this.rebufferCount);
            record.put("err", this.lastError == null ? "" : this.lastError);
            record.put("ok", this.hasRendered && this.lastError == null);

            String host;
            try {
                String url = this.streamUrl;
                // Only the host of the played URL is stored, falling back to the intent URL. The
                // host is empty when it cannot be parsed or is absent.
                host = Uri.parse(url == null ? getDefaultUrl() : url).getHost();
                if (host == null) {
                    host = "";
                }
            } catch (Throwable ignored) {
                host = "";
            }

            record.put("host", host);
            record.put("net", getNetworkType());

            String model = Build.MODEL;
            record.put("model", model != null ? model : "");
            sessionLog.put(record);

            JSONArray recentSessions = new JSONArray();
            // Keeps the last 30 entries. With 31 stored, start is 1 and entries 1 to 30 are
            // copied, which drops the oldest.
            int start = Math.max(0, sessionLog.length() - 30);
            int len = sessionLog.length();
            for (int i = start; i < len; i++) {
                recentSessions.put(sessionLog.get(i));
            }

            telemetryPrefs.edit().putString("sessions", recentSessions.toString()).apply();
        } catch (Throwable ignored) {}
    }

    /**
     * Start position from the intent. onCastSessionChanged sends it as the Cast start position
     * when no local player exists.
     */
    public final long getStartPosition() {
        return ((Number) this.startPositionLazy.getValue()).longValue();
    }

    /**
     * Fragment manager owned by the host controller. onStopCompat walks its active fragments.
     */
    public final FragmentManager getSupportFragmentManager() {
        return this.fragments.host.fragmentManager;
    }

    /**
     * Opens this activity again for the given episode, then finishes this one. The new intent
     * carries the episode id and trimmed URL; the episode title, or the current title when it has
     * none; type "episode"; group; headers as JSON; series id; the original queue JSON; and the
     * current index plus 1. The started flag is set before the URL check, so a blank URL also uses
     * up the single attempt until startPlayback clears it.
     */
    public final void playNextEpisode(EpisodeContextItem episodeItem) {
        if (this.nextEpisodeStarted) {
            return;
        }
        this.nextEpisodeStarted = true;

        String rawUrl = episodeItem.url;
        String url = rawUrl != null ? StringsKt.trim(rawUrl).toString() : null;
        if (url == null) {
            url = "";
        }
        if (!StringsKt.isBlank(url)) {
            Intent intent = new Intent(this, NativePlayerActivity.class);
            intent.putExtra("extra_media_id", episodeItem.id);
            intent.putExtra("extra_url", url);
            String title = episodeItem.title;
            intent.putExtra("extra_title", title == null ? (String) this.titleLazy.getValue() : title);
            intent.putExtra("extra_media_type", "episode");
            intent.putExtra("extra_group", (String) this.groupLazy.getValue());
            intent.putExtra("extra_headers_json", new JSONObject(this.getHeaders()).toString());
            intent.putExtra("extra_series_id", (String) this.seriesIdLazy.getValue());
            // The queue is passed on as the raw JSON extra instead of being encoded again, so the
            // next activity decodes the same list.
            intent.putExtra("extra_episode_queue_json", this.getIntent().getStringExtra("extra_episode_queue_json"));
            intent.putExtra("extra_episode_index", this.getEpisodeIndex() + 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        }
    }

    public final void hideCastControls() {
        this.castControls.setVisibility(View.GONE);
    }

    /**
     * Cancels the panel's auto-hide task and, on TV, gives focus back to the player view before
     * the panel leaves. The panel then slides down 80 px while fading out over 200 ms, and
     * DispatchAction 9 runs at the end. It does nothing when the layout has no panel.
     */
    public final void hideFallbackPanel() {
        View fallbackView = this.fallbackPanel;
        if (fallbackView == null) return;
        PlayerActionTask task = this.hideFallbackTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.hideFallbackTask = null;
        if (this.isTvDevice()) {
            this.playerView.requestFocus();
        }
        fallbackView.animate().cancel();
        fallbackView.animate().alpha(0f).translationY(80f).setDuration(200L).withEndAction(new DispatchAction(fallbackView, 9)).start();
    }

    /**
     * Hides the button at once with no animation. alpha is reset to 0 so that a later fade-in
     * starts from transparent.
     */
    public final void hideNextEpisodeButton() {
        View nextButton = this.nextEpisodeButton;
        nextButton.animate().cancel();
        nextButton.setAlpha(0f);
        nextButton.setVisibility(View.GONE);
    }

    /**
     * Removes the pending hint-hide task and hides the hint. The task is removed even when the
     * hint view is absent.
     */
    public final void hideControlsHint() {
        this.mainHandler.removeCallbacks(this.hintHideTask);
        View hintView = this.controlsHintView;
        if (hintView != null) hintView.setVisibility(View.GONE);
    }

    public final boolean isPremium() {
        return (Boolean) this.premiumLazy.getValue();
    }

    public final boolean isTvDevice() {
        return (Boolean) this.tvDeviceLazy.getValue();
    }

    /**
     * One-line diagnostics in which every unknown value prints -1. lag is duration minus position,
     * and only when the duration is valid and the position lies within [0, duration]: a window of
     * 60000 at position 45000 gives lag=15000ms. Returns a fixed line when there is no player, and
     * snapshot_error plus the exception's class name if a player call throws.
     */
    public final String buildDebugSnapshot() {
        PlayerEngine player = this.player;
        if (player == null) {
            return "offset=-1ms lag=-1ms window=-1ms buffered=-1ms pos=-1ms profile=none";
        }
        try {
            long liveOffset = player.getLiveOffset();
            long duration = player.getDuration();
            long current = player.getPosition();

            // The sentinel duration value is what makes lag and window print -1.
            long lagMs = duration != -9223372036854775807L && duration > 0L && 0L <= current && current <= duration
                    ? duration - current : -1L;
            long offsetMs = liveOffset == -9223372036854775807L ? -1L : liveOffset;
            long windowMs = duration == -9223372036854775807L ? -1L : duration;

            player.verifyThread();
            long bufferedMs = MediaUtil.usToMs(player.playbackState.totalBufferedDurationUs);

            String profileName = this.sportsProfile.name().toLowerCase(Locale.ROOT);

            return "offset=" + offsetMs + "ms lag=" + lagMs + "ms window=" +
                windowMs + "ms buffered=" + bufferedMs + "ms pos=" + current +
                "ms profile=" + profileName;
        } catch (Exception ex) {
            return "snapshot_error=".concat(ex.getClass().getSimpleName());
        }
    }

    /**
     * Builds the breadcrumb "sports_profile/<event> key=value,..." from the map and submits it to
     * the crash reporter's worker. Its timestamp is relative to the logger's start time. It is
     * also written to logcat. Any failure is only logged, so breadcrumbs never interrupt playback.
     */
    public final void logSportsBreadcrumb(String event, Map fields) {
        String breadcrumbTag = this.logTag;
        try {
            String subMsg = "sports_profile/" + event + " "
                    + CollectionsKt.joinToString(fields.entrySet(), ",", "", "", -1, "...", new EntryFormatter(2));

            CrashCore logger = CrashReporting.current().core;
            long timestamp = System.currentTimeMillis() - logger.startTimeMs;
            logger.workers.commonWorker.submit(new LogWriteTask(logger, timestamp, subMsg, 0));

            Log.i(breadcrumbTag, "BREADCRUMB " + subMsg);
        } catch (Throwable ex) {
            LogUtils.log("logSportsBreadcrumb falhou: ", ex.getMessage(), breadcrumbTag);
        }
    }

    /**
     * Runs when the Cast session changes. On a connected session it sets castConnected, shows a
     * "connected" status and, when needed, loads the current URL on the receiver. A null or
     * disconnected session clears castConnected and hides the Cast controls. JSON errors are
     * thrown on through sneakyThrow instead of being declared.
     */
    public final void onCastSessionChanged(CastSessionInfo session) {
        try {
            int liveMetadataType = 0;
            if (session != null && session.isConnected()) {
                int streamType = 1;
                this.castConnected = true;
                ThreadChecks.assertMainThread();
                CastDevice castDevice = session.device;
                String deviceName;
                if (castDevice == null || (deviceName = castDevice.A) == null) {
                    deviceName = "Chromecast";
                }
                String subtitle = null;
                this.showStatus("Conectado em ".concat(deviceName), "Enviando conte\u00fado para o receiver.", null);
                ThreadChecks.assertMainThread();
                MediaClient remoteMediaClient = session.mediaClient;
                if (remoteMediaClient != null) {
                    MediaInfo current = remoteMediaClient.getMediaInfo();
                    String contentId;
                    if (current != null) {
                        contentId = current.x;
                        if (contentId == null) {
                            contentId = "";
                        }
                    } else {
                        contentId = null;
                    }
                    // A load is sent only when the receiver's current media value differs from the
                    // intent URL, or when the receiver is neither playing nor paused. A session
                    // already playing this URL is left alone.
                    if (!Intrinsics.areEqual(contentId, this.getDefaultUrl())
                            || !remoteMediaClient.isPlaying() && !remoteMediaClient.isPaused()) {
                        String detected = mimeTypeFor(this.getDefaultUrl());
                        // An unknown MIME type is sent as HLS.
                        String contentType = detected == null ? "application/x-mpegURL" : detected;
                        String lowerMime = contentType.toLowerCase(Locale.ROOT);
                        // Matroska and MPEG-TS are not sent to the receiver. A notice is shown
                        // instead, and PlayerActionTask 5 runs after six seconds while local
                        // playback continues.
                        if (!StringsKt.contains(lowerMime, "matroska", false) && !lowerMime.equals("video/mp2t")) {
                            String mediaType = this.getMediaType();
                            // Metadata type is 0 for live, 2 for series and 1 for everything else,
                            // including episodes.
                            int metadataType = !Intrinsics.areEqual(mediaType, "live")
                                    ? Intrinsics.areEqual(mediaType, "series") ? 2 : 1 : liveMetadataType;
                            MediaMetadataBundle metadata = new MediaMetadataBundle(metadataType);
                            String title = (String) this.titleLazy.getValue();
                            MediaMetadataBundle.checkKey("com.google.android.gms.cast.metadata.TITLE");
                            BaseBundle bundle = metadata.bundle;
                            bundle.putString("com.google.android.gms.cast.metadata.TITLE", title);
                            String group = (String) this.groupLazy.getValue();
                            // The subtitle is set only for a group that is not blank. A null or
                            // blank group leaves the metadata without a subtitle.
                            if (group != null) {
                                if (!StringsKt.isBlank(group)) {
                                    subtitle = group;
                                }
                                if (subtitle != null) {
                                    MediaMetadataBundle.checkKey("com.google.android.gms.cast.metadata.SUBTITLE");
                                    bundle.putString("com.google.android.gms.cast.metadata.SUBTITLE", subtitle);
                                }
                            }
                            JSONObject customObj = new JSONObject();
                            // Request headers go to the receiver in custom data, together with the
                            // media type. The headers key is left out when there are none.
                            if (!this.getHeaders().isEmpty()) {
                                customObj.put("headers", new JSONObject(this.getHeaders()));
                            }
                            customObj.put("mediaType", this.getMediaType());
                            String url = this.getDefaultUrl();
                            // Stream type becomes 2 for live and stays 1 otherwise. The range
                            // check after it therefore always passes with these values.
                            if (Intrinsics.areEqual(this.getMediaType(), "live")) {
                                streamType = 2;
                            }
                            if (streamType < -1 || streamType > 2) {
                                throw new IllegalArgumentException("invalid stream type");
                            }
                            String customData = customObj.toString();
                            MediaInfo mediaInfo = new MediaInfo(url, streamType, contentType, metadata, -1L, null, null,
                                    customData, null, null, null, null, -1L, null, null, null, null);
                            PlayerEngine engine = this.player;
                            long currentPosition;
                            if (engine != null) {
                                currentPosition = engine.getPosition();
                                // A negative local position, before the player has one, is sent as
                                // 0.
                                if (currentPosition < 0L) {
                                    currentPosition = 0L;
                                }
                            } else {
                                currentPosition = this.getStartPosition();
                            }
                            Boolean autoplay = Boolean.TRUE;
                            // Live content always starts at 0 on the receiver. Other types resume
                            // from the local position, or from the intent start value when no
                            // player exists.
                            long startPosition = Intrinsics.areEqual(this.getMediaType(), "live") ? 0L : currentPosition;
                            LoadRequestData request = new LoadRequestData(mediaInfo, null, autoplay, startPosition, 1.0,
                                    null, null, null, null, null, null, 0L);
                            ThreadChecks.assertMainThread();
                            BasePendingResult result;
                            // Without a remote session a failed result is used, so the callback
                            // always runs, on both paths.
                            if (!remoteMediaClient.hasSession()) {
                                result = MediaClient.failedResult();
                            } else {
                                LoadRequest load = new LoadRequest(remoteMediaClient, request, 1);
                                MediaClient.enqueue(load);
                                result = load;
                            }
                            result.e0(new CastResultCallback(this, session));
                            return;
                        }
                        this.showStatus("Formato nao suportado no Chromecast",
                                "Este conteudo toca no celular, mas pode nao tocar no Chromecast. Continue assistindo aqui.",
                                null);
                        this.mainHandler.postDelayed(new PlayerActionTask(this, 5), 6000L);
                        return;
                    }
                }
                return;
            }
            this.castConnected = false;
            this.hideCastControls();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Must run first in onCreate. The fragment lifecycle moves to CREATED, the manager's saved and
     * stopped flags are cleared, and state CREATED is dispatched to the fragments.
     */
    public final void onCreateCompat(Bundle bundle) {
        super.onCreate(bundle);
        this.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        FragmentManager manager = this.fragments.host.fragmentManager;
        manager.stateSaved = false;
        manager.stopped = false;
        manager.viewModel.isStateSaved = false;
        manager.dispatchStateChange(FragmentManager.CREATED);
    }

    /**
     * The fragments are destroyed before the lifecycle registry reaches DESTROYED, so fragments
     * finish before observers see the event.
     */
    public final void onDestroyCompat() {
        super.onDestroy();
        this.fragments.host.fragmentManager.dispatchDestroy();
        this.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * resumed is cleared before the fragments receive state STARTED and the registry moves to PAUSED.
     */
    public final void onPauseCompat() {
        super.onPause();
        this.resumed = false;
        this.fragments.host.fragmentManager.dispatchStateChange(FragmentManager.STARTED);
        this.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    /**
     * Prepares a player rebuild for a new profile. It logs a changed breadcrumb with from, to,
     * trigger and rebuffer total, and resets the controller timeout. For non-live media it keeps
     * the position to resume from. It fades the video out over 200 ms, shows the profile label,
     * then runs PlayerActionTask 3 after 220 ms, once the fade has had time to finish. An unknown
     * profile string shows the stability label.
     */
    public final void applyProfileRebuild(String profile) {
        Log.i(this.logTag, "Aplicando rebuild elegante para perfil " + profile + ".");
        Pair[] pairs = new Pair[4];

        String from = this.sportsProfile.name().toLowerCase(Locale.ROOT);

        pairs[0] = new Pair("from", from);
        pairs[1] = new Pair("to", profile);
        pairs[2] = new Pair("trigger", "user_sheet");
        pairs[3] = new Pair("session_total_rebuffers", this.rebufferCount);

        logSportsBreadcrumb("changed", MapsKt.mapOf(pairs));

        this.playerView.setControllerShowTimeoutMs(3500);

        PlayerEngine player = this.player;
        if (player != null && !Intrinsics.areEqual(this.getMediaType(), "live")) {
            long currentPosition = player.getPosition();
            this.savedPositionMs = currentPosition <= 0L ? null : Long.valueOf(currentPosition);
        }

        this.playerView.animate().alpha(0.0f).setDuration(200L).start();

        this.setStatusVisible(true);
        this.statusTitle.setText("Aplicando perfil");

        String profileLabel = profile.equals("antispoiler") ? "\ud83d\ude80 Antispoiler" : (profile.equals("economy") ? "\ud83d\udcf1 Econ\u00f4mico" : "\ud83d\udee1\ufe0f Estabilidade");
        this.statusMessage.setText(profileLabel);

        this.mainHandler.postDelayed(new PlayerActionTask(this, 3), 220L);
    }

    /**
     * Clears the not-saved state before super.onStart. On the very first start it also dispatches
     * state ACTIVITY_CREATED once. It then runs pending fragment transactions, moves the registry to STARTED, and
     * dispatches state STARTED with the saved and stopped flags cleared again.
     */
    public final void onStartCompat() {
        HostController controller = this.fragments;
        controller.noteStateNotSaved();
        FragmentHostCallback host = controller.host;
        super.onStart();
        this.stopped = false;

        if (!this.created) {
            this.created = true;
            FragmentManager manager = host.fragmentManager;
            manager.stateSaved = false;
            manager.stopped = false;
            manager.viewModel.isStateSaved = false;
            manager.dispatchStateChange(FragmentManager.ACTIVITY_CREATED);
        }

        host.fragmentManager.execPendingActions(true);
        this.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);

        FragmentManager manager = host.fragmentManager;
        manager.stateSaved = false;
        manager.stopped = false;
        manager.viewModel.isStateSaved = false;
        manager.dispatchStateChange(FragmentManager.STARTED);
    }

    /**
     * Runs passes of runPendingFragments until one moves nothing, so every started fragment is
     * back at CREATED. Only then is the manager marked stopped and saved, given state ACTIVITY_CREATED, and the
     * registry moved to STOPPED.
     */
    public final void onStopCompat() {
        super.onStop();
        this.stopped = true;
        while (runPendingFragments(this.getSupportFragmentManager())) {
        }

        FragmentManager manager = this.fragments.host.fragmentManager;
        manager.stopped = true;
        manager.viewModel.isStateSaved = true;
        manager.dispatchStateChange(FragmentManager.ACTIVITY_CREATED);
        this.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * Routes keys in order of priority. On TV, a visible fallback panel comes first; then an open
     * zapping panel; then opening the zapping panel for live media. Everything else goes to the
     * player view, then to the default dispatch. The first two branches pass keys they do not use
     * to the default dispatch and skip the player view.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // While the fallback panel is visible on TV, KEYCODE_BACK is used up on every action, and it
        // dismisses the panel only on ACTION_UP, so one press-and-release dismisses once. Other
        // keys keep normal focus navigation inside the panel.
        if (isTvDevice()) {
            View fallback = fallbackPanel;
            if (fallback != null && fallback.getVisibility() == View.VISIBLE) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        this.dismissFallback("user_back");
                        return true;
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        }

        ZapPickerPanel channelOverlay = this.channelOverlay;
        if (channelOverlay != null) {
            boolean shown = channelOverlay.panelOpen;
            if (shown) {
                // With the panel open, only ACTION_DOWN with KEYCODE_BACK or KEYCODE_ESCAPE closes it. The
                // listener is told with FALSE, and the key is used up.
                if (!shown || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK && event.getKeyCode() != KeyEvent.KEYCODE_ESCAPE) {
                    return super.dispatchKeyEvent(event);
                }
                if (!channelOverlay.panelOpen) {
                    return true;
                }
                View container = channelOverlay.container;
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                channelOverlay.panelOpen = false;
                channelOverlay.onVisibilityChanged.invoke(Boolean.FALSE);
                return true;
            }
        }

        // The panel opens only when all of these hold: zapping is enabled and a panel exists; the
        // media is live; the controller is hidden both by flag and by the controller view; the
        // status panel is hidden; the key is one of the listed codes on ACTION_DOWN; and there is at
        // least one category. Otherwise the key falls through to the player.
        if ((Boolean) this.zapEnabledLazy.getValue() && channelOverlay != null) {
            float density = channelOverlay.density;
            if (Intrinsics.areEqual(this.getMediaType(), "live") && !this.controllerVisible) {
                ControllerView controller = this.playerView.controller;
                if (controller == null || !controller.isFullyVisible()) {
                    if (statusPanel.getVisibility() != View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                        ZapCatalog epgGroups = channelOverlay.catalog;
                        if (epgGroups != null) {
                            List cats = epgGroups.categories;
                            if (!cats.isEmpty()) {
                                NativePlayerActivity activity = channelOverlay.activity;
                                // The views are built once, on the first opening, and their
                                // references are kept on the panel. Later openings only choose a
                                // category and show the container.
                                if (channelOverlay.container == null) {
                                    FrameLayout container = new FrameLayout(activity);
                                    container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                    container.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                            new int[]{-234486259, -435812851, 394765}));
                                    container.setVisibility(View.GONE);
                                    container.setClickable(true);

                                    // The panel takes 52% of the screen width. At 1920 px that is
                                    // (int)998.4 = 998 px, placed by the gravity given to its
                                    // layout params.
                                    int panelWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.52F);

                                    LinearLayout panel = new LinearLayout(activity);
                                    panel.setOrientation(LinearLayout.VERTICAL);
                                    panel.setLayoutParams(new FrameLayout.LayoutParams(panelWidth, FrameLayout.LayoutParams.MATCH_PARENT, 8388611));
                                    int topPad = (int) (18.0F * density);
                                    panel.setPadding((int) (20.0F * density), topPad, 0, 0);

                                    TextView logo = new TextView(activity);
                                    logo.setText("AO VIVO");
                                    logo.setTextColor(ZapPickerPanel.textColor);
                                    logo.setAlpha(0.85F);
                                    logo.setTextSize(13.0F);
                                    logo.setTypeface(Typeface.DEFAULT_BOLD);
                                    logo.setLetterSpacing(0.15F);
                                    int dotColor = ZapPickerPanel.alertColor;
                                    GradientDrawable dot = new GradientDrawable();
                                    dot.setShape(GradientDrawable.OVAL);
                                    dot.setColor(dotColor);
                                    int dotSize = (int) (8.0F * density);
                                    dot.setSize(dotSize, dotSize);
                                    logo.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
                                    logo.setCompoundDrawablePadding((int) (8.0F * density));
                                    int startPad = (int) (6.0F * density);
                                    logo.setPadding(startPad, 0, 0, (int) (14.0F * density));

                                    LinearLayout body = new LinearLayout(activity);
                                    body.setOrientation(LinearLayout.HORIZONTAL);

                                    // The category list takes 0.34 of the body width and the
                                    // channel list 0.66. Both are focusable with no dividers and
                                    // with the panel's selector.
                                    ListView categoryListView = new ListView(activity);
                                    categoryListView.setId(View.generateViewId());
                                    categoryListView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.34F));
                                    categoryListView.setFocusable(true);
                                    categoryListView.setDivider(null);
                                    categoryListView.setDividerHeight(0);
                                    categoryListView.setSelector(channelOverlay.createBackground());

                                    ListView channelListView = new ListView(activity);
                                    channelListView.setId(View.generateViewId());
                                    channelListView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.66F));
                                    channelListView.setFocusable(true);
                                    channelListView.setDivider(null);
                                    channelListView.setDividerHeight(0);
                                    channelListView.setSelector(channelOverlay.createBackground());

                                    // Linking focus across means left and right D-pad moves go
                                    // between the two lists instead of leaving the panel.
                                    categoryListView.setNextFocusRightId(channelListView.getId());
                                    channelListView.setNextFocusLeftId(categoryListView.getId());

                                    // The adapter is also stored on the panel, so that later
                                    // selection changes can refresh it with notifyDataSetChanged.
                                    ZapCategoryAdapter adapter = new ZapCategoryAdapter(channelOverlay, cats);
                                    categoryListView.setAdapter(adapter);
                                    channelOverlay.categoryAdapter = adapter;

                                    // Selection and click listeners connect the lists. Clicking a
                                    // category passes control to the channel list, and clicking a
                                    // channel goes to the panel's channel handler.
                                    categoryListView.setOnItemSelectedListener(new SelectionListener(channelOverlay, 0));
                                    categoryListView.setOnItemClickListener(new ListItemClickListener(channelListView, 0));
                                    // When the channel list gains or loses focus, the category
                                    // adapter is refreshed, so category rows can redraw for the
                                    // new focus state.
                                    channelListView.setOnFocusChangeListener(new FocusRefreshListener(adapter));
                                    channelListView.setOnItemSelectedListener(new SelectionListener(channelOverlay, 1));
                                    channelListView.setOnItemClickListener(new ListItemClickListener(channelOverlay, 1));

                                    body.addView(categoryListView);
                                    body.addView(channelListView);

                                    // Now and next banner at the bottom
                                    TextView now = new TextView(activity);
                                    now.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                            new int[]{394765, -234486259}));
                                    now.setGravity(80);
                                    now.setTextColor(ZapPickerPanel.SECONDARY_TEXT_COLOR);
                                    now.setTextSize(13.0F);
                                    now.setSingleLine(true);
                                    now.setEllipsize(TextUtils.TruncateAt.END);
                                    now.setPadding(startPad, topPad, (int) (16.0F * density), (int) (12.0F * density));
                                    now.setMinHeight((int) (58.0F * density));
                                    channelOverlay.nowNextText = now;

                                    panel.addView(logo);
                                    panel.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                                    panel.addView(now);
                                    container.addView(panel);
                                    // The container is added on top of the existing content as a
                                    // full-size view, so it covers the player while visible.
                                    activity.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                                    channelOverlay.container = container;
                                    channelOverlay.categoryList = categoryListView;
                                    channelOverlay.channelList = channelListView;
                                }

                                // Pick the remembered category, else the one holding the current stream.
                                String selCat = channelOverlay.lastSelection;
                                // The remembered category is kept only if some category still has
                                // that id. Otherwise each category's channels are searched for one
                                // whose streamUrl equals the URL being played. If neither search
                                // matches, selCat ends up null, and the index search below falls
                                // back to category 0.
                                resolve: {
                                    if (selCat != null) {
                                        known: {
                                            missing: {
                                                if (!cats.isEmpty()) {
                                                    Iterator catIt = cats.iterator();
                                                    do {
                                                        if (!catIt.hasNext()) {
                                                            break missing;
                                                        }
                                                    } while (!Intrinsics.areEqual(((ZapCategory) catIt.next()).categoryId, selCat));
                                                    break known;
                                                }
                                            }
                                            selCat = null;
                                        }
                                        if (selCat != null) {
                                            break resolve;
                                        }
                                    }
                                    String currentPlayingUrl = channelOverlay.selectedUrl;
                                    if (currentPlayingUrl != null) {
                                        // Categories with no channels are skipped. The first
                                        // category that contains the playing URL wins, even if a
                                        // later one also contains it.
                                        categoryLoop: for (ZapCategory category : (List<ZapCategory>) cats) {
                                            List items = epgGroups.channelsFor(category.categoryId);
                                            if (items.isEmpty()) {
                                                continue;
                                            }
                                            Iterator chIt = items.iterator();
                                            do {
                                                if (!chIt.hasNext()) {
                                                    continue categoryLoop;
                                                }
                                            } while (!Intrinsics.areEqual(((ZapChannel) chIt.next()).streamUrl, currentPlayingUrl));
                                            selCat = category.categoryId;
                                            break resolve;
                                        }
                                    }
                                    selCat = null;
                                }

                                // Finds the position of the chosen id in the category list. A null
                                // or unknown id gives -1, which is raised to 0.
                                Iterator categoryIt = cats.iterator();
                                int index = 0;
                                while (true) {
                                    if (!categoryIt.hasNext()) {
                                        index = -1;
                                        break;
                                    }
                                    if (Intrinsics.areEqual(((ZapCategory) categoryIt.next()).categoryId, selCat)) {
                                        break;
                                    }
                                    index++;
                                }
                                if (index < 0) {
                                    index = 0;
                                }

                                // The index is stored before selectCategory runs, so the adapter
                                // sees the new selection when it is refreshed below.
                                channelOverlay.selectedCategory = index;
                                channelOverlay.selectCategory(index);

                                BaseAdapter categoryAdapter = channelOverlay.categoryAdapter;
                                if (categoryAdapter != null) {
                                    categoryAdapter.notifyDataSetChanged();
                                }

                                View container = channelOverlay.container;
                                if (container != null) {
                                    container.setVisibility(View.VISIBLE);
                                }

                                channelOverlay.panelOpen = true;
                                channelOverlay.onVisibilityChanged.invoke(Boolean.TRUE);

                                // The task is posted to the category list, so it runs on a later
                                // main-loop pass after the container has been made visible. The
                                // key is used up either way.
                                View catList = channelOverlay.categoryList;
                                if (catList != null) {
                                    catList.post(new DispatchAction(channelOverlay, 12));
                                    return true;
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // The player view gets the key first, so its controller can handle D-pad and media keys.
        // Unhandled keys fall back to the activity's default dispatch.
        return this.playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Writes the activity's state to a dump. Some flags are left to the platform on new enough
     * SDKs and return after the platform dump. Otherwise it prints created, resumed and stopped,
     * loader state when an application exists, and the fragment manager's own dump.
     */
    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] argv) {
        super.dump(prefix, fileDescriptor, printWriter, argv);
        checkArgs: {
            if (argv != null && argv.length != 0) {
                String arg = argv[0];
                // A switch on the string's hashCode with an equals check in each case, which is
                // how Java compiles a switch on strings. A matching hash with a different string
                // breaks out to the full dump.
                switch (arg.hashCode()) {
                    case -645125871:
                        if (!arg.equals("--translation") || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            break checkArgs;
                        }
                        return;
                    case 100470631:
                        if (!arg.equals("--dump-dumpable")) {
                            break checkArgs;
                        }
                        break;
                    case 472614934:
                        if (!arg.equals("--list-dumpables")) {
                            break checkArgs;
                        }
                        break;
                    case 1159329357:
                        if (!arg.equals("--contentcapture") || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            break checkArgs;
                        }
                        return;
                    case 1455016274:
                        if (!arg.equals("--autofill") || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            break checkArgs;
                        }
                        return;
                    default:
                        break checkArgs;
                }
                // --dump-dumpable and --list-dumpables leave the rest to the platform from SDK 33.
                // Below that, the full dump still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return;
                }
            }
        }

        printWriter.print(prefix);
        printWriter.print("Local FragmentActivity ");
        printWriter.print(Integer.toHexString(System.identityHashCode(this)));
        printWriter.println(" State:");
        String inner = prefix + "  ";
        printWriter.print(inner);
        printWriter.print("mCreated=");
        printWriter.print(this.created);
        printWriter.print(" mResumed=");
        printWriter.print(this.resumed);
        printWriter.print(" mStopped=");
        printWriter.print(this.stopped);

        if (this.getApplication() != null) {
            ViewModelStore store = this.getViewModelStore();
            CreationExtras extras = CreationExtras.EMPTY;
            android.support.v4.media.session.z_2 provider = new android.support.v4.media.session.z_2(store,
                    LoaderViewModel.FACTORY, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(LoaderViewModel.class);
            String canonicalName = modelClass.getQualifiedName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            IntMap loaders = ((LoaderViewModel) provider.C(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName))).loaders;
            if (loaders.size > 0) {
                printWriter.print(inner);
                printWriter.println("Loaders:");
                if (loaders.size > 0) {
                    if (loaders.values[0] != null) {
                        throw new ClassCastException();
                    }
                    printWriter.print(inner);
                    printWriter.print("  #");
                    printWriter.print(loaders.keys[0]);
                    printWriter.print(": ");
                    throw null;
                }
            }
        }
        this.fragments.host.fragmentManager.dump(prefix, fileDescriptor, printWriter, argv);
    }

    /**
     * Aspect ratio for picture-in-picture from the player's video size, clamped to the range 0.42
     * to 2.39. 1920×1080 gives 1920/1080. 400×1000 gives 0.4, which becomes 42/100. 3000×1000
     * gives 3.0, which becomes 239/100. With no player or no size yet, it returns 16/9.
     */
    public final Rational computePipAspectRatio() {
        int width = 0;
        int height = 0;

        PlayerEngine player = this.player;
        if (player != null) {
            player.verifyThread();
            VideoSize vsize = player.videoSize;
            if (vsize != null) {
                width = vsize.width;
            }
        }

        player = this.player;
        if (player != null) {
            player.verifyThread();
            VideoSize vsize = player.videoSize;
            if (vsize != null) {
                height = vsize.height;
            }
        }

        if (width > 0 && height > 0) {
            float ratio = (float) width / height;
            if (ratio < 0.42f) {
                return new Rational(42, 100);
            }
            if (ratio > 2.39f) {
                return new Rational(239, 100);
            }
            return new Rational(width, height);
        }
        return new Rational(16, 9);
    }

    /**
     * Telemetry is written before the activity finishes, which includes the finish called by
     * playNextEpisode. The onDestroy call then finds it already saved.
     */
    @Override
    public final void finish() {
        this.saveSessionTelemetry();
        super.finish();
    }

    /**
     * Builds the ordered strategies for the current URL's MIME type. Movies and episodes get "VOD
     * principal" with the detected type, plus an automatic entry when the type is unknown. Live
     * HLS gets HLS then automatic, and live TS gets TS then automatic. Other live URLs get HLS, TS
     * and automatic. Series and any other type get one automatic entry. The list is then cut to
     * unique label/mime/flag combinations, keeping order.
     */
    public final ArrayList buildStrategyList() {
        String url = this.streamUrl;
        String mimeType = mimeTypeFor(url == null ? this.getDefaultUrl() : url);
        ArrayList list = new ArrayList();
        String mediaType = this.getMediaType();

        // A string switch written out by hash. Each hash branch checks equals before treating the
        // type as movie, live or episode.
        int hashCode = mediaType.hashCode();
        build: {
            vod: {
                if (hashCode != -1544438277) {
                    if (hashCode != 3322092) {
                        if (hashCode == 104087344 && mediaType.equals("movie")) {
                            break vod;
                        }
                    } else if (mediaType.equals("live")) {
                        if (Intrinsics.areEqual(mimeType, "application/x-mpegURL")) {
                            list.add(new PlaybackStrategy("Live HLS", 8, "application/x-mpegURL"));
                            list.add(new PlaybackStrategy("Live autom\u00e1tico", 12, "application/x-mpegURL"));
                            break build;
                        }
                        if (Intrinsics.areEqual(mimeType, "video/mp2t")) {
                            list.add(new PlaybackStrategy("Live TS", 4, "video/mp2t"));
                            list.add(new PlaybackStrategy("Live autom\u00e1tico", 14, null));
                            break build;
                        }
                        list.add(new PlaybackStrategy("Live HLS", 8, "application/x-mpegURL"));
                        list.add(new PlaybackStrategy("Live TS", 4, "video/mp2t"));
                        list.add(new PlaybackStrategy("Live autom\u00e1tico", 14, null));
                        break build;
                    }
                } else if (mediaType.equals("episode")) {
                    break vod;
                }
                // Series and any type that is not recognised reach here with a single automatic
                // strategy.
                list.add(new PlaybackStrategy("Autom\u00e1tico", 12, mimeType));
                break build;
            }
            list.add(new PlaybackStrategy("VOD principal", 12, mimeType));
            if (mimeType == null) {
                list.add(new PlaybackStrategy("VOD autom\u00e1tico", 14, null));
            }
        }

        // The key covers label, MIME type and both force flags, so only exact repeats are dropped
        // and the first one is kept.
        HashSet seen = new HashSet();
        ArrayList result = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            PlaybackStrategy option = (PlaybackStrategy) iterator.next();
            String key = option.label + "|" + option.mimeType + "|" + option.forceHls + "|" + option.forceProgressive;
            if (seen.add(key)) {
                result.add(option);
            }
        }
        return result;
    }

    /**
     * castAvailable is true when the selected route is not the default route, or when any enabled
     * route other than the default exists. Both checks throw IllegalStateException if the router
     * has no default route yet. Without a router, both parts are false.
     */
    public final void updateCastAvailability() {
        RouteInfo selectedRoute = this.mediaRouter != null ? RouteManager.getSelectedRoute() : null;
        boolean hasDynamicGroup = false;
        if (selectedRoute != null) {
            RouteManager.checkCallingThread();
            RouteInfo defaultRoute = RouteManager.getGlobal().defaultRoute;
            if (defaultRoute == null) {
                throw new IllegalStateException("There is no default route.  The media router has not yet been fully initialized.");
            }
            hasDynamicGroup = defaultRoute != selectedRoute;
        }

        int count = 0;
        ArrayList routes;
        if (this.mediaRouter != null && (routes = RouteManager.getRoutes()) != null && !routes.isEmpty()) {
            int size = routes.size();
            int index = 0;
            while (index < size) {
                RouteInfo info = (RouteInfo) routes.get(index);
                index++;
                RouteManager.checkCallingThread();
                RouteInfo defaultRoute = RouteManager.getGlobal().defaultRoute;
                if (defaultRoute == null) {
                    throw new IllegalStateException("There is no default route.  The media router has not yet been fully initialized.");
                }
                // Counting with an overflow check: a count that wraps negative throws instead of
                // reporting no routes.
                if (defaultRoute != info && info.enabled && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        this.castAvailable = hasDynamicGroup || count > 0;
    }

    /**
     * Clears UI tasks and detaches the view. It then releases the player step by step: the
     * keep-alive track on SDKs below 21, the noisy-audio receiver, wake and Wi-Fi locks, audio
     * focus, the playback thread (with a timeout), listeners, the analytics bandwidth listener,
     * playback state, the spatializer hook and an owned surface. player and trackSelector are
     * nulled even when there was no player.
     */
    public final void releasePlayer() {
        this.cancelOverlayTask();
        this.cancelLiveResyncTask();
        this.hideNextEpisodeButton();
        this.cancelBitrateRestore();
        this.cancelRetryTasks();

        // The view is detached before the player is released, so it stops drawing from a player
        // that is being torn down.
        this.playerView.setPlayer(null);

        PlayerEngine player = this.player;
        if (player != null) {
            StringBuilder log = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(player))).append(" [AndroidXMedia3/1.4.1] [")
                    .append(MediaUtil.DEVICE_INFO).append("] [");
            HashSet registered = LibraryInfo.registered;
            String modules;
            synchronized (LibraryInfo.class) {
                modules = LibraryInfo.registeredModules;
            }
            Guard.logInfo("ExoPlayerImpl", log.append(modules).append("]").toString());

            player.verifyThread();
            int sdk = MediaUtil.SDK_INT;
            if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                AudioTrack keepAlive = player.keepAliveTrack;
                if (keepAlive != null) {
                    keepAlive.release();
                    player.keepAliveTrack = null;
                }
            }

            player.noisyManager.unregister();
            LockManager wakeLocks = player.wakeLocks;
            wakeLocks.enabled = false;
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLocks.lock;
            if (wakeLock != null) {
                wakeLock.release();
            }

            LockManager wifiLocks = player.wifiLocks;
            wifiLocks.enabled = false;
            WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) wifiLocks.lock;
            if (wifiLock != null) {
                wifiLock.release();
            }

            FocusManager audioFocus = player.focusManager;
            audioFocus.listener = null;
            audioFocus.abandonFocus();
            audioFocus.setFocusState(0);

            InternalPlayer engine = player.internal;
            boolean released;
            // Message 7 asks the playback thread to stop. The call then waits up to
            // releaseTimeoutMs for the released flag. A thread that is already dead or released
            // counts as released.
            synchronized (engine) {
                if (!engine.released && engine.playbackLooper.getThread().isAlive()) {
                    engine.handler.sendEmptyMessage(7);
                    engine.waitUninterruptibly(new SupplierTask(engine, 4), engine.releaseTimeoutMs);
                    released = engine.released;
                } else {
                    released = true;
                }
            }
            // On a timeout, event 10 is queued to listeners before they are released, so they
            // still learn that the release did not complete.
            if (!released) {
                player.listeners.queueEvent(10, new EventAction(22));
            }
            player.listeners.release();

            player.updateHandler.handler.removeCallbacksAndMessages(null);
            BandwidthEstimator bandwidth = player.bandwidth;
            AnalyticsCollector analytics = player.analytics;
            CopyOnWriteArrayList listeners = ((BandwidthEstimatorImpl) bandwidth).dispatcher.listeners;
            // Removing from a CopyOnWriteArrayList while iterating is allowed, because the
            // iterator walks a snapshot. Only holders whose listener is this player's analytics
            // are marked released and removed.
            for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
                if (holder.listener == analytics) {
                    holder.released = true;
                    listeners.remove(holder);
                }
            }

            PlaybackState state = player.playbackState;
            if (state.sleepingForOffload) {
                player.playbackState = state.copyWithoutOffload();
            }
            // The state is moved to idle, then rebuilt for the same period with the buffered
            // position equal to the current position and the total buffered duration 0, so a later
            // snapshot reads as empty.
            PlaybackState idleState = player.playbackState.copyWithState(1);
            player.playbackState = idleState;
            PlaybackState resetState = idleState.copyWithPeriod(idleState.periodId);
            player.playbackState = resetState;
            resetState.bufferedPositionUs = resetState.positionUs;
            player.playbackState.totalBufferedDurationUs = 0L;

            AnalyticsCollector collector = player.analytics;
            HandlerWrapper collectorHandler = collector.handler;
            Guard.checkNotNull(collectorHandler);
            collectorHandler.post(new DispatchAction(collector, 24));

            TrackSelectorImpl selector = (TrackSelectorImpl) player.trackSelector;
            synchronized (selector.lock) {
                // The spatializer listener exists only on SDK 32 and above. It is detached, and
                // its handler's pending messages are cleared, under the selector's lock.
                if (sdk >= Build.VERSION_CODES.S_V2) {
                    SpatializerState spatial = selector.spatializerState;
                    if (spatial != null) {
                        SpatializerListener spatialListener = (SpatializerListener) spatial.listener;
                        if (spatialListener != null && spatial.handler != null) {
                            ((Spatializer) spatial.spatializer).removeOnSpatializerStateChangedListener(spatialListener);
                            ((Handler) spatial.handler).removeCallbacksAndMessages(null);
                            spatial.handler = null;
                            spatial.listener = null;
                        }
                    }
                }
            }
            selector.invalidationListener = null;
            selector.bandwidthMeter = null;

            player.removeSurfaceCallbacks();
            Surface surface = player.ownedSurface;
            if (surface != null) {
                surface.release();
                player.ownedSurface = null;
            }
            player.cues = CueGroup.EMPTY;
        }
        this.player = null;
        this.trackSelector = null;
        this.currentMediaItem = null;
    }

    /**
     * Drops the saved progress entry for the current media id from native_progress, keeping every
     * other entry in order. Stored text that cannot be parsed is treated as an empty list, so an
     * empty array is written back.
     */
    public final void removeSavedProgress() {
        JSONArray savedEntries;
        try {
            String saved = this.getPrefs().getString("native_progress", "[]");
            savedEntries = new JSONArray(saved != null ? saved : "[]");
        } catch (Exception ignored) {
            savedEntries = new JSONArray();
        }

        JSONArray kept = new JSONArray();

        int len = savedEntries.length();
        for (int index = 0; index < len; index++) {
            JSONObject savedEntry = savedEntries.optJSONObject(index);
            if (savedEntry != null && !Intrinsics.areEqual(savedEntry.optString("mediaId"), (String) this.mediaIdLazy.getValue())) {
                kept.put(savedEntry);
            }
        }

        this.getPrefs().edit().putString("native_progress", kept.toString()).apply();
    }

    /**
     * Shows the current programme's title and "start - end" times, then updates the progress bar.
     * The next-programme label, title, time and divider are hidden together when there is no next
     * programme. When there is one, only its start time is shown. It does nothing when there is no
     * current programme.
     */
    public final void updateEpgViews() {
        EpgProgram current = this.currentEpg;
        if (current == null) return;

        this.epgCurrentTitleView.setText(current.title);

        Lazy timeFormat = this.timeFormatLazy;
        this.epgCurrentTimeView.setText(((SimpleDateFormat) timeFormat.getValue()).format(new Date(current.startMs)) + " - "
                + ((SimpleDateFormat) timeFormat.getValue()).format(new Date(current.endMs)));

        this.updateEpgProgress();

        EpgProgram next = this.nextEpg;
        int visibility = next != null ? View.VISIBLE : View.GONE;
        this.epgNextLabelView.setVisibility(visibility);
        this.epgNextTitleView.setVisibility(visibility);
        this.epgNextTimeView.setVisibility(visibility);
        this.epgDividerView.setVisibility(visibility);
        if (next != null) {
            this.epgNextTitleView.setText(next.title);
            this.epgNextTimeView.setText(((SimpleDateFormat) timeFormat.getValue()).format(new Date(next.startMs)));
        }
    }

    /**
     * Sets the video resize mode and frame size. TV devices, and builds with smart scaling off,
     * only switch between modes 0 and 4. Otherwise the mode comes from getFillMode, where smart
     * computes an explicit crop box with AspectPlanner. Any failure falls back to mode 0 and a
     * frame that matches its parent. In fill-mode configuration, the FAB icon and accessibility
     * text are updated afterwards.
     */
    public final void applyScaleMode() {
        if (this.playerView == null) {
            return;
        }

        if (!this.smartScaleEnabled || isTvDevice()) {
            int fallbackMode = 0;
            if (this.fullscreen) {
                String mode = this.getPrefs().getString("native_player_fill_mode", "fit");
                // The preference is trimmed and lower-cased, so " Zoom " selects mode 4. Any other
                // value, or not being in fullscreen, gives mode 0.
                String normalized = StringsKt.trim(mode != null ? mode : "fit").toString().toLowerCase(Locale.ROOT);
                fallbackMode = !normalized.equals("zoom") ? 0 : 4;
            }
            this.playerView.setResizeMode(fallbackMode);
            return;
        }

        try {
            ResizeMode fillMode = this.getFillMode();
            int viewWidth = this.playerView.getWidth();
            int viewHeight = this.playerView.getHeight();
            int fitWidth;
            int fitHeight;

            // Ordinal 0 (smart) keeps mode 0 and may set a crop box. Ordinal 1 uses mode 4 and
            // ordinal 2 uses mode 0, both with a frame that matches its parent (MATCH_PARENT).
            int ordinal = fillMode.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    this.playerView.setResizeMode(0);
                } else {
                    this.playerView.setResizeMode(4);
                }
                fitHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                fitWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                this.playerView.setResizeMode(0);
                double aspect = this.videoAspectRatio;
                double edge = 3.5;
                try {
                    // The edge percentage passed to the planner defaults to 3.5. A preference of
                    // the wrong type makes getFloat throw, and the default is kept.
                    edge = this.getPrefs().getFloat("native_player_smart_edge_pct", 3.5f);
                } catch (Exception ignored) {}

                CropPlan plan = AspectPlanner.computePlan(viewWidth, viewHeight, aspect, edge);
                // Only a plan of a kind other than FIT sets an explicit width and height. A FIT
                // plan leaves the frame matching its parent.
                if (plan.kind != CropKind.FIT) {
                    fitWidth = plan.boxW;
                    fitHeight = plan.boxH;
                } else {
                    fitHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                    fitWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            this.applyVideoSize(fitWidth, fitHeight);
            // The measured view size is kept only when both sides are positive, so a pass before
            // layout does not overwrite the last real size with zeros.
            if (viewWidth > 0 && viewHeight > 0) {
                this.playerViewWidth = viewWidth;
                this.playerViewHeight = viewHeight;
            }
        } catch (Exception ex) {
            LogUtils.log("SCALE_APPLY_FAILED ", ex.getMessage(), this.logTag);
            try {
                this.playerView.setResizeMode(0);
                this.applyVideoSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception ignored) {
            }
        }

        // The icon and the description follow the same ordinal order as describeScaleMode.
        // setStateDescription needs SDK 30, and older devices only get the content description.
        if (this.fabCyclesFillMode) {
            ResizeMode fillMode = this.getFillMode();
            int ordinalIcon = fillMode.ordinal();
            int iconResId;
            if (ordinalIcon != 0) {
                if (ordinalIcon != 1) {
                    if (ordinalIcon != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    iconResId = 2131231160;
                } else {
                    iconResId = 2131231159;
                }
            } else {
                iconResId = 2131231161;
            }

            String description = (String) describeScaleMode(fillMode).getFirst();
            try {
                this.fullscreenFab.setImageResource(iconResId);
                this.fullscreenFab.setContentDescription("Ajuste da imagem: " + description + ". Toque para mudar.");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    this.fullscreenFab.setStateDescription(description);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the queue item after the current index, only for episodes. A queue of 3 at index 1
     * gives item 2. Index 2 gives null, and so does a negative index or an empty queue.
     */
    public final EpisodeContextItem getNextEpisode() {
        if (!Intrinsics.areEqual(this.getMediaType(), "episode")) {
            return null;
        }
        if (this.getEpisodeQueue().isEmpty()) {
            return null;
        }
        if (this.getEpisodeIndex() < 0) {
            return null;
        }

        int nextIndex = this.getEpisodeIndex() + 1;
        if (nextIndex >= 0 && nextIndex < this.getEpisodeQueue().size()) {
            return (EpisodeContextItem) this.getEpisodeQueue().get(nextIndex);
        }
        return null;
    }

    /**
     * Creates a zapping panel with the two channel-select handlers. It marks the URL being played
     * so the panel can find its category, and remembers the given category unless it is blank. Its
     * views are built later, by dispatchKeyEvent.
     */
    public final void setupChannelOverlay(ZapCatalog catalog, String category) {
        ZapPickerPanel overlay = new ZapPickerPanel(this, new ChannelSelectHandler(this, 0), new ChannelSelectHandler(this, 1));
        String url = this.streamUrl;
        String currentUrl = url == null ? this.getDefaultUrl() : url;
        overlay.catalog = catalog;
        overlay.selectedUrl = currentUrl;
        overlay.lastSelection = category == null || StringsKt.isBlank(category) ? null : category;
        this.channelOverlay = overlay;
    }

    /**
     * Order of choice: FIT unless fullscreen and not in picture-in-picture (a throwing PiP query
     * is ignored). Next, the user choice under scaleChoiceKey when the fill toggle is on; unknown
     * values are ignored. Next, native_player_fill_mode trimmed and lower-cased, where "zoom"
     * means FILL and anything unknown means SMART. With neither stored, SMART. For example, choice
     * "fill" gives FILL, and no choice with the old mode "Zoom" also gives FILL.
     */
    public final ResizeMode getFillMode() {
        ResizeMode fit = ResizeMode.FIT;
        if (this.fullscreen && !this.inPipMode) {
            try {
                if (this.isInPictureInPictureMode()) {
                    return fit;
                }
            } catch (Exception ignored) {
            }

            boolean fillToggleEnabled = true;
            try {
                fillToggleEnabled = this.getPrefs().getBoolean("native_player_fill_toggle_enabled", true);
            } catch (Exception ignored) {
            }

            ResizeMode scaleMode = null;
            if (fillToggleEnabled) {
                String savedChoice = null;
                try {
                    savedChoice = this.getPrefs().getString(this.scaleChoiceKey, null);
                } catch (Exception ignored) {
                }
                if (savedChoice != null) {
                    // The hashCode switch only preselects; equals decides. A value with a matching
                    // hash but different text leaves scaleMode null, so the older key is read.
                    switch (savedChoice.hashCode()) {
                        case 101393:
                            if (savedChoice.equals("fit")) scaleMode = ResizeMode.FIT;
                            break;
                        case 3143043:
                            if (savedChoice.equals("fill")) scaleMode = ResizeMode.FILL;
                            break;
                        case 109549001:
                            if (savedChoice.equals("smart")) scaleMode = ResizeMode.SMART;
                            break;
                    }
                }
            }

            if (scaleMode == null) {
                String savedMode = null;
                try {
                    savedMode = this.getPrefs().getString("native_player_fill_mode", null);
                } catch (Exception ignored) {
                }

                String lower = savedMode != null ? StringsKt.trim(savedMode).toString().toLowerCase(Locale.ROOT) : null;

                if (lower == null) {
                    scaleMode = ResizeMode.SMART;
                } else {
                    switch (lower.hashCode()) {
                        case 101393:
                            scaleMode = lower.equals("fit") ? ResizeMode.FIT : ResizeMode.SMART;
                            break;
                        case 3143043:
                            scaleMode = lower.equals("fill") ? ResizeMode.FILL : ResizeMode.SMART;
                            break;
                        case 3744723:
                            scaleMode = lower.equals("zoom") ? ResizeMode.FILL : ResizeMode.SMART;
                            break;
                        default:
                            scaleMode = ResizeMode.SMART;
                    }
                }
            }
            return scaleMode;
        }
        return fit;
    }

    /**
     * Live offset settings apply only to live media played as HLS (forced, or by MIME type);
     * anything else returns null. Ordinal 0 (stability) applies only when
     * native_stability_live_config_enabled is on, with a target of 12 s by default, clamped to
     * 2–60 s, and speed 0.99–1.01. Ordinal 1 uses 4 s by default with the same clamp and speed
     * 0.97–1.03. Ordinal 2 uses a fixed 10 s and speed 0.99–1.01. A null result leaves the
     * manifest's own settings, as the log text says.
     */
    public final LiveConfig buildLiveConfiguration(PlaybackPriority sportsProfile, PlaybackStrategy strategy) {
        boolean typeLive = Intrinsics.areEqual(this.getMediaType(), "live");
        if (!typeLive || (!strategy.forceHls && !Intrinsics.areEqual(strategy.mimeType, "application/x-mpegURL"))) {
            return null;
        }

        LiveConfig config = null;

        int ordinal = sportsProfile.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                LiveConfigBuilder configBuilder = new LiveConfigBuilder();
                configBuilder.targetOffsetMs = 10000L;
                configBuilder.minPlaybackSpeed = 0.99f;
                configBuilder.maxPlaybackSpeed = 1.01f;
                config = new LiveConfig(configBuilder);
            } else {
                LiveConfigBuilder configBuilder = new LiveConfigBuilder();
                // A stored 500 ms is raised to 2000, and 90000 is lowered to 60000.
                configBuilder.targetOffsetMs = RangesKt.coerceIn(
                        this.getPrefs().getLong("native_antispoiler_live_target_offset_ms", 4000L), 2000L, 60000L);
                configBuilder.minPlaybackSpeed = 0.97f;
                configBuilder.maxPlaybackSpeed = 1.03f;
                config = new LiveConfig(configBuilder);
            }
        } else if (this.getPrefs().getBoolean("native_stability_live_config_enabled", false)) {
            LiveConfigBuilder configBuilder = new LiveConfigBuilder();
            configBuilder.targetOffsetMs = RangesKt.coerceIn(
                    this.getPrefs().getLong("native_stability_live_target_offset_ms", 12000L), 2000L, 60000L);
            configBuilder.minPlaybackSpeed = 0.99f;
            configBuilder.maxPlaybackSpeed = 1.01f;
            config = new LiveConfig(configBuilder);
        }

        if (isPerfLogEnabled()) {
            long target = config != null ? config.targetOffsetMs : -9223372036854775807L;

            String targetStr = target == -9223372036854775807L ? "default-do-manifesto" : target + "ms";
            String profileStr = sportsProfile.name().toLowerCase(Locale.ROOT);
            Log.i(this.logTag, "[CP_PERF] live liveconfig profile=" + profileStr + " targetOffset=" + targetStr);
        }

        return config;
    }

    /**
     * Saves resume progress only for movies and episodes with a player. The position must be over
     * 5 s and the duration known. At 98% or more the entry is removed instead: 5300000 of 5400000
     * ms is 0.981, so it is removed. 5000 ms exactly is not saved, because the test is strictly
     * greater. A position over 5 s with an unknown duration logs one warning per playback start.
     */
    public final void saveProgress() {
        PlayerEngine player = this.player;
        if (player != null && (Intrinsics.areEqual(this.getMediaType(), "movie")
                || Intrinsics.areEqual(this.getMediaType(), "episode"))) {
            long pos = player.getPosition();
            if (pos < 0L) pos = 0L;

            long dur = player.getDuration();
            long durationMs = dur <= 0L ? 0L : dur;

            Lazy mediaId = this.mediaIdLazy;
            if (pos > 5000L && durationMs > 0L) {
                // The duration is already known to be positive here, so the 0.0 branch is never
                // taken.
                double pct = durationMs > 0L ? (double) pos / durationMs : 0.0;
                if (pct >= 0.98) {
                    this.removeSavedProgress();
                    return;
                }

                JSONArray list;
                try {
                    String saved = this.getPrefs().getString("native_progress", "[]");
                    list = new JSONArray(saved == null ? "[]" : saved);
                } catch (Exception ignored) {
                    list = new JSONArray();
                }

                JSONArray result = new JSONArray();
                boolean replaced = false;

                int length = list.length();
                for (int i = 0; i < length; i++) {
                    JSONObject savedEntry = list.optJSONObject(i);
                    if (savedEntry == null) continue;
                    if (Intrinsics.areEqual(savedEntry.optString("mediaId"), (String) mediaId.getValue())) {
                        // Only the first entry with this media id is replaced, and later
                        // duplicates of the same id are dropped, so the list ends up with exactly
                        // one entry per id.
                        if (!replaced) {
                            result.put(this.buildProgressEntry(pos, durationMs));
                            replaced = true;
                        }
                    } else {
                        result.put(savedEntry);
                    }
                }

                // New media goes to the end of the list. Existing media keeps its place.
                if (!replaced) {
                    result.put(this.buildProgressEntry(pos, durationMs));
                }

                this.getPrefs().edit().putString("native_progress", result.toString()).apply();
                return;
            }
            if (durationMs <= 0L && pos > 5000L && !this.progressSkipWarned) {
                this.progressSkipWarned = true;
                String message = android.support.v4.media.session.OutlinedHelpers.builderOf("PROGRESS_SKIP_NO_DURATION mediaId=",
                        (String) mediaId.getValue(), " type=", this.getMediaType(), " posMs=").append(pos).toString();
                Log.w(this.logTag, message);
            }
        }
    }

    /**
     * One progress record with media id, type (any type other than episode is stored as movie),
     * title, group, intent URL, headers, position and duration. updatedAt is written as UTC with a
     * literal Z and millisecond precision. JSON errors are thrown on through sneakyThrow.
     */
    public final JSONObject buildProgressEntry(long posMs, long durMs) {
        try {
            JSONObject progressEntry = new JSONObject();
            progressEntry.put("mediaId", (String) this.mediaIdLazy.getValue());
            progressEntry.put("mediaType", !Intrinsics.areEqual(this.getMediaType(), "episode") ? "movie" : "episode");
            progressEntry.put("title", (String) this.titleLazy.getValue());
            progressEntry.put("group", (String) this.groupLazy.getValue());
            progressEntry.put("url", this.getDefaultUrl());
            progressEntry.put("headers", new JSONObject(this.getHeaders()));
            progressEntry.put("positionMs", posMs);
            progressEntry.put("durationMs", durMs);

            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            progressEntry.put("updatedAt", utcFormat.format(new Date()));

            return progressEntry;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Clears the fragments' not-saved state before result delivery, so fragments can commit
     * transactions while handling it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        this.fragments.noteStateNotSaved();
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * On phones and tablets, back leaves fullscreen first and a second press goes back. TV always
     * uses the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        if (!this.isTvDevice() && this.fullscreen) {
            this.exitFullscreen();
            return;
        }
        super.onBackPressed();
    }

    /**
     * onCreateCompat must run before the layout is set. Views are looked up, optional EPG data is
     * parsed and the player view is configured. Layout, insets and touch listeners are attached,
     * and fullscreen is entered for playable types. Cast is set up only for premium users not on
     * TV. Playback then starts, and finally zapping data is loaded for live media.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        this.onCreateCompat(bundle);
        this.setContentView(2131558428);
        this.getWindow().addFlags(128);

        this.playerView = (PlayerView) this.findViewById(2131362112);
        this.progressBar = (ProgressBar) this.findViewById(2131362110);
        this.statusPanel = this.findViewById(2131362117);
        this.statusTitle = (TextView) this.findViewById(2131362118);
        this.statusMessage = (TextView) this.findViewById(2131362116);
        this.titleView = (TextView) this.findViewById(2131362119);
        this.badgeView = (TextView) this.findViewById(2131362086);
        this.retryButton = (TextView) this.findViewById(2131362113);
        this.externalButton = (TextView) this.findViewById(2131362105);
        this.nextEpisodeButton = (TextView) this.findViewById(2131362111);
        this.fullscreenButton = (ImageButton) this.findViewById(2131362106);
        this.fullscreenFab = (ImageButton) this.findViewById(2131362107);
        this.controlsHintView = (TextView) this.findViewById(2131362114);
        // The controls container sits inside the player view's controller layout, so it is looked
        // up on the player view and not on the activity.
        this.controlsContainer = this.playerView.findViewById(2131361916);

        this.fabCyclesFillMode = this.smartScaleEnabled && !this.isTvDevice();
        this.topBar = this.findViewById(2131362120);

        this.castButtonContainer = (FrameLayout) this.findViewById(2131362088);
        this.castButtonOverlayContainer = (FrameLayout) this.findViewById(2131362089);
        this.castLauncherButton = (ImageButton) this.findViewById(2131362092);
        this.castControls = this.findViewById(2131362090);
        this.castPlayPauseButton = (TextView) this.findViewById(2131362093);
        this.castSeekBackButton = (TextView) this.findViewById(2131362094);
        this.castSeekForwardButton = (TextView) this.findViewById(2131362095);
        this.castDisconnectButton = (TextView) this.findViewById(2131362091);
        this.epgPanel = this.findViewById(2131362103);
        this.epgCurrentTitleView = (TextView) this.findViewById(2131362098);
        this.epgCurrentTimeView = (TextView) this.findViewById(2131362097);
        this.epgProgressBar = (ProgressBar) this.findViewById(2131362104);
        this.epgNextLabelView = (TextView) this.findViewById(2131362100);
        this.epgNextTitleView = (TextView) this.findViewById(2131362102);
        this.epgNextTimeView = (TextView) this.findViewById(2131362101);
        this.epgDividerView = this.findViewById(2131362099);

        // EPG is read only for live media when the extra exists. Invalid JSON leaves hasEpg false.
        // A missing current programme also makes hasEpg false, even when a next programme parsed.
        if (this.liveEpgEnabled && Intrinsics.areEqual(this.getMediaType(), "live")) {
            String extraEpg = this.getIntent().getStringExtra("extra_epg");
            if (extraEpg != null) {
                try {
                    JSONObject json = new JSONObject(extraEpg);
                    this.currentEpg = parseEpgProgram(json.optJSONObject("current"));
                    this.nextEpg = parseEpgProgram(json.optJSONObject("next"));
                    this.hasEpg = this.currentEpg != null;
                } catch (Exception ignored) {
                    this.hasEpg = false;
                }
            }
        }

        if (!this.isTvDevice()) {
            this.fullscreenButton.setVisibility(View.VISIBLE);
        }

        this.titleView.setText((String) this.titleLazy.getValue());
        String mediaType = this.getMediaType();
        String badgeText;
        // Episode and series share the same badge. Any type not listed shows the generic label.
        switch (mediaType) {
            case "episode":
                badgeText = "S\u00e9rie";
                break;
            case "series":
                badgeText = "S\u00e9rie";
                break;
            case "live":
                badgeText = "Ao vivo";
                break;
            case "movie":
                badgeText = "Filme";
                break;
            default:
                badgeText = "Reproduzindo";
                break;
        }
        this.badgeView.setText(badgeText);

        ((ImageButton) this.findViewById(2131362085)).setOnClickListener(new PlayerClickListener(this, 11));

        this.showRetryButton();

        this.externalButton.setOnClickListener(new PlayerClickListener(this, 2));
        this.castPlayPauseButton.setOnClickListener(new PlayerClickListener(this, 3));
        this.castSeekBackButton.setOnClickListener(new PlayerClickListener(this, 4));
        this.castSeekForwardButton.setOnClickListener(new PlayerClickListener(this, 5));
        this.castDisconnectButton.setOnClickListener(new PlayerClickListener(this, 6));
        this.castLauncherButton.setOnClickListener(new PlayerClickListener(this, 7));

        PlayerClickListener fabClick = new PlayerClickListener(this, 8);
        this.fullscreenButton.setOnClickListener(fabClick);
        // In fill-mode configuration the FAB gets its own listener (9). Otherwise it shares the
        // fullscreen button's listener, so both toggle fullscreen.
        if (this.fabCyclesFillMode) {
            this.fullscreenFab.setOnClickListener(new PlayerClickListener(this, 9));
        } else {
            this.fullscreenFab.setOnClickListener(fabClick);
        }

        PlayerView videoView = this.playerView;
        videoView.setUseController(true);
        videoView.setShowBuffering(0);
        videoView.setControllerShowTimeoutMs(3500);
        videoView.setControllerHideOnTouch(true);
        videoView.setControllerAutoShow(true);
        videoView.setControllerVisibilityListener(new InsetsListener(this));
        videoView.setKeepScreenOn(true);
        videoView.setResizeMode(0);
        videoView.setShutterBackgroundColor(-16777216);
        Lazy zapEnabled = this.zapEnabledLazy;
        // When zapping is enabled, the view keeps showing its content while the player is reset.
        videoView.setKeepContentOnPlayerReset((Boolean) zapEnabled.getValue());
        videoView.setFocusable(true);
        videoView.setFocusableInTouchMode(true);
        videoView.requestFocus();
        videoView.setOnClickListener(new PlayerClickListener(this, 12));

        String tag = this.logTag;
        // Layout listeners run scale updates. The player view listener is added only off TV, while
        // the video frame listener is added whenever a frame exists. A failure is logged and
        // scaling continues without them.
        if (this.smartScaleEnabled) {
            try {
                if (!this.isTvDevice()) {
                    this.playerView.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
                }
                AspectRatioFrameLayout videoFrame = this.getVideoFrame();
                if (videoFrame != null) {
                    videoFrame.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
                }
            } catch (Exception ex) {
                LogUtils.log("SCALE_LISTENERS_FAILED ", ex.getMessage(), tag);
            }
        }

        // Edge-to-edge insets handling applies only on SDK 35 and above, off TV, and only once.
        // The listener is placed on the first child of the content view, and insets are requested
        // at once.
        if (this.insetsEnabled && !this.isTvDevice() && !this.insetsListening && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                View activityContent = this.findViewById(android.R.id.content);
                ViewGroup rootContent = activityContent instanceof ViewGroup ? (ViewGroup) activityContent : null;
                if (rootContent != null) {
                    View child = rootContent.getChildAt(0);
                    if (child != null) {
                        this.insetsView = child;
                        this.insetsListening = true;
                        InsetsListener listener = new InsetsListener(this);
                        WeakHashMap tags = ViewCompatTags.tags;
                        InsetsListenerCompat.setOnApplyWindowInsetsListener(child, listener);
                        ViewCompatHelper.requestApplyInsets(child);
                    }
                }
            } catch (Exception ex) {
                LogUtils.log("CHROME_INSETS_FAILED ", ex.getMessage(), tag);
            }
        }

        // Movies, episodes and live open directly in fullscreen. Series and unknown types start
        // windowed.
        if (Intrinsics.areEqual(this.getMediaType(), "movie") || Intrinsics.areEqual(this.getMediaType(), "episode")
                || Intrinsics.areEqual(this.getMediaType(), "live")) {
            this.enterFullscreen();
        }

        this.fillModeLabel = (TextView) this.findViewById(2131362115);
        ImageButton profileBtn = (ImageButton) this.playerView.findViewById(2131361974);
        this.profileButton = profileBtn;
        if (profileBtn != null) {
            profileBtn.setOnClickListener(new PlayerClickListener(this, 13));
        }
        // The profile button is forced visible only for live media. For other types it keeps the
        // layout's own visibility.
        if (Intrinsics.areEqual(this.getMediaType(), "live") && this.profileButton != null) {
            this.profileButton.setVisibility(View.VISIBLE);
        }

        ImageButton optionsBtn = (ImageButton) this.playerView.findViewById(2131361955);
        this.optionsButton = optionsBtn;
        if (optionsBtn != null) {
            optionsBtn.setOnClickListener(new PlayerClickListener(this, 14));
        }
        if (this.showExtraButton && this.optionsButton != null) {
            this.optionsButton.setVisibility(View.VISIBLE);
        }

        // Gesture control needs the audio service, which may be absent (null). The touch listener
        // then passes events to gestureDetector.
        if (this.gesturesEnabled && !this.isTvDevice()) {
            Object audioSysService = this.getSystemService(Context.AUDIO_SERVICE);
            this.audioManager = audioSysService instanceof AudioManager ? (AudioManager) audioSysService : null;
            this.gestureDetector = new GestureDetector(this, this.gestureListener);
            this.playerView.setOnTouchListener(new GestureTouchListener(this));
        }

        this.fallbackPanel = (LinearLayout) this.findViewById(2131362186);
        ((Button) this.findViewById(2131362184)).setOnClickListener(new PlayerClickListener(this, 0));
        ((Button) this.findViewById(2131362185)).setOnClickListener(new PlayerClickListener(this, 1));

        // Cast is offered only to premium users on devices other than TV. In every other case the
        // three Cast views are hidden and the Cast fields keep their defaults.
        if (this.isTvDevice()) {
            this.castButtonContainer.setVisibility(View.GONE);
            this.castButtonOverlayContainer.setVisibility(View.GONE);
            this.castLauncherButton.setVisibility(View.GONE);
        } else if (!this.isPremium()) {
            this.castButtonContainer.setVisibility(View.GONE);
            this.castButtonOverlayContainer.setVisibility(View.GONE);
            this.castLauncherButton.setVisibility(View.GONE);
            Log.d(tag, "CAST_GATED_FREE");
        } else {
            this.castLauncherButton.setVisibility(View.VISIBLE);
            this.castLauncherButton.bringToFront();
            this.castButtonShown = true;
            this.castConnected = false;
            try {
                // The MediaRouteButton is 1×1 px, fully transparent, inside a container that is
                // not shown. The visible launcher is a separate view. CastButtonSetup connects
                // this hidden button to Cast.
                MediaRouteButton routeButton = new MediaRouteButton(this);
                routeButton.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
                routeButton.setContentDescription("Transmitir");
                routeButton.setAlpha(0.0f);
                routeButton.setVisibility(View.VISIBLE);
                routeButton.setBackgroundColor(-16777216);
                this.mediaRouteButton = routeButton;

                this.castButtonOverlayContainer.removeAllViews();
                this.castButtonOverlayContainer.addView(routeButton, new FrameLayout.LayoutParams(1, 1));
                this.castButtonOverlayContainer.setVisibility(View.INVISIBLE);

                CastButtonSetup.setUp(this, routeButton);
                routeButton.setAlwaysVisible(true);
                routeButton.bringToFront();

                this.castContext = CastHub.get(this);
                this.mediaRouter = RouteManager.getInstance(this);
                CastHub hub = this.castContext;
                RouteSelector selector = hub != null ? hub.getRouteSelector() : null;
                this.routeSelector = selector;
                if (selector != null) {
                    RouteManager router = this.mediaRouter;
                    if (router != null) {
                        // The route callback added here is removed in onStop and onDestroy, and
                        // onStart adds it back.
                        router.addCallback(selector, this.mediaRouterCallback, 4);
                    }
                }

                // Availability is computed after the callback is registered. An existing session
                // is handled at once; otherwise a hint is shown that depends on castAvailable.
                this.castInitialized = true;
                this.updateCastAvailability();
                CastHub castCtx = this.castContext;
                if (castCtx != null) {
                    ThreadChecks.assertMainThread();
                    SessionTracker sessions = castCtx.sessions;
                    if (sessions != null) {
                        CastSessionInfo initialSession = sessions.getCurrentSession();
                        if (initialSession != null) {
                            this.onCastSessionChanged(initialSession);
                        } else {
                            this.showStatus("Chromecast dispon\u00edvel",
                                    this.castAvailable ? "Toque em transmitir para escolher um dispositivo."
                                    : "Nenhum dispositivo encontrado ainda. Abra o seletor para procurar.", null);
                        }
                    } else {
                        this.showStatus("Chromecast dispon\u00edvel",
                                this.castAvailable ? "Toque em transmitir para escolher um dispositivo."
                                : "Nenhum dispositivo encontrado ainda. Abra o seletor para procurar.", null);
                    }
                } else {
                    this.showStatus("Chromecast dispon\u00edvel",
                            this.castAvailable ? "Toque em transmitir para escolher um dispositivo."
                            : "Nenhum dispositivo encontrado ainda. Abra o seletor para procurar.", null);
                }
            } catch (Throwable ex) {
                LogUtils.log("Cast indispon\u00edvel neste build: ", ex.getMessage(), tag);
                this.castButtonOverlayContainer.removeAllViews();
                this.mediaRouteButton = null;
                this.castInitialized = false;
                this.castAvailable = false;
                this.castConnected = false;
                this.castLauncherButton.setVisibility(View.GONE);
                this.castButtonShown = false;
                this.updateEndPadding();
            }
        }

        // Padding is updated here once more, so the success path also moves views by the Cast
        // offset.
        this.updateEndPadding();
        Lazy seriesIdLazy = this.seriesIdLazy;
        if (seriesIdLazy.getValue() != null || !this.getEpisodeQueue().isEmpty()) {
            String seriesId = (String) seriesIdLazy.getValue();
            Log.d(tag, "Episode context received: seriesId=" + (seriesId == null ? "<none>" : seriesId) + " queueSize="
                    + this.getEpisodeQueue().size() + " episodeIndex=" + this.getEpisodeIndex());
        }

        // Playback starts only after the views and Cast state are ready, because startPlayback
        // updates the status views and the player view.
        this.startPlayback();

        // Zapping context passed in the intent is parsed on a background thread. Without it, the
        // cached zap_data.json is loaded instead.
        if ((Boolean) zapEnabled.getValue() && Intrinsics.areEqual(this.getMediaType(), "live")) {
            String zapContext = this.getIntent().getStringExtra("extra_zap_context_json");
            if (zapContext != null && !StringsKt.isBlank(zapContext)) {
                new Thread(new ContextParseTask(zapContext, this)).start();
            } else {
                this.loadZapCache();
            }
        }
    }

    /**
     * The fragment manager's layout factory gets the first chance to create the view. The default
     * inflater is used only when it returns null.
     */
    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        View created = this.fragments.host.fragmentManager.layoutFactory
                .onCreateView(parent, name, context, attributeSet);
        if (created == null) {
            return super.onCreateView(parent, name, context, attributeSet);
        }
        return created;
    }

    /**
     * Order matters. The session_end breadcrumb and telemetry are written, and progress is saved
     * while the player still exists. Every pending task is cancelled, and the router and Cast
     * listeners are removed. Fullscreen is left, and the player is released. The fragment host is
     * destroyed last.
     */
    @Override
    public final void onDestroy() {
        long durationS = this.sessionStartMs > 0L ? (SystemClock.elapsedRealtime() - this.sessionStartMs) / 1000 : 0L;
        Pair[] pairs = new Pair[5];

        String profileName = this.sportsProfile.name().toLowerCase(Locale.ROOT);

        pairs[0] = new Pair("profile", profileName);
        pairs[1] = new Pair("source_type", this.getMediaType());
        pairs[2] = new Pair("session_total_rebuffers", this.rebufferCount);
        pairs[3] = new Pair("duration_s", durationS);
        pairs[4] = new Pair("fallback_offered", this.fallbackOffered);

        this.logSportsBreadcrumb("session_end", MapsKt.mapOf(pairs));

        this.saveSessionTelemetry();
        this.saveProgress();

        PeriodicTask task = this.progressTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.progressTask = null;

        this.cancelStartupWatchdog();
        this.cancelFabHideTask();
        this.cancelBitrateRestore();
        this.cancelRetryTasks();
        this.cancelEpgRefresh();
        this.cancelLiveResyncTask();
        this.cancelOverlayTask();

        RouteManager router = this.mediaRouter;
        if (router != null) {
            router.removeCallback(this.mediaRouterCallback);
        }

        CastHub castCtx = this.castContext;
        if (castCtx != null) {
            ThreadChecks.assertMainThread();
            SessionTracker sessions = castCtx.sessions;
            if (sessions != null) {
                sessions.removeListener(this.castSessionCallback);
            }
        }

        if (this.fullscreen) {
            this.exitFullscreen();
        }

        this.releasePlayer();
        this.onDestroyCompat();
    }

    /**
     * After the default handling, feature id 6 is passed to the fragments' context-item handler.
     * Anything else reports not handled.
     */
    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        if (super.onMenuItemSelected(featureId, menuItem)) {
            return true;
        }
        if (featureId == 6) {
            return this.fragments.host.fragmentManager.dispatchContextItemSelected();
        }
        return false;
    }

    /**
     * Progress is saved before the fragments pause, while the player position is still current.
     */
    @Override
    public final void onPause() {
        this.saveProgress();
        this.onPauseCompat();
    }

    /**
     * In picture-in-picture the controller and every overlay are hidden, and any pending FAB hide
     * is cancelled. Leaving it only turns the controller back on; the overlays reappear through
     * their own logic. Scaling is applied again because getFillMode returns FIT while in PiP.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean inPip, Configuration configuration) {
        super.onPictureInPictureModeChanged(inPip, configuration);
        this.inPipMode = inPip;

        if (inPip) {
            this.playerView.setUseController(false);
            this.topBar.setVisibility(View.GONE);
            this.statusPanel.setVisibility(View.GONE);
            this.castControls.setVisibility(View.GONE);
            this.fullscreenFab.setVisibility(View.GONE);
            this.nextEpisodeButton.setVisibility(View.GONE);
            this.hideControlsHint();
            this.cancelFabHideTask();
        } else {
            this.playerView.setUseController(true);
        }

        if (this.smartScaleEnabled && !this.isTvDevice()) {
            this.applyScaleMode();
        }

        Log.d(this.logTag, "PIP_MODE_CHANGED inPip=" + inPip);
    }

    /**
     * Resume reaches the fragments here, after the activity's own post-resume work. The registry
     * moves to RESUMED and state RESUMED is dispatched.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        this.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        FragmentManager manager = this.fragments.host.fragmentManager;
        manager.stateSaved = false;
        manager.stopped = false;
        manager.viewModel.isStateSaved = false;
        manager.dispatchStateChange(FragmentManager.RESUMED);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.fragments.noteStateNotSaved();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * resumed is set only after super.onResume. Pending fragment transactions then run straight
     * away.
     */
    @Override
    public final void onResume() {
        HostController controller = this.fragments;
        controller.noteStateNotSaved();
        super.onResume();
        this.resumed = true;
        controller.host.fragmentManager.execPendingActions(true);
    }

    /**
     * Adds back the Cast session listener and route callback that onStop removed, and refreshes
     * Cast availability. Playback starts again when there is no player and the intent URL is
     * not blank; a player that onStop paused plays on, unless a Cast session plays instead. With
     * EPG data present, the 30-second EPG refresh is scheduled fresh.
     */
    @Override
    public final void onStart() {
        this.onStartCompat();
        CastHub castCtx = this.castContext;
        if (castCtx != null) {
            ThreadChecks.assertMainThread();
            SessionTracker sessions = castCtx.sessions;
            if (sessions != null) {
                sessions.addListener(this.castSessionCallback);
            }
        }

        RouteSelector selector = this.routeSelector;
        if (selector != null) {
            RouteManager router = this.mediaRouter;
            if (router != null) {
                router.addCallback(selector, this.mediaRouterCallback, 4);
            }
        }

        this.updateCastAvailability();
        if (this.player == null && !StringsKt.isBlank(this.getDefaultUrl())) {
            this.showRetryButton();
            this.startPlayback();
        } else if (this.player != null && !this.castConnected) {
            this.player.setPlayWhenReady(true);
        }

        if (!this.hasEpg) {
            return;
        }
        this.cancelEpgRefresh();
        this.mainHandler.postDelayed(this.epgRefreshTask = new PeriodicTask(this, 0), 30000L);
    }

    @Override
    public final void onStateNotSaved() {
        this.fragments.noteStateNotSaved();
    }

    /**
     * Saves progress and stops the periodic progress, EPG and live resync tasks before the
     * fragments stop. The player is paused but kept, so onStart can continue it. Router and Cast
     * listeners are removed until the next onStart.
     */
    @Override
    public final void onStop() {
        this.saveProgress();
        PeriodicTask task = this.progressTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.progressTask = null;
        this.cancelEpgRefresh();
        this.cancelLiveResyncTask();
        this.onStopCompat();

        PlayerEngine engine = this.player;
        if (engine != null) {
            engine.setPlayWhenReady(false);
        }

        RouteManager router = this.mediaRouter;
        if (router != null) {
            router.removeCallback(this.mediaRouterCallback);
        }

        CastHub castCtx = this.castContext;
        if (castCtx != null) {
            ThreadChecks.assertMainThread();
            SessionTracker sessions = castCtx.sessions;
            if (sessions != null) {
                sessions.removeListener(this.castSessionCallback);
            }
        }
    }

    /**
     * Enters picture-in-picture when the user leaves. This needs SDK 26 and the PiP system
     * feature, a device other than TV, a premium user, no Cast session, a rendered frame, and a
     * player state that is neither 1 nor 4. If building the parameters fails, nothing is entered.
     * The skipped log is written only when these conditions fail.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!this.inPipMode) {
            int sdk = Build.VERSION.SDK_INT;
            String tag = this.logTag;
            if (sdk >= Build.VERSION_CODES.O && this.getPackageManager().hasSystemFeature("android.software.picture_in_picture")
                    && !this.isTvDevice() && this.isPremium() && !this.castConnected) {
                PlayerEngine player = this.player;
                if (player != null && this.hasRendered) {
                    int state = player.getPlaybackState();
                    if (state != 1 && state != 4) {
                        PictureInPictureParams pipParams = null;
                        if (sdk >= Build.VERSION_CODES.O) {
                            try {
                                pipParams = new PictureInPictureParams.Builder().setAspectRatio(this.computePipAspectRatio()).build();
                            } catch (Exception ex) {
                                LogUtils.log("PIP_PARAMS_FAILED ", ex.getMessage(), tag);
                            }
                        }
                        try {
                            if (pipParams == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                return;
                            }
                            Log.i(tag, "PIP_ENTER ok=" + this.enterPictureInPictureMode(pipParams));
                            return;
                        } catch (Exception ex) {
                            LogUtils.log("PIP_ENTER_FAILED ", ex.getMessage(), tag);
                            return;
                        }
                    }
                }
            }
            Log.d(tag, "PIP_SKIPPED isPremium=" + this.isPremium() + " isTv=" + this.isTvDevice() + " hasCast="
                    + this.castConnected + " hasRendered=" + this.hasRendered + " sdk=" + sdk);
        }
    }

    /**
     * Each time the window gains focus off TV, the Cast launcher is brought back above other
     * views.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !this.isTvDevice()) {
            this.castLauncherButton.bringToFront();
        }
    }

    public final void cancelBitrateRestore() {
        PlayerActionTask task = this.bitrateRestoreTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.bitrateRestoreTask = null;
    }

    /**
     * Seeks the Cast receiver by the given offset from its current position, never below 0. From
     * 5000 ms, an offset of -10000 seeks to 0. It does nothing when there is no Cast context,
     * session or media client.
     */
    public final void seekCastBy(long offsetMs) {
        CastHub castCtx = this.castContext;
        if (castCtx != null) {
            ThreadChecks.assertMainThread();
            SessionTracker sessions = castCtx.sessions;
            if (sessions != null) {
                CastSessionInfo session = sessions.getCurrentSession();
                if (session != null) {
                    ThreadChecks.assertMainThread();
                    MediaClient remoteMediaClient = session.mediaClient;
                    if (remoteMediaClient != null) {
                        long newPosition = remoteMediaClient.getPosition() + offsetMs;
                        if (newPosition < 0L) {
                            newPosition = 0L;
                        }
                        remoteMediaClient.seek(new SeekOptions(newPosition, 1));
                    }
                }
            }
        }
    }

    public final void cancelStartupWatchdog() {
        PlayerWatchdogTask task = this.startupWatchdog;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.startupWatchdog = null;
    }

    /**
     * Shows a status title and message, but skips a pair identical to the one on screen. Any
     * earlier clear task is removed. A delay posts a new ContextParseTask tied to this key, and a
     * null delay leaves the status until something replaces it.
     */
    public final void showStatus(String title, String message, Long clearDelayMs) {
        String combined = Concat.join3(title, "|", message);
        if (Intrinsics.areEqual(this.lastStatusKey, combined)) {
            return;
        }
        this.setStatusVisible(true);
        this.statusTitle.setText(title);
        this.statusMessage.setText(message);
        this.lastStatusKey = combined;

        ContextParseTask previous = this.statusClearTask;
        Handler handler = this.mainHandler;
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        this.statusClearTask = null;

        if (clearDelayMs != null) {
            handler.postDelayed(this.statusClearTask = new ContextParseTask(this, combined), clearDelayMs.longValue());
        }
    }

    public final void cancelFabHideTask() {
        PlayerActionTask task = this.fabHideTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.fabHideTask = null;
    }

    /**
     * Sets the video frame's width, height and gravity, where -1 means match parent. It returns
     * early when nothing would change, so layout listeners that call it do not cause repeated
     * layouts. Frames whose params are not FrameLayout params are left alone.
     */
    public final void applyVideoSize(int width, int height) {
        AspectRatioFrameLayout videoFrame = this.getVideoFrame();
        if (videoFrame == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = videoFrame.getLayoutParams();
        if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        if (params.width == width && params.height == height && params.gravity == 17) {
            return;
        }

        params.width = width;
        params.height = height;
        params.gravity = 17;
        videoFrame.setLayoutParams(params);
    }

    public final void cancelOverlayTask() {
        PlayerActionTask task = this.overlayTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.overlayTask = null;
    }

    /**
     * Uses the first zap_data.json found with non-zero length, checking the app cache directory
     * before the java.io.tmpdir directory. The file is read on a new thread by SwitchTask. When no
     * file is found, the cache path is logged and nothing else happens.
     */
    public final void loadZapCache() {
        File cacheDir = getCacheDir();
        File cacheDirFile = new File(cacheDir, "zap_data.json");

        String tmpdirProp = System.getProperty("java.io.tmpdir");
        String tmpdir = tmpdirProp == null ? "" : tmpdirProp;
        File tmpDirFile = new File(tmpdir, "zap_data.json");

        List candidates = CollectionsKt.listOf(new File[]{cacheDirFile, tmpDirFile});
        File nonEmptyFile = null;

        for (Object candidate : candidates) {
            File cacheFile = (File) candidate;
            if (cacheFile.exists() && cacheFile.length() > 0L) {
                nonEmptyFile = cacheFile;
                break;
            }
        }

        if (nonEmptyFile == null) {
            LogUtils.log("ZAP_NO_CACHE_FILE dir=", getCacheDir().getAbsolutePath(), this.logTag);
            return;
        }
        new Thread(new SwitchTask(nonEmptyFile, 12, this)).start();
    }

    /**
     * Cancels both the retry runnable and the playback watchdog. startPlayback calls it before
     * building a new player so that old timers cannot act on the new attempt.
     */
    public final void cancelRetryTasks() {
        Runnable retry = this.retryTask;
        Handler handler = this.mainHandler;
        if (retry != null) {
            handler.removeCallbacks(retry);
        }
        this.retryTask = null;
        PlayerWatchdogTask watchdog = this.playbackWatchdog;
        if (watchdog != null) {
            handler.removeCallbacks(watchdog);
        }
        this.playbackWatchdog = null;
    }

    /**
     * Final error state: the next-episode button is hidden, the startup watchdog and FAB timer are
     * stopped, and the spinner is hidden. The status shows the message with the retry and external
     * buttons, and the FAB visibility is updated.
     */
    public final void showOpenError(String message) {
        this.hideNextEpisodeButton();
        this.cancelStartupWatchdog();
        this.cancelFabHideTask();

        this.progressBar.setVisibility(View.GONE);
        this.setStatusVisible(true);

        this.statusTitle.setText("N\u00e3o foi poss\u00edvel abrir agora");
        this.statusMessage.setText(message);

        this.retryButton.setVisibility(View.VISIBLE);
        this.externalButton.setVisibility(View.VISIBLE);

        this.updateFullscreenFabVisibility();
    }

    /**
     * The retry button is given its text and its click listener again, because tryNextStrategy and
     * other paths hide it.
     */
    public final void showRetryButton() {
        this.retryButton.setText("Tentar novamente");
        this.retryButton.setOnClickListener(new PlayerClickListener(this, 10));
    }

    /**
     * A centered overlay text is created the first time and then reused. Each call shows the new
     * text and moves the 700 ms hide back, so a quick run of calls keeps it visible until 700 ms
     * after the last one.
     */
    public final void showToast(String message) {
        TextView overlay = this.toastView;
        if (overlay == null) {
            overlay = new TextView(this);
            overlay.setBackgroundColor(-872415232);
            overlay.setTextColor(-1);
            overlay.setTextSize(16.0F);
            overlay.setPadding(44, 24, 44, 24);
            this.toastView = overlay;
            this.addContentView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 17));
        }
        overlay.setText(message);
        overlay.setVisibility(View.VISIBLE);
        Handler handler = this.mainHandler;
        PlayerActionTask hideTask = this.toastHideTask;
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 700L);
    }

    /**
     * The video frame is the AspectRatioFrameLayout parent of the player's surface view. It is
     * null when there is no surface yet, when the parent is another type, or when the lookup
     * throws.
     */
    public final AspectRatioFrameLayout getVideoFrame() {
        try {
            View videoSurface = this.playerView.getVideoSurfaceView();
            ViewParent parent = videoSurface == null ? null : videoSurface.getParent();
            return parent instanceof AspectRatioFrameLayout ? (AspectRatioFrameLayout) parent : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Once in fullscreen with a frame rendered: in fill-mode configuration the FAB follows
     * controller visibility; otherwise the FAB is shown and PlayerActionTask 2 runs after 2.2 s.
     */
    public final void refreshFullscreenState() {
        if (this.fullscreen && this.hasRendered) {
            if (this.fabCyclesFillMode) {
                this.updateFullscreenFab(this.controllerVisible);
                return;
            }
            this.fullscreenFab.setVisibility(View.VISIBLE);
            this.cancelFabHideTask();
            this.mainHandler.postDelayed(this.fabHideTask = new PlayerActionTask(this, 2), 2200L);
        }
    }

    /**
     * Live step once the first frame is on screen: with a current programme, the EPG strip is
     * shown and filled. Later calls only refresh it.
     */
    public final void showEpgPanel() {
        if (this.hasEpg) {
            this.epgPanel.setVisibility(View.VISIBLE);
            this.updateEpgViews();
        }
    }

    /**
     * Playback reached its end: the progress loop stops after a last save, which drops the saved
     * position of media watched to the end.
     */
    public final void onPlaybackEnded() {
        PeriodicTask task = this.progressTask;
        if (task != null) {
            this.mainHandler.removeCallbacks(task);
        }
        this.progressTask = null;
        this.saveProgress();
    }

    /**
     * Classifies the active network as wifi, cellular, ethernet or other, checked in that order.
     * It gives offline with no active network, and unknown when the service or capabilities are
     * missing or a call throws.
     */
    public final String getNetworkType() {
        String result = "unknown";
        try {
            ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
            if (connectivity == null) return "unknown";

            Network network = connectivity.getActiveNetwork();
            if (network == null) return "offline";

            NetworkCapabilities caps = connectivity.getNetworkCapabilities(network);
            if (caps == null) return "unknown";

            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "cellular";
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
            result = "other";
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * candidateIndex is clamped between 0 and the last index, so an index that has run past the
     * end still returns the last strategy.
     */
    public final PlaybackStrategy getCurrentStrategy() {
        ArrayList strategies = this.buildStrategyList();
        int index = RangesKt.coerceIn(this.candidateIndex, 0, CollectionsKt.getLastIndex(strategies));
        return (PlaybackStrategy) strategies.get(index);
    }

    /**
     * With false, the panel appears at once, fully opaque. With true, a hidden panel starts
     * transparent and fades in over 180 ms. A panel that is already visible fades from its current
     * alpha, so a fade-out that was interrupted reverses smoothly.
     */
    public final void setStatusVisible(boolean animate) {
        this.statusPanel.animate().cancel();
        if (!animate) {
            this.statusPanel.setAlpha(1.0f);
            this.statusPanel.setVisibility(View.VISIBLE);
            return;
        }
        if (this.statusPanel.getVisibility() != View.VISIBLE) {
            this.statusPanel.setAlpha(0.0f);
            this.statusPanel.setVisibility(View.VISIBLE);
        }
        this.statusPanel.animate().alpha(1.0f).setDuration(180L).start();
    }

    /**
     * Dismisses the fallback panel only when it is visible. A dismissed breadcrumb with the
     * trigger and profile is logged before the panel is hidden.
     */
    public final void dismissFallback(String trigger) {
        View panel = this.fallbackPanel;
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair("trigger", trigger);
            String sportsProfileName = this.sportsProfile.name().toLowerCase(Locale.ROOT);
            pairs[1] = new Pair("profile", sportsProfileName);
            this.logSportsBreadcrumb("auto_fallback_dismissed", MapsKt.mapOf(pairs));
            this.hideFallbackPanel();
        }
    }

    /**
     * Offers every supported track of trackType in a list dialog, with ● marking selected tracks and
     * ○ the others. Type 3 gets a "disabled" item first, marked by whether the parameters already
     * disable that type. A label comes from the format label, then the display name of its
     * language unless blank or "und", then a numbered fallback. With no items, a toast is shown
     * instead.
     */
    public final void showTrackDialog(int trackType, String title) {
        PlayerEngine player = this.player;
        if (player == null) {
            return;
        }
        ArrayList labels = new ArrayList();
        ArrayList actions = new ArrayList();
        if (trackType == 3) {
            labels.add((player.getTrackParameters().disabledTypes.contains(Integer.valueOf(3)) ? "\u25cf " : "\u25cb ")
                    .concat("Desativada"));
            actions.add(new PlayerActionSupplier(player, 0));
        }

        UnmodifiableListIterator groupIterator = player.getTracks().groups.listIterator(0);
        while (groupIterator.hasNext()) {
            TrackGroupInfo groupInfo = (TrackGroupInfo) groupIterator.next();
            TrackGroup group = groupInfo.group;
            // Each item's action is stored at the same index as its label, so the dialog's chosen
            // position selects the matching action.
            if (group.type == trackType) {
                int groupSize = groupInfo.length;
                for (int index = 0; index < groupSize; index++) {
                    if (groupInfo.isSupported(index)) {
                        Format format = groupInfo.group.formats[index];

                        String selected = groupInfo.selected[index] ? "\u25cf " : "\u25cb ";
                        String label = format.label;
                        if (label == null || StringsKt.isBlank(label)) {
                            label = format.language;
                            if (label != null && !StringsKt.isBlank(label) && !label.equals("und")) {
                                String displayLanguage = new Locale(label).getDisplayLanguage();
                                if (!StringsKt.isBlank(displayLanguage)) {
                                    label = displayLanguage;
                                }
                            } else {
                                label = android.support.v4.media.session.OutlinedHelpers.prefixNumber(index + 1, "Faixa ");
                            }
                        }

                        labels.add(selected + label);
                        actions.add(new TrackSelectionAction(player, group, index, trackType));
                    }
                }
            }
        }

        if (labels.isEmpty()) {
            Toast.makeText(this, "Nenhuma faixa dispon\u00edvel.", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this).setTitle(title)
                .setItems((CharSequence[]) labels.toArray(new String[0]), new ChoiceClickListener2(1, actions))
                .show();
    }

    /**
     * Enters fullscreen. The flag is set before applyScaleMode so that getFillMode can return a
     * fill mode other than FIT. Decor fitting is turned off, the icons change, and the top bar is
     * hidden. The FAB either follows controller visibility (fill-mode configuration) or is shown
     * off TV. Insets are requested again when the listener is installed.
     */
    public final void enterFullscreen() {
        this.fullscreen = true;
        setRequestedOrientation(6);
        applyScaleMode();

        MathUtils.setDecorFitsSystemWindows(getWindow(), false);
        // Immersive sticky fullscreen with hidden navigation.
        getWindow().getDecorView().setSystemUiVisibility(5894);

        fullscreenButton.setImageResource(2131231152);
        if (!fabCyclesFillMode) {
            fullscreenFab.setImageResource(2131231152);
        }

        topBar.setAlpha(0.92f);
        topBar.setVisibility(View.GONE);

        if (fabCyclesFillMode) {
            updateFullscreenFab(controllerVisible);
        } else {
            fullscreenFab.setVisibility(this.isTvDevice() ? View.GONE : View.VISIBLE);
        }

        cancelFabHideTask();

        if (insetsListening) {
            try {
                View view = this.insetsView;
                if (view != null) {
                    WeakHashMap tags = ViewCompatTags.tags;
                    ViewCompatHelper.requestApplyInsets(view);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds and starts a new player for the current strategy. It resolves the profile with the
     * premium gate, logs session_start, shows the preparing status and releases any old player. It
     * then configures HTTP, the media item, track selection, buffer limits and retries, attaches
     * the new player and prepares it, and arms a 20-second watchdog. A blank URL shows an open
     * error and builds nothing.
     */
    public final void startPlayback() {
        Integer fastTimeout = 8000;
        Integer defaultConnectTimeout = 15000;
        String url = this.streamUrl;
        if (StringsKt.isBlank(url == null ? getDefaultUrl() : url)) {
            showOpenError("Este conte\u00fado veio sem endere\u00e7o de reprodu\u00e7\u00e3o. Volte e abra de novo; se continuar, atualize a lista.");
            return;
        }

        // Per-attempt flags are reset here, so a new strategy or profile gets its own
        // next-episode, fallback and progress-warning state.
        hideNextEpisodeButton();
        fallbackShown = false;
        nextEpisodeStarted = false;
        progressSkipWarned = false;
        nextCtaShown = false;
        showRetryButton();

        PlaybackStrategy strategy = getCurrentStrategy();
        // An unknown or missing stored profile gives stability.
        String savedProfile = getPrefs().getString("native_sports_profile", null);
        PlaybackPriority requestedProfile = PlaybackPriority.STABILITY;
        if (savedProfile != null) {
            switch (savedProfile) {
                case "antispoiler":
                    requestedProfile = PlaybackPriority.ANTISPOILER;
                    break;
                case "economy":
                    requestedProfile = PlaybackPriority.ECONOMY;
                    break;
                case "stability":
                    requestedProfile = PlaybackPriority.STABILITY;
                    break;
            }
        }

        PlaybackPriority effectiveProfile = requestedProfile;
        // Users who are not premium are always moved to stability, and the stored choice is kept.
        // The new value is stored before any profile-dependent setting is built.
        if (!isPremium() && effectiveProfile != PlaybackPriority.STABILITY) {
            Log.i(this.logTag, "Sports profile " + effectiveProfile + " bloqueado (free user). Fallback: STABILITY.");
            effectiveProfile = PlaybackPriority.STABILITY;
        }
        sportsProfile = effectiveProfile;

        if (sessionStartMs == 0L) {
            sessionStartMs = SystemClock.elapsedRealtime();
        }

        Pair[] pairs = new Pair[5];
        Locale locale = Locale.ROOT;
        String profileStr = effectiveProfile.name().toLowerCase(locale);

        pairs[0] = new Pair("profile", profileStr);
        pairs[1] = new Pair("source_type", getMediaType());
        pairs[2] = new Pair("network", getNetworkType());
        pairs[3] = new Pair("strategy", strategy.label);
        pairs[4] = new Pair("is_premium", isPremium());

        logSportsBreadcrumb("session_start", MapsKt.mapOf(pairs));

        // hasRendered is cleared before the old watchdog is cancelled and the status is shown, so
        // nothing for this attempt counts as rendered until the new player draws.
        hasRendered = false;
        cancelStartupWatchdog();

        progressBar.setVisibility(View.VISIBLE);
        setStatusVisible(false);
        statusTitle.setText("Preparando a reprodu\u00e7\u00e3o");
        statusMessage.setText("Isso leva s\u00f3 um instante.");
        strategyLabel = strategy.label;
        retryButton.setVisibility(View.GONE);
        externalButton.setVisibility(View.GONE);

        // The old player is released before the new one exists. The view is then never attached to
        // two players, and the locks and audio focus of the old one are freed.
        releasePlayer();
        cancelRetryTasks();

        // The user-agent is read from the intent headers in either capitalisation, and a fixed app
        // value is used when neither is present.
        String userAgent = (String) getHeaders().get("User-Agent");
        if (userAgent == null) {
            userAgent = (String) getHeaders().get("user-agent");
            if (userAgent == null) {
                userAgent = "ClassePlayAndroid/4.9.4";
            }
        }

        Integer mediumTimeout = 12000;
        Pair timeouts;
        // Connect and read timeouts in ms. Non-live uses 15000/20000. Live uses 15000/22000 for
        // ordinal 0, 8000/12000 for ordinal 1 and 12000/18000 for ordinal 2.
        if (!Intrinsics.areEqual(getMediaType(), "live")) {
            timeouts = new Pair(defaultConnectTimeout, 20000);
        } else {
            int ordinal = effectiveProfile.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    timeouts = new Pair(mediumTimeout, 18000);
                } else {
                    timeouts = new Pair(fastTimeout, mediumTimeout);
                }
            } else {
                timeouts = new Pair(defaultConnectTimeout, 22000);
            }
        }
        int connectTimeout = ((Number) timeouts.getFirst()).intValue();
        int readTimeout = ((Number) timeouts.getSecond()).intValue();

        HttpSourceFactory httpFactory = new HttpSourceFactory(1);
        httpFactory.userAgent = userAgent;
        httpFactory.allowCrossProtocolRedirects = true;
        httpFactory.connectTimeoutMs = connectTimeout;
        httpFactory.readTimeoutMs = readTimeout;
        // When headers exist, they replace the factory's request properties under a lock on that
        // properties object, after what was there has been cleared.
        if (!getHeaders().isEmpty()) {
            Map headers = getHeaders();
            io.flutter.plugin.platform.k_2 properties = (io.flutter.plugin.platform.k_2) httpFactory.requestProperties;
            synchronized (properties) {
                properties.z = null;
                ((HashMap) properties.y).clear();
                ((HashMap) properties.y).putAll(headers);
            }
        }
        io.flutter.plugin.platform.k_2 dataSourceFactory = new io.flutter.plugin.platform.k_2(this, httpFactory);
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        new ConfigBuilder();
        List streamKeys = Collections.EMPTY_LIST;
        ImmutableList subtitles = ImmutableList.of();
        LiveConfigBuilder liveConfigSpec = new LiveConfigBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;

        String source = this.streamUrl;
        if (source == null) {
            source = getDefaultUrl();
        }
        Uri uri = source == null ? null : Uri.parse(source);

        String mimeType = strategy.mimeType;
        String defaultTag = (String) this.titleLazy.getValue();

        // A null live configuration leaves the empty builder in use, so the media item gets
        // default live settings.
        LiveConfig liveConfig = buildLiveConfiguration(effectiveProfile, strategy);
        LiveConfigBuilder liveBuilder = liveConfig != null ? liveConfig.buildUpon() : liveConfigSpec;

        // The media item has no clipping, no stream keys and no subtitles. Its MIME type comes
        // from the strategy and may be null.
        LocalConfig localConfig = uri != null
                ? new LocalConfig(uri, mimeType, null, streamKeys, subtitles, -9223372036854775807L) : null;
        MediaEntry mediaEntry = new MediaEntry(defaultTag, new ClippingConfig(clippingBuilder), localConfig,
                new LiveConfig(liveBuilder), EntryMetadata.EMPTY, requestInfo);
        currentMediaItem = mediaEntry;

        RendererConfig rendererConfig = new RendererConfig();
        rendererConfig.context = this;
        rendererConfig.factorySupplier = new RendererSupplier(this, 15);
        rendererConfig.extensionMode = 0;
        rendererConfig.enableFallback = true;
        // The second assignment wins, so extension mode is 1 and fallback is enabled.
        rendererConfig.extensionMode = 1;

        TrackSelectorImpl selector = new TrackSelectorImpl(this);
        ParametersBuilder paramsBuilder = new ParametersBuilder(selector.getParameters());
        paramsBuilder.allowMixedMimeAdaptiveness = true;
        paramsBuilder.allowNonSeamlessAdaptiveness = true;
        paramsBuilder.exceedConstraintsIfNecessary = true;
        PlaybackPriority economy = PlaybackPriority.ECONOMY;
        // The economy profile caps video at 1280×720 and 1.5 Mbps. The other profiles keep the
        // selector's default caps, with mixed and non-seamless adaptation allowed.
        if (effectiveProfile == economy) {
            // Cap the video at 720p / 1.5 Mbps to save data.
            paramsBuilder.maxVideoBitrate = 1500000;
            paramsBuilder.maxVideoWidth = 1280;
            paramsBuilder.maxVideoHeight = 720;
        }
        selector.setParameters(new SelectionParameters(paramsBuilder));
        trackSelector = selector;
        bitrateStepIndex = 0;

        Integer defaultResume = 5000;
        Integer defaultStart = 2500;
        boolean isLive = Intrinsics.areEqual(getMediaType(), "live");
        Quadruple config;
        // Buffer limits as min, max, start and resume in ms. Non-live uses 15000, 50000, 2500,
        // 5000. Antispoiler uses a minimum of 4000 clamped to 1500–30000, a maximum of 15000
        // clamped to 6000–120000, then 1500, 3000. Economy uses 8000, 25000, 2000, 4000. Stability
        // uses 12000 clamped to 2500–60000, 40000 clamped to 10000–180000, then 2500, 5000.
        if (!isLive) {
            config = new Quadruple(defaultConnectTimeout, 50000, defaultStart, defaultResume);
        } else if (effectiveProfile == PlaybackPriority.ANTISPOILER) {
            Integer minBufferMs = RangesKt.coerceIn(getPrefs().getInt("native_antispoiler_min_buffer_ms", 4000), 1500, 30000);
            Integer maxBufferMs = RangesKt.coerceIn(getPrefs().getInt("native_antispoiler_max_buffer_ms", 15000), 6000, 120000);
            config = new Quadruple(minBufferMs, maxBufferMs, 1500, 3000);
        } else if (effectiveProfile == economy) {
            config = new Quadruple(fastTimeout, 25000, 2000, 4000);
        } else {
            Integer minBufferMs = RangesKt.coerceIn(getPrefs().getInt("native_stability_min_buffer_ms", 12000), 2500, 60000);
            Integer maxBufferMs = RangesKt.coerceIn(getPrefs().getInt("native_stability_max_buffer_ms", 40000), 10000, 180000);
            config = new Quadruple(minBufferMs, maxBufferMs, defaultStart, defaultResume);
        }

        int bufferMinMs = config.first.intValue();
        int bufferMaxMs = config.second.intValue();
        int initialBufferForPlaybackMs = config.third.intValue();
        int defaultRebufferMs = config.fourth.intValue();

        // For live media, a positive native_live_resume_after_rebuffer_ms replaces the resume
        // buffer, clamped to 500–15000. A stored 20000 becomes 15000. The default -1 keeps the
        // profile value.
        int rebufferPrefValue = isLive ? getPrefs().getInt("native_live_resume_after_rebuffer_ms", -1) : -1;
        int liveRebufferMs = rebufferPrefValue > 0 ? RangesKt.coerceIn(rebufferPrefValue, 500, 15000) : defaultRebufferMs;

        // The minimum is raised to at least the start and resume buffers, and the maximum to at
        // least the minimum. For antispoiler with min 1500 and resume 5000, min becomes 5000. With
        // min 20000 and max 6000, max becomes 20000. This is what lets the assertions below pass.
        int floor = Math.max(initialBufferForPlaybackMs, liveRebufferMs);
        if (bufferMinMs < floor) {
            bufferMinMs = floor;
        }
        if (bufferMaxMs < bufferMinMs) {
            bufferMaxMs = bufferMinMs;
        }

        if (isLive && isPerfLogEnabled()) {
            String profileLower = effectiveProfile.name().toLowerCase(locale);
            Log.i(this.logTag,
                    "[CP_PERF] live loadcontrol profile=" + profileLower + " min=" + bufferMinMs + "ms max=" + bufferMaxMs
                    + "ms start=" + initialBufferForPlaybackMs + "ms resume=" + liveRebufferMs + "ms resumeDefault="
                    + defaultRebufferMs + "ms");
        }

        LoadControlImpl.assertGreaterOrEqual(initialBufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        LoadControlImpl.assertGreaterOrEqual(liveRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        LoadControlImpl.assertGreaterOrEqual(bufferMinMs, initialBufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        LoadControlImpl.assertGreaterOrEqual(bufferMinMs, liveRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        LoadControlImpl.assertGreaterOrEqual(bufferMaxMs, bufferMinMs, "maxBufferMs", "minBufferMs");

        // A byte target for the buffer applies only to live media and only when the preference is
        // positive, clamped to 2 MB–256 MB. Otherwise -1 leaves it unset.
        int maxBufferBytes = getPrefs().getInt("native_target_buffer_bytes", -1);
        int effectiveTargetBufferBytes = maxBufferBytes > 0 ? RangesKt.coerceIn(maxBufferBytes, 2000000, 256000000) : -1;
        int targetBufferBytes = isLive && effectiveTargetBufferBytes > 0 ? effectiveTargetBufferBytes : -1;

        LoadControlImpl loadControl = new LoadControlImpl(new BufferAllocator(), bufferMinMs, bufferMaxMs, initialBufferForPlaybackMs,
                liveRebufferMs, targetBufferBytes);

        PlayerBuilder builder = new PlayerBuilder(this, rendererConfig);
        SourceFactory sourceFactory = new SourceFactory(dataSourceFactory, new ExtractorFactory());
        // Each builder setter is guarded with checkState, so the builder is fully set before built
        // is marked. A second use would fail at the first check.
        Guard.checkState(!builder.built);
        builder.mediaSourceFactorySupplier = new SupplierTask(sourceFactory, 2);
        Guard.checkState(!builder.built);
        builder.trackSelectorSupplier = new SupplierTask(selector, 1);
        Guard.checkState(!builder.built);
        builder.loadControlSupplier = new SupplierTask(loadControl, 0);
        Guard.checkState(!builder.built);
        builder.seekBackIncrementMs = 10000L;
        Guard.checkState(!builder.built);
        builder.seekForwardIncrementMs = 10000L;
        Guard.checkState(!builder.built);
        builder.built = true;

        PlayerEngine exoPlayer = new PlayerEngine(builder);
        exoPlayer.verifyThread();
        // scalingMode and the renderer message apply the same video scaling mode on the player.
        // Repeat is off, and playback starts once the player is ready.
        exoPlayer.scalingMode = 1;
        int retryCount = 4;
        exoPlayer.sendRendererMessage(2, 4, Integer.valueOf(1));
        exoPlayer.setRepeatMode(0);
        exoPlayer.setPlayWhenReady(true);
        LockManager wifiLocks = exoPlayer.wifiLocks;
        LockManager wakeLocks = exoPlayer.wakeLocks;
        exoPlayer.verifyThread();
        // Wake and Wi-Fi locks are enabled so the device keeps the CPU and network awake during
        // playback. releasePlayer disables and releases both.
        wakeLocks.setEnabled(true);
        wifiLocks.setEnabled(true);
        // The event listener is given the profile, the player and the strategy, so error handling
        // can retry, move to another strategy or recover for this exact attempt.
        exoPlayer.listeners.add(new PlayerEventListener2(this, effectiveProfile, exoPlayer, strategy));

        RetryPolicy retryPolicy;
        // Custom retry counts per profile: 6 for ordinal 0, 3 for ordinal 1, and the initial 4 for
        // ordinal 2. With custom timing off, the sources keep their own policies.
        if (useCustomTiming) {
            int ordinal = effectiveProfile.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    retryCount = 3;
                }
            } else {
                retryCount = 6;
            }
            retryPolicy = new RetryPolicy(retryCount);
        } else {
            retryPolicy = null;
        }

        MediaSource mediaSource;
        // Progressive playback is used unless HLS is forced, or unless the MIME type is HLS and
        // progressive is not forced. A live TS strategy takes the progressive path. "Live HLS"
        // takes the HLS path. An automatic strategy with a null MIME type takes the progressive
        // path, where extractors detect the format.
        if (!strategy.forceHls && (strategy.forceProgressive || !Intrinsics.areEqual(strategy.mimeType, "application/x-mpegURL"))) {
            ExtractorProvider extractorProvider = new ExtractorProvider(new ExtractorFactory());
            RetryPolicy defaultPolicy = new RetryPolicy(-1);
            // The progressive source always gets a retry policy: the profile one when present,
            // otherwise a default of -1.
            RetryPolicy policy = retryPolicy != null ? retryPolicy : defaultPolicy;
            DrmManager drm = DrmManagers.NONE;
            mediaSource = new ProgressiveSource(mediaEntry, dataSourceFactory, extractorProvider, drm, policy, 1048576);
        } else {
            HlsMediaSource$Factory factory = new HlsMediaSource$Factory(dataSourceFactory);
            if (retryPolicy != null) {
                factory.g = retryPolicy;
            }
            mediaSource = factory.a(mediaEntry);
        }

        // The player is attached to the view and stored before prepare, so listener callbacks
        // during preparation can already reach this.player.
        playerView.setPlayer(exoPlayer);
        player = exoPlayer;
        exoPlayer.verifyThread();
        List sources = Collections.singletonList(mediaSource);
        exoPlayer.verifyThread();
        exoPlayer.setMediaSources(sources);
        exoPlayer.prepare();

        // Any earlier watchdog is removed, and a new one for this strategy runs after 20 s, giving
        // the attempt that long before the watchdog acts.
        PlayerWatchdogTask previous = this.playbackWatchdog;
        if (previous != null) {
            mainHandler.removeCallbacks(previous);
        }
        mainHandler.postDelayed(this.playbackWatchdog = new PlayerWatchdogTask(this, strategy, 0), 20000L);
    }

    /**
     * Same order as the four-argument overload: the fragment layout factory first, then the
     * default inflater when it returns null.
     */
    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        View result = this.fragments.host.fragmentManager.layoutFactory
                .onCreateView(null, name, context, attrs);
        if (result == null) {
            return super.onCreateView(name, context, attrs);
        }
        return result;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
