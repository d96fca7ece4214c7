package unnamed;

/**
 * Adds nothing. It serves as the type of StyleDefinition's frame deltas.
 */
public class ExtraPropertySet extends PropertySet
{
}
