/*
 * Holds one playable channel as a value. The id, name, category id and stream URL are required,
 * while the logo, the stream id and the now and next programme titles may be null. equals,
 * hashCode and toString cover all eight fields.
 */
package app.player;

import android.support.v4.media.session.OutlinedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ZapChannel {
    public final String categoryId;
    public final String channelId;
    public final String channelName;
    public final String epgNext;
    /**
     * Title of the programme on now. ZapPickerPanel.showNowNext trims it, and it shows no text at
     * all when this is null or blank.
     */
    public final String epgNow;
    public final String logo;
    public final String streamId;
    /**
     * Identifies the playing channel: the panel stores it as selectedUrl, and the channel adapter
     * marks rows whose streamUrl equals that value.
     */
    public final String streamUrl;

    /**
     * The parameters put id and name before categoryId, which differs from the field order. A null
     * in any of the first four throws.
     */
    public ZapChannel(String id, String name, String categoryId, String streamUrl, String logo, String streamId, String epgNow, String epgNext) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(streamUrl, "streamUrl");
        this.channelId = id;
        this.channelName = name;
        this.categoryId = categoryId;
        this.streamUrl = streamUrl;
        this.logo = logo;
        this.streamId = streamId;
        this.epgNow = epgNow;
        this.epgNext = epgNext;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZapChannel)) {
            return false;
        }
        ZapChannel zapChannel = (ZapChannel) other;
        // Nullable fields compare through Intrinsics.areEqual, so two nulls count as equal.
        if (!Intrinsics.areEqual(this.channelId, zapChannel.channelId) || !Intrinsics.areEqual(this.channelName, zapChannel.channelName) || !Intrinsics.areEqual(this.categoryId, zapChannel.categoryId) || !Intrinsics.areEqual(this.streamUrl, zapChannel.streamUrl) || !Intrinsics.areEqual(this.logo, zapChannel.logo) || !Intrinsics.areEqual(this.streamId, zapChannel.streamId) || !Intrinsics.areEqual(this.epgNow, zapChannel.epgNow) || !Intrinsics.areEqual(this.epgNext, zapChannel.epgNext)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = OutlinedHelpers.hashStep(this.streamUrl, OutlinedHelpers.hashStep(this.categoryId, OutlinedHelpers.hashStep(this.channelName, this.channelId.hashCode() * 31, 31), 31), 31);
        String logo = this.logo;
        // After the four required fields, each nullable field adds its hash, or 0 when null. The
        // running sum is multiplied by 31 before the next field, and epgNext is added last with no
        // final multiply.
        int withLogo = (result + (logo == null ? 0 : logo.hashCode())) * 31;
        String streamId = this.streamId;
        int withStreamId = (withLogo + (streamId == null ? 0 : streamId.hashCode())) * 31;
        String epgNow = this.epgNow;
        int withEpgNow = (withStreamId + (epgNow == null ? 0 : epgNow.hashCode())) * 31;
        String epgNext = this.epgNext;
        return withEpgNow + (epgNext != null ? epgNext.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = OutlinedHelpers.builderOf("ZapChannel(id=", this.channelId, ", name=", this.channelName, ", categoryId=");
        builder.append(this.categoryId);
        builder.append(", streamUrl=");
        builder.append(this.streamUrl);
        builder.append(", logo=");
        builder.append(this.logo);
        builder.append(", streamId=");
        builder.append(this.streamId);
        builder.append(", epgNow=");
        builder.append(this.epgNow);
        builder.append(", epgNext=");
        builder.append(this.epgNext);
        builder.append(")");
        return builder.toString();
    }
}
