package app.player;

/**
 * Host of the sports profile sheet. The player activity implements it, and the sheet hands
 * profile taps back to that activity.
 */
public interface SportsProfileListener {
}
