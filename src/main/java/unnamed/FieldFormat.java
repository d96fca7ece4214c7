package unnamed;

/**
 * The format options of a field entry, as property entries.
 */
public final class FieldFormat extends PropertyList {
}
