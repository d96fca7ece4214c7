package unnamed;

/**
 * 1 for each binary drawing shape type (.ppt, .doc, .xls) that has a preset geometry in binary
 * units. No served package ships the binary preset definitions, so none has: such shapes are not
 * path-drawn (Shape3.hasLegacyGeometry answers false for them).
 */
final class PresetFlagsB {
    static final byte[] flags = new byte[203];

    private PresetFlagsB() {
    }
}
