package unnamed;

/**
 * The kind and leader of a paragraph's tab stop marker from the type and subtype of its
 * PositionMarker. Types: 0 start, 1 center, 2 end, 3 decimal, 4 clear (removes a stop), 5 bar;
 * subtypes: 0 no leader, 1 dots, 2 hyphens, 3 underline.
 */
final class MarkerStyles {

    private MarkerStyles() {
    }

    static byte fromType(byte type) {
        return type >= 0 && type <= 5 && type != 4 ? type : 0;
    }

    static byte fromSubtype(byte subtype) {
        return subtype >= 0 && subtype <= 3 ? subtype : 0;
    }
}
