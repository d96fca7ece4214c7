/*
 * Groups a package part with its part context and relationships so that callers can pass them as
 * one value.
 */
package unnamed;

public final class PartBundle {
    public final PartContext partType;
    public final OpcRelationships relationships;
    public final OpcPart part;

    public PartBundle( PartContext partType, OpcRelationships relationships, OpcPart part ) {
        this.partType = partType;
        this.relationships = relationships;
        this.part = part;
    }
}
