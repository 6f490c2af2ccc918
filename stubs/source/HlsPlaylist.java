// Stand-in for the media3 HLS playlist parser: the master and media playlist facts the engine uses.
package source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsPlaylist {
    /** An #EXT-X-STREAM-INF entry. */
    public static final class Variant {
        public String uri;
        public int bandwidth;
        public int width;
        public int height;
        /** Whether CODECS names audio codecs only: such a variant has no picture to show. */
        public boolean audioOnly;
    }

    /** An #EXT-X-MEDIA entry. */
    public static final class Rendition {
        public String type;
        public String name;
        public String language;
        public boolean isDefault;
    }

    public final List<Variant> variants = new ArrayList<>();
    public final List<Rendition> renditions = new ArrayList<>();
    public boolean ended;
    public long durationUs;
    public long targetDurationMs = 6000L;
    /** The #EXT-X-MEDIA-SEQUENCE of the first segment, and how many segments follow it. */
    public long mediaSequence;
    public int segmentCount;
    /** Whether segments carry #EXT-X-PROGRAM-DATE-TIME, which ties the media to the wall clock. */
    public boolean hasProgramDateTime;

    public boolean isMaster() {
        return !variants.isEmpty();
    }

    /**
     * Unlike media3, which builds separate multivariant and media playlist types, throws
     * ParserException and resolves variant URIs against the playlist URI, this stub fills one
     * object, wraps parse errors in a plain IOException and keeps each URI exactly as written.
     */
    public static HlsPlaylist parse(String text) throws IOException {
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        if (!text.trim().startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header.");
        }
        HlsPlaylist playlist = new HlsPlaylist();
        Variant pending = null;
        try {
            for (String raw : text.split("\r?\n")) {
                String line = raw.trim();
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    pending = new Variant();
                    String bandwidth = attribute(line, "BANDWIDTH");
                    // A missing BANDWIDTH gives 0 here, where media3 rejects the line as
                    // malformed.
                    pending.bandwidth = bandwidth == null ? 0 : Integer.parseInt(bandwidth);
                    String codecs = attribute(line, "CODECS");
                    pending.audioOnly = codecs != null && codecs.matches("((mp4a|ac-3|ec-3|opus|flac)[^,]*,?)+");
                    String resolution = attribute(line, "RESOLUTION");
                    if (resolution != null) {
                        String[] size = resolution.split("x");
                        pending.width = Integer.parseInt(size[0]);
                        pending.height = Integer.parseInt(size[1]);
                    }
                } else if (line.startsWith("#EXT-X-MEDIA:")) {
                    Rendition rendition = new Rendition();
                    // A missing TYPE or NAME is left null here; media3 throws instead.
                    rendition.type = attribute(line, "TYPE");
                    rendition.name = attribute(line, "NAME");
                    rendition.language = attribute(line, "LANGUAGE");
                    rendition.isDefault = "YES".equals(attribute(line, "DEFAULT"));
                    playlist.renditions.add(rendition);
                } else if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    playlist.durationUs += (long) (Double.parseDouble(comma < 0 ? value : value.substring(0, comma)) * 1000000);
                    playlist.segmentCount++;
                } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    playlist.mediaSequence = Long.parseLong(line.substring(22).trim());
                } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                    playlist.targetDurationMs = Long.parseLong(line.substring(22).trim()) * 1000;
                } else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME:")) {
                    playlist.hasProgramDateTime = true;
                } else if (line.equals("#EXT-X-ENDLIST")) {
                    playlist.ended = true;
                } else if (!line.isEmpty() && !line.startsWith("#") && pending != null) {
                    pending.uri = line;
                    playlist.variants.add(pending);
                    pending = null;
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("Malformed playlist: " + e.getMessage(), e);
        }
        return playlist;
    }

    private static String attribute(String line, String name) {
        Matcher matcher = Pattern.compile("[:,]" + name + "=(\"[^\"]*\"|[^,]*)").matcher(line);
        if (!matcher.find()) {
            return null;
        }
        String value = matcher.group(1);
        return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
    }
}
