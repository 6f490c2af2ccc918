// Stand-in for media3 AudioBecomingNoisyManager (the player is built without it, so nothing is registered).
package engine;

public final class NoisyManager {
    public boolean registered;

    public void unregister() {
        registered = false;
    }
}
