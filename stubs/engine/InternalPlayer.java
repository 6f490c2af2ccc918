// Stand-in for media3 ExoPlayerImplInternal (the playback thread).
package engine;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.common.io.ByteStreams;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import media.LocalConfig;
import media.PlaybackError;
import source.HlsPlaylist;
import source.MediaSource;

/**
 * Opens the media through the source's data-source chain, reads HLS playlists, and posts the
 * outcome to the player's main-thread handler.
 */
public final class InternalPlayer implements Handler.Callback {
    private static final int MSG_PREPARE = 0;
    private static final int MSG_RELOAD = 1;
    private static final int MSG_RELEASE = 7;

    /** What a prepare found: for HLS the playlists, for progressive media nothing. */
    static final class Loaded {
        HlsPlaylist master;
        Uri masterUri;
        int variantIndex = -1;
        HlsPlaylist media;
        Uri mediaUri;
    }

    public boolean released;
    public final Looper playbackLooper;
    public final Handler handler;
    public final long releaseTimeoutMs;
    private final PlayerEngine player;
    private final HttpURLConnection[] connection = new HttpURLConnection[1];

    InternalPlayer(PlayerEngine player, long releaseTimeoutMs) {
        this.player = player;
        this.releaseTimeoutMs = releaseTimeoutMs;
        // The thread runs at default priority, where media3 starts its playback thread at audio
        // priority.
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
        thread.start();
        playbackLooper = thread.getLooper();
        handler = new Handler(playbackLooper, this) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                // A release cuts the load in progress, so the thread gets to the release at once.
                if (msg.what == MSG_RELEASE) {
                    HttpURLConnection current = connection[0];
                    if (current != null) {
                        current.disconnect();
                    }
                }
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
        };
    }

    void prepare(MediaSource source, int generation) {
        handler.obtainMessage(MSG_PREPARE, generation, 0, source).sendToTarget();
    }

    void reload(MediaSource source, Uri mediaPlaylistUri, int generation) {
        handler.obtainMessage(MSG_RELOAD, generation, 0, new Object[] {source, mediaPlaylistUri}).sendToTarget();
    }

    /** Waits, releasing this monitor, until condition gives true or timeoutMs of real time pass. */
    public synchronized void waitUninterruptibly(SupplierTask condition, long timeoutMs) {
        long deadline = System.nanoTime() / 1000000 + timeoutMs;
        boolean interrupted = false;
        while (!((Boolean) condition.get()).booleanValue()) {
            long remaining = deadline - System.nanoTime() / 1000000;
            if (remaining <= 0) {
                break;
            }
            try {
                wait(remaining);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int generation = msg.arg1;
        switch (msg.what) {
            case MSG_PREPARE: {
                if (generation != player.generation) {
                    return true;
                }
                try {
                    Loaded loaded = load((MediaSource) msg.obj);
                    post(() -> player.onLoaded(generation, loaded));
                } catch (PlaybackError error) {
                    post(() -> player.onLoadError(generation, error));
                }
                return true;
            }
            case MSG_RELOAD: {
                Object[] args = (Object[]) msg.obj;
                if (generation != player.generation) {
                    return true;
                }
                try {
                    HlsPlaylist playlist = fetchPlaylist((MediaSource) args[0], (Uri) args[1]);
                    post(() -> player.onReloaded(generation, playlist, null));
                } catch (PlaybackError error) {
                    post(() -> player.onReloaded(generation, null, error));
                }
                return true;
            }
            case MSG_RELEASE:
                synchronized (this) {
                    released = true;
                    notifyAll();
                }
                playbackLooper.quit();
                return true;
            default:
                return false;
        }
    }

    private void post(Runnable runnable) {
        player.updateHandler.handler.post(runnable);
    }

    private Loaded load(MediaSource source) throws PlaybackError {
        LocalConfig local = source.mediaItem.localConfiguration;
        if (local == null) {
            throw new PlaybackError(2005, new FileNotFoundException("No URI for " + source.mediaItem.mediaId));
        }
        Loaded loaded = new Loaded();
        if (!source.hls) {
            probe(source, local.uri);
            return loaded;
        }
        loaded.media = fetchPlaylist(source, local.uri);
        loaded.mediaUri = local.uri;
        if (loaded.media.isMaster()) {
            loaded.master = loaded.media;
            loaded.masterUri = local.uri;
            loaded.variantIndex = player.chooseVariant(loaded.master);
            loaded.mediaUri = resolve(local.uri, loaded.master.variants.get(loaded.variantIndex).uri);
            loaded.media = fetchPlaylist(source, loaded.mediaUri);
            if (loaded.media.isMaster()) {
                throw new PlaybackError(3002, new IOException("A variant points at a master playlist."));
            }
        }
        return loaded;
    }

    /** Opens progressive media and reads its first bytes: empty input or a playlist is not media. */
    private void probe(MediaSource source, Uri uri) throws PlaybackError {
        // Only an HLS playlist header is rejected here; media3 tries its extractors on the stream,
        // so other bytes that no extractor can read fail there but pass this probe.
        try {
            byte[] head = new byte[7];
            int count;
            try (InputStream in = open(source, uri)) {
                count = ByteStreams.read(in, head, 0, head.length);
            } finally {
                closed();
            }
            if (count == 0) {
                throw new PlaybackError(3001, new IOException("The media is empty."));
            }
            if (new String(head, 0, count, StandardCharsets.ISO_8859_1).equals("#EXTM3U")) {
                throw new PlaybackError(3003, new IOException("None of the available extractors could read the stream."));
            }
        } catch (IOException e) {
            throw toError(e);
        }
    }

    private HlsPlaylist fetchPlaylist(MediaSource source, Uri uri) throws PlaybackError {
        String text;
        try (InputStream in = open(source, uri)) {
            text = new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw toError(e);
        } finally {
            closed();
        }
        try {
            return HlsPlaylist.parse(text);
        } catch (IOException e) {
            throw new PlaybackError(3002, e);
        }
    }

    private InputStream open(MediaSource source, Uri uri) throws IOException {
        return source.dataSourceFactory.open(uri, connection);
    }

    private void closed() {
        connection[0] = null;
    }

    static Uri resolve(Uri base, String reference) {
        return Uri.parse(URI.create(base.toString()).resolve(reference.trim()).toString());
    }

    static PlaybackError toError(IOException e) {
        int code = 2000;
        if (e instanceof k0.v_2) {
            code = 2004;
        } else if (e instanceof FileNotFoundException) {
            code = 2005;
        } else if (e instanceof SocketTimeoutException) {
            code = 2002;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof NoRouteToHostException) {
            code = 2001;
        }
        return new PlaybackError(code, e);
    }
}
