package unnamed;

/**
 * Puts text box edges on whole layout units: a start edge to the nearest unit, an end edge to
 * the next one up so the text it bounds still fits.
 */
final class LayoutUnits {
    private LayoutUnits() {
    }

    static int snap(double value) {
        return MetricMath.roundHalfUp(value);
    }

    static int snapEnd(double value) {
        return (int) Math.ceil(value);
    }
}
