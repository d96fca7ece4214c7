package unnamed;

/**
 * Five styles, one per outline level 0 to 4, indexed by ParaProps.level.
 */
final class StyleSet {
    CellStyle2[] styles = new CellStyle2[5];
}
