package unnamed;

/**
 * Paper sizes (ISO and JIS in millimetres, US in inches): A0-A6, B4, B5 (JIS), Letter, Legal, Executive
 * and Tabloid, in that order.
 */
final class Units {

    static final MediaDimensions[] entries = {
        new MediaDimensions(841, 1189, 2), new MediaDimensions(594, 841, 2), new MediaDimensions(420, 594, 2),
        new MediaDimensions(297, 420, 2), new MediaDimensions(210, 297, 2), new MediaDimensions(148, 210, 2),
        new MediaDimensions(105, 148, 2), new MediaDimensions(257, 364, 2), new MediaDimensions(182, 257, 2),
        new MediaDimensions(8.5, 11, 0), new MediaDimensions(8.5, 14, 0), new MediaDimensions(7.25, 10.5, 0),
        new MediaDimensions(11, 17, 0)};

    private Units() {
    }
}
