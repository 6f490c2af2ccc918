/*
 * Immutable value for one layout plan. AspectPlanner builds the zoomed plans and ZoomToPlan builds
 * the FIT plans. equals, hashCode and toString cover the same seven fields in declaration order,
 * so plans with equal field values compare equal.
 */
package app.player;

/**
 * Layout plan for the video: zoom factor, box size, the fraction cropped per edge
 * along the overflowing axis, which axis is cropped, and the remaining bar fraction.
 */
public final class CropPlan {
    public final CropKind kind;
    public final double zoom;
    /**
     * For a zoomed plan, the dimension on the cropped axis is the box size times zoom, rounded,
     * and the other dimension stays the box size. Example: a 1920x1080 box at zoom 1.2 that crops
     * top and bottom gives boxW 1920 and boxH 1296.
     */
    public final int boxW;
    public final int boxH;
    /**
     * AspectPlanner sets this to (1 - 1/zoom) / 2, so zoom 1.25 gives 0.1 cut from each edge; FIT
     * plans use 0.
     */
    public final double cropPerEdge;
    public final boolean cropsTopBottom;
    /**
     * FIT plans carry 1 - 1/ratio. Zoomed plans carry max(0, 1 - zoom/ratio), which is 0 once the
     * zoom covers the whole ratio.
     */
    public final double barFraction;

    public CropPlan(
            CropKind kind,
            double zoom,
            int boxW,
            int boxH,
            double cropPerEdge,
            boolean cropsTopBottom,
            double barFraction) {
        this.kind = kind;
        this.zoom = zoom;
        this.boxW = boxW;
        this.boxH = boxH;
        this.cropPerEdge = cropPerEdge;
        this.cropsTopBottom = cropsTopBottom;
        this.barFraction = barFraction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CropPlan)) {
            return false;
        }
        CropPlan others = (CropPlan) other;
        if (this.kind != others.kind) {
            return false;
        }
        // Double.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0,
        // which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.zoom, others.zoom) != 0) {
            return false;
        }
        if (this.boxW != others.boxW) {
            return false;
        }
        if (this.boxH != others.boxH) {
            return false;
        }
        if (Double.compare(this.cropPerEdge, others.cropPerEdge) != 0) {
            return false;
        }
        if (this.cropsTopBottom != others.cropsTopBottom) {
            return false;
        }
        return Double.compare(this.barFraction, others.barFraction) == 0;
    }

    @Override
    public final int hashCode() {
        int result = this.kind.hashCode() * 31;
        result = (Double.hashCode(this.zoom) + result) * 31;
        result = (Integer.hashCode(this.boxW) + result) * 31;
        result = (Integer.hashCode(this.boxH) + result) * 31;
        result = (Double.hashCode(this.cropPerEdge) + result) * 31;
        result = (Boolean.hashCode(this.cropsTopBottom) + result) * 31;
        return Double.hashCode(this.barFraction) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Plan(kind=");
        sb.append(this.kind);
        sb.append(", zoom=");
        sb.append(this.zoom);
        sb.append(", boxW=");
        sb.append(this.boxW);
        sb.append(", boxH=");
        sb.append(this.boxH);
        sb.append(", cropPerEdge=");
        sb.append(this.cropPerEdge);
        sb.append(", cropsTopBottom=");
        sb.append(this.cropsTopBottom);
        sb.append(", barFraction=");
        sb.append(this.barFraction);
        sb.append(")");
        return sb.toString();
    }
}
