/*
 * Lists path drawing verbs, each storing its declared code 0 to 5 as a byte.
 */
package unnamed;

public enum PathVerb {
    kMove_Verb(0),
    kLine_Verb(1),
    kQuad_Verb(2),
    kCubic_Verb(3),
    kClose_Verb(4),
    kDone_Verb(5);

    private final byte value;

    PathVerb(int value) {
        this.value = (byte)value;
    }
}
