/*
 * Immutable value for one episode; PeriodicTask reads its url to decide whether a next-episode
 * button can be offered and logs its id when the button is shown.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

/**
 * Episode entry with its id, optional title and optional stream url.
 */
public final class EpisodeContextItem {
    public final String id;
    public final String title;
    public final String url;

    public EpisodeContextItem(String id, String title, String url) {
        // Only id is checked. title and url may be null, and a null or blank url makes
        // PeriodicTask skip the next-episode prompt.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpisodeContextItem)) return false;
        EpisodeContextItem other = (EpisodeContextItem) obj;
        if (!Intrinsics.areEqual(this.id, other.id) || !Intrinsics.areEqual(this.title, other.title) || !Intrinsics.areEqual(this.url, other.url)) return false;
        return true;
    }

    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        String title = this.title;
        // A null title or url contributes 0, so items with missing fields still hash, and equal
        // items always get equal hashes.
        int hashCode = (result + (title == null ? 0 : title.hashCode())) * 31;
        String url = this.url;
        return hashCode + (url != null ? url.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EpisodeContextItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", url=");
        return android.support.v4.media.session.OutlinedHelpers.appendAndBuild(sb, this.url, ")");
    }
}
