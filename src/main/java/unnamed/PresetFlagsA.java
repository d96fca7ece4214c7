package unnamed;

/** 1 for each DrawingML (custom geometry) shape type that has a preset geometry to draw with. */
final class PresetFlagsA {
    static final byte[] flags = PresetShapeDefinitions.flags(247);

    private PresetFlagsA() {
    }
}
