package unnamed;

/** Binary-unit preset geometries of shape types 101 to 202; none are available (see PresetFlagsB). */
final class BinaryPresetsHigh {
    static final GuideTable[] geometries = new GuideTable[102];

    private BinaryPresetsHigh() {
    }
}
