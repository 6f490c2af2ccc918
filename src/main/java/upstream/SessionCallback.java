package upstream;

import cast.CastSessionInfo;
import cast.SessionListener;

import com.example.classe_play.NativePlayerActivity;

/**
 * Cast session listener of the player activity (kind 21): a session that starts, resumes or ends
 * is handed to onCastSessionChanged, which loads the media or leaves Cast mode.
 */
public final class SessionCallback implements SessionListener {
    public final NativePlayerActivity activity;
    public final int kind;

    public SessionCallback(NativePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSessionStarted(CastSessionInfo session, String sessionId) {
        this.activity.onCastSessionChanged(session);
    }

    @Override
    public final void onSessionResumed(CastSessionInfo session, boolean wasSuspended) {
        this.activity.onCastSessionChanged(session);
    }

    @Override
    public final void onSessionEnded(CastSessionInfo session, int error) {
        this.activity.onCastSessionChanged(null);
    }
}
