package app.player;

import U2.c0_2;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.classe_play.NativePlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import w5.l_2;

/**
 * Mode 0 switches playback to the selected channel; other modes give the player view focus back when the
 * flag is false.
 */
public final class ChannelSelectHandler implements l_2 {
    public final int mode;
    public final NativePlayerActivity activity;

    public ChannelSelectHandler(NativePlayerActivity nativePlayerActivity, int i) {
        this.mode = i;
        this.activity = nativePlayerActivity;
    }

    @Override // w5.l_2
    public final Object b(Object obj) {
        k5.k_2 unit = k5.k_2.a;
        NativePlayerActivity nativePlayerActivity = this.activity;
        switch (this.mode) {
            case 0:
                ZapChannel zapChannel = (ZapChannel) obj;
                int i2 = NativePlayerActivity.DEFAULT_FLAG;
                x5.h_2.e(zapChannel, "ch");
                String str = zapChannel.streamUrl;
                String strStr = zapChannel.channelName;
                // The new URL is stored before anything else, so a later startPlayback uses this
                // channel.
                nativePlayerActivity.streamUrl = str;
                TextView textView = nativePlayerActivity.titleView;
                if (textView == null) {
                    x5.h_2.h("titleView");
                    throw null;
                }
                textView.setText(strStr);
                int i = 0;
                // The pending guide refresh is cleared and cancelled, so guide data for the old
                // channel is not shown over the new one.
                nativePlayerActivity.epgRefreshPending = false;
                nativePlayerActivity.cancelEpgRefresh();
                View view = nativePlayerActivity.epgPanel;
                if (view == null) {
                    x5.h_2.h("epgPanel");
                    throw null;
                }
                view.setVisibility(8);
                // Resetting the strategy index and playbackRendered restarts the strategy chain
                // and the watchdog checks for the new channel.
                nativePlayerActivity.strategyIndex = 0;
                nativePlayerActivity.playbackRendered = false;
                nativePlayerActivity.cancelOverlayTask();
                m0.z_2 player = nativePlayerActivity.player;
                // With no player yet, the full startup path runs. Otherwise the existing player is
                // reused, and only its media item is replaced.
                if (player == null) {
                    nativePlayerActivity.startPlayback();
                } else {
                    PlaybackStrategy currentStrategy = nativePlayerActivity.getCurrentStrategy();
                    View view2 = nativePlayerActivity.progressBar;
                    if (view2 == null) {
                        x5.h_2.h("progressBar");
                        throw null;
                    }
                    view2.setVisibility(0);
                    // Media item assembled field by field, with the strategy's MIME type and live settings
                    D0.r_2 clippingBuilder = new D0.r_2();
                    new M2.C_2();
                    List streamKeys = Collections.EMPTY_LIST;
                    c0_2 subtitles = c0_2.B;
                    f0.t_2 defaultLiveBuilder = new f0.t_2();
                    f0.w requestMetadata = f0.w.a;
                    // A null URL gives no local configuration, so the item carries only the id,
                    // clipping, live and metadata parts.
                    Uri uri = str == null ? null : Uri.parse(str);
                    String str4 = currentStrategy.mimeType;
                    String mimeType = str4 != null ? str4 : null;
                    // A null channel name throws here, before any item is built.
                    strStr.getClass();
                    f0.u_2 liveConfiguration = nativePlayerActivity.buildLiveConfiguration(nativePlayerActivity.sportsProfile, currentStrategy);
                    // Live settings come from buildLiveConfiguration for the sports profile and
                    // current strategy. When that returns null, defaults are used.
                    f0.t_2 liveBuilder = liveConfiguration != null ? liveConfiguration.a() : defaultLiveBuilder;
                    f0.v_2 localConfiguration = uri != null ? new f0.v_2(uri, mimeType, null, streamKeys, subtitles, -9223372036854775807L) : null;
                    c0_2 mediaItems = U2.H_2.x(new f0.y_2(strStr, new f0.s_2(clippingBuilder), localConfiguration, new f0.u_2(liveBuilder), f0.B_2.y, requestMetadata));
                    player.k0();
                    ArrayList arrayList = new ArrayList();
                    // The loop reuses i, declared as 0 above. Each item is passed through
                    // player.N.a before the whole list goes to Z.
                    for (; i < mediaItems.A; i++) {
                        arrayList.add(player.N.a((f0.y_2) mediaItems.get(i)));
                    }
                    player.Z(arrayList);
                    player.V();
                    player.b0(true);
                    Log.i(nativePlayerActivity.logTag, "ZAP_TO_CHANNEL name=".concat(strStr));
                }
                return unit;
            default:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                // Default mode: a false flag gives focus back to the player view, and a true flag
                // does nothing.
                if (!zBooleanValue) {
                    View view3 = nativePlayerActivity.playerView;
                    if (view3 == null) {
                        x5.h_2.h("playerView");
                        throw null;
                    }
                    view3.requestFocus();
                    return unit;
                }
                int i3 = NativePlayerActivity.DEFAULT_FLAG;
                return unit;
        }
    }
}
