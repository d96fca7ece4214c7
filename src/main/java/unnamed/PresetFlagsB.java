package unnamed;

/**
 * 1 for each binary drawing shape type (.ppt, .doc, .xls) that has a preset geometry in binary
 * units. No served package ships the binary preset definitions, so none has: such shapes are drawn
 * with the DrawingML preset of the same type (OfficeShape.useDrawingMLPreset).
 */
final class PresetFlagsB {
    static final byte[] flags = new byte[203];

    private PresetFlagsB() {
    }
}
