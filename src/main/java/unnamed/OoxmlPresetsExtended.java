package unnamed;

/**
 * The geometries of the presets that only DrawingML has, shape types 203 to 246 (GeometryMapper
 * numbers them from 203), indexed from 203 (see PresetShapeDefinitions).
 */
final class OoxmlPresetsExtended {
    static final GuideTable[] geometries = PresetShapeDefinitions.range(203, 247);

    private OoxmlPresetsExtended() {
    }
}
