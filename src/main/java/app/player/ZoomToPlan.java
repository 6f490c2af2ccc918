package app.player;

/**
 * Builds a FIT plan for the given box; the argument is the plan's bar fraction.
 */
public final class ZoomToPlan implements kotlin.jvm.functions.Function1 {
    public final int width;
    public final int height;

    public ZoomToPlan(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object fraction) {
        double barFraction = ((Double) fraction).doubleValue();
        // FIT plans always use zoom 1, the full box and no crop.
        return new CropPlan(CropKind.FIT, 1.0d, width, height, 0.0d, false, barFraction);
    }
}
