package unnamed;

/** Binary-unit preset geometries of shape types 0 to 100; none are available (see PresetFlagsB). */
final class BinaryPresetsLow {
    static final GuideTable[] geometries = new GuideTable[101];

    private BinaryPresetsLow() {
    }
}
