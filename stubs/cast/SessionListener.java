// Stand-in for the Cast SDK's SessionManagerListener<CastSession>.
package cast;

/** Told by {@link SessionTracker} when a Cast session starts, resumes or ends. */
public interface SessionListener {
    void onSessionStarted(CastSessionInfo session, String sessionId);

    void onSessionResumed(CastSessionInfo session, boolean wasSuspended);

    void onSessionEnded(CastSessionInfo session, int error);
}
