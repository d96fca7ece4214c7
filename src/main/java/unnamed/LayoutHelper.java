package unnamed;

/**
 * Helper the chart converter creates before it lays out the axis labels of a chart whose plot area
 * is placed automatically. It keeps no state.
 */
final class LayoutHelper {
    LayoutHelper() {
    }
}
