/*
 * Plan kinds; AspectPlanner picks SMART_FULL once the zoom reaches the aspect ratio.
 */
package app.player;

public enum CropKind {
    FIT,
    SMART_FULL,
    SMART_PARTIAL;
}
