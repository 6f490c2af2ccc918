package app.player;

import kotlin.ranges.RangesKt;

/**
 * Computes the plan for a video of the given aspect in a width x height box. Nearly
 * equal aspects and aspects differing by more than 1.4x stay FIT; otherwise the video
 * is zoomed, at most up to the factor left by the edge margin (percent, default 3.5).
 */
public final class AspectPlanner {
    public static CropPlan computePlan(int width, int height, double videoAspect, double marginPct) {
        ZoomToPlan zoomToPlan = new ZoomToPlan(width, height);
        // Non-positive sizes and non-positive, NaN or infinite aspects fall back to FIT with bar
        // fraction 0.
        if (width <= 0 || height <= 0 || !(videoAspect > 0.0d) || Double.isInfinite(videoAspect)) {
            return (CropPlan) zoomToPlan.invoke(Double.valueOf(0.0d));
        }
        double boxWidth = width;
        double boxHeight = height;
        double boxAspect = boxWidth / boxHeight;
        double ratio = Math.max(boxAspect, videoAspect) / Math.min(boxAspect, videoAspect);
        double fitBarFraction = 1.0d - 1.0d / ratio;
        if (ratio <= 1.01d) {
            return (CropPlan) zoomToPlan.invoke(Double.valueOf(fitBarFraction));
        } else if (ratio > (Double.isNaN(1.4d) ? 1.4d : RangesKt.coerceIn(1.4d, 1.0d, 2.0d))) {
            return (CropPlan) zoomToPlan.invoke(Double.valueOf(fitBarFraction));
        } else {
            double margin = Double.isNaN(marginPct) ? 3.5d : RangesKt.coerceIn(marginPct, 0.0d, 6.0d);
            // Example: margin 3.5 caps zoom at 1 / (1 - 0.07) ≈ 1.0753. Margin 0 caps it at 1,
            // which returns FIT.
            double zoom = Math.min(ratio, 1.0d / (1.0d - margin / 100.0d * 2.0d));
            if (zoom <= 1.000000001d) {
                return (CropPlan) zoomToPlan.invoke(Double.valueOf(fitBarFraction));
            }
            // Example: 16:9 box (1.778) and 4:3 video give ratio 1.333, zoom 1.0753, 0.035 cropped
            // per edge top and bottom, and bar fraction ≈ 0.19.
            boolean cropsTopBottom = boxAspect > videoAspect;
            return new CropPlan(zoom >= ratio - 1.0E-9d ? CropKind.SMART_FULL : CropKind.SMART_PARTIAL, zoom, !cropsTopBottom ? kotlin.math.MathKt.roundToInt(boxWidth * zoom) : width, cropsTopBottom ? kotlin.math.MathKt.roundToInt(boxHeight * zoom) : height, (1.0d - (1.0d / zoom)) / 2.0d, cropsTopBottom, Math.max(0.0d, 1.0d - (zoom / ratio)));
        }
    }
}
