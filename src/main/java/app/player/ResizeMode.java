/*
 * Plain enum of three modes, SMART, FILL and FIT, with no behaviour.
 */
package app.player;

public enum ResizeMode {
    SMART,
    FILL,
    FIT;
}
