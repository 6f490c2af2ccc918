/*
 * Profiles; ANTISPOILER lowers PeriodicTask's default live resync threshold to 25 s.
 */
package app.player;

public enum PlaybackPriority {
    STABILITY,
    ANTISPOILER,
    ECONOMY;
}
