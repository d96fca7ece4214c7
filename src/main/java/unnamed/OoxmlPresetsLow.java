package unnamed;

/** The DrawingML preset geometries of shape types 0 to 92 (see PresetShapeDefinitions). */
final class OoxmlPresetsLow {
    static final GuideTable[] geometries = PresetShapeDefinitions.range(0, 93);

    private OoxmlPresetsLow() {
    }
}
