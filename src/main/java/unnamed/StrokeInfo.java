package unnamed;

/**
 * Line style of a stroked item: flags 0x10 round cap, 0x20 square cap, 0x40 round join, 0x80
 * bevel join; dashArray in device pixels (null for solid).
 */
final class StrokeInfo {
    int flags;
    float[] dashArray;
    float dashPhase;
}
