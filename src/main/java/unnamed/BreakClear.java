package unnamed;

/**
 * Where text resumes after a text-wrapping break (w:br/@w:clear), in the order of the schema's
 * enumeration.
 */
public enum BreakClear {
    NONE,
    LEFT,
    RIGHT,
    ALL
}
