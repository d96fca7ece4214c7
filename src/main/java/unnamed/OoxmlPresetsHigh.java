package unnamed;

/** The DrawingML preset geometries of shape types 93 to 202, indexed from 93 (see PresetShapeDefinitions). */
final class OoxmlPresetsHigh {
    static final GuideTable[] geometries = PresetShapeDefinitions.range(93, 203);

    private OoxmlPresetsHigh() {
    }
}
